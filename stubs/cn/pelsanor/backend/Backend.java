/*
 * Stand-in for the app's server (the 爱上门 backend, which can't be had): one small HTTP server on
 * localhost that answers the app's requests at /<host>/<endpoint>, where <host> is the name of the
 * host string (host_url, smart_url, defaults, share, task, cut, dav, chat, payment, group, authen) and
 * /head/<path> serves the uploaded images. It keeps its state in memory, seeded from seed.json beside
 * this file (goods and categories, banners, agreement text: what only an operator would enter), and
 * computes every answer from that state and the request. Each area registers its endpoints from its
 * own file (one line per area below).
 */
package cn.pelsanor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;

public class Backend {
    /** 端口：App 的 host 字符串（res/values/strings.xml）都指向 localhost:18080 */
    public static final int PORT = 18080;
    /** 会话 Cookie 的名字，登录时也作为 cname 交给 App */
    static final String COOKIE = "ASMSESSID";
    static final int PAGE_SIZE = 10;
    private static final String SEED = "stubs/cn/pelsanor/backend/seed.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject seed;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    /** /head/ 下的图片（上传的头像等） */
    final Map<String, Raw> images = new HashMap<>();
    /** 各接口最近一次请求的 URL 查询串（没有时为 null） */
    public final Map<String, String> queries = new HashMap<>();
    private long lastId = 1000;

    // 各业务区：每个文件登记自己的接口
    public final Accounts accounts;
    public final Messages messages;
    public final Addresses addresses;
    public final Mall mall;
    public final Cart cart;
    public final Orders orders;
    public final Wallet wallet;
    public final Posts posts;
    public final Sharing sharing;
    public final GroupBuy groupBuy;
    public final Bargains bargains;
    public final Identity identity;
    public final Providers providers;
    public final Devices devices;
    public final Sphyg sphyg;
    public final FatScale fatScale;
    public final Skin skin;
    public final Meters meters;

    public Backend(int port) throws IOException {
        seed = loadSeed();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        accounts = new Accounts(this);
        messages = new Messages(this);
        addresses = new Addresses(this);
        mall = new Mall(this);
        cart = new Cart(this);
        orders = new Orders(this);
        wallet = new Wallet(this);
        posts = new Posts(this);
        sharing = new Sharing(this);
        groupBuy = new GroupBuy(this);
        bargains = new Bargains(this);
        identity = new Identity(this);
        providers = new Providers(this);
        devices = new Devices(this);
        sphyg = new Sphyg(this);
        fatScale = new FatScale(this);
        skin = new Skin(this);
        meters = new Meters(this);
    }

    /** 在 port 上启动一个新的服务端（测试里用 PORT，用完 stop()） */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        log("listening on http://localhost:" + port + "/");
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    // ------------------------------------------------------------------ 路由

    /** 一个接口：由请求和状态算出回答（一个 Map / Obj，转成 JSON；或 Raw 原样写出） */
    public interface Handler {
        Object answer(Request request);
    }

    /** 登记 /host/endpoint 的处理 */
    public void route(String host, String endpoint, Handler handler) {
        routes.put(host + "/" + endpoint, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            String host = slash < 0 ? "" : path.substring(1, slash);
            String endpoint = slash < 0 ? "" : path.substring(slash + 1);
            Object answer;
            synchronized (this) {
                Request request = new Request(exchange, host, endpoint);
                queries.put(endpoint, exchange.getRequestURI().getRawQuery());
                if ("head".equals(host)) {
                    answer = images.get(endpoint);
                } else {
                    Handler handler = routes.get(host + "/" + endpoint);
                    answer = handler == null ? null : answer(handler, request);
                }
            }
            if (answer == null) {
                log(exchange.getRequestMethod() + " " + path + " -> 404");
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Raw) {
                send(exchange, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Object answer(Handler handler, Request request) {
        try {
            return handler.answer(request);
        } catch (Refusal refusal) {
            return new Obj().with("code", "-1").with("message", refusal.getMessage());
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ 请求

    /** 一次请求：表单/查询参数、上传的文件、会话 */
    public class Request {
        public final String host;
        public final String endpoint;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Raw> files = new LinkedHashMap<>();
        public final Session session;
        /** 请求里的 Host（如 localhost:18080），拼图片和网页的完整地址用 */
        public final String authority;

        Request(HttpExchange exchange, String host, String endpoint) throws IOException {
            this.host = host;
            this.endpoint = endpoint;
            String h = exchange.getRequestHeaders().getFirst("Host");
            authority = h != null ? h : "localhost:" + server.getAddress().getPort();
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            session = session(exchange);
        }

        /** 参数值，没有时为 "" */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        /** 必填参数 */
        public String need(String name, String refusal) {
            String value = param(name);
            if (value.isEmpty()) {
                throw new Refusal(refusal);
            }
            return value;
        }

        /** 金额参数（元） */
        public BigDecimal money(String name) {
            try {
                return new BigDecimal(need(name, "请输入金额"));
            } catch (NumberFormatException e) {
                throw new Refusal("金额格式不正确");
            }
        }

        public int number(String name, int otherwise) {
            try {
                return param(name).isEmpty() ? otherwise : Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw new Refusal("参数格式不正确");
            }
        }

        /** 请求的那一页（pageNum，从 0 起）加在 answer 后：list 为这一页，pages 为分页信息 */
        public Obj paged(Obj answer, List<?> all) {
            return paged(answer, all, each -> each);
        }

        /** 同上，这一页的每一项经 item 转换 */
        public <T> Obj paged(Obj answer, List<T> all, Function<? super T, ?> item) {
            int pageNum = number("pageNum", 0);
            List<Object> list = new ArrayList<>();
            for (T each : page(all, pageNum)) {
                list.add(item.apply(each));
            }
            return answer.with("list", list).with("pages", pages(all, pageNum));
        }

        /** 登录的用户：没带会话 Cookie 或没登录时拒绝 */
        public User user() {
            if (session.user == null) {
                throw new Refusal("请先登录");
            }
            return session.user;
        }

        /** 本服务端上 /head/ 下某个图片的完整地址（已是完整地址的照旧） */
        public String url(String path) {
            return path == null || path.isEmpty() || path.startsWith("http") ? path : "http://" + authority + "/head/" + path;
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary.replace("\"", "");
            for (String part : text.split(Pattern.quote(delimiter))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = attribute(head, "name");
                String filename = attribute(head, "filename");
                if (name == null) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (filename != null) {
                    String type = head.toLowerCase().contains("content-type: image/jpeg") ? "image/jpeg" : "image/png";
                    files.put(name, new Raw(type, bytes));
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private String attribute(String head, String name) {
            int at = head.indexOf("; " + name + "=\"");
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 4;
            return head.substring(start, head.indexOf('"', start));
        }
    }

    private Session session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && COOKIE.equals(pair[0]) && sessions.containsKey(pair[1].trim())) {
                        return sessions.get(pair[1].trim());
                    }
                }
            }
        }
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.id, session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.id + "; Path=/");
        return session;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ 状态

    /** 会话：登录的用户，以及验证过验证码的手机号（找回密码的第二步用） */
    public static class Session {
        public final String id;
        public User user;
        String verifiedPhone;

        Session(String id) {
            this.id = id;
        }
    }

    /** 用户账户 */
    public static class User {
        public final String accountid;
        public final String phone;
        String password;
        /** 支付密码，没设置时用登录密码 */
        String paypwd;
        String nickname;
        boolean nicknameChanged;
        String gender = "1";
        String avatar = "";
        String lat = "";
        String lng = "";
        String address = "";
        final String createtime = now();
        /** 余额（元） */
        public BigDecimal balance = BigDecimal.ZERO;
        /** 彩钻：彩钻专区的商品用它付 */
        public long vcurrency;
        /** 积分（爱心币）：签到所得，可兑换余额或彩钻 */
        public long smartVcurrency;

        User(String accountid, String phone, String password) {
            this.accountid = accountid;
            this.phone = phone;
            this.password = password;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }

        String payPassword() {
            return paypwd != null ? paypwd : password;
        }
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** 把上传的图片存到 /head/ 下 path（加上 .jpg 或 .png），返回存的路径 */
    String store(String path, Raw image) {
        String stored = path + ("image/jpeg".equals(image.type) ? ".jpg" : ".png");
        images.put(stored, image);
        return stored;
    }

    /** 全局唯一的新 id */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    // ------------------------------------------------------------------ 回答

    /** 拒绝一个请求：回答 code "-1" 和 message */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    /** JSON 对象 */
    public static class Obj extends LinkedHashMap<String, Object> {
        public Obj with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** 原样写出的内容（图片、网页） */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** 成功的回答：code "0" */
    public static Obj ok(String message) {
        return new Obj().with("code", "0").with("message", message);
    }

    /** 列表里 id 为 id 的对象，没有时拒绝 */
    public static Obj byId(List<Obj> list, String id, String refusal) {
        for (Obj item : list) {
            if (item.get("id").equals(id)) {
                return item;
            }
        }
        throw new Refusal(refusal);
    }

    /** 第 pageNum 页（从 0 起） */
    public static <T> List<T> page(List<T> all, int pageNum) {
        int from = Math.min(all.size(), Math.max(0, pageNum) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** 分页信息：nums 为总页数 */
    public static Obj pages(List<?> all, int pageNum) {
        return new Obj().with("nums", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE).with("count", String.valueOf(all.size()))
                .with("pageNum", String.valueOf(pageNum)).with("pageSize", PAGE_SIZE);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 金额写成两位小数 */
    public static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ 种子数据

    private static JsonObject loadSeed() throws IOException {
        File file = new File(SEED);
        InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : Backend.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (run from the project root)");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** 种子数据里的一组对象 */
    public JsonArray seedList(String name) {
        return seed.getAsJsonArray(name);
    }

    /** 种子数据 name 组里 field 为 value 的对象；没有时拒绝（refusal 为 null 时回答 null） */
    public JsonObject seedItem(String name, String field, String value, String refusal) {
        for (JsonElement item : seedList(name)) {
            if (text(item.getAsJsonObject(), field).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        if (refusal == null) {
            return null;
        }
        throw new Refusal(refusal);
    }

    /** 种子对象转成 Obj（字段照抄） */
    public static Obj copy(JsonObject item) {
        Obj obj = new Obj();
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            obj.put(entry.getKey(), GSON.fromJson(entry.getValue(), Object.class));
        }
        return obj;
    }

    public static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
