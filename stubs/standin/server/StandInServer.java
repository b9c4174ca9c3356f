/*
 * A STAND-IN for the app's backend, which cannot be had. It runs on this machine only (loopback) and answers the
 * calls the app makes, with the same paths, DES3 wire format and MD5 salt, keeping its state in memory. Seed data:
 * data/*.json and data/banks.txt beside this class.
 * Start alone: java -cp <classes + fastjson> standin.server.StandInServer [port]   (default 8089, 0 = any free port)
 * Tests: new StandInServer().start(0), getBaseUrl(), lastCode(mobile), markPaid(orderNo), setLatestVersion(...), stop().
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StandInServer {

    static final String SALT = "YOUR_MD5_SALT";
    // DES3 = DESede/CBC/PKCS5Padding, UTF-8 text, Base64; key and IV as in the app's http.security.DES3
    static final String DES3_KEY = "YOUR_DES3_KEY_0123456789", DES3_IV = "YOUR_IV_";
    // a 16x16 picture served for every seeded image URL (static/seed/...)
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPwmvCIJMQwqmFUw/DVAABy2bwQ2TJ7BgAAAABJRU5ErkJggg==";
    static final String[] CAR_TYPES = {"", "厢式货车", "平板车", "高栏车", "冷藏车", "集装箱", "危险品车", "其他"};
    static final String[][] PAGES = {
            {"app/about/agreement.html", "软件使用权许可协议", "使用本软件即表示你同意本许可协议的全部条款。"},
            {"app/about/legalDeclaration.html", "法律声明", "本软件所载信息仅供参考，平台不对货源信息的真实性作担保。"},
            {"app/about/aboutCar.html", "关于司机版", "司机版为货车司机提供找货、接单、线路与车辆管理服务。"},
            {"app/help/che_zhu/helps.html", "帮助中心", "如何接单：在找货页选择货源，点击接单并选择车辆即可。"},
            {"app/pay/index.html", "支付协议", "信息费通过平台收银台支付，支付成功后订单状态自动更新。"}};

    interface H { Object run(Call c) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private HttpServer http;
    private String base;
    private final Random rnd = new SecureRandom();
    private final Map<String, H> api = new HashMap<>();
    private int seq = 30000;
    // state
    private final Map<String, JSONObject> members = new LinkedHashMap<>(), goods = new LinkedHashMap<>();
    private final Map<String, JSONObject> cards = new HashMap<>(), certs = new HashMap<>(), payments = new LinkedHashMap<>();
    private final List<JSONObject> cars = new ArrayList<>(), lines = new ArrayList<>(), orders = new ArrayList<>();
    private final List<JSONObject> calls = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>();   // mobile/type -> {code, expiresAt}
    private final Map<String, Long> verified = new HashMap<>();    // type/account -> expiresAt
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> areas = new HashMap<>();
    private final Map<String, List<JSONObject>> areaKids = new HashMap<>();
    private final JSONObject topAreas = new JSONObject(true);
    private final Map<String, String> banks = new TreeMap<>();
    private JSONObject latest;

    public StandInServer() { routes(); }

    public StandInServer(int port) throws Exception { this(); start(port); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8089);
        System.out.println("stand-in server: " + new StandInServer(port).getBaseUrl());
    }

    public synchronized StandInServer start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed();
        http.start();
        return this;
    }

    public void stop() { if (http != null) http.stop(0); }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return base; }

    /** The last verify code "sent" to this mobile (also printed in the log). */
    public synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    /** The call records saved so far (v1/ad/saveCall), oldest first. */
    public synchronized List<JSONObject> calls() { return new ArrayList<>(calls); }

    /** The billing service's answer: marks the info fee of an order paid (orderAgentNo, payNo or orderBeforeId). */
    public synchronized boolean markPaid(String orderNo) {
        JSONObject pay = payments.get(orderNo);
        String no = pay != null ? pay.getString("orderNo") : orderNo;
        JSONObject o = first(orders, x -> no.equals(x.getString("orderAgentNo")) || no.equals(x.getString("orderBeforeId")));
        if (o == null) return false;
        if (pay == null) pay = payments.values().stream().filter(p -> p.getString("orderNo").equals(o.getString("orderAgentNo")))
                .reduce((a, b) -> b).orElse(null);
        o.put("orderAgentPayStatus", "2");
        o.put("orderAgentPayStatusStr", "已支付");
        o.put("orderAgentStatusStr", "已完成");
        o.put("orderAgentPayTime", now());
        if (pay != null) {
            pay.put("status", "PAID");
            o.put("orderAgentPayMoney", pay.getDouble("amount"));
            o.put("orderAgentPlatformPayWater", pay.getString("payNo"));
            o.put("orderAgentPayName", pay.getString("payerName"));
        }
        return true;
    }

    /** The latest app version the update check answers (seeded from data/version.json). */
    public synchronized void setLatestVersion(int versionCode, String versionName, boolean force) {
        latest.put("versionCode", versionCode);
        latest.put("versionName", versionName);
        latest.put("force", force);
    }

    // ---------------------------------------------------------------------------------------- request context
    class Call {
        final JSONObject p;
        final String base;
        Call(JSONObject p, String base) { this.p = p; this.base = base; }

        String s(String k) {
            String v = p.getString(k);
            return v == null || v.trim().isEmpty() || "null".equals(v.trim()) ? null : v.trim();
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v == null) throw new Fail(-1, msg);
            return v;
        }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (Exception e) { return def; }
        }

        JSONObject meOrNull() {
            String t = s("token");
            if (t != null) return members.get(tokens.get(t));
            return s("memberId") == null ? null : members.get(s("memberId"));
        }

        JSONObject me() {
            JSONObject m = meOrNull();
            if (m == null) throw new Fail(-10000, "登录已过期，请重新登录");
            return m;
        }

        String myId() { return me().getString("memberId"); }
    }

    static Fail fail(String msg) { return new Fail(-1, msg); }

    static <T> T first(Collection<T> list, Predicate<T> p) {
        return list.stream().filter(p).findFirst().orElse(null);
    }

    static boolean in(String v, String... vs) { return Arrays.asList(vs).contains(v); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    String id() { return String.valueOf(++seq); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject o) { return new JSONObject(new LinkedHashMap<>(o)); }

    JSONObject page(Call c, List<JSONObject> all) {
        int n = Math.max(1, c.i("pageNum", 1)), size = Math.max(1, Math.min(1000, c.i("pageSize", 10)));
        int total = all.size(), from = (int) Math.min(total, (long) (n - 1) * size), to = Math.min(total, from + size);
        int pages = (total + size - 1) / size;
        return obj("currentPage", n, "hasNextPage", (long) n * size < total, "hasPrePage", n > 1, "nextPage", n + 1,
                "prePage", Math.max(1, n - 1), "pageCount", pages, "pageSize", size, "recordCount", total, "offset", from,
                "recordList", new JSONArray(new ArrayList<Object>(all.subList(from, to))));
    }

    /** Goods that suit the list's filters: origin city (mCity, several as a|b), car type, car length, source; -1 is any. */
    List<JSONObject> goodsFor(Call c) {
        String city = c.s("mCity"), type = c.s("carType"), length = c.s("carLength"), source = c.s("goodsSource");
        return goods.values().stream()
                .filter(g -> city == null || Arrays.asList(city.split("\\|")).contains(g.getString("s_detail").split(" ")[0]))
                .filter(g -> type == null || "-1".equals(type) || type.matches("[1-7]") && CAR_TYPES[Integer.parseInt(type)].equals(g.getString("carTypeStr")))
                .filter(g -> length == null || "-1".equals(length) || Double.parseDouble(length) == g.getDoubleValue("carLength"))
                .filter(g -> source == null || "-1".equals(source) || source.equals(g.getString("nstRule")))
                .collect(Collectors.toList());
    }

    /** The member's rows, newest first. */
    static List<JSONObject> mine(List<JSONObject> rows, String key, String memberId) {
        return rows.stream().filter(r -> memberId.equals(r.getString(key)))
                .sorted(Comparator.comparingLong((JSONObject r) -> -Long.parseLong(r.getString(r.containsKey("orderBeforeId") ? "orderBeforeId" : "id"))))
                .collect(Collectors.toList());
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static Cipher des3(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(DES3_KEY.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(DES3_IV.getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    public static String encode(String plain) throws Exception {
        return Base64.getEncoder().encodeToString(des3(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(String cipher) throws Exception {
        byte[] b = Base64.getMimeDecoder().decode(cipher.trim().replace(' ', '+'));
        return new String(des3(Cipher.DECRYPT_MODE).doFinal(b), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------- endpoints
    private void on(String path, H h) { api.put(path, h); }

    private void routes() {
        // A. account
        on("v1/member/getVerifyCode", c -> {
            String mobile = c.s("mobile"), type = c.s("type");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (!md5(mobile + SALT).equalsIgnoreCase(c.s("encryptStr"))) throw fail("非法请求");
            if ("0".equals(type) && memberIdOf(mobile) != null) throw fail("该手机号已注册");
            if (!"0".equals(type) && memberIdOf(mobile) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", rnd.nextInt(1000000));
            codes.put(mobile + "/" + type, new Object[]{code, System.currentTimeMillis() + 600_000L});
            lastCodes.put(mobile, code);
            // The code is only printed to the log and kept for lastCode, and no SMS is sent to the
            // mobile.
            System.out.println("verify code for " + mobile + ": " + code);
            return null;
        });
        on("v1/member/registerNext", c -> {
            String account = c.need("account", "请输入手机号");
            if (memberIdOf(account) != null) throw fail("该手机号已注册");
            checkCode(account, "0", c.s("verifyCode"));
            return null;
        });
        on("v1/member/findPasswordOrResetPasswordNext", c -> {
            String account = c.need("account", "请输入手机号");
            if (memberIdOf(account) == null) throw fail("该手机号未注册");
            checkCode(account, "1", c.s("verifyCode"));
            return null;
        });
        on("v1/member/registerOrUpdatePassword", c -> {
            String account = c.need("account", "请输入手机号"), type = "0".equals(c.s("type")) ? "0" : "1";
            String pw = c.need("password", "请输入密码").toLowerCase(Locale.ROOT), id = memberIdOf(account);
            if ("0".equals(type) && id != null) throw fail("该手机号已注册");
            if ("1".equals(type) && id == null) throw fail("该手机号未注册");
            Long until = verified.remove(type + "/" + account);
            JSONObject caller = c.meOrNull();
            boolean self = caller != null && account.equals(caller.getString("mobile"));
            if ((until == null || until < System.currentTimeMillis()) && !self) throw fail("请先验证手机号");
            if (id == null) {
                id = id();
                members.put(id, obj("memberId", id, "mobile", account, "password", pw, "userName", "", "realName", "",
                        "serviceType", null, "cerStatus", 0, "iconUrl", "", "level", c.s("level"), "regetype", c.s("regetype"),
                        "createTime", now()));
            }
            members.get(id).put("password", pw);
            return "";
        });
        on("v1/member/login", c -> {
            String id = memberIdOf(c.s("account")), pw = c.s("password");
            if (id == null) throw new Fail(-2, "账号不存在");
            JSONObject m = members.get(id);
            String hash = m.getString("password");
            if (pw == null || !(pw.equalsIgnoreCase(hash) || md5(pw + SALT).equalsIgnoreCase(hash))) throw new Fail(-3, "密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, id);
            m.put("deviceTokens", c.s("deviceTokens"));
            return obj("memberId", id, "token", token, "serviceType", m.getString("serviceType"));
        });
        on("v1/member/logout", c -> {
            if (c.s("token") != null) tokens.remove(c.s("token"));
            return "";
        });
        on("v1/member/memberInfo", c -> {
            JSONObject m = c.me();
            return obj("memberId", m.get("memberId"), "userName", m.get("userName"), "realName", m.get("realName"),
                    "mobile", m.get("mobile"), "iconUrl", m.get("iconUrl"), "cerStatus", m.getIntValue("cerStatus"),
                    "serviceType", m.get("serviceType"), "regtype", "10");
        });
        on("v1/member/updateUserName", c -> {
            JSONObject m = c.me();
            String name = c.need("realName", "请输入联系人姓名");
            m.put("realName", name);
            m.put("userName", name);
            return "";
        });
        on("v1/member/updateMember", c -> {
            c.me().put("iconUrl", c.need("iconUrl", "请上传头像"));
            return "";
        });
        on("v1/member/selectServiceType", c -> {
            JSONObject m = c.me();
            if (!in(c.s("serviceType"), "1", "2")) throw fail("业务类型错误");
            m.put("serviceType", c.s("serviceType"));
            return "";
        });
        on("memberCountApi/findByDriverMemberId", c -> {
            String me = c.myId();
            List<JSONObject> mine = mine(orders, "memberId", me);
            long count = mine.stream().filter(o -> in(o.getString("orderBeforeStatus"), "2", "3")).count();
            double income = mine.stream().filter(o -> "3".equals(o.getString("orderBeforeStatus")))
                    .mapToDouble(o -> o.getDoubleValue("orderInfoPayMoney")).sum();
            return obj("memberId", me, "driverOrderCount", String.valueOf(count), "driverIcome", String.format(Locale.ROOT, "%.2f", income));
        });
        // B. areas
        on("v1/area/listTopArea", c -> topAreas);
        on("v1/area/listChildArea", c -> areaKids.getOrDefault(c.s("parentId"), new ArrayList<>()));
        // C. cars
        on("memberCarApi/queryMemberCarPage", c -> page(c, mine(cars, "memberId", c.myId())));
        on("memberCarApi/saveMemberCar", c -> {
            String me = c.myId(), number = c.s("carNumber"), type = c.s("carType");
            if (number == null || type == null || c.s("carLength") == null || c.s("load") == null) throw fail("参数错误");
            if (first(cars, x -> me.equals(x.getString("memberId")) && number.equalsIgnoreCase(x.getString("carNumber"))) != null)
                throw fail("该车牌号已添加");
            JSONObject car = obj("id", id(), "memberId", me, "carNumber", number, "carType", type, "carLength", c.s("carLength"),
                    "load", c.s("load"), "vehicleUrl", c.s("vehicleUrl"), "carHeadUrl", c.s("carHeadUrl"), "carRearUrl", c.s("carRearUrl"));
            addCar(car);
            return car.getString("id");
        });
        on("memberCarApi/queryMemberCarDetailById", c -> car(c.myId(), c.s("id")));
        on("memberCarApi/deleteMemberCarById", c -> {
            cars.remove(car(c.myId(), c.s("id")));
            return "";
        });
        // D. usual lines
        on("memberLineApi/queryMemberLinePage", c -> page(c, mine(lines, "createUserId", c.myId())));
        on("memberLineApi/saveMemberLine", c -> {
            String me = c.myId();
            if (c.s("s_provinceId") == null || c.s("e_provinceId") == null) throw fail("请选择始发地和目的地");
            JSONObject line = obj("id", id(), "createUserId", me, "lineType", c.s("lineType") == null ? "1" : c.s("lineType"));
            for (String k : new String[]{"s_provinceId", "s_cityId", "s_areaId", "s_detail", "e_provinceId", "e_cityId", "e_areaId", "e_detail"})
                line.put(k, c.s(k));
            line.put("createTime", now());
            lines.add(line);
            return line.getString("id");
        });
        on("memberLineApi/deleteMemberLineById", c -> {
            String me = c.myId(), id = c.s("id");
            JSONObject line = first(lines, x -> me.equals(x.getString("createUserId")) && x.getString("id").equals(id));
            if (line == null) throw fail("线路不存在");
            lines.remove(line);
            return "";
        });
        // E. certification
        on("v1/memberCerApi/saveCerInfo", c -> {
            JSONObject m = c.me();
            for (String k : new String[]{"realName", "idCard", "memberCarId", "idCardUrl_z", "idCardUrl_f"}) c.need(k, "请完善认证资料");
            if (m.getIntValue("cerStatus") == 2) throw fail("已认证通过，无需重复提交");
            JSONObject cert = obj("realName", c.s("realName"), "idCard", c.s("idCard"), "memberCarId", c.s("memberCarId"),
                    "idCardUrl_z", c.s("idCardUrl_z"), "idCardUrl_f", c.s("idCardUrl_f"), "auditOpinion", null, "updateTime", now());
            putCert(m, cert);
            m.put("cerStatus", 1);
            return "";
        });
        on("v1/memberCerApi/memberCerInfo", c -> {
            JSONObject m = c.me(), cert = certs.get(m.getString("memberId"));
            if (cert == null || m.getIntValue("cerStatus") == 0) return null;
            JSONObject r = copy(cert);
            r.put("cerStatus", m.getIntValue("cerStatus") - 1);
            return r;
        });
        // F. bank card
        on("v1/member/bankCard/getType", c -> {
            String no = String.valueOf(c.s("bankCardNo")).replaceAll("\\s", "");
            if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            String name = null;
            for (Map.Entry<String, String> e : banks.entrySet()) if (no.startsWith(e.getKey())) name = e.getValue();
            if (name == null) throw fail("无法识别该银行卡，请核对卡号");
            return obj("bankType", name);
        });
        on("v1/member/bankCard/save", c -> {
            String me = c.myId();
            if (cards.containsKey(me)) throw fail("已绑定银行卡");
            JSONObject card = bankCard(c, obj("infoId", id()));
            cards.put(me, card);
            return card.getString("infoId");
        });
        on("v1/member/bankCard/update", c -> {
            JSONObject old = cards.get(c.myId());
            if (old == null || !old.getString("infoId").equals(c.s("infoId"))) throw fail("银行卡不存在");
            cards.put(c.myId(), bankCard(c, obj("infoId", old.getString("infoId"))));
            return old.getString("infoId");
        });
        on("v1/member/bankCard/getInfo", c -> {
            JSONObject card = cards.get(c.myId());
            return card == null ? new JSONArray() : new JSONArray(Collections.<Object>singletonList(card));
        });
        // G. goods, orders, payment, calls
        on("v1/car/queryGoods", c -> page(c, new ArrayList<>(goods.values())));
        on("v1/car/queryGoodsAll", c -> page(c, goodsFor(c)));
        on("V2/nst/getTrunkAddressList", c -> {
            JSONObject pg = page(c, goodsFor(c));
            JSONArray list = new JSONArray();
            for (Object o : pg.getJSONArray("recordList")) {
                JSONObject g = (JSONObject) o;
                list.add(obj("id", g.getIntValue("sourceId"), "goodsName", g.get("goodsName"), "goodsTypeString", g.get("goodsTypeStr"),
                        "carTypeString", g.get("carTypeStr"), "s_detail", g.get("s_detail"), "startPlace", g.get("s_detail"),
                        "endPlace", g.get("e_detail"), "sendDate", g.get("sendDate"), "sendDateString", g.get("sendDate"),
                        "sendGoodsTypeString", g.get("sendGoodsTypeStr"), "totalWeight", g.get("totalWeight"),
                        "totalSize", g.get("totalSize"), "nickName", g.get("userName"), "s_mobile", g.get("mobile"),
                        "timebefore", g.get("timeStr")));
            }
            pg.put("recordList", list);
            return pg;
        });
        on("v1/car/queryGoodsDetail", c -> goods(c.s("sourceId")));
        on("v1/orderBefore/queryOrderQuantity", c -> {
            String me = c.myId(), src = c.s("id");
            List<JSONObject> mine = mine(orders, "memberId", me);
            if (first(mine, o -> o.getString("sourceId").equals(src) && in(o.getString("orderBeforeStatus"), "1", "2", "3")) != null)
                throw fail("你已接过该单");
            return String.valueOf(mine.stream().filter(o -> in(o.getString("orderBeforeStatus"), "1", "2")).count() < 5);
        });
        on("v1/orderBefore/createOrderBefore", c -> {
            JSONObject m = c.me();
            String me = m.getString("memberId"), src = c.s("sourceId");
            if (m.getString("realName") == null || m.getString("realName").isEmpty()) throw new Fail(21019, "请先完善联系人信息");
            JSONObject g = goods(src), car = car(me, c.s("carId"));
            if (first(orders, o -> me.equals(o.getString("memberId")) && o.getString("sourceId").equals(src)
                    && in(o.getString("orderBeforeStatus"), "1", "2", "3")) != null) throw fail("你已接过该单");
            JSONObject o = order(id(), me, g, car, "1");
            orders.add(o);
            return o.getString("orderBeforeId");
        });
        on("v1/orderBefore/queryOrderBeforePage", c -> {
            String st = c.s("sourceStatus");
            List<String> want = st == null ? null : Arrays.asList(st.split("\\s*,\\s*"));
            return page(c, mine(orders, "memberId", c.myId()).stream()
                    .filter(o -> want == null || want.contains(o.getString("orderBeforeStatus"))).collect(Collectors.toList()));
        });
        on("v1/orderBefore/queryOrderBefore", c -> myOrder(c));
        on("v1/orderBefore/cancleOrderBefore", c -> {
            JSONObject o = myOrder(c);
            if (!"1".equals(o.getString("orderBeforeStatus"))) throw fail("当前订单状态不可取消");
            o.put("orderBeforeStatus", "6");
            return "";
        });
        on("v1/pay/confirmPay", c -> {
            String me = c.myId(), no = c.s("orderNo");
            JSONObject o = first(orders, x -> me.equals(x.getString("memberId")) && no != null && no.equals(x.getString("orderAgentNo")));
            if (o == null) throw fail("订单不存在");
            if (!in(o.getString("orderBeforeStatus"), "2", "3")) throw fail("当前订单状态不可支付");
            if (!"1".equals(o.getString("orderAgentPayStatus"))) throw fail("该订单已支付");
            double amt;
            try { amt = Double.parseDouble(c.s("payAmt")); } catch (Exception e) { amt = 0; }
            if (!(amt >= 0.01)) throw fail("支付金额错误");
            String payNo = "P" + id();
            payments.put(payNo, obj("payNo", payNo, "orderNo", no, "amount", amt, "title", c.s("title"),
                    "payerName", c.s("payerName"), "status", "PENDING", "createTime", now()));
            return c.base + "app/pay/cashier.html?payNo=" + payNo;
        });
        on("v1/ad/saveCall", c -> {
            JSONObject call = copy(c.p);
            call.remove("token");
            call.put("callerId", c.myId());
            call.put("time", now());
            calls.add(call);
            return "";
        });
    }

    private String memberIdOf(String mobile) {
        JSONObject m = first(members.values(), x -> x.getString("mobile").equals(mobile));
        return m == null ? null : m.getString("memberId");
    }

    private void checkCode(String account, String type, String code) {
        Object[] e = codes.get(account + "/" + type);
        if (e == null || code == null || !e[0].equals(code)) throw fail("验证码错误");
        codes.remove(account + "/" + type);
        if ((Long) e[1] < System.currentTimeMillis()) throw fail("验证码已过期");
        verified.put(type + "/" + account, System.currentTimeMillis() + 1_800_000L);
    }

    private JSONObject car(String memberId, String id) {
        JSONObject car = first(cars, x -> x.getString("memberId").equals(memberId) && x.getString("id").equals(id));
        if (car == null) throw fail("车辆不存在");
        return car;
    }

    private void addCar(JSONObject car) {
        String t = car.getString("carType");
        car.put("carTypeStr", t != null && t.matches("[1-7]") ? CAR_TYPES[Integer.parseInt(t)] : t);
        car.put("createTime", now());
        cars.add(car);
    }

    private void putCert(JSONObject m, JSONObject cert) {
        JSONObject car = car(m.getString("memberId"), cert.getString("memberCarId"));
        for (String k : new String[]{"carNumber", "vehicleUrl", "carHeadUrl", "carRearUrl"}) cert.put(k, car.get(k));
        cert.put("carId", car.get("id"));
        certs.put(m.getString("memberId"), cert);
    }

    private JSONObject bankCard(Call c, JSONObject card) {
        for (String k : new String[]{"realName", "idCard", "bankCardNo", "depositBankName", "subBankName", "mobile", "provinceId", "cityId", "areaId"})
            card.put(k, c.need(k, "请完善银行卡信息"));
        return withAreaNames(card);
    }

    private JSONObject withAreaNames(JSONObject card) {
        for (String k : new String[]{"province", "city", "area"}) {
            JSONObject a = areas.get(card.getString(k + "Id"));
            if (a == null) throw fail("开户地址错误");
            card.put(k + "Name", a.getString("area"));
        }
        if (!card.containsKey("auditStatus")) card.put("auditStatus", "1");
        return card;
    }

    private JSONObject goods(String sourceId) {
        JSONObject g = sourceId == null ? null : goods.get(sourceId);
        if (g == null) throw fail("货源不存在或已下架");
        return g;
    }

    private JSONObject myOrder(Call c) {
        String me = c.myId(), id = c.s("orderBeforeId");
        JSONObject o = first(orders, x -> me.equals(x.getString("memberId")) && x.getString("orderBeforeId").equals(id));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private JSONObject order(String id, String memberId, JSONObject g, JSONObject car, String status) {
        JSONObject o = copy(g);
        String t = now();
        o.put("orderBeforeId", id);
        o.put("orderBeforeStatus", status);
        o.put("memberId", memberId);
        o.put("carId", car.get("id"));
        o.put("driverCarNumber", car.get("carNumber"));
        o.put("driverCarTypeStr", car.get("carTypeStr"));
        o.put("driverCarLength", car.get("carLength"));
        o.put("driverCarLoad", car.get("load"));
        o.put("createTime", t);
        o.put("timeStr", t);
        o.put("payeeUserId", g.get("shipperMemberId"));
        o.put("payeeName", g.get("userName"));
        o.put("payeeMobile", g.get("mobile"));
        if (!"1".equals(g.getString("nstRule"))) {
            o.put("orderAgentNo", "A" + id);
            o.put("orderAgentStatusStr", "待支付");
            o.put("orderAgentPayStatus", "1");
            o.put("orderAgentPayStatusStr", "未支付");
            o.put("agentConfirmTime", t);
        }
        return o;
    }

    // ---------------------------------------------------------------------------------------- seed data
    private static String res(String name) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("data/" + name)) {
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private JSONObject json(String name) throws Exception { return JSON.parseObject(res(name).replace("${base}", base)); }

    private void seed() throws Exception {
        JSONObject tree = JSON.parseObject(res("areas.json"));
        for (String group : new String[]{"directlyCity", "province", "region"}) {
            JSONArray top = new JSONArray();
            addAreas(tree.getJSONArray(group), "0", 1, top);
            topAreas.put(group, top);
        }
        for (String line : res("banks.txt").split("\n"))
            if (line.trim().contains(" ")) banks.put(line.trim().split(" ")[0], line.trim().split(" ", 2)[1].trim());
        latest = json("version.json");
        JSONObject g = json("goods.json");
        JSONArray cols = g.getJSONArray("cols");
        for (Object row : g.getJSONArray("rows")) {
            JSONObject o = new JSONObject(true);
            for (int i = 0; i < cols.size(); i++) o.put(cols.getString(i), ((JSONArray) row).get(i));
            o.putAll(g.getJSONObject("publishers").getJSONObject(o.getString("shipperMemberId")));
            goods.put(o.getString("sourceId"), o);
        }
        for (Object x : json("members.json").getJSONArray("members")) {
            JSONObject m = (JSONObject) x, card = (JSONObject) m.remove("card"), cert = (JSONObject) m.remove("cert");
            JSONArray mc = (JSONArray) m.remove("cars"), ml = (JSONArray) m.remove("lines"), mo = (JSONArray) m.remove("orders");
            String id = m.getString("memberId");
            members.put(id, m);
            for (Object car : mc == null ? new JSONArray() : mc) { ((JSONObject) car).put("memberId", id); addCar((JSONObject) car); }
            for (Object l : ml == null ? new JSONArray() : ml) { ((JSONObject) l).put("createUserId", id); lines.add((JSONObject) l); }
            if (card != null) cards.put(id, withAreaNames(card));
            if (cert != null) putCert(m, cert);
            for (Object y : mo == null ? new JSONArray() : mo) {
                JSONObject s = (JSONObject) y, o = order(s.getString("orderBeforeId"), id, goods(s.getString("sourceId")),
                        car(id, s.getString("carId")), s.getString("orderBeforeStatus"));
                o.putAll(s);
                orders.add(o);
            }
        }
    }

    private void addAreas(JSONArray nodes, String father, int level, JSONArray into) {
        for (Object n : nodes) {
            JSONArray a = (JSONArray) n;
            JSONObject city = obj("areaID", a.getString(0), "area", a.getString(1), "areaType", String.valueOf(level), "father", father);
            areas.put(a.getString(0), city);
            into.add(city);
            areaKids.computeIfAbsent(father, k -> new ArrayList<>()).add(city);
            areaKids.put(a.getString(0), new ArrayList<>());
            if (a.size() > 2) addAreas(a.getJSONArray(2), a.getString(0), level + 1, new JSONArray());
        }
    }

    // ---------------------------------------------------------------------------------------- HTTP
    private void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath().substring(1), host = x.getRequestHeaders().getFirst("Host");
            String b = host == null ? base : "http://" + host + "/";
            byte[] body = read(x.getRequestBody());
            H h = api.get(path);
            if (h != null) {
                send(x, 200, "text/plain; charset=utf-8", encode(answer(h, params(form(x, body)), b)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("v1/upload/img")) {
                send(x, 200, "text/plain; charset=utf-8", encode(upload(form(x, body), b)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("v1/app/checkAppVesion")) {
                Map<String, String> f = form(x, body);
                boolean enc = f.containsKey("param");
                JSONObject p = enc ? params(f) : new JSONObject(new HashMap<>(f));
                String env = answer(c -> checkVersion(c), p, b);
                send(x, 200, enc ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                        (enc ? encode(env) : env).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("static/apk/") && path.endsWith(".apk")) {
                apk(x, path);
            } else if (path.startsWith("static/")) {
                byte[] img;
                synchronized (this) { img = files.get(path); }
                if (img == null && path.startsWith("static/seed/")) img = Base64.getDecoder().decode(PNG);
                if (img == null) send(x, 404, "text/plain", "not found".getBytes());
                else send(x, 200, img.length > 3 && img[1] == 'P' ? "image/png" : "image/jpeg", img);
            } else {
                String html = webPage(path, x.getRequestURI().getQuery());
                if (html == null) send(x, 404, "text/plain", "not found".getBytes());
                else send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try { send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
    }

    private synchronized String answer(H h, JSONObject p, String b) {
        JSONObject env;
        try {
            if (p == null) throw fail("非法请求");
            env = obj("code", 10000, "msg", "success", "result", h.run(new Call(p, b)));
        } catch (Fail f) {
            env = obj("code", f.code, "msg", f.getMessage(), "result", null);
        } catch (Exception e) {
            e.printStackTrace();
            env = obj("code", -1, "msg", "服务器内部错误", "result", null);
        }
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** The decrypted param JSON; an absent or empty param is {}; an undecryptable one is null. */
    private static JSONObject params(Map<String, String> form) {
        String p = form.get("param");
        if (p == null || p.trim().isEmpty()) return new JSONObject();
        try {
            JSONObject o = JSON.parseObject(decode(p));
            return o == null ? new JSONObject() : o;
        } catch (Exception e) {
            return null;
        }
    }

    /** Query string plus an urlencoded or multipart body. */
    private static Map<String, String> form(HttpExchange x, byte[] body) throws Exception {
        Map<String, String> f = new HashMap<>();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), q = x.getRequestURI().getRawQuery();
        List<String> pairs = new ArrayList<>(q == null ? Collections.emptyList() : Arrays.asList(q.split("&")));
        if (ct.startsWith("multipart/")) {
            String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (sep < 0 || !m.find() || m.start() > sep) continue;
                String v = part.substring(sep + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                f.put(m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            pairs.addAll(Arrays.asList(new String(body, StandardCharsets.UTF_8).split("&")));
        }
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return f;
    }

    private String upload(Map<String, String> f, String b) {
        JSONObject env;
        try {
            String s = f.get("file").replaceFirst("^data:[^,]*,", "").replace('-', '+').replace('_', '/').replace(' ', '+');
            byte[] img = Base64.getMimeDecoder().decode(s);
            if (img.length == 0) throw new IllegalArgumentException();
            String path = "static/upload/" + UUID.randomUUID().toString().replace("-", "") + (img.length > 3 && img[1] == 'P' ? ".png" : ".jpg");
            synchronized (this) { files.put(path, img); }
            env = obj("code", 10000, "msg", "ok", "result", b + path);
        } catch (Exception e) {
            env = obj("code", -1, "msg", "图片上传失败", "result", null);
        }
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue);
    }

    private Object checkVersion(Call c) throws Exception {
        JSONObject r = copy(latest);
        int code = latest.getIntValue("versionCode");
        byte[] apk = apkBytes(code);
        r.put("apkUrl", c.base + "static/apk/driver-" + code + ".apk");
        r.put("size", apk.length);
        r.put("md5", md5Hex(apk));
        if (c.s("versionCode") != null) r.put("hasUpdate", code > c.i("versionCode", 0));
        return r;
    }

    /**
     * The download is 200 KiB of pseudo-random bytes seeded by the version code, so size and md5
     * match on every call, but apart from the leading PK it is not an installable package.
     */
    private static byte[] apkBytes(int versionCode) {
        byte[] b = new byte[200 * 1024];
        new Random(versionCode).nextBytes(b);
        b[0] = 'P';
        b[1] = 'K';
        return b;
    }

    private static String md5Hex(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The APK download: GET or POST, Range "bytes=N-" (or N-M) answered with 206 + Content-Range. */
    private void apk(HttpExchange x, String path) throws Exception {
        int code;
        try { code = Integer.parseInt(path.replaceAll(".*-(\\d+)\\.apk$", "$1")); } catch (Exception e) { code = -1; }
        if (code < 0) { send(x, 404, "text/plain", "not found".getBytes()); return; }
        byte[] b = apkBytes(code);
        String range = x.getRequestHeaders().getFirst("Range");
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.matches("bytes=\\d*-\\d*")) { send(x, 200, "application/vnd.android.package-archive", b); return; }
        String[] r = range.substring(6).split("-", -1);
        long from = r[0].isEmpty() ? 0 : Long.parseLong(r[0]), to = r[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(r[1]));
        if (from >= b.length || from > to) {
            x.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            send(x, 416, "text/plain", new byte[0]);
            return;
        }
        x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        send(x, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(b, (int) from, (int) to + 1));
    }

    /** The web pages: the static ones and the cashier (a billing stand-in: shows the order, answers unpaid, no pay button). */
    private synchronized String webPage(String path, String query) {
        for (String[] p : PAGES)
            if (p[0].equals(path)) return html(p[1], "<p>" + p[2] + "</p>");
        if (!path.equals("app/pay/cashier.html")) return null;
        String payNo = query == null ? "" : query.replaceAll("(^|.*&)payNo=([^&]*).*", "$2");
        JSONObject pay = payments.get(payNo);
        if (pay == null) return html("收银台", "<p>支付单不存在</p>");
        boolean paid = "PAID".equals(pay.getString("status"));
        return html("收银台", "<p>订单号：<span id=\"orderNo\">" + pay.getString("orderNo") + "</span></p>"
                + "<p>金额：<span id=\"amount\">" + String.format(Locale.ROOT, "%.2f", pay.getDoubleValue("amount")) + "</span> 元</p>"
                + "<p>状态：<span id=\"state\">" + (paid ? "已支付" : "未支付") + "</span></p>"
                + (paid ? "<button onclick=\"done()\">完成</button>" : "") + "<button onclick=\"cancel()\">取消</button>"
                + "<script>function done(){if(window.nst)nst.openOrderDetails();}"
                + "function cancel(){if(window.nst)nst.finish();}</script>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
