/*
 * Drives the SDK's login dialogs end to end under Robolectric: each test opens the login through
 * the shared BaseLoginAdapterImpl, clicks views that Screen finds by image name or text, and
 * checks toasts, saved email users and the LoginListener calls recorded in heard. Requests go to a
 * LoginServer started before each test, whose address is stored in ApiSiteConfig.sApiSite before
 * SdkInit.init runs. The adapter and FNConfigJP are static or singleton state, so setup clears the
 * current user name and teardown restores the two view class names that tests overwrite. Answers
 * from the network arrive asynchronously and are awaited by polling while the main looper is
 * idled.
 */
package com.welvaren.base.plugin.base.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ssjj.fnsdk.platform.FNConfigJP;
import com.standin.loginserver.LoginServer;
import com.standin.platform.Screen;
import com.welvaren.base.plugin.base.init.SdkInit;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.net.ApiSiteConfig;
import com.welvaren.base.plugin.base.login.callback.LoginListener;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.customui.smdl.forgetpwd.SmdlForgetPwdView;
import com.welvaren.customui.smdl.login.SmdlLoginView;
import com.welvaren.plugin.base.login.layout.EmailLoginView;
import com.welvaren.plugin.base.login.layout.LandscapeLoginView;
import com.welvaren.utils.http.RequestExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The login screens as BaseLoginAdapterImpl shows them, against the login server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Configured view class names, captured when the class loads so stop can put them back after
     * tests that set FNConfigJP.loginView or forgetPwdView.
     */
    private static final String LOGIN_VIEW = FNConfigJP.loginView;
    private static final String FORGET_VIEW = FNConfigJP.forgetPwdView;
    /**
     * A singleton shared by every test, which is why start resets sCurrentUserName.
     */
    private final BaseLoginAdapterImpl adapter = BaseLoginAdapterImpl.getInstance();
    /**
     * Callbacks in order of arrival; tests compare its toString, such as [ok name uid token] or
     * [cancel].
     */
    private final List<String> heard = new ArrayList<>();
    private LoginServer server;
    private Activity activity;

    private final LoginListener listener = new LoginListener() {
        @Override public void onLoginSuccess(String userName, String uid, String token) {
            // Only whether a token came is recorded, not its value, so expected strings stay
            // fixed: an empty token gives "ok name uid" and any other gives "ok name uid token".
            heard.add("ok " + userName + " " + uid + (token.isEmpty() ? "" : " token"));
        }
        @Override public void onLoginCancel() { heard.add("cancel"); }
        @Override public void onLogout() { heard.add("logout"); }
    };

    @Before
    public void start() throws Exception {
        server = new LoginServer();
        // start returns the address the server listens on, which is stored as the API site before
        // the SDK is initialised.
        ApiSiteConfig.sApiSite = server.start();
        // Only this account exists at first; later accounts get ascending uids, so the first is
        // 100001 and the next one added or registered is 100002.
        server.addAccount("ann@example.com", "secret1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInit.init(activity);
        // The field is static, so it outlives the test that set it; clearing it makes every test
        // start with no current user name.
        BaseLoginAdapterImpl.sCurrentUserName = "";
    }

    @After
    public void stop() {
        server.stop();
        FNConfigJP.loginView = LOGIN_VIEW;
        FNConfigJP.forgetPwdView = FORGET_VIEW;
    }

    @Test
    public void opensTheViewTheHostConfigNamesElseTheDefaultOfTheOrientation() {
        // With the host config unchanged the configured SmdlLoginView is shown; an unknown class
        // name falls back to the orientation's default, EmailLoginView in portrait and
        // LandscapeLoginView once landscape() has switched qualifiers.
        assertTrue(open() instanceof SmdlLoginView);
        FNConfigJP.loginView = "com.example.NoSuchView";
        assertTrue(open() instanceof EmailLoginView);
        // the social panel is round on every corner but the top right, where the tabs meet it
        View social = (View) Screen.byImage(Screen.root(), "google.png").getParent();
        // getCornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left in
        // that order, so the two zeros at indexes 2 and 3 are the top-right corner.
        assertEquals("[5.0, 5.0, 0.0, 0.0, 5.0, 5.0, 5.0, 5.0]",
                Arrays.toString(((GradientDrawable) social.getBackground()).getCornerRadii()));
        landscape();
        assertTrue(open() instanceof LandscapeLoginView);
    }

    @Test
    public void logsInWithEmailAndPassword() throws Exception {
        open();
        // The email button switches the dialog to the email form with its user and password
        // fields.
        click("base_ssjj_login_btn_landscape.png");
        type("ann@example.com", "wrong12");
        click("base_login_in_confirm_landscape.png");
        // The refusal comes back from the server asynchronously, so the toast is awaited rather
        // than read at once.
        awaitToast("密碼錯誤");
        assertTrue(Screen.dialog().isShowing());
        assertTrue(heard.isEmpty());

        // The same fields can be retyped because a failed login leaves the email form on screen.
        type("ann@example.com", "secret1");
        click("base_login_in_confirm_landscape.png");
        await(() -> !heard.isEmpty());
        // The first account on the server has uid 100001, and the answer carries a non-empty
        // token.
        assertEquals("[ok ann@example.com 100001 token]", heard.toString());
        assertFalse(Screen.dialog().isShowing());
        // A successful login saves the address with its password; names renders that as
        // user:password.
        assertEquals("ann@example.com:secret1", names(adapter.getEmailUserList()));
        assertEquals("ann@example.com", adapter.getUserInfo().userName);
    }

    @Test
    public void checksTheFieldsAndTheAgreementBeforeAnyRequest() {
        open();
        click("base_ssjj_login_btn_landscape.png");
        // Each row is user, password and expected toast; the two long cases use 5 and 33
        // characters, one outside each end of the 6-32 range.
        String[][] cases = {{"", "secret1", "請輸入用戶名或郵箱"}, {"ann@example.com", "", "請輸入密碼"},
                {"ann@example.com", "12345", "請輸入6-32位密碼"},
                {"ann@example.com", "123456789012345678901234567890123", "請輸入6-32位密碼"}};
        for (String[] c : cases) {
            type(c[0], c[1]);
            click("base_login_in_confirm_landscape.png");
            assertEquals(c[2], toast());
            // Checking isRunning right after the click shows validation stopped the login before
            // RequestExecutor ran anything under KEY_LOGIN.
            assertFalse(RequestExecutor.getInstance().isRunning(AccountRequest.KEY_LOGIN));
        }
        List<CheckBox> boxes = new ArrayList<>();
        for (View v : Screen.shown(Screen.root())) {
            if (v instanceof CheckBox) boxes.add((CheckBox) v);
        }
        // The last shown CheckBox is the agreement box; clicking it toggles it off, after which
        // even valid fields are refused.
        boxes.get(boxes.size() - 1).performClick();
        type("ann@example.com", "secret1");
        click("base_login_in_confirm_landscape.png");
        assertEquals("請先閱讀用戶協議和隱私協議，並將其選中", toast());
        assertFalse(RequestExecutor.getInstance().isRunning(AccountRequest.KEY_LOGIN));
        // the terms can still be read
        Dialog login = Screen.dialog();
        // The agreement link still opens its own dialog while the box is off.
        Screen.byText(Screen.root(), "メンバー規約とプライベート協議").performClick();
        assertNotSame(login, Screen.dialog());
    }

    @Test
    public void registersANewAccountAndRefusesATakenName() throws Exception {
        open();
        click("base_ssjj_login_btn_landscape.png");
        // An address that already exists is refused by the server and nothing reaches the
        // listener.
        type("ann@example.com", "secret2");
        click("base_register_confirm_landscape.png");
        awaitToast("帳號已被註冊");
        assertTrue(heard.isEmpty());

        type("cat@example.com", "secret3");
        click("base_register_confirm_landscape.png");
        await(() -> !heard.isEmpty());
        // The new account is the server's second, hence uid 100002, and registering logs it in and
        // saves it just as a login does.
        assertEquals("[ok cat@example.com 100002 token]", heard.toString());
        assertTrue(server.hasAccount("cat@example.com"));
        assertEquals("cat@example.com:secret3", names(adapter.getEmailUserList()));
    }

    @Test
    public void savedAccountsFillTheFieldsLogInAndCanBeDeleted() throws Exception {
        // This account is added second, so its uid is 100002.
        server.addAccount("bob@example.com", "secret2");
        open();
        // Saved after the dialog opened; the dropdown opened below still lists both.
        adapter.saveEmailUser("ann@example.com", "secret1");
        adapter.saveEmailUser("bob@example.com", "secret2");
        click("base_ssjj_login_btn_landscape.png");
        click("base_login_arrow_down.png");
        ListView list = shownList();
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the user saved last, so the list runs newest first.
        View bob = list.getAdapter().getView(0, null, list);
        bob.performClick();
        List<EditText> fields = Screen.fields(Screen.root());
        assertEquals("bob@example.com", fields.get(0).getText().toString());
        // Picking a saved user fills the password field with PSW_MASK, not the stored password.
        assertEquals(BaseLoginView.PSW_MASK, fields.get(1).getText().toString());
        // Changing the name clears the masked password, so the mask cannot stay paired with a
        // different name.
        fields.get(0).setText("bob@example.co");
        assertEquals("", fields.get(1).getText().toString());

        // Picking the row again restores the mask, and confirming logs in with the stored
        // password.
        bob.performClick();
        click("base_login_in_confirm_landscape.png");
        await(() -> !heard.isEmpty());
        assertEquals("[ok bob@example.com 100002 token]", heard.toString());

        // The dialog reopens directly after the login and must be walked back to the email form.
        adapter.showLoginView();
        idle();
        click("base_ssjj_login_btn_landscape.png");
        click("base_login_arrow_down.png");
        list = shownList();
        // Index 1 is the older saved user; child 1 of its row is the delete control, which asks
        // for confirmation in an AlertDialog.
        View ann = list.getAdapter().getView(1, null, list);
        ((ViewGroup) ann).getChildAt(1).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming removes the user from storage and from the adapter of the list already on
        // screen.
        assertEquals("bob@example.com:secret2", names(adapter.getEmailUserList()));
        assertEquals(1, list.getAdapter().getCount());
    }

    // the dropdowns of the default views list the users saved while they are open
    @Test
    public void defaultDropdownsShowTheUsersSavedMeanwhile() {
        // An empty name means no configured view, so the portrait default is checked first and
        // then the landscape default.
        FNConfigJP.loginView = "";
        // Both users appear, newest first, though the second was saved after the dropdown had been
        // opened once.
        assertEquals("bob@example.com,ann@example.com", savedMeanwhile());
        landscape();
        assertEquals("bob@example.com,ann@example.com", savedMeanwhile());
    }

    /**
     * Saves one user, opens and closes the dropdown, saves a second, then reopens it and reads the
     * names of the rows it lays out.
     */
    private String savedMeanwhile() {
        open();
        // The landscape default opens without the email form, so its email button must be clicked
        // to reach the dropdown.
        if (shown() instanceof LandscapeLoginView) click("base_ssjj_login_btn_landscape.png");
        adapter.saveEmailUser("ann@example.com", "secret1");
        click("base_login_arrow_down.png");
        click("base_login_arrow_up.png");
        adapter.saveEmailUser("bob@example.com", "secret2");
        click("base_login_arrow_down.png");
        StringBuilder rows = new StringBuilder();
        ListView list = shownList();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads laid-out child rows, not the adapter, so only rows actually shown count; child
            // 0 of each row is its name text.
            rows.append(i == 0 ? "" : ",").append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText());
        }
        return rows.toString();
    }

    @Test
    public void agreementOpensTheProtocolWhoseLinksOpenTheTermsAndPrivacy() {
        // The privacy link loads this static address; the terms link has its own.
        WelvarenLocalConfig.sUserPrivacyUrl = "https://privacy.example/privacy/";
        open();
        Dialog login = Screen.dialog();
        click("base_ssjj_login_btn_landscape.png");
        Screen.byText(Screen.root(), "メンバー規約とプライベート協議").performClick();
        Dialog protocol = Screen.dialog();
        assertNotSame(login, protocol);
        assertTrue(protocol.isShowing());
        // Idling lets the protocol dialog lay out before its size is read; shown() now refers to
        // this newest dialog.
        idle();
        assertEquals("300x328", shown().getWidth() + "x" + shown().getHeight());
        View page = protocol.getWindow().getDecorView();
        Screen.byImage(page, "base_prtocol_terms_landscape.png").performClick();
        assertEquals("https://privacy.game-publisher.example/terms/", loadedUrl());
        Screen.byImage(page, "base_protocol_describe_landscape.png").performClick();
        assertEquals("https://privacy.example/privacy/", loadedUrl());
        // Agreeing closes only the protocol dialog; the login dialog beneath stays open.
        Screen.byImage(page, "base_prtocol_agree_landscape.png").performClick();
        assertFalse(protocol.isShowing());
        assertTrue(login.isShowing());

        Screen.byText(login.getWindow().getDecorView(), "メンバー規約とプライベート協議").performClick();
        protocol = Screen.dialog();
        // Disagreeing also just closes the protocol dialog.
        Screen.byImage(protocol.getWindow().getDecorView(), "base_protocol_disAgree_landscape.png").performClick();
        assertFalse(protocol.isShowing());
    }

    @Test
    public void forgotPasswordSendsAndResendsTheMailAndGoesBack() throws Exception {
        FNConfigJP.loginView = "";
        landscape();
        open();
        click("base_ssjj_login_btn_landscape.png");
        // The trailing space is kept in the field so the next screen can be checked for copying it
        // unchanged.
        type("ann@example.com ", "wrong12");
        click("base_login_in_confirm_landscape.png");
        awaitToast("密碼錯誤");
        // The forgot-password link sits on the email form; it opens SmdlForgetPwdView because
        // forgetPwdView keeps its configured value here.
        Screen.byText(Screen.root(), "パスワードを忘れた方?").performClick();
        assertTrue(shown() instanceof SmdlForgetPwdView);
        assertEquals("ann@example.com ", Screen.fields(Screen.root()).get(0).getText().toString());

        click("base_send_mail_btn_landscape.png");
        // The view's type becomes 8 after a successful send; back returns it to 7, and a refused
        // send leaves it at 7.
        await(() -> adapter.mForgetPwdView.getType() == 8);
        click("base_resend_mail_landscape.png");
        // The resend shows no change to wait on, so the test waits for the KEY_FIND_PWD request to
        // end and then idles to deliver its answer.
        await(() -> !RequestExecutor.getInstance().isRunning(AccountRequest.KEY_FIND_PWD));
        idle();
        // The mail log lists the address without the trailing space, once for the send and once
        // for the resend.
        assertEquals("[ann@example.com: reset password, ann@example.com: reset password]", server.sentMails().toString());

        click("base_btn_back_landscape.png");
        assertEquals(7, adapter.mForgetPwdView.getType());
        Screen.fields(Screen.root()).get(0).setText("nobody@example.com");
        click("base_send_mail_btn_landscape.png");
        awaitToast("帳號不存在");
        assertEquals(7, adapter.mForgetPwdView.getType());
        click("base_btn_back_landscape.png");
        // A second back leaves the forget view for the landscape default login view.
        assertTrue(shown() instanceof LandscapeLoginView);
    }

    @Test
    public void closeDismissesTheLoginAndReportsItCancelled() {
        open();
        // Close both dismisses the dialog and calls onLoginCancel.
        click("base_btn_close_landscape.png");
        assertFalse(Screen.dialog().isShowing());
        assertEquals("[cancel]", heard.toString());
    }

    /**
     * Starts a login through the adapter and, after the main looper has run, returns the view set
     * as the dialog's content.
     */
    private View open() {
        adapter.login(activity, listener);
        idle();
        return shown();
    }

    private View shown() {
        // First child of the content frame of the newest dialog that Screen reports, which is the
        // SDK view itself.
        return ((ViewGroup) Screen.dialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private void landscape() {
        // Robolectric applies qualifiers to activities created afterwards, so a new activity is
        // built for the adapter to use.
        RuntimeEnvironment.setQualifiers("+land");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void click(String image) {
        // Finds a shown view by its image resource name; the name becomes the failure message when
        // none is found.
        View v = Screen.byImage(Screen.root(), image);
        assertNotNull(image, v);
        v.performClick();
        // Idles so work posted by the click handler is done before the next step.
        idle();
    }

    private static void type(String user, String password) {
        // Relies on the first two shown fields being user name and password, in that order.
        List<EditText> fields = Screen.fields(Screen.root());
        fields.get(0).setText(user);
        fields.get(1).setText(password);
    }

    private static ListView shownList() {
        for (View v : Screen.shown(Screen.root())) {
            if (v instanceof ListView) return (ListView) v;
        }
        throw new AssertionError("no list shown");
    }

    private static String loadedUrl() {
        // Keeps the last WebView found, the page the protocol dialog loads into.
        WebView web = null;
        for (View v : Screen.shown(Screen.root())) {
            if (v instanceof WebView) web = (WebView) v;
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String names(List<EmailUser> users) {
        StringBuilder sb = new StringBuilder();
        // user:password entries joined by commas in list order; an empty list gives an empty
        // string.
        for (EmailUser u : users) sb.append(sb.length() == 0 ? "" : ",").append(u.userName).append(':').append(u.password);
        return sb.toString();
    }

    /** The text of the newest toast (the SDK's toasts show a TextView). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(toast()));
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 250 times 20 ms apart, about five seconds, idling the main looper each time
        // so answers posted from network threads are delivered; the final assert fails the test if
        // the condition still does not hold.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // Runs every task already posted to the main looper, which the test thread must do itself
        // under Robolectric.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
