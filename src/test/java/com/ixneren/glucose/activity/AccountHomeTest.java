/*
 * Covers the account flow against CloudServer. It tests launch routing by stored account, login
 * success and refusal, and the trial countdown kept under registDay in the "test" preferences. It
 * also tests the home screen's labels and tiles, the knowledge and about screens, and DateUtils
 * round trips.
 */
package com.ixneren.glucose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.ixneren.common.PrefsHelper;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.glucose.AppTest;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountHomeTest extends AppTest {

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void launchShowsLoginWithoutStoredAccountAndHomeWithOne() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Two seconds of looper time let the welcome screen's delayed step run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		// With an account saved, launch goes to home, and the stored result code becomes the
		// application's.
		PrefsHelper.saveAccount(context(), "13900000000", "pw", "1000");
		welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(HomeActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1000", BloodGuardApplication.getInstance().resultCode);
	}

	@Test
	public void loginWithServerAccountOpensHomeAndSavesIt() {
		// addUser returns the server's id for the account. After login that id must be the
		// application's result code, and the username must be the session token.
		int id = server.addUser("13900000001", "secret");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.etUsername, "13900000001");
		type(login, R.id.etPassword, "secret");
		click(login, R.id.btLogin);
		waitForStarted(login, HomeActivity.class);
		assertEquals("13900000001", PrefsHelper.loadAccount(login).userName);
		assertEquals(String.valueOf(id), BloodGuardApplication.getInstance().resultCode);
		assertEquals("13900000001", BloodGuardApplication.getInstance().sessionToken);
	}

	@Test
	public void loginRefusedShowsServerMessageAndEmptyNameItsToast() {
		server.addUser("13900000002", "secret");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Clicking with empty fields gives the empty-username toast.
		click(login, R.id.btLogin);
		assertEquals(login.getString(R.string.user_login_toast_empty_username), ShadowToast.getTextOfLatestToast());
		type(login, R.id.etUsername, "13900000002");
		type(login, R.id.etPassword, "wrong");
		click(login, R.id.btLogin);
		// The wrong password brings back the same message that CloudApiErrorTest maps to login
		// code 2, and no screen opens.
		waitForToast("用户名或密码错误,请重新输入 ");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void freeTrialOpensHomeWhileDaysAreLeftAndIsRefusedAfter() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With no registDay stored, all five trial days are left.
		assertEquals("免费试用（剩余5天）", text(login, R.id.btLoginFree));
		click(login, R.id.btLoginFree);
		waitForStarted(login, HomeActivity.class);
		assertTrue(BloodGuardApplication.getInstance().isResultOk());

		// Six days back is past the trial. The count shows 0 rather than a negative number, and
		// the trial login is refused.
		long sixDaysAgo = System.currentTimeMillis() - 6 * 86400000L;
		context().getSharedPreferences("test", 0).edit().putLong("registDay", sixDaysAgo).commit();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("免费试用（剩余0天）", text(login, R.id.btLoginFree));
		click(login, R.id.btLoginFree);
		assertEquals(login.getString(R.string.user_login_toast_login_failure), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void trialDaysCountDownFromTheRegistrationDay() {
		long now = System.currentTimeMillis();
		String[] expected = { "免费试用（剩余4天）", "免费试用（剩余1天）" };
		long[] ago = { 1, 4 };
		for (int i = 0; i < ago.length; i++) {
			// Days left equal 5 minus the whole days elapsed: 1 day back gives 4 and 4 days back
			// gives 1. The extra second keeps the gap just past the whole day.
			context().getSharedPreferences("test", 0).edit().putLong("registDay", now - ago[i] * 86400000L - 1000).commit();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			assertEquals(expected[i], text(login, R.id.btLoginFree));
		}
	}

	@Test
	public void homeShowsTargetGuardDaysLastValueAndOpensEachTile() {
		// Two whole days since registration show as guard day 3, because the first day counts as
		// one.
		context().getSharedPreferences("test", 0).edit().putLong("registDay", System.currentTimeMillis() - 2 * 86400000L - 1000)
				.putFloat("lastTestValue", 8.5f).commit();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals("目标范围：4.0-6.9 mmol/L", text(home, R.id.tvTarget));
		assertEquals("已守护3天", text(home, R.id.tvGuardDay));
		assertEquals("8.5", text(home, R.id.tvTestValue));
		// A stored value of 8.5 is drawn in the gold colour.
		assertEquals(home.getResources().getColor(R.color.gold),
				((android.widget.TextView) home.findViewById(R.id.tvTestValue)).getCurrentTextColor());
		// Tiles and screens are matched by index.
		int[] tiles = { R.id.ivUser, R.id.llTest, R.id.llDataManage, R.id.llMarket, R.id.llKnowledge, R.id.llAbout };
		Class<?>[] screens = { UserEditActivity.class, TestBsActivityTemp.class, BsHistoryActivity.class,
				MarketActivity.class, KnowledgeActivity.class, AboutActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			click(home, tiles[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// The doctor tile opens nothing and shows the home_tip_building toast.
		click(home, R.id.llDoctor);
		assertEquals(home.getString(R.string.home_tip_building), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void knowledgeLoadsItsPageAndAboutCloses() {
		KnowledgeActivity knowledge = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
		WebView web = knowledge.findViewById(R.id.wbKnowledge);
		// The knowledge screen loads a fixed page into its WebView, and the left icon closes both
		// the knowledge and about screens.
		assertEquals("http://yy.sugarcare.example/knowledge_xuetang.html", shadowOf(web).getLastLoadedUrl());
		click(knowledge, R.id.ivLeft);
		assertTrue(knowledge.isFinishing());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(about.getString(R.string.about_title), text(about, R.id.tvTitle));
		click(about, R.id.ivLeft);
		assertTrue(about.isFinishing());
	}

	@Test
	public void dateTimeTextRoundTripsAndUnreadableTextIsZero() {
		long t = DateUtils.parseTime("2026-05-10 21:07:33");
		// A full date-time survives parse then format. Other patterns and null both give 0.
		assertEquals("2026-05-10 21:07:33", DateUtils.formatTime(t));
		assertEquals(0, DateUtils.parseTime("10.05.2026"));
		assertEquals(0, DateUtils.parseTime(null));
		assertEquals("2026-05-10", DateUtils.formatDate(DateUtils.parseDate("2026-05-10")));
	}
}
