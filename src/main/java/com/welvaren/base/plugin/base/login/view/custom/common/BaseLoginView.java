package com.welvaren.base.plugin.base.login.view.custom.common;

import android.content.Context;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.view.common.BasePanelView;

import java.util.ArrayList;

/**
 * Base of the login views. Types: 1 login, 4 register, 6 register and bind the guest account.
 * A subclass draws each state in its show...Real method; the do... methods start the requests.
 */
public abstract class BaseLoginView extends BasePanelView {

	/** Shown in the password field in place of a saved password. */
	public static final String PSW_MASK = "*****************";

	/** True while a saved account fills the fields: the saved password is sent for the mask. */
	public boolean mIsAutoLogin = false;

	protected ArrayList<EmailUser> mEmailUserList;

	public BaseLoginView(Context context) {
		super(context);
		mType = 1;
	}

	public abstract void clearPassword();

	protected abstract void showMainLoginViewReal();

	protected abstract void showEmailLoginViewReal();

	protected abstract void showRegisterViewReal();

	protected abstract void showBindRegViewReal();

	protected void loadEmailUserList() {
		mEmailUserList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
	}

	public void showMainLoginView() {
		setType(1);
		showMainLoginViewReal();
	}

	public void showEmailLoginView() {
		setType(1);
		showEmailLoginViewReal();
	}

	public void showRegisterView() {
		setType(4);
		showRegisterViewReal();
	}

	public void showBindRegView() {
		setType(6);
		showBindRegViewReal();
	}

	/**
	 * While a saved account fills the fields, the mask stands for its saved password.
	 */
	public void doEmailLogin(String userName, String password) {
		if (mIsAutoLogin && PSW_MASK.equals(password)) {
			password = BaseLoginAdapterImpl.getInstance().getSavedPassword(userName, password);
		}
		BaseLoginAdapterImpl.getInstance().emailLogin(userName, password);
	}

	/**
	 * Registers a new account; in type 6 the guest account being played is bound to it.
	 */
	public void doEmailRegister(String userName, String password, String arg1, String arg2) {
		BaseLoginAdapterImpl.getInstance().emailRegister(userName, password, mType == 6);
	}

	public void doFBSubmit() {
		submit(LoginClickType.facebookLogin());
	}

	public void doGSubmit() {
		submit(LoginClickType.googleLogin());
	}

	public void doTwitterSubmit() {
		submit(LoginClickType.twitterLogin());
	}

	public void doAppleSubmit() {
		submit(LoginClickType.appleLogin());
	}

	private void submit(int action) {
		if (mViewListener != null) {
			mViewListener.onClick(LoginClickType.loginView(), action, false, null);
		}
	}
}
