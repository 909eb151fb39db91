// Stand-in for the app's quotes server, which can't be had here: a JDK HttpServer on 127.0.0.1 that answers the
// three GET paths StartActivity names, built from stubs/server/quotes.txt (kind, name, then the quotes joined by
// "|" or the app's store id). start() points this JVM's http proxy at it, so the app's literal URLs reach it.
package server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class QuotesServer {

    public static HttpServer start() throws Exception {
        JSONArray category = new JSONArray(), author = new JSONArray(), app = new JSONArray();
        for (String line : Files.readAllLines(Paths.get("stubs/server/quotes.txt"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            JSONObject entry = new JSONObject().put("name", fields[1]).put(fields[0].equals("app") ? "a_link" : "quotes", fields[2]);
            (fields[0].equals("app") ? app : fields[0].equals("author") ? author : category).put(entry);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer(server, "/www/quotesenglish/get_eng_quotes.php", new JSONObject().put("quote_list", category));
        answer(server, "/www/quotesenglish/get_eng_authors.php", new JSONObject().put("quote_list", author));
        answer(server, "/www/ad_img/get_quteng.php", new JSONObject().put("app_list", app));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static void answer(HttpServer server, String path, JSONObject body) {
        final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }
}
