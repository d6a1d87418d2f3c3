/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons;

public class Utils {
	public static boolean isNotEmptyString(String s) {
		return s != null && s.length() > 0;
	}
}
