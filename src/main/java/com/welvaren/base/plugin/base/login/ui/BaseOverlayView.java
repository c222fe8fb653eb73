package com.welvaren.base.plugin.base.login.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.utils.DpUtils;

/**
 * Base of the overlays shown over a screen. Subclasses fill layoutAll, the overlay root; whoever
 * shows the overlay places getView() in a FrameLayout parent.
 */
public abstract class BaseOverlayView {

	protected final Context mContext;
	protected final FrameLayout layoutAll;

	public BaseOverlayView(Context context) {
		this.mContext = context;
		this.layoutAll = new FrameLayout(context);
	}

	public View getView() {
		return layoutAll;
	}

	protected int dpToPx(int dp) {
		return DpUtils.toPx(mContext, dp);
	}

	/**
	 * The size is given in pixels converted from dp, like the other texts of the login screens.
	 */
	protected TextView newTextView(int textSizeDp, int color) {
		TextView textView = new TextView(mContext);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(textSizeDp));
		textView.setTextColor(color);
		return textView;
	}
}
