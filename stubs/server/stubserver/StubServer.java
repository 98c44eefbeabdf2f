/*
 * Stand-in for the app's API server. The real backend sits at a fixed address that can't be reached here, so this is
 * a small working replacement: JDK HttpServer + Gson, all data in memory, seeded at start from stubs/server/seed.json
 * (invented data). Every path the request classes name is served at /index.php/<path> (form POST, or GET for requests
 * without fields) and answered {"code","msg","data"}, computed from the data and the form fields. Codes: 200 success,
 * 1 token header differs from the user's current token (logged in elsewhere), 2 disabled account at login, 203 paying
 * for a course already bought, 3 not logged in, 4 other failures. Payments only create unpaid orders; nothing here
 * completes one. /files/ serves the lesson video, the version download, uploaded avatars and plain placeholder pictures.
 * Alone: StubServer.main(port); in tests: StubServer.start(0), then port(), reset(), setVersion(name).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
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
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    interface Api { Object call(Req q); }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A success reply whose msg is not the default. */
    static final class Ok {
        final String msg; final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    static final Path DIR = findDir();
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private JsonObject db;
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub API server: " + s.baseUrl());
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the app's base_url setting. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/index.php/"; }

    /** Back to the seeded data (and no pending SMS codes or uploads). */
    public synchronized void reset() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found under " + DIR, e);
        }
        smsCodes.clear();
        uploads.clear();
    }

    /** Sets the version the server announces (for the up-to-date / new version checks). */
    public synchronized void setVersion(String name) { db.getAsJsonObject("version").addProperty("name", name); }

    private StubServer(int port) throws IOException {
        reset();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Exception e) { e.printStackTrace(); } finally { ex.close(); }
        });
        http.start();
    }

    private static Path findDir() {
        Path p = Paths.get("stubs/server");
        try {
            for (Path c = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                 c != null && !Files.isDirectory(p); c = c.getParent()) p = c.resolve("stubs/server");
        } catch (Exception ignored) { }
        return Files.isDirectory(p) ? p : Paths.get("stubs/server");
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), fields);
        String token = ex.getRequestHeaders().getFirst("token");
        Api api = path.startsWith("/index.php/") ? routes.get(path.substring(11).replaceAll("/+$", "").toLowerCase()) : null;
        JsonObject reply = new JsonObject();
        int status = 200;
        if (api == null) {
            status = 404;
            reply.addProperty("code", 404);
            reply.addProperty("msg", "接口不存在");
        } else {
            synchronized (this) {
                try {
                    Object r = api.call(new Req(fields, token == null ? "" : token));
                    reply.addProperty("code", 200);
                    reply.addProperty("msg", r instanceof Ok ? ((Ok) r).msg : "请求成功");
                    reply.add("data", absolute(gson.toJsonTree(r instanceof Ok ? ((Ok) r).data : r)));
                } catch (RuntimeException e) {
                    if (!(e instanceof Fail)) e.printStackTrace();
                    reply.addProperty("code", e instanceof Fail ? ((Fail) e).code : 500);
                    reply.addProperty("msg", e instanceof Fail ? e.getMessage() : "服务器错误");
                    reply.addProperty("data", "");
                }
            }
        }
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String s, Map<String, String> fields) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) fields.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** Seeded files are named "/files/..."; the app gets them as full URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/"))
            return new JsonPrimitive("http://127.0.0.1:" + port() + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        }
        return e;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (this) { b = uploads.get(name); }
        Path p = DIR.resolve("files").resolve(name).normalize();
        if (b == null && p.startsWith(DIR.resolve("files")) && Files.isRegularFile(p)) b = Files.readAllBytes(p);
        if (b == null && name.endsWith(".png")) { // plain one-colour placeholder picture, colour from the name
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, 0x808080 | (name.hashCode() & 0x7f7f7f));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
        }
        if (b == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", b);
    }

    // ---------------------------------------------------------------- request fields and the user

    final class Req {
        final Map<String, String> fields; final String token;
        Req(Map<String, String> fields, String token) { this.fields = fields; this.token = token; }

        /** Optional field: "" when absent or sent as "null". */
        String o(String k) { String v = fields.get(k); return v == null || v.equals("null") ? "" : v.trim(); }

        /** Required field. */
        String s(String k, String what) {
            String v = o(k);
            if (v.isEmpty()) throw new Fail(4, "请输入" + what);
            return v;
        }

        /** The user named by the uid field, if any; a token of another login answers code 1. */
        JsonObject userOpt(String key) {
            JsonObject u = find("users", "id", o(key));
            if (u != null && !token.isEmpty() && !token.equals(str(u, "token"))) throw new Fail(1, "您的账号在别的手机登陆，请重新登陆");
            return u;
        }

        JsonObject user(String key) {
            JsonObject u = userOpt(key);
            if (u == null) throw new Fail(3, "请先登录");
            return u;
        }

        JsonObject user() { return user("uid"); }

        List<JsonObject> page(List<JsonObject> all) {
            int page = Math.max(1, num(o("page"), 1)), size = Math.max(1, num(o("page_count"), 10));
            long from = (long) (page - 1) * size;
            return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
        }
    }

    // ---------------------------------------------------------------- data helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    List<JsonObject> rows(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject find(String table, String k, String v) {
        if (v.isEmpty()) return null;
        for (JsonObject o : rows(table)) if (v.equals(str(o, k))) return o;
        return null;
    }

    JsonObject need(String table, String id, String what) {
        JsonObject o = find(table, "id", id);
        if (o == null) throw new Fail(4, what + "不存在");
        return o;
    }

    void remove(String table, Predicate<JsonObject> p) {
        JsonArray a = db.getAsJsonArray(table);
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    JsonObject add(String table, String... kv) {
        JsonObject o = obj(kv);
        rows(table);
        db.getAsJsonArray(table).add(o);
        return o;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(from, k));
        return o;
    }

    static List<String> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).distinct().collect(Collectors.toList());
    }

    static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    String newId() { return String.valueOf(++nextId); }

    String newToken() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }

    static String mmss(int sec) { return String.format("%02d:%02d", sec / 60, sec % 60); }

    static int compareDesc(JsonObject a, JsonObject b, String k) { return Integer.compare(num(str(b, k), 0), num(str(a, k), 0)); }

    static Comparator<JsonObject> desc(String k) { return (a, b) -> compareDesc(a, b, k); }

    // ---------------------------------------------------------------- domain views

    List<JsonObject> videos(JsonObject course) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement ch : course.getAsJsonArray("chapters"))
            for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) l.add(v.getAsJsonObject());
        return l;
    }

    JsonObject courseOfVideo(String videoId) {
        for (JsonObject c : rows("courses")) for (JsonObject v : videos(c)) if (str(v, "id").equals(videoId)) return c;
        return null;
    }

    String gradeName(String gradeId) {
        for (JsonObject g : rows("grades"))
            for (JsonElement e : g.getAsJsonArray("list")) if (str(e.getAsJsonObject(), "id").equals(gradeId)) return str(e.getAsJsonObject(), "name");
        return "";
    }

    /** The fields of CourseBean, PublicCourseBean and OtherCourseBean. */
    JsonObject course(JsonObject c) {
        JsonObject o = pick(c, "id", "name", "image", "price", "play_number");
        JsonObject t = find("teachers", "id", str(c, "teacher_id"));
        o.addProperty("teacher_name", t == null ? "" : str(t, "name"));
        o.addProperty("teacher_avatar", t == null ? "" : str(t, "avatar"));
        o.addProperty("duration", videos(c).stream().mapToInt(v -> num(str(v, "sec"), 0)).sum() / 60 + "分钟");
        JsonObject cate = find("cates", "id", str(c, "cate_id"));
        o.addProperty("coursecate_name", cate == null ? "" : str(cate, "name"));
        o.addProperty("year_name", gradeName(str(c, "grade_id")));
        return o;
    }

    List<JsonObject> courses(List<JsonObject> l) { return l.stream().map(this::course).collect(Collectors.toList()); }

    List<JsonObject> byGrade(String gradeId, Predicate<JsonObject> p) {
        String g = gradeId.equals("0") ? "" : gradeId;
        return where("courses", c -> (g.isEmpty() || str(c, "grade_id").equals(g)) && p.test(c));
    }

    /** TeacherBean fields (plus content and if_focus for TeacherDetailBean). */
    JsonObject teacher(JsonObject t, JsonObject user) {
        JsonObject o = pick(t, "id", "name", "avatar", "sex", "content");
        List<JsonObject> cs = where("courses", c -> str(c, "teacher_id").equals(str(t, "id")));
        int fans = num(str(t, "fans"), 0) + where("follows", f -> str(f, "teacher_id").equals(str(t, "id"))).size();
        o.addProperty("play_number", String.valueOf(cs.stream().mapToInt(c -> num(str(c, "play_number"), 0)).sum()));
        o.addProperty("fans", String.valueOf(fans));
        o.addProperty("course_count", String.valueOf(cs.size()));
        JsonArray tags = new JsonArray();
        cs.stream().map(c -> str(c, "cate_id")).distinct().forEach(id -> tags.add(pick(find("cates", "id", id), "name")));
        o.add("coursecate_array", tags);
        o.addProperty("if_focus", user != null && following(user, str(t, "id")) ? "1" : "0");
        return o;
    }

    List<JsonObject> teachers(List<JsonObject> l) {
        return l.stream().map(t -> { JsonObject o = teacher(t, null); o.remove("content"); o.remove("if_focus"); return o; }).collect(Collectors.toList());
    }

    boolean following(JsonObject u, String teacherId) {
        return !where("follows", f -> str(f, "uid").equals(str(u, "id")) && str(f, "teacher_id").equals(teacherId)).isEmpty();
    }

    boolean bought(JsonObject u, String courseId) {
        return u != null && !where("orders", o -> str(o, "uid").equals(str(u, "id")) && str(o, "paystatus").equals("2")
                && ids(str(o, "courses")).contains(courseId)).isEmpty();
    }

    List<JsonObject> boughtCourses(JsonObject u) {
        return where("courses", c -> bought(u, str(c, "id")));
    }

    JsonObject play(JsonObject u, String videoId) {
        if (u == null) return null;
        for (JsonObject p : rows("plays")) if (str(p, "uid").equals(str(u, "id")) && str(p, "video_id").equals(videoId)) return p;
        return null;
    }

    JsonObject evaluation(JsonObject e) {
        JsonObject u = find("users", "id", str(e, "uid")), c = find("courses", "id", str(e, "course_id"));
        JsonObject o = obj("user_avatar", u == null ? "" : str(u, "avatar"), "user_name", u == null ? "" : str(u, "nickname"),
                "createtime", str(e, "createtime"), "message", str(e, "message"), "course_name", c == null ? "" : str(c, "name"));
        JsonArray tags = new JsonArray();
        for (String id : ids(str(e, "labels"))) { JsonObject l = find("labels", "id", id); if (l != null) tags.add(pick(l, "name")); }
        o.add("evaluatelabel_list", tags);
        return o;
    }

    List<JsonObject> evaluations(Predicate<JsonObject> p) {
        return where("evaluations", p).stream().sorted(Comparator.comparing((JsonObject e) -> str(e, "createtime")).reversed())
                .map(this::evaluation).collect(Collectors.toList());
    }

    // schools -> years -> classes -> heads, nested in the seed
    List<JsonObject> kids(List<JsonObject> parents, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : parents) for (JsonElement e : p.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> schools(String city) {
        String c = city.replace('-', '/');
        return where("schools", s -> str(s, "city").equals(c));
    }

    List<JsonObject> years(String schoolId) { return kids(where("schools", s -> str(s, "id").equals(schoolId)), "years"); }

    List<JsonObject> classes(String yearId) {
        return kids(kids(rows("schools"), "years").stream().filter(y -> str(y, "id").equals(yearId)).collect(Collectors.toList()), "classes");
    }

    List<JsonObject> heads(String classId) {
        return kids(kids(kids(rows("schools"), "years"), "classes").stream().filter(c -> str(c, "id").equals(classId)).collect(Collectors.toList()), "heads");
    }

    static List<JsonObject> idName(List<JsonObject> l) { return l.stream().map(o -> pick(o, "id", "name")).collect(Collectors.toList()); }

    static JsonObject byId(List<JsonObject> l, String id, String what) {
        for (JsonObject o : l) if (str(o, "id").equals(id)) return o;
        throw new Fail(4, "请选择" + what);
    }

    /** Checks city/school/grade/class(/head teacher) as a chain and stores them on the user. */
    void saveSchool(JsonObject u, Req q, String city, String classKey) {
        if (city.isEmpty()) throw new Fail(4, "请选择地区");
        JsonObject s = byId(schools(city), q.o("school_id"), "学校");
        JsonObject y = byId(years(str(s, "id")), q.o("year_id"), "年级");
        byId(classes(str(y, "id")), q.o(classKey), "班级");
        String head = q.o("teacherid");
        if (!head.isEmpty()) byId(heads(q.o(classKey)), head, "班主任");
        u.addProperty("city", city.replace('-', '/'));
        u.addProperty("school_id", str(s, "id"));
        u.addProperty("year_id", str(y, "id"));
        u.addProperty("classs_id", q.o(classKey));
        if (sent(q, "teacherid")) u.addProperty("teacherid", head);
        u.addProperty("search_class_id", str(y, "grade_id"));
        u.addProperty("search_class_name", gradeName(str(y, "grade_id")));
    }

    static boolean sent(Req q, String k) { return q.fields.containsKey(k); }

    // ---------------------------------------------------------------- login

    void checkCode(String phone, String code) {
        if (code.isEmpty()) throw new Fail(4, "请输入验证码");
        if (!code.equals(smsCodes.get(phone))) throw new Fail(4, "验证码错误");
        smsCodes.remove(phone);
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(4, "请输入正确手机号");
    }

    JsonObject login(JsonObject u) {
        if (str(u, "status").equals("0")) throw new Fail(2, "账号被禁用");
        u.addProperty("token", newToken());
        JsonObject o = pick(u, "id", "phone", "token", "search_class_name", "search_class_id");
        o.addProperty("type", str(u, "pwd").isEmpty() ? "1" : "0");
        return o;
    }

    JsonObject newUser(String phone, String nickname, String avatar) {
        return add("users", "id", newId(), "phone", phone, "pwd", "", "token", "", "status", "1", "nickname", nickname,
                "avatar", avatar, "sex", "1", "city", "", "school_id", "", "year_id", "", "classs_id", "", "teacherid", "",
                "chinese", "0", "math", "0", "english", "0", "search_class_id", "", "search_class_name", "", "sort", "");
    }

    Object otherLogin(Req q, String type) {
        String openid = q.s("openid", "openid");
        JsonObject link = find("thirds", "openid", openid);
        JsonObject u = link == null || !str(link, "type").equals(type) ? null : find("users", "id", str(link, "uid"));
        if (u == null) return obj("type", "2", "id", "", "phone", "", "token", "", "area", "0", "search_class_name", "",
                "search_class_id", "", "password", "");
        JsonObject o = login(u);
        o.addProperty("type", "1");
        o.addProperty("area", str(u, "school_id").isEmpty() ? "0" : "1");
        o.addProperty("password", str(u, "pwd").isEmpty() ? "0" : "1");
        return o;
    }

    Object bind(Req q, String type) {
        String openid = q.s("openid", "openid"), phone = q.s("phone", "手机号");
        checkPhone(phone);
        checkCode(phone, q.o("code"));
        if (find("thirds", "openid", openid) != null) throw new Fail(4, "该账号已绑定手机号");
        JsonObject u = find("users", "phone", phone);
        if (u == null) {
            String head = q.o("head_img");
            try { if (head.contains("%3A")) head = URLDecoder.decode(head, "UTF-8"); } catch (IOException ignored) { }
            u = newUser(phone, q.o("nickname"), head);
        }
        JsonObject o = login(u);
        add("thirds", "openid", openid, "type", type, "uid", str(u, "id"));
        return o;
    }

    // ---------------------------------------------------------------- pay

    Object pay(JsonObject u, List<String> courseIds, String type) {
        if (courseIds.isEmpty()) throw new Fail(4, "请选择商品");
        double sum = 0;
        for (String id : courseIds) {
            JsonObject c = need("courses", id, "课程");
            if (bought(u, id)) throw new Fail(203, "您已购买《" + str(c, "name") + "》");
            sum += Double.parseDouble(str(c, "price"));
        }
        JsonObject order = add("orders", "id", newId(), "order_id", now("yyyyMMddHHmmss") + nextId, "uid", str(u, "id"),
                "courses", String.join(",", courseIds), "paystatus", "1", "createtime", now("yyyy-MM-dd HH:mm"));
        return payFields(order, String.format(Locale.ROOT, "%.2f", sum), type);
    }

    /** WeChat prepay fields (type "1") or an Alipay order string (type "2") for an unpaid order. */
    Object payFields(JsonObject order, String price, String type) {
        String no = str(order, "order_id"), stamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (type.equals("1")) {
            // The sign is an uppercase MD5 of this JSON text, and the prepayid is built from the
            // order number; WeChat Pay issues prepay ids itself and checks a sign made over the
            // sorted key=value fields with the merchant key, so the WeChat SDK cannot complete a
            // payment with these fields.
            JsonObject w = obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + no,
                    "noncestr", Long.toHexString(random.nextLong()), "timestamp", stamp, "package", "Sign=WXPay");
            w.addProperty("sign", md5(w.toString()).toUpperCase());
            return w;
        }
        if (!type.equals("2")) throw new Fail(4, "请选择支付方式");
        // The order string is signed with an MD5 of its own text, and has no sign_type or version
        // and an unencoded biz_content; Alipay's app payment expects an RSA-signed, URL-encoded
        // order string, so the Alipay SDK cannot pay it.
        String s = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + stamp
                + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + price + "\",\"subject\":\"课程购买\"}";
        return s + "&sign=" + md5(s);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    String orderPrice(JsonObject o) {
        double sum = 0;
        for (String id : ids(str(o, "courses"))) { JsonObject c = find("courses", "id", id); if (c != null) sum += Double.parseDouble(str(c, "price")); }
        return String.format(Locale.ROOT, "%.2f", sum);
    }

    JsonObject order(JsonObject o) {
        JsonObject r = pick(o, "id", "order_id", "paystatus", "createtime");
        r.addProperty("price", orderPrice(o));
        JsonArray list = new JsonArray();
        for (String id : ids(str(o, "courses"))) { JsonObject c = find("courses", "id", id); if (c != null) list.add(pick(c, "name", "price")); }
        r.add("order_list", list);
        return r;
    }

    JsonObject myOrder(JsonObject u, String id) {
        JsonObject o = find("orders", "id", id);
        if (o == null || !str(o, "uid").equals(str(u, "id"))) throw new Fail(4, "订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Api api) { routes.put(path.toLowerCase(), api); }

    private void routes() {
        // login and registration
        on("api/Login/sendcode", q -> {
            String phone = q.s("phone", "手机号");
            checkPhone(phone);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            // The code goes by SMS to the phone alone, never back in the reply.
            return new Ok("验证码已发送", "");
        });
        on("api/Login/index", q -> {
            JsonObject u = find("users", "phone", q.s("phone", "手机号"));
            if (u == null) throw new Fail(4, "该手机号未注册");
            if (str(u, "pwd").isEmpty() || !str(u, "pwd").equals(q.s("pwd", "密码"))) throw new Fail(4, "密码错误");
            return new Ok("登录成功", login(u));
        });
        on("api/Login/indexcode", q -> {
            String phone = q.s("phone", "手机号");
            checkPhone(phone);
            checkCode(phone, q.o("code"));
            JsonObject u = find("users", "phone", phone);
            return new Ok("登录成功", login(u != null ? u : newUser(phone, "用户" + phone.substring(7), "")));
        });
        on("api/Login/forget", q -> {
            String phone = q.s("phone", "手机号");
            JsonObject u = find("users", "phone", phone);
            if (u == null) throw new Fail(4, "该手机号未注册");
            checkCode(phone, q.o("code"));
            String pwd = q.s("pwd", "新密码");
            if (!pwd.equals(q.o("repwd"))) throw new Fail(4, "两次输入密码不一致");
            u.addProperty("pwd", pwd);
            return new Ok("修改成功", "");
        });
        on("api/Login/indexpwdschool", q -> idName(schools(q.s("city", "地区"))));
        on("api/Login/indexpwdgrade", q -> idName(years(q.o("school_id"))));
        on("api/Login/indexpwdclass", q -> idName(classes(q.o("year_id"))));
        on("api/Login/indexpwdteacher", q -> idName(heads(q.o("class_id"))));
        on("api/Login/indexpwdactive", q -> {
            JsonObject u = q.user("id");
            String pwd = q.s("pwd", "密码");
            if (!pwd.equals(q.o("repwd"))) throw new Fail(4, "两次输入密码不一致");
            saveSchool(u, q, q.o("city"), "class_id");
            u.addProperty("pwd", pwd);
            return new Ok("注册成功", "");
        });
        on("api/login/indexactive", q -> {
            saveSchool(q.user("id"), q, q.o("city"), "class_id");
            return new Ok("保存成功", "");
        });
        on("api/Login/wxlogin", q -> otherLogin(q, "1"));
        on("api/Login/qqlogin", q -> otherLogin(q, "2"));
        on("api/Login/wxbang", q -> bind(q, "1"));
        on("api/Login/qqbang", q -> bind(q, "2"));
        on("api/login/shensu", q -> {
            String phone = q.s("phone", "手机号");
            checkPhone(phone);
            add("appeals", "content", q.o("content"), "phone", phone, "imei", q.o("imei"), "createtime", now("yyyy-MM-dd HH:mm"));
            return new Ok("申诉已提交", "");
        });
        on("api/login/ordertime", q -> db.get("ordertime").getAsString());
        on("api/login/version", q -> db.getAsJsonObject("version"));
        on("api/login/help_list", q -> rows("helps"));
        on("api/recommended/payagreement", q -> db.get("agreement").getAsString());

        // home
        on("api/recommended/coursecate_list", q -> {
            JsonObject u = q.userOpt("uid");
            List<JsonObject> tabs = new ArrayList<>(Arrays.asList(obj("id", "-2", "name", "订阅"), obj("id", "-1", "name", "推荐")));
            Set<String> order = new LinkedHashSet<>(ids(u == null ? "" : str(u, "sort")));
            for (JsonObject c : rows("cates")) order.add(str(c, "id"));
            for (String id : order) { JsonObject c = find("cates", "id", id); if (c != null) tabs.add(pick(c, "id", "name")); }
            return tabs;
        });
        on("api/recommended/edit_user_course", q -> {
            JsonObject u = q.user();
            List<String> l = ids(q.o("sorting")).stream().filter(id -> !id.startsWith("-")).collect(Collectors.toList());
            for (String id : l) need("cates", id, "分类");
            u.addProperty("sort", String.join(",", l));
            return new Ok("保存成功", "");
        });
        on("api/recommended/index", q -> {
            JsonObject u = q.userOpt("uid");
            String cate = q.s("coursecate_id", "分类"), grade = q.o("grade_id");
            if (cate.equals("-2")) return q.page(u == null ? new ArrayList<>() : teachers(where("teachers", t -> following(u, str(t, "id")))));
            if (cate.equals("-1")) {
                JsonObject r = new JsonObject();
                r.add("banner_list", db.get("banners"));
                r.add("jingpin_course_list", gson.toJsonTree(courses(byGrade(grade, c -> str(c, "kind").equals("1")).stream()
                        .sorted(desc("play_number")).limit(4).collect(Collectors.toList()))));
                r.add("public_course_list", gson.toJsonTree(courses(byGrade(grade, c -> str(c, "kind").equals("2")).stream()
                        .sorted(desc("play_number")).limit(4).collect(Collectors.toList()))));
                Set<String> ts = byGrade(grade, c -> true).stream().map(c -> str(c, "teacher_id")).collect(Collectors.toSet());
                r.add("teacher_list", gson.toJsonTree(teachers(where("teachers", t -> ts.contains(str(t, "id")))).stream()
                        .sorted(desc("play_number")).limit(3).collect(Collectors.toList())));
                return r;
            }
            return q.page(courses(byGrade(grade, c -> str(c, "cate_id").equals(cate)).stream()
                    .sorted(Comparator.comparing((JsonObject c) -> str(c, "createtime")).reversed()).collect(Collectors.toList())));
        });
        on("api/recommended/ranking_teacher_list", q -> q.page(teachers(rows("teachers")).stream().sorted(desc("play_number")).collect(Collectors.toList())));
        on("api/recommended/top_teacher_list", q -> q.page(teachers(where("teachers", t -> str(t, "top").equals("1")))
                .stream().sorted(desc("fans")).collect(Collectors.toList())));
        on("api/recommended/public_course_list", q -> q.page(courses(byGrade(q.o("grade_id"), c -> str(c, "kind").equals("2")))
                .stream().sorted(desc("play_number")).collect(Collectors.toList())));
        on("api/recommended/jingpin_course_list", q -> q.page(courses(byGrade(q.o("grade_id"), c -> str(c, "kind").equals("1")))
                .stream().sorted(desc("play_number")).collect(Collectors.toList())));
        on("api/recommended/class_list", q -> rows("grades"));
        on("api/my/search_id", q -> {
            JsonObject u = q.user();
            String id = q.s("search_class_id", "年级"), name = gradeName(id);
            if (name.isEmpty()) throw new Fail(4, "年级不存在");
            u.addProperty("search_class_id", id);
            u.addProperty("search_class_name", name);
            return new Ok("保存成功", "");
        });
        on("api/recommended/search", q -> {
            String word = q.o("search"), cate = q.o("coursecate_id"), type = q.o("type");
            List<JsonObject> l = where("courses", c -> (cate.isEmpty() || str(c, "cate_id").equals(cate))
                    && (str(c, "name").contains(word) || str(find("teachers", "id", str(c, "teacher_id")), "name").contains(word)));
            Comparator<JsonObject> by = type.equals("2") ? Comparator.comparingInt((JsonObject c) -> -where("evaluations",
                    e -> str(e, "course_id").equals(str(c, "id"))).size())
                    : type.equals("3") ? Comparator.comparing((JsonObject c) -> str(c, "createtime")).reversed() : desc("play_number");
            return q.page(courses(l.stream().sorted(by).collect(Collectors.toList())));
        });
        on("api/recommended/tearch_detail", q -> teacher(need("teachers", q.o("teacher_id"), "老师"), q.userOpt("uid")));
        on("api/recommended/teacher_course", q -> courses(where("courses", c -> str(c, "teacher_id").equals(q.o("teacher_id")))));
        on("api/recommended/teacher_evaluation", q -> evaluations(e -> str(find("courses", "id", str(e, "course_id")), "teacher_id").equals(q.o("teacher_id"))));
        on("api/recommended/focus", q -> {
            JsonObject u = q.user();
            String tid = str(need("teachers", q.o("teacher_id"), "老师"), "id");
            if (q.o("type").equals("2")) {
                remove("follows", f -> str(f, "uid").equals(str(u, "id")) && str(f, "teacher_id").equals(tid));
                return new Ok("已取消关注", "");
            }
            if (!following(u, tid)) add("follows", "uid", str(u, "id"), "teacher_id", tid);
            return new Ok("关注成功", "");
        });

        // course
        on("api/recommended/course_detail", q -> {
            JsonObject u = q.userOpt("uid"), c = need("courses", q.o("course_id"), "课程");
            String id = str(c, "id");
            JsonObject r = course(c);
            r.add("original_price", c.get("original_price"));
            r.add("content", c.get("content"));
            r.add("teacher_id", c.get("teacher_id"));
            JsonObject t = find("teachers", "id", str(c, "teacher_id"));
            // The app shows this in a plain TextView: text only, without the HTML the teacher page renders.
            r.addProperty("teacher_content", t == null ? "" : str(t, "content").replaceAll("<[^>]*>", ""));
            boolean has = bought(u, id);
            r.addProperty("if_order", has ? "1" : "0");
            r.addProperty("if_myollection", u != null && userHasRow("collections", u, "course_id", id) ? "1" : "0");
            r.addProperty("if_evaluate", u != null && userHasRow("evaluations", u, "course_id", id) ? "1" : "0");
            String paid = where("orders", o -> u != null && str(o, "uid").equals(str(u, "id")) && str(o, "paystatus").equals("2")
                    && ids(str(o, "courses")).contains(id)).stream().map(o -> str(o, "createtime")).min(String::compareTo).orElse("");
            r.addProperty("validitytime", paid.isEmpty() ? "" : validUntil(paid));
            List<JsonObject> vs = videos(c);
            JsonObject last = vs.stream().map(v -> play(u, str(v, "id"))).filter(p -> p != null)
                    .max(Comparator.comparing((JsonObject p) -> str(p, "time"))).orElse(null);
            JsonObject v = last == null ? (vs.isEmpty() ? null : vs.get(0)) : vs.stream().filter(x -> str(x, "id").equals(str(last, "video_id"))).findFirst().get();
            int pos = last == null ? 0 : num(str(last, "lastminute"), 0);
            r.addProperty("if_guankan", last == null ? "" : "1");
            r.addProperty("time_length", last == null ? "" : mmss(pos));
            r.addProperty("lastminute", String.valueOf(pos));
            r.addProperty("coursevideo_id", v == null ? "" : str(v, "id"));
            r.addProperty("coursevideo_name", v == null ? "" : str(v, "name"));
            r.addProperty("videofile", v == null || !(has || str(v, "free").equals("1")) ? "" : "/files/lesson.mp4");
            return r;
        });
        on("api/recommended/course_chapter", q -> {
            JsonObject u = q.userOpt("uid"), c = need("courses", q.o("course_id"), "课程");
            boolean has = bought(u, str(c, "id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                JsonObject s = pick(ch.getAsJsonObject(), "name");
                JsonArray vl = new JsonArray();
                for (JsonElement e : ch.getAsJsonObject().getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject(), p = play(u, str(v, "id"));
                    vl.add(obj("id", str(v, "id"), "name", str(v, "name"), "duration", mmss(num(str(v, "sec"), 0)),
                            "videofile", has || str(v, "free").equals("1") ? "/files/lesson.mp4" : "",
                            "watch", p == null ? "0" : "1", "lastminute", p == null ? "0" : str(p, "lastminute")));
                }
                s.add("video_list", vl);
                l.add(s);
            }
            return l;
        });
        on("api/recommended/course_evaluation", q -> q.page(evaluations(e -> str(e, "course_id").equals(q.o("course_id")))));
        on("api/recommended/evaluatelabel", q -> rows("labels"));
        on("api/recommended/evaluate", q -> {
            JsonObject u = q.user(), c = need("courses", q.o("course_id"), "课程");
            if (!bought(u, str(c, "id"))) throw new Fail(4, "您尚未购买该课程");
            if (userHasRow("evaluations", u, "course_id", str(c, "id"))) throw new Fail(4, "您已评论过");
            List<String> labels = ids(q.o("evaluatelabel_id"));
            for (String id : labels) need("labels", id, "标签");
            if (q.o("message").isEmpty() && labels.isEmpty()) throw new Fail(4, "请输入或选择评论");
            add("evaluations", "uid", str(u, "id"), "course_id", str(c, "id"), "message", q.o("message"),
                    "labels", String.join(",", labels), "createtime", now("yyyy-MM-dd HH:mm"));
            return new Ok("评价成功", "");
        });
        on("api/recommended/collection", q -> {
            JsonObject u = q.user();
            String id = str(need("courses", q.o("course_id"), "课程"), "id");
            if (q.o("type").equals("2")) {
                remove("collections", c -> str(c, "uid").equals(str(u, "id")) && str(c, "course_id").equals(id));
                return new Ok("已取消收藏", "");
            }
            if (!userHasRow("collections", u, "course_id", id)) add("collections", "uid", str(u, "id"), "course_id", id);
            return new Ok("收藏成功", "");
        });
        on("api/shopcar/add", q -> {
            JsonObject u = q.user();
            String id = str(need("courses", q.o("course_id"), "课程"), "id");
            if (bought(u, id)) throw new Fail(4, "您已购买该课程");
            if (userHasRow("carts", u, "course_id", id)) throw new Fail(4, "该课程已在购物车中");
            add("carts", "uid", str(u, "id"), "course_id", id);
            return new Ok("加入成功", "");
        });
        on("api/recommended/play", q -> {
            JsonObject u = q.user();
            String vid = q.s("coursevideo_id", "视频");
            JsonObject c = courseOfVideo(vid);
            if (c == null) throw new Fail(4, "视频不存在");
            JsonObject v = videos(c).stream().filter(x -> str(x, "id").equals(vid)).findFirst().get();
            if (!bought(u, str(c, "id")) && !str(v, "free").equals("1")) throw new Fail(4, "请购买课程后观看");
            int pos = Math.max(0, Math.min(num(q.o("lastminute"), 0), num(str(v, "sec"), 0))), watched = Math.max(0, num(q.o("watch_time"), 0));
            JsonObject p = play(u, vid);
            if (p == null) p = add("plays", "uid", str(u, "id"), "video_id", vid, "seconds", "0");
            p.addProperty("lastminute", String.valueOf(pos));
            p.addProperty("seconds", String.valueOf(num(str(p, "seconds"), 0) + watched));
            p.addProperty("time", now("yyyy-MM-dd HH:mm"));
            add("playlog", "uid", str(u, "id"), "video_id", vid, "seconds", String.valueOf(watched), "day", now("yyyy-MM-dd"));
            c.addProperty("play_number", String.valueOf(num(str(c, "play_number"), 0) + 1));
            return new Ok("记录成功", "");
        });
        on("api/pay/immediately", q -> pay(q.user(), ids(q.o("course_id")), q.o("type")));
        on("api/pay/car_pay", q -> pay(q.user(), ids(q.o("course_id")), q.o("type")));
        on("api/pay/order_zhifu", q -> {
            JsonObject o = myOrder(q.user(), q.o("id"));
            if (str(o, "paystatus").equals("2")) throw new Fail(203, "该订单已支付");
            return payFields(o, orderPrice(o), q.o("type"));
        });

        // myself
        on("api/my/index", q -> {
            JsonObject u = q.user(), r = pick(u, "avatar", "nickname", "phone", "sex");
            String uid = str(u, "id");
            r.addProperty("year_name", str(u, "search_class_name"));
            r.addProperty("shopcar_count", String.valueOf(where("carts", c -> str(c, "uid").equals(uid)).size()));
            r.addProperty("message_count", String.valueOf(where("messages", m -> str(m, "uid").equals(uid) && str(m, "if_read").equals("0")).size()));
            r.addProperty("myfollow_count", String.valueOf(where("follows", c -> str(c, "uid").equals(uid)).size()));
            r.addProperty("myollection_count", String.valueOf(where("collections", c -> str(c, "uid").equals(uid)).size()));
            return r;
        });
        on("api/shopcar/index", q -> {
            JsonObject u = q.user();
            return courses(where("carts", c -> str(c, "uid").equals(str(u, "id"))).stream()
                    .map(c -> find("courses", "id", str(c, "course_id"))).filter(c -> c != null).collect(Collectors.toList()));
        });
        on("api/shopcar/delete_shopcar", q -> {
            JsonObject u = q.user();
            List<String> l = ids(q.o("course_id"));
            if (l.isEmpty()) throw new Fail(4, "请选择删除的商品");
            remove("carts", c -> str(c, "uid").equals(str(u, "id")) && l.contains(str(c, "course_id")));
            return new Ok("删除成功", "");
        });
        on("api/my/my", q -> {
            JsonObject u = q.user(), r = pick(u, "avatar", "nickname", "sex", "city", "chinese", "math", "english", "school_id", "year_id", "classs_id");
            JsonObject s = find("schools", "id", str(u, "school_id"));
            JsonObject y = years(str(u, "school_id")).stream().filter(x -> str(x, "id").equals(str(u, "year_id"))).findFirst().orElse(null);
            JsonObject c = classes(str(u, "year_id")).stream().filter(x -> str(x, "id").equals(str(u, "classs_id"))).findFirst().orElse(null);
            r.addProperty("school_name", s == null ? "" : str(s, "name"));
            r.addProperty("year_name", y == null ? "" : str(y, "name"));
            r.addProperty("classs_name", c == null ? "" : str(c, "name"));
            return r;
        });
        on("api/my/school_year_class", q -> {
            String id = q.o("id"), type = q.o("type");
            return idName(type.equals("1") ? schools(id) : type.equals("2") ? years(id) : classes(id));
        });
        on("api/my/save_my", q -> {
            JsonObject u = q.user();
            saveSchool(u, q, q.o("city"), "class_id");
            String avatar = q.fields.getOrDefault("avatar", "").replaceAll("\\s", "");
            if (!avatar.isEmpty() && !avatar.equals("null")) {
                String name = "up/" + newId() + ".jpg";
                try { uploads.put(name, Base64.getDecoder().decode(avatar)); } catch (IllegalArgumentException e) { throw new Fail(4, "头像格式错误"); }
                u.addProperty("avatar", "/files/" + name);
            }
            u.addProperty("nickname", q.o("nickname"));
            u.addProperty("sex", q.o("sex").equals("2") ? "2" : "1");
            for (String k : new String[]{"chinese", "math", "english"}) u.addProperty(k, String.valueOf(Math.max(0, Math.min(150, num(q.o(k), 0)))));
            return new Ok("保存成功", "");
        });
        on("api/my/my_order", q -> {
            JsonObject u = q.user();
            String type = q.o("type");
            return q.page(where("orders", o -> str(o, "uid").equals(str(u, "id")) && (type.equals("1") || type.equals("2") ? str(o, "paystatus").equals(type) : true))
                    .stream().sorted(Comparator.comparing((JsonObject o) -> str(o, "createtime")).reversed()).map(this::order).collect(Collectors.toList()));
        });
        on("api/my/order_detail", q -> order(myOrder(q.user(), q.o("id"))));
        on("api/my/my_collection", q -> {
            JsonObject u = q.user();
            return q.page(courses(where("collections", c -> str(c, "uid").equals(str(u, "id"))).stream()
                    .map(c -> find("courses", "id", str(c, "course_id"))).filter(c -> c != null).collect(Collectors.toList())));
        });
        on("api/my/my_course", q -> q.page(courses(boughtCourses(q.user()))));
        on("api/my/my_focus", q -> {
            JsonObject u = q.user();
            return q.page(teachers(where("teachers", t -> following(u, str(t, "id")))));
        });
        on("api/my/my_teacher", q -> {
            JsonObject u = q.user();
            Set<String> ts = new LinkedHashSet<>();
            for (JsonObject c : studied(u)) ts.add(str(c, "teacher_id"));
            for (JsonObject c : boughtCourses(u)) ts.add(str(c, "teacher_id"));
            return q.page(teachers(where("teachers", t -> ts.contains(str(t, "id")))));
        });
        on("api/my/my_study", q -> {
            JsonObject u = q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : studied(u)) {
                JsonObject r = course(c), o = pick(r, "id", "name", "image", "coursecate_name", "duration");
                List<JsonObject> vs = videos(c), ps = vs.stream().map(v -> play(u, str(v, "id"))).filter(p -> p != null).collect(Collectors.toList());
                o.addProperty("study_time", ps.stream().map(p -> str(p, "time")).max(String::compareTo).orElse(""));
                o.addProperty("study_percentage", String.valueOf(vs.isEmpty() ? 0 : ps.size() * 100 / vs.size()));
                l.add(o);
            }
            l.sort(Comparator.comparing((JsonObject o) -> str(o, "study_time")).reversed());
            return q.page(l);
        });
        on("api/my/study_statistical", q -> {
            JsonObject u = q.user(), r = pick(u, "nickname", "avatar");
            String uid = str(u, "id"), today = now("yyyy-MM-dd");
            List<JsonObject> ps = where("plays", p -> str(p, "uid").equals(uid));
            List<JsonObject> day = where("playlog", p -> str(p, "uid").equals(uid) && str(p, "day").equals(today));
            r.addProperty("zong_time_data", String.valueOf(ps.stream().mapToInt(p -> num(str(p, "seconds"), 0)).sum() / 60));
            r.addProperty("zong_c_data", String.valueOf(ps.size()));
            r.addProperty("day_data", String.valueOf(day.stream().mapToInt(p -> num(str(p, "seconds"), 0)).sum() / 60));
            r.addProperty("day_c_data", String.valueOf(day.stream().map(p -> str(p, "video_id")).distinct().count()));
            return r;
        });
        on("api/my/message_list", q -> {
            JsonObject u = q.user();
            return q.page(where("messages", m -> str(m, "uid").equals(str(u, "id"))).stream()
                    .sorted(Comparator.comparing((JsonObject m) -> str(m, "createtime")).reversed())
                    .map(m -> pick(m, "id", "type", "if_read", "title", "createtime")).collect(Collectors.toList()));
        });
        on("api/my/message_detail", q -> {
            JsonObject m = myMessage(q.user(), q.o("msgjson_id"));
            m.addProperty("if_read", "1");
            return pick(m, "content", "createtime");
        });
        on("api/my/all_yidu", q -> {
            JsonObject u = q.user();
            for (String id : ids(q.o("msgjson_id"))) myMessage(u, id).addProperty("if_read", "1");
            return new Ok("设置成功", "");
        });
        on("api/my/delete_message", q -> {
            JsonObject m = myMessage(q.user(), q.o("msgjson_id"));
            remove("messages", x -> x == m);
            return new Ok("删除成功", "");
        });
        on("api/my/feedback", q -> {
            JsonObject u = q.user();
            add("feedbacks", "uid", str(u, "id"), "content", q.s("content", "反馈内容"), "createtime", now("yyyy-MM-dd HH:mm"));
            return new Ok("提交成功，感谢您的反馈", "");
        });
        on("api/login/yanzheng_phone", q -> {
            JsonObject u = q.user();
            if (!q.o("phone").equals(str(u, "phone"))) throw new Fail(4, "请输入正确的手机号码");
            checkCode(q.o("phone"), q.o("code"));
            u.addProperty("phone_checked", "1");
            return new Ok("验证成功", "");
        });
        on("api/Login/editphone", q -> {
            JsonObject u = q.user();
            String phone = q.s("phone", "新手机号");
            if (!str(u, "phone_checked").equals("1")) throw new Fail(4, "请先验证原手机号");
            checkPhone(phone);
            JsonObject other = find("users", "phone", phone);
            if (other != null && other != u) throw new Fail(4, "该手机号已被注册");
            checkCode(phone, q.o("code"));
            u.addProperty("phone", phone);
            u.remove("phone_checked");
            return new Ok("修改成功", "");
        });
        on("api/login/addpwd", q -> {
            JsonObject u = q.user();
            if (!str(u, "pwd").isEmpty()) throw new Fail(4, "已设置过密码");
            u.addProperty("pwd", q.s("pwd", "密码"));
            return new Ok("设置成功", "");
        });
        on("api/Login/editpwd", q -> {
            JsonObject u = q.user();
            if (!str(u, "pwd").equals(q.s("oldpwd", "原密码"))) throw new Fail(4, "原密码错误");
            String pwd = q.s("pwd", "新密码");
            if (!pwd.equals(q.o("repwd"))) throw new Fail(4, "两次输入密码不一致");
            u.addProperty("pwd", pwd);
            return new Ok("修改成功", "");
        });
    }

    boolean userHasRow(String table, JsonObject u, String k, String v) {
        return !where(table, o -> str(o, "uid").equals(str(u, "id")) && str(o, k).equals(v)).isEmpty();
    }

    String validUntil(String paid) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.format(new Date(f.parse(paid).getTime() + num(db.get("ordertime").getAsString(), 365) * 24L * 3600 * 1000));
        } catch (Exception e) { return ""; }
    }

    List<JsonObject> studied(JsonObject u) {
        Set<String> vids = where("plays", p -> str(p, "uid").equals(str(u, "id"))).stream().map(p -> str(p, "video_id")).collect(Collectors.toSet());
        return where("courses", c -> videos(c).stream().anyMatch(v -> vids.contains(str(v, "id"))));
    }

    JsonObject myMessage(JsonObject u, String id) {
        JsonObject m = find("messages", "id", id);
        if (m == null || !str(m, "uid").equals(str(u, "id"))) throw new Fail(4, "消息不存在");
        return m;
    }
}
