package com.welvaren.base.plugin.base.login.view.common;

import android.content.Context;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.utils.Ut;

import java.util.List;

/**
 * Finds the custom view class the host config names for a screen. Subclasses say which config
 * fields to read; they build the default view themselves when none loads.
 */
public abstract class CustomViewLoader {

	protected abstract List<String> getRequiredKeys();

	/**
	 * The first class named by one of the keys that loads, null when none does.
	 */
	protected Class<?> getCustomViewClass() {
		for (String key : getRequiredKeys()) {
			String className = Ut.getStaticStringField(WelvarenLocalConfig.getConfigClass(), key, "");
			if (!Ut.isStringEmpty(className)) {
				try {
					return Class.forName(className);
				} catch (Exception e) {
					Ut.logBaseException(e);
				}
			}
		}
		return null;
	}

	/**
	 * The custom view, made with its public (Context) constructor; null when no class loads or
	 * it cannot be made as the given type (logged).
	 */
	protected <T> T newCustomView(Context context, Class<T> type) {
		Class<?> clazz = getCustomViewClass();
		if (clazz != null) {
			try {
				return type.cast(clazz.getConstructor(Context.class).newInstance(context));
			} catch (Exception e) {
				Ut.logBaseException(e);
			}
		}
		return null;
	}
}
