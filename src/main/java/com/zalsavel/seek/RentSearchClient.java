/*
 * Queries the rental search service. seek turns a RentSearchParam into a query string through
 * translate and hands it, with the stored JSON parser, to the inherited queryAsSearchResult. count
 * reuses the same path with zero rows to read only the total. The endpoint is fixed at
 * construction from SearchConfigure.SEARCH_RENT_HOST, so the first instance triggers loading of
 * the search configuration. Every query passes whatever parser setSearchResultParser last stored.
 */
package com.zalsavel.seek;

import com.zalsavel.commons.Utils;
import com.zalsavel.commons.http.ProcessorConfig;
import com.zalsavel.seek.core.JsonParser;
import com.zalsavel.seek.core.SearchClient;
import com.zalsavel.seek.core.SearchException;
import com.zalsavel.seek.core.SearchResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RentSearchClient extends SearchClient {
    private JsonParser<SearchResult> searchResultParser;

    /**
     * Appends the fixed path to the configured host. If SearchConfigure's static setup throws, the
     * first use of this constructor fails with ExceptionInInitializerError.
     */
    public RentSearchClient(int maxConnection, int maxRoute,
	    int closeIdleTimeSec, ProcessorConfig config) {
	super(SearchConfigure.SEARCH_RENT_HOST + "/searchRent/select/",
		maxConnection, maxRoute, closeIdleTimeSec, config);
    }

    /**
     * Defaults are 2000 as maxConnection, 1000 as maxRoute, 30 as closeIdleTimeSec, and a fresh
     * ProcessorConfig.
     */
    public RentSearchClient() {
	this(2000, 1000, 30, new ProcessorConfig());
    }

    public SearchResult seek(RentSearchParam searchCondition)
	    throws SearchException {
	SearchResult result = null;

	// Any failure reaches the caller only as a SearchException wrapping the cause, whether it is
	// an encoding error in translate or an error from the query itself.
	try {
	    String expression = translate(searchCondition);

	    result = queryAsSearchResult(expression, getSearchResultParser());
	} catch (Exception e) {
	    throw new SearchException(e);
	}

	return result;
    }

    /**
     * Takes an already built query string, such as one returned by translate, so a caller can
     * adjust it before sending.
     */
    public SearchResult seek(String expression) throws SearchException {
	SearchResult result = null;

	try {
	    result = queryAsSearchResult(expression, getSearchResultParser());
	} catch (Exception e) {
	    throw new SearchException(e);
	}

	return result;
    }

    public int count(RentSearchParam searchCondition) throws SearchException {
	SearchResult result = new SearchResult();

	// setLimit below writes into the caller's own parameter object, so that object keeps a limit
	// of 0 after counting.
	try {
	    // 设置limit为0，就只返回总数并没有记录
	    searchCondition.setLimit(0);
	    String expression = translate(searchCondition);

	    result = queryAsSearchResult(expression, getSearchResultParser());
	} catch (Exception e) {
	    throw new SearchException(e);
	}

	// Returns the size field of the parsed result; with rows=0 this total is the only figure the
	// call yields.
	return result.size;
    }

    /**
     * Builds the string in a fixed order: the query type, one location filter in fq, extra
     * conditions joined to fq with AND, then sort, paging and wt=json. Numeric conditions of 0 or
     * below count as unset. Example: no keyword, cityId 3, bed 2, priceMin 2000, start 0 and limit
     * 10 give qt=search&fq=cityId:3 AND beds:2 AND price:[2000 TO *]&start=0&rows=10&wt=json.
     */
    public String translate(RentSearchParam searchCondition)
	    throws UnsupportedEncodingException {
	StringBuffer exp = new StringBuffer();

	// A non-empty keyword switches qt to searchKeyword and is sent URL-encoded as UTF-8, so "two
	// bed" becomes q=two+bed.
	if (Utils.isNotEmptyString(searchCondition.getKeyword())) {
	    exp.append("qt=searchKeyword");
	    exp.append("&q="
		    + URLEncoder.encode(searchCondition.getKeyword(), "utf8"));
	} else {
	    exp.append("qt=search");
	}

	// Only the first positive id in the order block, district, city, estate is used. With none
	// set, fq matches everything, so the later AND clauses still have a base to attach to.
	if (searchCondition.getBlockId() > 0) {
	    exp.append("&fq=blockId:" + searchCondition.getBlockId());
	} else if (searchCondition.getDistId() > 0) {
	    exp.append("&fq=distId:" + searchCondition.getDistId());
	} else if (searchCondition.getCityId() > 0) {
	    exp.append("&fq=cityId:" + searchCondition.getCityId());
	} else if (searchCondition.getEstateId() > 0) {
	    exp.append("&fq=estateId:" + searchCondition.getEstateId());
	} else {
	    exp.append("&fq=*:*");
	}

	// A station wins over a line when both are set; either one goes into the same trafficIdList
	// field.
	if (searchCondition.getStationId() > 0) {
	    exp.append(" AND trafficIdList:" + searchCondition.getStationId());
	} else if (searchCondition.getLineId() > 0) {
	    exp.append(" AND trafficIdList:" + searchCondition.getLineId());
	}

	if (searchCondition.getBed() > 0) {
	    exp.append(" AND beds:" + searchCondition.getBed());
	}
	if (searchCondition.getType() > 0) {
	    exp.append(" AND type:" + searchCondition.getType());
	}
	// The fresh flag is sent as the urgentFlag field of the query.
	if (searchCondition.isFreshFlag()) {
	    exp.append(" AND urgentFlag:true");
	}

	// An unset end becomes *, so priceMin 0 and priceMax 3000 give price:[* TO 3000]. The area,
	// completion, floor and pubdate blocks below follow the same pattern.
	if (searchCondition.getPriceMin() > 0
		|| searchCondition.getPriceMax() > 0) {
	    exp.append(" AND price:[");

	    if (searchCondition.getPriceMin() > 0) {
		exp.append(searchCondition.getPriceMin() + " TO ");
	    } else {
		exp.append("* TO ");
	    }

	    if (searchCondition.getPriceMax() > 0) {
		exp.append(searchCondition.getPriceMax() + "]");
	    } else {
		exp.append("*]");
	    }
	}

	if (searchCondition.getDecoration() > 0) {
	    exp.append(" AND decoration:" + searchCondition.getDecoration());
	}
	if (searchCondition.getFlatting() > 0) {
	    exp.append(" AND flatting:" + searchCondition.getFlatting());
	}

	if (searchCondition.getAreaMin() > 0
		|| searchCondition.getAreaMax() > 0) {
	    exp.append(" AND area:[");

	    if (searchCondition.getAreaMin() > 0) {
		exp.append(searchCondition.getAreaMin() + " TO ");
	    } else {
		exp.append("* TO ");
	    }

	    if (searchCondition.getAreaMax() > 0) {
		exp.append(searchCondition.getAreaMax() + "]");
	    } else {
		exp.append("*]");
	    }
	}

	if (searchCondition.getCompletionMin() > 0
		|| searchCondition.getCompletionMax() > 0) {
	    exp.append(" AND completion:[");

	    if (searchCondition.getCompletionMin() > 0) {
		exp.append(searchCondition.getCompletionMin() + " TO ");
	    } else {
		exp.append("* TO ");
	    }

	    if (searchCondition.getCompletionMax() > 0) {
		exp.append(searchCondition.getCompletionMax() + "]");
	    } else {
		exp.append("*]");
	    }
	}

	// When floorMin is 100, floorMax is ignored and the range is fixed at -1. Otherwise floorMin 3
	// with floorMax 0 gives floor:[3 TO *].
	if (searchCondition.getFloorMin() > 0
		|| searchCondition.getFloorMax() > 0) {
	    // floorMin=100表示地下
	    if (searchCondition.getFloorMin() == 100) {
		exp.append(" AND floor:[-1 TO -1]");
	    } else {
		exp.append(" AND floor:[");
		if (searchCondition.getFloorMin() > 0) {
		    exp.append(searchCondition.getFloorMin() + " TO ");
		} else {
		    exp.append("* TO ");
		}

		if (searchCondition.getFloorMax() > 0) {
		    exp.append(searchCondition.getFloorMax() + "]");
		} else {
		    exp.append("*]");
		}
	    }
	}

	if (searchCondition.getPubdateMin() > 0
		|| searchCondition.getPubdateMax() > 0) {
	    exp.append(" AND pubdate:[");

	    if (searchCondition.getPubdateMin() > 0) {
		exp.append(searchCondition.getPubdateMin() + " TO ");
	    } else {
		exp.append("* TO ");
	    }

	    if (searchCondition.getPubdateMax() > 0) {
		exp.append(searchCondition.getPubdateMax() + "]");
	    } else {
		exp.append("*]");
	    }
	}

	// The sort expression is appended exactly as given, without URL encoding.
	if (Utils.isNotEmptyString(searchCondition.getSortExp())) {
	    exp.append("&sort=" + searchCondition.getSortExp());
	}

	// Paging always closes the string, so start and rows appear even when they are zero; wt=json
	// asks for a JSON response.
	exp.append("&start=" + searchCondition.getStart());
	exp.append("&rows=" + searchCondition.getLimit());
	exp.append("&wt=json");

	return exp.toString();
    }

    /**
     * Returns the parser stored by setSearchResultParser, or null if that setter was never called.
     */
    public JsonParser<SearchResult> getSearchResultParser() {
	return searchResultParser;
    }

    public void setSearchResultParser(
	    JsonParser<SearchResult> searchResultParser) {
	this.searchResultParser = searchResultParser;
    }
}
