/*
 * Checked exception for failed search calls; the two-argument form prefixes the message, e.g.
 * "CALL SEARCH ENGINE ERROR:q=x".
 */
package com.zalsavel.seek.core;

public class SearchException extends Exception{
	
	private static final long serialVersionUID = 6159128941189012026L;

	public SearchException(Throwable e) {
		super(e);
	}

	public SearchException(String message) {
		super(message);
	}

	public SearchException(String url, Throwable e) {
		super("CALL SEARCH ENGINE ERROR:" + url, e);
	}
}
