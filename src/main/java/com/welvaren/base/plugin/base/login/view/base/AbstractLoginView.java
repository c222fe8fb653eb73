/*
 * Base for login views: subclasses build the view group from an image URL and fill three public
 * button fields.
 */
package com.welvaren.base.plugin.base.login.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractLoginView {

	public View btnLogout;
	public View btnClose;
	public View btnFrame;
	
	public AbstractLoginView(Context context) {
	}
	public abstract ViewGroup createView(Context context, String imageUrl);
}
