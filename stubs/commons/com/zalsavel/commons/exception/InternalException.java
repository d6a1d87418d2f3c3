/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons.exception;

public class InternalException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InternalException(String message) {
		super(message);
	}

	public InternalException(Throwable e) {
		super(e);
	}
}
