/*
 * Integration tests that start one Solr server on port 18983 for the whole class and index
 * documents into it. The tests then drive RentSearchClient, ResaleSearchClient and the lighter
 * SearchClient against that server. They check hit ids, counts, the query strings translate
 * builds, the SearchConfigure values, and that every failure surfaces as SearchException. The IDS
 * parser turns a result's JSON into the ordered list of doc ids that most assertions compare. One
 * test rewrites the static SEARCH_RENT_HOST and restores it in a finally block, so tests that
 * share that field must not run concurrently with it.
 */
package com.zalsavel.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalsavel.commons.exception.InternalException;
import com.zalsavel.commons.http.ProcessorConfig;
import com.zalsavel.seek.core.JsonParser;
import com.zalsavel.seek.core.SearchClient;
import com.zalsavel.seek.core.SearchException;
import com.zalsavel.seek.core.SearchResult;
import com.zalsavel.seek.parser.impl.jackson.JacksonSearchResultParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.solr.embedded.JettySolrRunner;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import solrstub.SearchServer;

public class SearchClientTest {
    /**
     * Computed once at class load from SEARCH_RENT_HOST, so the host swap in
     * failuresEndInSearchException leaves it pointing at the live server.
     */
    private static final String RENT_URL = SearchConfigure.SEARCH_RENT_HOST + "/searchRent/select/";
    /** the ids of the docs, read through SearchResult.getResultObject */
    private static final JsonParser<List<String>> IDS = json -> {
	// Reads the docs array of the JSON it is given and keeps Solr's order. A body without docs
	// makes the loop iterate over null, and that NullPointerException, like any parse error, is
	// rethrown as InternalException.
	List<String> ids = new ArrayList<String>();
	try {
	    for (JsonNode doc : new ObjectMapper().readTree(json).get("docs"))
		ids.add(doc.get("id").getTextValue());
	} catch (Exception e) {
	    throw new InternalException(e);
	}
	return ids;
    };

    private static JettySolrRunner solr;

    @BeforeClass
    public static void startServer() throws Exception {
	// The port must match the one configured in SEARCH_RENT_HOST; start returns only after both
	// cores are indexed and committed.
	solr = SearchServer.start(18983);
    }

    @AfterClass
    public static void stopServer() throws Exception {
	solr.stop();
    }

    /**
     * RentSearchClient built without arguments needs a parser set before seek.
     */
    private static RentSearchClient rentClient() {
	RentSearchClient client = new RentSearchClient();
	client.setSearchResultParser(new JacksonSearchResultParser());
	return client;
    }

    @Test
    public void rentSeekFiltersByPlaceAndRange() throws Exception {
	RentSearchParam param = new RentSearchParam();
	param.setCityId(1);
	param.setCompletionMin(2009);
	RentSearchClient client = rentClient();
	SearchResult result = client.seek(param);
	assertEquals(SearchResult.STATUS_SUCCESS, result.status);
	assertEquals(2, result.size);
	assertEquals(Arrays.asList("r1", "r2"), result.getResultObject(IDS));
	RentSearchParam noPlace = new RentSearchParam();
	// With no place id, station 101 and two beds still filter, leaving only r1.
	noPlace.setStationId(101);
	noPlace.setBed(2);
	assertEquals(Arrays.asList("r1"), client.seek(noPlace).getResultObject(IDS));
    }

    @Test
    public void rentCountReturnsTheTotal() throws Exception {
	RentSearchParam param = new RentSearchParam();
	param.setCityId(1);
	assertEquals(3, rentClient().count(param));
    }

    @Test
    public void rentSeekByExpressionAndKeyword() throws Exception {
	RentSearchClient client = rentClient();
	// A raw expression goes to Solr unchanged; price 4000 and up matches only r2.
	assertEquals(Arrays.asList("r2"), client.seek("qt=search&fq=price:[4000 TO *]&wt=json").getResultObject(IDS));
	RentSearchParam param = new RentSearchParam();
	param.setKeyword("flat");
	param.setCityId(1);
	param.setSortExp("id asc");
	assertEquals(Arrays.asList("r1", "r3"), client.seek(param).getResultObject(IDS));
    }

    @Test
    public void resaleSeekAndCount() throws Exception {
	ResaleSearchClient client = new ResaleSearchClient(3, 3, 10, new ProcessorConfig());
	client.setSearchResultParser(new JacksonSearchResultParser());
	ResaleSearchParam param = new ResaleSearchParam();
	param.setCityId(1);
	param.setUrgentFlag(true);
	assertEquals(Arrays.asList("s1"), client.seek(param).getResultObject(IDS));
	// Reusing the same param with the flag cleared widens the match from one hit to a count of
	// two.
	param.setUrgentFlag(false);
	assertEquals(2, client.count(param));
	ResaleSearchParam noPlace = new ResaleSearchParam();
	noPlace.setUrgentFlag(true);
	noPlace.setType(1);
	assertEquals(2, client.count(noPlace));
    }

    @Test
    public void lightClientQueriesAsStringAndAsResult() throws Exception {
	SearchClient client = new SearchClient(RENT_URL);
	String exp = "qt=search&fq=cityId:2&wt=json";
	// queryAsString returns the raw body, so the check is on the JSON text itself.
	assertTrue(client.queryAsString(exp).contains("\"numFound\":1"));
	SearchResult result = client.queryAsSearchResult(exp, new JacksonSearchResultParser());
	assertEquals(1, result.size);
	assertEquals(Arrays.asList("r4"), result.getResultObject(IDS));
    }

    @Test
    public void configureOverridesDefaultsKeyByKey() {
	// The rent host carries the test port, while SEARCH_ESTATE_HOST still names port 8983, where
	// nothing is started here.
	assertEquals("http://localhost:18983/solr", SearchConfigure.SEARCH_RENT_HOST);
	assertEquals("http://localhost:8983/solr", SearchConfigure.SEARCH_ESTATE_HOST);
	assertEquals(1000, SearchConfigure.SEARCH_RENT_TIMEOUT);
	assertEquals(5000, SearchConfigure.SEARCH_RESALE_TIMEOUT);
    }

    @Test
    public void translatePrefersTheNarrowestPlaceAndStation() throws Exception {
	RentSearchClient client = rentClient();
	RentSearchParam param = new RentSearchParam();
	param.setBlockId(1);
	param.setDistId(2);
	param.setCityId(3);
	param.setEstateId(4);
	param.setStationId(5);
	param.setLineId(6);
	// Of six ids, only blockId and stationId reach fq, and the default paging adds
	// start=0&rows=10.
	assertEquals("qt=search&fq=blockId:1 AND trafficIdList:5&start=0&rows=10&wt=json", client.translate(param));
	param.setBlockId(0);
	param.setStationId(0);
	assertTrue(client.translate(param).startsWith("qt=search&fq=distId:2 AND trafficIdList:6&"));
	param.setDistId(0);
	assertTrue(client.translate(param).startsWith("qt=search&fq=cityId:3 "));
	param.setCityId(0);
	assertTrue(client.translate(param).startsWith("qt=search&fq=estateId:4 "));
    }

    @Test
    public void translateRangesAndKeyword() throws Exception {
	RentSearchParam param = new RentSearchParam();
	param.setKeyword("近 地铁");
	param.setCityId(1);
	param.setPriceMin(1000);
	param.setAreaMax(90);
	param.setFloorMin(100);
	param.setFloorMax(5);
	assertEquals("qt=searchKeyword&q=" + URLEncoder.encode("近 地铁", "utf8")
		+ "&fq=cityId:1 AND price:[1000 TO *] AND area:[* TO 90] AND floor:[-1 TO -1]&start=0&rows=10&wt=json",
		rentClient().translate(param));
    }

    @Test
    public void failuresEndInSearchException() throws Exception {
	RentSearchParam param = new RentSearchParam();
	// This call has no parser and no criteria set, and must still end in SearchException.
	assertThrows(SearchException.class, () -> new RentSearchClient().seek(param));

	// Asking Solr for XML makes the JSON parser fail, and that InternalException is kept as the
	// cause of the SearchException.
	SearchException notJson = assertThrows(SearchException.class,
		() -> new SearchClient(RENT_URL).queryAsSearchResult("qt=search&wt=xml", new JacksonSearchResultParser()));
	assertTrue(notJson.getCause() instanceof InternalException);

	String host = SearchConfigure.SEARCH_RENT_HOST;
	// Nothing listens on port 1, so both seek and count hit a network failure; the client is built
	// after the change.
	SearchConfigure.SEARCH_RENT_HOST = "http://localhost:1/solr";
	try {
	    RentSearchClient down = rentClient();
	    assertThrows(SearchException.class, () -> down.seek(param));
	    assertThrows(SearchException.class, () -> down.count(param));
	} finally {
	    // Restored in finally so later tests in the same JVM reach the server even if an assertion
	    // above fails.
	    SearchConfigure.SEARCH_RENT_HOST = host;
	}
    }
}
