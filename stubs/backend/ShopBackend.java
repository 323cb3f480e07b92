package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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

/**
 * Stand-in for the shop backend: a small HTTP server on this machine serving the products of stubs/shop.json
 * (detail, data page, recommended goods) and a cart kept in memory. Replies are {code, msg, data}; code 200 is
 * success, an unknown product or spec gets a failure.
 */
public class ShopBackend {

    private static HttpServer server;

    /** the cart kept in memory: a line "skuId x amount" for each goods added */
    public static final List<String> CART = new ArrayList<>();

    private final JsonObject products;

    private ShopBackend(String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        products = new Gson().fromJson(json, JsonObject.class).getAsJsonObject("products");
    }

    /** Starts the backend on localhost once for this JVM. */
    public static synchronized void start(int port, String dataFile) throws IOException {
        if (server != null) {
            return;
        }
        final ShopBackend backend = new ShopBackend(dataFile);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", exchange -> backend.handle(exchange));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonObject reply = answer(exchange.getRequestURI().getPath().substring("/api/".length()), params);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        String id = "cart/add".equals(path) ? params.get("goodsId") : params.get("id");
        JsonObject product = id == null || !products.has(id) ? null : products.getAsJsonObject(id);
        switch (path) {
            case "cart/count":
                return success(new JsonPrimitive(CART.size()));
            case "product/detail":
                return product == null ? failure("商品不存在") : success(product);
            case "product/data":
                if (product == null) {
                    return failure("商品不存在");
                }
                JsonObject page = product.deepCopy();
                if (product.has("data")) {
                    page.add("body", product.get("data"));
                }
                return success(page);
            case "product/recommend":
                if (product == null) {
                    return failure("商品不存在");
                }
                JsonArray goods = new JsonArray();
                for (Map.Entry<String, JsonElement> entry : products.entrySet()) {
                    if (!entry.getKey().equals(id)) {
                        JsonObject other = entry.getValue().getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.addProperty("id", entry.getKey());
                        item.add("title", other.get("title"));
                        item.add("image", other.get("goodsImage"));
                        item.add("price", other.get("minPrice"));
                        goods.add(item);
                    }
                }
                return success(goods);
            case "cart/add":
                if (product == null) {
                    return failure("商品不存在");
                }
                String skuId = params.get("skuId");
                if (!hasSpec(product, skuId)) {
                    return failure("规格不存在");
                }
                int amount = Integer.parseInt(params.get("goodAmount"));
                if (amount < 1) {
                    return failure("数量有误");
                }
                CART.add(skuId + " x " + amount);
                return success(new JsonPrimitive(CART.size()));
            default:
                return failure("no such API: " + path);
        }
    }

    private static boolean hasSpec(JsonObject product, String skuId) {
        if (product.has("specList")) {
            for (JsonElement spec : product.getAsJsonArray("specList")) {
                if (spec.getAsJsonObject().get("id").getAsString().equals(skuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject failure(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 500);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
