// Stand-in for the translation service: GET /translate?sl=&tl=&q= on port 8085, translated by Debian's apertium.
package translator;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Translates locally: sl=en, tl=es becomes apertium pair eng-spa, q is piped to its input, and a
 * non-zero exit answers 400.
 */
public class TranslateServer {
  public static void start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8085), 0);
    server.createContext("/translate", exchange -> {
      Map<String, String> query = new HashMap<>();
      for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
        String[] parts = pair.split("=", 2);
        query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
      }
      String pair = Locale.forLanguageTag(query.get("sl")).getISO3Language() + "-"
          + Locale.forLanguageTag(query.get("tl")).getISO3Language();
      Process apertium = new ProcessBuilder("apertium", "-u", pair).redirectErrorStream(true).start();
      try (var in = apertium.getOutputStream()) {
        in.write(query.get("q").getBytes(StandardCharsets.UTF_8));
      }
      byte[] body = new String(apertium.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim()
          .getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(apertium.onExit().join().exitValue() == 0 ? 200 : 400, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }
}
