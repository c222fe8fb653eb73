package com.welvaren.base.plugin.base.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Dialogs that host a view of the SDK as it is: no title, no frame; the view paints its own
 * background and keeps the size its layout params give.
 */
public class DialogHelper {

	public static Dialog createDialog(Context context, View content, boolean cancelOnTouchOutside) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (content.getLayoutParams() != null) {
			dialog.setContentView(content, content.getLayoutParams());
		} else {
			dialog.setContentView(content);
		}
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}
}
