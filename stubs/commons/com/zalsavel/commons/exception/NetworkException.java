/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons.exception;

public class NetworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(Throwable e) {
		super(e);
	}
}
