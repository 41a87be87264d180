/*
 * Stand-in for the shop's web backend, which is not here: answers api.php?mobile= (customers), api.php?cid= (orders)
 * and the feedback POST from a data file read anew on each request. Run: java stubs/ShopServer.java PORT DATAFILE
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

    // The columns of the data file's rows, after their kind; the answers' keys
    static final String[] CUSTOMER = {"customer", "cid", "name", "age", "gender", "mobile", "address", "notes", "tags"};
    static final String[] ORDER = {"order", "cid", "mid", "status", "ordergivenby", "ordergivenfor", "item",
            "measurement", "notes", "orderdate", "deadlinedate", "delivereddate", "tags", "amount", "paid", "balance"};

    /** The feedback received, by order id. */
    public final Map<String, List<String>> feedback = new ConcurrentHashMap<>();
    private final String dataFile;
    private final HttpServer server;

    public ShopServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", this::api);
        server.createContext("/allprojects/shopapp/api_feedback.php", this::feedback);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows of the data file of one kind, the kind first. */
    private List<String[]> rows(String[] kind) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.startsWith(kind[0] + "|")) rows.add(line.split("\\|", -1));
        }
        return rows;
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        boolean byMobile = query.containsKey("mobile");
        String[] keys = byMobile ? CUSTOMER : ORDER;
        String match = byMobile ? query.get("mobile") : query.get("cid");
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (String[] row : rows(keys)) {
            if (!row[byMobile ? 5 : 1].equals(match)) continue;
            json.append(json.charAt(json.length() - 1) == '}' ? ",{" : "{");
            for (int i = 1; i < keys.length; i++) {
                json.append(i > 1 ? "," : "").append(quote(keys[i])).append(':').append(quote(row[i]));
            }
            json.append('}');
        }
        answer(exchange, 200, json.append("]}").toString());
    }

    private void feedback(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String orderId = params.getOrDefault("orderid", "");
        String text = params.getOrDefault("feedback", "").trim();
        boolean known = false;
        for (String[] order : rows(ORDER)) known |= order[2].equals(orderId);
        if (text.isEmpty()) {
            answer(exchange, 400, "Feedback is empty");
        } else if (!known) {
            answer(exchange, 404, "No order " + orderId);
        } else {
            feedback.computeIfAbsent(orderId, k -> new ArrayList<>()).add(text);
            System.out.println("Feedback on order " + orderId + ": " + text);
            answer(exchange, 200, "Thank you for your feedback");
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] field = pair.split("=", 2);
            values.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                    field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Shop stand-in on 127.0.0.1:" + server.port() + " serving " + args[1]);
    }
}
