/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons;

public class Assert {
	public static void notNull(Object o, String message) {
		if (o == null)
			throw new IllegalArgumentException(message);
	}

	public static void notNullString(String s) {
		if (!Utils.isNotEmptyString(s))
			throw new IllegalArgumentException("string should not be null or empty");
	}
}
