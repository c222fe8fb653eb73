package com.welvaren.base.plugin.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.standin.signin.ThirdPartySignIn;
import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.callback.LoginListener;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.email.EmailVerify;
import com.welvaren.base.plugin.base.login.ui.EmailBindLayout;
import com.welvaren.base.plugin.base.login.ui.LoadingView;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.ui.listener.OnViewListener;
import com.welvaren.base.plugin.base.login.view.base.AbstractLoginView;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ForgetPwdController;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.login.view.login.LoginController;
import com.welvaren.base.plugin.base.login.view.logout.LogoutController;
import com.welvaren.base.plugin.base.login.view.protocol.ProtocolDialog;
import com.welvaren.base.plugin.base.login.view.welback.WelBackController;
import com.welvaren.base.plugin.base.utils.dialog.DialogHelper;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.RequestExecutor;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.RequestConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's start and the controller behind every view it shows. The platform opens the login
 * with login(activity, listener) and hears the result on that listener. Each view is hosted in
 * its own dialog; the saved users and the current user live in SharedPreferences.
 */
public class BaseLoginAdapterImpl implements OnViewListener, EmailBindLayout.OnEmailBindListener {

	/** The name last typed into a login view; the forgot-password view starts with it. */
	public static String sCurrentUserName = "";

	protected static final String SP_FILE = "welvaren_login";
	protected static final String SP_KEY_USERS = "email_users";
	protected static final String SP_KEY_CURRENT = "current_user";
	protected static final String SP_KEY_DEVICE_ID = "device_id";
	protected static final String SP_KEY_BOUND_EMAIL = "bound_email_";

	private static BaseLoginAdapterImpl sInstance;

	protected Activity mActivity;
	protected LoginListener mLoginListener;
	protected Dialog mDialog;
	protected BaseLoginView mLoginView;
	protected BaseForgetPwdView mForgetPwdView;
	/** Shown while the welcome-back screen logs in as the saved user; null otherwise. */
	protected LoadingView mLoadingView;

	public static synchronized BaseLoginAdapterImpl getInstance() {
		if (sInstance == null) {
			sInstance = new BaseLoginAdapterImpl();
		}
		return sInstance;
	}

	/**
	 * Opens the login on the activity: the welcome-back screen when a user is still logged in,
	 * else the login view. The result reaches the listener.
	 */
	public void login(Activity activity, LoginListener listener) {
		mActivity = activity;
		mLoginListener = listener;
		if (getUserInfo() != null) {
			showWelBackView();
		} else {
			showLoginView();
		}
	}

	/**
	 * The welcome-back screen for the current user: normal for an account, temp for a guest
	 * account, temp-bind for a guest account that has bound an email.
	 */
	protected void showWelBackView() {
		WelBackController controller = new WelBackController(mActivity);
		controller.setOnViewListener(this);
		if (!getCurrentUser().optBoolean("temp")) {
			controller.showNormalWelBack();
		} else if (Ut.isStringEmpty(getBoundEmail())) {
			controller.showTempWelBack();
		} else {
			controller.showTempBindWelBack();
		}
		showInDialog(controller.getWelBackView());
	}

	public void showLoginView() {
		LoginController controller = new LoginController(mActivity);
		controller.setOnViewListener(this);
		mLoginView = controller.getLoginView();
		mLoginView.showMainLoginView();
		showInDialog(mLoginView);
	}

	public void showForgotPwdView() {
		ForgetPwdController controller = new ForgetPwdController(mActivity);
		controller.setOnViewListener(this);
		mForgetPwdView = controller.getForgetPwdView();
		mForgetPwdView.setType(7);
		showInDialog(mForgetPwdView);
	}

	/**
	 * One screen at a time: the dialog of the screen before is dismissed.
	 */
	protected void showInDialog(View view) {
		dismissDialog();
		mDialog = DialogHelper.createDialog(mActivity, view, false);
		mDialog.setCancelable(false);
		mDialog.show();
	}

	protected void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	public void onClick(int category, int action, boolean isAuto, SsjjHaiWaiParams params) {
		if (category == LoginClickType.loginView()) {
			if (action == LoginClickType.close()) {
				dismissDialog();
				if (mLoginListener != null) {
					mLoginListener.onLoginCancel();
				}
			} else if (action == LoginClickType.deleteUser()) {
				EmailUser user = (EmailUser) params.getObj("deleteUser");
				removeEmailUser(user.userName);
			} else if (action == LoginClickType.agreement()) {
				ProtocolDialog protocolDialog = new ProtocolDialog(mActivity);
				protocolDialog.setProtocolListener(null);
				protocolDialog.show(mActivity);
			} else if (action == LoginClickType.guestLogin()) {
				login("guest", null, null, null);
			} else if (action == LoginClickType.facebookLogin()) {
				thirdPartyLogin("facebook");
			} else if (action == LoginClickType.googleLogin()) {
				thirdPartyLogin("google");
			} else if (action == LoginClickType.twitterLogin()) {
				thirdPartyLogin("twitter");
			} else if (action == LoginClickType.appleLogin()) {
				thirdPartyLogin("apple");
			} else if (action == LoginClickType.resendMail()) {
				findPwd(sCurrentUserName.trim());
			} else if (action == LoginClickType.back()) {
				showWelBackView();
			}
		} else if (category == LoginClickType.forgetPwd()) {
			if (action == LoginClickType.back()) {
				showLoginView();
			} else if (action == LoginClickType.sendMail() || action == LoginClickType.resendMail()) {
				findPwd(params.get("userName"));
			}
		} else if (category == LoginClickType.welBackView()) {
			onWelBackClick(action);
		}
	}

	/**
	 * Logs in with the account; the host listener hears of it when the server accepts.
	 */
	public void emailLogin(String userName, String password) {
		login("email", userName, password, null);
	}

	/**
	 * Creates the account and logs in with it. With bind, the guest account being played is
	 * bound to it (its uid is sent as bindUid).
	 */
	public void emailRegister(String userName, String password, boolean bind) {
		AccountRequest request = new AccountRequest(AccountRequest.KEY_REGISTER, WelvarenUrlConfig.sAccountRegisterUrl)
				.add("userName", userName).add("password", password);
		JSONObject current = getCurrentUser();
		if (bind && current != null) {
			request.add("bindUid", current.optString("uid"));
		}
		send(request);
	}

	/**
	 * The provider signs the player in first; its user id is the token of the login call.
	 */
	protected void thirdPartyLogin(String provider) {
		login(provider, null, null, ThirdPartySignIn.signIn(provider, getDeviceId()));
	}

	protected void login(String loginType, String userName, String password, String token) {
		send(new AccountRequest(AccountRequest.KEY_LOGIN, WelvarenUrlConfig.sAccountLoginUrl)
				.add("loginType", loginType).add("userName", userName).add("password", password)
				.add("token", token).add("deviceId", getDeviceId()));
	}

	protected void findPwd(String userName) {
		send(new AccountRequest(AccountRequest.KEY_FIND_PWD, WelvarenUrlConfig.sFindPwdUrl).add("userName", userName));
	}

	void send(AccountRequest request) {
		MessageTarget target = new AccountRequestTarget(this, request);
		if (mLoadingView != null) {
			target = new LoadingRequestTarget(this, mLoadingView, target);
		}
		RequestExecutor.getInstance().execute(new RequestConfig(request.url, request.params, request.key),
				target);
	}

	/**
	 * Login and register: the user becomes the current one (an email account is also saved with
	 * its password), the dialog goes and the host hears the result. Find password: the view
	 * shows that the mail was sent.
	 */
	void onAccountSuccess(AccountRequest request, JSONObject answer) {
		if (AccountRequest.KEY_FIND_PWD.equals(request.key)) {
			if (mForgetPwdView != null) {
				mForgetPwdView.setType(8);
			}
			return;
		}
		String userName = answer.optString("userName");
		String uid = answer.optString("uid");
		String token = answer.optString("token");
		String password = request.params.get("password");
		if (!Ut.isStringEmpty(password)) {
			saveEmailUser(userName, password);
		}
		saveCurrentUser(userName, uid, token, answer.optBoolean("temp"));
		saveLoginType(request.params.get("loginType"));
		dismissDialog();
		if (mLoginListener != null) {
			mLoginListener.onLoginSuccess(userName, uid, token);
		}
	}

	void onAccountFailed(AccountRequest request, String msg) {
		Ut.toastCenterRoundRectMsg(mActivity, msg);
		if (!AccountRequest.KEY_FIND_PWD.equals(request.key) && mLoginView != null) {
			mLoginView.clearPassword();
		}
	}

	/**
	 * An id of this install, made once and kept.
	 */
	protected String getDeviceId() {
		String deviceId = prefs().getString(SP_KEY_DEVICE_ID, "");
		if (Ut.isStringEmpty(deviceId)) {
			deviceId = UUID.randomUUID().toString();
			prefs().edit().putString(SP_KEY_DEVICE_ID, deviceId).commit();
		}
		return deviceId;
	}

	/**
	 * The saved accounts, last used first; empty when none.
	 */
	public ArrayList<EmailUser> getEmailUserList() {
		ArrayList<EmailUser> list = new ArrayList<EmailUser>();
		try {
			JSONArray array = new JSONArray(prefs().getString(SP_KEY_USERS, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new EmailUser(o.optString("userName"), o.optString("password")));
			}
		} catch (Exception e) {
			Ut.logBaseException(e);
		}
		return list;
	}

	/**
	 * The password saved with the account, def when the account is not saved.
	 */
	public String getSavedPassword(String userName, String def) {
		for (EmailUser user : getEmailUserList()) {
			if (user.userName.equals(userName)) {
				return user.password;
			}
		}
		return def;
	}

	/**
	 * Saves the account at the head of the list, replacing an older entry of the same name.
	 */
	protected void saveEmailUser(String userName, String password) {
		ArrayList<EmailUser> list = getEmailUserList();
		removeByName(list, userName);
		list.add(0, new EmailUser(userName, password));
		storeEmailUsers(list);
	}

	protected void removeEmailUser(String userName) {
		ArrayList<EmailUser> list = getEmailUserList();
		removeByName(list, userName);
		storeEmailUsers(list);
	}

	private void removeByName(ArrayList<EmailUser> list, String userName) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).userName.equals(userName)) {
				list.remove(i);
			}
		}
	}

	private void storeEmailUsers(ArrayList<EmailUser> list) {
		JSONArray array = new JSONArray();
		try {
			for (EmailUser user : list) {
				array.put(new JSONObject().put("userName", user.userName).put("password", user.password));
			}
		} catch (Exception e) {
			Ut.logBaseException(e);
		}
		prefs().edit().putString(SP_KEY_USERS, array.toString()).commit();
	}

	/**
	 * The logged-in user, null when nobody is.
	 */
	public EmailUser getUserInfo() {
		JSONObject current = getCurrentUser();
		if (current == null) {
			return null;
		}
		return new EmailUser(current.optString("userName"), null);
	}

	/**
	 * The logged-in user as stored: userName, uid, token, temp (a guest account); null when
	 * nobody is.
	 */
	public JSONObject getCurrentUser() {
		String value = prefs().getString(SP_KEY_CURRENT, "");
		if (Ut.isStringEmpty(value)) {
			return null;
		}
		try {
			return new JSONObject(value);
		} catch (Exception e) {
			Ut.logBaseException(e);
			return null;
		}
	}

	protected void saveCurrentUser(String userName, String uid, String token, boolean temp) {
		try {
			JSONObject current = new JSONObject().put("userName", userName).put("uid", uid).put("token", token)
					.put("temp", temp);
			prefs().edit().putString(SP_KEY_CURRENT, current.toString()).commit();
		} catch (Exception e) {
			Ut.logBaseException(e);
		}
	}

	protected void clearCurrentUser() {
		prefs().edit().remove(SP_KEY_CURRENT).commit();
	}

	protected SharedPreferences prefs() {
		return mActivity.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
	}

	// ---- welcome back, loading, third-party binding ----

	protected void onWelBackClick(int action) {
		if (action == LoginClickType.switchAccount()) {
			showLoginView();
		} else if (action == LoginClickType.confirmLogin()) {
			loginAsCurrentUser();
		} else if (action == LoginClickType.close()) {
			dismissDialog();
			if (mLoginListener != null) {
				mLoginListener.onLoginCancel();
			}
		} else if (action == LoginClickType.ssjjLogin()) {
			showBindRegView();
		} else if (action == LoginClickType.facebookLogin()) {
			bindThirdParty("facebook");
		} else if (action == LoginClickType.googleLogin()) {
			bindThirdParty("google");
		} else if (action == LoginClickType.twitterLogin()) {
			bindThirdParty("twitter");
		} else if (action == LoginClickType.appleLogin()) {
			bindThirdParty("apple");
		}
	}

	/**
	 * The login view in bind-register: registering there binds the guest account being played.
	 */
	protected void showBindRegView() {
		LoginController controller = new LoginController(mActivity);
		controller.setOnViewListener(this);
		mLoginView = controller.getLoginView();
		mLoginView.showBindRegView();
		showInDialog(mLoginView);
	}

	/**
	 * Logs in again the way the current user last did, with the loading overlay shown.
	 */
	protected void loginAsCurrentUser() {
		JSONObject current = getCurrentUser();
		String userName = current.optString("userName");
		String loginType = current.optString("loginType", "email");
		showLoading(userName);
		if (loginType.equals("guest")) {
			login("guest", null, null, null);
		} else if (loginType.equals("email")) {
			emailLogin(userName, getSavedPassword(userName, null));
		} else {
			thirdPartyLogin(loginType);
		}
	}

	/**
	 * The overlay replaces the screen before it; its switch button gives up the login and opens
	 * the login view.
	 */
	protected void showLoading(String userName) {
		mLoadingView = new LoadingView(mActivity);
		mLoadingView.switchButton.setVisibility(View.VISIBLE);
		mLoadingView.switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAccountWhileLoading();
			}
		});
		showInDialog(mLoadingView.getView());
		mLoadingView.showLoading(LocalizedText.localize("歡迎回來"), userName);
	}

	protected void switchAccountWhileLoading() {
		RequestExecutor.getInstance().cancel(AccountRequest.KEY_LOGIN);
		mLoadingView.hideLoading();
		mLoadingView = null;
		showLoginView();
	}

	/**
	 * The provider signs the player in; the guest account being played is bound to that
	 * provider account.
	 */
	protected void bindThirdParty(String provider) {
		send(new AccountRequest(AccountRequest.KEY_LOGIN, WelvarenUrlConfig.sAccountLoginUrl)
				.add("loginType", provider).add("token", ThirdPartySignIn.signIn(provider, getDeviceId()))
				.add("deviceId", getDeviceId()).add("bindUid", getCurrentUser().optString("uid")));
	}

	/**
	 * Keeps the way the current user logged in (the call's loginType), so that welcome back can
	 * log in the same way; a register call has none and counts as email.
	 */
	protected void saveLoginType(String loginType) {
		try {
			JSONObject current = getCurrentUser();
			if (current != null && loginType != null) {
				prefs().edit().putString(SP_KEY_CURRENT, current.put("loginType", loginType).toString()).commit();
			}
		} catch (Exception e) {
			Ut.logBaseException(e);
		}
	}

	// ---- email bind ----

	/**
	 * Opens the email-bind panel for the current user.
	 */
	public void bindEmail(Activity activity) {
		mActivity = activity;
		EmailBindLayout layout = new EmailBindLayout(activity);
		layout.setListener(this);
		showInDialog(layout);
	}

	/**
	 * Asks the server to mail a verification code to the address. False when nothing was sent.
	 */
	public boolean sendEmailVerify(Context context, String email, String tokenAuth, String tokenAuthUrl, String account,
			String accountEmail, EmailVerify.Scene scene, MessageTarget callback) {
		if (Ut.isStringEmpty(email)) {
			Ut.toastCenterRoundRectMsg(context, LocalizedText.localize("請輸入電子郵件"));
			return false;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("email", email);
		params.put("account", account);
		params.put("token", tokenAuth);
		RequestExecutor.getInstance().execute(new RequestConfig(tokenAuthUrl, params, "emailVerify"), callback);
		return true;
	}

	@Override
	public void onClose() {
		dismissDialog();
	}

	@Override
	public void onCollect(String email, String emailCode) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("email", email);
		params.put("code", emailCode);
		params.put("account", getCurrentUser().optString("uid"));
		RequestExecutor.getInstance().execute(new RequestConfig(WelvarenUrlConfig.sEmailBindUrl, params, "emailBind"),
				new EmailBindTarget(this, params.get("account"), email));
	}

	void onEmailBound(String uid, String email) {
		prefs().edit().putString(SP_KEY_BOUND_EMAIL + uid, email).commit();
		dismissDialog();
		Ut.toastCenterRoundRectMsg(mActivity, LocalizedText.localize("綁定成功"));
	}

	/**
	 * The email bound to the current account, "" when none.
	 */
	public String getBoundEmail() {
		return prefs().getString(SP_KEY_BOUND_EMAIL + getCurrentUser().optString("uid"), "");
	}

	// ---- log out ----

	/**
	 * Asks the player to confirm logging out; the logout view shows the image at imageUrl, or
	 * its default image.
	 */
	public void logout(Activity activity, String imageUrl, LoginListener listener) {
		mActivity = activity;
		mLoginListener = listener;
		AbstractLoginView logoutView = new LogoutController(activity).getLogoutView();
		View layout = logoutView.createView(activity, imageUrl);
		logoutView.btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearCurrentUser();
				dismissDialog();
				if (mLoginListener != null) {
					mLoginListener.onLogout();
				}
			}
		});
		logoutView.btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		showInDialog(layout);
	}
}
