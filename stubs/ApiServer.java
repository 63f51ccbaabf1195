// Stand-in for the app's API server: takes the support form on this machine's port 8080 (or the
// port given), prints each message with its three fields and answers with JSON that ApiResponse reads.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static int received;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/support/add/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            int code;
            String message;
            if (!"POST".equals(exchange.getRequestMethod()) || form.get("message") == null) {
                code = 400;
                message = "a support message is POSTed with email, name and message";
            } else {
                synchronized (ApiServer.class) {
                    code = 200;
                    message = "support message " + ++received + " received";
                    System.out.println("#" + received + " email=" + form.get("email") + " | name=" + form.get("name") + " | message=" + form.get("message"));
                }
            }
            byte[] body = ("{\"code\":" + code + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("API server on http://localhost:" + port + "/api/");
    }
}
