// In-memory stand-in for the app's backend: accounts, SMS codes, orders, wallets, cards, files and bulletins, one handler per path.
package com.welvilia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Backend {
    private static final String[] PREFIXES = {"/svc/app", "/pgb/app", "/dispatch/app", "/app"};
    private static final String WORK_TYPES = "木工,350;瓦工,330;水电工,380;油漆工,320;钢筋工,340;焊工,360;防水工,300;小工,200";
    private static final String CITIES = "北京市,110100,39.915,116.404;天津市,120100,39.126,117.207;上海市,310100,31.236,121.480;"
            + "重庆市,500100,29.569,106.558;石家庄市,130100,38.048,114.521;太原市,140100,37.877,112.556;呼和浩特市,150100,40.847,111.759;"
            + "沈阳市,210100,41.812,123.439;大连市,210200,38.921,121.622;长春市,220100,43.823,125.331;哈尔滨市,230100,45.809,126.542;"
            + "南京市,320100,32.064,118.803;无锡市,320200,31.497,120.318;苏州市,320500,31.306,120.626;杭州市,330100,30.280,120.162;"
            + "宁波市,330200,29.880,121.556;合肥市,340100,31.827,117.236;福州市,350100,26.081,119.304;厦门市,350200,24.486,118.096;"
            + "南昌市,360100,28.683,115.865;济南市,370100,36.657,117.127;青岛市,370200,36.072,120.390;郑州市,410100,34.754,113.631;"
            + "武汉市,420100,30.599,114.312;长沙市,430100,28.235,112.945;广州市,440100,23.135,113.271;深圳市,440300,22.549,114.066;"
            + "南宁市,450100,22.823,108.373;海口市,460100,20.050,110.327;成都市,510100,30.580,104.073;贵阳市,520100,26.654,106.714;"
            + "昆明市,530100,25.049,102.715;拉萨市,540100,29.651,91.121;西安市,610100,34.347,108.946;兰州市,620100,36.067,103.841;"
            + "西宁市,630100,36.623,101.785;银川市,640100,38.493,106.237;乌鲁木齐市,650100,43.832,87.623";
    private static final double RADIUS_KM = 50;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private Map<Long, User> users;
    private Map<String, String> sms;
    private List<Order> orders;
    private Map<String, Part> files;
    private List<Map<String, Object>> bulletins;
    private LinkedList<String> events;
    private List<WorkType> types;
    private int seq;

    Backend() {
        init();
    }

    private void init() {
        users = new LinkedHashMap<>();
        sms = new HashMap<>();
        orders = new ArrayList<>();
        files = new HashMap<>();
        events = new LinkedList<>();
        types = new ArrayList<>();
        seq = 1000;
        for (String t : WORK_TYPES.split(";")) {
            WorkType w = new WorkType();
            w.id = types.size() + 1;
            w.workType = t.split(",")[0];
            w.price = new BigDecimal(t.split(",")[1]);
            types.add(w);
        }
        bulletins = new ArrayList<>();
        bulletin("结算说明", "订单尾款由用工方与工人当面结清；定金由平台在用工方确认完工后自动转入工人钱包。");
        bulletin("安全施工提醒", "进入工地请佩戴安全帽，高处作业请系好安全带，电工作业须持证上岗。");
        bulletin("平台试运行公告", "用工方发布订单并支付定金后，附近的施工方即可抢单。");
    }

    private void bulletin(String title, String content) {
        bulletins.add(0, map("id", bulletins.size() + 1, "title", title, "content", content, "gmtCreate", now()));
    }

    void handle(HttpExchange ex) {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            Req r = parse(ex);
            Object o;
            synchronized (this) {
                o = route(r);
            }
            if (o instanceof Part) {
                type = ((Part) o).type;
                out = ((Part) o).bytes;
            } else if (o instanceof String) {
                type = "text/html;charset=utf-8";
                out = ((String) o).getBytes(UTF_8);
            } else {
                if (o == null) status = 404;
                out = gson.toJson(o == null ? env("404", "接口不存在", null) : o).getBytes(UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    synchronized String control(String command) {
        String[] a = command.split(" ");
        switch (a[0]) {
            case "reset":
                init();
                return null;
            case "sms":
                return sms.get(a[1]);
            case "user":
                return String.valueOf(newUser(a[1], a[2], a[3], a[4], "WORKER".equals(a[1]) ? types.get(0) : null).userId);
            case "credit":
                User u = byMobile(a[1]);
                move(u, new BigDecimal(a[2]).setScale(2, RoundingMode.HALF_UP), "充值");
                return u.balance.toPlainString();
            case "position":
                u = byMobile(a[1]);
                u.lat = Double.valueOf(a[2]);
                u.lng = Double.valueOf(a[3]);
                return null;
            default:
                throw new IllegalArgumentException(command);
        }
    }

    private Object route(Req r) {
        if (r.host.equals("api.map.baidu.com")) return geocode(r);
        if (r.path.startsWith("/files/")) return files.get(r.path.substring(7));
        if (r.host.startsWith("www.")) {
            return "<html><head><meta charset=\"utf-8\"><title>用工服务</title></head><body><h3>用工服务</h3><p>注册用户 "
                    + users.size() + " 人，订单 " + orders.size() + " 个。</p></body></html>";
        }
        String path = r.path;
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix + "/")) {
                path = path.substring(prefix.length());
                break;
            }
        }
        String[] seg = path.substring(1).split("/");
        String name = seg.length > 1 ? seg[0] + "/" + seg[1] : seg[0];
        int arg = seg.length > 2 ? toInt(seg[2], 0) : 0;
        switch (name) {
            case "sms/create":
                return smsCreate(seg.length > 2 ? seg[2] : null);
            case "login":
                return login(r);
            case "register":
                return register(r);
            case "user/resetPassword":
                return resetPassword(r);
            case "workTypeList":
                return ok(types);
            case "area/getCityByName":
                City c = city(r.s("cityName"));
                return c == null ? fail("未找到该城市") : ok(map("code", c.code, "city", c.name));
            case "bulletin/newest":
                return ok(page(bulletins, 1, 10));
            case "bulletin/getDynamicList":
                return ok(new ArrayList<>(events.subList(0, Math.min(10, events.size()))));
            case "upload":
                List<String> urls = store(r);
                return urls.isEmpty() ? fail("请选择文件") : ok(urls.get(0), "上传成功");
            case "uploads":
                return ok(store(r), "上传成功");
            default:
        }
        User u = r.token == null ? null : users.values().stream().filter(x -> r.token.equals(x.token)).findFirst().orElse(null);
        if (u == null) return env("401", "请先登录", null);
        switch (name) {
            case "user/info":
                return ok(u);
            case "user/updatePersonalCentre":
                if (r.s("name") != null) u.name = r.s("name");
                if (r.s("photo") != null) u.photo = r.s("photo");
                if (r.s("selfdom") != null) u.selfdom = r.s("selfdom");
                return ok(u, "保存成功");
            case "user/userListByArea":
                return ok(users.values().stream().filter(w -> w.lat != null && km(r.d("latitude"), r.d("longitude"), w.lat, w.lng) <= RADIUS_KM)
                        .map(w -> map("userId", w.userId, "name", w.name, "workType", w.workType, "latitude", w.lat, "longitude", w.lng))
                        .collect(Collectors.toList()));
            case "userwallet/balance":
                return ok(map("balance", u.balance));
            case "userwallet/recharge":
                BigDecimal money = r.money("money");
                if (money == null || money.signum() <= 0) return fail("请输入正确金额");
                return pay(r.s("payType"), "R" + seq++, money, "余额充值");
            case "userwallet/withdraw":
                return withdraw(r, u);
            case "userwallet/detailAccount":
                return ok(map("list", page(u.lines, r.i("page", 1), r.i("limit", 10)), "totalCount", u.lines.size()));
            case "usercard/list":
                return ok(u.cards);
            case "usercard/add":
                return addCard(r, u);
            case "order/create":
                return createOrder(r, u);
            case "order/publish":
                return publish(r, u);
            case "order/orderListByBoss":
                int tab = r.i("listType", 1);
                return ok(page(orders.stream().filter(o -> o.userId == u.userId && tab(o.status) == tab).collect(Collectors.toList()),
                        r.i("page", 1), r.i("limit", 10)));
            case "order/robOrderListByArea":
                return robList(r, u);
            case "order/currentOrderByWorker":
                return ok(orders.stream().filter(o -> o.status <= 20 && job(o, u.userId) != null).findFirst().orElse(null));
            case "order/orderListByWorker":
                return ok(page(orders.stream().filter(o -> job(o, u.userId) != null).collect(Collectors.toList()),
                        r.i("page", 1), r.i("limit", 10)));
            case "order/orderInfo":
                Order o = order(arg);
                return o == null ? fail("订单不存在") : ok(o);
            case "order/orderJobInfo":
                o = order(arg);
                if (o == null || o.userId != u.userId) return fail("订单不存在");
                o.jobs.forEach(j -> j.starHistory = users.get(j.workerId).userWorker.star);
                return ok(o.jobs);
            case "order/robOrder":
                return rob(order(arg), u);
            case "order/confirmStartWork":
            case "order/confirmFinishWork":
                return confirm(order(arg), u, name.endsWith("StartWork"));
            case "order/evaluate":
                return evaluate(r, u);
            case "user/regUserList":
                return ok(users.values().stream().filter(x -> u.inviteCode.equalsIgnoreCase(x.referrer)).collect(Collectors.toList()));
            case "user/submitIdCard":
                return idCard(r, u);
            default:
                return null;
        }
    }

    private Object smsCreate(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        sms.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(null, "验证码已发送");
    }

    private boolean smsValid(String mobile, String code) {
        return code != null && code.equals(sms.get(mobile)) && sms.remove(mobile) != null;
    }

    private Object login(Req r) {
        String password = r.s("password");
        User u = byMobile(r.s("mobile"));
        if (u == null) return fail("该手机号未注册");
        if (password != null ? !password.equals(u.password) : !smsValid(u.mobile, r.s("smsCode"))) {
            return fail(password != null ? "密码错误" : "验证码错误");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = gson.toJsonTree(u).getAsJsonObject();
        data.addProperty("token", u.token);
        return ok(data, "登录成功");
    }

    private Object register(Req r) {
        String type = r.s("type"), mobile = r.s("mobile"), password = r.s("password"), referrer = r.s("registerCode");
        boolean worker = "WORKER".equals(type);
        WorkType workType = worker ? workType(r.i("workTypeId", 0)) : null;
        if (!worker && !"BOSS".equals(type)) return fail("请选择身份");
        if (blank(r.s("name"))) return fail("请输入姓名");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        if (password == null || password.length() < 8 || password.length() > 20) return fail("密码长度需在8--20之间");
        if (byMobile(mobile) != null) return fail("该手机号已注册");
        if (worker && workType == null) return fail("请选择工种");
        if (!blank(referrer) && users.values().stream().noneMatch(x -> referrer.equalsIgnoreCase(x.inviteCode))) return fail("邀请码不存在");
        if (!smsValid(mobile, r.s("smsCode"))) return fail("验证码错误");
        User u = newUser(type, mobile, password, r.s("name"), workType);
        u.referrer = blank(referrer) ? null : referrer;
        if (!worker) u.bossType = r.i("bossType", 1);
        return ok(u, "注册成功");
    }

    private User newUser(String type, String mobile, String password, String name, WorkType workType) {
        User u = new User();
        u.userId = seq++;
        u.type = type;
        u.mobile = mobile;
        u.username = mobile;
        u.password = password;
        u.name = name;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            u.inviteCode = code.toString();
        } while (users.values().stream().anyMatch(x -> x.inviteCode.equals(u.inviteCode)));
        if (workType != null) {
            u.workTypeId = workType.id;
            u.workType = workType.workType;
            u.userWorker = new Worker();
        }
        users.put(u.userId, u);
        return u;
    }

    private Object resetPassword(Req r) {
        String password = r.s("password");
        User u = byMobile(r.s("mobile"));
        if (u == null) return fail("该手机号未注册");
        if (password == null || password.length() < 8 || password.length() > 20) return fail("密码长度需在8--20之间");
        if (!smsValid(u.mobile, r.s("smsCode"))) return fail("验证码错误");
        u.password = password;
        return ok(null, "密码已重置");
    }

    private Object withdraw(Req r, User u) {
        BigDecimal money = r.money("money");
        int cardId = r.i("userCardId", -1);
        Card card = u.cards.stream().filter(c -> c.id == cardId).findFirst().orElse(null);
        if (money == null || money.signum() <= 0) return fail("请输入正确金额");
        if (card == null) return fail("请先绑定银行卡");
        if (money.compareTo(u.balance) > 0) return fail("余额不足");
        move(u, money.negate(), "提现至" + card.bankName);
        return ok(null, "提现申请已提交");
    }

    private Object addCard(Req r, User u) {
        Card c = new Card();
        c.bankNo = r.s("bankNo");
        c.bankName = r.s("bankName");
        c.identityName = r.s("identityName");
        if (blank(c.bankNo) || blank(c.bankName) || blank(c.identityName)) return fail("请填写完整的银行卡信息");
        if (!c.bankNo.replace(" ", "").matches("\\d{12,19}")) return fail("银行卡号格式不正确");
        c.id = seq++;
        u.cards.add(c);
        return ok(c, "绑定成功");
    }

    private Object createOrder(Req r, User u) {
        if (!"BOSS".equals(u.type)) return fail("仅用工方可发布订单");
        Order o = new Order();
        o.projectName = r.s("projectName");
        o.projectContent = r.s("projectContent");
        o.startDate = r.s("startDate");
        o.position = r.s("position");
        o.city = r.s("city");
        o.workerNum = r.i("workerNum", 0);
        o.workerDay = r.i("workerDay", 0);
        WorkType type = workType(r.i("workerTypeId", 0));
        if (blank(o.projectName) || blank(o.projectContent) || blank(o.startDate)) return fail("请填写完整的订单信息");
        if (blank(o.position)) return fail("请选择施工地点");
        if (type == null) return fail("请选择工种");
        if (o.workerNum <= 0 || o.workerDay <= 0 || o.workerDay > 10) return fail("工人人数或工作天数不正确");
        City city = city(o.city);
        o.cityCode = !blank(r.s("cityCode")) ? r.s("cityCode") : city == null ? null : city.code;
        o.latitude = r.d("latitude");
        o.longitude = r.d("longitude");
        o.adviserFlag = "true".equals(r.s("adviserFlag"));
        o.designerFlag = "true".equals(r.s("designerFlag"));
        o.workerTypeId = type.id;
        o.workerType = type.workType;
        o.userId = u.userId;
        o.userMobile = u.mobile;
        o.imageList = r.list("imageList").stream().map(url -> map("imageUrl", url)).collect(Collectors.toList());
        o.totalAmount = type.price.multiply(BigDecimal.valueOf((long) o.workerNum * o.workerDay))
                .add(BigDecimal.valueOf((o.adviserFlag ? 200 : 0) + (o.designerFlag ? 100 : 0))).setScale(2, RoundingMode.HALF_UP);
        o.downPayment = o.totalAmount.multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
        o.balancePayment = o.totalAmount.subtract(o.downPayment);
        o.id = seq++;
        o.orderNo = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.gmtCreate = now();
        orders.add(0, o);
        return ok(o, "订单已创建");
    }

    private Object publish(Req r, User u) {
        Order o = order(r.i("orderId", 0));
        if (o == null || o.userId != u.userId) return fail("订单不存在");
        if (o.status != 1) return fail("订单已发布");
        if (!"BALANCE".equals(r.s("payType"))) return pay(r.s("payType"), o.orderNo, o.downPayment, o.projectName);
        if (u.balance.compareTo(o.downPayment) < 0) return fail("余额不足");
        move(u, o.downPayment.negate(), "订单支付：" + o.projectName);
        o.status = 5;
        event(u.name.charAt(0) + "老板发布了" + o.workerType + "订单「" + o.projectName + "」");
        return ok(o, "支付成功");
    }

    // WeChat and Alipay payments are only prepared here; nothing completes them, so the order or balance stays unpaid.
    private Object pay(String payType, String tradeNo, BigDecimal amount, String subject) {
        String time = String.valueOf(Instant.now().getEpochSecond());
        if ("WECHAT".equals(payType)) {
            Map<String, Object> m = new TreeMap<>();
            m.put("appid", "YOUR_WECHAT_APP_ID");
            m.put("partnerid", "YOUR_WECHAT_MCH_ID");
            // WeChat issues the prepayid from its unified-order call, but here it is built locally
            // from the current epoch second and the trade number. The sign matches WeChat's MD5
            // app signing: the TreeMap sorts the keys, the pairs are joined with "&", "key=" and
            // the fixed key string are appended, and the MD5 is written as 32 uppercase hex
            // digits.
            m.put("prepayid", "wx" + time + tradeNo);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", Long.toHexString(random.nextLong()));
            m.put("timestamp", time);
            StringBuilder sign = new StringBuilder();
            m.forEach((k, v) -> sign.append(k).append('=').append(v).append('&'));
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest((sign + "key=YOUR_WECHAT_API_KEY").getBytes(UTF_8));
                m.put("sign", String.format("%032X", new BigInteger(1, md5)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return ok(m, "请在微信中完成支付");
        }
        if ("ALIPAY".equals(payType)) {
            String biz = gson.toJson(map("out_trade_no", tradeNo, "total_amount", amount.toPlainString(), "subject", subject));
            // Alipay's app order string carries sign and sign_type fields, signed with the
            // merchant's RSA key. This one has neither, and its app_id is a fixed string, so only
            // the out_trade_no, amount and subject in biz_content vary per call.
            return ok("app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + time
                    + "&biz_content=" + URLEncoder.encode(biz, UTF_8), "请在支付宝中完成支付");
        }
        return fail("不支持的支付方式");
    }

    private Object robList(Req r, User u) {
        double lat = r.d("latitude"), lng = r.d("longitude");
        boolean located = lat != 0 || lng != 0;
        if (located && "WORKER".equals(u.type)) {
            u.lat = lat;
            u.lng = lng;
        }
        City city = city(r.s("city"));
        return ok(orders.stream().filter(o -> o.status == 5 && job(o, u.userId) == null
                        && (located ? km(lat, lng, o.latitude, o.longitude) <= RADIUS_KM : city != null && city.code.equals(o.cityCode)))
                .sorted(Comparator.comparingDouble(o -> km(lat, lng, o.latitude, o.longitude))).collect(Collectors.toList()));
    }

    private Object rob(Order o, User u) {
        if (!"WORKER".equals(u.type)) return fail("仅施工方可抢单");
        if (o == null) return fail("订单不存在");
        if (job(o, u.userId) != null) return fail("您已抢过该订单");
        if (o.status != 5) return fail("订单已被抢完");
        Job j = new Job();
        j.id = seq++;
        j.orderId = o.id;
        j.workerId = u.userId;
        j.workerName = u.name;
        j.workerMobile = u.mobile;
        o.jobs.add(j);
        if (++o.orderReceivingNum >= o.workerNum) o.status = 10;
        event(u.name.charAt(0) + "师傅抢到了订单「" + o.projectName + "」");
        return ok(null, "抢单成功");
    }

    private Object confirm(Order o, User u, boolean start) {
        if (o == null || o.userId != u.userId) return fail("订单不存在");
        if (o.status != (start ? 10 : 15)) return fail(start ? "当前订单不能开工" : "当前订单不能完工");
        o.status = start ? 15 : 20;
        if (start) return ok(null, "已确认开工");
        // The down payment goes to the workers' wallets in equal shares; the last one takes the rounding rest.
        BigDecimal left = o.downPayment;
        BigDecimal share = left.divide(BigDecimal.valueOf(o.jobs.size()), 2, RoundingMode.DOWN);
        for (int k = 0; k < o.jobs.size(); k++) {
            BigDecimal s = k == o.jobs.size() - 1 ? left : share;
            left = left.subtract(s);
            move(users.get(o.jobs.get(k).workerId), s, "订单结算：" + o.projectName);
        }
        event("订单「" + o.projectName + "」已完工");
        return ok(null, "已确认完工");
    }

    private Object evaluate(Req r, User u) {
        int jobId = r.i("jobId", 0), star = r.i("star", 0);
        for (Order o : orders) {
            for (Job j : o.jobs) {
                if (j.id != jobId || o.userId != u.userId) continue;
                if (o.status != 20) return fail("订单未完工或已评价");
                if (j.star > 0) return fail("已评价过");
                if (star < 1 || star > 5) return fail("请评价服务质量");
                j.star = star;
                j.evaluate = r.s("evaluate");
                double average = orders.stream().flatMap(x -> x.jobs.stream()).filter(x -> x.workerId == j.workerId && x.star > 0)
                        .mapToDouble(x -> x.star).average().orElse(5);
                users.get(j.workerId).userWorker.star = Math.round(average * 10) / 10f;
                if (o.jobs.stream().allMatch(x -> x.star > 0)) o.status = 25;
                return ok(null, "评价成功");
            }
        }
        return fail("记录不存在");
    }

    private Object idCard(Req r, User u) {
        String[] img = String.valueOf(r.s("img")).split(",");
        if (img.length != 2 || blank(img[0]) || blank(img[1])) return fail("请上传身份证正反面");
        if (!u.mobile.equals(r.s("dealUserId"))) return fail("认证用户与登录账号不符");
        u.idCardImg = r.s("img");
        u.idCardState = "ZHENGZAI_SHENHE";
        return ok(null, "提交成功，请等待审核");
    }

    /**
     * Baidu's geocoding service checks the ak key and resolves full addresses to precise points.
     * Here any non-blank ak is accepted, and an address is matched only to the centre of the first
     * listed city whose name without its last character it contains. For example, "杭州西湖区" gives
     * 杭州市 at lat 30.280, lng 120.162, and precise, confidence and level are fixed values. An
     * address naming no listed city gets status 1 with an empty result list.
     */
    private Object geocode(Req r) {
        if (blank(r.s("ak"))) return map("status", 101, "message", "AK参数不存在");
        City c = city(r.s("address"));
        if (c == null) return map("status", 1, "msg", "Internal Service Error:无相关结果", "results", new ArrayList<>());
        return map("status", 0, "result", map("location", map("lng", c.lng, "lat", c.lat), "precise", 0, "confidence", 20, "level", "城市"));
    }

    private List<String> store(Req r) {
        List<String> urls = new ArrayList<>();
        for (Part p : r.files) {
            String id = seq++ + (p.name.contains(".") ? p.name.substring(p.name.lastIndexOf('.')) : "");
            files.put(id, p);
            urls.add(r.base + "/files/" + id);
        }
        return urls;
    }

    private void move(User u, BigDecimal change, String remark) {
        u.balance = u.balance.add(change);
        Line line = new Line();
        line.remark = remark;
        line.gmtCreate = now();
        line.changeMoney = change;
        line.balance = u.balance;
        u.lines.add(0, line);
    }

    private void event(String text) {
        events.addFirst(text);
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    private static Job job(Order o, long workerId) {
        return o.jobs.stream().filter(j -> j.workerId == workerId).findFirst().orElse(null);
    }

    private WorkType workType(int id) {
        return types.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    // Boss order tabs: 1 unpublished or awaiting workers, 2 to start, 3 in progress or finished and awaiting evaluation, 4 history.
    private static int tab(int status) {
        return status <= 5 ? 1 : status == 10 ? 2 : status == 15 || status == 20 ? 3 : 4;
    }

    private static City city(String name) {
        if (blank(name)) return null;
        for (String row : CITIES.split(";")) {
            String[] f = row.split(",");
            if (name.contains(f[0].substring(0, f[0].length() - 1))) {
                City c = new City();
                c.name = f[0];
                c.code = f[1];
                c.lat = Double.parseDouble(f[2]);
                c.lng = Double.parseDouble(f[3]);
                return c;
            }
        }
        return null;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * Math.max(limit, 1));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(limit, 1))));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int fallback) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> env(String code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return env("0", "成功", data);
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return env("0", msg, data);
    }

    private static Map<String, Object> fail(String msg) {
        return env("1", msg, null);
    }

    // Parameters come from the query string and from a form, JSON or multipart body, whichever the request carries.
    private static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "localhost" : host;
        r.host = host.replaceFirst(":\\d+$", "");
        r.base = (ex instanceof HttpsExchange ? "https://" : "http://") + host;
        r.path = ex.getRequestURI().getPath();
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/")) {
            r.multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (type.contains("json") || body.length > 0 && body[0] == '{') {
            JsonElement json = JsonParser.parseString(new String(body, UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    Iterable<JsonElement> values = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : Collections.singletonList(e.getValue());
                    for (JsonElement v : values) if (!v.isJsonNull()) r.add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            r.form(new String(body, UTF_8));
        }
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = blank(token) ? r.s("token") : token;
        return r;
    }

    private static final class Req {
        String host, base, path, token;
        final Map<String, List<String>> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        void add(String key, String value) {
            params.computeIfAbsent(key.replaceFirst("\\[\\d*]$", ""), k -> new ArrayList<>()).add(value);
        }

        void form(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) add(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(UTF_8);
            int pos = indexOf(body, ("--" + boundary).getBytes(UTF_8), 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
                int next = indexOf(body, delimiter, start);
                if (headerEnd < 0 || next < 0 || headerEnd > next) break;
                String headers = new String(body, start, headerEnd - start, UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
                String name = find(headers, "(?<![a-z])name=\"([^\"]*)\""), file = find(headers, "filename=\"([^\"]*)\"");
                if (file == null) {
                    add(name, new String(content, UTF_8));
                } else {
                    Part p = new Part();
                    p.name = file;
                    String type = find(headers, "(?i)content-type:\\s*(\\S+)");
                    p.type = type != null ? type : URLConnection.guessContentTypeFromName(file) != null ? URLConnection.guessContentTypeFromName(file) : "application/octet-stream";
                    p.bytes = content;
                    files.add(p);
                }
                pos = next + 2;
            }
        }

        String s(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0).trim();
        }

        int i(String key, int fallback) {
            return toInt(s(key), fallback);
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (Exception e) {
                return 0;
            }
        }

        BigDecimal money(String key) {
            try {
                return new BigDecimal(s(key).replace(",", "")).setScale(2, RoundingMode.HALF_UP);
            } catch (Exception e) {
                return null;
            }
        }

        // A list may come as repeated keys, a JSON array, or one "[a, b]" or "a,b" string.
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(key, Collections.emptyList())) {
                for (String item : v.replaceAll("[\\[\\]\"]", "").split(",")) if (!item.trim().isEmpty()) out.add(item.trim());
            }
            return out;
        }

        private static String find(String text, String regex) {
            Matcher m = Pattern.compile(regex).matcher(text);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    private static final class Part {
        String name, type;
        byte[] bytes;
    }

    private static final class City {
        String name, code;
        double lat, lng;
    }

    private static final class WorkType {
        int id;
        String workType;
        BigDecimal price;
    }

    private static final class User {
        long userId;
        String mobile, username, name, type, photo, selfdom, inviteCode, workType, idCardImg, idCardState = "UPLOAD_ID_CARD";
        Integer workTypeId, bossType;
        Worker userWorker;
        transient String password, token, referrer;
        transient Double lat, lng;
        transient BigDecimal balance = BigDecimal.ZERO.setScale(2);
        transient List<Line> lines = new ArrayList<>();
        transient List<Card> cards = new ArrayList<>();
    }

    private static final class Worker {
        float star = 5;
    }

    private static final class Order {
        int id, workerDay, workerNum, orderReceivingNum, workerTypeId, status = 1;
        long userId;
        String orderNo, projectName, projectContent, city, cityCode, position, startDate, workerType, userMobile, gmtCreate;
        double latitude, longitude;
        boolean adviserFlag, designerFlag;
        BigDecimal totalAmount, downPayment, balancePayment;
        List<Map<String, Object>> imageList;
        transient List<Job> jobs = new ArrayList<>();
    }

    private static final class Job {
        int id, orderId;
        long workerId;
        String workerName, workerMobile, evaluate;
        float star, starHistory;
    }

    private static final class Card {
        int id;
        String bankNo, bankName, identityName;
    }

    private static final class Line {
        String remark, gmtCreate;
        BigDecimal changeMoney, balance;
    }
}
