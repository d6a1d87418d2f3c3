/* Stand-in for the maker's com.zalsavel.commons library (not served anywhere): only what seek calls. */
package com.zalsavel.commons.http;

import com.zalsavel.commons.exception.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LightHttpProcessor implements HttpProcessor {
	@Override
	public String get(String url) throws NetworkException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new NetworkException("HTTP " + conn.getResponseCode() + " for " + url);
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new NetworkException(e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	@Override
	public void shutdown() {
	}

	@Override
	public void closeIdleConnection() {
	}
}
