/*
 * Reads the search service hosts and timeouts once, in a static block, from two copies of
 * search.cfg. One copy is optional and sits at the classpath root; the other is required and sits
 * beside this class in its package. Each key is taken from the root copy first and from the
 * package copy otherwise. The values land in public static fields that the search clients read
 * when they are built.
 */
package com.zalsavel.seek;

import com.zalsavel.commons.Assert;
import com.zalsavel.commons.exception.InternalException;

import java.io.InputStream;
import java.util.Properties;

public class SearchConfigure {
    private final static String CONFIG_FILE_NAME = "search.cfg";

    public static String SEARCH_RENT_HOST;
    public static int SEARCH_RENT_TIMEOUT;
    public static String SEARCH_RESALE_HOST;
    public static int SEARCH_RESALE_TIMEOUT;
    public static String SEARCH_ESTATE_HOST;
    public static int SEARCH_ESTATE_TIMEOUT;

    static {
	// The root copy may be absent and then yields null; the package-relative copy on the next line
	// is mandatory.
	Properties prop = PropertiesLoader.load(SearchConfigure.CONFIG_FILE_NAME);
	Properties default_prop = PropertiesLoader.load(SearchConfigure.class, SearchConfigure.CONFIG_FILE_NAME);

	if (default_prop == null)
	    throw new InternalException("can not load default " + SearchConfigure.CONFIG_FILE_NAME + " file");

	// search_default_timeout must be present and numeric in one of the files, otherwise
	// Integer.valueOf throws and class initialization aborts.
	int search_timeout_default = Integer.valueOf(getProp("search_default_timeout", prop, default_prop));

	SEARCH_RENT_HOST = getProp("search_rent_host", prop, default_prop);
	// A missing per-service timeout falls back to the default: no search_rent_timeout anywhere and
	// a default of 3000 give 3000. Host keys have no such fallback and stay null when absent.
	SEARCH_RENT_TIMEOUT = getProp("search_rent_timeout", prop, default_prop) == null ? search_timeout_default : Integer.valueOf(getProp("search_rent_timeout", prop, default_prop));
	SEARCH_RESALE_HOST = getProp("search_resale_host", prop, default_prop);
	SEARCH_RESALE_TIMEOUT = getProp("search_resale_timeout", prop, default_prop) == null ? search_timeout_default : Integer.valueOf(getProp("search_resale_timeout", prop, default_prop));
	SEARCH_ESTATE_HOST = getProp("search_estate_host", prop, default_prop);
	SEARCH_ESTATE_TIMEOUT = getProp("search_estate_timeout", prop, default_prop) == null ? search_timeout_default : Integer.valueOf(getProp("search_estate_timeout", prop, default_prop));
    }

    /**
     * The override comes first: a key present in the root file, even with an empty value, hides
     * the default.
     */
    private static String getProp(String key, Properties prop, Properties default_prop) {
	String value = null;

	Assert.notNull(default_prop, "default property should never be null");

	if (prop != null)
	    value = prop.getProperty(key);

	if (value == null)
	    value = default_prop.getProperty(key);

	return value;
    }

    static class PropertiesLoader {
	/**
	 * Resolves the name from the classpath root. A missing file gives null, and an error during
	 * loading is swallowed, returning whatever Properties object exists by then.
	 */
	public static Properties load(String fileName) {
	    Properties properties = null;
	    InputStream is = null;
	    try {
		is = PropertiesLoader.class.getClassLoader()
			.getResourceAsStream(fileName);
		if (is != null) {
		    properties = new Properties();
		    properties.load(is);
		}
	    } catch (Exception e) {
	    } finally {
		if (is != null) {
		    try {
			is.close();
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }

	    return properties;
	}

	/**
	 * Class.getResourceAsStream resolves a name without a leading slash relative to the given
	 * class's package.
	 */
	public static Properties load(Class clazz, String fileName) {
	    Properties properties = null;
	    InputStream is = null;
	    try {
		is = clazz.getResourceAsStream(fileName);
		if (is != null) {
		    properties = new Properties();
		    properties.load(is);
		}
	    } catch (Exception e) {
	    } finally {
		if (is != null) {
		    try {
			is.close();
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }

	    return properties;
	}
    }

    /**
     * Reading the fields triggers the static block, so running this prints the merged settings.
     */
    public static void main(String[] args) {
	System.out.println(SEARCH_ESTATE_HOST);
	System.out.println(SEARCH_ESTATE_TIMEOUT);

	System.out.println(SEARCH_RENT_HOST);
	System.out.println(SEARCH_RESALE_HOST);
	System.out.println(SEARCH_RESALE_TIMEOUT);

    }
}
