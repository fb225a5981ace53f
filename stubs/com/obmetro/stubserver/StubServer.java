/*
 * Every request is decoded from its url-encoded form body and logged under its path in received
 * before answering, so a test can read what the client sent. Paths under pay/ get an HTML page;
 * all others go through answer, which fails any request without appId. Uids and order numbers draw
 * on one counter, so the first new account gets 10001. Token refresh and ordering check the stored
 * token, and an order needs the uid and token of one account.
 */
package com.obmetro.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the platform server (sign-in and billing) on the JDK's HTTP server, on localhost.
 * Form posts in, JSON {code, msg, data} out; code 0 is success. An account is registered on its
 * first login. Billing answers unpaid: an order is paid only through markPaid, a Java call.
 */
public class StubServer {
    public final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>(); // account: uid, password, token
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>(); // order id: paid
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final HttpServer http;
    private final String base;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        base = "http://localhost:" + port + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("stub platform server on localhost; Ctrl-C stops it");
    }

    public void stop() {
        http.stop(0);
    }

    public void markPaid(String orderId) {
        orders.replace(orderId, true);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(p);
        String type = "application/json", body;
        if (path.startsWith("pay/")) {
            type = "text/html";
            body = "<html><body><h1>收银台</h1><p>订单 " + path.substring(4) + "</p></body></html>";
        } else {
            body = answer(path, p);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private String answer(String path, Map<String, String> p) {
        if (p.get("appId") == null) return fail("未知应用");
        String[] account = accounts.get(String.valueOf(p.get("account")));
        String uid = p.get("uid");
        switch (path) {
            case "init":
            case "activate":
            case "role":
            case "rebate":
                return ok("");
            case "login":
                boolean isNew = account == null;
                if (isNew) {
                    account = new String[]{String.valueOf(ids.incrementAndGet()), p.get("password"), UUID.randomUUID().toString()};
                    accounts.put(p.get("account"), account);
                } else if (!account[1].equals(p.get("password"))) {
                    return fail("密码错误");
                }
                return login(p.get("account"), account, isNew);
            case "token":
                if (account == null || !account[2].equals(p.get("token"))) return fail("登录已失效，请重新登录");
                return login(p.get("account"), account, false);
            case "h5":
                return uid == null ? fail("未登录") : ok("\"url\":\"" + base + "h5?uid=" + uid + "\"");
            case "order":
                for (String[] a : accounts.values()) {
                    if (a[0].equals(uid) && a[2].equals(p.get("token"))) {
                        String orderId = "OK" + ids.incrementAndGet();
                        orders.put(orderId, false);
                        return ok("\"orderId\":\"" + orderId + "\",\"payUrl\":\"" + base + "pay/" + orderId + "\"");
                    }
                }
                return fail("未登录，不能下单");
            case "order/status":
                Boolean paid = orders.get(String.valueOf(p.get("orderId")));
                return paid == null ? fail("订单不存在") : ok("\"paid\":" + paid);
            default:
                return fail("未知接口");
        }
    }

    private static String login(String name, String[] account, boolean isNew) {
        return ok("\"uid\":\"" + account[0] + "\",\"account\":\"" + name.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"token\":\"" + account[2] + "\",\"isNew\":" + isNew);
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{" + data + "}}";
    }

    private static String fail(String msg) {
        return "{\"code\":1,\"msg\":\"" + msg + "\"}";
    }
}
