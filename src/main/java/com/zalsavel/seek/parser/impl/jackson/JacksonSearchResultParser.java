/*
 * Reads a search response as a JSON tree and copies its status, timing, hit count, start row and
 * docs array into a new SearchResult.
 */
package com.zalsavel.seek.parser.impl.jackson;

import com.zalsavel.commons.exception.InternalException;
import com.zalsavel.seek.core.JsonParser;
import com.zalsavel.seek.core.SearchResult;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class JacksonSearchResultParser implements JsonParser<SearchResult> {

    protected static ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public SearchResult parse(String json) {
        SearchResult rs = new SearchResult();

        try {
            JsonNode node = objectMapper.readTree(json);
            // findValue searches the whole tree for the first field with that name, so nested keys
            // are found; a missing key gives null, and the resulting exception is rethrown as
            // InternalException.
            rs.status = node.findValue("status").getValueAsInt();
            rs.QTime = node.findValue("QTime").getValueAsInt();
            rs.size = node.findValue("numFound").getValueAsInt();
            rs.start = node.findValue("start").getValueAsInt();
            rs.docs = node.findValue("docs").toString();
            return rs;
        } catch (Exception e) {
            throw new InternalException(e);
        }
    }
}
