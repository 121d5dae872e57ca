// Stand-in for the game's servers (TPF account, pay and event APIs, the YP API, the zallazo statistics
// server): one plain HTTP server on 127.0.0.1 that answers from its input and keeps what it was told.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The port every shipped config points at. */
    public static final int PORT = 18631;

    /** One area of the server: answers the calls under its path prefix. */
    public interface Api {
        String answer(Call call) throws Exception;
    }

    /** One HTTP call as an area sees it. */
    public static final class Call {
        public String method;
        /** Path below the area's prefix, e.g. "/official/authentication/login". */
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        /** Form fields of a url-encoded body (empty for a JSON body). */
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";

        /** A query or form field. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }
    }

    /** Thrown by an area to drop the call: the connection closes without an answer. */
    public static final class Drop extends Exception {
    }

    private static final Map<String, Api> APIS = new LinkedHashMap<>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        AccountApi account = new AccountApi();
        APIS.put("/tpf-login", account);
        APIS.put("/tpf-auth", account);
        APIS.put("/tpf-pay", new PayApi());
        EventApi event = new EventApi();
        APIS.put("/tpf-event", event);
        APIS.put("/tpf-proxy", event);
        APIS.put("/yp", new YpApi());
        APIS.put("/only", new ZallazoApi());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void handle(HttpExchange exchange) {
        int status = 200;
        String answer;
        try {
            Call call = read(exchange);
            Api api = null;
            String full = exchange.getRequestURI().getPath();
            synchronized (StandInServer.class) {
                for (Map.Entry<String, Api> entry : APIS.entrySet()) {
                    if (full.startsWith(entry.getKey())) {
                        api = entry.getValue();
                        call.path = full.substring(entry.getKey().length());
                        break;
                    }
                }
            }
            if (api == null) {
                status = 404;
                answer = "no such path: " + full;
            } else {
                answer = api.answer(call);
                if (answer == null) {
                    status = 404;
                    answer = "no such path: " + full;
                }
            }
        } catch (Drop drop) {
            exchange.close();
            return;
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        try {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            // The client went away.
        } finally {
            exchange.close();
        }
    }

    private static Call read(HttpExchange exchange) throws Exception {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        parse(exchange.getRequestURI().getRawQuery(), call.query);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        call.body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        String type = call.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(call.body, call.form);
        }
        return call;
    }

    private static void parse(String encoded, Map<String, String> into) throws Exception {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
