/*
 * Builds the landscape password-recovery dialog in code and switches it between a send state and a
 * resend state. initView creates the white card, a title bar with a back button, the account
 * field, a hint line and the send and resend buttons, and keeps references to them in fields.
 * showForgetPwdView and showForgetPwdRepeatView restyle those same views, so initView must run
 * before either of them. The three buttons share one LandscapeClickListener, which compares the
 * clicked view against these fields.
 */
package com.welvaren.plugin.base.login.forgetpwd;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputPanel;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;

public class ForgetPwdLandscapeView extends BaseForgetPwdView {

	/**
	 * Account field; the click listener reads and trims its text for both send and resend.
	 */
	EmailInputPanel inputView;
	/**
	 * Package-private so LandscapeClickListener can match the clicked view against it by
	 * reference.
	 */
	ImageView sendButton;
	ImageView resendButton;

	private LinearLayout contentLayout;
	private LinearLayout.LayoutParams contentParams;
	/**
	 * Kept as a field so that each state can show or hide it.
	 */
	private ImageView inputUnderline;

	/**
	 * Shared hint line; each state sets its text and its visibility.
	 */
	private TextView hintText;

	ImageView backButton;

	public ForgetPwdLandscapeView(Context context) {
		super(context);
	}

	/**
	 * A single listener serves back, send and resend, and tells them apart by the view passed in.
	 */
	private View.OnClickListener clickListener = new LandscapeClickListener(this);


	@Override
	public void initView(Context ctx) {

		// Card that holds every other view, stacked vertically with 15dp side padding.
		contentLayout = new LinearLayout(ctx);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 210.0F));
		contentLayoutParams.topMargin = DpUtils.toPx(ctx, 50.0F);
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setPadding(DpUtils.toPx(ctx, 15.0F), 0, DpUtils.toPx(ctx, 15.0F), 0);
		// Empties parentLayout so the card is its only child.
		parentLayout.removeAllViews();
		// The card keeps these params: 390dp wide, full parent height and centred. The show
		// methods later overwrite their height.
		RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(DpUtils.toPx(ctx, 390.0F), ViewGroup.LayoutParams.MATCH_PARENT);
		parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		parentLayout.addView(contentLayout, parentParams);
		ViewUtils.setSolidRoundBackgroundCopy(contentLayout, "#FFFFFF", 4);
		
		
		// Title bar in a RelativeLayout, with the title centred horizontally and the back button
		// pinned to the left edge.
		RelativeLayout titleLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(layoutParams);
		titleLayout.setPadding(0, DpUtils.toPx(ctx, 12.0F), 0, 0);

		TextView titleText = new TextView(mContext);
		ViewUtils.setBold(titleText);
		ViewUtils.setGravityLayout(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		titleText.setText(LocalizedText.localize("找回密码"));
		titleText.setTextColor(Color.parseColor("#FFA972C5"));
		// Sizes go through DpUtils.toPx with COMPLEX_UNIT_PX, so text scales with screen density
		// but ignores the system font-size setting.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 18.0F));
		backButton = new ImageView(mContext);
      	ViewUtils.setGravityLayout(backButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		backButton.setImageDrawable(DrawableLoader.loadDrawable("base_btn_back_landscape.png"));
		backButton.setOnClickListener(clickListener);

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		titleLayout.addView(titleText, titleParams);

		// Back icon is 8 by 16dp, aligned left, with 6dp and 4dp margins.
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DpUtils.toPx(ctx, 8.0F), DpUtils.toPx(ctx, 16.0F));
		backParams.setMargins(DpUtils.toPx(ctx, 6.0F), DpUtils.toPx(ctx, 4.0F), 0, 0);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleLayout.addView(backButton, backParams);

		contentLayout.addView(titleLayout);
		
		
		// Input row below the title that centres the panel's root layout.
		LinearLayout inputLayout = new LinearLayout(mContext);
		ViewUtils.setLayoutParams(inputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, DpUtils.toPx(ctx, 20.0F), 0, 0);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		inputLayout.setGravity(Gravity.CENTER);

		contentLayout.addView(inputLayout);


		// The panel's editText and labelView are styled directly, and only its rootLayout is added
		// to the tree.
		inputView = new EmailInputPanel(mContext);

		inputView.editText.setHint(LocalizedText.localize("请输入4399手游会员账号"));
		inputView.editText.setTextColor(Color.parseColor("#FF9A9A9A"));
		ViewUtils.setBold(inputView.editText);
		inputView.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 14.0F));
		inputLayout.addView(inputView.rootLayout);

		contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		inputView.labelView.setLayoutParams(contentParams);
		inputView.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 16.0F));

		// Underline goes into the card after the input row, and each state shows or hides it.
		inputUnderline = new ImageView(mContext);
		ViewUtils.setLayoutParams(inputUnderline, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 6.0F), DpUtils.toPx(ctx, 4.0F), 0, DpUtils.toPx(ctx, 4.0F), 0);

		inputUnderline.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));
		contentLayout.addView(inputUnderline);

		LinearLayout linearLayout = new LinearLayout(mContext);
		ViewUtils.setLayoutSize(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Hidden until a show method gives it text; its fixed 50dp height leaves room for a
		// wrapped message.
		hintText = new TextView(mContext);
		ViewUtils.setLayoutParams(hintText, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 50.0F), 0, DpUtils.toPx(ctx, 12.0F), 0, 0);
		hintText.setGravity(Gravity.CENTER_HORIZONTAL);
		hintText.setPadding(0, 0, 0, 0);
		hintText.setTextColor(Color.parseColor("#FF9A9A9A"));
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx, 14.0F));
		ViewUtils.setBold(hintText);
		hintText.setVisibility(View.GONE);
		linearLayout.addView(hintText);
		contentLayout.addView(linearLayout);
		
		//获取
		LinearLayout bottomLayout = new LinearLayout(mContext);
		ViewUtils.setLayoutSize(bottomLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
        // Has no image yet. Each show method sets its size and its background image, which is all
        // the button displays.
        sendButton = new ImageView(mContext);
		ViewUtils.setLayoutParams(sendButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0,DpUtils.toPx(ctx, 10.0F),0,0);
		sendButton.setOnClickListener(clickListener);
		bottomLayout.addView(sendButton);
		contentLayout.addView(bottomLayout);
		// Resend goes straight into the card below the send row and stays hidden until the repeat
		// state.
		resendButton = new ImageView(mContext);
		ViewUtils.setLayoutParams(resendButton, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(ctx, 40.0F), 0,DpUtils.toPx(ctx, 10.0F), 0, 0);
		resendButton.setVisibility(View.GONE);

		resendButton.setOnClickListener(clickListener);
		contentLayout.addView(resendButton);
	}


	/**
	 * First state: the card is 240dp tall, the underline, hint and editable account field are
	 * shown, the field is prefilled with the current user name, and resend is hidden.
	 */
	@Override
	protected void showForgetPwdView() {

		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		params.height = DpUtils.toPx(mContext, 240.0F);
		contentLayout.setLayoutParams(params);
		ViewUtils.setLayoutSize(sendButton, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 40.0F));
		inputUnderline.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		hintText.setText(LocalizedText.localize("將會向您註冊填寫的email信箱中發送信件"));
		hintText.setFocusable(false);
		inputView.editText.setHint(LocalizedText.localize("请输入4399手游会员账号"));
		inputView.editText.setText(BaseLoginAdapterImpl.sCurrentUserName);
		// Places the cursor after the name; sCurrentUserName must not be null here, or length()
		// throws.
		inputView.editText.setSelection(BaseLoginAdapterImpl.sCurrentUserName.length());
		// Editable in this view, whereas the portrait view locks the field.
		inputView.setEditable(true);
		inputView.rootLayout.setVisibility(View.VISIBLE);
		resendButton.setVisibility(View.GONE);
		sendButton.setBackgroundDrawable(DrawableLoader.loadDrawable("base_send_mail_btn_landscape.png"));

	}

	/**
	 * Second state, after a mail request: the card is 250dp tall, the input and underline are
	 * hidden and the fixed hint is shown. The send button gets a 12dp margin and a new image, and
	 * resend is shown.
	 */
	@Override
	protected void showForgetPwdRepeatView() {
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		params.height = DpUtils.toPx(mContext, 250.0F);
		contentLayout.setLayoutParams(params);
		inputUnderline.setVisibility(View.GONE);
		ViewUtils.setLayoutParams(sendButton, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 40.0F), 0, DpUtils.toPx(mContext, 12.0F), 0, 0);
		sendButton.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_mail_btn_landscape.png"));
		hintText.setVisibility(View.VISIBLE);
        // Not passed through LocalizedText, so this Japanese text shows under every language
        // setting.
        String str = "メールアドレスに送信された内容でパスワードをリセットしてください。";
        hintText.setText(str);
		hintText.setFocusable(false);
		// Hidden rather than cleared, so the resend click still reads the name entered earlier.
		inputView.rootLayout.setVisibility(View.GONE);
		resendButton.setVisibility(View.VISIBLE);

		resendButton.setBackgroundDrawable(DrawableLoader.loadDrawable("base_resend_mail_landscape.png"));

	}
}
