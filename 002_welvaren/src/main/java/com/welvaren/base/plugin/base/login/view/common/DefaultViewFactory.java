package com.welvaren.base.plugin.base.login.view.common;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.login.view.protocol.ui.ProtocolView;
import com.welvaren.plugin.base.login.forgetpwd.ForgetPwdLandscapeView;
import com.welvaren.plugin.base.login.forgetpwd.ForgetPwdPortraitView;
import com.welvaren.plugin.base.login.layout.EmailLoginView;
import com.welvaren.plugin.base.login.layout.LandscapeLoginView;
import com.welvaren.plugin.base.login.protocol.LandscapeProtocolDialog;
import com.welvaren.plugin.base.login.protocol.PortraitProtocolDialog;
import com.welvaren.utils.Ut;

/**
 * The default skin of each screen: the landscape view on a landscape screen, else the portrait
 * one. Views that build themselves in initView are returned unbuilt.
 */
public class DefaultViewFactory {

	private static DefaultViewFactory sInstance;

	public static DefaultViewFactory getInstance() {
		if (sInstance == null) {
			sInstance = new DefaultViewFactory();
		}
		return sInstance;
	}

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
}
