/*
 * Stand-in for the app's backend (manage.backend.example/api/, not reachable here): an HTTP server on 127.0.0.1 that
 * keeps its state in memory, seeded from stubs/backend/seed.json, and computes each answer from the request and that
 * state. Replies are the app's beans as JSON: code 1 is success, message the text shown. Files (images) are served
 * from stubs/backend/files. It records the SMS codes it "sends", so that a test can read them.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {
    private static final Path DIR = Paths.get("stubs/backend");
    private static Backend running;

    private final HttpServer server;
    private final java.net.ServerSocket socket;
    /** The link-time requests the app sent over the socket, in order. */
    public final java.util.List<JSONObject> socketRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private JSONObject state;
    /** The last SMS code sent to each phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Files the app uploaded as data URIs, by name under files/. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        reset();
        server.start();
        socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptSockets, "backend-socket");
        accept.setDaemon(true);
        accept.start();
    }

    /** The socket side: each line is a SocketRequest; type 1 sets the room's link time, type 2 ends the user's link. */
    private void acceptSockets() {
        while (true) {
            try {
                java.net.Socket client = socket.accept();
                Thread reader = new Thread(() -> {
                    try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
                        for (String line; (line = in.readLine()) != null; ) {
                            JSONObject request = JSON.parseObject(line);
                            socketRequests.add(request);
                            synchronized (this) {
                                JSONObject room = room(request.getIntValue("roomId"));
                                if (room == null) continue;
                                if (request.getIntValue("type") == 1) {
                                    room.put("link", new JSONObject().fluentPut("uid", request.get("userId"))
                                            .fluentPut("until", System.currentTimeMillis() / 1000 + request.getIntValue("seconds")));
                                } else if (room.getJSONObject("link") != null && room.getJSONObject("link").getIntValue("uid") == request.getIntValue("userId")) {
                                    room.remove("link");
                                }
                            }
                        }
                    } catch (IOException ignored) {
                    }
                }, "backend-socket-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The running backend of this JVM (started on first use); the app is pointed at it by "bossding.base_url". */
    public static synchronized Backend get() throws IOException {
        if (running == null) running = new Backend();
        System.setProperty("bossding.base_url", running.url());
        System.setProperty("bossding.socket_host", "127.0.0.1");
        System.setProperty("bossding.socket_port", String.valueOf(running.socket.getLocalPort()));
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8));
        smsCodes.clear();
        uploads.clear();
        socketRequests.clear();
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The stored account of a phone, or null. */
    public synchronized JSONObject user(String phone) {
        for (Object o : state.getJSONArray("users")) {
            if (phone.equals(((JSONObject) o).getString("phone"))) return (JSONObject) o;
        }
        return null;
    }

    private void file(HttpExchange ex) throws IOException {
        String name = Paths.get(ex.getRequestURI().getPath()).getFileName().toString();
        byte[] upload;
        synchronized (this) {
            upload = uploads.get(name);
        }
        if (upload != null) {
            send(ex, upload);
            return;
        }
        Path path = DIR.resolve("files").resolve(name);
        if (!Files.exists(path)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, Files.readAllBytes(path));
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        JSONObject reply;
        synchronized (this) {
            reply = answer(name, p);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(String name, Map<String, String> p) {
        switch (name) {
            case "carousel": {
                JSONArray list = new JSONArray();
                for (Object o : state.getJSONArray("banner")) {
                    list.add(new JSONObject().fluentPut("img", file(((JSONObject) o).getString("img"))));
                }
                return ok("获取成功", list);
            }
            case "one_page": {
                String page = state.getJSONObject("pages").getString(p.get("type"));
                return page == null ? fail("页面不存在") : ok("获取成功", new JSONObject().fluentPut("content", page));
            }
            case "verification": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                return ok("发送成功", null);
            }
            case "forget_pwd": {
                String phone = p.getOrDefault("phone", "");
                JSONObject user = user(phone);
                if (user == null) return fail("该手机号未注册");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("code"))) return fail("验证码错误");
                smsCodes.remove(phone);
                user.put("password", p.get("password"));
                return ok("密码重置成功", null);
            }
            case "login": {
                JSONObject user = user(p.getOrDefault("phone", ""));
                if (user == null) return fail("该账号不存在");
                if (!user.getString("password").equals(p.get("password"))) return fail("密码错误");
                return ok("登录成功", signIn(user, 0));
            }
            case "oneClicklogin": {
                String token = p.getOrDefault("loginToken", "");
                if (!token.matches("jv-1\\d{10}")) return fail("一键登录认证失败");
                String phone = token.substring(3);
                JSONObject user = user(phone);
                int isReg = 0;
                if (user == null) {
                    user = newUser(phone);
                    isReg = 1;
                }
                return ok("登录成功", signIn(user, isReg));
            }
            default:
                JSONObject mine = Mine.answer(this, name, p);
                if (mine == null) mine = Wallet.answer(this, name, p);
                if (mine == null) mine = Rooms.answer(this, name, p);
                return mine != null ? mine : Moments.answer(this, name, p);
        }
    }

    public synchronized JSONObject state() {
        return state;
    }

    /** Stores an uploaded data URI ("data:image/png;base64,...") and answers its address. */
    synchronized String upload(String dataUri) {
        String ext = dataUri.startsWith("data:video") ? ".mp4" : ".png";
        String name = "upload-" + (uploads.size() + 1) + ext;
        uploads.put(name, java.util.Base64.getDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)));
        return file("files/" + name);
    }

    /** The room of its owner, or null. */
    synchronized JSONObject room(int owner) {
        for (Object o : state.getJSONArray("rooms")) {
            if (((JSONObject) o).getIntValue("uid") == owner) return (JSONObject) o;
        }
        return null;
    }

    /** The account signed in with this session token, or null. */
    synchronized JSONObject byToken(String token) {
        for (Object o : state.getJSONArray("users")) {
            if (token != null && token.equals(((JSONObject) o).getString("token"))) return (JSONObject) o;
        }
        return null;
    }

    /** Records a change of the user's balance for the bill (getStoreLog). */
    synchronized void storeLog(JSONObject user, String type, int nums) {
        state.getJSONArray("store_log").add(new JSONObject().fluentPut("uid", user.get("user_id")).fluentPut("get_type", type)
                .fluentPut("get_nums", nums).fluentPut("addtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
    }

    /** The stored account of a user id, or null. */
    synchronized JSONObject userById(int id) {
        for (Object o : state.getJSONArray("users")) {
            if (((JSONObject) o).getIntValue("user_id") == id) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject newUser(String phone) {
        // Ids are never reused: the last one given is kept, as a deleted account's may have been the largest.
        int id = Math.max(1000, state.getIntValue("last_user_id"));
        for (Object o : state.getJSONArray("users")) id = Math.max(id, ((JSONObject) o).getIntValue("user_id"));
        state.put("last_user_id", id + 1);
        JSONObject user = new JSONObject().fluentPut("user_id", id + 1).fluentPut("phone", phone).fluentPut("password", "")
                .fluentPut("nickname", "用户" + phone.substring(7)).fluentPut("sex", 1).fluentPut("age", 18)
                .fluentPut("headimgurl", "files/avatar.png").fluentPut("context", "").fluentPut("birthday", "");
        state.getJSONArray("users").add(user);
        return user;
    }

    /** A new session token for the user, and the login reply's data. */
    private JSONObject signIn(JSONObject user, int isReg) {
        user.put("token", UUID.randomUUID().toString());
        long now = System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject();
        for (String key : new String[]{"nickname", "sex", "birthday", "phone", "context", "age", "token", "user_id"}) {
            data.put(key, user.get(key));
        }
        return data.fluentPut("id", user.get("user_id")).fluentPut("headimgurl", file(user.getString("headimgurl")))
                .fluentPut("ry_uid", "ry" + user.get("user_id")).fluentPut("ry_token", "")
                .fluentPut("is_teenagers", 0).fluentPut("createtime", now).fluentPut("expiretime", now + 2592000)
                .fluentPut("expires_in", 2592000).fluentPut("is_reg", isReg);
    }

    String file(String path) {
        return path.startsWith("files/") ? url().replace("/api/", "/") + path : path;
    }

    static JSONObject ok(String message, Object data) {
        return new JSONObject().fluentPut("code", 1).fluentPut("message", message).fluentPut("data", data);
    }

    static JSONObject fail(String message) {
        return new JSONObject().fluentPut("code", 0).fluentPut("message", message);
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
