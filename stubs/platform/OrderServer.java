// Stands in for the platform's order server: the JDK's HTTP server answering JSON. It reads the
// orders and pay details from a data file at start and keeps them in memory, so a cancel shows in
// the next list. Start it by hand as the README says.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class OrderServer {
    public static final String DATA_FILE = "stubs/platform/orders.json";
    private final HttpServer server;
    private final JSONArray orders;
    private final JSONArray payDetails;

    public OrderServer(int port, String dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        orders = data.getJSONArray("orders");
        payDetails = data.getJSONArray("payDetails");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], URLDecoder.decode(parts[parts.length - 1], StandardCharsets.UTF_8));
            }
        }
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), query).toString();
        } catch (JSONException e) {
            answer = "{\"code\":0,\"msg\":\"bad data\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // {"code":1,"data":...} when done, {"code":0,"msg":...} when refused.
    private synchronized JSONObject answer(String path, Map<String, String> query) throws JSONException {
        JSONObject order = find(query.get("order_id"));
        switch (path) {
            case "/order/list":
                return done(orders);
            case "/pay/list":
                return done(payDetails);
            case "/order/info":
                if (order == null || !order.getString("type").equals(query.get("type"))) return refused("订单不存在");
                return done(order);
            case "/order/cancel":
                if (order == null) return refused("订单不存在");
                if (order.getInt("status") != 0) return refused("只能取消未支付的订单");
                order.put("status", 2).put("statusStr", "已取消");
                return done(order);
            default:
                return refused("没有这个接口");
        }
    }

    private JSONObject find(String orderId) throws JSONException {
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("orderId").equals(orderId)) return orders.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject done(Object data) throws JSONException {
        return new JSONObject().put("code", 1).put("data", data);
    }

    private static JSONObject refused(String msg) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", msg);
    }

    // Arguments: the port (8765, as the SDK's vellalor_server_url) and the data file.
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new OrderServer(port, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("order server on 127.0.0.1:" + port);
    }
}
