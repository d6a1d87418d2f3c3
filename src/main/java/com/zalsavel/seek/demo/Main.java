/*
 * Demo that queries with city id 1 and a completion minimum of 2009, then prints the hit count and
 * raw docs.
 */
package com.zalsavel.seek.demo;

import com.zalsavel.commons.http.ProcessorConfig;
import com.zalsavel.seek.RentSearchClient;
import com.zalsavel.seek.RentSearchParam;
import com.zalsavel.seek.core.SearchException;
import com.zalsavel.seek.core.SearchResult;
import com.zalsavel.seek.parser.impl.jackson.JacksonSearchResultParser;

public class Main {
    public static void main(String[] args) throws SearchException {
        RentSearchClient sc = new RentSearchClient(3, 3, 10, new ProcessorConfig());
        RentSearchParam param = new RentSearchParam();
        System.out.println(">>>");
        param.setCityId(1);
        param.setCompletionMin(2009);
        sc.setSearchResultParser(new JacksonSearchResultParser());
        SearchResult result = sc.seek(param);
        // size holds the numFound value and docs holds the docs array as JSON text, as filled in
        // by JacksonSearchResultParser.
        System.out.println(result.size);
        System.out.println(result.docs);
    }
}
