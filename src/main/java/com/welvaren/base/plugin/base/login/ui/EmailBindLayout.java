/*
 * Builds a 260dp-wide white rounded card for binding an email address: a title with a close icon
 * to its right, then an email field, a code field whose action button requests a code, and a
 * confirm button, stacked top to bottom. Clicks, input and the send result go to helper classes
 * that each receive this layout, so they reach its package-private fields directly. sendEmailCode
 * sends the trimmed email to the login adapter under the bind-email scene and switches the code
 * button's label.
 */
package com.welvaren.base.plugin.base.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.email.EmailVerify;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.ui.component.InputField;
import com.welvaren.base.plugin.base.utils.ui.component.StyledButton;

public class EmailBindLayout extends RelativeLayout {

	InputField emailInput;
	InputField codeInput;
	private LayoutParams layoutParams;
	
	/**
	 * Stays null until setListener is called; package-private so the helper classes in this
	 * package can reach it.
	 */
	OnEmailBindListener listener;
	/**
	 * Starts true and is cleared by sendEmailCode when the adapter accepts the request; nothing in
	 * this class sets it back.
	 */
	boolean canResend = true;
	/**
	 * Created with this layout but not started here; it runs for 60,300 ms in total, ticking every
	 * 1,000 ms.
	 */
	final CountDownTimer countDownTimer = new EmailCodeTimer(this, 60300, 1000);
	
	public EmailBindLayout(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(DpUtils.toPx(context, 260), ViewGroup.LayoutParams.WRAP_CONTENT));
		
		ViewUtils.setSolidRoundBackground(this, "#FFFFFFFF", DpUtils.toPx(context, 10));
		
		// 標題
		TextView title = new TextView(context);
		// Fixed ids let later siblings anchor to this view with RelativeLayout rules such as BELOW
		// and ALIGN_TOP, which can only reference views that have an id.
		title.setId(10001);
		title.setTextColor(Color.parseColor("#FF333333"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
		title.setText(LocalizedText.localize("綁定電子郵件"));
		ViewUtils.setBold(title);
		
		// The field gets a fresh params object before each addView, because each child keeps the
		// object it was added with, and changing a shared one would move earlier children.
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		layoutParams.addRule(ALIGN_PARENT_TOP);
		layoutParams.addRule(CENTER_HORIZONTAL);
		layoutParams.topMargin = DpUtils.toPx(context, 16);
		addView(title, layoutParams);
		
		// 關閉圖示
		ImageView closeIcon = new ImageView(context);
		closeIcon.setImageDrawable(DrawableLoader.loadDrawable("icon_close.png"));
		
		layoutParams = new LayoutParams(DpUtils.toPx(context, 12), DpUtils.toPx(context, 12));
		// Pinned to the title's top and bottom edges and the parent's right edge, so it sits level
		// with the title.
		layoutParams.addRule(ALIGN_TOP, title.getId());
		layoutParams.addRule(ALIGN_BOTTOM, title.getId());
		layoutParams.addRule(ALIGN_PARENT_RIGHT);
		layoutParams.rightMargin = DpUtils.toPx(context, 12);
		addView(closeIcon, layoutParams);
		closeIcon.setOnClickListener(new EmailBindCloseListener(this));
		
		// 輸入電子郵件
		emailInput = new InputField(context);
		emailInput.setId(10002);
		emailInput.setInputListener(new EmailInputListener(this));
		emailInput.setStyle(InputField.Style.TYPE_NORMAL_CLEANABLE);
		emailInput.setHint(LocalizedText.localize("電子郵件"));
		
		// Full width minus 22dp on each side; the code field and confirm button copy these edges
		// through ALIGN_LEFT and ALIGN_RIGHT instead of repeating the margins.
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 36));
		layoutParams.addRule(BELOW, title.getId());
		layoutParams.addRule(ALIGN_PARENT_LEFT);
		layoutParams.addRule(ALIGN_PARENT_RIGHT);
		layoutParams.topMargin = DpUtils.toPx(context, 16);
		layoutParams.leftMargin = DpUtils.toPx(context, 22);
		layoutParams.rightMargin = DpUtils.toPx(context, 22);
		addView(emailInput, layoutParams);
		
		// 驗證碼
		codeInput = new InputField(context);
		codeInput.setId(10003);
		codeInput.setStyle(InputField.Style.TYPE_NORMAL_TEXT);
		codeInput.setHint(LocalizedText.localize("驗證碼"));
		codeInput.setActionTextColor(Color.parseColor("#FFDDAB75"));
		codeInput.setActionButton(LocalizedText.localize("取得"), new EmailCodeClickListener(this, context));
		
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 36));
		layoutParams.addRule(BELOW, emailInput.getId());
		layoutParams.addRule(ALIGN_LEFT, emailInput.getId());
		layoutParams.addRule(ALIGN_RIGHT, emailInput.getId());
		layoutParams.topMargin = DpUtils.toPx(context, 8);
		addView(codeInput, layoutParams);
		
		// 確認按鈕
		StyledButton confirmButton = new StyledButton(context);
		confirmButton.setTextSizeInUnit(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
		confirmButton.setPaddingHorizontal(0);
		confirmButton.setPaddingVertical(0);
		confirmButton.setContentGravity(Gravity.CENTER);
		confirmButton.setBoldText();
		confirmButton.setButtonTextColor(Color.parseColor("#FFFFFFFF"));
		confirmButton.setGradientBackground("#FFDCA973", "#FFE6CB96", DpUtils.toPx(context, 16));
		confirmButton.setButtonText(LocalizedText.localize("確認"));
		confirmButton.setOnClickListener(new EmailConfirmClickListener(this));
		
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 36));
		layoutParams.addRule(BELOW, codeInput.getId());
		layoutParams.addRule(ALIGN_LEFT, codeInput.getId());
		layoutParams.addRule(ALIGN_RIGHT, codeInput.getId());
		layoutParams.topMargin = DpUtils.toPx(context, 12);
		// The card's height wraps its content, so this bottom margin leaves the space below the
		// button.
		layoutParams.bottomMargin = DpUtils.toPx(context, 16);
		addView(confirmButton, layoutParams);
	}
	
	public void setListener(OnEmailBindListener listener) {
		this.listener = listener;
	}
	
	public void sendEmailCode(Context context, String tokenAuth, String tokenAuthUrl, String account, String accountEmail) {
		// True means the request was started, so canResend is cleared; false means nothing went
		// out and the action button returns to its idle label.
		boolean isSending = BaseLoginAdapterImpl.getInstance().sendEmailVerify(context, emailInput.getText().trim(), tokenAuth, tokenAuthUrl, account, accountEmail, EmailVerify.Scene.BIND_EMAIL, new EmailSendCallback(this, context));
		if (isSending) {
			canResend = false;
		} else {
			showResend();
		}
	}
	
	final void showSending() {
		// Greys out the action label while a request is pending; showResend restores the label and
		// colour set in the constructor.
		codeInput.setActionText(LocalizedText.localize("發送中..."));
		codeInput.setActionTextColor(Color.parseColor("#FF888888"));
	}
	
	final void showResend() {
		codeInput.setActionText(LocalizedText.localize("取得"));
		codeInput.setActionTextColor(Color.parseColor("#FFDDAB75"));
	}

	/**
	 * Callbacks for the card's owner; onCollect receives an email and an email code as two
	 * strings.
	 */
	public interface OnEmailBindListener {
		public void onClose();
		public void onCollect(String email, String emailCode);
	}
}
