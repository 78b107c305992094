/*
 * Covers the profile editor, the logout path and three place pickers, working against the test
 * server's user records. A profile test creates a server user and a saved account, then opens the
 * profile and waits until the patient record has loaded. It edits fields through dialogs and
 * through the area picker, whose result it hands back with receiveResult, and then saves. Checks
 * read the same server user object afterwards, so a save shows up there in place. Picker tests
 * click list rows by name through position and choose.
 */
package com.ixneren.glucose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.AppTest;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.glucose.bean.CityBean;
import com.ixneren.glucose.cityselect.City_cnActivity;
import com.ixneren.glucose.cityselect.CityEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileCityTest extends AppTest {

	/**
	 * Registers the user on the server, saves the matching account locally and sets the session
	 * token and result code so the profile can load; returns the new id.
	 */
	private static int account(String name) {
		int id = server.addUser(name, "pw");
		PrefsHelper.saveAccount(RuntimeEnvironment.getApplication(), name, "pw", String.valueOf(id));
		BloodGuardApplication.getInstance().sessionToken = name;
		BloodGuardApplication.getInstance().resultCode = String.valueOf(id);
		return id;
	}

	/**
	 * Returns only after both the patient record and the etStar field are filled, so the fields
	 * hold loaded data before a test types into them.
	 */
	private static UserEditActivity openProfile() {
		UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
		waitFor(() -> edit.patient != null && text(edit, R.id.etStar).length() > 0);
		return edit;
	}

	/**
	 * Linear search for the row whose CityEntry has that name; a missing name fails the test.
	 */
	private static int position(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (((CityEntry) list.getItemAtPosition(i)).getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name + " missing");
	}

	/** Clicks the row that names the place, as a user picks it from the list. */
	private static void choose(AdapterView<?> list, String name) {
		int i = position(list, name);
		// Child indexes count from the first visible row, so position i is child i minus the first
		// visible position.
		list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
	}

	@Test
	public void profileLoadsEditsAndSavesToTheServer() {
		account("13400000001");
		JsonObject user = server.user("13400000001");
		// Set before opening, so the loaded profile starts with one illness, 出汗.
		user.addProperty("patientName", "张三");
		user.addProperty("illnessStatus", "出汗");
		UserEditActivity edit = openProfile();
		assertEquals("张三", text(edit, R.id.etName));
		assertEquals("13400000001", text(edit, R.id.etUserName));

		type(edit, R.id.etName, "李四");
		click(edit, R.id.rbFemale);
		click(edit, R.id.etBirthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 4 is May and the field reads 1960-05-12.
		picker.updateDate(1960, 4, 12);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("1960-05-12", text(edit, R.id.etBirthday));

		click(edit, R.id.etDisease);
		Dialog ill = ShadowDialog.getLatestDialog();
		GridView grid = ill.findViewById(R.id.gvIllStatus);
		// Selecting grid item 2 adds 乏力 to the loaded 出汗. The selected label is marked and its
		// text is no longer white.
		grid.performItemClick(null, 2, 2);
		TextView label = grid.getAdapter().getView(2, null, grid).findViewById(R.id.tvIllStatus);
		assertTrue(label.isSelected());
		assertNotEquals(android.graphics.Color.WHITE, label.getCurrentTextColor());
		ill.findViewById(R.id.dialog_left_button_layout).performClick();
		assertEquals("出汗,乏力", text(edit, R.id.etDisease));

		click(edit, R.id.etAddress);
		// The address field starts the area picker for a result. The test runs that picker itself
		// and feeds its result intent back to the profile.
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
		CitySelectActivity area = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
		choose(area.findViewById(R.id.lvProvince), "江苏省");
		choose(area.findViewById(R.id.lvCity), "苏州市");
		choose(area.findViewById(R.id.lvCountry), "姑苏区");
		type(area, R.id.etAddressInf, "一路1号");
		click(area, R.id.tvRight);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(area).getResultIntent());

		click(edit, R.id.btModify);
		waitForToast("用户信息修改成功");
		assertEquals("李四", user.get("patientName").getAsString());
		// Female is stored as "2", and the zone joins the province, city and district codes with
		// ##.
		assertEquals("2", user.get("patientSex").getAsString());
		assertEquals("1960-05-12", user.get("patientBirthday").getAsString());
		assertEquals("出汗,乏力", user.get("illnessStatus").getAsString());
		assertEquals("320000##320500##320508", user.get("lifeAddress").getAsString());

		// Reopening reads the saved profile back from the server, with the address as province,
		// city, district and detail.
		UserEditActivity again = openProfile();
		assertEquals("李四", text(again, R.id.etName));
		assertEquals("江苏省苏州市姑苏区一路1号", text(again, R.id.etAddress));
	}

	@Test
	public void profileReloginsWithoutStoredIdAndTrialCannotSave() {
		account("13400000002");
		// Clears the stored id, so opening the profile must log in again and store the server's
		// patientId.
		PrefsHelper.saveAccount(RuntimeEnvironment.getApplication(), "13400000002", "pw", "");
		UserEditActivity edit = openProfile();
		assertEquals(server.user("13400000002").get("patientId").getAsString(), PrefsHelper.loadAccount(edit).userId);
		// Result code 100 refuses the save with a toast, and the server user gains no name.
		BloodGuardApplication.getInstance().resultCode = "100";
		type(edit, R.id.etName, "不应保存");
		click(edit, R.id.btModify);
		assertEquals(edit.getString(R.string.userinf_free_user_unable_edit), ShadowToast.getTextOfLatestToast());
		assertTrue(!server.user("13400000002").has("patientName"));

		// a trial user has no account, so the profile never loads; the birthday still opens its picker
		PrefsHelper.clearAccount(edit);
		BloodGuardApplication.getInstance().patient = null;
		UserEditActivity trial = Robolectric.buildActivity(UserEditActivity.class).setup().get();
		waitForToast("获取用户信息失败");
		click(trial, R.id.etBirthday);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		// an account whose profile did not load has nothing to save it with
		BloodGuardApplication.getInstance().resultCode = "99999";
		// Reset so the assertion sees the toast raised by this click and not the earlier load
		// failure, which has the same text.
		ShadowToast.reset();
		click(trial, R.id.btModify);
		assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheAccountAndRestartsAtLogin() {
		account("13400000003");
		UserEditActivity edit = openProfile();
		// Saves the registration day first, to show that logout keeps it while clearing the
		// account name.
		PrefsHelper.saveRegistDay(edit);
		long registDay = edit.getSharedPreferences("test", 0).getLong("registDay", 0);
		click(edit, R.id.tvRight);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button is the one that confirms logout; idling lets the queued restart run.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("", PrefsHelper.loadAccount(edit).userName);
		assertEquals(registDay, edit.getSharedPreferences("test", 0).getLong("registDay", 0));
		Intent restart = shadowOf(edit).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, restart).setup().get();
		// The welcome screen moves on after a delay; 2000 ms of looper time lets it start the
		// login screen.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void areaPickerCascadesAndReturnsZoneAndAddress() {
		CitySelectActivity pick = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		ListView provinces = pick.findViewById(R.id.lvProvince);
		// There are 34 provinces, and choosing 重庆市 as both province and city lists its 26
		// districts.
		assertEquals(34, provinces.getCount());
		choose(provinces, "重庆市");
		choose(pick.findViewById(R.id.lvCity), "重庆市");
		ListView districts = pick.findViewById(R.id.lvCountry);
		assertEquals(26, districts.getCount());
		choose(districts, "渝中区");
		// The header repeats 重庆市 for province and city, while the returned address names it once.
		assertEquals("重庆市重庆市渝中区", text(pick, R.id.tvAddressHead));
		type(pick, R.id.etAddressInf, "一路1号");
		click(pick, R.id.tvRight);
		Intent result = shadowOf(pick).getResultIntent();
		assertEquals("500000##500100##500103", result.getStringExtra("zone"));
		assertEquals("重庆市渝中区一路1号", result.getStringExtra("address"));

		CitySelectActivity onlyProvince = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		choose(onlyProvince.findViewById(R.id.lvProvince), "广东省");
		click(onlyProvince, R.id.tvRight);
		// With only a province chosen, the city and district codes are empty and only the
		// separators remain.
		assertEquals("440000####", shadowOf(onlyProvince).getResultIntent().getStringExtra("zone"));
	}

	@Test
	public void singleCityListGroupsByPinyinJumpsAndFilters() {
		CitySelectActivitySingle single = Robolectric.buildActivity(CitySelectActivitySingle.class).setup().get();
		// Cities are grouped under pinyin initials starting at A. For each initial,
		// getPositionForChar lands on the first city of that group.
		assertEquals("A", single.cityList.get(0).getCityCode());
		for (char letter : "ABCDEFGHJKLMNPQRSTWXYZ".toCharArray()) {
			int first = single.cityAdapter.getPositionForChar(letter);
			assertEquals(String.valueOf(letter), ((CityBean) single.cityAdapter.getItem(first)).getCityCode());
		}
		// Filtering by pinyin leaves only 杭州市. List position 1 maps to that first adapter item,
		// and the pick returns its name.
		type(single, R.id.filter_edit, "hang");
		assertEquals(1, single.cityAdapter.getCount());
		assertEquals("杭州市", ((CityBean) single.cityAdapter.getItem(0)).getCityName());
		ListView list = single.findViewById(R.id.country_lvcountry);
		list.performItemClick(null, 1, 1);
		assertEquals("杭州市", shadowOf(single).getResultIntent().getStringExtra("city_name"));
	}

	@Test
	public void spinnersCascadeFromProvinceToDistrict() {
		City_cnActivity cn = Robolectric.buildActivity(City_cnActivity.class).setup().get();
		Spinner provinces = cn.findViewById(R.id.spinner1);
		// Choosing a province refills the city spinner once the main looper idles.
		provinces.setSelection(position(provinces, "广东省"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Spinner cities = cn.findViewById(R.id.spinner2);
		assertEquals("广州市", ((CityEntry) cities.getItemAtPosition(0)).getName());
	}

	@Test
	public void illnessGridExportsAndImportsTheSelectionWithTheExclusiveItem() {
		TestGridActivity grid = Robolectric.buildActivity(TestGridActivity.class).setup().get();
		GridView view = grid.findViewById(R.id.gvIllStatus);
		view.performItemClick(null, 0, 0);
		view.performItemClick(null, 3, 3);
		click(grid, R.id.btExport);
		assertEquals("出汗,乏力,口渴", ShadowToast.getTextOfLatestToast());
		// Item 11 is exclusive: picking it clears the rest and exports 无不适 alone, and picking item
		// 5 afterwards clears it again.
		view.performItemClick(null, 11, 11);
		click(grid, R.id.btExport);
		assertEquals("无不适", ShadowToast.getTextOfLatestToast());
		view.performItemClick(null, 5, 5);
		click(grid, R.id.btExport);
		assertEquals("视力模糊", ShadowToast.getTextOfLatestToast());
		// Import opens the selection in a dialog; confirming it leaves the selection unchanged.
		click(grid, R.id.btImport);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_left_button_layout).performClick();
		assertEquals("视力模糊", ShadowToast.getTextOfLatestToast());
		// taking an item back leaves the exclusive one off; taking that one back selects nothing
		view.performItemClick(null, 6, 6);
		view.performItemClick(null, 6, 6);
		click(grid, R.id.btExport);
		assertEquals("视力模糊", ShadowToast.getTextOfLatestToast());
		view.performItemClick(null, 11, 11);
		view.performItemClick(null, 11, 11);
		click(grid, R.id.btExport);
		assertEquals("", ShadowToast.getTextOfLatestToast());
	}
}
