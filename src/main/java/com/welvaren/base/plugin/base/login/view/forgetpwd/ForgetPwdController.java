package com.welvaren.base.plugin.base.login.view.forgetpwd;

import android.content.Context;

import com.welvaren.base.plugin.base.login.ui.listener.OnViewListener;
import com.welvaren.base.plugin.base.login.view.ViewKeys;
import com.welvaren.base.plugin.base.login.view.common.CustomViewLoader;
import com.welvaren.base.plugin.base.login.view.common.DefaultViewFactory;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;

import java.util.List;

/**
 * Creates the forgot-password view: the custom one the host config names, else the default one.
 */
public final class ForgetPwdController extends CustomViewLoader {

	private final BaseForgetPwdView forgetPwdView;

	public ForgetPwdController(Context context) {
		forgetPwdView = createView(context);
		if (forgetPwdView != null) {
			forgetPwdView.initView(context);
		}
	}

	public BaseForgetPwdView getForgetPwdView() {
		return forgetPwdView;
	}

	public void setOnViewListener(OnViewListener onViewListener) {
		if (forgetPwdView != null) {
			forgetPwdView.setOnViewListener(onViewListener);
		}
	}

	@Override
	protected List<String> getRequiredKeys() {
		return ViewKeys.FORGETPWD_KEYS;
	}

	private BaseForgetPwdView createView(Context context) {
		BaseForgetPwdView view = newCustomView(context, BaseForgetPwdView.class);
		// fall back to the default view when no custom view could be created
		if (view == null) {
			view = DefaultViewFactory.getInstance().createForgetPwdView(context);
		}

		return view;
	}
}
