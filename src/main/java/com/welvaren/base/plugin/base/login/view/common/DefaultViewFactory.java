/*
 * Picks the built-in skin of each SDK screen from the orientation of the given context: every
 * create method returns the landscape class when Ut.isScreenLandscape is true, and the portrait
 * class otherwise. The controllers turn to it when no custom view named by the host config could
 * be made. One stateless factory is shared through getInstance.
 */
package com.welvaren.base.plugin.base.login.view.common;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.base.AbstractLoginView;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.login.view.protocol.ui.ProtocolView;
import com.welvaren.base.plugin.base.login.view.welback.ui.WelBackView;
import com.welvaren.plugin.base.login.forgetpwd.ForgetPwdLandscapeView;
import com.welvaren.plugin.base.login.forgetpwd.ForgetPwdPortraitView;
import com.welvaren.plugin.base.login.layout.EmailLoginView;
import com.welvaren.plugin.base.login.layout.LandscapeLoginView;
import com.welvaren.plugin.base.login.logout.LandscapeLogoutView;
import com.welvaren.plugin.base.login.logout.PortraitLogoutView;
import com.welvaren.plugin.base.login.protocol.LandscapeProtocolDialog;
import com.welvaren.plugin.base.login.protocol.PortraitProtocolDialog;
import com.welvaren.plugin.base.login.welcome.WelcomeBackView;
import com.welvaren.plugin.base.login.welcome.WelcomeLoginView;
import com.welvaren.utils.Ut;

/**
 * The default skin of each screen: the landscape view on a landscape screen, else the portrait
 * one. Views that build themselves in initView are returned unbuilt.
 */
public class DefaultViewFactory {

	private static DefaultViewFactory sInstance;

	/**
	 * Made on the first call and returned again on every later call; it holds no fields, so which
	 * instance answers never changes a result.
	 */
	public static DefaultViewFactory getInstance() {
		if (sInstance == null) {
			sInstance = new DefaultViewFactory();
		}
		return sInstance;
	}

	/**
	 * The orientation is read from the context's current configuration. For example, a device held
	 * sideways gives LandscapeLoginView, and an upright one gives EmailLoginView.
	 */
	public BaseLoginView createLoginView(Context context) {
		if (Ut.isScreenLandscape(context)) {
			return new LandscapeLoginView(context);
		}
		return new EmailLoginView(context);
	}

	public ProtocolView createProtocolView(Context context) {
		if (Ut.isScreenLandscape(context)) {
			return new LandscapeProtocolDialog(context);
		}
		return new PortraitProtocolDialog(context);
	}

	public BaseForgetPwdView createForgetPwdView(Context context) {
		if (Ut.isScreenLandscape(context)) {
			return new ForgetPwdLandscapeView(context);
		}
		return new ForgetPwdPortraitView(context);
	}

	/**
	 * Landscape gives WelcomeLoginView and portrait gives WelcomeBackView, so the class names do
	 * not follow the orientation pattern of the other methods.
	 */
	public WelBackView createWelBackView(Context context) {
		if (Ut.isScreenLandscape(context)) {
			return new WelcomeLoginView(context);
		}
		return new WelcomeBackView(context);
	}

	/**
	 * LogoutController stores this result without calling initView on it.
	 */
	public AbstractLoginView createLogoutView(Context context) {
		if (Ut.isScreenLandscape(context)) {
			return new LandscapeLogoutView(context);
		}
		return new PortraitLogoutView(context);
	}
}
