package com.welvaren.base.plugin.base.login.view.login;

import android.content.Context;

import com.welvaren.base.plugin.base.login.ui.listener.OnViewListener;
import com.welvaren.base.plugin.base.login.view.ViewKeys;
import com.welvaren.base.plugin.base.login.view.common.CustomViewLoader;
import com.welvaren.base.plugin.base.login.view.common.DefaultViewFactory;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;

import java.util.List;

/**
 * Creates the login view: the custom one the host config names, else the default one.
 */
public final class LoginController extends CustomViewLoader {

	private final BaseLoginView loginView;

	public LoginController(Context context) {
		loginView = createView(context);
		if (loginView != null) {
			loginView.initView(context);
		}
	}

	public BaseLoginView getLoginView() {
		return loginView;
	}

	public void setOnViewListener(OnViewListener onViewListener) {
		if (loginView != null) {
			loginView.setOnViewListener(onViewListener);
		}
	}

	@Override
	protected List<String> getRequiredKeys() {
		return ViewKeys.LOGIN_KEYS;
	}

	private BaseLoginView createView(Context context) {
		BaseLoginView view = newCustomView(context, BaseLoginView.class);
		// fall back to the default view when no custom view could be created
		if (view == null) {
			view = DefaultViewFactory.getInstance().createLoginView(context);
		}

		return view;
	}
}
