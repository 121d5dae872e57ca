// Stand-in for the game's servers (TPF account, pay and event APIs, the YP API, the zallazo statistics
// server): one plain HTTP server on 127.0.0.1 that answers from its input and keeps what it was told.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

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
    private static ServerSocket server;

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
        // A plain socket server, not com.sun.net.httpserver: that one refuses request targets that
        // java.net.URI refuses, such as the raw JSON ("{...}") okhttp leaves in pay queries.
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", PORT));
        final ServerSocket listening = server;
        final ExecutorService pool = Executors.newCachedThreadPool();
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = listening.accept();
                    pool.execute(() -> handle(socket));
                } catch (Exception e) {
                    return;
                }
            }
        }, "stand-in-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Answers one request per connection ("Connection: close"). */
    private static void handle(Socket socket) {
        int status = 200;
        String answer;
        try {
            Call call = read(new BufferedInputStream(socket.getInputStream()));
            Api api = null;
            String full = call.path;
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
                answer = new JSONObject().put("error", "no such path: " + full).toString();
            } else {
                answer = api.answer(call);
                if (answer == null) {
                    status = 404;
                    answer = new JSONObject().put("error", "no such path: " + full).toString();
                }
            }
        } catch (Drop drop) {
            try {
                socket.close();
            } catch (Exception ignored) {
                // Already closed.
            }
            return;
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        try (Socket closing = socket) {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            OutputStream out = closing.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (Exception ignored) {
            // The client went away.
        }
    }

    private static Call read(InputStream in) throws Exception {
        Call call = new Call();
        String[] request = line(in).split(" ");
        call.method = request[0];
        int question = request[1].indexOf('?');
        call.path = question < 0 ? request[1] : request[1].substring(0, question);
        for (String header; !(header = line(in)).isEmpty(); ) {
            int colon = header.indexOf(':');
            call.headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
        }
        parse(question < 0 ? null : request[1].substring(question + 1), call.query);
        String length = call.headers.get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        for (int done = 0, n; done < body.length && (n = in.read(body, done, body.length - done)) > 0; ) {
            done += n;
        }
        call.body = new String(body, StandardCharsets.UTF_8);
        String type = call.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(call.body, call.form);
        }
        return call;
    }

    /** One header line, without its CRLF. */
    private static String line(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') {
                buffer.write(b);
            }
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes: the digest every area's sign is made of. */
    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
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
