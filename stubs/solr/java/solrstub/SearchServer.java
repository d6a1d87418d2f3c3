/* Stand-in for the maker's search servers: real Solr with the cores searchRent and searchResale of stubs/solr. */
package solrstub;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.solr.embedded.JettySolrRunner;

public class SearchServer {
	private static final String HOME = "stubs/solr";

	/** starts Solr at http://localhost:port/solr and indexes each core's docs.json */
	public static JettySolrRunner start(int port) throws Exception {
		System.setProperty("solr.data.home", Paths.get("target", "solr-data-" + port).toAbsolutePath().toString());
		JettySolrRunner solr = new JettySolrRunner(HOME, "/solr", port);
		solr.start();
		for (String core : new String[] { "searchRent", "searchResale" }) {
			HttpURLConnection conn = (HttpURLConnection) new URL(solr.getBaseUrl() + "/" + core + "/update?commit=true").openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(Files.readAllBytes(Paths.get(HOME, core, "docs.json")));
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IllegalStateException("indexing " + core + " failed: HTTP " + conn.getResponseCode());
		}
		return solr;
	}

	public static void main(String[] args) throws Exception {
		JettySolrRunner solr = start(args.length > 0 ? Integer.parseInt(args[0]) : 8983);
		System.out.println("search server stand-in listening at " + solr.getBaseUrl() + " (Ctrl-C stops it)");
	}
}
