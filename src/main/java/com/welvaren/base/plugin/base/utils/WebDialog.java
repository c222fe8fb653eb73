/*
 * Builds the whole dialog in the constructor: a white vertical layout with a 44dp bar above a
 * WebView that takes the remaining height. The bar holds the title, which stretches, and a close
 * mark. The URL starts loading at construction, before show is called. setTitle can fill the bar
 * at any later time, and show decides whether back and outside touches may cancel. Every way the
 * dialog goes away reaches the dismiss listener.
 */
package com.welvaren.base.plugin.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title bar (title, close) over a WebView that loads the given URL.
 */
public class WebDialog {

	private final Dialog dialog;
	private final TextView titleView;

	/**
	 * dismissListener, when not null, is told when the dialog goes away.
	 */
	public WebDialog(Context context, String url, DialogInterface.OnDismissListener dismissListener) {
		dialog = new Dialog(context);
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setOnDismissListener(dismissListener);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		int pad = DpUtils.toPx(context, 12);
		bar.setPadding(pad, 0, pad, 0);
		titleView = new TextView(context);
		// The size is given in pixels already converted from dp. For example, 16dp at density 2 is
		// 16*2+0.5 = 32.5, which becomes 32px.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
		titleView.setTextColor(0xFF333333);
		// Width 0 with weight 1 lets the title take all the width the close mark leaves, which
		// pushes the close mark to the right edge.
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView close = new TextView(context);
		close.setText("\u00D7");
		close.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 22));
		close.setTextColor(0xFF333333);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bar.addView(close);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 44)));

		WebView webView = new WebView(context);
		// A plain WebViewClient keeps links that are followed inside this WebView rather than
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		dialog.setContentView(root);
		// Called after setContentView so the window covers the screen instead of wrapping its
		// content.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * With false, neither the back key nor a touch outside cancels the dialog, so only the close
	 * mark dismisses it.
	 */
	public void show(boolean cancelable) {
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
