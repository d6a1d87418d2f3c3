/*
 * Contract for turning a JSON response string into a SearchResult.
 */
package com.zalsavel.seek.core;

public interface SearchResultParser {
    SearchResult parse(String json);
}
