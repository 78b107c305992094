/*
 * Drives the shop screens under Robolectric against the in-memory server: the goods list and
 * detail screens, adding to and clearing the cart, choosing or editing a delivery address and
 * placing an order, paying through the payment stub, and the order list's per-status buttons. Each
 * test first logs in a fresh account with user(). It then puts addresses, orders or cart entries
 * straight into the server's lists before building the activity, so the activity's first load
 * already sees them. unpaid() runs after every test and puts the payment stub's shared static
 * answer back to UNPAID, because payOutcomesFollowTheSdkStatus changes it and the other tests
 * expect "支付失败".
 */
package com.ixneren.glucose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.AppTest;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTest {

	@After
	public void unpaid() {
		com.alipay.sdk.app.b.answer = com.alipay.sdk.app.b.UNPAID;
	}

	/**
	 * Registers the account on the server and saves it as the stored login. It also puts the name
	 * and id into the application's sessionToken and resultCode, so screens built afterwards act
	 * for this user. The returned id is the userid that the helpers below stamp on seeded rows.
	 */
	private static String user(String name) {
		String id = String.valueOf(server.addUser(name, "pw"));
		PrefsHelper.saveAccount(RuntimeEnvironment.getApplication(), name, "pw", id);
		BloodGuardApplication.getInstance().sessionToken = name;
		BloodGuardApplication.getInstance().resultCode = id;
		return id;
	}

	/**
	 * Replies arrive asynchronously, so this waits until an adapter is set and holds exactly count
	 * rows. Because the count must match exactly, a test can also use it to wait for rows to go
	 * away, as with 0 after clearing the cart or 1 after deleting an address.
	 */
	private static ListView list(android.app.Activity activity, int id, int count) {
		ListView list = activity.findViewById(id);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	/**
	 * Builds a fresh row from the adapter with no recycled view, so it shows the adapter's data at
	 * the moment of the call. The long-press step uses getChildAt instead, because touch events
	 * need a view that has been laid out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static JsonObject address(String userid, String name) {
		JsonObject a = new JsonObject();
		// The id is 9000 plus the current list size, so the first address seeded into an empty
		// list gets 9000 and the next gets 9001, which keeps the ids distinct within one test.
		a.addProperty("id", 9000 + server.addresses.size());
		a.addProperty("userid", userid);
		a.addProperty("receivename", name);
		a.addProperty("mobile", "13300000000");
		a.addProperty("address", "北京市东城区一路1号");
		a.addProperty("zipcode", "100010");
		// Locked on server because request threads may read this list at the same moment.
		synchronized (server) {
			server.addresses.add(a);
		}
		return a;
	}

	private static JsonObject order(String userid, int status) {
		JsonObject o = new JsonObject();
		// The id is built only from the status and the userid, so two orders with the same status
		// for one user would share an id. The last test gives its second status-3 order a new id
		// for this reason.
		o.addProperty("orderid", "T" + status + userid);
		o.addProperty("userid", userid);
		o.addProperty("prod_total_num", "1");
		o.addProperty("prod_total_amt", "199.0");
		o.addProperty("orderstatus", status);
		o.addProperty("del_flag", 0);
		o.addProperty("ordertime", "2026-05-10 10:00:00");
		// Fields are separated by ";" with name first, mobile second and the address after four
		// separators. The detail screen turns this into "收货人:王五 13300000000 北京市东城区一路1号".
		o.addProperty("consignee_address", "王五;13300000000;;;;北京市东城区一路1号");
		JsonArray subs = new JsonArray();
		JsonObject sub = new JsonObject();
		sub.addProperty("goodsname", "血糖仪");
		sub.addProperty("goodsimg", "/img/meter.png");
		sub.addProperty("prod_total_amt", 199.0f);
		subs.add(sub);
		o.add("orderList", subs);
		synchronized (server) {
			server.orders.add(o);
		}
		return o;
	}

	@Test
	public void goodsListDetailAndAddToCart() {
		user("13300000001");
		MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
		ListView goods = list(market, R.id.lvGoods, 3);
		View first = row(goods, 0);
		assertEquals("商品:血糖仪", text(first, R.id.tvGoodName));
		assertTrue(text(first, R.id.tvGoodPrice).contains("199.0"));
		android.widget.ImageView icon = first.findViewById(R.id.siIcon);
		// Waits for the row icon's bitmap to load from the goods image and reach 64 pixels wide.
		waitFor(() -> ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 64);

		goods.performItemClick(first, 0, 0);
		Intent detail = shadowOf(market).getNextStartedActivity();
		GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
		assertEquals("商品名:血糖仪", text(screen, R.id.tvGoodName));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.siImg2).getVisibility());
		// Clearing the detail images checks that the detail screen still fills in the name when
		// the goods have none.
		MallGoodsInfoApp plain = (MallGoodsInfoApp) detail.getSerializableExtra("goods_detail");
		plain.setGoodsdetailsimg(null);
		GoodsDetailActivity noImages = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goods_detail", plain)).setup().get();
		assertEquals("商品名:血糖仪", text(noImages, R.id.tvGoodName));

		// Rows are rebuilt before each click, so every click goes through the buttons of a current
		// view. The prices add up: 199.0 for the first item plus 89.5 for the second gives the
		// 288.5 total checked below.
		row(goods, 0).findViewById(R.id.btAddShoppingCar).performClick();
		waitForToast("血糖仪成功加入购物车");
		row(goods, 1).findViewById(R.id.btAddShoppingCar).performClick();
		waitForToast("血糖试纸50片成功加入购物车");

		// Switching to the cart tab selects it and reloads the cart, which now holds the two added
		// items.
		click(market, R.id.tvShoppingCar);
		assertTrue(market.findViewById(R.id.tvShoppingCar).isSelected());
		list(market, R.id.lvShoppingCar, 2);
		assertEquals("购物车内商品数量:2件", text(market, R.id.tvNum));
		assertEquals("总价:288.5", text(market, R.id.tvPriceTotal));
	}

	@Test
	public void cartClearsAndSubmitsOrAsksATrialUserToLogIn() {
		String id = user("13300000002");
		MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
		ListView goods = list(market, R.id.lvGoods, 3);
		// The third item costs 25.0, so submitting a cart that holds only it passes shoppingNum 1
		// and shoppingPrice 25.0 on to the address screen.
		row(goods, 2).findViewById(R.id.btAddShoppingCar).performClick();
		waitForToast("采血针100支成功加入购物车");
		click(market, R.id.tvShoppingCar);
		list(market, R.id.lvShoppingCar, 1);
		click(market, R.id.btSubmit);
		Intent next = shadowOf(market).getNextStartedActivity();
		assertEquals(SelectAddressActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("shoppingNum", 0));
		assertEquals(25.0f, next.getFloatExtra("shoppingPrice", 0), 0.01f);

		// Clearing empties the list on screen and also removes every cart row on the server that
		// belongs to this user.
		click(market, R.id.btClean);
		list(market, R.id.lvShoppingCar, 0);
		assertEquals("购物车内商品数量:0件", text(market, R.id.tvNum));
		assertTrue(server.cart.stream().noneMatch(e -> e.get("userid").getAsString().equals(id)));

		// With resultCode set to "100", submitting shows a dialog instead of starting the address
		// screen. Its negative button clears the saved account name and opens WelcomeActivity.
		BloodGuardApplication.getInstance().resultCode = "100";
		click(market, R.id.btSubmit);
		AlertDialog relogin = (AlertDialog) ShadowDialog.getLatestDialog();
		relogin.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", PrefsHelper.loadAccount(market).userName);
		assertEquals(WelcomeActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addressChecksEditDeleteOrderAndUnpaidPayment() {
		String id = user("13300000003");
		JsonObject kept = address(id, "赵六");
		JsonObject other = address(id, "钱七");
		synchronized (server) {
			JsonObject entry = new JsonObject();
			entry.addProperty("id", 8001);
			entry.addProperty("goodsid", 1);
			entry.addProperty("goodsname", "血糖仪");
			entry.addProperty("goodsimg", "/img/meter.png");
			entry.addProperty("price", 199.0f);
			entry.addProperty("userid", id);
			entry.addProperty("goodsnumber", 1);
			server.cart.add(entry);
		}
		// goodsIds names the cart entry 8001 seeded just above, and the count and price extras
		// fill the summary line.
		Intent intent = new Intent().putExtra("goodsIds", "8001").putExtra("shoppingNum", 1).putExtra("shoppingPrice", 199.0f);
		SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
		assertEquals("1件商品，共199.0", text(select, R.id.tvShoppingInf));
		ListView addresses = list(select, R.id.lvBuyer, 2);
		// A row that is not an object makes the callback toast "未获取到联系人" instead of filling the
		// list.
		new LoadAddressCallback(select).onResult(1, "{\"rows\":[1],\"total\":1}");
		assertEquals("未获取到联系人", ShadowToast.getTextOfLatestToast());

		String[] checks = { "收获人姓名不能为空", "收获人手机不能为空", "收获人地址不能为空", "收获人邮编不能为空" };
		int[] fields = { R.id.etConsigneeName, R.id.etConsigneePhone, R.id.etConsigneeAddress, R.id.etConsigneeZipCode };
		// Each submit with an empty field toasts the first missing item, checked in the order
		// name, phone, address and zipcode. Typing "x" into that field moves the next click on to
		// the following check.
		for (int i = 0; i < checks.length; i++) {
			click(select, R.id.btSelect);
			assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
			type(select, fields[i], "x");
		}

		// Picking the second row (钱七) fills the form with that address. The name is then retyped
		// as "x" so that a later pick can be detected.
		addresses.performItemClick(row(addresses, 1), 1, 1);
		type(select, R.id.etConsigneeName, "x");
		// a long press on the first row asks to delete it and does not pick it
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View first = addresses.getChildAt(0);
		long down = android.os.SystemClock.uptimeMillis();
		addresses.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f, 0));
		// Holding the press for two seconds, longer than the long-press timeout, makes the list
		// report a long click on release rather than a tap.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		addresses.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 2000, android.view.MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The name is still "x", which proves the long press did not pick the row. The negative
		// button then dismisses the delete prompt.
		assertEquals("x", text(select, R.id.etConsigneeName));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Calls the long-click listener directly for the second row and confirms with the positive
		// button. The list then shrinks to one row and the server no longer holds that address.
		addresses.getOnItemLongClickListener().onItemLongClick(addresses, row(addresses, 1), 1, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list(select, R.id.lvBuyer, 1);
		assertTrue(!server.addresses.contains(other));

		// Picking the remaining address and submitting with an edited name updates that same
		// server entry in place rather than adding a new one. It also creates exactly one order
		// for this user.
		addresses.performItemClick(row(addresses, 0), 0, 0);
		assertEquals("赵六", ((TextView) select.findViewById(R.id.etConsigneeName)).getText().toString());
		type(select, R.id.etConsigneeName, "赵六六");
		click(select, R.id.btSelect);
		Intent pay = waitForStarted(select, PayActivity.class);
		assertEquals("赵六六", kept.get("receivename").getAsString());
		assertEquals(1, server.orders.stream().filter(o -> o.get("userid").getAsString().equals(id)).count());

		PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		assertEquals("订单:1件商品共199.0", text(payScreen, R.id.tvOrderDsc));
		assertTrue(text(payScreen, R.id.tvReceiverDsc).startsWith("收货人:赵六六"));
		// The payment stub still holds UNPAID here, so paying ends with the "支付失败" toast.
		click(payScreen, R.id.btPayAli);
		waitForToast("支付失败");
	}

	@Test
	public void payOutcomesFollowTheSdkStatus() {
		// Each pair maps the payment result text to the toast it should produce: status 9000 gives
		// "支付成功" and 8000 gives "支付结果确认中".
		String[][] outcomes = { { "resultStatus={9000};memo={};result={ok}", "支付成功" },
				{ "resultStatus={8000};memo={};result={}", "支付结果确认中" } };
		for (String[] outcome : outcomes) {
			com.alipay.sdk.app.b.answer = outcome[0];
			com.ixneren.glucose.bean.TextFieldsBean order = new com.ixneren.glucose.bean.TextFieldsBean();
			order.orderInfo = "out_trade_no=1";
			PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("order_ex", order)).setup().get();
			click(pay, R.id.btPayAli);
			waitForToast(outcome[1]);
		}
	}

	@Test
	public void ordersShowStatusDetailAndEachActionChangesThem() {
		String id = user("13300000004");
		// Orders with statuses 1 to 4, plus a second 3, produce the button labels listed below in
		// row order.
		JsonObject toPay = order(id, 1);
		JsonObject paid = order(id, 2);
		JsonObject shipped = order(id, 3);
		JsonObject done = order(id, 4);
		// Without consignee_address, the detail screen shows only the bare "收货人:" label.
		done.remove("consignee_address");
		JsonObject late = order(id, 3);
		// A new id keeps this order apart from shipped, which would otherwise also be "T3" plus
		// id.
		late.addProperty("orderid", "L" + id);
		MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
		click(market, R.id.tvOrder);
		ListView orders = list(market, R.id.lvGoods, 5);
		String[] labels = { "支付", "退货", "确认收货", "删除订单", "确认收货" };
		for (int i = 0; i < 5; i++) {
			assertEquals(labels[i], text(row(orders, i), R.id.btOrderOp));
		}

		row(orders, 0).findViewById(R.id.btOrderDetail).performClick();
		Intent detail = shadowOf(market).getNextStartedActivity();
		OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
		assertEquals("收货人:王五 13300000000 北京市东城区一路1号", text(screen, R.id.tvReceiverDsc));
		assertEquals(1, ((ListView) screen.findViewById(R.id.lvGoodInOrder)).getAdapter().getCount());
		row(orders, 3).findViewById(R.id.btOrderDetail).performClick();
		screen = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
		assertEquals("收货人:", text(screen, R.id.tvReceiverDsc));

		row(orders, 0).findViewById(R.id.btOrderOp).performClick();
		Intent pay = shadowOf(market).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		click(Robolectric.buildActivity(PayActivity.class, pay).setup().get(), R.id.btPayAli);
		waitForToast("支付失败");

		// Tapping 退货 on the status-2 row sets that order to 5. Tapping 确认收货 on the status-3 row
		// sets it to 4, and its label turns into 删除订单, while the unpaid order stays at 1.
		row(orders, 1).findViewById(R.id.btOrderOp).performClick();
		waitFor(() -> paid.get("orderstatus").getAsInt() == 5);
		row(orders, 2).findViewById(R.id.btOrderOp).performClick();
		waitFor(() -> shipped.get("orderstatus").getAsInt() == 4 && "删除订单".equals(text(row(orders, 2), R.id.btOrderOp)));
		assertEquals(1, toPay.get("orderstatus").getAsInt());

		// replies that come after earlier rows have gone still reach their own orders
		row(orders, 2).findViewById(R.id.btOrderOp).performClick();
		waitQueued(() -> shipped.get("del_flag").getAsInt() == 1);
		row(orders, 3).findViewById(R.id.btOrderOp).performClick();
		waitQueued(() -> done.get("del_flag").getAsInt() == 1);
		row(orders, 4).findViewById(R.id.btOrderOp).performClick();
		waitQueued(() -> late.get("orderstatus").getAsInt() == 4);
		// The deleted orders drop out of the reloaded list, leaving toPay, paid and late. late is
		// now confirmed, so it shows 删除订单 and its own id in the third row.
		waitFor(() -> orders.getAdapter().getCount() == 3 && "删除订单".equals(text(row(orders, 2), R.id.btOrderOp)));
		assertEquals("订单号:L" + id, text(row(orders, 2), R.id.tvOrderId));
	}
}
