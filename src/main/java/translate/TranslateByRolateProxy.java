package translate;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Translates text through the free translate endpoint (system property translate.url). Each call
 * goes out through the next proxy of translate.proxies, "host:port,host:port", starting over after
 * the last; with none set the call goes out directly.
 */
public class TranslateByRolateProxy {
	private static int nextProxy = 0;

	/**
	 * Returns the pieces of the translation joined, line breaks kept. Throws an unchecked exception
	 * when the request or the answer fails.
	 */
	public String translate(String languageFrom, String languageTo, String text) {
		try {
			String url = System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single")
					+ "?client=gtx&sl=" + languageFrom + "&tl=" + languageTo + "&dt=t&q=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
			Proxy proxy = Proxy.NO_PROXY;
			String proxies = System.getProperty("translate.proxies", "");
			if (!proxies.isEmpty()) {
				String[] proxyList = proxies.split(",");
				String[] hostPort = proxyList[nextProxy++ % proxyList.length].trim().split(":");
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			// The answer's first element lists the segments; each segment starts with its piece of
			// the translation.
			JsonElement answer = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
			String translated = "";
			for (JsonElement segment : answer.getAsJsonArray().get(0).getAsJsonArray()) {
				translated = translated + segment.getAsJsonArray().get(0).getAsString();
			}
			return translated;
		} catch (Exception e) {
			throw new RuntimeException("translate failed: " + e, e);
		}
	}
}
