// A stand-in for the care home's "beadhouseManager" server, which can't be had here.
// It serves the app's requests from an in-memory store loaded from data.json
// (system property beadhouse.data, default stubs/server/data.json).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class BeadhouseServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] OLDMAN_FIELDS = {"elderId", "banName", "elderName", "elderPhone", "contacts",
            "contactsPhone", "floorName", "roomName", "bedName", "nationName", "selfCareSituation",
            "religiousBelief", "elderNormal", "staffId", "staffName", "staffPhone"};
    private static final String[] ELDER_FIELDS = {"elderId", "elderName", "banName", "floorName", "roomName", "bedName"};
    private static final Map<String, String[]> PAGES = Map.of(
            "findPrivacyList.jsp", new String[]{"隐私政策", "我们只为提供护理服务收集必要的信息，不会向第三方提供您的个人信息。"},
            "findFeedbackList.jsp", new String[]{"帮助与反馈", "如有问题或建议，请联系养老院前台。"},
            "findAboutList.jsp", new String[]{"关于", "养老院管理应用，服务于管理人员、护理员、家属和老人。"},
            "findHelpList.jsp", new String[]{"帮助", "登录后可查看老人情况、护理记录、预警和费用。"});

    /** Thrown by an endpoint to answer with an error code and a message the app shows. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private final int port;
    private final Path dataDir;
    private final JSONObject db;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    private BeadhouseServer(int port, Path dataFile) throws IOException {
        this.port = port;
        this.dataDir = dataFile.toAbsolutePath().getParent();
        this.db = JSON.parseObject(Files.readString(dataFile, StandardCharsets.UTF_8), Feature.OrderedField);
        if (db.getJSONObject("positions") == null) db.put("positions", new JSONObject(true));
        AtomicInteger n = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "beadhouse-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        start(port);
        System.out.println("BeadhouseServer listening on http://127.0.0.1:" + port + "/beadhouseManager/interface/");
    }

    /** Loads data.json fresh, starts listening on 127.0.0.1:port and returns the running server. */
    public static BeadhouseServer start(int port) {
        try {
            BeadhouseServer s = new BeadhouseServer(port,
                    Paths.get(System.getProperty("beadhouse.data", "stubs/server/data.json")));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops at once, releasing the port, and shuts the executor. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = "127.0.0.1:" + port;
            String name = null;
            if (path.startsWith("/beadhouseManager/interface/") || path.startsWith("/beadhouseManager/phone/")) {
                name = path.substring(path.lastIndexOf('/') + 1);
            } else if (path.startsWith("/beadhouseManager/ad/")) {
                serveAd(ex, path.substring("/beadhouseManager/ad/".length()));
                return;
            }
            if (name != null && PAGES.containsKey(name)) {
                String[] page = PAGES.get(name);
                send(ex, 200, "text/html; charset=utf-8", html(page[0], page[1]));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JSONObject reply = new JSONObject(true);
            int status = 200;
            synchronized (this) {
                try {
                    if (name == null) throw new Fail(404, "接口不存在");
                    Object data = dispatch(name, q, host);
                    reply.put("code", 200);
                    reply.put("message", "成功");
                    reply.put("data", data);
                } catch (Fail f) {
                    if (f.code == 404) status = 404;
                    reply.put("code", f.code);
                    reply.put("message", f.getMessage());
                    reply.put("data", null);
                }
                byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                send(ex, status, "application/json; charset=utf-8", body);
            }
        } catch (RuntimeException e) {
            String body = "{\"code\":500,\"message\":\"服务器错误\",\"data\":null}";
            send(ex, 500, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveAd(HttpExchange ex, String file) throws IOException {
        if (file.matches("[A-Za-z0-9_-]+\\.png") && Files.isRegularFile(dataDir.resolve(file))) {
            send(ex, 200, "image/png", Files.readAllBytes(dataDir.resolve(file)));
        } else if (file.matches("\\d+\\.html")) {
            send(ex, 200, "text/html; charset=utf-8", html("广告 " + file.replace(".html", ""),
                    "欢迎了解本院的护理服务与优惠活动。"));
        } else {
            send(ex, 404, "application/json; charset=utf-8",
                    "{\"code\":404,\"message\":\"资源不存在\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- endpoints

    private Object dispatch(String name, Map<String, String> q, String host) {
        return switch (name) {
            case "loginApp.htm" -> login(q);
            case "obtainVerificationCode.htm" -> sendCode(q);
            case "updateUserPassword.htm" -> resetPassword(q);
            case "findAdList.htm" -> ads(q, host);
            case "findElderSituationList.htm" -> page(q, rows("elders", home(q)
                    .and(r -> matches(q, "staffId", r.getString("staffId")))).stream()
                    .map(r -> pick(r, OLDMAN_FIELDS)).collect(Collectors.toList()), null);
            case "findExecutionRecordList.htm" -> page(q, rows("careRecords", home(q)
                    .and(r -> matches(q, "staffId", r.getString("staffId")))
                    .and(r -> p(q, "familyId") == null || r.getString("elderId").equals(familyElderId(q)))), "createTime");
            case "findStaffSituationList.htm" -> page(q, rows("staff", home(q)), null);
            case "findAssessmetInterface.htm" -> page(q, rows("assessments", home(q).and(ofStaff(q))), "assessmentTime");
            case "findElectronicFenceList.htm" -> page(q, rows("alarms", home(q).and(ofStaff(q))), "earlyWarningTime");
            // costState 2 asks for the payments (缴费情况), else the cost records (消费情况); each row's own
            // costState is its kind within that list
            case "findPaymentStatusList.htm" -> page(q, rows("2".equals(p(q, "costState")) ? "payments" : "costs",
                    home(q).and(r -> r.getString("elderId").equals(familyElderId(q)))), "costTime");
            case "callManagement.htm" -> page(q, rows("calls", ofStaff(q)), "earlyWarningTime");
            case "updateWorkType.htm" -> {
                JSONObject r = find("careRecords", "staffWorkId", p(q, "staffWorkId"), "护理记录不存在");
                r.put("workType", num(q, "workType", 1));
                r.put("time", now());
                yield null;
            }
            case "updateHandleType.htm" -> {
                JSONObject r = find("alarms", "electronicFenceId", p(q, "electronicFenceId"), "预警记录不存在");
                r.put("type", 1);
                r.put("handleTime", now());
                yield null;
            }
            case "updateCallType.htm" -> {
                JSONObject r = find("calls", "braceletRecordId", p(q, "braceletRecordId"), "呼叫记录不存在");
                r.put("type", 1);
                r.put("handleTime", now());
                yield null;
            }
            case "updateCallElder.htm" -> callElder(q);
            case "findElderGpsList.htm" -> {
                JSONObject e = elder(p(q, "elderId"));
                if (e == null) throw fail("老人不存在");
                JSONObject pos = new JSONObject(true);
                pos.put("latitude", q.getOrDefault("latitude", ""));
                pos.put("longitude", q.getOrDefault("longitude", ""));
                db.getJSONObject("positions").put(e.getString("elderId"), pos);
                yield null;
            }
            case "selectElderLocation.htm" -> {
                JSONObject e = p(q, "elderId") != null ? elder(p(q, "elderId")) : elderOfFamily(p(q, "familyId"));
                if (e == null) throw fail("老人不存在");
                JSONObject pos = db.getJSONObject("positions").getJSONObject(e.getString("elderId"));
                JSONObject out = new JSONObject(true);
                out.put("longitude", pos == null ? "" : pos.getString("longitude"));
                out.put("latitude", pos == null ? "" : pos.getString("latitude"));
                yield out;
            }
            case "findChoiceWorkList.htm" -> new JSONArray(new ArrayList<>(rows("projects", home(q))));
            case "findAddWorkList.htm" -> addWork(q);
            case "findPlaceOrderList.htm" -> placeOrders(q);
            case "findChoiceElderList.htm" -> new JSONArray(rows("elders", home(q)
                    .and(r -> matches(q, "staffId", r.getString("staffId")))).stream()
                    .map(r -> pick(r, ELDER_FIELDS)).peek(r -> r.put("elderId", r.getString("elderId")))
                    .collect(Collectors.toList()));
            default -> throw new Fail(404, "接口不存在");
        };
    }

    private JSONObject login(Map<String, String> q) {
        String account = p(q, "account"), password = p(q, "password");
        for (JSONObject a : rows("accounts", r -> true)) {
            if (a.getString("managerAccount").equals(account) && a.getString("managerPassword").equals(password)) {
                JSONObject out = new JSONObject(true);
                out.putAll(a);
                out.remove("managerPassword");
                return out;
            }
        }
        throw fail("账号或密码错误");
    }

    private Object sendCode(Map<String, String> q) {
        String phone = p(q, "phone");
        if (phone == null || rows("accounts", r -> phone.equals(r.getString("managerPhone"))).isEmpty()) {
            throw fail("手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": verification code " + code);
        System.out.flush();
        return null;
    }

    private Object resetPassword(Map<String, String> q) {
        String phone = p(q, "userphone"), code = p(q, "code"), password = p(q, "password");
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw fail("验证码错误");
        if (password == null) throw fail("新密码不能为空");
        rows("accounts", r -> phone.equals(r.getString("managerPhone"))).forEach(a -> a.put("managerPassword", password));
        codes.remove(phone);
        return null;
    }

    private JSONArray ads(Map<String, String> q, String host) {
        JSONArray out = new JSONArray();
        for (JSONObject ad : rows("ads", home(q))) {
            JSONObject o = new JSONObject(true);
            o.put("adId", ad.getString("adId"));
            o.put("adPhoto", "http://" + host + ad.getString("adPhoto"));
            o.put("adAddress", "http://" + host + ad.getString("adAddress"));
            out.add(o);
        }
        return out;
    }

    private JSONObject callElder(Map<String, String> q) {
        JSONObject e = elder(p(q, "elderId"));
        if (e == null) throw fail("老人不存在");
        JSONObject call = new JSONObject(true);
        call.put("braceletRecordId", nextId("calls", "braceletRecordId"));
        call.put("elderId", e.getString("elderId"));
        for (String k : new String[]{"elderName", "banName", "floorName", "roomName", "bedName"}) call.put(k, e.get(k));
        call.put("type", 2);
        call.put("earlyWarningTime", now());
        call.put("handleTime", "");
        db.getJSONArray("calls").add(call);
        return call;
    }

    private JSONObject addWork(Map<String, String> q) {
        JSONObject e = p(q, "elderId") != null ? elder(p(q, "elderId")) : elderOfFamily(p(q, "familyId"));
        if (e == null) throw fail("老人不存在");
        List<JSONObject> found = rows("projects", r -> r.getString("projectId").equals(p(q, "projectId")));
        if (found.isEmpty()) found = rows("projects", r -> r.getString("projectId").equals(p(q, "projectId1")));
        JSONObject project = found.isEmpty() ? new JSONObject() : found.get(0);
        JSONObject row = new JSONObject(true);
        row.put("costRecordId", nextId("costs", "costRecordId"));
        row.put("elderId", e.getString("elderId"));
        row.put("costState", 1);
        row.put("costCategory", 1);
        row.put("costRemark", q.getOrDefault("costRemark", ""));
        row.put("costTime", now());
        row.put("costType", 3);
        row.put("cost", p(q, "cost") != null ? p(q, "cost") : project.getOrDefault("cost", ""));
        row.put("nursingWorkName", project.getOrDefault("nursingWorkName", ""));
        row.put("remark", project.getOrDefault("remark", ""));
        db.getJSONArray("costs").add(row);
        return row;
    }

    private JSONObject placeOrders(Map<String, String> q) {
        JSONArray sells = new JSONArray();
        for (JSONObject e : rows("elders", r -> matches(q, "staffId", r.getString("staffId")))) {
            JSONObject sell = pick(e, "elderId", "banName", "elderName", "floorName", "roomName", "bedName");
            sell.put("elderId", e.getString("elderId"));
            List<JSONObject> items = sorted(rows("costs", r -> r.getString("elderId").equals(e.getString("elderId"))
                    && r.getIntValue("costState") == 1 && r.getIntValue("costType") == 3), "costTime");
            BigDecimal total = BigDecimal.ZERO;
            JSONArray list = new JSONArray();
            for (JSONObject c : items) {
                list.add(pick(c, "costRecordId", "cost", "remark", "nursingWorkName"));
                try {
                    total = total.add(new BigDecimal(c.getString("cost").trim()));
                } catch (RuntimeException ignored) {
                    // a cost that is not a number adds nothing
                }
            }
            sell.put("costTotal", total.setScale(0, RoundingMode.HALF_UP).toPlainString());
            sell.put("sellList1", list);
            sells.add(sell);
        }
        JSONObject out = new JSONObject(true);
        out.put("sellList", sells);
        return out;
    }

    // ---------------------------------------------------------------- store helpers

    private List<JSONObject> rows(String key, Predicate<JSONObject> filter) {
        JSONArray arr = db.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (arr == null) return out;
        for (int i = 0; i < arr.size(); i++) {
            JSONObject r = arr.getJSONObject(i);
            if (filter.test(r)) out.add(r);
        }
        return out;
    }

    private JSONObject find(String key, String idField, String id, String missing) {
        List<JSONObject> found = rows(key, r -> r.getString(idField).equals(id));
        if (found.isEmpty()) throw fail(missing);
        return found.get(0);
    }

    private String nextId(String key, String idField) {
        int max = 0;
        for (JSONObject r : rows(key, x -> true)) {
            try {
                max = Math.max(max, Integer.parseInt(r.getString(idField)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    private JSONObject elder(String id) {
        return id == null ? null : rows("elders", r -> r.getString("elderId").equals(id)).stream().findFirst().orElse(null);
    }

    private JSONObject elderOfFamily(String familyId) {
        return familyId == null ? null
                : rows("elders", r -> familyId.equals(r.getString("familyId"))).stream().findFirst().orElse(null);
    }

    private String familyElderId(Map<String, String> q) {
        JSONObject e = elderOfFamily(p(q, "familyId"));
        return e == null ? "\u0000none" : e.getString("elderId");
    }

    /** Rows whose elderId belongs to an elder of the staffId param (all rows when it is absent). */
    private Predicate<JSONObject> ofStaff(Map<String, String> q) {
        if (p(q, "staffId") == null) return r -> true;
        Set<String> ids = rows("elders", r -> matches(q, "staffId", r.getString("staffId"))).stream()
                .map(r -> r.getString("elderId")).collect(Collectors.toSet());
        return r -> ids.contains(r.getString("elderId"));
    }

    /** Everything here belongs to the one home; a different mechanismId sees nothing. */
    private Predicate<JSONObject> home(Map<String, String> q) {
        String m = p(q, "mechanismId");
        boolean ok = m == null || m.equals(db.getString("mechanismId"));
        return r -> ok;
    }

    private static boolean matches(Map<String, String> q, String param, String value) {
        String want = p(q, param);
        return want == null || want.equals(value);
    }

    private static List<JSONObject> sorted(List<JSONObject> list, String timeField) {
        if (timeField != null) {
            list.sort(Comparator.comparing((JSONObject r) -> r.getString(timeField) == null ? "" : r.getString(timeField))
                    .reversed());
        }
        return list;
    }

    private static JSONArray page(Map<String, String> q, List<JSONObject> list, String timeField) {
        sorted(list, timeField);
        int page = num(q, "page", 1), size = num(q, "size", 10);
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        long from = (long) (page - 1) * size;
        JSONArray out = new JSONArray();
        if (from < list.size()) out.addAll(list.subList((int) from, (int) Math.min(list.size(), from + size)));
        return out;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    private static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private static int num(Map<String, String> q, String key, int def) {
        try {
            return p(q, key) == null ? def : Integer.parseInt(p(q, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Fail fail(String message) {
        return new Fail(400, message);
    }
}
