/*
 * Covers what the adapter shows a returning user: welcome-back screens for email, guest and
 * provider accounts, the overlay shown while a remembered login runs, linking a guest by
 * registering or through a provider, email binding with a code and countdown, and the logout
 * screen. Each test drives BaseLoginAdapterImpl on a Robolectric activity against a LoginServer
 * started in setup, and events records the LoginListener calls in order, so most waits are on its
 * size. The adapter is shared by all tests, so setup drops its dialog and teardown restores the
 * three FNConfigJP view names and empties loginWays.
 */
package com.welvaren.base.plugin.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ssjj.fnsdk.platform.FNConfigJP;
import com.standin.loginserver.LoginServer;
import com.standin.platform.Screen;
import com.welvaren.base.plugin.base.init.SdkInit;
import com.welvaren.base.plugin.base.init.net.ApiSiteConfig;
import com.welvaren.base.plugin.base.login.callback.LoginListener;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.customui.smdl.welback.SmdlWelBackView;
import com.welvaren.plugin.base.login.layout.LandscapeLoginView;
import com.welvaren.plugin.base.login.welcome.WelcomeBackView;
import com.welvaren.plugin.base.login.welcome.WelcomeLoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Welcome back, guest and linked accounts, loading, email bind, log out. */
@RunWith(RobolectricTestRunner.class)
public class WelBackFlowTest {

	/**
	 * Configured skin names captured when the class loads and restored after each test, since
	 * tests blank them to reach the default views.
	 */
	static final String[] SKIN = {FNConfigJP.loginView, FNConfigJP.welBackView, FNConfigJP.logoutView};
	static final String CONFIRM = "base_confirm_login_landscape.png";
	static final String SWITCH = "base_login_switch_account_landscape.png";

	LoginServer server;
	Activity activity;
	BaseLoginAdapterImpl adapter = BaseLoginAdapterImpl.getInstance();
	/**
	 * Callback log whose entries read "in name uid", "cancel" or "out"; its size tells how many
	 * callbacks have come.
	 */
	final List<String> events = new ArrayList<>();
	final LoginListener listener = new LoginListener() {
		public void onLoginSuccess(String userName, String uid, String token) {
			events.add("in " + userName + " " + uid);
		}

		public void onLoginCancel() {
			events.add("cancel");
		}

		public void onLogout() {
			events.add("out");
		}
	};

	@Before
	public void start() throws Exception {
		server = new LoginServer();
		// Each test gets a new server, so accounts and sent mails start empty.
		ApiSiteConfig.sApiSite = server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkInit.init(activity);
		// the adapter is one per process: forget the dialog of the test before
		adapter.mDialog = null;
	}

	@After
	public void stop() {
		server.stop();
		FNConfigJP.loginView = SKIN[0];
		FNConfigJP.welBackView = SKIN[1];
		FNConfigJP.logoutView = SKIN[2];
		// Emptied because one test limits the offered ways to facebook.
		FNConfigJP.loginWays = "";
	}

	@Test
	public void welcomeBackNamesTheUserAndConfirmLogsInUnderTheOverlay() throws Exception {
		// Logging in once makes the adapter remember the user, so the next login opens the
		// welcome-back screen.
		String uid = loginAs("alice@mail.jp", "secret1");
		adapter.login(activity, listener);
		assertTrue(content() instanceof SmdlWelBackView);
		assertNotNull(textWith("alice@mail.jp"));
		// Confirm starts the remembered login; the overlay stays until its answer arrives.
		click(Screen.byImage(root(), CONFIRM));
		// the overlay names the user while the login runs
		assertNotNull(textWith("alice@mail.jp"));
		assertNotNull(Screen.byText(root(), "切換帳號"));
		// Two events: the first from loginAs, the second from this confirm, with the same uid.
		waitFor(() -> events.size() == 2);
		assertEquals("in alice@mail.jp " + uid, events.get(1));
		assertFalse(Screen.dialog().isShowing());

		adapter.login(activity, listener);
		// Switch leads to the email login view and gives no callback.
		click(Screen.byImage(root(), SWITCH));
		assertTrue(content() instanceof BaseLoginView);

		// the portrait default view
		FNConfigJP.welBackView = "";
		// With welBackView blank the portrait default WelcomeBackView is used, with its portrait
		// confirm image.
		adapter.login(activity, listener);
		assertTrue(content() instanceof WelcomeBackView);
		assertNotNull(textWith("alice@mail.jp"));
		click(Screen.byImage(root(), "base_confirm_login_portrait.png"));
		// Three events, not four, since the switch above produced none.
		waitFor(() -> events.size() == 3);
		assertEquals("in alice@mail.jp " + uid, events.get(2));
	}

	@Test
	@Config(qualifiers = "land")
	public void guestGetsTempWelcomeBackAndBindsByRegistering() throws Exception {
		// Blank names select the default views, here in landscape from the Config qualifier.
		FNConfigJP.loginView = "";
		FNConfigJP.welBackView = "";
		adapter.login(activity, listener);
		click(Screen.byImage(root(), "base_guest_login_btn_landscape.png"));
		waitFor(() -> events.size() == 1);
		// The server-made guest name and uid, kept to check the welcome card and that binding
		// keeps the uid.
		String guest = adapter.getUserInfo().userName;
		String uid = adapter.getCurrentUser().optString("uid");

		// temp: the linking card, no confirm button; close reports cancelled
		adapter.login(activity, listener);
		assertTrue(content() instanceof WelcomeLoginView);
		assertNotNull(textWith(guest));
		assertNull(Screen.byImage(root(), CONFIRM));
		// Close on the card is the second event, a cancel.
		click(Screen.byImage(root(), "base_btn_close_landscape.png"));
		assertEquals("cancel", events.get(1));
		assertFalse(Screen.dialog().isShowing());

		// the email link opens bind-register; back returns to the welcome-back screen
		adapter.login(activity, listener);
		click(Screen.byImage(root(), "base_ssjj_login_btn_landscape.png"));
		// The email link opens the landscape view in type 6.
		assertEquals(6, ((LandscapeLoginView) content()).getType());
		click((View) Screen.byImage(root(), "base_btn_back_landscape.png").getParent());
		assertTrue(content() instanceof WelcomeLoginView);

		click(Screen.byImage(root(), "base_ssjj_login_btn_landscape.png"));
		List<EditText> fields = Screen.fields(root());
		fields.get(0).setText("bob@mail.jp");
		fields.get(1).setText("secret2");
		// The bind button registers the typed account on the server.
		click(Screen.byImage(root(), "base_register_bind_btn_landscape.png"));
		waitFor(() -> events.size() == 3);
		// the guest account became this account: same uid, no longer temp
		assertEquals("in bob@mail.jp " + uid, events.get(2));
		assertTrue(server.hasAccount("bob@mail.jp"));
		adapter.login(activity, listener);
		// The bound account is no longer temp, so welcome back offers confirm again.
		assertNotNull(Screen.byImage(root(), CONFIRM));
	}

	@Test
	public void thirdPartyLoginAndLinkingThroughTheSignIn() throws Exception {
		adapter.login(activity, listener);
		// A provider sign-in from the login view creates and logs in an account, giving one event.
		click(Screen.byImage(root(), "base_fb_login_btn_landscape.png"));
		waitFor(() -> events.size() == 1);
		// welcome back signs in with the same provider again: the same account
		adapter.login(activity, listener);
		click(Screen.byImage(root(), CONFIRM));
		waitFor(() -> events.size() == 2);
		// Equal event strings mean the same name and uid came back for the provider.
		assertEquals(events.get(0), events.get(1));

		// a guest links google from its welcome-back screen
		adapter.login(activity, listener);
		click(Screen.byImage(root(), SWITCH));
		// Switch then guest login gives a new temp account.
		click(Screen.byImage(root(), "base_guest_login_btn_landscape.png"));
		waitFor(() -> events.size() == 3);
		String uid = adapter.getCurrentUser().optString("uid");
		adapter.login(activity, listener);
		click(Screen.byImage(root(), "base_google_login_btn_landscape.png"));
		waitFor(() -> events.size() == 4);
		// The link logs in under the guest's uid with a name beginning "google".
		assertTrue(events.get(3).startsWith("in google") && events.get(3).endsWith(" " + uid));
		assertFalse(adapter.getCurrentUser().optBoolean("temp"));

		// a provider account that exists already cannot be linked; the guest stays a guest
		adapter.login(activity, listener);
		click(Screen.byImage(root(), SWITCH));
		click(Screen.byImage(root(), "base_guest_login_btn_landscape.png"));
		waitFor(() -> events.size() == 5);
		adapter.login(activity, listener);
		click(Screen.byImage(root(), "base_fb_login_btn_landscape.png"));
		// Facebook already belongs to the first account, so linking it is refused with a toast and
		// the guest stays temp.
		waitFor(() -> "此帳號已被綁定".equals(toast()));
		assertTrue(adapter.getCurrentUser().optBoolean("temp"));

		// only the ways LoginWaySwitch allows are offered for linking
		FNConfigJP.loginWays = "facebook";
		adapter.login(activity, listener);
		assertNotNull(Screen.byImage(root(), "base_fb_login_btn_landscape.png"));
		assertNull(Screen.byImage(root(), "base_google_login_btn_landscape.png"));
		assertNull(Screen.byImage(root(), "base_twitter_login_btn_landscape.png"));
		assertNull(Screen.byImage(root(), "base_apple_login_btn_landscape.png"));
		// the portrait default lists email and that way, with no empty rows
		FNConfigJP.welBackView = "";
		adapter.login(activity, listener);
		// Idles so the ListViews lay out their rows before getChildCount is summed.
		idle();
		int rows = 0;
		for (View v : Screen.shown(root())) {
			rows += v instanceof ListView ? ((ListView) v).getChildCount() : 0;
		}
		// Two rows in all: email and facebook.
		assertEquals(2, rows);
	}

	@Test
	public void switchAccountOnTheOverlayGivesUpTheLogin() throws Exception {
		loginAs("carol@mail.jp", "secret3");
		adapter.login(activity, listener);
		click(Screen.byImage(root(), CONFIRM));
		// The overlay's switch text is clicked through its parent before the login's answer comes.
		click((View) Screen.byText(root(), "切換帳號").getParent());
		assertTrue(content() instanceof BaseLoginView);
		// the answer of the abandoned login is dropped
		Thread.sleep(300);
		idle();
		assertEquals(1, events.size());
		assertTrue(content() instanceof BaseLoginView);

		// a login under the overlay that fails leads to the login view
		server.stop();
		// A new server has none of the old accounts, so the remembered login fails; SdkInit runs
		// again with the new address.
		server = new LoginServer();
		ApiSiteConfig.sApiSite = server.start();
		SdkInit.init(activity);
		adapter.login(activity, listener);
		click(Screen.byImage(root(), CONFIRM));
		waitFor(() -> content() instanceof BaseLoginView);
		assertEquals(1, events.size());
		// The server's refusal is toasted and no callback fires.
		assertEquals("帳號不存在", toast());
	}

	@Test
	public void emailBindAsksForACodeCountsDownAndBinds() throws Exception {
		adapter.login(activity, listener);
		click(Screen.byImage(root(), "base_guest_login_btn_landscape.png"));
		waitFor(() -> events.size() == 1);
		// Opens the bind dialog for the logged-in guest; its fields are address then code.
		adapter.bindEmail(activity);
		List<EditText> fields = Screen.fields(root());
		// nothing typed: nothing is sent, the code can be asked for again
		click(Screen.byText(root(), "取得"));
		assertNotNull(Screen.byText(root(), "取得"));
		// the server refuses the address: told why, may try again
		fields.get(0).setText("pat");
		click(Screen.byText(root(), "取得"));
		// The get-code text is gone while the request runs, so waiting for it to return waits for
		// the answer.
		waitFor(() -> Screen.byText(root(), "取得") != null);
		assertEquals("email格式錯誤", toast());
		assertTrue(server.sentMails().isEmpty());

		fields.get(0).setText("pat@mail.jp");
		TextView action = Screen.byText(root(), "取得");
		click(action);
		// After a sent code the action text becomes a count of seconds, digits followed by s.
		waitFor(() -> server.sentMails().size() == 1 && action.getText().toString().matches("\\d+s"));
		// no second request while counting down
		click(action);
		assertEquals(1, server.sentMails().size());
		String mail = server.sentMails().get(0);
		// The log entry is "address: code " then the code; for this address the code starts at
		// index 18.
		assertTrue(mail.startsWith("pat@mail.jp: code "));

		// A wrong code built to differ from the real one: 111111 if the code is 000000, else
		// 000000.
		fields.get(1).setText("000000".equals(mail.substring(18)) ? "111111" : "000000");
		click(Screen.byText(root(), "確認"));
		waitFor(() -> "驗證碼錯誤".equals(toast()));
		// A wrong code leaves the dialog open.
		assertTrue(Screen.dialog().isShowing());
		fields.get(1).setText(mail.substring(18));
		click(Screen.byText(root(), "確認"));
		waitFor(() -> !Screen.dialog().isShowing());
		assertEquals("綁定成功", toast());

		// a guest with a bound email gets the temp-bind screen: the switch link is hidden
		adapter.login(activity, listener);
		assertNotNull(Screen.byImage(root(), "base_ssjj_login_btn_landscape.png"));
		assertNull(Screen.byImage(root(), SWITCH));
		// a changed address stops the countdown
		adapter.bindEmail(activity);
		fields = Screen.fields(root());
		fields.get(0).setText("pat@mail.jp");
		click(Screen.byText(root(), "取得"));
		// Second send; the get-code text is replaced by the countdown.
		waitFor(() -> server.sentMails().size() == 2 && Screen.byText(root(), "取得") == null);
		fields.get(0).setText("pat2@mail.jp");
		// Editing the address brings the get-code action back at once.
		assertNotNull(Screen.byText(root(), "取得"));
		click(Screen.byImage(root(), "icon_close.png"));
		assertFalse(Screen.dialog().isShowing());
	}

	@Test
	public void logoutForgetsTheUserAndCloseKeepsIt() throws Exception {
		loginAs("dan@mail.jp", "secret4");
		// With a configured logoutView and no image path, its own image is shown; closing keeps
		// the user logged in.
		adapter.logout(activity, "", listener);
		assertNotNull(Screen.byImage(root(), "base_authlogout_img_default.png"));
		click(Screen.byImage(root(), "base_btn_close_landscape.png"));
		assertFalse(Screen.dialog().isShowing());
		assertEquals("dan@mail.jp", adapter.getUserInfo().userName);

		// the default view with the given image
		FNConfigJP.logoutView = "";
		File png = File.createTempFile("logout", ".png");
		// A 7x3 image in a temp file, found later among shown backgrounds by its bitmap width.
		ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		adapter.logout(activity, png.getPath(), listener);
		boolean shown = false;
		for (View v : Screen.shown(root())) {
			shown |= v.getBackground() instanceof BitmapDrawable && ((BitmapDrawable) v.getBackground()).getBitmap().getWidth() == 7;
		}
		assertTrue(shown);
		// Exit logs out: onLogout is the second event, the user info is gone and the next login
		// starts at the login view.
		click(Screen.byImage(root(), "base_exit_game_btn_portrait.png"));
		assertEquals("out", events.get(1));
		assertNull(adapter.getUserInfo());
		adapter.login(activity, listener);
		assertTrue(content() instanceof BaseLoginView);
	}

	/**
	 * Adds the account, opens the login and logs in directly through emailLogin, then returns the
	 * uid the server gave.
	 */
	String loginAs(String userName, String password) throws Exception {
		server.addAccount(userName, password);
		adapter.login(activity, listener);
		adapter.emailLogin(userName, password);
		waitFor(() -> events.size() == 1);
		return adapter.getCurrentUser().optString("uid");
	}

	static View root() {
		return Screen.root();
	}

	static View content() {
		// First child of the content frame of the newest dialog, the SDK view set as content.
		return ((ViewGroup) Screen.dialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	static TextView textWith(String part) {
		for (View v : Screen.shown(root())) {
			// EditTexts are skipped so typed text is not taken for a shown label.
			if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().contains(part)) {
				return (TextView) v;
			}
		}
		return null;
	}

	static String toast() {
		return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/**
	 * Unlike LoginFlowTest's click, nothing is idled here; steps that need posted work call idle
	 * or waitFor.
	 */
	static void click(View v) {
		assertNotNull(v);
		v.performClick();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 polls 10 ms apart, about five seconds, idling the main looper each time.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
