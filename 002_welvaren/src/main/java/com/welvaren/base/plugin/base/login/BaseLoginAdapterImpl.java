package com.welvaren.base.plugin.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.welvaren.base.plugin.base.login.callback.LoginListener;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.ui.listener.OnViewListener;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ForgetPwdController;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.login.view.login.LoginController;
import com.welvaren.base.plugin.base.utils.dialog.DialogHelper;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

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
		mDialog = DialogHelper.createDialog(mActivity, view, true);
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
			}
		}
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
