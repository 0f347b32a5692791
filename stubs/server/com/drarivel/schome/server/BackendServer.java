/*
 * Stands in for the app's own backend server (the host behind SchomeApi.BASE_URL): a small HTTP server
 * on 127.0.0.1 that answers every path SchomeApi calls, keeps its state in memory, starts from
 * /seed.json, and prints verify codes to its log in place of the SMS gateway. Compiled with the tests only.
 */
package com.drarivel.schome.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {

    /** StatusCode values: success, common info unchanged, failure, not logged in. */
    public static final int OK = 200, UNCHANGED = 100, FAIL = 400, NO_LOGIN = 401;
    private static final long CODE_MILLIS = 30 * 60 * 1000L;
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> lists = new HashMap<String, List<JsonObject>>();
    private final Map<Long, String> classPaths = new HashMap<Long, String>();
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private final Map<String, String[]> codes = new HashMap<String, String[]>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Integer> issued = new HashMap<String, Integer>();
    private String version;

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        for (String k : new String[] { "users", "schools", "teachers", "orders", "evaluations", "tasks", "responses",
                "coupons", "activities", "news", "articles", "messages", "collects" }) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            seed.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
            lists.put(k, l);
        }
        walkClasses(common("TeachClassList"), "", 0, 1);
        version = s(seed.getAsJsonObject("version"), "Version");
        // The update download served here is a few fixed text bytes, not an installable Android
        // package, so an update fetched from this server cannot be installed.
        files.put(s(seed.getAsJsonObject("version"), "DownLoadUrl"), "stand-in apk".getBytes(UTF8)); // the update's download
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
            }
        });
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("backend replacement at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    public synchronized void setVersion(String v) {
        version = v;
    }

    // transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
        Map<String, String> p = new HashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        if (path.equals("api/common/alipaynoftify")) {
            send(ex, 200, "text/plain", (alipayNotify(p) ? "success" : "fail").getBytes(UTF8));
        } else if (path.startsWith("api/")) {
            JsonObject r = api(path.substring(4), p);
            System.out.println("[server] " + path + " " + r.get("StatusCode") + " " + r.get("Message"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(UTF8));
        } else if (path.startsWith("info/")) {
            String html = page(path.substring(5), p);
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "" : html).getBytes(UTF8));
        } else {
            byte[] file = files.get(path);
            send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "audio/amr", file == null ? new byte[0] : file);
        }
    }

    private static void parse(String q, Map<String, String> p) {
        for (String kv : q == null || q.isEmpty() ? new String[0] : q.split("&")) {
            int i = kv.indexOf('=');
            p.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    // envelope and small helpers

    private JsonObject reply(int code, String msg, JsonElement single, List<JsonObject> list, int pages) {
        JsonObject data = put(new JsonObject(), "ListData", new JsonArray(), "PageInfo", put(new JsonObject(), "TotalPage", pages));
        if (single != null) {
            data.add("SingleData", single);
        }
        for (JsonObject o : list == null ? new ArrayList<JsonObject>() : list) {
            data.getAsJsonArray("ListData").add(o);
        }
        return put(new JsonObject(), "StatusCode", code, "Message", msg, "CheckSum", "", "DataInfo", data);
    }

    private JsonObject ok(String msg, Object single) {
        return reply(OK, msg, single == null ? null : put(new JsonObject(), "v", single).get("v"), null, 0);
    }

    private JsonObject fail(String msg) {
        return reply(FAIL, msg, null, null, 0);
    }

    private JsonObject all(List<JsonObject> l) {
        return reply(OK, "获取成功", null, l, l.isEmpty() ? 0 : 1);
    }

    private JsonObject page(List<JsonObject> l, Map<String, String> p) {
        int size = pi(p, "PageSize") > 0 ? pi(p, "PageSize") : 10, from = Math.min(l.size(), (Math.max(1, pi(p, "PageIndex")) - 1) * size);
        return reply(OK, "获取成功", null, l.subList(from, Math.min(l.size(), from + size)), (l.size() + size - 1) / size);
    }

    /** Sets key/value pairs (String, Number, Boolean or JsonElement values) on o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from != null && from.has(k)) {
                to.add(k, from.get(k));
            }
        }
        return to;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    private static String ps(Map<String, String> p, String k) {
        return p.containsKey(k) ? p.get(k) : "";
    }

    private static double pd(Map<String, String> p, String k) {
        return num(ps(p, k));
    }

    private static int pi(Map<String, String> p, String k) {
        return (int) pd(p, k);
    }

    /** A value the app encoded once more before sending. */
    private static String dd(Map<String, String> p, String k) {
        return decode(ps(p, k)).trim();
    }

    private List<JsonObject> where(String list, Predicate<JsonObject> f) {
        return lists.get(list).stream().filter(f).collect(Collectors.toList());
    }

    private static List<JsonObject> map(List<JsonObject> from, Function<JsonObject, JsonObject> f) {
        return from.stream().map(f).collect(Collectors.toList());
    }

    private JsonObject find(String list, String key, String value) {
        List<JsonObject> l = where(list, o -> !value.isEmpty() && s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    /** A new id, above every id the list holds or held. */
    private int next(String list, String key) {
        int max = issued.containsKey(list) ? issued.get(list) : 0;
        for (JsonObject o : lists.get(list)) {
            max = Math.max(max, i(o, key));
        }
        issued.put(list, max + 1);
        return max + 1;
    }

    private JsonArray common(String key) {
        return seed.getAsJsonObject("common").getAsJsonArray(key);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static String iso() {
        return now("yyyy-MM-dd'T'HH:mm:ss");
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String md5(String text) {
        try {
            return String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void walkClasses(JsonArray nodes, String path, long parent, int level) {
        int sort = 1;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            String p = path.isEmpty() ? s(n, "TeachClassName") : path + "|" + s(n, "TeachClassName");
            put(n, "ParentId", parent, "Level", level, "SortNum", sort++, "Status", 1);
            classPaths.put(n.get("Id").getAsLong(), p);
            walkClasses(n.getAsJsonArray("Children"), p, n.get("Id").getAsLong(), level + 1);
        }
    }

    private String classPath(JsonObject o) {
        String p = classPaths.get((long) d(o, "SubjectId"));
        return p == null ? "" : p;
    }

    private static JsonObject byId(JsonArray a, int id) {
        return a.asList().stream().map(JsonElement::getAsJsonObject).filter(o -> i(o, "Id") == id).findFirst().orElse(null);
    }

    // accounts

    private JsonObject me(Map<String, String> p) {
        Integer id = sessions.get(ps(p, "Sid"));
        return id == null ? null : find("users", "Id", String.valueOf(id));
    }

    private JsonObject login(String msg, JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, i(u, "Id"));
        return ok(msg, userOut(u, sid));
    }

    private JsonObject userOut(JsonObject u, String sid) {
        JsonObject o = put(new JsonObject(), "Sid", sid);
        copy(u, o, "Id", "Account", "Mobile", "Name", "NikName", "HeadImgurl", "City", "Sex", "RecommendAccount",
                "IsFirstPwd", "IsFirstPayPwd", "LoginType");
        return o;
    }

    private JsonObject newUser(String phone, String password, int loginType) {
        JsonObject u = put(new JsonObject(), "Id", next("users", "Id"), "Account", phone, "Mobile", phone, "Password", password,
                "PayPassword", "", "Name", "", "NikName", "", "HeadImgurl", "", "City", "", "Sex", 0, "RecommendAccount", "",
                "IsFirstPwd", loginType == 1 ? 0 : 1, "IsFirstPayPwd", 1, "LoginType", loginType);
        lists.get("users").add(u);
        return u;
    }

    private boolean codeMatches(String phone, String code) {
        String[] c = codes.get(phone);
        return c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < CODE_MILLIS;
    }

    private String memberName(JsonObject u) {
        return !s(u, "Name").isEmpty() ? s(u, "Name") : !s(u, "NikName").isEmpty() ? s(u, "NikName") : s(u, "Mobile");
    }

    // teachers and schools

    private double distance(JsonObject o, Map<String, String> p) {
        double lat = pd(p, "Lat"), lng = pd(p, "Lng");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0)) {
            return 0;
        }
        double dLat = Math.toRadians(d(o, "Lat") - lat), dLng = Math.toRadians(d(o, "Lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(d(o, "Lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return round2(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static List<JsonObject> courses(JsonObject t) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        t.getAsJsonArray("CourseList").forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** The teacher and the course of a course id, or null. */
    private JsonObject[] course(long id) {
        for (JsonObject t : lists.get("teachers")) {
            for (JsonObject c : courses(t)) {
                if ((long) d(c, "Id") == id) {
                    return new JsonObject[] { t, c };
                }
            }
        }
        return null;
    }

    private List<JsonObject> paidOrders(String key, String value) {
        return where("orders", o -> s(o, key).equals(value) && i(o, "PayStatus") == 1);
    }

    private List<JsonObject> evaluationsOf(String teacherCode, String parentId) {
        List<JsonObject> l = where("evaluations", e -> s(e, "TeacherCode").equals(teacherCode)
                && (parentId == null || s(e, "ParentId").equals(parentId)));
        l.sort((a, b) -> s(b, "EvaluationDatetime").compareTo(s(a, "EvaluationDatetime")));
        return l;
    }

    private int evaluationType(JsonObject e) {
        JsonArray ids = e.getAsJsonArray("LabelIds");
        JsonObject first = ids.size() == 0 ? null : byId(common("LabelList"), ids.get(0).getAsInt());
        return first == null ? 1 : i(first, "Type");
    }

    private int goodRate(JsonObject t) {
        List<JsonObject> evals = evaluationsOf(s(t, "TeacherCode"), null);
        int good = where("evaluations", e -> evals.contains(e) && evaluationType(e) == 1).size();
        return evals.isEmpty() ? i(t, "GoodRate") : Math.round(100f * good / evals.size());
    }

    private int collectId(JsonObject me, int type, String code) {
        List<JsonObject> l = where("collects", c -> me != null && s(c, "Owner").equals(s(me, "Id"))
                && i(c, "CollectType") == type && s(c, "Code").equals(code));
        return l.isEmpty() ? 0 : i(l.get(0), "CollectId");
    }

    private JsonObject teacherOut(JsonObject t, Map<String, String> p) {
        JsonObject school = find("schools", "TrainSchoolCode", s(t, "TrainSchoolCode")), type = byId(common("TeachType"), i(t, "TeacherType"));
        double low = 0;
        for (JsonObject c : courses(t)) {
            low = low == 0 ? d(c, "Price") : Math.min(low, d(c, "Price"));
        }
        int orders = paidOrders("TeacherCode", s(t, "TeacherCode")).size(), rate = goodRate(t);
        JsonObject o = put(new JsonObject(), "TypeName", s(type, "TypeName"), "LowerPrice", low, "Distance", distance(t, p),
                "GoodRate", rate, "favorableRate", rate, "OrderCount", orders, "trainTimes", orders,
                "TeachClassCount", courses(t).size(), "TeacherMemberId", s(t, "MemberId"),
                "CollectCount", where("collects", c -> s(c, "Code").equals(s(t, "TeacherCode"))).size(),
                "TrainSchoolName", s(school, "TrainSchoolName"), "TrainSchoolContactPhone", s(school, "ContactPhone"));
        copy(t, o, "Id", "TeacherCode", "Name", "NickName", "Mobile", "HeadUrl", "TechingLife", "ViewCount", "Goods", "City");
        return o;
    }

    private JsonObject courseOut(JsonObject c, JsonObject t) {
        String path = classPath(c), leaf = path.substring(path.lastIndexOf('|') + 1);
        return put(c.deepCopy(), "TeachFullName", path.substring(0, Math.max(path.lastIndexOf('|'), 0)), "TeachClassName", leaf, "SubjectName", leaf,
                "StrClassStartDate", s(c, "ClassStartDate").replace('T', ' ').replaceAll(":00$", ""),
                "StrEnterCloseDate", s(c, "EnterCloseDate").replaceAll("T.*", ""), "CourseIdes", "", "ValidTeacherSubject", 1,
                "TeacherId", i(t, "Id"), "TeacherCode", s(t, "TeacherCode"), "TeacherName", s(t, "Name"));
    }

    /** Filter and sort texts are read as data: City='x', TeacherType=n, and "Column ASC|DESC" pairs. */
    private List<JsonObject> findTeachers(Map<String, String> p, String city, String order) {
        String where = dd(p, "WhereCondit"), cls = dd(p, "TeachClassName"), key = dd(p, "seachStr");
        Matcher m = Pattern.compile("City\\s*=\\s*'([^']*)'", Pattern.CASE_INSENSITIVE).matcher(where);
        String inCity = m.find() ? m.group(1) : city;
        m = Pattern.compile("TeacherType\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(where);
        int type = m.find() ? Integer.parseInt(m.group(1)) : 0;
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject t : lists.get("teachers")) {
            boolean subject = cls.isEmpty(), word = key.isEmpty() || s(t, "Name").contains(key);
            for (JsonObject c : courses(t)) {
                subject |= (classPath(c) + "|").startsWith(cls + "|");
                word |= classPath(c).replace("|", "").contains(key);
            }
            if (subject && word && (inCity == null || inCity.isEmpty() || s(t, "City").equals(inCity))
                    && (type == 0 || i(t, "TeacherType") == type)) {
                l.add(teacherOut(t, p));
            }
        }
        Comparator<JsonObject> cmp = null;
        m = Pattern.compile("(TechingLife|GoodRate|OrderCount|LowerPrice|Distance|ViewCount)\\s*(ASC|DESC)", Pattern.CASE_INSENSITIVE)
                .matcher(dd(p, "OrderCondit") + " " + order);
        while (m.find()) {
            String col = m.group(1);
            int sign = m.group(2).equalsIgnoreCase("DESC") ? -1 : 1;
            Comparator<JsonObject> c = (a, b) -> sign * Double.compare(d(a, col), d(b, col));
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) {
            l.sort(cmp);
        }
        return l;
    }

    private JsonObject teacherDetail(JsonObject t, JsonObject me, Map<String, String> p) {
        put(t, "ViewCount", i(t, "ViewCount") + 1);
        JsonObject school = find("schools", "TrainSchoolCode", s(t, "TrainSchoolCode")), brief = teacherOut(t, p);
        double money = 0;
        for (JsonObject order : paidOrders("TeacherCode", s(t, "TeacherCode"))) {
            money += d(order, "PayOrderBalance");
        }
        int collect = collectId(me, 1, s(t, "TeacherCode"));
        JsonArray certs = new JsonArray(), list = new JsonArray(), parents = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("CertificationList")) {
            certs.add(put(e.getAsJsonObject().deepCopy(), "TeacherId", i(t, "Id")));
        }
        for (JsonObject c : courses(t)) {
            list.add(courseOut(c, t));
        }
        List<JsonObject> ps = orderParents(t);
        for (JsonObject parent : ps.subList(0, Math.min(15, ps.size()))) {
            parents.add(parent);
        }
        JsonObject o = put(new JsonObject(), "TeacherName", s(t, "Name"), "HeadImg", s(t, "HeadUrl"), "TeacherMobile", s(t, "Mobile"),
                "TeacherMemberId", s(t, "MemberId"), "TrainSchoolName", s(school, "TrainSchoolName"),
                "TrainSchoolContactPhone", s(school, "ContactPhone"), "TrainSchoolMemberId", s(school, "MemberId"),
                "TrainCount", s(brief, "OrderCount"), "TotalOrderMoney", money, "IsMyCollect", collect > 0, "CollectId", collect,
                "CertificationList", certs, "CourseList", list, "OrderParentList", parents);
        copy(t, o, "TeacherCode", "TeacherType", "TrainSchoolCode", "Introduction", "TechingLife", "Voice");
        copy(brief, o, "GoodRate", "Distance", "CollectCount");
        return o;
    }

    private List<JsonObject> orderParents(JsonObject t) {
        Map<String, JsonObject> l = new LinkedHashMap<String, JsonObject>();
        for (JsonObject order : paidOrders("TeacherCode", s(t, "TeacherCode"))) {
            JsonObject u = find("users", "Id", s(order, "ParentId"));
            if (u != null && !l.containsKey(s(u, "Id"))) {
                l.put(s(u, "Id"), put(new JsonObject(), "Id", i(u, "Id"), "Name", memberName(u), "HeadUrl", s(u, "HeadImgurl"),
                        "OrderEvaluationCount", evaluationsOf(s(t, "TeacherCode"), s(u, "Id")).size()));
            }
        }
        return new ArrayList<JsonObject>(l.values());
    }

    private List<JsonObject> labelCounts(JsonObject t, List<JsonObject> evals) {
        Map<Integer, JsonObject> l = new LinkedHashMap<Integer, JsonObject>();
        for (JsonObject e : evals) {
            for (JsonElement id : e.getAsJsonArray("LabelIds")) {
                JsonObject lab = byId(common("LabelList"), id.getAsInt());
                if (lab != null && !l.containsKey(id.getAsInt())) {
                    l.put(id.getAsInt(), put(new JsonObject(), "EvaluationLabelId", id.getAsInt(), "EvaluationLabelName", s(lab, "Name"),
                            "EvaluationLabelType", i(lab, "Type"), "TeacherCode", s(t, "TeacherCode"), "TeacherName", s(t, "Name")));
                }
                if (lab != null) {
                    put(l.get(id.getAsInt()), "EvaluationLabelCount", i(l.get(id.getAsInt()), "EvaluationLabelCount") + 1);
                }
            }
        }
        return new ArrayList<JsonObject>(l.values());
    }

    private List<JsonObject> evaluationsOut(List<JsonObject> evals) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject e : evals) {
            StringBuilder names = new StringBuilder();
            for (JsonElement id : e.getAsJsonArray("LabelIds")) {
                names.append(names.length() > 0 ? "，" : "").append(s(byId(common("LabelList"), id.getAsInt()), "Name"));
            }
            JsonObject u = find("users", "Id", s(e, "ParentId"));
            l.add(put(new JsonObject(), "ParentName", u == null ? "" : memberName(u), "EvaluationContent", s(e, "Content"),
                    "EvaluationDatetime", s(e, "EvaluationDatetime"), "EvaluationLabelType", evaluationType(e),
                    "EvaluationLabelName", names.toString()));
        }
        return l;
    }

    private JsonObject favOut(JsonObject c, Map<String, String> p) {
        JsonObject o = put(new JsonObject(), "CollectId", i(c, "CollectId"), "CollectType", i(c, "CollectType"),
                "CollectIdType", i(c, "CollectType"));
        if (i(c, "CollectType") == 1) {
            JsonObject t = teacherOut(find("teachers", "TeacherCode", s(c, "Code")), p);
            copy(t, o, "TeacherCode", "Name", "Mobile", "HeadUrl", "TypeName", "TechingLife", "Distance", "GoodRate",
                    "TrainSchoolName", "TrainSchoolContactPhone", "TeachClassCount", "ViewCount", "Goods", "CollectCount");
            return put(o, "OrderCount", s(t, "OrderCount"), "LowerPrice", s(t, "LowerPrice"));
        }
        JsonObject sc = find("schools", "TrainSchoolCode", s(c, "Code"));
        copy(sc, o, "TrainSchoolCode", "TrainSchoolName", "HeadUrl", "GoodRate", "TrainAddress", "ViewCount");
        return put(o, "Name", s(sc, "TrainSchoolName"), "TrainSchoolContactPhone", s(sc, "ContactPhone"), "Distance", distance(sc, p),
                "CollectCount", where("collects", x -> s(x, "Code").equals(s(sc, "TrainSchoolCode"))).size());
    }

    // orders, coupons, tasks

    private JsonObject orderOut(JsonObject o) {
        JsonObject t = find("teachers", "TeacherCode", s(o, "TeacherCode")), task = find("tasks", "TaskCode", s(o, "TaskCode"));
        JsonObject[] tc = course((long) d(o, "CourseId"));
        JsonObject c = tc == null ? null : tc[1], school = find("schools", "TrainSchoolCode", s(t, "TrainSchoolCode"));
        JsonObject u = find("users", "Id", s(o, "ParentId"));
        String subject = task == null ? classPath(c) : classPath(task);
        String status = "1".equals(s(o, "IsRefund")) ? "已退款" : i(o, "PayStatus") == 2 ? "正在支付中"
                : new String[] { "待支付", "进行中", "退款中", "已完成", "已评价", "已撤销" }[i(o, "Status")];
        JsonArray lessons = new JsonArray();
        int waiting = 0, n = 0;
        for (JsonElement e : o.getAsJsonArray("Lessons")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject x = put(new JsonObject(), "Id", String.valueOf(i(o, "Id") * 100 + ++n), "OrderId", s(o, "Id"),
                    "CourseSerialNum", n, "CourseCost", s(o, "UnitPrice"), "IsRefund", "0",
                    "BounsId", s(l, "BounsId").isEmpty() ? "0" : s(l, "BounsId"));
            copy(l, x, "Status", "StrTeachDate", "BounsAmount");
            waiting += i(l, "Status") == 1 ? 1 : 0;
            lessons.add(x);
        }
        JsonObject r = put(new JsonObject(), "Id", s(o, "Id"), "TaskReward", d(o, "TaskReward"),
                "PayType", s(o, "PayType").isEmpty() ? "0" : s(o, "PayType"), "IsRefund", s(o, "IsRefund").isEmpty() ? "0" : s(o, "IsRefund"),
                "TotalCourse", s(o, "TotalCourse"), "TaskId", i(task, "Id"), "SubjectType", c == null ? 1 : i(c, "SubjectType"),
                "TeacherSubjectId", (long) d(o, "CourseId"), "SubjectName", subject, "GradeCourseName", subject,
                "GradeName", subject.replaceAll("\\|[^|]*$", ""), "TeachAddress", s(c, "TeachAddress"),
                "StrClassStartDate", s(c, "ClassStartDate").replace('T', ' ').replaceAll(":00$", ""), "TeachPlan", s(c, "TeachPlan"),
                "PaymentMode", c == null ? 1 : i(c, "PaymentMode"), "CurScore", s(task, "AvgScore"), "TaskVoice", s(task, "Voice"),
                "TaskVoiceLength", s(task, "VoiceLength"), "TeacherName", s(t, "Name"), "TeacherCode", s(t, "TeacherCode"),
                "TeacherId", s(t, "Id"), "TeacherMemberId", s(t, "MemberId"), "TrainSchoolMemberId", s(school, "MemberId"),
                "ParentId", s(o, "ParentId"), "ParentName", u == null ? "" : memberName(u), "OrderType", task == null ? "1" : "2",
                "OrderSource", "2", "ActualBalance", i(o, "PayStatus") == 1 ? s(o, "PayOrderBalance") : "0", "StatusStr", status,
                "CofirmCourseValue", waiting, "OrderProductList", lessons);
        copy(o, r, "OrderCode", "ChildName", "Remark", "UnitPrice", "OrderBalance", "DiscountCode", "DiscountBalance",
                "PayOrderBalance", "Status", "PayStatus", "PayDatetime", "RefundReason", "RefundDatetime", "CreateDatetime",
                "CompletedDatetime");
        return r;
    }

    private JsonObject myOrder(JsonObject me, String key, String value) {
        JsonObject o = find("orders", key, value);
        return o != null && s(o, "ParentId").equals(s(me, "Id")) ? o : null;
    }

    /** Applies the coupon, stores the order with its lessons, answers {OrderCode, PayOrderBalance}. */
    private JsonObject placeOrder(JsonObject me, JsonObject o, Map<String, String> p, double amount, int lessons) {
        JsonObject coupon = find("coupons", "Code", ps(p, "DiscountCode"));
        if (!ps(p, "DiscountCode").isEmpty() && (coupon == null || !s(coupon, "Owner").equals(s(me, "Id")) || isDead(coupon)
                || "1".equals(s(coupon, "IsUse")) || d(coupon, "OrderAmount") > amount)) {
            return fail("优惠券不可用");
        }
        int id = next("orders", "Id");
        double discount = coupon == null ? 0 : d(coupon, "Amount"), pay = round2(Math.max(0, amount - discount));
        JsonArray ls = new JsonArray();
        for (int k = 1; k <= lessons; k++) {
            ls.add(put(new JsonObject(), "Status", 0, "StrTeachDate", "第" + k + "课"));
        }
        put(o, "Id", id, "OrderCode", now("yyyyMMddHHmmss") + String.format("%04d", id), "ParentId", i(me, "Id"),
                "ChildName", ps(p, "ChildName"), "Remark", ps(p, "Remark"), "DiscountCode", ps(p, "DiscountCode"),
                "DiscountBalance", discount, "PayOrderBalance", pay, "TotalCourse", lessons, "Status", 0, "PayStatus", 0,
                "CreateDatetime", iso(), "Lessons", ls);
        if (coupon != null) {
            put(coupon, "IsUse", "1");
        }
        if (pay == 0) {
            markPaid(o, "0");
        }
        lists.get("orders").add(o);
        return ok("下单成功", put(new JsonObject(), "OrderCode", s(o, "OrderCode"), "PayOrderBalance", pay));
    }

    private void markPaid(JsonObject o, String payType) {
        put(o, "PayStatus", 1, "Status", 1, "PayType", payType, "PayDatetime", now("yyyy-MM-dd'T'HH:mm:ss.SSS"));
    }

    /** The payment provider's notice (Alipay's notify URL): the only way an order becomes paid. */
    private synchronized boolean alipayNotify(Map<String, String> p) {
        JsonObject o = find("orders", "OrderCode", ps(p, "out_trade_no"));
        if (o == null || !ps(p, "trade_status").matches("TRADE_SUCCESS|TRADE_FINISHED") || i(o, "Status") != 0
                || (p.containsKey("total_fee") && Math.abs(pd(p, "total_fee") - d(o, "PayOrderBalance")) > 0.001)) {
            return false;
        }
        if (i(o, "PayStatus") != 1) {
            markPaid(o, "2");
        }
        return true;
    }

    private boolean isDead(JsonObject coupon) {
        return s(coupon, "Deadline").compareTo(now("yyyy-MM-dd")) < 0;
    }

    private JsonObject couponOut(JsonObject c) {
        JsonObject o = put(new JsonObject(), "IsDead", isDead(c) ? 1 : 0);
        copy(c, o, "Id", "Code", "Title", "Amount", "Deadline", "OrderAmount", "IsUse", "CreateDatetime");
        return o;
    }

    private List<JsonObject> activeActivities() {
        return where("activities", a -> i(a, "Status") == 1 && s(a, "StartDatetime").compareTo(iso()) <= 0
                && s(a, "EndDatetime").compareTo(iso()) >= 0);
    }

    private JsonObject taskOut(JsonObject t) {
        JsonObject o = put(t.deepCopy(), "Subject", classPath(t).replace("|", ""),
                "ResponseCount", where("responses", r -> s(r, "TaskCode").equals(s(t, "TaskCode"))).size());
        o.remove("Owner");
        return o;
    }

    private List<JsonObject> articles() {
        return map(lists.get("articles"), a -> put(new JsonObject(), "Id", i(a, "Id"), "Title", s(a, "Title"),
                "Link", baseUrl() + "info/article.html?Id=" + s(a, "Id")));
    }

    // endpoints

    private JsonObject api(String path, Map<String, String> p) {
        JsonObject me = me(p);
        switch (path) {
        case "common/getcommoninfobyindex": {
            JsonObject c = seed.getAsJsonObject("common").deepCopy();
            c.add("SysArticleList", gson.toJsonTree(articles()));
            String sum = md5(gson.toJson(c));
            JsonObject r = sum.equalsIgnoreCase(ps(p, "checksum")) ? reply(UNCHANGED, "基础信息没有变化", c, null, 0) : ok("获取成功", c);
            return put(r, "CheckSum", sum);
        }
        case "common/getversioninfo":
            return ok("获取成功", put(new JsonObject(), "Version", version,
                    "DownLoadUrl", baseUrl() + s(seed.getAsJsonObject("version"), "DownLoadUrl")));
        case "common/getnewsbyindex": {
            return all(map(where("news", n -> i(n, "Status") == 1 && (!p.containsKey("AppType") || s(n, "AppType").equals(p.get("AppType")))),
                    n -> copy(n, put(new JsonObject(), "Link", baseUrl() + "info/news.html?Id=" + s(n, "Id")), "Id", "Title", "Type",
                            "TypeName", "MainImage", "AppType", "ReadCount", "Status")));
        }
        case "common/getsysarticle":
            return all(articles());
        case "common/gettipinfobyindex": {
            List<String> answering = new ArrayList<String>();
            for (JsonObject t : where("tasks", t -> me != null && s(t, "Owner").equals(s(me, "Id")) && i(t, "Status") == 0)) {
                for (JsonObject r : where("responses", r -> s(r, "TaskCode").equals(s(t, "TaskCode")))) {
                    if (!answering.contains(s(r, "TeacherCode"))) {
                        answering.add(s(r, "TeacherCode"));
                    }
                }
            }
            return ok("获取成功", put(new JsonObject(), "ReceiveOrderTeacher", answering.size(),
                    "JoinMe", where("teachers", t -> s(t, "City").equals(dd(p, "City"))).size()));
        }
        case "users/getverifycode": {
            String m = ps(p, "Mobile");
            if (m.isEmpty() || "1".equals(ps(p, "BusId")) && find("users", "Mobile", m) != null) {
                return fail(m.isEmpty() ? "请输入手机号" : "该手机号已注册，请直接登录");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(m, new String[] { code, String.valueOf(System.currentTimeMillis()) });
            System.out.println("[sms] verify code for " + m + ": " + code);
            return ok("验证码已发送，请注意查收", null);
        }
        case "users/checkverifycode":
            return codeMatches(ps(p, "Account"), ps(p, "VerifyCode")) ? ok("验证码正确", null) : fail("验证码错误或已过期");
        case "users/setpassword": {
            String m = ps(p, "Account");
            if (find("users", "Mobile", m) != null || !codeMatches(m, ps(p, "VerifyCode"))) {
                return fail(find("users", "Mobile", m) != null ? "该手机号已注册，请直接登录" : "验证码错误或已过期");
            }
            codes.remove(m);
            return login("注册成功", put(newUser(m, ps(p, "Password"), 1), "RecommendAccount", ps(p, "RecommendAccount")));
        }
        case "users/userlogin": {
            JsonObject u = find("users", "Mobile", ps(p, "Account"));
            return u == null ? fail("该手机号尚未注册") : s(u, "Password").equals(ps(p, "Password")) ? login("登录成功", u) : fail("密码错误");
        }
        case "users/weixinlogin": {
            String openId = !ps(p, "unionid").isEmpty() ? ps(p, "unionid") : ps(p, "openid");
            if (openId.isEmpty()) {
                return fail("微信授权失败，请重试");
            }
            JsonObject u = find("users", "OpenId", openId);
            if (u == null) {
                u = put(newUser("", "", 2), "OpenId", openId, "NikName", ps(p, "nickname"), "HeadImgurl", ps(p, "headimgurl"),
                        "City", ps(p, "city"), "Sex", pi(p, "sex"));
            }
            return login("登录成功", u);
        }
        case "users/findpassword": {
            JsonObject u = find("users", "Mobile", ps(p, "Account"));
            if (u == null || !codeMatches(ps(p, "Account"), ps(p, "VerifyCode"))) {
                return fail(u == null ? "该手机号尚未注册" : "验证码错误或已过期");
            }
            codes.remove(ps(p, "Account"));
            put(u, "Password", ps(p, "Password"));
            return ok("密码已重置，请用新密码登录", null);
        }
        default:
            JsonObject r = publicApi(path, p, me);
            return r != null ? r : me == null ? reply(NO_LOGIN, "请先登录", null, null, 0) : userApi(path, p, me);
        }
    }

    /** Endpoints that answer without a login (a Sid may still be sent); null for the others. */
    private JsonObject publicApi(String path, Map<String, String> p, JsonObject me) {
        switch (path) {
        case "teachers/getteacherinfolist":
        case "teachers/getseachteacherinfolist":
            return page(findTeachers(p, null, ""), p);
        case "teachers/getnearbyteacherlist":
            return page(findTeachers(p, null, "Distance ASC"), p);
        case "teachers/gethotfamteacherinfolist":
            return page(findTeachers(p, dd(p, "City"), "OrderCount DESC ViewCount DESC"), p);
        case "teachers/getteacherinfo": {
            JsonObject t = find("teachers", "TeacherCode", ps(p, "TeacherCode"));
            return t == null ? fail("老师不存在") : ok("获取成功", teacherDetail(t, me, p));
        }
        case "teachers/getteacherorderparentlist": {
            JsonObject t = find("teachers", "TeacherCode", ps(p, "TeacherCode"));
            return t == null ? fail("老师不存在") : page(orderParents(t), p);
        }
        case "teachers/getteachersubjectinfo": {
            JsonObject[] tc = course((long) pd(p, "TeacherSubjectId"));
            if (tc == null) {
                return fail("课程不存在");
            }
            double sum = 0;
            for (JsonObject order : paidOrders("CourseId", s(tc[1], "Id"))) {
                sum += d(order, "PayOrderBalance");
            }
            return ok("获取成功", put(courseOut(tc[1], tc[0]), "TeacherMobile", s(tc[0], "Mobile"), "TeacherHeadUrl", s(tc[0], "HeadUrl"),
                    "TrainSchoolName", s(find("schools", "TrainSchoolCode", s(tc[0], "TrainSchoolCode")), "TrainSchoolName"),
                    "OrderBalanceSum", sum, "TeacherSubsidiesSum", 0));
        }
        case "teachers/getevaluationlabelinfo":
        case "users/getparentevaluationlabelinfo":
        case "teachers/getevaluation":
        case "users/getparentevaluationlist": {
            JsonObject t = find("teachers", "TeacherCode", ps(p, "TeacherCode"));
            List<JsonObject> evals = t == null ? null : evaluationsOf(s(t, "TeacherCode"), path.startsWith("users") ? ps(p, "ParentMemberId") : null);
            return t == null ? fail("老师不存在") : path.contains("label") ? all(labelCounts(t, evals)) : page(evaluationsOut(evals), p);
        }
        case "trainschool/gettrainschoolinfo": {
            JsonObject sc = find("schools", "TrainSchoolCode", ps(p, "TrainSchoolCode"));
            if (sc == null) {
                return fail("机构不存在");
            }
            int collect = collectId(me, 2, s(sc, "TrainSchoolCode"));
            JsonObject o = put(put(sc, "ViewCount", i(sc, "ViewCount") + 1).deepCopy(), "IsMyCollect", collect > 0,
                    "CollectId", collect > 0 ? String.valueOf(collect) : "");
            o.remove("Lat");
            o.remove("Lng");
            return ok("获取成功", o);
        }
        case "trainschool/gettrainschoolteacherlist": {
            return page(map(where("teachers", t -> s(t, "TrainSchoolCode").equals(ps(p, "TrainSchoolCode"))), t -> teacherOut(t, p)), p);
        }
        case "trainschool/gettrainschoolteachersubjectlist": {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject t : where("teachers", t -> s(t, "TrainSchoolCode").equals(ps(p, "TrainSchoolCode")))) {
                for (JsonObject c : courses(t)) {
                    l.add(courseOut(c, t));
                }
            }
            return page(l, p);
        }
        case "users/getparentorderactivity":
            return all(activeActivities());
        case "users/setposition":
            put(me == null ? new JsonObject() : me, "Lat", ps(p, "Lat"), "Lng", ps(p, "Lng"));
            return ok("位置已保存", null);
        default:
            return null;
        }
    }

    /** Endpoints for a logged-in user (a known Sid). */
    private JsonObject userApi(String path, Map<String, String> p, JsonObject me) {
        String myId = s(me, "Id");
        switch (path) {
        case "users/bindmobileaccount": {
            String m = ps(p, "Account");
            if (!codeMatches(m, ps(p, "VerifyCode"))) {
                return fail("验证码错误或已过期");
            }
            JsonObject u = find("users", "Mobile", m);
            if (u != null && u != me) {
                return fail("该手机号已绑定其他账号");
            }
            codes.remove(m);
            return ok("绑定成功", userOut(put(me, "Account", m, "Mobile", m, "Password", ps(p, "Password"), "IsFirstPwd", 0), ps(p, "Sid")));
        }
        case "users/updatepassword":
            if (p.containsKey("NewPayPassword")) {
                if (!"1".equals(ps(p, "IsFirstPayPwd")) && !s(me, "PayPassword").equals(ps(p, "OldPayPassword"))) {
                    return fail("原支付密码错误");
                }
                put(me, "PayPassword", ps(p, "NewPayPassword"), "IsFirstPayPwd", 0);
                return ok("支付密码设置成功", null);
            }
            if (!s(me, "Password").equals(ps(p, "OldPassword"))) {
                return fail("原密码错误");
            }
            put(me, "Password", ps(p, "NewPassword"), "IsFirstPwd", 0);
            return ok("密码修改成功", null);
        case "users/userinfobyattribute": {
            String field = ps(p, "FieldName"), value = ps(p, "FieldValue");
            if (field.equals("HeadUrl")) {
                value = "upload/head/" + myId + "_" + System.currentTimeMillis() + ".png";
                files.put(value, Base64.getMimeDecoder().decode(ps(p, "FieldValue")));
                field = "HeadImgurl";
            } else if (!field.matches("Name|NikName|City|Sex")) {
                return fail("不能修改该项");
            }
            put(me, field, value);
            return ok("修改成功", value);
        }
        case "users/getparentthemselvesinfo": {
            double sum = 0;
            for (JsonObject o : paidOrders("ParentId", myId)) {
                sum += d(o, "PayOrderBalance");
            }
            return ok("获取成功", put(new JsonObject(), "TrainCount", paidOrders("ParentId", myId).size(), "TrainPaySum", round2(sum),
                    "IntegralNum", (int) sum, "HeadUrl", s(me, "HeadImgurl")));
        }
        case "common/getbounsword":
            return ok("获取成功", seed.getAsJsonObject("share").deepCopy());
        case "users/registerbupush":
            put(me, "PushUserId", ps(p, "UserId"), "PushChannelId", ps(p, "ChannelId"));
            return ok("推送注册成功", null);
        case "users/getemuserinfolist": {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (String id : ps(p, "MemberIdes").split(",")) {
                JsonObject u = find("users", "Id", id.trim()), t = find("teachers", "MemberId", id.trim());
                JsonObject sc = find("schools", "MemberId", id.trim()), o = put(new JsonObject(), "MemberId", id.trim(),
                        "ChatId", s(seed.getAsJsonObject("common"), "EaseUserDB") + id.trim());
                if (u != null) {
                    l.add(put(o, "MemberName", memberName(u), "MemberHeadUrl", s(u, "HeadImgurl"), "MemberAppType", 1));
                } else if (t != null) {
                    l.add(put(o, "MemberName", s(t, "Name"), "MemberHeadUrl", s(t, "HeadUrl"), "MemberAppType", 2,
                            "TeacherCode", s(t, "TeacherCode"), "TeacherId", s(t, "Id")));
                } else if (sc != null) {
                    l.add(put(o, "MemberName", s(sc, "TrainSchoolName"), "MemberHeadUrl", s(sc, "HeadUrl"), "MemberAppType", 3));
                }
            }
            return all(l);
        }
        case "users/getsysmessage":
        case "users/getsysmessagenoviewcount": {
            List<JsonObject> mine = where("messages", m -> s(m, "Account").equals(s(me, "Account")));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject m : mine) {
                l.add(0, put(m.deepCopy(), "SentDate", s(m, "SentDatetime").replaceAll("T.*", "")));
            }
            if (path.endsWith("count")) {
                return ok("获取成功", where("messages", m -> mine.contains(m) && i(m, "Status") == 0).size());
            }
            for (JsonObject m : mine) {
                put(m, "Status", 1);
            }
            return page(l, p);
        }
        case "users/clearsysmessage":
            lists.get("messages").removeIf(m -> s(m, "Account").equals(s(me, "Account")));
            return ok("消息已清空", null);
        case "teachers/collectteacher":
        case "trainschool/postcollecttrainschool": {
            int type = path.startsWith("teachers") ? 1 : 2;
            String code = ps(p, type == 1 ? "TeacherCode" : "TrainSchoolCode");
            if (find(type == 1 ? "teachers" : "schools", type == 1 ? "TeacherCode" : "TrainSchoolCode", code) == null) {
                return fail(type == 1 ? "老师不存在" : "机构不存在");
            }
            int id = collectId(me, type, code);
            if (id == 0) {
                id = next("collects", "CollectId");
                lists.get("collects").add(put(new JsonObject(), "CollectId", id, "Owner", i(me, "Id"), "CollectType", type, "Code", code));
            }
            return ok("收藏成功", type == 1 ? (Object) id : String.valueOf(id));
        }
        case "teachers/removecollectteacher":
        case "trainschool/postremovecollecttrainschool": {
            int id = pi(p, "CollectId");
            boolean removed = lists.get("collects").removeIf(c -> i(c, "CollectId") == id && s(c, "Owner").equals(myId));
            return removed ? ok("已取消收藏", null) : fail("收藏不存在");
        }
        case "users/getcollectteacherlist": {
            return all(map(where("collects", c -> s(c, "Owner").equals(myId)), c -> favOut(c, p)));
        }
        case "users/getcoupon": {
            return all(map(where("coupons", c -> s(c, "Owner").equals(myId) && !"1".equals(s(c, "IsUse"))
                    && (!p.containsKey("OrderAmount") || !isDead(c) && d(c, "OrderAmount") <= pd(p, "OrderAmount"))), c -> couponOut(c)));
        }
        case "users/convertcouponbycode": {
            JsonObject c = find("coupons", "Code", ps(p, "DiscountCode").trim());
            if (c == null || i(c, "Owner") != 0) {
                return fail(c == null ? "兑换码不存在" : "兑换码已被使用");
            }
            return isDead(c) ? fail("兑换码已过期") : ok("兑换成功", couponOut(put(c, "Owner", i(me, "Id"))));
        }
        case "task/taskpublish": {
            long subject = (long) pd(p, "TeacherSubjectId");
            if (!classPaths.containsKey(subject) || classPaths.get(subject).split("\\|").length < 3) {
                return fail("请选择科目");
            }
            int id = next("tasks", "Id");
            String code = "K" + now("yyyyMMddHHmmss") + id, voice = "";
            if (!ps(p, "VoiceData").isEmpty()) {
                voice = "upload/voice/" + code.toLowerCase(Locale.ROOT) + ".amr";
                files.put(voice, Base64.getMimeDecoder().decode(ps(p, "VoiceData")));
            }
            lists.get("tasks").add(put(new JsonObject(), "Id", id, "TaskCode", code, "Owner", i(me, "Id"), "SubjectId", subject,
                    "Reward", pd(p, "Reward"), "TaskDays", pi(p, "TaskDays"), "AvgScore", ps(p, "AvgScore"), "Voice", voice,
                    "VoiceLength", pd(p, "voiceLength"), "CreateDatetime", iso(), "Status", 0));
            return ok("需求发布成功，请等待老师应答", null);
        }
        case "users/getmytasklist": {
            List<JsonObject> l = map(where("tasks", t -> s(t, "Owner").equals(myId) && i(t, "Status") != 2), t -> taskOut(t));
            java.util.Collections.reverse(l);
            return all(l);
        }
        case "task/canceltask": {
            int n = 0;
            for (String code : ps(p, "TaskCode").split(",")) {
                JsonObject t = find("tasks", "TaskCode", code.trim());
                if (t != null && s(t, "Owner").equals(myId) && i(t, "Status") == 0) {
                    put(t, "Status", 2);
                    n++;
                }
            }
            return n > 0 ? ok("需求已取消", null) : fail("需求不存在或已不能取消");
        }
        case "task/gettaskresponselist": {
            JsonObject task = find("tasks", "TaskCode", ps(p, "TaskCode"));
            if (task == null || !s(task, "Owner").equals(myId)) {
                return fail("需求不存在");
            }
            return all(map(where("responses", r -> s(r, "TaskCode").equals(s(task, "TaskCode"))), r -> copy(teacherOut(
                    find("teachers", "TeacherCode", s(r, "TeacherCode")), p), r.deepCopy(), "Name", "HeadUrl", "TypeName", "Distance",
                    "GoodRate", "TechingLife", "Mobile")));
        }
        case "task/postorderoftask": {
            JsonObject task = find("tasks", "TaskCode", ps(p, "TaskCode")), r = find("responses", "ResponseId", ps(p, "ResponseId"));
            if (task == null || !s(task, "Owner").equals(myId) || i(task, "Status") != 0 || !s(r, "TaskCode").equals(s(task, "TaskCode"))) {
                return fail("需求不存在、已下单或未选择应答的老师");
            }
            JsonObject o = put(new JsonObject(), "TeacherCode", s(r, "TeacherCode"), "TaskCode", s(task, "TaskCode"),
                    "ResponseId", i(r, "ResponseId"), "TaskReward", d(r, "Reward"), "OrderBalance", d(r, "TotalAmount"),
                    "UnitPrice", round2(d(r, "TotalAmount") / Math.max(1, i(r, "CourseValue"))));
            JsonObject reply = placeOrder(me, o, p, d(r, "Reward") + d(r, "TotalAmount"), i(r, "CourseValue"));
            if (i(reply, "StatusCode") == OK) {
                put(task, "Status", 1);
            }
            return reply;
        }
        case "teachers/postorderofteacher": {
            JsonObject[] tc = course((long) pd(p, "TeacherSubjectId"));
            if (tc == null) {
                return fail("课程不存在");
            }
            JsonObject c = tc[1];
            int lessons = pi(p, "CourseTime");
            double unit = d(c, "Price"), amount;
            if (i(c, "SubjectType") == 2) {
                if (i(c, "EnterClassNumber") >= i(c, "ClassNumber")) {
                    return fail("名额已满");
                }
                lessons = i(c, "CourseValues") - i(c, "TeachCourseCount");
                amount = i(c, "InsertClassType") == 3 && i(c, "TeachCourseCount") > 0 ? d(c, "InsertClassPrice") * lessons : d(c, "TotalAmount");
                unit = round2(amount / Math.max(1, lessons));
            } else {
                for (JsonElement e : c.getAsJsonArray("CourseTimeItemList")) {
                    unit = i(e.getAsJsonObject(), "Number") == lessons ? d(e.getAsJsonObject(), "UnitPrice") : unit;
                }
                amount = unit * lessons;
            }
            if (lessons <= 0) {
                return fail("请选择课时");
            }
            JsonObject reply = placeOrder(me, put(new JsonObject(), "TeacherCode", s(tc[0], "TeacherCode"), "CourseId", (long) d(c, "Id"),
                    "UnitPrice", unit, "OrderBalance", round2(amount)), p, round2(amount), lessons);
            if (i(reply, "StatusCode") == OK && i(c, "SubjectType") == 2) {
                put(c, "EnterClassNumber", i(c, "EnterClassNumber") + 1);
            }
            return reply;
        }
        case "users/getorderlist": {
            List<JsonObject> l = map(where("orders", o -> s(o, "ParentId").equals(myId)), o -> orderOut(o));
            l.sort((a, b) -> s(b, "CreateDatetime").compareTo(s(a, "CreateDatetime")));
            return all(l);
        }
        case "users/getorderdetail": {
            JsonObject o = myOrder(me, "OrderCode", ps(p, "OrderCode"));
            return o == null ? fail("订单不存在") : ok("获取成功", orderOut(o));
        }
        case "common/postorderpay": {
            JsonObject o = myOrder(me, "OrderCode", ps(p, "OrderCode")), w = seed.getAsJsonObject("weixinPay");
            if (o == null || i(o, "PayStatus") == 1 || i(o, "Status") != 0) {
                return fail("订单不存在或不能支付");
            }
            // The prepayid is built here from the time and the order code. WeChat Pay's unified
            // order call never issues it, so it names no real WeChat transaction.
            JsonObject r = put(new JsonObject(), "appid", s(w, "appid"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "package", "Sign=WXPay", "partnerid", s(w, "partnerid"), "prepayid", "wx" + now("yyyyMMddHHmmss") + s(o, "OrderCode"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's client signature is the MD5 of the sorted key=value pairs joined by '&'
            // with the merchant key appended. This one hashes the JSON text of r followed by the
            // key, so WeChat would not accept it.
            return ok("请在微信中完成支付", put(r, "sign", md5(r + s(w, "key"))));
        }
        case "common/postpayorderfinish": {
            JsonObject o = myOrder(me, "OrderCode", ps(p, "OrderCode"));
            if (o == null || i(o, "PayStatus") != 1) {
                return fail(o == null ? "订单不存在" : "尚未收到支付结果，请稍后在我的订单中查看");
            }
            StringBuilder msg = new StringBuilder();
            for (JsonObject a : activeActivities()) {
                msg.append(msg.length() > 0 ? "；" : "").append(s(a, "ActivityRuleContent"));
            }
            return ok("支付成功", put(new JsonObject(), "ActivityMsg", msg.toString()));
        }
        case "users/cancelorder": {
            JsonObject o = myOrder(me, "Id", ps(p, "OrderId"));
            if (o != null && i(o, "PayStatus") != 1 && i(o, "Status") == 0) {
                put(o, "Status", 5, "PayStatus", 0);
                return ok("订单已取消", null);
            }
            if (o == null || i(o, "PayStatus") != 1 || i(o, "Status") != 1 || "1".equals(s(o, "IsRefund"))) {
                return fail("该订单不能取消");
            }
            put(o, "Status", 2, "RefundReason", ps(p, "RefundReason"), "RefundAmount", ps(p, "RefundAmount"),
                    "RefundType", ps(p, "RefundType"), "RefundDatetime", iso());
            return ok("退款申请已提交，请等待处理", null);
        }
        case "users/getisrefund": {
            JsonObject o = myOrder(me, "OrderCode", ps(p, "orderCode"));
            if (o == null || i(o, "PayStatus") != 1 || i(o, "Status") != 1 || "1".equals(s(o, "IsRefund"))) {
                return fail("该订单不能申请退款");
            }
            return i(orderOut(o), "CofirmCourseValue") > 0 ? fail("还有待确认的课次，请先确认课时") : ok("可以申请退款", null);
        }
        case "users/confirmcourse": {
            JsonObject o = myOrder(me, "Id", ps(p, "OrderId"));
            int confirmed = 0, open = 0;
            for (JsonElement e : o == null ? new JsonArray() : o.getAsJsonArray("Lessons")) {
                JsonObject l = e.getAsJsonObject();
                confirmed += i(l, "Status") == 1 ? 1 : 0;
                put(l, "Status", i(l, "Status") == 1 ? 2 : i(l, "Status"));
                open += i(l, "Status") != 2 ? 1 : 0;
            }
            if (confirmed == 0) {
                return fail("当前没有待确认的课次");
            }
            if (open == 0) {
                put(o, "Status", 3, "CompletedDatetime", iso());
            }
            return ok("已确认" + confirmed + "个课次", orderOut(o));
        }
        case "users/orderevaluation": {
            JsonObject o = myOrder(me, "Id", ps(p, "OrderId"));
            if (o == null || i(o, "Status") != 3) {
                return fail("该订单不能评价");
            }
            JsonArray ids = new JsonArray();
            for (String id : ps(p, "LabelId").split(",")) {
                if (id.trim().matches("\\d+") && byId(common("LabelList"), Integer.parseInt(id.trim())) != null) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            lists.get("evaluations").add(put(new JsonObject(), "OrderId", i(o, "Id"), "TeacherCode", s(o, "TeacherCode"),
                    "ParentId", i(me, "Id"), "LabelIds", ids, "Content", ps(p, "Content"), "EvaluationDatetime", now("yyyy-MM-dd HH:mm:ss")));
            return ok("评价成功", orderOut(put(o, "Status", 4)));
        }
        default:
            return fail("接口不存在");
        }
    }

    // web pages (news, articles)

    private String page(String name, Map<String, String> p) {
        JsonObject o = find(name.equals("article.html") ? "articles" : "news", "Id", name.matches("(article|news)\\.html") ? ps(p, "Id") : "");
        if (o != null && name.equals("news.html")) {
            put(o, "ReadCount", i(o, "ReadCount") + 1);
        }
        return o == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(o, "Title") + "</title></head><body><h3>"
                + s(o, "Title") + "</h3><p>" + s(o, "Content") + "</p></body></html>";
    }
}
