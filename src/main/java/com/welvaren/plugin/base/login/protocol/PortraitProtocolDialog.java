/*
 * Builds the portrait game-agreement dialog on top of ProtocolView, with the same structure as the
 * landscape one but sized for a narrow screen and drawn over a background image. initView calls
 * initRootLayout and then fills the root with two parts. The first is a content column holding a
 * scrollable notice and two image links. The second is a row with the disagree and agree buttons.
 * All four clickable views share the inherited mOnClick listener. The URL getters return the
 * values from WelvarenLocalConfig when those are non-empty, and built-in addresses otherwise.
 */
package com.welvaren.plugin.base.login.protocol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.view.protocol.ui.ProtocolView;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;
import com.welvaren.base.plugin.base.utils.ui.component.StyledButton;
import com.welvaren.utils.Ut;

/**
 * 功能：游戏协议弹窗 竖屏
 */
public class PortraitProtocolDialog extends ProtocolView {

    protected TextView protocolText;

    protected LinearLayout buttonLayout;

    private LinearLayout contentLayout;

    public PortraitProtocolDialog(Context ctx) {
        super(ctx);
    }

    /**
     * Uses the configured user-agreement address when Ut.isStringEmpty finds content in it.
     * Otherwise it falls back to a fixed address decoded from an embedded Base64 constant.
     */
    @Override
    protected String getProtocolOneUrl() {
        if (!Ut.isStringEmpty(WelvarenLocalConfig.sUserAgreementUrl)){
            return WelvarenLocalConfig.sUserAgreementUrl;
        }
        return Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5LnNwb3RsaWdodG5sanAuY29tL3Rlcm1zLw==");
    }

    /**
     * Works the same way for the privacy address, returning the configured value first and the
     * decoded constant when that value is empty.
     */
    @Override
    protected String getProtocolTwoUrl() {
        if (!Ut.isStringEmpty(WelvarenLocalConfig.sUserPrivacyUrl)){
            return WelvarenLocalConfig.sUserPrivacyUrl;
        }
        return Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5LnNwb3RsaWdodG5sanAuY29tL3ByaXZhY3kv");

    }

    @Override
    protected void initView(Context ctx) {
        // Must run before anything else, because the lines that follow style and fill mRootLayout.
        initRootLayout(ctx);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setGravity(Gravity.CENTER);

        Drawable loginDrawable = DrawableLoader.loadDrawable("base_login_bg.png");
        // The dialog's look comes from this bundled image rather than the rounded white fill used
        // in landscape.
        mRootLayout.setBackground(loginDrawable);

        contentLayout = new LinearLayout(ctx);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        // A width of -2 is WRAP_CONTENT, so the column is as wide as its widest child and has a
        // fixed 240 dp height.
        ViewUtils.setLayoutSize(contentLayout, -2, DpUtils.toPx(ctx,240f));
        //协议1和2文字
        protocolText = new TextView(ctx);
        ViewUtils.setFontFromAsset(ctx, protocolText, "SawarabiGothic-Regular.ttf");
        protocolText.setText("本ゲームをご利用いただくには、\n「利用規約」及び\n「プライバシーポリシー」に\n同意していただく必要があります。\n「利用規約」及び\n「プライバシーポリシー」を\nご確認のうえ、\n「同意する」ボタンを押して、\nゲームをお楽しみください。");
        protocolText.setGravity(Gravity.CENTER);
        // Raw pixels from toPx, so the text scales with density but ignores the system font-size
        // setting.
        protocolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx,12f));
        protocolText.setSingleLine(false);
        // Scrolling lets the nine-line notice move within its fixed 190 by 200 dp box instead of
        // stretching the column.
        protocolText.setScrollContainer(true);
        protocolText.setMovementMethod(ScrollingMovementMethod.getInstance());
        ViewUtils.setBold(protocolText);
        // Adds 4 px of extra spacing between lines, with the multiplier left at 1.
        protocolText.setLineSpacing(4f, 1);//设置间距
        ViewUtils.setLayoutSize(protocolText, DpUtils.toPx(ctx,190f), DpUtils.toPx(ctx,200f));
        //协议1和2链接
        mProtocolOne = new ImageView(ctx);
        mProtocolOne.setOnClickListener(mOnClick);
        ((ImageView) mProtocolOne).setImageDrawable(DrawableLoader.loadDrawable("base_protocol_terms_portrait.png"));
        ViewUtils.setLayoutSize(mProtocolOne, DpUtils.toPx(ctx,88f), DpUtils.toPx(ctx,24f));

        mProtocolTwo = new ImageView(ctx);
        mProtocolTwo.setOnClickListener(mOnClick);
        ((ImageView) mProtocolTwo).setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_portrait.png"));
        // Unlike landscape, this link is set to 160 dp wide and gets 4 dp in the helper's fourth
        // margin slot.
        ViewUtils.setLayoutParams(mProtocolTwo, DpUtils.toPx(ctx,160f), DpUtils.toPx(ctx,24f), 0, DpUtils.toPx(ctx,4f), 0, 0);

        contentLayout.addView(protocolText);
        contentLayout.addView(mProtocolOne);
        contentLayout.addView(mProtocolTwo);
        mRootLayout.addView(contentLayout);
        //button
        buttonLayout = new LinearLayout(ctx);
        buttonLayout.setGravity(Gravity.CENTER);
        // A width of -1 is MATCH_PARENT, so the row spans the root at 48 dp tall, with 12 dp
        // passed in the fourth slot.
        ViewUtils.setLayoutParams(buttonLayout, -1, DpUtils.toPx(ctx,48f), 0, DpUtils.toPx(ctx,12f), 0, 0);

        mBtnAgree = new StyledButton(ctx);
        mBtnAgree.setOnClickListener(mOnClick);
        mBtnAgree.setBackground(DrawableLoader.loadDrawable("base_protocol_agree_portrait.png"));
        // The two 120 by 32 dp buttons sit side by side with disagree on the left, because it is
        // added first. Each button gets 8 dp in a different margin slot.
        ViewUtils.setLayoutParams(mBtnAgree, DpUtils.toPx(ctx,120f), DpUtils.toPx(ctx,32f), DpUtils.toPx(ctx,8f), 0, 0, 0);
        mBtnDisAgree = new StyledButton(ctx);
        mBtnDisAgree.setOnClickListener(mOnClick);
        mBtnDisAgree.setBackground(DrawableLoader.loadDrawable("base_protocol_disAgree_portrait.png"));
        ViewUtils.setLayoutParams(mBtnDisAgree, DpUtils.toPx(ctx,120f), DpUtils.toPx(ctx,32f), 0, 0, DpUtils.toPx(ctx,8f), 0);
        buttonLayout.addView(mBtnDisAgree);
        buttonLayout.addView(mBtnAgree);
        mRootLayout.addView(buttonLayout);

    }

    /**
     * Creates the 320 by 350 dp root with 16, 24, 16 and 20 dp of padding, using the inherited
     * dpToPx.
     */
    private void initRootLayout(Context ctx) {
        mRootLayout = new LinearLayout(ctx);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(320), dpToPx(350)));
        mRootLayout.setPadding(dpToPx(16), dpToPx(24), dpToPx(16), dpToPx(20));
    }

}
