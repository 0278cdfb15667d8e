package translate;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class TranslateByRolateProxyTest {

	/** A proxy that answers every request itself, with its own name as the translation. */
	private HttpServer proxy(String name) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = ("[[[\"" + name + " " + exchange.getRequestURI().getHost() + "\"]]]").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void eachCallGoesThroughTheNextProxy() throws Exception {
		HttpServer first = proxy("first");
		HttpServer second = proxy("second");
		System.setProperty("translate.proxies", "127.0.0.1:" + first.getAddress().getPort() + ",127.0.0.1:" + second.getAddress().getPort());
		try {
			TranslateByRolateProxy translate = new TranslateByRolateProxy();
			String[] answers = { translate.translate("vi", "en", "a"), translate.translate("vi", "en", "b"), translate.translate("vi", "en", "c") };
			assertEquals(answers[0], answers[2]);
			assertEquals(new HashSet<String>(Arrays.asList("first 127.0.0.1", "second 127.0.0.1")), new HashSet<String>(Arrays.asList(answers[0], answers[1])));
		} finally {
			System.clearProperty("translate.proxies");
			first.stop(0);
			second.stop(0);
		}
	}
}
