// Stand-in for the game's back end, a game server that is not rebuilt here: a small HTTP server on
// 127.0.0.1 (JDK's com.sun.net.httpserver) that keeps what it is sent in memory and answers the
// library's six requests from it. Test-side code, not in the library's jar.
package stubs;

import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.utils.AES256Cipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackEndServer {
    /** The key PC_score encrypts the score fields with. */
    private static final String SCORE_KEY = "AES256_KEY_PLACEHOLDER";
    private static final int BONUS = 10;

    private final String appKey;
    private final HttpServer server;
    /** Plain device id to its score, level and name. */
    private final Map<String, JSONObject> scores = new HashMap<>();
    /** "email_ses ses" of each session issued to its account: email and point. */
    private final Map<String, JSONObject> accounts = new HashMap<>();

    public BackEndServer(String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Signs a player in: a new session for the email, as the row email_ses, ses, email. */
    public synchronized String[] signIn(String email) throws JSONException {
        String[] row = {UUID.randomUUID().toString(), UUID.randomUUID().toString(), email};
        accounts.put(row[0] + " " + row[1], new JSONObject().put("email", email).put("point", 0));
        return row;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String reply;
        int code;
        try {
            JSONObject answer = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    fields(exchange));
            code = answer.getBoolean("status") ? 200 : 400;
            reply = answer.toString();
        } catch (Exception e) {
            code = 500;
            reply = "{\"status\":false,\"error\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The query's parameters, URL-decoded, and the fields of a JSON body as sent. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isEmpty()) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, json.getString(key));
            }
        }
        return fields;
    }

    private JSONObject answer(String route, Map<String, String> in) throws Exception {
        switch (route) {
            case "GET /api/sdk/server":
                return appKey.equals(in.get("app_key")) ? ok().put("base_api", url()) : fail("wrong app key");
            case "GET /api/game/pc-score": {
                String device = in.get("im");
                JSONObject stored = scores.get(device);
                return withRank(device).put("score", stored == null ? 0 : stored.getLong("score"));
            }
            case "PUT /api/game/pc-score": {
                String device = BaseAPI.Decode256(in.get("im"));
                if (device.isEmpty()) {
                    return fail("unknown device");
                }
                JSONObject stored = new JSONObject()
                        .put("score", Long.parseLong(AES256Cipher.AES_Decode(in.get("ensc"), SCORE_KEY)))
                        .put("level", AES256Cipher.AES_Decode(in.get("enmb"), SCORE_KEY))
                        .put("name", in.containsKey("name") ? in.get("name") : "");
                scores.put(device, stored);
                return withRank(device).put("score", stored.getLong("score"));
            }
            case "GET /api/game/pc-ranking": {
                JSONArray ranking = new JSONArray();
                for (String device : ranked()) {
                    ranking.put(new JSONObject(scores.get(device).toString()).put("rk", rank(device)));
                }
                return ok().put("rk", rank(in.get("im"))).put("ranking", ranking);
            }
            case "GET /api/ext/user-info": {
                JSONObject account = accounts.get(in.get("email") + " " + in.get("dp_ses"));
                return account == null ? fail("unknown session") : ok().put("email", account.get("email"))
                        .put("point", account.getInt("point"));
            }
            case "POST /api/game/pc-go": {
                JSONObject account = accounts.get(URLDecoder.decode(in.get("email"), "UTF-8") + " " + in.get("dp_ses"));
                if (account == null) {
                    return fail("unknown session");
                }
                account.put("point", account.getInt("point") + BONUS);
                return ok().put("bonus", BONUS).put("point", account.getInt("point"));
            }
            default:
                return fail("no such request: " + route);
        }
    }

    /** The device's rank and its id as the library stores it. */
    private JSONObject withRank(String device) throws JSONException {
        return ok().put("rk", rank(device)).put("im", BaseAPI.Encode256(device));
    }

    /** Devices by score, highest first. */
    private List<String> ranked() {
        List<String> devices = new ArrayList<>(scores.keySet());
        devices.sort((a, b) -> Long.compare(scores.get(b).optLong("score"), scores.get(a).optLong("score")));
        return devices;
    }

    /** 1 for the highest score; 0 for a device with no score. */
    private int rank(String device) {
        return ranked().indexOf(device) + 1;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", true).put("error", 0).put("msg", "");
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("status", false).put("error", 1).put("msg", msg);
    }
}
