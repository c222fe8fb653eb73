/*
 * Builds the portrait password-recovery dialog in code and switches it between a send state and a
 * resend state. initView creates the cream card, a title bar with a back button, a bordered
 * account field, a red hint line and the send and resend buttons, and keeps references to them in
 * fields. showForgetPwdView and showForgetPwdRepeatView restyle those same views, so initView must
 * run before either of them. The back, send and resend buttons share one PortraitClickListener,
 * which compares the clicked view against these fields.
 */
package com.welvaren.plugin.base.login.forgetpwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputPanel;
import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ui.component.SwitchableView;

public class ForgetPwdPortraitView extends BaseForgetPwdView {

	/**
	 * Account field; PortraitClickListener reads and trims its text on send and resend.
	 */
	public EmailInputPanel inputView;


	/**
	 * Protected fields stay visible to PortraitClickListener because it is in the same package.
	 */
	protected ImageView sendButton;

	protected ImageView resendButton;
	private LinearLayout.LayoutParams contentParams;

	private LinearLayout contentLayout;
	public TextView hintText;

	public ImageView backButton;

	public ForgetPwdPortraitView(Context context) {
		super(context);
	}

	/**
	 * A single listener for back, send and resend; it holds a reference back to this view.
	 */
	private View.OnClickListener clickListener = new PortraitClickListener(this);

	@Override
	public void initView(Context ctx) {

		// Card holding every other view, stacked vertically with 15dp side padding and 16dp bottom
		// padding.
		contentLayout = new LinearLayout(ctx);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 210.0F));
		contentLayoutParams.topMargin = DpUtils.toPx(ctx, 50.0F);
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setPadding(DpUtils.toPx(ctx, 15.0F), 0, DpUtils.toPx(ctx, 15.0F), DpUtils.toPx(ctx, 16.0F));
		parentLayout.removeAllViews();
		// The card keeps these params: 340dp wide, height wrapping its content, and centred in the
		// parent.
		RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(DpUtils.toPx(ctx, 340.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		parentLayout.addView(contentLayout, parentParams);

		// Both gradient stops are the same cream colour, so the fill is solid. r is 5dp in pixels
		// and fills all eight radii, an x and a y value for each corner.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xFFFEFBF4, 0xFFFEFBF4});
		int r = DpUtils.toPx(ctx, 5.0F);
		drawable.setCornerRadii(new float[] {r, r, r, r, r, r, r, r});
		contentLayout.setBackgroundDrawable(drawable);
		
		
		// Horizontal title bar, 50dp tall, with the back button followed by the title.
		LinearLayout titleLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 50.0F));
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setLayoutParams(layoutParams);

		// Built as an ImageButton although the field type is ImageView; loadDrawable is given two
		// image names.
		backButton = new ImageButton(mContext);
        backButton.setImageDrawable(DrawableLoader.loadDrawable("base_login_btn_back.png","base_login_btn_back_pressed.png"));
		// A 44dp square with 12dp padding on every side leaves 20dp for the icon, which FIT_XY
		// stretches to fill.
		int padding = DpUtils.toPx(ctx,12);
		backButton.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		backParams.width =DpUtils.toPx(ctx,44);
		backParams.height = DpUtils.toPx(ctx,44);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.topMargin = DpUtils.toPx(ctx,0);

		backButton.setLayoutParams(backParams);
		// A null background drops the ImageButton's default frame, so only the icon shows.
		backButton.setBackgroundDrawable(null);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);

		// SwitchableView used as a TextView: 230dp wide, with a 20dp left margin, one line and
		// vertical centring.
		TextView titleText = new SwitchableView(mContext);
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(DpUtils.toPx(ctx, 230.0F), ViewGroup.LayoutParams.MATCH_PARENT);

		titleLayoutParams.leftMargin = DpUtils.toPx(ctx,20.0F);
		titleText.setText(LocalizedText.localize("找回密码"));
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		titleText.setSingleLine(true);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 20.0F));
		titleText.setLayoutParams(titleLayoutParams);

		titleLayout.addView(backButton);
		titleLayout.addView(titleText);

		contentLayout.setBackgroundDrawable(drawable);

		contentLayout.addView(titleLayout);

		// Input row 20dp below the title, framed by the border drawable set next.
		LinearLayout inputLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.topMargin = DpUtils.toPx(ctx, 20.0F);
		inputLayout.setLayoutParams(layoutParams2);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		inputLayout.setGravity(Gravity.CENTER);

		// Both stops are 0, so the fill is transparent and only the 1dp border in
		// LoginInputBarBase.DIVIDER_COLOR draws, with 3dp corners.
		GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0,0});
		bgDrawable.setCornerRadius(DpUtils.toPx(ctx, 3.0F));
		bgDrawable.setStroke(DpUtils.toPx(ctx, 1.0F), LoginInputBarBase.DIVIDER_COLOR);
		inputLayout.setBackgroundDrawable(bgDrawable);

		contentLayout.addView(inputLayout);


		inputView = new EmailInputPanel(mContext);

		inputView.editText.setHint(LocalizedText.localize("请输入4399手游会员账号"));
		// Not focusable, so the field cannot take typing; showForgetPwdView also makes it
		// uneditable and hides its clear icon.
		inputView.editText.setFocusable(false);
		contentParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		inputView.labelView.setLayoutParams(contentParams);
		inputView.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 16.0F));
		inputLayout.addView(inputView.rootLayout);

		LinearLayout linearLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(l2);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Red hint line with a fixed 50dp height and a 5dp top margin, hidden until a show method
		// fills it.
		hintText = new TextView(mContext);
		LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 50.0F));
		l3.topMargin = DpUtils.toPx(ctx, 5.0F);
		hintText.setLayoutParams(l3);
		hintText.setGravity(Gravity.CENTER_HORIZONTAL);
		hintText.setPadding(0, 0, 0, 0);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 15.0F));
		hintText.setTextColor(Color.RED);
		hintText.setVisibility(View.GONE);
		linearLayout.addView(hintText);
		contentLayout.addView(linearLayout);
		
		LinearLayout bottomLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLayout.setLayoutParams(l4);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
        // Has no image yet. Each show method replaces its params and sets the background image it
        // displays.
        sendButton = new ImageView(mContext);
		LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		l5.topMargin = DpUtils.toPx(ctx, 10.0F);
		sendButton.setLayoutParams(l5);
		sendButton.setOnClickListener(clickListener);
		bottomLayout.addView(sendButton);
		contentLayout.addView(bottomLayout);
		// Resend sits directly in the card below the send row and stays hidden until the repeat
		// state.
		resendButton = new ImageView(mContext);
		LinearLayout.LayoutParams l6 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 40.0F));
		l6.topMargin = DpUtils.toPx(ctx, 10.0F);
		resendButton.setLayoutParams(l6);
		resendButton.setVisibility(View.GONE);
		resendButton.setOnClickListener(clickListener);


		contentLayout.addView(resendButton);
		
	}

	/**
	 * First state: the send button is 40dp tall with a 15dp top margin, the hint is 18dp, the
	 * account field is shown locked and prefilled, and resend is hidden. The card wraps its
	 * content, so these sizes alone set its height.
	 */
	@Override
	protected void showForgetPwdView() {

		LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 40.0F));
		sendParams.topMargin = DpUtils.toPx(mContext, 15.0F);
		sendButton.setLayoutParams(sendParams);
		hintText.setVisibility(View.VISIBLE);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 18.0F));
		hintText.setText(LocalizedText.localize("將會向您註冊填寫的email信箱中發送信件"));
		hintText.setFocusable(false);
		inputView.editText.setHint(LocalizedText.localize("请输入4399手游会员账号"));
		// TextView.setText treats null as empty, so a missing user name shows an empty field
		// instead of failing.
		inputView.editText.setText(BaseLoginAdapterImpl.sCurrentUserName);
		inputView.setEditable(false);
		inputView.clearIcon.setVisibility(View.GONE);
		inputView.rootLayout.setVisibility(View.VISIBLE);
		resendButton.setVisibility(View.GONE);
		sendButton.setBackgroundDrawable(DrawableLoader.loadDrawable("base_send_mail_btn_portrait.png"));

	}

	/**
	 * Second state: the send button moves to a 25dp top margin with a new image, the fixed
	 * Japanese hint shows at 17dp, the input is hidden and resend is shown.
	 */
	@Override
	protected void showForgetPwdRepeatView() {
		LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 40.0F));
		sendParams.topMargin = DpUtils.toPx(mContext, 25.0F);
		sendButton.setLayoutParams(sendParams);
		sendButton.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_mail_btn_portrait.png"));
		hintText.setVisibility(View.VISIBLE);
		// Not passed through LocalizedText, so this text shows in Japanese under every language
		// setting.
		String text = "メールアドレスに送信された内容でパスワードをリセットしてください。";
		hintText.setText(text);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 17.0F));
		hintText.setFocusable(false);
		// Hidden, not cleared, so resend still sends the name shown in the first state.
		inputView.rootLayout.setVisibility(View.GONE);
		resendButton.setVisibility(View.VISIBLE);

		resendButton.setBackgroundDrawable(DrawableLoader.loadDrawable("base_resend_mail_portrait.png"));

	}
}
