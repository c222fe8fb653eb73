/*
 * Builds and swaps the layouts of a welcome-back screen for a returning user, as a subclass of
 * WelBackView. initView creates every child view once and builds a grid of login-way buttons from
 * the switches enabled in LoginWaySwitch. The three show*Real methods then detach those same views
 * through clearAllViews and re-attach them under parentLayout in one of three arrangements:
 * temporary, temporary-bind or normal. Button clicks pass through two listeners that turn the
 * clicked view or its tag into a LoginClickType pair sent to mViewListener. Clicks are dropped
 * while mViewListener is null.
 */
package com.welvaren.customui.smdl.welback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.config.LoginWaySwitch;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.view.welback.ui.WelBackView;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SmdlWelBackView extends WelBackView {

    /**
     * Outer vertical panel with the shared background. Each show method adds it to parentLayout
     * and refills it, so it holds either mLayoutTop or the normal-mode rows.
     */
    private LinearLayout mLayoutContent;

    /**
     * Holds the title image and the close button. It is emptied in clearAllViews so both can be
     * re-added with fresh RelativeLayout params on every show.
     */
    private RelativeLayout mLayoutTitle;

    /**
     * Horizontal row in the temporary layouts that places the user name beside
     * mLayoutTopRightForSwitch. clearAllViews empties it before each show.
     */
    private LinearLayout mLayout1;

    /**
     * Container that keeps mBtnSwitchTempAccount as a child for the life of the view. Only the
     * container itself is detached and re-attached between shows.
     */
    public LinearLayout mLayoutTopRightForSwitch;

    /**
     * Column used by the two temporary layouts: title row, name row, notice text and then the
     * login-way grid, in that order.
     */
    protected LinearLayout mLayoutTop;

    /**
     * Row used only by the normal layout, holding the user name and the switch-account button.
     */
    protected LinearLayout mLayoutSwitch;

    /**
     * Built once in initView from mLoginWayList, so a later change to LoginWaySwitch does not
     * alter the buttons of an existing view.
     */
    private GridLayout mLayoutLoginWay;

    /**
     * Shared by all three layouts. Each show method resets its gravity, text and margins before it
     * is re-attached.
     */
    protected TextView mCurUserName;

    protected TextView mNoticeTxt;

    /**
     * Continue and normal switch buttons appear only in the normal layout; the temp switch button
     * lives in mLayoutTopRightForSwitch.
     */
    protected ImageView mBtnContinueGame;
    protected ImageView mBtnSwitchLoginAccount;
    protected ImageView mBtnSwitchTempAccount;

    /**
     * Package-private and reused by both temporary layouts, where it sits at the right edge of
     * mLayoutTitle.
     */
    ImageView mBtnClose;

    /**
     * Gets no text here, only a background image applied in the temporary layouts.
     */
    private TextView mTitleText;

    // each entry: {button image, login way type}
    private List<String[]> mLoginWayList;

    /**
     * These strings serve as LoginWaySwitch keys and as the tags on the grid buttons, so
     * onClickLoginWay matches them against the tags.
     */
    protected final String TYPE_BIND_EMAIL = "email";
    protected final String TYPE_BIND_TWITTER = "twitter";
    protected final String TYPE_BIND_FB = "facebook";
    protected final String TYPE_BIND_GP = "google";
    protected final String TYPE_BIND_APPLE = "apple";

    public SmdlWelBackView(Context context){
        super(context);
    }

    /**
     * Creates every view and sets its fixed properties, without attaching most of them to a parent
     * yet. The show methods do the attaching later, so this must run before any of them. Sizes go
     * through DpUtils.toPx, so the numbers in this class are density-independent units.
     */
    @Override
    public void initView(Context context) {

        mLayoutContent = new LinearLayout(context);
        mLayoutContent.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lpContent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutContent.setLayoutParams(lpContent);
        mLayoutContent.setBackground(DrawableLoader.loadDrawable("base_bg.png"));
        // Padding is symmetric: 8 on the left and right, 16 on the top and bottom, each converted
        // to pixels.
        mLayoutContent.setPadding(DpUtils.toPx(context,8f), DpUtils.toPx(context,16f), DpUtils.toPx(context,8f), DpUtils.toPx(context,16f));

        mLayoutSwitch = new LinearLayout(context);
        mLayoutSwitch.setGravity(Gravity.CENTER);
        mLayoutSwitch.setOrientation(LinearLayout.HORIZONTAL);
        ViewUtils.setLayoutParams(mLayoutSwitch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,DpUtils.toPx(context,25f),DpUtils.toPx(context,15f),0,0);

        mCurUserName = new TextView(context);
        mCurUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(mContext, 12f));

        // Up to two lines with an end ellipsis. This matters in the normal layout, where the
        // greeting and the name are split by a newline and so take both lines.
        mCurUserName.setMaxLines(2);
        mCurUserName.setEllipsize(TextUtils.TruncateAt.END);
        mCurUserName.setMaxEms(10);
        ViewUtils.setWeightGravityMarginLayout(mCurUserName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                1, Gravity.CENTER_HORIZONTAL, DpUtils.toPx(context,8f), DpUtils.toPx(context, 16f), 0, 0);

        ViewUtils.setBold(mCurUserName);
        mCurUserName.setTextColor(Color.WHITE);

        mBtnSwitchLoginAccount = new ImageView(context);
        ViewUtils.setWeightGravityMarginLayout(mBtnSwitchLoginAccount, DpUtils.toPx(context, 73f), DpUtils.toPx(context, 25f),
                1, Gravity.CENTER_HORIZONTAL,DpUtils.toPx(context,20f),0,0,0);
        mBtnSwitchLoginAccount.setImageDrawable(DrawableLoader.loadDrawable("base_login_switch_account_landscape.png"));

        mLayoutTop = new LinearLayout(context);
        ViewUtils.setLayoutParams(mLayoutTop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, DpUtils.toPx(context, 8f), 0, 0);
        mLayoutTop.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout layoutTitle = new RelativeLayout(context);
        layoutTitle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayoutTitle = layoutTitle;

        TextView textView = new TextView(context);
        ViewUtils.setBold(textView);
        ViewUtils.setGravityLayout(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        mTitleText = textView;

        ImageView imageView = new ImageView(context);
        ViewUtils.setGravityLayout(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL);
        imageView.setImageDrawable(DrawableLoader.loadDrawable("base_btn_close_landscape.png"));
        mBtnClose = imageView;

        LinearLayout layout1 = new LinearLayout(context);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayout1 = layout1;

        // Fills its parent and pins its contents to the bottom, so the temp switch button lines up
        // with the bottom of the name row.
        mLayoutTopRightForSwitch = new LinearLayout(context);
        ViewUtils.setGravityLayout(mLayoutTopRightForSwitch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM);
        mLayoutTopRightForSwitch.setOrientation(LinearLayout.HORIZONTAL);

        mBtnSwitchTempAccount = new ImageView(context);
        // Added to its container only here. Because clearAllViews never empties
        // mLayoutTopRightForSwitch, the button stays attached across every show call.
        mLayoutTopRightForSwitch.addView(mBtnSwitchTempAccount);
        ViewUtils.setGravityLayout(mBtnSwitchTempAccount, DpUtils.toPx(context, 60f), DpUtils.toPx(context, 20f), Gravity.CENTER_VERTICAL);
        mBtnSwitchTempAccount.setImageDrawable(DrawableLoader.loadDrawable("base_login_switch_account_landscape.png"));


        // The list must be filled before the grid is built, since createGridLayout reads it. The
        // grid is built only here, so LoginWaySwitch is checked once per view.
        initLoginWayList();
        mLayoutLoginWay = createGridLayout(context, mLoginWayList);
        ViewUtils.setGravityLayout(mLayoutLoginWay, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);

        TextView noticeTxt = new TextView(context);
        ViewUtils.setGravityMarginLayout(noticeTxt, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL, DpUtils.toPx(context,16f),0,DpUtils.toPx(context,16f),DpUtils.toPx(context,8f));
        ViewUtils.setBold(noticeTxt);
        // Text goes through LocalizedText.localize, so the shown string depends on the
        // localization data at run time.
        noticeTxt.setText(LocalizedText.localize("\u9023\u643a\u3059\u308b\u3053\u3068\u3067\u3001\u30b2\u30fc\u30e0\u30c7\u30fc\u30bf\u306e\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u3084\u3001\u5f15\u304d\u7d99\u304e\u3092\u884c\u3046\u3053\u3068\u304c\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3059\u3002"));
        noticeTxt.setTextColor(Color.WHITE);
        noticeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12f));
        mNoticeTxt = noticeTxt;

        // Full-width, 40-high continue button with 15 of margin on the left, top and right.
        mBtnContinueGame = new ImageView(context);
        ViewUtils.setLayoutParams(mBtnContinueGame, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 40f),
                DpUtils.toPx(context, 15f), DpUtils.toPx(context, 15f), DpUtils.toPx(context, 15f), 0);
        mBtnContinueGame.setImageDrawable(DrawableLoader.loadDrawable("base_confirm_login_landscape.png"));

        // Listeners are set last, after every button field has been assigned, because the onClick
        // handler compares the clicked view against those fields.
        initListener();
    }

    /**
     * Shows the temporary layout: title with close button, greeting on one line beside a visible
     * temp switch button, then the notice text and the login-way grid. Calling it again rebuilds
     * the same tree from the reused views.
     */
    @Override
    protected void showTempWelBackViewReal() {
        // Android refuses to add a view that already has a parent, so every reused child must be
        // detached first. The override clears the title, name-row and switch containers, and
        // mLayoutTop and mLayoutContent are cleared further down.
        clearAllViews();
        // The outer container is set to 340 by 270. The content panel below is then added at 332
        // by 290 and centered in it.
        ViewGroup.LayoutParams lpContentTop = parentLayout.getLayoutParams();
        lpContentTop.width = DpUtils.toPx(mContext, 340f);
        lpContentTop.height = DpUtils.toPx(mContext, 270f);
        parentLayout.setLayoutParams(lpContentTop);

        mRelativeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 332f), DpUtils.toPx(mContext, 290f));
        mRelativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(mLayoutContent, mRelativeParams);

        // The title is rebuilt with new params each time: a 226 by 20 image centered horizontally,
        // 6 from the top, and a 24 by 24 close button aligned right with 4 top and 8 right margin.
        if (mLayoutTop != null) {
            mLayoutTop.removeAllViews();

            mTitleText.setBackground(DrawableLoader.loadDrawable("base_login_tv_bind_title_landscape.png"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DpUtils.toPx(mContext, 226f), DpUtils.toPx(mContext, 20f));
            params.topMargin = DpUtils.toPx(mContext, 6f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mLayoutTitle.addView(mTitleText, params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 24f), DpUtils.toPx(mContext, 24f));
            params2.setMargins(0, DpUtils.toPx(mContext, 4f), DpUtils.toPx(mContext, 8f), 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mLayoutTitle.addView(mBtnClose, params2);
            mLayoutTop.addView(mLayoutTitle);


            ViewUtils.setLayoutParams(mCurUserName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, DpUtils.toPx(mContext, 16f), DpUtils.toPx(mContext, 8f), 0, 0);
            mCurUserName.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            // The greeting and the user name are joined on one line with a colon separator. The
            // name is read from BaseLoginAdapterImpl at each show, so it reflects the user at that
            // moment.
            mCurUserName.setText(LocalizedText.localize("\u6b61\u8fce\u56de\u4f86") + " : " + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

            mLayout1.addView(mCurUserName);
            ViewUtils.setLayoutParams(mLayoutTopRightForSwitch, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 28f),
                    0, DpUtils.toPx(mContext, 8f), DpUtils.toPx(mContext, 16f), 0);
            mLayoutTopRightForSwitch.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            // Set to VISIBLE explicitly because the bind variant leaves it INVISIBLE on this
            // shared container, and that state would carry over.
            mLayoutTopRightForSwitch.setVisibility(View.VISIBLE);
            mLayout1.addView(mLayoutTopRightForSwitch);
            mLayoutTop.addView(mLayout1);

            mLayoutTop.addView(mNoticeTxt);
            // The grid was detached by mLayoutTop.removeAllViews above, so re-adding it here is
            // safe on repeated calls.
            mLayoutTop.addView(mLayoutLoginWay);
        }

        // mLayoutTop goes in as the only child of the content panel.
        if (mLayoutContent != null) {
            mLayoutContent.removeAllViews();
            mLayoutContent.addView(mLayoutTop);
        }
    }

    /**
     * Same tree and sizes as showTempWelBackViewReal. The one difference is that the switch
     * container is left INVISIBLE, so the name row keeps the same height and spacing.
     */
    @Override
    protected void showTempBindWelBackViewReal() {
        clearAllViews();

        ViewGroup.LayoutParams lpContentTop = parentLayout.getLayoutParams();
        lpContentTop.width = DpUtils.toPx(mContext, 340f);
        lpContentTop.height = DpUtils.toPx(mContext, 270f);
        parentLayout.setLayoutParams(lpContentTop);

        mRelativeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 332f), DpUtils.toPx(mContext, 290f));
        mRelativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(mLayoutContent, mRelativeParams);

        if (mLayoutTop != null) {
            mLayoutTop.removeAllViews();

            mTitleText.setBackground(DrawableLoader.loadDrawable("base_login_tv_bind_title_landscape.png"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DpUtils.toPx(mContext, 226f), DpUtils.toPx(mContext, 20f));
            params.topMargin = DpUtils.toPx(mContext, 6f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mLayoutTitle.addView(mTitleText, params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 24f), DpUtils.toPx(mContext, 24f));
            params2.setMargins(0, DpUtils.toPx(mContext, 4f), DpUtils.toPx(mContext, 8f), 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mLayoutTitle.addView(mBtnClose, params2);
            mLayoutTop.addView(mLayoutTitle);


            ViewUtils.setLayoutParams(mCurUserName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, DpUtils.toPx(mContext, 16f), DpUtils.toPx(mContext, 8f), 0, 0);
            mCurUserName.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            mCurUserName.setText(LocalizedText.localize("\u6b61\u8fce\u56de\u4f86") + " : " + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

            mLayout1.addView(mCurUserName);
            ViewUtils.setLayoutParams(mLayoutTopRightForSwitch, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(mContext, 28f),
                    0, DpUtils.toPx(mContext, 8f), DpUtils.toPx(mContext, 16f), 0);
            mLayoutTopRightForSwitch.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            mLayout1.addView(mLayoutTopRightForSwitch);
            // the switch button keeps its space but is hidden in the bind variant
            mLayoutTopRightForSwitch.setVisibility(View.INVISIBLE);
            mLayoutTop.addView(mLayout1);

            mLayoutTop.addView(mNoticeTxt);
            mLayoutTop.addView(mLayoutLoginWay);
        }

        if (mLayoutContent != null) {
            mLayoutContent.removeAllViews();
            mLayoutContent.addView(mLayoutTop);
        }
    }

    /**
     * Shows the normal layout: the greeting and name on two lines beside the switch-account
     * button, with the continue button below. The outer container here is 324 wide instead of 340.
     */
    @Override
    protected void showNormalWelBackViewReal() {
        clearAllViews();
        ViewGroup.LayoutParams lpContentTop = parentLayout.getLayoutParams();
        lpContentTop.width = DpUtils.toPx(mContext, 324f);
        lpContentTop.height = DpUtils.toPx(mContext, 270f);
        parentLayout.setLayoutParams(lpContentTop);

        mRelativeParams = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 332f), DpUtils.toPx(mContext, 290f));
        mRelativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Adding with mRelativeParams makes that object the panel's layout params. The
        // getLayoutParams call below therefore edits the same object, keeping CENTER_IN_PARENT but
        // turning 332 by 290 into full width by 180.
        parentLayout.addView(mLayoutContent, mRelativeParams);

        if (mLayoutContent != null) {
            mLayoutContent.removeAllViews();

            // Unlike the temporary layouts, the panel gets a fixed 180 height and centers its rows
            // vertically.
            ViewGroup.LayoutParams paramsContent = mLayoutContent.getLayoutParams();
            paramsContent.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsContent.height = DpUtils.toPx(mContext, 180f);
            mLayoutContent.setLayoutParams(paramsContent);
            mLayoutContent.setGravity(Gravity.CENTER_VERTICAL);
            mCurUserName.setGravity(Gravity.LEFT);
            // A newline splits the greeting from the name, so with maxLines 2 a long name is cut
            // off with an ellipsis instead of wrapping further.
            mCurUserName.setText(LocalizedText.localize("\u6b61\u8fce\u56de\u4f86")+"\n" + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
            ViewUtils.setLayoutParams(mCurUserName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, DpUtils.toPx(mContext, 16f), 0, 0, 0);

            mLayoutSwitch.addView(mCurUserName);
            mLayoutSwitch.addView(mBtnSwitchLoginAccount);
            mLayoutContent.addView(mLayoutSwitch);
            mLayoutContent.addView(mBtnContinueGame);
        }
    }

    /**
     * Extends the base cleanup by also emptying the three inner containers that the show methods
     * refill. Each show method calls this first.
     */
    @Override
    protected void clearAllViews() {
        // The base cleanup runs before the local containers are emptied.
        super.clearAllViews();
        if(mLayoutTitle!=null){
            mLayoutTitle.removeAllViews();
        }
        if(mLayout1!=null){
            mLayout1.removeAllViews();
        }
        if(mLayoutSwitch!=null){
            mLayoutSwitch.removeAllViews();
        }
    }

    /**
     * Both switch buttons share one handler with the continue and close buttons. The grid buttons
     * use onClickLoginWay instead.
     */
    private void initListener() {
        mBtnSwitchLoginAccount.setOnClickListener(onClick);
        mBtnSwitchTempAccount.setOnClickListener(onClick);
        mBtnContinueGame.setOnClickListener(onClick);
        mBtnClose.setOnClickListener(onClick);
    }

    /**
     * Tells views apart by identity against the fields set in initView. Both switch buttons send
     * the same switchAccount type, while continue sends confirmLogin and close sends close. Every
     * event carries welBackView as its source, false and null.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtnSwitchLoginAccount) {
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.switchAccount(), false, null);
                }
            } else if (v == mBtnSwitchTempAccount) {
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.switchAccount(), false, null);
                }
            } else if (v == mBtnContinueGame) {
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.confirmLogin(), false, null);
                }
            } else if(v == mBtnClose){
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.close(), false, null);
                }
            }
        }
    };

    /**
     * Email is always added first; each other way is added only when LoginWaySwitch reports its
     * key enabled. The list order is twitter, apple, facebook, google, and it sets the grid
     * position. With only facebook enabled, the list is email then facebook, one row of two.
     */
    private void initLoginWayList() {
        mLoginWayList = new ArrayList<>();
        // email
        mLoginWayList.add(new String[]{"base_ssjj_login_btn_landscape.png", TYPE_BIND_EMAIL});
        // twitter
        if (LoginWaySwitch.getInstance().isEnabled(TYPE_BIND_TWITTER)) {
            mLoginWayList.add(new String[]{"base_twitter_login_btn_landscape.png", TYPE_BIND_TWITTER});
        }
        // apple
        if (LoginWaySwitch.getInstance().isEnabled(TYPE_BIND_APPLE)) {
            mLoginWayList.add(new String[]{"base_apple_login_btn_landscape.png", TYPE_BIND_APPLE});
        }
        // fb
        if (LoginWaySwitch.getInstance().isEnabled(TYPE_BIND_FB)) {
            mLoginWayList.add(new String[]{"base_fb_login_btn_landscape.png", TYPE_BIND_FB});
        }

        // google
        if (LoginWaySwitch.getInstance().isEnabled(TYPE_BIND_GP)) {
            mLoginWayList.add(new String[]{"base_google_login_btn_landscape.png", TYPE_BIND_GP});
        }
    }

    // lays the login buttons out two per row
    private GridLayout createGridLayout(Context context, List<String[]> list) {
        // The button is given LinearLayout params first, but the GridLayout.LayoutParams passed to
        // addView below replace them. Their width and height are set to the same 136 by 36.
        GridLayout gridLayout = new GridLayout(context);
        LinearLayout.LayoutParams lpGridLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridLayout.setLayoutParams(lpGridLayout);
        gridLayout.setOrientation(GridLayout.VERTICAL);
        // Two columns and three rows give room for six cells. The list holds at most five entries,
        // so the last row may be half filled.
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(3);
        // Row and column are tracked by hand, and each button gets explicit specs. Placement
        // follows this counter rather than the grid's vertical orientation: the first button goes
        // to row 0 col 0, the second to row 0 col 1, the third to row 1 col 0.
        int col = 0, row = 0;
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DpUtils.toPx(context, 136f), DpUtils.toPx(context, 36f));
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(DrawableLoader.loadDrawable(list.get(i)[0]));
            imageView.setTag(list.get(i)[1]);
            imageView.setOnClickListener(onClickLoginWay);
            GridLayout.LayoutParams param = new GridLayout.LayoutParams(GridLayout.spec(row),
                    GridLayout.spec(col));
            // The counter advances before the margins are chosen, so the margin branch sees the
            // next slot, not the current one.
            if (col < 1) {
                col++;
            } else {
                col = 0;
                row++;
            }
            // Trace: the button placed at col 0 leaves col at 1, so it gets left 4 and right 2.
            // The button placed at col 1 resets col to 0, so it gets left 2 and right 4.
            if (col == 0) {
                param.leftMargin = DpUtils.toPx(context, 2f);
                param.rightMargin = DpUtils.toPx(context, 4f);
            } else {
                param.leftMargin = DpUtils.toPx(context, 4f);
                param.rightMargin = DpUtils.toPx(context, 2f);
            }
            // Every button gets 4 of bottom margin, spacing the rows evenly.
            param.bottomMargin = DpUtils.toPx(context, 4f);
            param.width = DpUtils.toPx(context, 136f);
            param.height = DpUtils.toPx(context, 36f);
            gridLayout.addView(imageView, param);
        }
        return gridLayout;
    }


    /**
     * Routes a grid click by the tag set in createGridLayout. Tags are matched by substring and
     * checked in the order email, facebook, google, twitter, apple. Each match sends the matching
     * login type with welBackView as the source.
     */
    private View.OnClickListener onClickLoginWay = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every view that uses this listener gets a tag in createGridLayout, so getTag is not
            // null here.
            String tag = view.getTag().toString();
            // None of the five tag strings contains another, so with the current tags the check
            // order does not change the result.
            if (tag.contains(TYPE_BIND_EMAIL)) {
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.ssjjLogin(), false, null);
                }
            } else if (tag.contains(TYPE_BIND_FB)) {//FB
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.facebookLogin(), false, null);
                }
            } else if (tag.contains(TYPE_BIND_GP)) {//GP
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.googleLogin(), false, null);
                }
            } else if (tag.contains(TYPE_BIND_TWITTER)) {//TW
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.twitterLogin(), false, null);
                }
            } else if (tag.contains(TYPE_BIND_APPLE)) {//APPLE
                if (mViewListener != null) {
                    mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.appleLogin(), false, null);
                }
            }
        }
    };
}
