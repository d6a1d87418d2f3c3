/*
 * Sends search queries as HTTP GET requests to a fixed base URL and returns the body as text or as
 * a SearchResult built by a supplied parser. Both query methods share one URL-building step and
 * wrap any failure in SearchException carrying the query. The HTTP processor is chosen at
 * construction and used by every call, and shutdown and closeIdleConneciton forward to it.
 */
package com.zalsavel.seek.core;

import com.zalsavel.commons.Assert;
import com.zalsavel.commons.exception.NetworkException;
import com.zalsavel.commons.http.HttpClientProcessor;
import com.zalsavel.commons.http.HttpProcessor;
import com.zalsavel.commons.http.LightHttpProcessor;
import com.zalsavel.commons.http.ProcessorConfig;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public class SearchClient {
	protected static Logger logger = Logger.getLogger(SearchClient.class);

	private HttpProcessor httpProcessor;
	private String baseUrl;

	public SearchClient(String baseURL) {
		baseUrl = baseURL;
		setHttpProcessor();
	}

	public SearchClient(
			String baseURL,
			int maxConnection,
			int maxRoute,
			int closeIdleTimeSec,
			ProcessorConfig config) {
		this(baseURL);
		// Replaces the default processor that the delegated constructor installed with a pooled
		// one.
		setHttpProcessor(maxConnection, maxRoute, closeIdleTimeSec, config);
	}

	public SearchResult queryAsSearchResult(String exp,
			JsonParser<SearchResult> parser) throws SearchException {
		SearchResult result = null;
		Assert.notNull(parser,
				"SearchResultParser should not be null when use queryAsSearchResult method");
		try {
			String json = getHttpResponse(exp);
			// This check sits inside the try, so a failed check is wrapped in SearchException
			// along with network and parse errors.
			Assert.notNullString(json);
			result = parser.parse(json);
			return result;
		} catch (Exception e) {
			throw new SearchException(exp, e);
		}

	}

	public String queryAsString(String exp) throws SearchException {
		try {
			return getHttpResponse(exp);
		} catch (Exception e) {
			throw new SearchException(exp, e);
		}
	}

	private String getHttpResponse(String queryURL) throws NetworkException,
			UnsupportedEncodingException {
		String url = baseUrl + '?' + queryURL;
		url = url.replaceAll("\\[", "%5B");
		url = url.replaceAll("\\]", "%5D");
		url = url.replaceAll(" ", "%20");
		return httpProcessor.get(url);
	}

	protected void setHttpProcessor() {
		httpProcessor = new LightHttpProcessor();
	}

	protected void setHttpProcessor(int maxConnection, int maxRoute,
			int closeIdleTimeSec, ProcessorConfig config) {
		// The arguments are passed in the order maxConnection, closeIdleTimeSec, maxRoute.
		httpProcessor = new HttpClientProcessor(maxConnection,
				closeIdleTimeSec, maxRoute, config);
	}

	public void shutdown() {
		httpProcessor.shutdown();
	}

	public void closeIdleConneciton() {
		httpProcessor.closeIdleConnection();
	}

}
