/*
 * Shows a centered loading overlay: a semi-transparent rounded box holding a message line, a row
 * with a fixed sign-in title and a spinning icon, and a hidden account-switch button. The root
 * layoutAll and the dpToPx and newTextView helpers come from BaseOverlayView. The overlay starts
 * hidden; showLoading or showMessage sets the text, starts the spin and shows it, while
 * hideLoading hides it and stops the spin.
 */
package com.welvaren.base.plugin.base.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.ThemeConfig;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.utils.Ut;

public class LoadingView extends BaseOverlayView {
	
	/**
	 * Public so code outside this class can reach the switch button, which the constructor adds
	 * hidden.
	 */
	public final View switchButton;

	final ViewGroup contentLayout;
	final TextView messageText;
	final View loadingIcon;

	public LoadingView(Context context) {
		super(context);
		
		// -2 is WRAP_CONTENT, so the root sizes to the content box plus its 20dp padding, centered
		// in its parent.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
		int padding = dpToPx(20);
		int horizontalPadding = dpToPx(20);

		// set root layout
		this.layoutAll.setLayoutParams(layoutParams);
		this.layoutAll.setPadding(horizontalPadding, padding, horizontalPadding, padding);
		// Touches on the root go to LoadingTouchListener, which receives this view.
		this.layoutAll.setOnTouchListener(new LoadingTouchListener(this));

		// init content view
		LinearLayout contentLayout = new LinearLayout(context);
		// Created as MATCH_PARENT (-1) on both axes, then overwritten with a fixed 280x100dp box.
		FrameLayout.LayoutParams contentLayParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
		contentLayParams.width = DpUtils.toPx(context, 280);
		contentLayParams.height = DpUtils.toPx(context, 100);
		contentLayout.setLayoutParams(contentLayParams);
		// Both gradient stops are the same ARGB colour, so the fill is flat black with alpha 0x8F
		// (143 of 255, about 56% opaque).
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x8F000000, 0x8F000000 });
		drawable.setCornerRadius(DpUtils.toPx(context, 5));
		contentLayout.setBackgroundDrawable(drawable);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.layoutAll.addView(contentLayout);
		this.contentLayout = contentLayout;

		// init message view
		TextView tvMessage = newTextView(16, Color.WHITE);
		LinearLayout.LayoutParams tvMessageLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		tvMessageLayoutParams.leftMargin = dpToPx(10);
		tvMessageLayoutParams.rightMargin = dpToPx(10);
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setLayoutParams(tvMessageLayoutParams);
		this.contentLayout.addView(tvMessage);
		this.messageText = tvMessage;

		// init loading layout
		LinearLayout loadingLayout = new LinearLayout(context);
		LinearLayout.LayoutParams loadingLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		loadingLayoutParams.topMargin = dpToPx(3);
		loadingLayout.setLayoutParams(loadingLayoutParams);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);
		this.contentLayout.addView(loadingLayout);

		// init title view
		TextView tvTitle = newTextView(16, Color.WHITE);
		LinearLayout.LayoutParams tvTitleLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		tvTitle.setLayoutParams(tvTitleLayoutParams);
		tvTitle.setText(LocalizedText.localize("正在登入"));
		loadingLayout.addView(tvTitle);

		// A plain View with the spinner image as its background; showLoading rotates it and
		// hideLoading clears the rotation.
		View loadingIcon = new View(context);
		LinearLayout.LayoutParams loadingIconLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		loadingIconLayoutParams.width = dpToPx(16);
		loadingIconLayoutParams.height = dpToPx(16);
		loadingIcon.setLayoutParams(loadingIconLayoutParams);
		loadingIcon.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_loading_circle.png"));
		this.loadingIcon = loadingIcon;
		loadingLayout.addView(this.loadingIcon);

		// init switch button
		View switchButton = createSwitchButton(context, new int[] { LoginColors.SWITCH_BUTTON_COLOR, LoginColors.SWITCH_BUTTON_COLOR });
		LinearLayout.LayoutParams loginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		loginLayoutParams.topMargin = dpToPx(10);
		switchButton.setLayoutParams(loginLayoutParams);
		this.contentLayout.addView(switchButton);
		// Starts GONE, so it takes no space in the box until made visible.
		switchButton.setVisibility(View.GONE);
		this.switchButton = switchButton;
		// The whole overlay starts GONE, which lets showLoading's visibility check start the spin
		// on the first show.
		this.layoutAll.setVisibility(View.GONE);
	}
	
	/**
	 * Builds a padded horizontal card holding an icon then a label; colorArray[0] fills the first
	 * state drawable and colorArray[1] the second, each with 3dp corners. The constructor passes
	 * the same colour twice, so both states look alike.
	 */
	private View createSwitchButton(Context context, int[] colorArray) {
		LinearLayout layoutCard = new LinearLayout(context);
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
		layoutCard.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
		layoutCard.setLayoutParams(layoutParams);
		layoutCard.setOrientation(LinearLayout.HORIZONTAL);
		
		GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {colorArray[0], colorArray[0]});
		GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {colorArray[1], colorArray[1]});
		normalDrawable.setCornerRadius(DpUtils.toPx(context, 3F));
		pressedDrawable.setCornerRadius(DpUtils.toPx(context, 3F));
		
		// 狀態層
		layoutCard.setBackground(DrawableLoader.createStateDrawable(normalDrawable, pressedDrawable));
		layoutCard.setGravity(Gravity.CENTER);
		
		// 建構卡片
		Drawable iconDrawable = DrawableLoader.loadDrawable("base_login_btn_icon_switch.png");
		ImageView iconView = new ImageView(context);
		iconView.setLayoutParams(ViewUtils.createIconParams(context, iconDrawable, 16F));
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		iconView.setBackgroundDrawable(iconDrawable);
		layoutCard.addView(iconView);
		
		TextView tvTitle = new TextView(context);
		// MATCH_PARENT width with weight 1 lets the label take the row's space left after the
		// icon.
		LinearLayout.LayoutParams tvTitleLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		tvTitleLayoutParams.weight = 1.0F;
		tvTitleLayoutParams.leftMargin = DpUtils.toPx(context, 10);
		tvTitle.setLayoutParams(tvTitleLayoutParams);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setText(LocalizedText.localize("切換帳號"));
		layoutCard.addView(tvTitle);
		
		return layoutCard;
	}
	
	/**
	 * preMessage gets a trailing newline unless Ut.isStringEmpty reports it empty, pushing the
	 * rest to the next line. Without a highlight the parts are joined plainly; otherwise the
	 * highlight gets a colour span from ThemeConfig.HIGHLIGHT_COLOR plus a bold span. Example: pre
	 * "Hi" becomes "Hi" plus newline (length 3), highlight "Bob" spans 3 to 6, and post "!"
	 * appended at 6 stays unstyled because both spans exclude their end.
	 */
	protected void setMessage(String preMessage, String highlightMessage, String postMessage) {
		if (!Ut.isStringEmpty(preMessage)) {
			preMessage = preMessage + "\n";
		}
		if (highlightMessage == null || highlightMessage.length() == 0) {
			messageText.setText(preMessage + postMessage);
		} else {
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(preMessage);
			sb.append(highlightMessage);
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(ThemeConfig.HIGHLIGHT_COLOR));
			sb.setSpan(fcs, preMessage.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			StyleSpan bss = new StyleSpan(Typeface.BOLD);
			sb.setSpan(bss, preMessage.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			sb.append(postMessage);
			messageText.setText(sb);
		}
	}
	
	/**
	 * Passes the message as the highlight, so a non-empty message is shown entirely in the
	 * highlight colour and bold.
	 */
	public void showMessage(String message) {
		showLoading("", message);
	}
	
	public void showLoading(String preMessage, String highlightMessage) {
		setMessage(preMessage, highlightMessage, "");
		// The text is refreshed on every call, but the spin restarts only when the overlay was
		// hidden, so repeated calls while showing leave the rotation running.
		if (layoutAll.getVisibility() != View.VISIBLE) {
			// Rotates about the icon's center, one full turn per 1000 ms. Repeat count INFINITE means it
			// repeats forever, and the linear interpolator keeps the speed even.
			RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setDuration(1000);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			loadingIcon.clearAnimation();
			loadingIcon.startAnimation(rotateAnimation);
			layoutAll.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		layoutAll.setVisibility(View.GONE);
		// Clearing the animation ends the infinite rotation, leaving the icon ready for a fresh
		// start on the next showLoading.
		loadingIcon.clearAnimation();
	}
}
