/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons.http;

import com.zalsavel.commons.exception.NetworkException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class HttpClientProcessor implements HttpProcessor {
	private final PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager();
	private final CloseableHttpClient client;
	private final int closeIdleTimeSec;

	public HttpClientProcessor(int maxConnection, int closeIdleTimeSec, int maxRoute, ProcessorConfig config) {
		manager.setMaxTotal(maxConnection);
		manager.setDefaultMaxPerRoute(maxRoute);
		this.closeIdleTimeSec = closeIdleTimeSec;
		client = HttpClients.custom().setConnectionManager(manager).build();
	}

	@Override
	public String get(String url) throws NetworkException {
		try (CloseableHttpResponse response = client.execute(new HttpGet(url))) {
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK)
				throw new NetworkException("HTTP " + status + " for " + url);
			return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new NetworkException(e);
		}
	}

	@Override
	public void shutdown() {
		try {
			client.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void closeIdleConnection() {
		manager.closeIdleConnections(closeIdleTimeSec, TimeUnit.SECONDS);
	}
}
