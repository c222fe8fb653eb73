/*
 * Builds the terms-and-privacy consent screen as a fixed-size vertical panel: the agreement text,
 * two image links to the documents, and a bottom row with disagree and agree buttons. initView
 * fills the inherited fields mRootLayout, mProtocolOne, mProtocolTwo, mBtnAgree and mBtnDisAgree,
 * and attaches the inherited mOnClick listener to the two links and both buttons. The two URL
 * getters prefer addresses set in WelvarenLocalConfig and fall back to Base64-encoded constants,
 * which are decoded on each call.
 */
package com.welvaren.customui.smdl.protocol;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.view.protocol.ui.ProtocolView;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ui.component.StyledButton;
import com.welvaren.utils.Ut;

public class SmdlProtocolView extends ProtocolView {

    /** 协议文字标题 **/
    public static final String PROTOCOL_TITLE_TEXT = "本ゲームをご利用いただくには、\n「利用規約」及び\n「プライバシーポリシー」に\n同意していただく必要があります。\n「利用規約」及び\n「プライバシーポリシー」を\nご確認のうえ、\n「同意する」ボタンを押して、\nゲームをお楽しみください。";
    /** 用户协议地址 **/
    private static final String URL_USER_PROTOCOL = "aHR0cHM6Ly9wcml2YWN5LjQzOTlqcC5jb20vdGVybXMv";
    /** 隐私协议地址 **/
    private static final String URL_PRIVACY_PROTOCOL = "aHR0cHM6Ly9wcml2YWN5LjQzOTlqcC5jb20vcHJpdmFjeS8=";

    protected LinearLayout mLinearLayoutBottom;
    private LinearLayout mLayoutContentRoot;
    protected TextView mProtocolContent;

    public SmdlProtocolView(Context context) {
        super(context);
    }

    @Override
    protected String getProtocolOneUrl() {
        // A non-empty configured agreement URL wins; only when it is empty is the encoded constant
        // decoded and returned.
        return !Ut.isStringEmpty(WelvarenLocalConfig.sUserAgreementUrl) ? WelvarenLocalConfig.sUserAgreementUrl : Ut.decodeBase64ToString(URL_USER_PROTOCOL);
    }

    @Override
    protected String getProtocolTwoUrl() {
        return !Ut.isStringEmpty(WelvarenLocalConfig.sUserPrivacyUrl) ? WelvarenLocalConfig.sUserPrivacyUrl : Ut.decodeBase64ToString(URL_PRIVACY_PROTOCOL);
    }

    @Override
    protected void initView(Context context) {
        // 根Layout
        initRootLayout(context);

        // The background must be set after initRootLayout, because that method creates a new
        // mRootLayout and replaces any earlier one.
        mRootLayout.setBackground(DrawableLoader.loadDrawable("base_bg.png"));

        // Content Layout
        mLayoutContentRoot = new LinearLayout(context);
        mLayoutContentRoot.setOrientation(LinearLayout.VERTICAL);
        mLayoutContentRoot.setGravity(Gravity.CENTER);
        // The content box is 280 by 228 dp, while its children stack to 172 + 20 + 20 = 212 dp;
        // centre gravity splits the spare 16 dp above and below.
        ViewUtils.setLayoutSize(mLayoutContentRoot, DpUtils.toPx(context, 280f), DpUtils.toPx(context, 228f));
        mProtocolContent = new TextView(context);
        ViewUtils.setFontFromAsset(context, mProtocolContent, "SawarabiGothic-Regular.ttf");
        ViewUtils.setBold(mProtocolContent);
        mProtocolContent.setGravity(Gravity.CENTER);
        mProtocolContent.setText(PROTOCOL_TITLE_TEXT);
        mProtocolContent.setTextColor(Color.WHITE);
        // Size is given in PX because toPx has already converted it; a DP or SP unit here would
        // scale it twice.
        mProtocolContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12f));
        // The text area is fixed at 180 by 172 dp, so the nine-line agreement text must fit in
        // that box at 12 dp.
        ViewUtils.setLayoutSize(mProtocolContent, DpUtils.toPx(context, 180f), DpUtils.toPx(context, 172f));

        // Protocol One
        mProtocolOne = new ImageView(context);
        // Both links and both buttons share the one inherited listener.
        mProtocolOne.setOnClickListener(mOnClick);
        ((ImageView) mProtocolOne).setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_terms_landscape.png"));
        ViewUtils.setLayoutSize(mProtocolOne, DpUtils.toPx(context, 162f), DpUtils.toPx(context, 20f));

        // Protocol Two
        mProtocolTwo = new ImageView(context);
        mProtocolTwo.setOnClickListener(mOnClick);
        ((ImageView) mProtocolTwo).setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_landscape.png"));
        ViewUtils.setLayoutSize(mProtocolTwo, DpUtils.toPx(context, 162f), DpUtils.toPx(context, 20f));

        // The order of addView sets the vertical order: the text, then the terms image, then the
        // privacy image.
        mLayoutContentRoot.addView(mProtocolContent);
        mLayoutContentRoot.addView(mProtocolOne);
        mLayoutContentRoot.addView(mProtocolTwo);
        mRootLayout.addView(mLayoutContentRoot);

        // Bottom Layout
        mLinearLayoutBottom = new LinearLayout(context);
        mLinearLayoutBottom.setGravity(Gravity.CENTER);
        // The bottom row spans the full panel width and is 44 dp tall; centre gravity leaves 4 dp
        // above and below the 36 dp buttons.
        ViewUtils.setLayoutSize(mLinearLayoutBottom, ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 44f));
        mLinearLayoutBottom.setPadding(DpUtils.toPx(context, 24f), 0, DpUtils
                .toPx(context, 24f), 0);

        // Btn Agree
        mBtnAgree = new StyledButton(context);
        mBtnAgree.setOnClickListener(mOnClick);
        // Both buttons get the same width, height and weight arguments, so they are sized alike.
        ViewUtils.setWeightLayout(mBtnAgree, 0, DpUtils.toPx(context, 36f), 1);
        // The agree button sits on the right, so its 2 dp of left padding is on the side facing
        // the disagree button.
        mBtnAgree.setPadding(DpUtils.toPx(context, 2f), 0, 0, 0);
        mBtnAgree.setBackground(DrawableLoader.loadDrawable("base_prtocol_agree_landscape.png"));

        // Btn DisAgree
        mBtnDisAgree = new StyledButton(context);
        mBtnDisAgree.setOnClickListener(mOnClick);
        ViewUtils.setWeightLayout(mBtnDisAgree, 0, DpUtils.toPx(context, 36f), 1);
        // The disagree button sits on the left, so its 2 dp of right padding is also on the inner
        // side.
        mBtnDisAgree.setPadding(0, 0, DpUtils.toPx(context, 2f), 0);
        mBtnDisAgree.setBackground(DrawableLoader.loadDrawable("base_protocol_disAgree_landscape.png"));

        // Disagree is added first and agree second, so disagree is on the left and agree on the
        // right.
        mLinearLayoutBottom.addView(mBtnDisAgree);
        mLinearLayoutBottom.addView(mBtnAgree);
        mRootLayout.addView(mLinearLayoutBottom);
    }

    private void initRootLayout(Context context) {
        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        // The root is 300 by 328 dp; 36 dp top padding + 228 dp content + 44 dp bottom row = 308
        // dp, which leaves 20 dp unused at the bottom.
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(300f), dpToPx(328f)));
        mRootLayout.setPadding(0, DpUtils.toPx(context, 36f), 0, 0);
    }
}
