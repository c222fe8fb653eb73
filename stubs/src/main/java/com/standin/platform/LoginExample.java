// The platform's part of the account SDK's start, as a short example: under Robolectric it
// starts the login server stand-in (with one account, demo@example.com / demo1234), points
// ApiSiteConfig.sApiSite at it, runs the SDK's init, opens the login on an Activity through
// BaseLoginAdapterImpl and prints what the SDK hands back. Given a user name and a password as
// arguments, it types them into the shown fields and presses the login button, as a person would.
package com.standin.platform;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.standin.loginserver.LoginServer;
import com.welvaren.base.plugin.base.init.SdkInit;
import com.welvaren.base.plugin.base.init.net.ApiSiteConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.callback.LoginListener;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class LoginExample {

    public static void main(String[] args) {
        // Robolectric runs Run in its own class loader: the arguments go there as properties.
        if (args.length >= 2) {
            System.setProperty("example.user", args[0]);
            System.setProperty("example.password", args[1]);
        }
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            start(activity, System.getProperty("example.user"), System.getProperty("example.password"), System.out);
        }
    }

    /**
     * The example's run; prints to out. Without a user name it only opens the login.
     */
    public static void start(Activity activity, String user, String password, PrintStream out) throws Exception {
        LoginServer server = new LoginServer();
        ApiSiteConfig.sApiSite = server.start();
        server.addAccount("demo@example.com", "demo1234");
        out.println("login server: " + ApiSiteConfig.sApiSite);
        try {
            SdkInit.init(activity);
            final StringBuilder heard = new StringBuilder();
            BaseLoginAdapterImpl.getInstance().login(activity, new LoginListener() {
                @Override
                public void onLoginSuccess(String userName, String uid, String token) {
                    heard.append("logged in: userName=" + userName + " uid=" + uid + " token=" + token);
                }

                @Override
                public void onLoginCancel() {
                    heard.append("login cancelled");
                }

                @Override
                public void onLogout() {
                    heard.append("logged out");
                }
            });
            idle();
            View root = Screen.root();
            out.println("shown: " + ((ViewGroup) Screen.dialog().findViewById(android.R.id.content)).getChildAt(0).getClass().getName());
            if (user == null) {
                return;
            }
            // The landscape screens first offer the ways to log in: the email one opens the fields.
            View emailWay = Screen.byImage(root, "base_ssjj_login_btn_landscape.png");
            if (emailWay != null) {
                emailWay.performClick();
                idle();
            }
            List<EditText> fields = Screen.fields(root);
            fields.get(0).setText(user);
            fields.get(1).setText(password);
            View loginButton = Screen.byImage(root, "base_login_in_confirm_landscape.png");
            if (loginButton == null) {
                loginButton = Screen.byImage(root, "base_login_in_confirm_portrait.png");
            }
            out.println("typed " + user + " and the password, pressed the login button");
            loginButton.performClick();
            for (int i = 0; i < 250 && heard.length() == 0; i++) {
                idle();
                if (heard.length() == 0 && ShadowToast.getLatestToast() != null) {
                    break;
                }
                Thread.sleep(20);
            }
            if (heard.length() > 0) {
                out.println(heard);
            } else {
                // The SDK's toasts show a TextView with the server's message.
                Toast toast = ShadowToast.getLatestToast();
                out.println("not logged in: " + (toast == null ? "no answer" : ((TextView) toast.getView()).getText()));
            }
        } finally {
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
