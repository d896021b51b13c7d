/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement that answers
 * ApiService's four form-encoded POSTs with the JSON the app reads, {"status": "1" or "0",
 * "message": "..."}, and keeps the accounts in memory; a sign-up missing a field gets HTTP 400.
 * The tests start it on a free port; by hand:
 *     java stubs/BackendStub.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class BackendStub {

    /** Registered accounts by username, each the form fields that api/register_api.php got. */
    public final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<>();
    /** Tokens that login gave and logout has not yet taken back. */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handle("/api/register_api.php", this::register);
        handle("/api/login_api.php", this::login);
        handle("/api/logout_api.php", form -> tokens.remove(form.get("token"))
                ? answer("1", "Logged out.") : answer("0", "Invalid token."));
        handle("/api/forgot_password_api.php", form -> accounts.values().stream()
                .anyMatch(account -> form.getOrDefault("email", "").equals(account.get("regemail")))
                ? answer("1", "Password reset mail sent.") : answer("0", "No account with this e-mail."));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private String register(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (username.isEmpty()) {
            return answer("0", "Username is required.");
        }
        for (String field : List.of("fullname", "password", "regemail", "gender", "birth_day", "birth_month", "birth_year")) {
            if (!form.containsKey(field)) {
                throw new IllegalArgumentException("Missing " + field + ".");
            }
        }
        if (accounts.putIfAbsent(username, form) != null) {
            return answer("0", "Username already taken.");
        }
        return answer("1", "Registration successful.");
    }

    private String login(Map<String, String> form) {
        Map<String, String> account = accounts.get(form.getOrDefault("username", ""));
        if (account == null || !form.getOrDefault("password", "").equals(account.get("password"))) {
            return answer("0", "Invalid username or password.");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return "{\"status\":\"1\",\"message\":\"Login successful.\",\"token\":\"" + token + "\"}";
    }

    private static String answer(String status, String message) {
        return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}";
    }

    private void handle(String path, Function<Map<String, String>, String> endpoint) {
        server.createContext(path, exchange -> {
            int status = 200;
            String answer;
            try {
                answer = endpoint.apply(form(exchange));
            } catch (IllegalArgumentException e) {
                // A request the server can't take, such as one missing a field, gets HTTP 400.
                status = 400;
                answer = answer("0", e.getMessage());
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Reads an application/x-www-form-urlencoded request body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on http://127.0.0.1:" + stub.port() + "/");
    }
}
