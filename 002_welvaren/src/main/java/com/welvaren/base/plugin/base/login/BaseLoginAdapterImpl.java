package com.welvaren.base.plugin.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.standin.signin.ThirdPartySignIn;
import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;
import com.welvaren.base.plugin.base.login.callback.LoginListener;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.ui.listener.OnViewListener;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ForgetPwdController;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.login.view.login.LoginController;
import com.welvaren.base.plugin.base.login.view.protocol.ProtocolDialog;
import com.welvaren.base.plugin.base.utils.dialog.DialogHelper;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.RequestExecutor;
import com.welvaren.utils.http.core.model.RequestConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The SDK's start and the controller behind every view it shows. The platform opens the login
 * with login(activity, listener) and hears the result on that listener. Each view is hosted in
 * its own dialog; the saved users and the current user live in SharedPreferences.
 */
public class BaseLoginAdapterImpl implements OnViewListener {

	/** The name last typed into a login view; the forgot-password view starts with it. */
	public static String sCurrentUserName = "";

	protected static final String SP_FILE = "welvaren_login";
	protected static final String SP_KEY_USERS = "email_users";
	protected static final String SP_KEY_CURRENT = "current_user";
	protected static final String SP_KEY_DEVICE_ID = "device_id";

	private static BaseLoginAdapterImpl sInstance;

	protected Activity mActivity;
	protected LoginListener mLoginListener;
	protected Dialog mDialog;
	protected BaseLoginView mLoginView;
	protected BaseForgetPwdView mForgetPwdView;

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

	protected void showWelBackView() {
		showLoginView();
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
		RequestExecutor.getInstance().execute(new RequestConfig(request.url, request.params, request.key),
				new AccountRequestTarget(this, request));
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
	protected JSONObject getCurrentUser() {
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
}
