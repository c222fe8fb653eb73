package com.welvaren.base.plugin.base.login.view.logout;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.ViewKeys;
import com.welvaren.base.plugin.base.login.view.base.AbstractLoginView;
import com.welvaren.base.plugin.base.login.view.common.CustomViewLoader;
import com.welvaren.base.plugin.base.login.view.common.DefaultViewFactory;

import java.util.List;

/**
 * Creates the logout view: the custom one the host config names, else the default one. The
 * caller builds its layout with createView.
 */
public final class LogoutController extends CustomViewLoader {

	private final AbstractLoginView logoutView;

	public LogoutController(Context context) {
		logoutView = createView(context);
	}

	public AbstractLoginView getLogoutView() {
		return logoutView;
	}

	@Override
	protected List<String> getRequiredKeys() {
		return ViewKeys.LOGOUT_KEYS;
	}

	private AbstractLoginView createView(Context context) {
		AbstractLoginView view = newCustomView(context, AbstractLoginView.class);
		// fall back to the default view when no custom view could be created
		if (view == null) {
			view = DefaultViewFactory.getInstance().createLogoutView(context);
		}

		return view;
	}
}
