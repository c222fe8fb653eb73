/*
 * Builds a login panel in code inside parentLayout. It has a two-tab strip, a fixed-height form
 * with email and password bars, a login button, an agreement row and a hidden resend button, then
 * a social sign-in panel under the form and an overlay list of saved email accounts. initView
 * creates every widget once. The show*ViewReal methods then restyle, show or hide those same
 * widgets for the main login, register or bind-register state, so each must set everything that
 * differs between states. The account list reads mEmailUserList through UserListAdapter, which
 * loadEmailUsers refills and refreshes.
 */
package com.welvaren.plugin.base.login.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputPanel;
import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;
import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase.InputListener;
import com.welvaren.base.plugin.base.login.ui.input.PasswordInputPanel;
import com.welvaren.base.plugin.base.config.LoginWaySwitch;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.ui.component.SwitchableView;
import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmailLoginView extends BaseLoginView {

	public EmailLoginView(Context context) {
		super(context);
	}

	/**
	 * Fixed view IDs for the form, tab strip and footer; the footer's RelativeLayout.BELOW rule
	 * looks up FORM_ID, so the form must keep this ID for the footer to sit under it.
	 */
	public static int FORM_ID = 0x06000001;
	public static int TABS_ID = 0x06000002;
	public static int FOOTER_ID = 0x06000003;

	/**
	 * Kept so the show*ViewReal methods, which take no context, can still convert dp to px.
	 */
	private Context context;

	LinearLayout tabLayout;
	private LinearLayout loginTabLayout;
	ImageView loginTab;
	private LinearLayout registerTabLayout;
	ImageView registerTab;
	private LinearLayout formLayout;
	private LinearLayout bottomLayout;
	EmailInputPanel emailInput;
	PasswordInputPanel passwordInput;
	TextView agreementText;
	Button resendButton;
	ImageView loginButton;
	ImageView facebookButton;
	ImageView googleButton;
	ImageView twitterButton;
	ImageView appleButton;
	ImageView tryButton;
	ImageView agreeToggle;
	private TextView agreeText;

	ListView emailListView;
	private LinearLayout socialPanel;
	private RelativeLayout emailDropdown;
	private View divider;
	private ViewGroup.LayoutParams wrapParams;
	/**
	 * Starts true to match the point.png image initView gives agreeToggle; setAgreed keeps this
	 * flag and that image in step.
	 */
	boolean agreed = true;

	private ArrayList<EmailUser> emailUsers = null;
	private UserListAdapter adapter;

	@Override
	public void initView(Context context) {
		this.context = context;
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The tab strip spans the whole parent, but its 50dp-high tab cells occupy only the top;
		// the form's 50dp top margin starts it exactly below them.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(rl);
		tabLayout.setId(TABS_ID);
		parentLayout.addView(tabLayout);

		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// The form has a fixed 210dp height, so the footer placed BELOW it always starts 260dp
		// from the parent's top no matter how many form rows are visible.
		rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 210));
		rl.topMargin = DpUtils.toPx(context, 50);
		formLayout.setLayoutParams(rl);
		formLayout.setId(FORM_ID);
		formLayout.setPadding(DpUtils.toPx(context, 16), 0, DpUtils.toPx(context, 16), 0);
		parentLayout.addView(formLayout);

		bottomLayout = new LinearLayout(context);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.BELOW, FORM_ID);
		bottomLayout.setLayoutParams(rl);
		bottomLayout.setId(FOOTER_ID);
		parentLayout.addView(bottomLayout);

		// Init the Tabs.
		// Login tab
		ImageView iv;
		LinearLayout ll = new LinearLayout(context);
		// The first color pair marks the current tab; each show*ViewReal method moves this pair to
		// the current tab and gives the other tab the flat pair.
		ll.setBackgroundDrawable(ViewUtils.createTopLeftRoundDrawable(context, 0xffed7e24, 0xfff5ce7f));
		// Both tab cells get weight 1, so they split the strip's width in half.
		ViewUtils.setWeightLayout(ll, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 50), 1);
		loginTabLayout = ll;

		iv = new ImageView(context);
		// A 30dp-high title image with a 10dp top margin, leaving 10dp free at the bottom of the
		// 50dp tab.
		ViewUtils.setWeightMarginLayout(iv, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 30), 1, 0, DpUtils.toPx(context, 10), 0, 0);
		iv.setImageDrawable(DrawableLoader.loadDrawable("base_login_vip_title_text_cur.png"));
		iv.setOnClickListener(this.iconClickListener);
		loginTab = iv;
		ll.addView(iv);
		tabLayout.addView(ll);

		// Register tab
		ll = new LinearLayout(context);
		ll.setBackgroundDrawable(ViewUtils.createTopRightRoundDrawable(context, 0xff572f27, 0xff572f27));
		ViewUtils.setWeightLayout(ll, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 50), 1);
		registerTabLayout = ll;

		iv = new ImageView(context);
		ViewUtils.setWeightMarginLayout(iv, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 30), 1, 0, DpUtils.toPx(context, 10), 0, 0);
		iv.setOnClickListener(this.iconClickListener);
		iv.setImageDrawable(DrawableLoader.loadDrawable("base_register_vip_title_text.png"));
		registerTab = iv;
		ll.addView(iv);
		tabLayout.addView(ll);

		// Main form view
		// email + password
		LinearLayout emailPanel = new LinearLayout(context);
		ViewUtils.setLayoutSize(emailPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		emailPanel.setOrientation(LinearLayout.VERTICAL);
		emailPanel.setGravity(Gravity.CENTER);
		formLayout.addView(emailPanel);

		// Email input.
		emailInput = new EmailInputPanel(context);
		// Placeholder hint only; every show*ViewReal method sets its own hint for this field.
		emailInput.editText.setHint(LocalizedText.localize("請輸入Nova手遊會員帳號"));
		// The arrow button on the email bar opens and closes the saved-account dropdown.
		emailInput.dropButton.setOnClickListener(emailArrowListener);
		emailInput.setInputListener(inputListener);

		// Each label gets its own new params object, which is why wrapParams is reassigned before
		// the password label.
		wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		emailInput.labelView.setLayoutParams(wrapParams);
		emailInput.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
		((SwitchableView)emailInput.labelView).setOn(true);
		emailPanel.addView(emailInput.rootLayout);

		// Divider line (kept, not attached)
		View v = new View(context);
		ViewUtils.setLayoutSize(v, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 1));
		v.setBackgroundColor(LoginInputBarBase.DIVIDER_COLOR);
		divider = v;

		iv = new ImageView(context);
		ViewUtils.setLayoutSize(iv, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 6));
		// A 6dp decorative strip drawn under the email bar; a matching strip follows the password
		// bar.
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("bottom.png"));
		emailPanel.addView(iv);

		// Password input.
		passwordInput = new PasswordInputPanel(context);
		passwordInput.editText.setHint(LocalizedText.localize("請輸入登入密碼"));
		passwordInput.editText.setOnEditorActionListener(this.editorActionListener);
		passwordInput.setInputListener(inputListener);

		wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		passwordInput.labelView.setLayoutParams(wrapParams);
		passwordInput.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
		((SwitchableView)passwordInput.labelView).setOn(true);
		emailPanel.addView(passwordInput.rootLayout);

		// password
		iv = new ImageView(context);
		ViewUtils.setLayoutSize(iv, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 6));
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("bottom.png"));
		emailPanel.addView(iv);

		LinearLayout ll0 = new LinearLayout(context);
		ViewUtils.setLayoutSize(ll0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll0.setOrientation(LinearLayout.HORIZONTAL);

		// loginBtn
		iv = new ImageView(context);
		// The login button's image changes per state (login, register, bind), but the same view
		// and the shared iconClickListener serve all three.
		ViewUtils.setLayoutParams(iv, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 40), 0, DpUtils.toPx(context, 13), 0, 0);
		iv.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_portrait.png"));
		loginButton = iv;
		loginButton.setOnClickListener(this.iconClickListener);
		ll0.addView(loginButton);

		formLayout.addView(ll0);

		// checkbox
		ll0 = new LinearLayout(context);
		// The agreement row is centered horizontally under the login button with a 5dp gap.
		ViewUtils.setGravityMarginLayout(ll0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DpUtils.toPx(context, 5), 0, 0);
		ll0.setOrientation(LinearLayout.HORIZONTAL);

		iv = new ImageView(context);
		ViewUtils.setLayoutParams(iv, DpUtils.toPx(context, 18), DpUtils.toPx(context, 18), 0, DpUtils.toPx(context, 5), 0, 0);
		// point.png is the agreed image and off.png the not-agreed one, as setAgreed switches
		// them.
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("point.png"));
		iv.setOnClickListener(this.iconClickListener);
		agreeToggle = iv;
		ll0.addView(iv);

		TextView tv = new TextView(context);
		// The lead-in text carries a 5dp left margin to separate it from the toggle; the link text
		// that follows has none, so the two read as one sentence.
		ViewUtils.setLayoutParams(tv, LayoutParams.WRAP_CONTENT, DpUtils.toPx(context, 33), DpUtils.toPx(context, 5), DpUtils.toPx(context, 7), 0, 0);
		tv.setPadding(0, 0, 0, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
		tv.setTextColor(0xffa5a5a5);
		tv.setText(LocalizedText.localize("我已閱讀並接受所有"));
		tv.setVisibility(View.GONE);
		agreeText = tv;

		tv = new TextView(context);
		ViewUtils.setLayoutParams(tv, LayoutParams.WRAP_CONTENT, DpUtils.toPx(context, 33), 0, DpUtils.toPx(context, 7), 0, 0);
		tv.setPadding(0, 0, 0, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 11));
		tv.setTextColor(0xff3497f4);
		tv.setText(LocalizedText.localize("會員規章和隱私協議"));
		tv.setVisibility(View.GONE);
		tv.setOnClickListener(iconClickListener);
		ViewUtils.setFontFromAsset(context, tv, "SawarabiGothic-Regular.ttf");
		// The lead-in agreeText comes first in the row, then the agreementText link. Both start
		// GONE, and the show*ViewReal methods make them visible.
		agreementText = tv;
		ll0.addView(agreeText);
		ll0.addView(tv);

		formLayout.addView(ll0);

		// Social panel
		ll = new LinearLayout(context);
		ll.setBackgroundDrawable(ViewUtils.createExceptTopRightRoundDrawable(context, 0xfffaeee3, 0xffd0c0b0));
		ll.setOrientation(LinearLayout.VERTICAL);
		// The social panel has a fixed 155dp height for the two labels, the wide sign-in button
		// and the icon row.
		ViewUtils.setLayoutSize(ll, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 155));
		socialPanel = ll;

		tv = new TextView(context);
		tv.setTextColor(0xff000000);
		tv.setText("Google でログイン");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 13));
		ViewUtils.setLayoutParams(tv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
			DpUtils.toPx(context, 25), DpUtils.toPx(context, 5), 0, 0);
		ll.addView(tv);

		iv = new ImageView(context);
		ViewUtils.setLayoutParams(iv, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 40),
			DpUtils.toPx(context, 25), DpUtils.toPx(context, 5),
			DpUtils.toPx(context, 25), 0);
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("google.png"));
		ll.addView(iv);
		iv.setOnClickListener(this.iconClickListener);
		googleButton = iv;

		tv = new TextView(context);
		tv.setTextColor(0xff000000);
		tv.setText("SNS でログイン");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 13));
		ViewUtils.setLayoutParams(tv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
			DpUtils.toPx(context, 25), DpUtils.toPx(context, 8), 0, 0);
		ll.addView(tv);

		ll0 = new LinearLayout(context);
		ll0.setGravity(Gravity.CENTER_HORIZONTAL);
		// The icon row is 64dp tall; its four 62dp buttons plus margins of 2dp and three times
		// 16dp take 298dp, centered in the row.
		ViewUtils.setGravityLayout(ll0, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 64),
			Gravity.CENTER);
		ll0.setOrientation(LinearLayout.HORIZONTAL);

		iv = new ImageView(context);
		ViewUtils.setLayoutParams(iv, DpUtils.toPx(context, 62), DpUtils.toPx(context, 38),
			DpUtils.toPx(context, 2), DpUtils.toPx(context, 10), 0, 0);
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("facebook.png"));
		facebookButton = iv;
		facebookButton.setOnClickListener(this.iconClickListener);

		iv = new ImageView(context);
		ViewUtils.setLayoutParams(iv, DpUtils.toPx(context, 62), DpUtils.toPx(context, 38),
			DpUtils.toPx(context, 16), DpUtils.toPx(context, 10), 0, 0);
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("twitter.png"));
		twitterButton = iv;
		twitterButton.setOnClickListener(this.iconClickListener);

		iv = new ImageView(context);
		ViewUtils.setLayoutParams(iv, DpUtils.toPx(context, 62), DpUtils.toPx(context, 38),
			DpUtils.toPx(context, 16), DpUtils.toPx(context, 10), 0, 0);
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("base_apple_login_btn_portrait.png"));
		appleButton = iv;
		appleButton.setOnClickListener(this.iconClickListener);

		iv = new ImageView(context);
		ViewUtils.setLayoutParams(iv, DpUtils.toPx(context, 62), DpUtils.toPx(context, 38),
			DpUtils.toPx(context, 16), DpUtils.toPx(context, 10), 0, 0);
		iv.setBackgroundDrawable(DrawableLoader.loadDrawable("try.png"));
		tryButton = iv;
		tryButton.setOnClickListener(this.iconClickListener);

		ll0.addView(facebookButton);
		ll0.addView(twitterButton);
		ll0.addView(appleButton);
		ll0.addView(tryButton);

		ll.addView(ll0);

		bottomLayout.addView(ll);

		// Register View's resend button.
		Button btn = new Button(context);
		// The resend button starts GONE and no show*ViewReal method here makes it visible.
		ViewUtils.setLayoutParams(btn, LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 40), 0, DpUtils.toPx(context, 10), 0, 0);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 20));
		btn.setTextColor(0xff8d8d8d);
		btn.setText("重發信件");
		btn.setPadding(0, 0, 0, 0);
		btn.setVisibility(View.GONE);

		// Both backgrounds share the same 3dp corners and half-dp stroke and differ only in fill,
		// so pressing changes just the fill.
		GradientDrawable drawableReleased = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
		GradientDrawable drawablePressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffe7e7e7, 0xffe7e7e7});

		drawableReleased.setCornerRadius(DpUtils.toPx(context, 3));
		drawableReleased.setStroke(DpUtils.toPx(context, .5f), 0xff8d8d8d);

		drawablePressed.setCornerRadius(DpUtils.toPx(context, 3));
		drawablePressed.setStroke(DpUtils.toPx(context, .5f), 0xff8d8d8d);
		// createStateDrawable receives the released drawable first and the pressed one second.
		btn.setBackgroundDrawable(DrawableLoader.createStateDrawable(drawableReleased, drawablePressed));

		resendButton = btn;

		resendButton.setOnClickListener(this.iconClickListener);
		formLayout.addView(resendButton);

		// Setup the email drop down view
		RelativeLayout rl0 = new RelativeLayout(context);
		// The overlay fills the whole parent and is clickable, so taps that miss the list land
		// here and go to its listener instead of reaching the form below.
		rl0.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rl0.setOnClickListener(new EmailLoginBackClickListener(this));

		RelativeLayout rl1 = new RelativeLayout(context);
		rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The list box's top is the form's top margin plus the email bar height less 5dp, so it
		// starts just under the email bar and overlaps it by 5dp.
		int of = DpUtils.toPx(context, LoginInputBarBase.INPUT_BAR_HEIGHT - 5);
		rl.topMargin = ((RelativeLayout.LayoutParams)formLayout.getLayoutParams()).topMargin + of;
		// The list box is 138dp tall however many accounts exist; longer lists scroll inside it.
		rl.height = dpToPx(138);
		rl.leftMargin = DpUtils.toPx(context, 15);
		rl.rightMargin = DpUtils.toPx(context, 15);
		rl1.setLayoutParams(rl);
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
		gd.setStroke(DpUtils.toPx(context, 1), LoginInputBarBase.DIVIDER_COLOR);
		rl1.setBackgroundDrawable(gd);

		// A 1dp padding keeps the list inside the 1dp stroke so rows don't paint over the border.
		int p = dpToPx(1);
		rl1.setPadding(p, p, p, p);
		rl0.addView(rl1);
		emailDropdown = rl0;
		// Added after the tabs, form and footer, so RelativeLayout draws it above them; it stays
		// GONE until showEmailDropdown.
		parentLayout.addView(emailDropdown);
		emailDropdown.setVisibility(View.GONE);

		// Init view for adapter items
		if (DELETE_ICON == null) {
			DELETE_ICON = DrawableLoader.loadDrawable("base_login_btn_del.png");
			DELETE_PRESSED_ICON = DrawableLoader.loadDrawable("base_login_btn_del_pressed.png");
		}

		ListView lv = new ListView(context);
		lv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new UserListAdapter();
		lv.setAdapter(adapter);
		lv.setDivider(new ColorDrawable(0xffdadada));
		lv.setDividerHeight(DpUtils.toPx(context, 1));
		// A zero cache color hint and disabled scrolling cache stop the list from painting a solid
		// background while scrolling over the white box.
		lv.setCacheColorHint(0);
		lv.setFadingEdgeLength(0);
		lv.setScrollingCacheEnabled(false);
		lv.setFooterDividersEnabled(false);
		rl1.addView(lv);
		emailListView = lv;

		// Tab click handlers
		loginTab.setOnClickListener(this.iconClickListener);
		// Clicks that land on the strip itself rather than on a tab image go to tabClickListener;
		// taps on the tab images still reach iconClickListener.
		tabLayout.setOnClickListener(this.tabClickListener);
	}

	@Override
	public void clearPassword() {
	}

	/**
	 * Puts the panel in the main login state: 350x430dp, login tab current, social panel shown,
	 * account arrow shown and the social buttons handed to LoginWaySwitch.
	 */
	@Override
	protected void showMainLoginViewReal() {
		// Set the main layouts.
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		lp.width = DpUtils.toPx(context, 350);
		lp.height = DpUtils.toPx(context, 430);
		// Reassigning the params object is what makes the new size take effect.
		parentLayout.setLayoutParams(lp);

		// Unlike the register and bind states, this form background has no rounded corners.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfffefbf4, 0xfffefbf4});
		formLayout.setBackgroundDrawable(drawable);

		// Handle UI differences
		registerTab.setImageDrawable(DrawableLoader.loadDrawable("base_register_vip_title_text.png"));
		loginTab.setImageDrawable(DrawableLoader.loadDrawable("base_login_vip_title_text_cur.png"));
		loginTabLayout.setBackgroundDrawable(ViewUtils.createTopLeftRoundDrawable(context, 0xffed7e24, 0xfff5ce7f));
		registerTabLayout.setBackgroundDrawable(ViewUtils.createTopRightRoundDrawable(context, 0xff572f27, 0xff572f27));

		loginButton.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_portrait.png"));
		loginButton.setVisibility(View.VISIBLE);
		socialPanel.setVisibility(View.VISIBLE);

		loginTab.setVisibility(View.VISIBLE);
		registerTab.setVisibility(View.VISIBLE);

		// Login starts with the password hidden; the register and bind states check this box
		// instead.
		passwordInput.showPswCheckBox.setChecked(false);
		agreeToggle.setVisibility(View.VISIBLE);
		agreeText.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		emailInput.dropButton.setVisibility(View.VISIBLE);

		emailInput.editText.setHint(LocalizedText.localize("請輸入Nova會員帳號"));
		passwordInput.editText.setHint(LocalizedText.localize("請輸入密碼"));

		// Only four buttons are registered, by these string keys; tryButton is left out of the
		// map.
		Map<String, View> views = new HashMap<String, View>();
		views.put("google", googleButton);
		views.put("apple", appleButton);
		views.put("facebook", facebookButton);
		views.put("twitter", twitterButton);

		// The map is handed over again every time this state is shown.
		LoginWaySwitch.getInstance().setSocialViews(views);
	}

	@Override
	protected void showEmailLoginViewReal() {
	}

	/**
	 * Puts the panel in the register state: same 430dp height as login, register tab current,
	 * social panel gone, fields cleared and the account arrow hidden.
	 */
	@Override
	protected void showRegisterViewReal() {
		// Main layout
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		lp.width = DpUtils.toPx(context, 350);
		lp.height = DpUtils.toPx(context, 430);
		parentLayout.setLayoutParams(lp);

		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfffefbf4, 0xfffefbf4});
		// The radii are four x/y pairs for the top-left, top-right, bottom-right and bottom-left
		// corners, so the top stays square under the tabs and the bottom rounds by 5dp.
		drawable.setCornerRadii(new float[] {
			0, 0, 0, 0, DpUtils.toPx(context, 5), DpUtils.toPx(context, 5), DpUtils.toPx(context, 5), DpUtils.toPx(context, 5)
		});

		formLayout.setBackgroundDrawable(drawable);

		// Swap the tab highlight.
		loginTabLayout.setBackgroundDrawable(ViewUtils.createTopLeftRoundDrawable(context, 0xff572f27, 0xff572f27));
		registerTabLayout.setBackgroundDrawable(ViewUtils.createTopRightRoundDrawable(context, 0xffed7e24, 0xfff5ce7f));
		loginButton.setImageDrawable(DrawableLoader.loadDrawable("base_register_confirm_portrait.png"));
		loginButton.setVisibility(View.VISIBLE);
		// Hiding the social panel collapses the footer, leaving empty space below the fixed-height
		// form inside the 430dp panel.
		socialPanel.setVisibility(View.GONE);

		loginTab.setVisibility(View.VISIBLE);
		registerTab.setVisibility(View.VISIBLE);

		registerTab.setImageDrawable(DrawableLoader.loadDrawable("base_register_vip_title_text_cur.png"));
		loginTab.setImageDrawable(DrawableLoader.loadDrawable("base_login_vip_title_text.png"));

		agreeToggle.setVisibility(View.VISIBLE);
		agreeText.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		// The arrow is hidden because a new address is typed here, not picked from saved accounts.
		emailInput.dropButton.setVisibility(View.GONE);
		// The previous text is cleared, including any masked saved password fillAccount may have
		// put in.
		emailInput.editText.setText("");
		passwordInput.editText.setText("");
		emailInput.editText.setHint(LocalizedText.localize("請輸入您常用的email信箱"));
		passwordInput.editText.setHint(LocalizedText.localize("請輸入登入密碼"));

		passwordInput.showPswCheckBox.setChecked(true);
	}

	/**
	 * Puts the panel in the bind-register state: like register but only 260dp tall, which leaves
	 * 50dp of tabs plus the 210dp form with no footer room.
	 */
	@Override
	protected void showBindRegViewReal() {
		// Set the main layouts.
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		lp.width = DpUtils.toPx(context, 350);
		lp.height = DpUtils.toPx(context, 260);
		parentLayout.setLayoutParams(lp);

		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfffefbf4, 0xfffefbf4});
		drawable.setCornerRadii(new float[] {
			0, 0, 0, 0, DpUtils.toPx(context, 5), DpUtils.toPx(context, 5), DpUtils.toPx(context, 5), DpUtils.toPx(context, 5)
		});

		formLayout.setBackground(drawable);

		// Handle UI differences
		registerTab.setImageDrawable(DrawableLoader.loadDrawable("base_register_vip_title_text_cur.png"));
		loginTab.setImageDrawable(DrawableLoader.loadDrawable("base_login_vip_title_text.png"));
		loginTabLayout.setBackground(ViewUtils.createTopLeftRoundDrawable(context, 0xff572f27, 0xff572f27));
		registerTabLayout.setBackground(ViewUtils.createTopRightRoundDrawable(context, 0xffed7e24, 0xfff5ce7f));

		// Only the image changes here; loginButton and tab visibility are left as the previous
		// state set them.
		loginButton.setImageDrawable(DrawableLoader.loadDrawable("base_register_bind_btn_portrait.png"));
		socialPanel.setVisibility(View.GONE);

		agreeToggle.setVisibility(View.VISIBLE);
		agreeText.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		emailInput.dropButton.setVisibility(View.GONE);

		emailInput.editText.setText("");
		passwordInput.editText.setText("");
		emailInput.editText.setHint(LocalizedText.localize("請輸入您常用的email信箱"));
		passwordInput.editText.setHint(LocalizedText.localize("請輸入登入密碼"));
		passwordInput.showPswCheckBox.setChecked(true);
	}

	/**
	 * Updates only the flag and the toggle image; nothing else is told about the change.
	 */
	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
		if (agreed)
			agreeToggle.setBackground(DrawableLoader.loadDrawable("point.png"));
		else
			agreeToggle.setBackground(DrawableLoader.loadDrawable("off.png"));
	}

	protected void loadEmailUsers() {
		// The list may come back null or empty; getCount and refreshEmailDropdown both treat null
		// as no accounts.
		mEmailUserList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
		// The list reference is replaced, so the adapter must be told to redraw its rows.
		adapter.notifyDataSetChanged();
	}

	/**
	 * With a null account only the password is cleared and the email text is kept; with an
	 * account, the user name is always filled in.
	 */
	protected void fillAccount(EmailUser po) {
		if (po == null) {
			passwordInput.editText.setText("");
		} else {
			emailInput.editText.setText(po.userName);
			// A saved password puts the mask in the field rather than the stored value and sets
			// mIsAutoLogin, so the mask stands for the saved credential.
			if (!Ut.isStringEmpty(po.password)) {
				mIsAutoLogin = true;
				passwordInput.editText.setText(PSW_MASK);
				// Cleared after both fields are written, so the filled-in account starts marked as
				// unedited.
				emailInput.edited = false;
				passwordInput.edited = false;
			} else {
				// Without a saved password auto login is turned off and the password field is left
				// empty for typing.
				mIsAutoLogin = false;
				passwordInput.editText.setText("");
			}
		}
	}

	/**
	 * Besides hiding the overlay, this restores the arrow to its pointing-down image so the button
	 * matches the closed state.
	 */
	public void hideEmailDropdown() {
		emailDropdown.setVisibility(View.GONE);
		emailInput.dropButton.setImageDrawable(emailInput.dropDownDrawable);
	}

	/**
	 * Reloads accounts before showing, so the list reflects the current saved accounts, and hides
	 * the keyboard so it doesn't cover the list.
	 */
	final void showEmailDropdown() {
		loadEmailUsers();
		emailDropdown.setVisibility(View.VISIBLE);
		emailInput.dropButton.setImageDrawable(emailInput.dropUpDrawable);
		hideImm(emailInput.editText);
	}

	/**
	 * Visibility of the overlay is the only record of whether the dropdown is open.
	 */
	final boolean isEmailDropdownShown() {
		return emailDropdown.getVisibility() == View.VISIBLE;
	}

	/**
	 * Keeps the arrow in step with the saved accounts: no accounts hides the arrow and closes an
	 * open dropdown, while any account shows the arrow but doesn't open the list.
	 */
	public void refreshEmailDropdown() {
		loadEmailUsers();
		if (mEmailUserList == null || mEmailUserList.size() == 0) {
			emailInput.dropButton.setVisibility(View.GONE);
			if (isEmailDropdownShown()) {
				hideEmailDropdown();
			}
		} else {
			emailInput.dropButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each listener is built with a reference to this view and may reach its package-visible
	 * fields.
	 */
	protected View.OnClickListener tabClickListener = new EmailLoginGuestClickListener(this);
	protected View.OnClickListener emailArrowListener = new EmailLoginToggleClickListener(this);
	protected InputListener inputListener = new EmailLoginPasswordTextChangeListener(this);
	protected TextView.OnEditorActionListener editorActionListener = new EmailLoginEditorActionListener(this);

	protected View.OnClickListener rowClickListener = new EmailAccountItemClickListener(this);
	protected View.OnClickListener deleteClickListener = new EmailAccountDeleteClickListener(this);
	/**
	 * Shared by every instance and filled in the first time initView runs.
	 */
	protected static Drawable DELETE_ICON = null;
	protected static Drawable DELETE_PRESSED_ICON = null;
	/**
	 * One listener serves the tabs, login button, agree toggle, agreement link, social buttons and
	 * resend button; the clicked View passed to it is all that tells them apart.
	 */
	private View.OnClickListener iconClickListener = new EmailLoginViewClickListener(this);

	/**
	 * Builds one account row and keeps its parts; the same holder is set as the tag of both the
	 * row and its delete button, so either click listener can reach the holder and its user.
	 */
	class UserItemHolder {
		final FrameLayout row;
		final TextView nameText;
		final ImageButton deleteButton;
		EmailUser user = null;

		UserItemHolder(Context context) {
			int p = DpUtils.toPx(context, 15);
			row = new FrameLayout(context);
			// Each row is as tall as an input bar, using AbsListView params as a ListView child
			// requires.
			row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DpUtils.toPx(context, LoginInputBarBase.INPUT_BAR_HEIGHT)));
			// Transparent normally, light grey while pressed.
			row.setBackgroundDrawable(DrawableLoader.createStateDrawable(new ColorDrawable(0x00000000), new ColorDrawable(0xffeeeeee)));

			TextView tv = new TextView(context);
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			fl.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			fl.leftMargin = p;
			tv.setLayoutParams(fl);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
			tv.setTextColor(0xff1f1f1f);
			tv.setSingleLine(true);
			// One line of at most 14 ems, cut with an ellipsis at the end, so long addresses never
			// reach the delete button.
			tv.setMaxEms(14);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setText("UserName");
			row.addView(this.nameText = tv);
			row.setOnClickListener(EmailLoginView.this.rowClickListener);
			row.setTag(this);

			ImageButton ib = new ImageButton(context);
			// With p at 15dp the button is 15+15+10 = 40dp square and padding leaves a 10dp icon;
			// the 8dp right margin puts that icon's right edge 23dp from the row's edge.
			fl = new FrameLayout.LayoutParams(p * 2 + DpUtils.toPx(context, 10), p * 2 + DpUtils.toPx(context, 10));
			fl.rightMargin = DpUtils.toPx(context, 23) - p;
			fl.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			ib.setLayoutParams(fl);
			ib.setBackgroundDrawable(null);
			ib.setScaleType(ImageView.ScaleType.FIT_XY);
			// Both icons must already be loaded here; initView loads them before the adapter is
			// attached.
			ib.setImageDrawable(DrawableLoader.createStateDrawable(DELETE_ICON, DELETE_PRESSED_ICON));
			ib.setPadding(p, p, p, p);
			this.deleteButton = ib;
			this.deleteButton.setTag(this);
			row.addView(this.deleteButton);
			this.deleteButton.setOnClickListener(EmailLoginView.this.deleteClickListener);
		}
	}

	/**
	 * Maps mEmailUserList to rows, reading the list on each call, so loadEmailUsers only needs to
	 * swap the list and call notifyDataSetChanged.
	 */
	public class UserListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// With no list, there are no rows.
			return EmailLoginView.this.mEmailUserList == null ? 0 : EmailLoginView.this.mEmailUserList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the account; the account is read from the row's
			// holder instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserItemHolder holder;
			View view;
			// A new holder is built only when there is no recycled row; a recycled row carries its
			// holder in its tag.
			if (convertView == null) {
				holder = new UserItemHolder(emailListView.getContext());
				view = holder.row;
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (UserItemHolder) convertView.getTag();
			}

			// The user is cleared first, so a recycled row whose position falls outside the list
			// holds no stale account, though its old name text stays.
			holder.user = null;
			if ((mEmailUserList != null) && (position < mEmailUserList.size())) {
				EmailUser po = mEmailUserList.get(position);

				holder.nameText.setText(po.userName);
				holder.user = po;
			}

			return view;
		}
	}
}
