/*
 * Builds the landscape login panel and switches it between a provider chooser, an account and
 * password form, and a bind form. initView creates every widget once and keeps it in fields. Each
 * show...Real method empties the shared containers, resizes the inherited parentLayout and re-adds
 * only the pieces that screen needs. The constructor creates the listener objects and initView
 * attaches them, so any show method needs initView to have run first. The account dropdown is an
 * overlay around a ListView that EmailUserAdapter fills from the inherited mEmailUserList, which
 * loadEmailUsers reloads from BaseLoginAdapterImpl.
 */
package com.welvaren.plugin.base.login.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.config.LoginWaySwitch;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;
import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;
import com.welvaren.base.plugin.base.login.ui.input.PasswordInputPanel;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputPanel;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseLoginView and uses parentLayout, mEmailUserList, mIsAutoLogin, PSW_MASK, hideImm and
 * dpToPx from it without declaring them here.
 */
public class LandscapeLoginView extends BaseLoginView{

	/**
	 * Set in initView and used by the show methods for dp-to-pixel conversion and for new views,
	 * so those methods need initView to have run first.
	 */
	private Context appContext;
    /**
     * Vertical column placed inside parentLayout; each show method clears it and re-adds the
     * header and the rows for its screen.
     */
    private LinearLayout contentLayout;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private ImageView backButton;
    LinearLayout backButtonRow;
    ImageView closeButton;
    
    private LinearLayout inputsLayout;
    EmailInputPanel emailInputPanel;
    private ImageView emailUnderline;
    PasswordInputPanel passwordInputPanel;
    private ImageView passwordUnderline;
    
    ImageView registerButton;
    ImageView loginConfirmButton;
    
    private LinearLayout confirmButtonRow;
    private LinearLayout agreementRow;
    protected ImageView agreementCheckbox;
    protected TextView agreementTextView;
    TextView agreementLinkView;
    
    TextView forgotPasswordView;
    
    /**
     * Full-size layer whose visibility is the only dropdown state: GONE from initView until
     * showDropdown, and read back by isDropdownVisible.
     */
    private RelativeLayout dropdownOverlay;
    ListView emailListView;
    private EmailUserAdapter emailAdapter;
    
    private LinearLayout.LayoutParams inputRowParams;
    
    /**
     * Rebuilt on every main view. Each entry is a pair {drawable asset name, login type tag}, and
     * the grid reads index 0 for the image and index 1 for the tag.
     */
    private List<String[]> loginOptions;
    
    /**
     * Starts true to match the selected checkbox image that initView sets; setAgreed keeps the
     * flag and the image in step after that.
     */
    protected boolean agreed = true;
    
    /**
     * These type strings become the tags of the option images, so the single provider listener can
     * tell the options apart.
     */
    private final String ssjjLoginType = "4399Login";
    private final String twitterLoginType = "twitterLogin";
    private final String facebookLoginType = "facebookLogin";
    private final String googleLoginType = "googleLogin";
    private final String guestLoginType = "guestLogin";
    private final String appleLoginType = "appleLogin";

    /**
     * Creates the listeners after super(context) and passes each one this view. initView then
     * attaches them to the widgets it builds.
     */
    public LandscapeLoginView(Context context) {
        super(context);
        selectEmailListener = new AccountItemClickListener(this);
        deleteEmailListener = new AccountDeleteClickListener(this);
    	navClickListener = new LoginViewClickListener(this);
    	providerClickListener = new ThirdPartyLoginClickListener(this);
    	dropdownToggleListener = new LoginModeToggleClickListener(this);
    	textChangeListener = new PasswordTextChangeListener(this);
    	editorActionListener = new EmailEditorActionListener(this);
    }
    
    /**
     * Declared after the constructor but given no initializers, so the values assigned in the
     * constructor stay in place.
     */
    protected View.OnClickListener selectEmailListener;
    protected View.OnClickListener deleteEmailListener;
    private View.OnClickListener navClickListener;
    private View.OnClickListener providerClickListener;
    protected View.OnClickListener dropdownToggleListener;
    protected LoginInputBarBase.InputListener textChangeListener;
    protected TextView.OnEditorActionListener editorActionListener;

    /**
     * Builds every widget once and keeps it in a field. Nothing is attached to parentLayout here;
     * the show methods decide which pieces appear.
     */
    @Override
    public void initView(Context context) {
    	appContext = context;
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setPadding(0, DpUtils.toPx(context, 12f), 0, 0);
        this.headerLayout = headerLayout;
        
        TextView titleView = new TextView(context);
        ViewUtils.setBold(titleView);
        ViewUtils.setLayoutSize(titleView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleView.setText(LocalizedText.localize("新規登録"));
    	titleView.setTextColor(Color.parseColor("#FFA972C5"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 18f));
        this.titleView = titleView;
        
        ImageView backButton = new ImageView(context);
        ViewUtils.setLayoutSize(backButton, DpUtils.toPx(context, 8f), DpUtils.toPx(context, 16f));
        backButton.setImageDrawable(DrawableLoader.loadDrawable("base_btn_back_landscape.png"));
        this.backButton = backButton;
        
        // The 8x16 dp back icon sits centered in a 32x24 dp row that holds the click listener, so
        // the tap area is larger than the icon.
        LinearLayout backButtonRow = new LinearLayout(context);
        backButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        backButtonRow.setLayoutParams(new LinearLayout.LayoutParams(DpUtils.toPx(context, 32f), DpUtils.toPx(context, 24f)));
        backButtonRow.addView(backButton);
        backButtonRow.setGravity(Gravity.CENTER);
        backButtonRow.setOnClickListener(this.navClickListener);
        this.backButtonRow = backButtonRow;
        
        ImageView closeButton = new ImageView(context);
        // MATCH_PARENT is only a placeholder. showMainLoginViewReal re-adds the button with 20x20
        // dp params, and those params set its real size.
        ViewUtils.setLayoutSize(closeButton, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        closeButton.setImageDrawable(DrawableLoader.loadDrawable("base_btn_close_landscape.png"));
        this.closeButton = closeButton;
        closeButton.setOnClickListener(this.navClickListener);
        
        LinearLayout groupLayout = new LinearLayout(context);
        ViewUtils.setLayoutParams(groupLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, DpUtils.toPx(context, 24f), 0, 0);

        groupLayout.setOrientation(LinearLayout.VERTICAL);
        groupLayout.setGravity(Gravity.CENTER);
        this.inputsLayout = groupLayout;

        // The drop button opens the account list and the input listener watches edits. The same
        // textChangeListener instance also serves the password panel.
        EmailInputPanel emailInputPanel = new EmailInputPanel(context);
        emailInputPanel.editText.setHint(LocalizedText.localize("請輸入4399手遊會員帳號"));
        emailInputPanel.dropButton.setOnClickListener(this.dropdownToggleListener);
        emailInputPanel.setInputListener(this.textChangeListener);
        this.inputRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emailInputPanel.labelView.setLayoutParams(this.inputRowParams);
        emailInputPanel.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16 ));
        this.emailInputPanel = emailInputPanel;
        
        ImageView emailUnderline = new ImageView(context);
        ViewUtils.setLayoutParams(emailUnderline, RelativeLayout.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 6f),DpUtils.toPx(context, 4f), 0, DpUtils.toPx(context, 4f), 0);
        emailUnderline.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));
        this.emailUnderline = emailUnderline;
        
        PasswordInputPanel passwordInputPanel = new PasswordInputPanel(context);
        passwordInputPanel.editText.setHint(LocalizedText.localize("請輸入登入密碼"));
        // The editor action on the password field goes to editorActionListener, which handles the
        // keyboard's action key.
        passwordInputPanel.editText.setOnEditorActionListener(this.editorActionListener);
        passwordInputPanel.setInputListener(this.textChangeListener);
        this.inputRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordInputPanel.labelView.setLayoutParams(this.inputRowParams);
        passwordInputPanel.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16));
        this.passwordInputPanel = passwordInputPanel;
        
        ImageView passwordUnderline = new ImageView(context);
        ViewUtils.setLayoutParams(passwordUnderline, RelativeLayout.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 6f),DpUtils.toPx(context, 4f), 0, DpUtils.toPx(context, 4f), 0);
        passwordUnderline.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));
        this.passwordUnderline = passwordUnderline;
        
        // Fixed order: account row, its underline, password row, its underline. Both the email and
        // bind screens reuse this whole block.
        groupLayout.addView(this.emailInputPanel.rootLayout);
        groupLayout.addView(this.emailUnderline);
        groupLayout.addView(this.passwordInputPanel.rootLayout);
        groupLayout.addView(this.passwordUnderline);
        
        LinearLayout buttonRow = new LinearLayout(context);
        ViewUtils.setLayoutSize(buttonRow, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        
        // Register and confirm get the same size arguments and differ only in margins, so they
        // share the row side by side. The bind screen hides register and gives confirm the full
        // width.
        ImageView registerBtn = new ImageView(context);
        ViewUtils.setWeightMarginLayout(registerBtn, 0, DpUtils.toPx(context, 40f), 1, 0, DpUtils.toPx(context, 13), DpUtils.toPx(context, 8f), 0);
        registerBtn.setImageDrawable(DrawableLoader.loadDrawable("base_register_confirm_landscape.png"));
        registerBtn.setOnClickListener(this.navClickListener);
        registerBtn.setScaleType(ScaleType.FIT_XY);
        this.registerButton = registerBtn;
        buttonRow.addView(this.registerButton);
        
        ImageView confirmButton = new ImageView(context);
        ViewUtils.setWeightMarginLayout(confirmButton, 0, DpUtils.toPx(context, 40f), 1, DpUtils.toPx(context, 8), DpUtils.toPx(context, 13), 0, 0);
        confirmButton.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_landscape.png"));
        this.loginConfirmButton = confirmButton;
        this.loginConfirmButton.setOnClickListener(this.navClickListener);
        this.loginConfirmButton.setScaleType(ScaleType.FIT_XY);
        buttonRow.addView(this.loginConfirmButton);
        
        this.confirmButtonRow = buttonRow;
        
        LinearLayout agreementRow = new LinearLayout(context);
        ViewUtils.setGravityMarginLayout(agreementRow, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DpUtils.toPx(context, 5f), 0, 0);
        agreementRow.setOrientation(LinearLayout.HORIZONTAL);
        this.agreementRow = agreementRow;
        
        // The checkbox starts on the selected image to agree with agreed = true. Clicks go to the
        // shared navClickListener, and setAgreed changes the image.
        ImageView agreementCheckBox = new ImageView(context);
        ViewUtils.setLayoutParams(agreementCheckBox, DpUtils.toPx(context, 18f), DpUtils.toPx(context, 18f), 0, DpUtils.toPx(context, 5f), 0, 0);
        agreementCheckBox.setBackground(DrawableLoader.loadDrawable("base_login_checkbox_selected_landscape.png"));
        agreementCheckBox.setOnClickListener(this.navClickListener);
        this.agreementCheckbox = agreementCheckBox;
        
        TextView agreementText = new TextView(context);
        ViewUtils.setLayoutParams(agreementText, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, DpUtils.toPx(context, 5f),  DpUtils.toPx(context, 7f), 0, 0);
        agreementText.setPadding(0, 0, 0, 0);
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
        agreementText.setTextColor(Color.parseColor("#FF4E4848"));
        agreementText.setText(LocalizedText.localize("全て閲覧し了承します"));
        this.agreementTextView = agreementText;
        
        TextView linkView = new TextView(context);
        ViewUtils.setLayoutParams(linkView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, DpUtils.toPx(context, 7f), 0, 0);
        linkView.setPadding(0, 0, 0, 0);
        linkView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 11));
        linkView.setTextColor(Color.parseColor("#FF3B68B4"));
        linkView.setText(LocalizedText.localize("メンバー規約とプライベート協議"));
        // The link text gets a font loaded from the app assets, so it looks different from the
        // plain agreement text next to it.
        ViewUtils.setFontFromAsset(context, linkView, "SawarabiGothic-Regular.ttf");
        linkView.setOnClickListener(this.navClickListener);
        this.agreementLinkView = linkView;
        
        this.agreementRow.addView(this.agreementCheckbox);
        this.agreementRow.addView(this.agreementTextView);
        this.agreementRow.addView(this.agreementLinkView);
        
        TextView forgotPwdTxt = new TextView(context);
        ViewUtils.setGravityMarginLayout(forgotPwdTxt, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, DpUtils.toPx(context, 6f), 0, 0);
        forgotPwdTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
        forgotPwdTxt.setTextColor(Color.parseColor("#FF3B68B4"));
        forgotPwdTxt.setText(LocalizedText.localize("パスワードを忘れた方?"));
        forgotPwdTxt.setOnClickListener(this.navClickListener);
        this.forgotPasswordView = forgotPwdTxt;
        
        // The overlay covers all of parentLayout. A tap anywhere outside the list reaches the
        // overlay's own listener instead of the form underneath.
        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(new LoginViewBackClickListener(this));

        // 实际下拉容器
        RelativeLayout dropdownContent = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The list box is offset from the top by twice the input bar height minus 18 dp and is
        // fixed at 138 dp tall, with 15 dp side margins.
        contentParams.topMargin = DpUtils.toPx(context, LoginInputBarBase.INPUT_BAR_HEIGHT*2-18);
        contentParams.height = dpToPx(138f);
        contentParams.leftMargin = DpUtils.toPx(context, 15f);
        contentParams.rightMargin = DpUtils.toPx(context, 15f);
        dropdownContent.setLayoutParams(contentParams);
        
        // The background is solid white with a 1 dp border in the input bar divider color. The 1
        // dp padding below keeps the list from drawing over that border.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
            Color.WHITE, Color.WHITE});
        bg.setStroke(DpUtils.toPx(context, 1f), LoginInputBarBase.DIVIDER_COLOR);
        dropdownContent.setBackgroundDrawable(bg);

        int pad = dpToPx(1f);
        dropdownContent.setPadding(pad, pad, pad, pad);
        overlay.addView(dropdownContent);
        this.dropdownOverlay = overlay;
        // Hidden until showDropdown; showEmailLoginViewReal adds the overlay to parentLayout, but
        // it stays invisible.
        this.dropdownOverlay.setVisibility(View.GONE);
        
        // The delete icons are static, so they load only on the first initView and are shared by
        // all instances. EmailItemHolder reads them, so they must be loaded before any row is
        // built.
        if (deleteDrawable == null) {
            deleteDrawable = DrawableLoader.loadDrawable("base_login_btn_del.png");
            deletePressedDrawable = DrawableLoader.loadDrawable("base_login_btn_del_pressed.png");
        }
        
        // The ListView fills the bordered box and gets its rows from emailAdapter.
        ListView emailList = new ListView(context);
        emailList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.emailAdapter = new EmailUserAdapter();
        emailList.setAdapter(this.emailAdapter);
        emailList.setDivider(new ColorDrawable(0xffdadada));
        emailList.setDividerHeight(DpUtils.toPx(context, 1f));
        // A transparent cache hint and a disabled scrolling cache let the white box show through
        // while the list scrolls.
        emailList.setCacheColorHint(0);
        emailList.setFadingEdgeLength(0);
        emailList.setScrollingCacheEnabled(false);
        emailList.setFooterDividersEnabled(false);
        dropdownContent.addView(emailList);
        this.emailListView = emailList;
    }
    
   /**
    * Shows the provider chooser: a centered title, a close button on the right, a line of text and
    * the option grid, in a 332x252 dp white rounded panel.
    */
   @Override
    protected void showMainLoginViewReal() {
        // Clearing all three containers detaches the shared child views from their old parents.
        // Without this, Android would throw when they are added again.
        this.parentLayout.removeAllViews();
        this.headerLayout.removeAllViews();
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(DpUtils.toPx(this.appContext, 12f), 0, DpUtils.toPx(this.appContext, 12f), 0);
        // Changes the existing layout params of parentLayout and sets them back, so parentLayout
        // must already have params from its parent.
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        layoutParams.height = DpUtils.toPx(this.appContext, 252f);
        layoutParams.width = DpUtils.toPx(this.appContext, 332f);
        this.parentLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.parentLayout.addView(this.contentLayout, parentParams);
        // The options are rebuilt on every call, so changes to LoginWaySwitch show the next time
        // this screen opens.
        buildLoginOptions();
        GridLayout optionGrid = this.createLoginOptionGrid(this.appContext, this.loginOptions);
        
        TextView description = new TextView(this.appContext);
        ViewUtils.setGravityMarginLayout(description, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 
        		Gravity.CENTER_HORIZONTAL, DpUtils.toPx(this.appContext, 10), DpUtils.toPx(this.appContext, 12),
        		DpUtils.toPx(this.appContext, 10), DpUtils.toPx(this.appContext, 10));
        ViewUtils.setBold(description);
        description.setText(LocalizedText.localize("登録済みの場合、連携したアカウントでログインしてください。"));
        description.setTextColor(Color.parseColor("#FF393838"));
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(this.appContext, 14f));
        ViewUtils.setSolidRoundBackgroundCopy(this.parentLayout, "#FFFFFF", 4);
        this.titleView.setText(LocalizedText.localize("引き継ぎ"));
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.headerLayout.addView(this.titleView, titleParam);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(DpUtils.toPx(this.appContext, 20), DpUtils.toPx(this.appContext, 20));
        imgParam.setMargins(0, 0, DpUtils.toPx(this.appContext, 8f), 0);
        imgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The close button is added only on this screen. The email and bind screens use the back
        // row on the left instead.
        this.headerLayout.addView(this.closeButton, imgParam);
        this.contentLayout.addView(this.headerLayout);
        this.contentLayout.addView(description);
        this.contentLayout.addView(optionGrid);
    }

    /**
     * Shows the account and password form in a 342x260 dp panel, with the back row on the left of
     * the header and the dropdown overlay on top.
     */
    @Override
    protected void showEmailLoginViewReal() {
        this.parentLayout.removeAllViews();
        this.headerLayout.removeAllViews();
        this.contentLayout.removeAllViews();
        ViewUtils.setSolidRoundBackgroundCopy(this.parentLayout, "#FFFFFF", 4);
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        layoutParams.height = DpUtils.toPx(this.appContext, 260f);
        layoutParams.width = DpUtils.toPx(this.appContext, 342f);
        this.parentLayout.setLayoutParams(layoutParams);
        
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.parentLayout.addView(this.contentLayout, parentParams);
        
        this.titleView.setText(LocalizedText.localize("ログイン"));
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.headerLayout.addView(this.titleView, titleParam);
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(DpUtils.toPx(this.appContext, 32f), DpUtils.toPx(this.appContext, 24f));
        backParam.setMargins(DpUtils.toPx(this.appContext, 6f), 0, 0, 0);
        backParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.headerLayout.addView(this.backButtonRow, backParam);
        
        // Resets what showBindRegViewReal changes: drop button and register button visible again,
        // confirm button back to half width and its login image.
        this.emailInputPanel.dropButton.setVisibility(View.VISIBLE);
        this.registerButton.setVisibility(View.VISIBLE);
        ViewUtils.setWeightMarginLayout(this.loginConfirmButton, 0, DpUtils.toPx(this.appContext, 40f), 1, DpUtils.toPx(this.appContext, 8), DpUtils.toPx(this.appContext, 13), 0, 0);
        this.loginConfirmButton.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_landscape.png"));
        // Every entry to this form unchecks the show-password box.
        this.passwordInputPanel.showPswCheckBox.setChecked(false);
        
        this.contentLayout.addView(this.headerLayout);
        this.contentLayout.addView(this.inputsLayout);
        this.contentLayout.addView(this.confirmButtonRow);
        this.contentLayout.addView(this.agreementRow);
        this.contentLayout.addView(this.forgotPasswordView);
        // The overlay is added after contentLayout, so RelativeLayout draws it above the form when
        // it becomes visible.
        this.parentLayout.addView(this.dropdownOverlay);
    }

    @Override
    protected void showRegisterViewReal() {

    }

    /**
     * Shows the bind form in a 332x250 dp panel, reusing the inputs, the confirm row and the
     * agreement row, without the forgot-password link and the dropdown.
     */
    @Override
    protected void showBindRegViewReal() {
        this.parentLayout.removeAllViews();
        this.headerLayout.removeAllViews();
        this.contentLayout.removeAllViews();
        // Adds 8 dp side padding to parentLayout on this screen.
        this.parentLayout.setPadding(DpUtils.toPx(appContext, 8f), 0, DpUtils.toPx(appContext, 8f), 0);
        ViewUtils.setSolidRoundBackgroundCopy(this.parentLayout, "#FFFFFF", 4);
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        layoutParams.height = DpUtils.toPx(this.appContext, 250f);
        layoutParams.width = DpUtils.toPx(this.appContext, 332f);
        this.parentLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.parentLayout.addView(contentLayout, parentParams);
        
        // No text is set here, so the title keeps whatever text the last screen gave it.
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.headerLayout.addView(titleView, titleParam);
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(DpUtils.toPx(this.appContext, 32f), DpUtils.toPx(this.appContext, 24f));
        backParam.setMargins(DpUtils.toPx(this.appContext, 6f), 0, 0, 0);
        backParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.headerLayout.addView(this.backButtonRow, backParam);
        
        // Register is hidden and confirm is given MATCH_PARENT width and the bind image. The drop
        // button is hidden, so this screen cannot open the dropdown.
        this.registerButton.setVisibility(View.GONE);
        ViewUtils.setLayoutParams(this.loginConfirmButton, LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.toPx(this.appContext, 40f), 0, DpUtils.toPx(this.appContext, 13), 0, 0);
        this.loginConfirmButton.setImageDrawable(DrawableLoader.loadDrawable("base_register_bind_btn_landscape.png"));
        this.emailInputPanel.dropButton.setVisibility(View.GONE);
        
        this.contentLayout.addView(this.headerLayout);
        this.contentLayout.addView(this.inputsLayout);
        this.contentLayout.addView(this.confirmButtonRow);
        this.contentLayout.addView(this.agreementRow);
    }
    
    @Override
    public void clearPassword() {
    	
    }
    
    
    /**
     * Closes the dropdown and sets the arrow back to its drop-down image; showDropdown reverses
     * both.
     */
    public void hideDropdown() {
        this.dropdownOverlay.setVisibility(View.GONE);
        this.emailInputPanel.dropButton.setImageDrawable(this.emailInputPanel.dropDownDrawable);
    }
    
    /**
     * Reloads the saved accounts. If the list is null or empty, the drop button is hidden and an
     * open dropdown is closed, so no empty list stays on screen.
     */
    public void updateEmailDropdown() {
        loadEmailUsers();
        if (this.mEmailUserList != null && this.mEmailUserList.size() != 0) {
            this.emailInputPanel.dropButton.setVisibility(View.VISIBLE);
        } else {
            this.emailInputPanel.dropButton.setVisibility(View.GONE);
            if (this.isDropdownVisible()) {
                this.hideDropdown();
            }
        }
    }
    
    /**
     * A null user clears only the password. A user with a stored password fills the mask text,
     * turns on auto login and marks both fields unedited. A user without a stored password clears
     * the password and turns auto login off.
     */
    protected void fillUserInfo(EmailUser user) {
        if (user == null) {
            this.passwordInputPanel.editText.setText("");
        } else {
            this.emailInputPanel.editText.setText(user.userName);
            if (!Ut.isStringEmpty(user.password)) {
                this.mIsAutoLogin = true;
                this.passwordInputPanel.editText.setText(PSW_MASK);
                // The edited flags are reset after both setText calls above, so they end as false
                // after the fill.
                this.emailInputPanel.edited = false;
                this.passwordInputPanel.edited = false;
            } else {
                this.mIsAutoLogin = false;
                this.passwordInputPanel.editText.setText("");
            }
        }
    }
    
    /**
     * Reloads the accounts before showing the overlay so the rows are current, swaps the arrow to
     * its up image and passes the account field to hideImm.
     */
    final void showDropdown() {
        loadEmailUsers();
        this.dropdownOverlay.setVisibility(View.VISIBLE);
        this.emailInputPanel.dropButton.setImageDrawable(this.emailInputPanel.dropUpDrawable);
        hideImm(this.emailInputPanel.editText);
    }
    
    final boolean isDropdownVisible() {
        return this.dropdownOverlay.getVisibility() == View.VISIBLE;
    }
	
	/**
	 * Reloads the list into the inherited field and tells the adapter, which reads that field
	 * directly in getCount and getView.
	 */
	protected void loadEmailUsers() {
        mEmailUserList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
        this.emailAdapter.notifyDataSetChanged();
    }
	
	/**
	 * Stores the choice and swaps the checkbox background to the selected or unselected image.
	 */
	public void setAgreed(boolean agree) {
        this.agreed = agree;
        if (agree) {
            this.agreementCheckbox.setBackground(DrawableLoader.loadDrawable("base_login_checkbox_selected_landscape.png"));
        } else {
            this.agreementCheckbox.setBackground(DrawableLoader.loadDrawable("base_login_checkbox_unselected_landscape.png"));
        }
    }
	
	
	/**
	 * The order is fixed: the first option always, then Twitter, Apple, Facebook and Google when
	 * their switches are on, and guest always last. That gives 2 to 6 entries.
	 */
	private void buildLoginOptions() {
        this.loginOptions = new ArrayList<String[]>();
        this.loginOptions.add(new String[]{"base_ssjj_login_btn_landscape.png", ssjjLoginType});
        if (LoginWaySwitch.getInstance().isEnabled("twitter")) {
            this.loginOptions.add(new String[]{"base_twitter_login_btn_landscape.png", twitterLoginType});
        }
        if (LoginWaySwitch.getInstance().isEnabled("apple")) {
            this.loginOptions.add(new String[]{"base_apple_login_btn_landscape.png", appleLoginType});
        }
        if (LoginWaySwitch.getInstance().isEnabled("facebook")) {
            this.loginOptions.add(new String[]{"base_fb_login_btn_landscape.png", facebookLoginType});
        }
        if (LoginWaySwitch.getInstance().isEnabled("google")) {
            this.loginOptions.add(new String[]{"base_google_login_btn_landscape.png", googleLoginType});
        }
        this.loginOptions.add(new String[]{"base_guest_login_btn_landscape.png", guestLoginType});
    }
	
	/**
	 * Lays the options out two per row, filling left then right. With all four switches on, the 6
	 * options fill rows 0 to 2; with none, the 2 fixed options fill row 0 only.
	 */
	private GridLayout createLoginOptionGrid(Context context, List<String[]> options) {
        GridLayout grid = new GridLayout(context);
        grid.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        grid.setOrientation(GridLayout.VERTICAL);
        // Three rows of two cells hold the 6 options that buildLoginOptions can return at most.
        grid.setColumnCount(2);
        grid.setRowCount(3);
        int rowIndex = 0;
        int columnIndex = 0;
        for (int i = 0; i < options.size(); i++) {
            ImageView img = new ImageView(context);
            img.setLayoutParams(new LinearLayout.LayoutParams(DpUtils.toPx(context, 144f), DpUtils.toPx(context, 42f)));
            img.setScaleType(ScaleType.FIT_XY);
            img.setImageDrawable(DrawableLoader.loadDrawable(options.get(i)[0]));
            img.setTag(options.get(i)[1]);
            img.setOnClickListener(this.providerClickListener);
            // The row and column specs are taken before the indices move on, so option i goes to
            // row i/2 and column i%2. For example, option 3 goes to row 1, column 1.
            GridLayout.Spec specRow = GridLayout.spec(rowIndex);
            GridLayout.Spec specColumn = GridLayout.spec(columnIndex);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(specRow, specColumn);
            if (columnIndex < 1) {
                columnIndex += 1;
            } else {
                rowIndex += 1;
                columnIndex = 0;
            }
            if (columnIndex == 0) {
                params.rightMargin = DpUtils.toPx(context, 6f);
            } else {
                params.leftMargin = DpUtils.toPx(context, 6f);
            }
            // Every cell is fixed at 144x42 dp with a 4 dp gap below, matching the image size set
            // above.
            params.bottomMargin = DpUtils.toPx(context, 4f);
            params.width = DpUtils.toPx(context, 144f);
            params.height = DpUtils.toPx(context, 42f);
            grid.addView(img, params);
        }
        return grid;
    }

	
	/**
	 * Shared by all rows and instances; initView loads them the first time it runs.
	 */
	protected static Drawable deleteDrawable = null;
    protected static Drawable deletePressedDrawable = null;

    /**
     * Holds the views of one dropdown row and the EmailUser it shows. The row and its delete
     * button both carry this holder as their tag, so either listener can reach emailUser.
     */
    class EmailItemHolder {
        final FrameLayout container;
        final ImageButton deleteButton;
        final TextView nameView;
        EmailUser emailUser = null;

        EmailItemHolder(Context context) {
            container = new FrameLayout(context);
            // Each row is 50 dp tall. Its background is transparent normally and light grey in the
            // second state of the state drawable.
            container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 50f)));
            container.setBackgroundDrawable(DrawableLoader.createStateDrawable(new ColorDrawable(Color.TRANSPARENT),
                    new ColorDrawable(0xffeeeeee)));
            TextView tv = new TextView(context);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            textParams.leftMargin = DpUtils.toPx(context, 15f);
            tv.setLayoutParams(textParams);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 16f));
            tv.setTextColor(0xff1f1f1f);
            tv.setSingleLine(true);
            // Single line, at most 14 ems, with an ellipsis at the end, so long account names do
            // not run into the delete button.
            tv.setMaxEms(14);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText("UserName");
            nameView = tv;
            container.addView(nameView);
            container.setOnClickListener(LandscapeLoginView.this.selectEmailListener);
            container.setTag(this);
            // The delete button is 10 + 2*15 = 40 dp square with 15 dp padding, which leaves a 10
            // dp icon inside a larger tap area. Its right margin is 23 - 15 = 8 dp, so the icon's
            // right edge sits 23 dp from the row edge.
            int clickW = DpUtils.toPx(context, 15f);
            ImageButton tv1 = new ImageButton(context);
            FrameLayout.LayoutParams textParams1 =
                    new FrameLayout.LayoutParams(DpUtils.toPx(context, 10f) + 2 * clickW,  DpUtils.toPx(context, 10f) + 2 * clickW);
            textParams1.rightMargin = DpUtils.toPx(context, 23f) - clickW;
            textParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            tv1.setLayoutParams(textParams1);
            // Removing the ImageButton's default background leaves only the state icon, which
            // switches between deleteDrawable and deletePressedDrawable.
            tv1.setBackgroundDrawable(null);
            tv1.setScaleType(ScaleType.FIT_XY);
            tv1.setImageDrawable(DrawableLoader.createStateDrawable(deleteDrawable, deletePressedDrawable));
            tv1.setPadding(clickW, clickW, clickW, clickW);
            deleteButton = tv1;
            deleteButton.setTag(this);
            container.addView(deleteButton);
            deleteButton.setOnClickListener(LandscapeLoginView.this.deleteEmailListener);
        }
    }
	/**
	 * Adapter for the dropdown list. It reads the outer mEmailUserList directly, so loadEmailUsers
	 * must call notifyDataSetChanged after replacing the list.
	 */
	public class EmailUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no list loaded, there are no rows.
            return mEmailUserList == null ? 0 : mEmailUserList.size();
        }

        /**
         * Returns the position itself. Rows reach their EmailUser through the holder, not through
         * getItem.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the holder in its tag, or builds a new holder using the
         * ListView's context.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmailItemHolder holder = null;
            if (convertView == null) {
                holder = new EmailItemHolder(emailListView.getContext());
                convertView = holder.container;
                convertView.setTag(holder);
            } else {
                holder = (EmailItemHolder) convertView.getTag();
            }
            // Cleared first, so a recycled row never keeps the user of an earlier position when
            // this position has no entry.
            holder.emailUser = null;
            if (mEmailUserList != null && position < mEmailUserList.size()) {
                EmailUser user = mEmailUserList.get(position);
                holder.nameView.setText(user.userName);
                holder.emailUser = user;
            }
            return convertView;
        }

    }
}
