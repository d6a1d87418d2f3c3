/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons.http;

import com.zalsavel.commons.exception.NetworkException;

public interface HttpProcessor {
	/** the body (UTF-8) of a GET on url; NetworkException on a status other than 200 or an I/O failure */
	String get(String url) throws NetworkException;

	void shutdown();

	void closeIdleConnection();
}
