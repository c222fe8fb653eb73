/*
 * Builds a custom forgot-password card inside the inherited parentLayout and switches it between
 * an email-entry state and an after-sending state. initView clears parentLayout and rebuilds
 * everything: a header with a title and a back button, an email input, a divider, a notice line,
 * and a button column holding submit and resend. All clicks go through one shared listener, which
 * forwards a LoginClickType pair plus the trimmed email and mType to mViewListener.
 * showForgetPwdView and showForgetPwdRepeatView change visibility, text, margins and images on the
 * views initView created, so initView must run before either of them.
 */
package com.welvaren.customui.smdl.forgetpwd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputPanel;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.customui.smdl.UiConfig;
import com.welvaren.net.SsjjHaiWaiParams;

public class SmdlForgetPwdView extends BaseForgetPwdView {

    /**
     * Divider under the email input; showForgetPwdView shows it and showForgetPwdRepeatView hides
     * it.
     */
    private ImageView mBottomline;
    /**
     * Gets its click listener in initView, but its size and image are only set by the two show
     * methods.
     */
    ImageView btnSubmit;
    public ImageView btnBack;
    ImageView btnSendRepeat;
    /**
     * Its edit text is read on every submit or resend click to fill the userName parameter.
     */
    EmailInputPanel inputBarUser;

    private TextView tvNotice;
    private LinearLayout layoutContent;
    private LinearLayout mLayoutNotice;

    public SmdlForgetPwdView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {



        //根布局
        parentLayout.setBackground(null);
        // Clears whatever the base class put in parentLayout, so the card below is its only child
        // and a repeated initView does not stack a second card.
        parentLayout.removeAllViews();

        //中间部分 内容区域
        layoutContent = new LinearLayout(context);
        layoutContent.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lpLayoutContent =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutContent.setLayoutParams(lpLayoutContent);
        // Passing these params to addView replaces the ones set just above, so the card is a fixed
        // 320 x 244 dp box centered in parentLayout; with 16 dp padding on each side, children get
        // 288 x 212 dp.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext, 320), DpUtils.toPx(mContext, 244));
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(layoutContent, contentParams);
        layoutContent.setPadding(DpUtils.toPx(mContext, 16), DpUtils.toPx(mContext, 16), DpUtils.toPx(mContext, 16), DpUtils.toPx(mContext, 16));
        layoutContent.setBackground(DrawableLoader.loadDrawable("base_bg.png"));


        //标题部分
        RelativeLayout headerLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams  headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setPadding(0, DpUtils.toPx(mContext, 10), 0, 0);


        TextView title = new TextView(mContext);
        title.setBackground(DrawableLoader.loadDrawable("base_login_tv_forget_psw_title_landscape.png"));
        ViewUtils.setGravityMarginLayout(title, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL,
                0, DpUtils.toPx(mContext, 6), 0,0);


        btnBack = new ImageView(mContext);
        ViewUtils.setGravityLayout(btnBack, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        btnBack.setImageDrawable(DrawableLoader.loadDrawable("base_btn_back_landscape.png"));
        btnBack.setOnClickListener(onClick);

        // addView with these params overrides whatever the ViewUtils call gave the title: 272 x 20
        // dp, 6 dp from the top, horizontally centered.
        RelativeLayout.LayoutParams titleParams1 = new RelativeLayout.LayoutParams(DpUtils.toPx(mContext,272), DpUtils.toPx(mContext,20));
        titleParams1.topMargin = DpUtils.toPx(mContext, 6);
        titleParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerLayout.addView(title, titleParams1);

        RelativeLayout.LayoutParams lpBack=new RelativeLayout.LayoutParams (DpUtils.toPx(mContext,24), DpUtils.toPx(mContext,24));
        lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerLayout.addView(btnBack,lpBack);

        layoutContent.addView(headerLayout);



        LinearLayout layoutInput = new LinearLayout(mContext);
        ViewUtils.setLayoutParams(layoutInput, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, DpUtils.toPx(mContext, 20), 0, 0);
        layoutInput.setOrientation(LinearLayout.VERTICAL);
        layoutInput.setGravity(Gravity.CENTER);
        layoutContent.addView(layoutInput);

        inputBarUser = new EmailInputPanel(mContext);
        inputBarUser.labelView.setTextSize(0, DpUtils.toPx(mContext, 13));
        inputBarUser.editText.setTextSize(0, DpUtils.toPx(mContext, 13));
        // Placeholder hint only; showForgetPwdView replaces it with the localized form of the same
        // text.
        inputBarUser.editText.setHint("メールアドレス入力");

        inputBarUser.labelView.setTextSize(0, DpUtils.toPx(mContext, 13));
        inputBarUser.editText.setTextSize(0, DpUtils.toPx(mContext, 13));

        inputBarUser.labelView.setTextColor(Color.WHITE);
        inputBarUser.editText.setTextColor(Color.WHITE);
        inputBarUser.editText.setHintTextColor(UiConfig.COLOR_HINT);

        ViewUtils.setBold(inputBarUser.editText);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dp value is converted first; this last call
        // wins, leaving the edit text at 12 dp while the label stays at 13 dp.
        inputBarUser.editText.setTextSize(0, DpUtils.toPx(mContext, 12));
        inputBarUser.clearIcon.setVisibility(View.GONE);
        layoutInput.addView(inputBarUser.rootLayout);



        mBottomline = new ImageView(mContext);
        ViewUtils.setLayoutParams(mBottomline, LinearLayout.LayoutParams.MATCH_PARENT,
                DpUtils.toPx(mContext, 6), DpUtils.toPx(mContext,4), 0, DpUtils.toPx(mContext, 4), 0);
        mBottomline.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));

        layoutContent.addView(mBottomline);


        mLayoutNotice = new LinearLayout(mContext);
        ViewUtils.setLayoutSize(mLayoutNotice, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutNotice.setOrientation(LinearLayout.HORIZONTAL);

        tvNotice = new TextView(mContext);
        ViewUtils.setLayoutParams(tvNotice, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                DpUtils.toPx(mContext, 12), DpUtils.toPx(mContext, 12), DpUtils.toPx(mContext, 12),0);
        tvNotice.setGravity(Gravity.CENTER_HORIZONTAL);
        tvNotice.setTextSize(0, DpUtils.toPx(mContext, 12));
        ViewUtils.setBold(tvNotice);
        // Hidden until a show method fills in its text and color.
        tvNotice.setVisibility(View.GONE);

        mLayoutNotice.addView(tvNotice);
        layoutContent.addView(mLayoutNotice);


        LinearLayout layoutButton = new LinearLayout(mContext);
        ViewUtils.setLayoutParams(layoutButton, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        layoutButton.setOrientation(LinearLayout.VERTICAL);

        btnSubmit = new ImageView(mContext);
        // No size or image yet; each show method sets the layout and background for its own state.
        btnSubmit.setOnClickListener(onClick);
        layoutButton.addView(btnSubmit);

        layoutContent.addView(layoutButton);



        btnSendRepeat = new ImageView(mContext);
        ViewUtils.setLayoutParams(btnSendRepeat, LinearLayout.LayoutParams.MATCH_PARENT,
                DpUtils.toPx(mContext, 38), 0,DpUtils.toPx(mContext, 10), 0,0);
        // Hidden in the entry state; only showForgetPwdRepeatView makes it visible.
        btnSendRepeat.setVisibility(View.GONE);
        btnSendRepeat.setOnClickListener(onClick);
        layoutButton.addView(btnSendRepeat);

    }


    /**
     * Tells the buttons apart by reference to the fields set in initView, so those fields must
     * hold the same instances that were added to the layout.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // With no listener set, every click is ignored, including back.
            if (mViewListener != null) {
                if (view == btnBack) {
                    // From type 7, back leaves the flow through the listener. From any other type,
                    // such as 8, it only calls setType(7) and the listener is not told.
                    if(getType()==7){
                        mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.back(), false, null);
                    }else{
                        setType(7);
                    }

                }
                else if (view == btnSubmit) {
                    // Types 7 and 8 send the same sendMail request, differing only in the
                    // loginType value; any other mType makes the submit button do nothing.
                    if (mType == 7) {
                        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                        params.add("userName", inputBarUser.editText.getText().toString().trim());
                        params.addObj("loginType", mType);
                        mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.sendMail(), false, params);
                    } else if (mType == 8) {
                        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                        params.add("userName", inputBarUser.editText.getText().toString().trim());
                        params.addObj("loginType", mType);
                        mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.sendMail(), false, params);
                    }

                } else if (view == btnSendRepeat) {
                    // Reads the input even though the repeat state hides the panel; its text is
                    // kept, so the address from the first send is reused.
                    SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                    params.add("userName", inputBarUser.editText.getText().toString().trim());
                    params.addObj("loginType", mType);
                    mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.resendMail(), false, params);
                }

            }
        }
    };

    /**
     * Resets the submit button's layout and image each time, because the repeat state gives them
     * different values.
     */
    @Override
    protected void showForgetPwdView() {

        ViewUtils.setLayoutParams(btnSubmit, LinearLayout.LayoutParams.MATCH_PARENT,
                DpUtils.toPx(mContext, 38), 0, DpUtils.toPx(mContext, 24), 0, 0);
        mBottomline.setVisibility(View.VISIBLE);

        tvNotice.setTextColor(UiConfig.COLOR_HINT);
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(LocalizedText.localize("將會向您註冊填寫的email信箱中發送信件"));
        tvNotice.setFocusable(false);


        inputBarUser.editText.setHint(LocalizedText.localize("メールアドレス入力"));
        // Prefills from the static sCurrentUserName, replacing anything typed before this state
        // was shown.
        inputBarUser.editText.setText(BaseLoginAdapterImpl.sCurrentUserName);
        // Turns editing back on for the entry state.
        inputBarUser.setEditable(true);
        inputBarUser.rootLayout.setVisibility(View.VISIBLE);

        btnSendRepeat.setVisibility(View.GONE);
        btnSubmit.setBackgroundDrawable(DrawableLoader.loadDrawable("base_send_mail_btn_landscape.png"));

    }

    @Override
    protected void showForgetPwdRepeatView() {

        // The input is hidden in this state, so its divider is hidden too.
        mBottomline.setVisibility(View.GONE);
        ViewUtils.setLayoutParams(btnSubmit, LinearLayout.LayoutParams.MATCH_PARENT,
                DpUtils.toPx(mContext, 38), 0, DpUtils.toPx(mContext, 12), 0, 0);

        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setTextColor(Color.WHITE);
        tvNotice.setText("メールアドレスに送信された内容でパスワードをリセットしてください。");
        tvNotice.setFocusable(false);

        // Hides the input without clearing it, which lets the resend click still read the address.
        inputBarUser.rootLayout.setVisibility(View.GONE);

        btnSendRepeat.setVisibility(View.VISIBLE);
        btnSubmit.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_mail_btn_landscape.png"));
        btnSendRepeat.setBackgroundDrawable(DrawableLoader.loadDrawable("base_resend_mail_landscape.png"));
    }
}
