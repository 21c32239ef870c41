package standin;

import android.content.Context;

import com.common.sdk.framework.utils.CommonUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's server, on 127.0.0.1 at the port of the SDK config's server URL. It takes
 * POSTed form fields: /login signs in (an empty name gets a new guest name), /pay is a billing
 * stand-in that answers unpaid, /report keeps each report. Replies use the hidden keys as they are ("").
 */
public class SdkServer {

    private final int port;
    private final String secret;
    private final AtomicInteger guests = new AtomicInteger();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private HttpServer server;

    public SdkServer(Context context) {
        Properties config = CommonUtil.readProperties(context, CommonUtil.SDK_CONFIG);
        port = URI.create(config.getProperty("server_url")).getPort();
        secret = config.getProperty("cipher_secret");
    }

    public SdkServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", exchange -> {
            String name = form(exchange).getOrDefault("name", "");
            if (name.isEmpty()) {
                name = "guest" + guests.incrementAndGet();
            }
            answer(exchange, loginReply(name));
        });
        server.createContext("/pay", exchange -> {
            form(exchange);
            answer(exchange, "{\"\":" + payCode() + "}");
        });
        server.createContext("/report", exchange -> {
            Map<String, String> fields = form(exchange);
            synchronized (reports) {
                reports.add(fields);
            }
            System.out.println("SdkServer report " + fields);
            answer(exchange, "{\"\":200}");
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports kept so far, each its fields with its type under "type". */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** The billing stand-in's answer: 402, unpaid. */
    protected int payCode() {
        return 402;
    }

    /** The login reply: {"": {"": E}}, E the encryption of {"": name}. */
    public String loginReply(String name) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"));
            String user = new JSONObject().put("", name).toString();
            String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(user.getBytes(StandardCharsets.UTF_8)));
            return new JSONObject().put("", new JSONObject().put("", encrypted)).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] keyValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
