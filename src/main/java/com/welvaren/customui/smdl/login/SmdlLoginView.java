/*
 * Builds a landscape login panel in code and swaps three screens inside the inherited
 * parentLayout: a grid of sign-in choices, an email/password form with a saved-account drop-down,
 * and a bind/register form that reuses the same input and button views. initView creates every
 * view once. Each show...Real method then detaches everything and re-adds only the pieces its
 * screen needs, at a fixed 320×270 dp size. Clicks pass through a few listeners that check the
 * stored agreement checkbox, validate the input and forward actions to inherited methods such as
 * doEmailLogin, doEmailRegister and mViewListener. Saved accounts come from the inherited
 * mEmailUserList and are shown by UserAdapter in a pop-up list, whose rows can fill the form or
 * delete an account.
 */
package com.welvaren.customui.smdl.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputPanel;
import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;
import com.welvaren.base.plugin.base.login.ui.input.PasswordInputPanel;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseLoginView, which supplies parentLayout, mContext, mType, mViewListener,
 * mEmailUserList and the login actions used here; this class only lays out views and routes their
 * clicks.
 */
public class SmdlLoginView extends BaseLoginView {

	/**
	 * Register button beside mBtnSubmit; the email screen makes it visible and the bind screen
	 * sets it to GONE.
	 */
	ImageView btnRegLogin;
	/**
	 * Its click is handled before the agreement check in mOnClickListener, so closing works
	 * whether or not the box is ticked.
	 */
	ImageView mBtnClose;
	/** 选择协议按钮 */
	protected CheckBox mBtnSelectProtocol;
	/**
	 * Plain label beside the checkbox; it has no click listener, so tapping it does nothing.
	 */
	protected TextView mBtnChecktv;
	/** 协议按钮 */
	protected TextView mBtnProtocol;
	/**
	 * Holds no text; each screen gives it a different background image, and that image serves as
	 * the title.
	 */
	private TextView mTitleText;

	/**
	 * Vertical container that every screen empties and refills; it is added to parentLayout with
	 * fixed 320×270 dp params each time.
	 */
	private LinearLayout layoutContent;

	/** 提交按钮 */
	protected ImageView mBtnSubmit;

	/** 弹出列表 */
	protected RelativeLayout mLayoutPop;

	/** 点击选择账号 */
	protected ListView mLvUser;

	/**
	 * Stacks the user row, a divider, the password row and a second divider; the email and bind
	 * screens share it.
	 */
	private LinearLayout mLayoutInput;

	/** 用户名输入部分 */
	public EmailInputPanel inputBarUser;

	/** 密码输入部分 */
	public PasswordInputPanel inputBarPsw;

	/** 提交操作部分 */
	private LinearLayout mLayoutSubmit;

	/** 协议部分 */
	private LinearLayout mLayoutProtocol;

	/** 忘记密码 */
	TextView mFindPsd;

	/** 返回按钮 */
	LinearLayout mllBtnBack;

	private ImageView mBtnBack;

	/**
	 * Rebuilt by each show method: emptied first, then given the title plus either the close
	 * button or the back button.
	 */
	private RelativeLayout mLayoutTitle;

	protected View mInputLineView;

	/**
	 * Pairs of [image asset name, tag]; initLoginWayList rebuilds it every time the main screen is
	 * shown.
	 */
	private List<String[]> mLoginWayList;

	private ImageView mImgline2;
	private ImageView mImgline1;

	protected boolean mChecked = true;
	
	/**
	 * These strings become view tags on the grid buttons, and onClickLoginWay compares against the
	 * same constants. A new sign-in choice needs both a row in initLoginWayList and a branch
	 * there.
	 */
	private final String TYPE_LOGIN_4399 = "4399Login";
	private final String TYPE_LOGIN_TWITTER = "twitterLogin";
	private final String TYPE_LOGIN_FB = "facebookLogin";
	private final String TYPE_LOGIN_GP = "googleLogin";
	private final String TYPE_LOGIN_GUEST = "guestLogin";
	private final String TYPE_LOGIN_APPLE = "appleLogin";
	
	/**
	 * Static, so every instance shares them. They are loaded once, by the first initView, and read
	 * by every ListItem, so no ListItem may be built before initView has run.
	 */
	protected static Drawable bgDel = null;
	protected static Drawable bgDelPressed = null;

	public SmdlLoginView(Context context) {
		super(context);
	}

	/**
	 * Creates every view once and wires its listeners. Nothing is attached to parentLayout here;
	 * the show...Real methods place the pieces later.
	 */
	@Override
	public void initView(Context context) {
		layoutContent = new LinearLayout(context);
		layoutContent.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams lpLayoutContent = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
				);
		layoutContent.setLayoutParams(lpLayoutContent);
		layoutContent.setBackground(DrawableLoader.loadDrawable("base_bg.png"));

		{
			mLayoutTitle = new RelativeLayout(mContext);
			mLayoutTitle.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// The 18 dp top padding leaves a gap above the title strip and the close or back
			// button.
			mLayoutTitle.setPadding(0, DpUtils.toPx(mContext, 18), 0, 0);

			mTitleText = new TextView(mContext);
			
			
			mBtnBack = new ImageView(mContext);
			ViewUtils.setLayoutSize(mBtnBack, DpUtils.toPx(mContext, 24), DpUtils.toPx(mContext, 24));

			mBtnBack.setImageDrawable(DrawableLoader.loadDrawable("base_btn_back_landscape.png"));

			// The 24 dp back icon sits centred in this 32×24 dp container, and the listener is on
			// the container. When the show methods attach it to mLayoutTitle, they replace these
			// params with 24×24 dp RelativeLayout params.
			mllBtnBack = new LinearLayout(mContext);
			mllBtnBack.setOrientation(LinearLayout.HORIZONTAL);
			mllBtnBack.setLayoutParams(new LinearLayout.LayoutParams(
					DpUtils.toPx(mContext, 32), 
					DpUtils.toPx(mContext, 24)
					));
			mllBtnBack.addView(mBtnBack);
			mllBtnBack.setGravity(Gravity.CENTER);
			mllBtnBack.setOnClickListener(mOnClickListener);
		}
		
		{
			mBtnClose = new ImageView(mContext);
			// MATCH_PARENT is only a placeholder; showMainLoginViewReal adds the button with 24×24
			// dp params.
			ViewUtils.setLayoutSize(mBtnClose, 
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.MATCH_PARENT
					);
			mBtnClose.setImageDrawable(DrawableLoader.loadDrawable("base_btn_close_landscape.png"));
			mBtnClose.setOnClickListener(mOnClickListener);
		}

		{
			mLayoutInput = new LinearLayout(mContext);
			ViewUtils.setLayoutParams(mLayoutInput, 
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT,
					0, 
					DpUtils.toPx(mContext, 24), 
					0, 
					0);
			mLayoutInput.setOrientation(LinearLayout.VERTICAL);
			mLayoutInput.setGravity(Gravity.CENTER);

			inputBarUser = new EmailInputPanel(mContext);

			//用户输入框
			{
				inputBarUser.rootLayout.setPadding(DpUtils.toPx(mContext, 12), 0,
						0, 0);
				inputBarUser.clearIcon.setPadding(0, 0, 0, 0);
				//修改布局参数
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)inputBarUser.clearIcon.getLayoutParams();
				// The params object is changed in place and then passed back through
				// setLayoutParams below, which applies the 16 dp icon size and the 2 dp right
				// margin.
				lp.width = DpUtils.toPx(mContext, 16);
				lp.height = DpUtils.toPx(mContext, 16);
				lp.rightMargin = DpUtils.toPx(mContext, 2);
				// Sizes are given in px, taken from a dp conversion, so the text follows screen
				// density and not the system font-scale setting.
				inputBarUser.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 13F));
				inputBarUser.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 13F));
				
				inputBarUser.clearIcon.setLayoutParams(lp);
				inputBarUser.labelView.setTextColor(Color.parseColor("#FFFFFF"));
				inputBarUser.editText.setTextColor(Color.parseColor("#FFFFFF"));
				inputBarUser.editText.setHintTextColor(Color.parseColor("#C5C4D3"));
				inputBarUser.editText.setHint(LocalizedText.localize("請輸入Example手遊會員帳號"));
				
				// The drop button toggles the saved-account pop-up through onClickDrop; its params
				// are resized to 38×32 dp the same way as the clear icon.
				inputBarUser.dropButton.setOnClickListener(onClickDrop);
				//修改布局参数
				lp = (LinearLayout.LayoutParams)inputBarUser.dropButton.getLayoutParams();
				lp.width = DpUtils.toPx(mContext, 38);
				lp.height = DpUtils.toPx(mContext, 32);
				inputBarUser.dropButton.setLayoutParams(lp);

				// Both bars share mOnTextChangeListener, which tells them apart by comparing the
				// bar object it receives.
				inputBarUser.setInputListener(mOnTextChangeListener);
			}

			mImgline1 = new ImageView(mContext);
			ViewUtils.setLayoutParams(mImgline1, 
					ViewGroup.LayoutParams.MATCH_PARENT, 
					DpUtils.toPx(mContext, 6), 
					DpUtils.toPx(mContext, 4), 
					0, 
					DpUtils.toPx(mContext, 4), 
					0);
			mImgline1.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));

			inputBarPsw = new PasswordInputPanel(mContext);
			{
				inputBarPsw.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 13F));
				inputBarPsw.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 13F));
				inputBarPsw.rootLayout.setPadding(DpUtils.toPx(mContext, 12F), 0,
						DpUtils.toPx(mContext, 4F), 0);
				inputBarPsw.labelView.setTextColor(Color.parseColor("#FFFFFF"));
				inputBarPsw.editText.setTextColor(Color.parseColor("#FFFFFF"));
				inputBarPsw.editText.setHintTextColor(Color.parseColor("#C5C4D3"));
				inputBarPsw.editText.setHint(LocalizedText.localize("請輸入登入密碼"));
				// The keyboard's done action in the password field submits straight through
				// onEditorActionListener.
				inputBarPsw.editText.setOnEditorActionListener(onEditorActionListener);
				inputBarPsw.setInputListener(mOnTextChangeListener);
			}

			mImgline2 = new ImageView(mContext);
			ViewUtils.setLayoutParams(mImgline2, 
					ViewGroup.LayoutParams.MATCH_PARENT, 
					DpUtils.toPx(mContext, 6), 
					DpUtils.toPx(mContext, 4), 0,
					DpUtils.toPx(mContext, 4), 
					0);
			mImgline2.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));

			// Order on screen: user row, divider, password row, divider.
			mLayoutInput.addView(inputBarUser.rootLayout);
			mLayoutInput.addView(mImgline1);
			mLayoutInput.addView(inputBarPsw.rootLayout);
			mLayoutInput.addView(mImgline2);
		}
		
		{
			// 提交按钮
			
			mLayoutSubmit = new LinearLayout(mContext);
			ViewUtils.setLayoutSize(mLayoutSubmit, 
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLayoutSubmit.setOrientation(LinearLayout.HORIZONTAL);
			
			//注册按钮
			btnRegLogin = new ImageView(mContext);
			// Width 0 with weight 1, like mBtnSubmit, so the two buttons split the row evenly.
			// This one is 36 dp tall; mBtnSubmit starts at 40 dp until showEmailLoginViewReal
			// resets it to 36 dp.
			ViewUtils.setWeightMarginLayout(btnRegLogin, 
					0, 
					DpUtils.toPx(mContext, 36), 
					1, 
					0, 
					DpUtils.toPx(mContext, 16), 
					DpUtils.toPx(mContext, 2), 
					0);
			
			btnRegLogin.setImageDrawable(DrawableLoader.loadDrawable("base_register_confirm_landscape.png"));
			btnRegLogin.setOnClickListener(mOnClickListener);
			btnRegLogin.setScaleType(ScaleType.FIT_XY);
			
			mLayoutSubmit.addView(btnRegLogin);
			
			//登录按钮
			mBtnSubmit = new ImageView(mContext);
			ViewUtils.setWeightMarginLayout(mBtnSubmit, 
					0, 
					DpUtils.toPx(mContext, 40), 
					1, 
					DpUtils.toPx(mContext, 8), 
					DpUtils.toPx(mContext, 13), 
					0, 
					0);
			mBtnSubmit.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_landscape.png"));
			mBtnSubmit.setOnClickListener(mOnClickListener);
			mBtnSubmit.setScaleType(ScaleType.FIT_XY);
			
			mLayoutSubmit.addView(mBtnSubmit);
		}

		{
			mLayoutProtocol = new LinearLayout(mContext);  
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the agreement row only takes the width
			// it needs and is centred horizontally.
			ViewUtils.setGravityMarginLayout(mLayoutProtocol, 
					-2, 
					-2, 
					Gravity.CENTER_HORIZONTAL, 0, 
					DpUtils.toPx(mContext, 8), 
					0, 
					0 );
			mLayoutProtocol.setOrientation(LinearLayout.HORIZONTAL);

			mBtnSelectProtocol = new CheckBox(mContext);
			ViewUtils.setLayoutParams(mBtnSelectProtocol, 
					DpUtils.toPx(context, 16), 
					DpUtils.toPx(context, 16), 
					0, 
					DpUtils.toPx(context, 2), 
					0, 
					0);
			// Removing the platform button drawable leaves the background from
			// createCheckableDrawable as the only thing showing the checked state.
			mBtnSelectProtocol.setButtonDrawable(null);
			Drawable checkedCheckBox = DrawableLoader.loadDrawable("base_login_checkbox_selected_landscape.png");
			Drawable noCheckedCheckBox = DrawableLoader.loadDrawable("base_login_checkbox_unselected_landscape.png");
			mBtnSelectProtocol.setBackground(ViewUtils.createCheckableDrawable(checkedCheckBox, noCheckedCheckBox));
			mBtnSelectProtocol.setOnClickListener(mOnClickListener);
			// The saved choice is restored before the change listener is attached, so restoring it
			// writes nothing back; with no saved value the box starts ticked.
			mBtnSelectProtocol.setChecked(Ut.getBooleanParam(context, "sp_file_login_view", "sp_key_protocol_check", true));
			// Each toggle stores isChecked under the same file and key read above, so the choice
			// carries over to later instances of this view.
			mBtnSelectProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked) {
						Ut.setBooleanParam(context, "sp_file_login_view", "sp_key_protocol_check", true);
					} else {
						Ut.setBooleanParam(context, "sp_file_login_view", "sp_key_protocol_check", false);
					}
				}
			});
			
			mBtnChecktv = new TextView(mContext); 
			ViewUtils.setLayoutParams(mBtnChecktv, 
					-2, 
					-2,
					DpUtils.toPx(mContext, 5), 0, 0, 0);
			mBtnChecktv.setPadding(0, 0, 0, 0);
			mBtnChecktv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 10));
			mBtnChecktv.setTextColor(Color.WHITE);
			mBtnChecktv.setText(LocalizedText.localize("全て閲覧し了承します"));
			
			final TextView tc = new TextView(mContext);
			ViewUtils.setLayoutParams(tc, 
					-2, 
					-2, 0, 0, 0, 0);
			tc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 10F));
			tc.setTextColor(Color.parseColor("#FFE890"));
			tc.setText(LocalizedText.localize("メンバー規約とプライベート協議"));		
			ViewUtils.setFontFromAsset(mContext, tc, "SawarabiGothic-Regular.ttf");
			// Opens the agreement through mOnClickListener, and it works even when the box is
			// unticked.
			tc.setOnClickListener(mOnClickListener);
			mBtnProtocol = tc;
			
			mLayoutProtocol.addView(mBtnSelectProtocol);
			mLayoutProtocol.addView(mBtnChecktv);
			mLayoutProtocol.addView(mBtnProtocol);
			
			{
				// Forgot-password link; only the email screen adds it to layoutContent.
				final TextView tvFind = new TextView(mContext);
				ViewUtils.setGravityMarginLayout(tvFind, 
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						Gravity.CENTER, 0, 0, 0, 0);
				tvFind.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 10));
				tvFind.setTextColor(Color.parseColor("#FFE890"));
				tvFind.setText(LocalizedText.localize("パスワードを忘れた方?"));
				tvFind.setOnClickListener(mOnClickListener);
				mFindPsd = tvFind;
			}
		}

		// 弹出列表
		RelativeLayout layoutList;
		{
			// Full-size overlay: a tap on any part of it outside the list closes the pop-up
			// through hidePop.
			RelativeLayout layout = new RelativeLayout(mContext);
			layout.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.MATCH_PARENT));
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hidePop();
				}
			});

			layoutList = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			// Places the list just under the two input rows, overlapping them by 4 dp. For
			// example, an INPUT_BAR_HEIGHT of 40 gives 80 - 4 = 76 dp. The height set next overrides the
			// WRAP_CONTENT given above.
			rl.topMargin = DpUtils.toPx(context, LoginInputBarBase.INPUT_BAR_HEIGHT * 2 - 4);
			// A fixed 138 dp height, so more accounts scroll inside the list instead of growing
			// it.
			rl.height = dpToPx(138);
			
			rl.leftMargin = DpUtils.toPx(mContext, 16);
			rl.rightMargin = DpUtils.toPx(mContext, 16);
			
			layoutList.setLayoutParams(rl);
			// Both gradient stops are the same white, so the fill is plain white with a 1 dp
			// border in the divider colour.
			GradientDrawable grd = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 0xFFFFFFFF, 0xFFFFFFFF });
			grd.setStroke(DpUtils.toPx(mContext, 1), LoginInputBarBase.DIVIDER_COLOR);
			layoutList.setBackgroundDrawable(grd);
			// The 1 dp padding keeps the ListView inside the 1 dp border so it does not cover it.
			int padding = dpToPx(1);
			layoutList.setPadding(padding, padding, padding, padding);
			layout.addView(layoutList);

			mLayoutPop = layout;

			// Starts hidden; only showPop makes it visible.
			mLayoutPop.setVisibility(View.GONE);
		}
		{
			// Only the first initView in the process loads the icons. Both are assigned together,
			// so testing bgDel alone also covers bgDelPressed.
			if (bgDel == null){
				bgDel = DrawableLoader.loadDrawable("base_login_btn_del.png");
				bgDelPressed = DrawableLoader.loadDrawable("base_login_btn_del_pressed.png");
			}
			ListView lv = new ListView(mContext);
			lv.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.MATCH_PARENT));
			// UserAdapter reads mEmailUserList each time rows are bound, so changes to the list
			// appear after notifyDataSetChanged or when rows are re-bound.
			adapter = new UserAdapter();
			lv.setAdapter(adapter);
			// A 1 dp light-grey divider between rows; a cache colour hint of 0 and no fading edge
			// keep the white background plain while scrolling.
			lv.setDivider(new ColorDrawable(0xFFDADADA));
			lv.setDividerHeight(DpUtils.toPx(mContext, 1));
			lv.setCacheColorHint(0);
			lv.setFadingEdgeLength(0);
			lv.setScrollingCacheEnabled(false);
			lv.setFooterDividersEnabled(false);
			layoutList.addView(lv);
			mLvUser = lv;
		}
	}

	
	/**
	 * Shows the grid of sign-in choices. Every show method starts by emptying parentLayout,
	 * mLayoutTitle and layoutContent because the same view objects are reused, and Android refuses
	 * to add a view that still has a parent.
	 */
	@Override
	protected void showMainLoginViewReal() {
		parentLayout.removeAllViews();
		mLayoutTitle.removeAllViews();
		layoutContent.removeAllViews();
		
		layoutContent.setPadding(DpUtils.toPx(mContext, 8),
				DpUtils.toPx(mContext, 8),
				DpUtils.toPx(mContext, 8),
				DpUtils.toPx(mContext, 8));
		
		// parentLayout's existing params are resized in place to 320×270 dp, so parentLayout must
		// already have layout params at this point.
		ViewGroup.LayoutParams lpParentLayout = this.parentLayout.getLayoutParams();
		lpParentLayout.width = DpUtils.toPx(mContext, 320);
		lpParentLayout.height = DpUtils.toPx(mContext, 270);
		
		this.parentLayout.setLayoutParams(lpParentLayout);
		
		RelativeLayout.LayoutParams lpLayoutContent = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 320), 
				DpUtils.toPx(mContext, 270));
		
		lpLayoutContent.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.parentLayout.addView(layoutContent, lpLayoutContent);

		// Builds a fresh list and a fresh grid of buttons on every visit to this screen.
		initLoginWayList();
		
		GridLayout gridLayout = createGridLayout(mContext, mLoginWayList);
		
		ViewUtils.setGravityLayout(gridLayout, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				Gravity.CENTER_HORIZONTAL);
		
		//提示文案
		TextView tvTips = new TextView(mContext);
		// 20 dp side margins, 16 dp above and 10 dp below the tip text.
		ViewUtils.setGravityMarginLayout(tvTips, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				Gravity.CENTER_HORIZONTAL, 
				DpUtils.toPx(mContext, 20), 	
				DpUtils.toPx(mContext, 16), 
				DpUtils.toPx(mContext, 20),
				DpUtils.toPx(mContext, 10));

		
		ViewUtils.setBold(tvTips);
		tvTips.setText(LocalizedText.localize("登録済みの場合、連携したアカウントでログインしてください。"));
		tvTips.setTextColor(Color.WHITE);
		tvTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 14));
		
		// The title fills the 160×20 dp slot set by lpTitleText, 6 dp from the top and centred.
		ViewUtils.setLayoutSize(mTitleText, 
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		mTitleText.setBackground(DrawableLoader.loadDrawable("base_login_tv_switch_title_landscape.png"));
		
		RelativeLayout.LayoutParams lpTitleText = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 160), 
				DpUtils.toPx(mContext, 20));
		lpTitleText.topMargin = DpUtils.toPx(mContext, 6);
		lpTitleText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		mLayoutTitle.addView(mTitleText, lpTitleText);

		// 24 dp close button, right-aligned with an 8 dp gap to the edge.
		RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 24), 
				DpUtils.toPx(mContext, 24));
		lpClose.setMargins(0, 0, DpUtils.toPx(mContext, 8), 0);
		lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		mLayoutTitle.addView(mBtnClose, lpClose);
		
		// Vertical order: title bar, tip text, grid.
		layoutContent.addView(mLayoutTitle);
		layoutContent.addView(tvTips);
		layoutContent.addView(gridLayout);
	}

	/**
	 * Shows the email/password form. It undoes the changes made by showBindRegViewReal: the drop
	 * and register buttons become visible again, and mBtnSubmit goes back to a weighted 36 dp slot
	 * with the login image.
	 */
	@Override
	protected void showEmailLoginViewReal() {
		parentLayout.removeAllViews();
		mLayoutTitle.removeAllViews();
		layoutContent.removeAllViews();

		layoutContent.setPadding(
				DpUtils.toPx(mContext, 16), 
				DpUtils.toPx(mContext, 8),
				DpUtils.toPx(mContext, 16), 
				DpUtils.toPx(mContext, 8));
		
		ViewGroup.LayoutParams lpParentLayout = this.parentLayout.getLayoutParams();
		lpParentLayout.width = DpUtils.toPx(mContext, 320);
		lpParentLayout.height = DpUtils.toPx(mContext, 270);
		
		this.parentLayout.setLayoutParams(lpParentLayout);
		
		RelativeLayout.LayoutParams lpLayoutContent = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 320), 
				DpUtils.toPx(mContext, 270));
		
		lpLayoutContent.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.parentLayout.addView(layoutContent, lpLayoutContent);
		
		mTitleText.setBackground(DrawableLoader.loadDrawable("base_login_tv_login_title_landscape.png"));
		
		RelativeLayout.LayoutParams lpTitleText = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 162), 
				DpUtils.toPx(mContext, 20)
				);
		lpTitleText.topMargin = DpUtils.toPx(mContext, 6);
		lpTitleText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		mLayoutTitle.addView(mTitleText, lpTitleText);
		
		RelativeLayout.LayoutParams lpBack = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 24), 
				DpUtils.toPx(mContext, 24)
				);
		
		lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLayoutTitle.addView(mllBtnBack, lpBack);

		// Made visible here without checking the saved list; checkDropButton is the method that
		// hides it when no accounts exist.
		inputBarUser.dropButton.setVisibility(View.VISIBLE);
		btnRegLogin.setVisibility(View.VISIBLE);
		
		ViewUtils.setWeightMarginLayout(mBtnSubmit, 
				0, 
				DpUtils.toPx(mContext, 36), 
				1, 
				DpUtils.toPx(mContext, 2), 
				DpUtils.toPx(mContext, 16), 
				0, 
				0);
		mBtnSubmit.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_landscape.png"));
		
		// Unticks showPswCheckBox every time this form opens.
		inputBarPsw.showPswCheckBox.setChecked(false);
		
		layoutContent.addView(mLayoutTitle);
		layoutContent.addView(mLayoutInput);
		layoutContent.addView(mLayoutSubmit);
		layoutContent.addView(mLayoutProtocol);
		layoutContent.addView(mFindPsd);
		 
		// Added after layoutContent so the pop-up draws above the form. Only this screen adds it,
		// so the bind screen has no pop-up.
		parentLayout.addView(mLayoutPop);
	}

	@Override
	protected void showRegisterViewReal() {
		
	}
	
	/**
	 * Shows the bind/register form using the same input rows as the email screen, without the
	 * register button, the drop button, the pop-up or the forgot-password link.
	 */
	@Override
	protected void showBindRegViewReal() {
		parentLayout.removeAllViews();
		mLayoutTitle.removeAllViews();
		layoutContent.removeAllViews();
		
		layoutContent.setPadding(DpUtils.toPx(mContext, 16),
				DpUtils.toPx(mContext, 8),
				DpUtils.toPx(mContext, 16),
				DpUtils.toPx(mContext, 8));
		ViewGroup.LayoutParams lpParentLayout = this.parentLayout.getLayoutParams();
		lpParentLayout.width = DpUtils.toPx(mContext, 320);
		lpParentLayout.height = DpUtils.toPx(mContext, 270);
		this.parentLayout.setLayoutParams(lpParentLayout);
		
		RelativeLayout.LayoutParams lpLayoutContent = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 320), 
				DpUtils.toPx(mContext, 270));
		lpLayoutContent.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.parentLayout.addView(layoutContent, lpLayoutContent);
		mTitleText.setBackground(DrawableLoader.loadDrawable("base_login_tv_register_title_landscape.png"));
		
		RelativeLayout.LayoutParams lpTitleText = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 162), 
				DpUtils.toPx(mContext, 20));
		lpTitleText.topMargin = DpUtils.toPx(mContext, 6);
		lpTitleText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		mLayoutTitle.addView(mTitleText, lpTitleText);
		
		RelativeLayout.LayoutParams lpBack = new RelativeLayout.LayoutParams(
				DpUtils.toPx(mContext, 24), 
				DpUtils.toPx(mContext, 24)
				);
		lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLayoutTitle.addView(mllBtnBack, lpBack);

		btnRegLogin.setVisibility(View.GONE);
		// Full width and 40 dp tall, without a weight, so this one button fills the submit row.
		ViewUtils.setLayoutParams(mBtnSubmit, 
				ViewGroup.LayoutParams.MATCH_PARENT, 
				DpUtils.toPx(mContext, 40), 
				0, 
				DpUtils.toPx(mContext, 13), 
				0, 
				0);
		mBtnSubmit.setImageDrawable(DrawableLoader.loadDrawable("base_register_bind_btn_landscape.png"));
		
		// Adds a 12 dp right padding to the user row in place of the drop button hidden on the
		// next line.
		inputBarUser.rootLayout.setPadding(DpUtils.toPx(mContext, 12),
				0,
				DpUtils.toPx(mContext, 12),
				0
				);
		inputBarUser.dropButton.setVisibility(View.GONE);
		
		layoutContent.addView(mLayoutTitle);
		layoutContent.addView(mLayoutInput);
		layoutContent.addView(mLayoutSubmit);
		layoutContent.addView(mLayoutProtocol);
	}
	
	@Override
	public void clearPassword() {
	}

	/**
	 * The order here fixes the grid positions: entries fill each row left to right, two per row.
	 */
	private void initLoginWayList() {
		mLoginWayList = new ArrayList<String[]>();
		mLoginWayList.add(new String[]{"base_ssjj_login_btn_landscape.png", TYPE_LOGIN_4399});
		mLoginWayList.add(new String[]{"base_twitter_login_btn_landscape.png", TYPE_LOGIN_TWITTER});
		mLoginWayList.add(new String[]{"base_apple_login_btn_landscape.png", TYPE_LOGIN_APPLE});
		mLoginWayList.add(new String[]{"base_fb_login_btn_landscape.png", TYPE_LOGIN_FB});
		mLoginWayList.add(new String[]{"base_google_login_btn_landscape.png", TYPE_LOGIN_GP});
		mLoginWayList.add(new String[]{"base_guest_login_btn_landscape.png", TYPE_LOGIN_GUEST});
	}

	/**
	 * Returns a two-column grid with one 134×38 dp image button per [asset, tag] pair. Each button
	 * carries its tag so onClickLoginWay can tell them apart.
	 */
	private GridLayout createGridLayout(Context context, List<String[]> list) {
		GridLayout gridLayout = new GridLayout(context);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridLayout.setLayoutParams(layoutParams);

		// Every cell below gets an explicit row and column spec, so orientation does not decide
		// where buttons go.
		gridLayout.setOrientation(GridLayout.VERTICAL);
		// 设置行和列数
		gridLayout.setColumnCount(2);
		gridLayout.setRowCount(3);
		// 动态添加按钮

		int rowCount = 0, columnCount = 0;
		for (int i = 0; i < list.size(); i++) {
			ImageView button = new ImageView(context);
			// These LinearLayout params are replaced by the GridLayout params passed to addView at
			// the end of the loop.
			button.setLayoutParams(new LinearLayout.LayoutParams(
					DpUtils.toPx(mContext, 134),
					DpUtils.toPx(mContext, 38)
					)
					);
			button.setScaleType(ScaleType.FIT_XY);
			button.setImageDrawable(DrawableLoader.loadDrawable((list.get(i))[0]));

			button.setTag((list.get(i))[1]);

			button.setOnClickListener(onClickLoginWay);
			// The cell is fixed before the counters move. Entries 0 and 1 land in row 0, columns 0
			// and 1; entries 2 and 3 in row 1; entries 4 and 5 in row 2, which fits the three rows
			// set above.
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(rowCount), GridLayout.spec(columnCount));
			if (columnCount < 1) {
				columnCount++;
			} else {
				rowCount++;
				columnCount = 0;
			}

			// This test reads the counters after they have moved. An item placed in column 0 sees
			// columnCount 1 and gets a 4 dp left and 2 dp right margin; an item in column 1 sees 0
			// and gets a 2 dp left and 4 dp right margin.
			if (columnCount == 0) {
				params.leftMargin = DpUtils.toPx(mContext, 2);
				params.rightMargin = DpUtils.toPx(mContext, 4);
			} else {
				params.leftMargin = DpUtils.toPx(mContext, 4);
				params.rightMargin = DpUtils.toPx(mContext, 2);
			}
			params.bottomMargin = DpUtils.toPx(mContext, 4);

			params.width = DpUtils.toPx(mContext, 134);
			params.height = DpUtils.toPx(mContext, 38);

			gridLayout.addView(button, params);

		}
		return gridLayout;
	}
	
	/**
	 * True only for VISIBLE; hidePop uses GONE, and INVISIBLE would also count as hidden.
	 */
	final boolean isShowingPop() {
		return mLayoutPop.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Reloads the saved accounts before showing the pop-up, swaps the drop arrow to dropUpDrawable
	 * and calls hideImm on the user field; hidePop swaps the arrow back.
	 */
	final void showPop() {
		loadEmailUserList();
		this.mLayoutPop.setVisibility(View.VISIBLE);
		this.inputBarUser.dropButton.setImageDrawable(inputBarUser.dropUpDrawable);
		hideImm(inputBarUser.editText);
	}

	final void hidePop() {
		this.mLayoutPop.setVisibility(View.GONE);
		this.inputBarUser.dropButton.setImageDrawable(inputBarUser.dropDownDrawable);
	}

	/**
	 * Fills the form from a chosen saved account. A null account clears only the password. With a
	 * stored password, the field shows PSW_MASK in place of the real password, mIsAutoLogin is
	 * set, and both edited flags are cleared, so the next real edit triggers the reset in
	 * mOnTextChangeListener. Without one, the password is emptied and auto login is turned off.
	 */
	final void setAutoUserToInputBar(EmailUser _item) {
		if (_item == null) {
			this.inputBarPsw.editText.setText("");
		} else {
			this.inputBarUser.editText.setText(_item.userName);
			// 已保存密码时使用自动登录
			if (!Ut.isStringEmpty(_item.password)) {
				mIsAutoLogin = true;
				inputBarPsw.editText.setText(PSW_MASK);
				inputBarUser.edited = false;
				inputBarPsw.edited = false;
			} else {
				mIsAutoLogin = false;
				inputBarPsw.editText.setText("");
			}
		}
	}
	
	/**
	 * 检查 click 按钮
	 */
	public void checkDropButton() {

		// The list is reloaded first so the decision uses current data. No accounts hides the drop
		// button and closes any open pop-up; otherwise the button is shown.
		loadEmailUserList();

		if (mEmailUserList==null || mEmailUserList.size() == 0) {
			// 隐藏点击
			inputBarUser.dropButton.setVisibility(View.GONE);
			if (isShowingPop()) {
				hidePop();
			}
		} else {
			inputBarUser.dropButton.setVisibility(View.VISIBLE);
		}

	}
	
	private UserAdapter adapter;
	
	/**
	 * Views for one pop-up row plus the account it shows. The row and its delete button both carry
	 * this object as their tag, so the click handlers can reach the account.
	 */
	class ListItem {
		final FrameLayout layoutItem;
		final TextView tvName;
		final ImageButton ibDel;
		/**
		 * Null until getView binds an account to the row.
		 */
		EmailUser user = null;
		ListItem(Context context) {
			layoutItem = new FrameLayout(context);
			// AbsListView.LayoutParams, because the row is a direct ListView child; its height is
			// INPUT_BAR_HEIGHT in dp, the same as an input row.
			layoutItem.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DpUtils.toPx(context, LoginInputBarBase.INPUT_BAR_HEIGHT)));
			
			// State drawable that switches the row background between transparent and light grey.
			layoutItem.setBackgroundDrawable(DrawableLoader.createStateDrawable(new ColorDrawable(0), new ColorDrawable(0xFFeeeeee)));
			
			TextView tv = new TextView(context);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			lp.leftMargin = DpUtils.toPx(context, 15);
			tv.setLayoutParams(lp);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
			tv.setTextColor(0xFF1F1F1F);
			tv.setSingleLine(true);
			// One line of at most 14 ems, cut with an ellipsis at the end; getView replaces the
			// placeholder text.
			tv.setMaxEms(14);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setText("UserName");
			tvName = tv;
			
			layoutItem.addView(tvName);
			
			layoutItem.setOnClickListener(onClickUser);
			layoutItem.setTag(this);

			// The touch target is 10 + 2×15 = 40 dp square, and the 15 dp padding leaves a 10 dp
			// icon. The right margin of 23 − 15 = 8 dp puts the icon's right edge about 23 dp from
			// the row edge.
			int padding = DpUtils.toPx(context, 15);
			ImageButton btn = new ImageButton(context);
			lp = new FrameLayout.LayoutParams(
					DpUtils.toPx(context, 10) + padding * 2,
					DpUtils.toPx(context, 10) + padding * 2);
			lp.rightMargin = DpUtils.toPx(context, 23) - padding;
			lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			btn.setLayoutParams(lp);

			btn.setBackgroundDrawable(null);
			btn.setScaleType(ScaleType.FIT_XY);
			btn.setImageDrawable(DrawableLoader.createStateDrawable(bgDel, bgDelPressed));
			btn.setPadding(padding, padding, padding, padding);

			ibDel = btn;
			
			ibDel.setTag(this);
			layoutItem.addView(ibDel);
			ibDel.setOnClickListener(onClickDel);
		}
	}

	/**
	 * Shows mEmailUserList in mLvUser; the count is 0 while the list is null.
	 */
	public class UserAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mEmailUserList == null ? 0 : mEmailUserList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the account; click handlers get the account from the row's
			// ListItem instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItem item;
			View view = convertView;
			// Recycled rows keep their ListItem in the view tag, so rows are built only when the
			// ListView has none to reuse.
			if (view == null) {
				item = new ListItem(mContext);
				view = item.layoutItem;
				view.setTag(item);
			} else {
				item = (ListItem) view.getTag();
			}

			// Cleared before binding, so a recycled row never keeps an older account when the
			// position is outside the list.
			item.user = null;
			if (mEmailUserList != null && position < mEmailUserList.size()) {
				EmailUser user = mEmailUserList.get(position);
				item.tvName.setText(user.userName);
				item.user = user;
			}

			return view;
		}
		
	}
	
	/**
	 * Handles the first edit after an account was auto-filled. It drops auto login and wipes the
	 * PSW_MASK placeholder so the masked text is never taken as a typed password.
	 */
	protected LoginInputBarBase.InputListener mOnTextChangeListener = new LoginInputBarBase.InputListener() {

		@Override
		public boolean onTextChange(LoginInputBarBase base,CharSequence s) {
			// Entered only while the form still holds an auto-filled account, that is, while
			// either edited flag is false.
			if (!inputBarUser.edited || !inputBarPsw.edited) {
				// Skips the PSW_MASK text that setAutoUserToInputBar itself writes into the
				// password bar.
				if (base == inputBarPsw && PSW_MASK.equals(s.toString())) {
					return true;
				}
				// The flags are set before the password is cleared, so if that setText reports
				// back here the condition above is already false.
				mIsAutoLogin = false;
				inputBarUser.edited = true;
				inputBarPsw.edited = true;
				inputBarPsw.editText.setText("");
				inputBarPsw.clearIcon.setVisibility(View.GONE);
				// Returns true when the change came from the password bar and false for the user
				// bar.
				if (base == inputBarPsw) {
					return true;
				}
			}
			return false;
		}
	};
	
	protected TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the done action submits; every other action returns false.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				// Stores the untrimmed user name, while the login and register calls get trimmed
				// text. It chooses between doEmailLogin and doEmailRegister with the same
				// getType() test as the submit button, but runs neither the agreement check nor
				// the field checks.
				BaseLoginAdapterImpl.sCurrentUserName = inputBarUser.editText.getText().toString();
				if (getType() == 1) {
					doEmailLogin(
							inputBarUser.editText.getText().toString().trim(),
							inputBarPsw.editText.getText().toString().trim());
				} else {
					doEmailRegister(
							inputBarUser.editText.getText().toString().trim(),
							inputBarPsw.editText.getText().toString().trim(), "", "");
				}
				return true;
			}
			return false;
		}
	};
	
	protected View.OnClickListener onClickUser = new View.OnClickListener() {

		public void onClick(View v) {
			// The tag is the ListItem set in its constructor, the same object getView stores.
			ListItem item = (ListItem) v.getTag();
			// 点击后隐藏提示框，将选择的用户与密码填入对应框内
			hidePop();
			// 设置输入框内容
			if (item != null){
				// setAutoUserToInputBar also copes with a null user, which is what an unbound row
				// holds.
				setAutoUserToInputBar(item.user);
			}
		}
	};

	/**
	 * Asks for confirmation, showing the account's user name, before deleting a saved account.
	 */
	protected View.OnClickListener onClickDel = new View.OnClickListener() {

		public void onClick(View v) {
			final ListItem item = (ListItem) v.getTag();

			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setMessage(LocalizedText.localize("確定刪除用戶")
					+ item.user.userName + "?");
			dialog.setPositiveButton(LocalizedText.localize("確定"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
							// The deletion is forwarded to mViewListener with the account under
							// key deleteUser. Without a listener nothing is deleted, but the steps
							// after this block still run.
							if (mViewListener != null) {
								SsjjHaiWaiParams params = new SsjjHaiWaiParams();
								params.addObj("deleteUser", item.user);
								mViewListener.onClick(
										LoginClickType.loginView(),
										LoginClickType.deleteUser(),
										false, params);
								// Empties the user field if it shows the deleted account's name.
								if ((""+inputBarUser.editText.getText().toString()).equals(item.user.userName)) {
									inputBarUser.editText.setText("");
								}
							}
							// Reloads the list, lets checkDropButton hide the drop button and
							// pop-up when it is now empty, then refreshes the visible rows.
							loadEmailUserList();
							checkDropButton();
							((BaseAdapter) mLvUser.getAdapter())
									.notifyDataSetChanged();
						}
					});
			dialog.setNegativeButton(LocalizedText.localize("取消"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
						}
					});
			dialog.show();
		}
	};
	
	/**
	 * Toggles the pop-up, using its current visibility as the only state.
	 */
	protected View.OnClickListener onClickDrop = new View.OnClickListener() {

		public void onClick(View v) {
			if (isShowingPop()) {
				hidePop();
			} else {
				showPop();
			}
		}
	};
	/**
	 * Shared click handler for the close, back, submit, register, agreement, checkbox and
	 * forgot-password views, told apart by identity.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Without mViewListener no click here does anything, including submit, back and forgot
			// password.
			if (mViewListener != null) {
				if (v == mBtnClose) {
					mViewListener.onClick(LoginClickType.loginView(), LoginClickType.close(), false, null);
				} else if (v == mBtnSelectProtocol || v == mBtnProtocol || v == mllBtnBack || v == mFindPsd
						|| mBtnSelectProtocol.isChecked()) {
					// Reached when the tapped view is the checkbox, agreement text, back button or
					// forgot-password link, which all bypass the agreement, or when the box is
					// ticked. A tap on the checkbox itself matches none of the branches below.
					if (v == mBtnProtocol) {
						mViewListener.onClick(LoginClickType.loginView(), LoginClickType.agreement(), false, null);
					} else if(v == mBtnSubmit){
						// Any type other than 6 is forced to 1; the getType() test below then
						// picks login or register.
						if(mType != 6)
							mType = 1 ;
						
						// Checks run in order (empty user, empty password, length); the first
						// failure shows a toast and focuses that field.
						if(Ut.isStringEmpty(inputBarUser.editText.getText().toString())) {
							Ut.toastCenterRoundRectMsg(mContext, LocalizedText.localize("請輸入用戶名或郵箱"));
							inputBarUser.editText.requestFocus();
						} else if(Ut.isStringEmpty(inputBarPsw.editText.getText().toString())) {
							Ut.toastCenterRoundRectMsg(mContext, LocalizedText.localize("請輸入密碼"));
							inputBarPsw.editText.requestFocus();
						} else if(!(checkPsw(inputBarPsw.editText.getText().toString()))) {
							Ut.toastCenterRoundRectMsg(mContext, LocalizedText.localize("請輸入6-32位密碼"));
							inputBarPsw.editText.requestFocus();
						} else {
							// The stored name is untrimmed, while the login and register calls get
							// trimmed text.
							BaseLoginAdapterImpl.sCurrentUserName = inputBarUser.editText.getText().toString();
							if (getType() == 1) {
								doEmailLogin(
										inputBarUser.editText.getText().toString().trim(),
										inputBarPsw.editText.getText().toString().trim());
							} else {
								doEmailRegister(
										inputBarUser.editText.getText().toString().trim(),
										inputBarPsw.editText.getText().toString().trim(), "", "");
							}
						}
					} else if (v == btnRegLogin) {
						// Switches to type 4 and registers with the trimmed fields, skipping the
						// empty and length checks used by submit.
						setType(4);
						BaseLoginAdapterImpl.sCurrentUserName = inputBarUser.editText.getText().toString();
						doEmailRegister(inputBarUser.editText.getText().toString().trim(),
							inputBarPsw.editText.getText().toString().trim(), "", "");
					} else if (v == mllBtnBack) {
						showMainLoginView();
					} else if(v == mFindPsd) {
						// Clears the stored user name before opening the forgot-password view.
						BaseLoginAdapterImpl.sCurrentUserName = "";
						BaseLoginAdapterImpl.getInstance().showForgotPwdView();
					}
				} else {
					// Reached only for submit or register while the agreement box is unticked.
					Ut.toastCenterRoundRectMsg(getContext(), LocalizedText.localize("請先閱讀用戶協議和隱私協議，並將其選中"));
				}
			}
		}
	};

	/**
	 * Inclusive length test on the raw string: 5 characters fail, 6 and 32 pass, 33 fail. Callers
	 * pass untrimmed text, so "12345 " passes with 6 characters even though the trimmed value sent
	 * has 5.
	 */
	final boolean checkPsw(String psw) {
		return psw.length() >= 6 && psw.length() <= 32;
	}

	private OnClickListener onClickLoginWay = new OnClickListener() {
		public void onClick(View v) {
			// Every grid button gets a tag in createGridLayout, so getTag() is never null for
			// views wired here.
			String tag = v.getTag().toString();
			// This tag stays inside this view and opens the email form; the other tags call
			// inherited submit methods, and a tag matching no constant is ignored.
			if (tag.equals(TYPE_LOGIN_4399)) {
				showEmailLoginView();
			} else if (tag.equals(TYPE_LOGIN_TWITTER)) {
				doTwitterSubmit();
			} else if (tag.equals(TYPE_LOGIN_FB)) {
				doFBSubmit();
			} else if (tag.equals(TYPE_LOGIN_GP)) {
				doGSubmit();
			} else if(tag.equals(TYPE_LOGIN_APPLE)) {
				doAppleSubmit();
			} else if (tag.equals(TYPE_LOGIN_GUEST)) {
				// Guest login exists only as a forwarded click, so without mViewListener it does
				// nothing.
				if( mViewListener != null) {
					mViewListener.onClick(LoginClickType.loginView() , LoginClickType.guestLogin() , false , null);
				}
			}
		}
	};
}
