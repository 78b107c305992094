// Stand-in for the app's cloud server (api.example, cloud.example, shop.example,
// yy.sugarcare.example; stubs/hosts maps them to this machine). A small HTTP server on
// 127.0.0.1:80 that keeps users, SMS codes, readings, goods, cart, addresses and orders in memory
// and answers every path CloudApi, BloodSugarApi and MallApi call, in the JSON shapes their
// callbacks parse. The SMS it would send is printed and kept in sentSms. Goods come from
// stubs/goods.json, their images from stubs/img/. The trial's sample account gets the readings in
// stubs/sample_readings.json, each dated that many days before the day the server is made.
package com.ixneren.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class CloudServer {

	static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	static final int PAGE_SIZE = 20;

	private final HttpServer http;
	private final Gson gson = new Gson();
	private final Random random = new Random();
	private int nextId = 1000;

	final Map<String, JsonObject> users = new LinkedHashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, Integer> reservedIds = new HashMap<>();
	public final Map<String, String> sentSms = new HashMap<>();
	public final List<JsonObject> readings = new ArrayList<>();
	final List<JsonObject> goods = new ArrayList<>();
	public final List<JsonObject> cart = new ArrayList<>();
	public final List<JsonObject> addresses = new ArrayList<>();
	public final List<JsonObject> orders = new ArrayList<>();

	public CloudServer() throws IOException {
		JsonArray items = gson.fromJson(Files.readString(Paths.get("stubs/goods.json")), JsonArray.class);
		items.forEach(item -> goods.add(item.getAsJsonObject()));
		JsonObject samples = gson.fromJson(Files.readString(Paths.get("stubs/sample_readings.json")), JsonObject.class);
		String sampleAccount = samples.get("loginName").getAsString();
		LocalDate today = LocalDate.now();
		samples.getAsJsonArray("readings").forEach(item -> {
			JsonObject r = item.getAsJsonObject();
			addReading(sampleAccount, r.get("type").getAsInt(), r.get("val").getAsFloat(),
					today.minusDays(r.get("daysAgo").getAsInt()) + " " + r.get("time").getAsString());
		});
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", this::handle);
	}

	public CloudServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** An account as registration leaves it; returns its id. */
	public synchronized int addUser(String loginName, String password) {
		int id = reservedIds.containsKey(loginName) ? reservedIds.remove(loginName) : nextId++;
		JsonObject user = new JsonObject();
		user.addProperty("patientId", id);
		user.addProperty("loginName", loginName);
		user.addProperty("loginPwd", password);
		user.addProperty("patientMobile", loginName);
		user.addProperty("patientSex", "1");
		user.addProperty("createTime", now());
		users.put(loginName, user);
		return id;
	}

	/** A reading as the upload path stores it. */
	public synchronized void addReading(String loginName, int type, float val, String uploadTime) {
		JsonObject r = new JsonObject();
		r.addProperty("id", readings.size() + 1);
		r.addProperty("loginName", loginName);
		r.addProperty("type", type);
		r.addProperty("val", val);
		r.addProperty("createTime", now());
		r.addProperty("uploadTime", uploadTime);
		readings.add(r);
	}

	public synchronized JsonObject user(String loginName) {
		return users.get(loginName);
	}

	static String now() {
		return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		if (path.startsWith("/img/") || path.endsWith(".html")) {
			Path file = Paths.get("stubs/img", Paths.get(path).getFileName().toString());
			if (Files.exists(file)) {
				body = Files.readAllBytes(file);
				type = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
			} else {
				status = 404;
				body = new byte[0];
			}
		} else {
			JsonObject reply;
			synchronized (this) {
				reply = answer(path, q);
			}
			if (reply == null) {
				status = 404;
				body = new byte[0];
			} else {
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	static JsonObject code(String resultCode) {
		JsonObject o = new JsonObject();
		o.addProperty("resultCode", resultCode);
		return o;
	}

	static JsonObject rows(List<JsonObject> list) {
		JsonObject o = code("0");
		JsonArray rows = new JsonArray();
		list.forEach(rows::add);
		o.addProperty("total", list.size());
		o.add("rows", rows);
		return o;
	}

	private JsonObject userById(String id) {
		for (JsonObject u : users.values()) {
			if (u.get("patientId").getAsString().equals(id)) {
				return u;
			}
		}
		return null;
	}

	private String sendCode(String mobile) {
		String sms = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, sms);
		sentSms.put(mobile, sms);
		System.out.println("SMS to " + mobile + ": " + sms);
		return "0";
	}

	JsonObject answer(String path, Map<String, String> q) {
		switch (path) {
		case "/authpro/doPtLogin.action": {
			JsonObject u = users.get(q.getOrDefault("userInfo.loginName", ""));
			if (u == null || !u.get("loginPwd").getAsString().equals(q.get("userInfo.password"))) {
				return code("2");
			}
			JsonObject o = code("0");
			o.add("patientBean", u);
			return o;
		}
		case "/authpro/getregcode.action": {
			String mobile = q.getOrDefault("userInfo.mobile", "");
			return code(mobile.isEmpty() ? "3" : users.containsKey(mobile) ? "2" : sendCode(mobile));
		}
		case "/authpro/getvercode.action": {
			String mobile = q.getOrDefault("userInfo.mobile", "");
			return code(users.containsKey(mobile) ? sendCode(mobile) : "3");
		}
		case "/authpro/isCodeAuth.action": {
			String mobile = q.getOrDefault("mobile", "");
			if (mobile.isEmpty()) {
				return code("2");
			}
			if (!q.getOrDefault("code", "").equals(codes.get(mobile))) {
				return code("4");
			}
			JsonObject u = users.get(mobile);
			int id = u != null ? u.get("patientId").getAsInt() : reservedIds.computeIfAbsent(mobile, m -> nextId++);
			JsonObject o = code("0");
			o.addProperty("userid", id);
			return o;
		}
		case "/authpro/register.action": {
			String name = q.getOrDefault("patientBean.loginName", "");
			if (name.isEmpty()) {
				return code("3");
			}
			if (users.containsKey(name)) {
				return code("4");
			}
			addUser(name, q.getOrDefault("patientBean.loginPwd", ""));
			return code("0");
		}
		case "/authpro/doupdatepassword.action": {
			JsonObject u = userById(q.getOrDefault("userInfo.userInfoId", ""));
			if (u == null) {
				return code("3");
			}
			u.addProperty("loginPwd", q.getOrDefault("userInfo.password", ""));
			return code("0");
		}
		case "/authpro/findUserByUserId.action": {
			JsonObject u = userById(q.getOrDefault("userInfo.userInfoId", ""));
			if (u == null) {
				return code("3");
			}
			JsonObject o = code("0");
			o.add("patientBean", u);
			return o;
		}
		case "/authpro/updatePatientDetails.action": {
			JsonObject u = users.get(q.getOrDefault("patientBean.loginName", ""));
			if (u == null) {
				return code("3");
			}
			q.forEach((k, v) -> {
				if (k.startsWith("patientBean.") && !k.equals("patientBean.loginName")) {
					u.addProperty(k.substring("patientBean.".length()), v);
				}
			});
			return code("0");
		}
		case "/patient/uploadBloodSugar.action":
			addReading(q.getOrDefault("bsBean.loginName", ""), Integer.parseInt(q.getOrDefault("bsBean.type", "0")),
					Float.parseFloat(q.getOrDefault("bsBean.val", "0")), q.getOrDefault("bsBean.uploadTime", now()));
			return code("0");
		case "/patient/queryBloodSugarList.action":
			return queryReadings(q);
		default:
			return path.startsWith("/mall/") ? mall(path.substring(6), q) : null;
		}
	}

	private JsonObject queryReadings(Map<String, String> q) {
		String name = q.getOrDefault("bsBean.loginName", "");
		if (name.isEmpty()) {
			return code("3");
		}
		String start = q.getOrDefault("bsBean.dynamicFields.startDate", "");
		String end = q.getOrDefault("bsBean.dynamicFields.endDate", "");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject r : readings) {
			String t = r.get("uploadTime").getAsString();
			if (r.get("loginName").getAsString().equals(name) && (start.isEmpty() || t.compareTo(start) >= 0)
					&& (end.isEmpty() || t.compareTo(end) <= 0)) {
				found.add(r);
			}
		}
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
		int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
		JsonObject o = rows(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
		o.addProperty("total", found.size());
		String[][] keys = { { "cQOfMonthval", "cHOfMonthVal", "sQHOfMonthVal" }, { "cQOfWeekVal", "cHOfWeekVal", "sQOfWeekVal" } };
		int[] days = { 30, 7 };
		for (int span = 0; span < 2; span++) {
			String since = new SimpleDateFormat(DATE_TIME, Locale.US)
					.format(new Date(System.currentTimeMillis() - days[span] * 86400000L));
			for (int type = 1; type <= 3; type++) {
				double sum = 0;
				int n = 0;
				for (JsonObject r : found) {
					if (r.get("type").getAsInt() == type && r.get("uploadTime").getAsString().compareTo(since) >= 0) {
						sum += r.get("val").getAsDouble();
						n++;
					}
				}
				o.addProperty(keys[span][type - 1], n == 0 ? 0 : Math.round(sum / n * 10) / 10.0);
			}
		}
		return o;
	}

	private static List<JsonObject> owned(List<JsonObject> list, String userid) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject o : list) {
			if (o.get("userid").getAsString().equals(userid)) {
				mine.add(o);
			}
		}
		return mine;
	}

	private static JsonObject find(List<JsonObject> list, String key, String value) {
		for (JsonObject o : list) {
			if (o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	private JsonObject setOrder(Map<String, String> q, String key, int value) {
		JsonObject order = find(orders, "orderid", q.getOrDefault("mallOrderInfo.orderid", ""));
		if (order == null) {
			return code("3");
		}
		order.addProperty(key, value);
		return code("0");
	}

	private JsonObject mall(String action, Map<String, String> q) {
		switch (action) {
		case "listMallGoods.action":
			return rows(goods);
		case "addMallShopping.action": {
			JsonObject g = find(goods, "id", q.getOrDefault("mallShoppingInfo.goodsid", ""));
			if (g == null) {
				return code("3");
			}
			JsonObject entry = new JsonObject();
			entry.addProperty("id", nextId++);
			entry.addProperty("goodsid", g.get("id").getAsInt());
			entry.addProperty("goodsname", g.get("goodsname").getAsString());
			entry.addProperty("goodsimg", g.get("goodsimg").getAsString());
			entry.addProperty("price", Float.parseFloat(g.get("price").getAsString()));
			entry.addProperty("userid", q.getOrDefault("mallShoppingInfo.userid", ""));
			entry.addProperty("goodsnumber", Integer.parseInt(q.getOrDefault("mallShoppingInfo.goodsnumber", "1")));
			entry.addProperty("createtime", now());
			cart.add(entry);
			return code("0");
		}
		case "listMallShopping.action":
			return rows(owned(cart, q.getOrDefault("mallShoppingInfo.userid", "")));
		case "deleteMallShopping.action": {
			List<String> ids = Arrays.asList(q.getOrDefault("idList", "").split(","));
			String userid = q.getOrDefault("receiveAddressInfo.userid", "");
			cart.removeIf(e -> ids.contains(e.get("id").getAsString()) && e.get("userid").getAsString().equals(userid));
			return code("0");
		}
		case "queryReceiveAddressList.action":
			return rows(owned(addresses, q.getOrDefault("receiveAddressInfo.userid", "")));
		case "addReceiveAddress.action":
		case "updateReceiveAddress.action": {
			JsonObject a = action.startsWith("add") ? new JsonObject()
					: find(addresses, "id", q.getOrDefault("receiveAddressInfo.id", ""));
			if (a == null) {
				return code("3");
			}
			if (action.startsWith("add")) {
				a.addProperty("id", nextId++);
				addresses.add(a);
			}
			for (String k : new String[] { "userid", "receivename", "mobile", "address", "zipcode" }) {
				a.addProperty(k, q.getOrDefault("receiveAddressInfo." + k, ""));
			}
			JsonObject o = code("0");
			o.addProperty("id", a.get("id").getAsString());
			return o;
		}
		case "deleteReceiveAddress.action":
			return code(addresses.remove(find(addresses, "id", q.getOrDefault("receiveAddressInfo.id", ""))) ? "0" : "3");
		case "addMallOrder.action": {
			String userid = q.getOrDefault("mallOrderInfo.userid", "");
			JsonObject address = find(addresses, "id", q.getOrDefault("mallOrderInfo.consignee_id", ""));
			List<String> ids = Arrays.asList(q.getOrDefault("shoppingids", "").split(","));
			List<JsonObject> entries = new ArrayList<>();
			for (JsonObject e : owned(cart, userid)) {
				if (ids.contains(e.get("id").getAsString())) {
					entries.add(e);
				}
			}
			if (address == null || entries.isEmpty()) {
				return code("3");
			}
			String orderid = "NO" + (nextId++);
			JsonObject order = new JsonObject();
			JsonArray subs = new JsonArray();
			float amount = 0;
			for (JsonObject e : entries) {
				JsonObject sub = new JsonObject();
				sub.addProperty("sub_orderid", orderid + "-" + e.get("id").getAsString());
				sub.addProperty("orderid", orderid);
				sub.addProperty("goodsid", e.get("goodsid").getAsInt());
				sub.addProperty("goodsname", e.get("goodsname").getAsString());
				sub.addProperty("goodsimg", e.get("goodsimg").getAsString());
				sub.addProperty("prod_total_num", e.get("goodsnumber").getAsInt());
				sub.addProperty("prod_total_amt", e.get("price").getAsFloat());
				subs.add(sub);
				amount += e.get("price").getAsFloat();
			}
			cart.removeAll(entries);
			order.addProperty("orderid", orderid);
			order.addProperty("userid", userid);
			order.addProperty("prod_total_num", String.valueOf(entries.size()));
			order.addProperty("prod_total_amt", String.valueOf(amount));
			order.addProperty("consignee_id", address.get("id").getAsInt());
			order.addProperty("message", q.getOrDefault("mallOrderInfo.message", ""));
			order.addProperty("orderstatus", 1);
			order.addProperty("del_flag", 0);
			order.addProperty("ordertime", now());
			order.addProperty("consignee_address", address.get("receivename").getAsString() + ";"
					+ address.get("mobile").getAsString() + ";;;;" + address.get("address").getAsString());
			order.add("orderList", subs);
			orders.add(order);
			JsonObject o = code("0");
			o.addProperty("payInfo", "out_trade_no=" + orderid + "&total_fee=" + amount);
			return o;
		}
		case "listMallOrder.action": {
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject order : owned(orders, q.getOrDefault("mallSubOrderInfo.userid", ""))) {
				if (order.get("del_flag").getAsInt() == 0) {
					mine.add(order);
				}
			}
			return rows(mine);
		}
		case "confirmMallOrder.action":
			return setOrder(q, "orderstatus", 4);
		case "cancalMallOrder.action":
			return setOrder(q, "orderstatus", 5);
		case "updateMallOrderInfoOfDelflag.action":
			return setOrder(q, "del_flag", 1);
		default:
			return null;
		}
	}
}
