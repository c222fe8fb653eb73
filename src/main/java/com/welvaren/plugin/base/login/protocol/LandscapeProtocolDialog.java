/*
 * Builds the landscape game-agreement dialog on top of ProtocolView and supplies the two agreement
 * addresses it uses. initView first creates the root through initRootLayout. It then adds a
 * content column, holding a scrollable notice text and two image links, followed by a row with the
 * disagree and agree buttons. All four clickable views share the inherited mOnClick listener. The
 * two URL getters return the values from WelvarenLocalConfig when those have content, and built-in
 * addresses otherwise.
 */
package com.welvaren.plugin.base.login.protocol;

import android.content.Context;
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
 * 功能：游戏协议弹窗 横屏
 */
public class LandscapeProtocolDialog extends ProtocolView {
    /**
     * Holds the fixed notice text, kept in a field so it stays reachable after initView.
     */
    protected TextView protocolText;

    protected LinearLayout buttonLayout;

    private LinearLayout contentLayout;

    public LandscapeProtocolDialog(Context ctx) {
        super(ctx);
    }

    /**
     * Returns the configured user-agreement address when Ut.isStringEmpty reports that it has
     * content. Otherwise it returns a fixed address decoded from an embedded Base64 constant.
     */
    @Override
    protected String getProtocolOneUrl() {
        //验证不能为空
        if (!Ut.isStringEmpty(WelvarenLocalConfig.sUserAgreementUrl)){
            return WelvarenLocalConfig.sUserAgreementUrl;
        }
        return Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5LnNwb3RsaWdodG5sanAuY29tL3Rlcm1zLw==");
    }

    /**
     * Works the same way for the privacy address: it uses the configured value if it is non-empty,
     * and otherwise the decoded built-in constant.
     */
    @Override
    protected String getProtocolTwoUrl() {
        //验证不能为空
        if (!Ut.isStringEmpty(WelvarenLocalConfig.sUserPrivacyUrl)){
            return WelvarenLocalConfig.sUserPrivacyUrl;
        }
        return Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5LnNwb3RsaWdodG5sanAuY29tL3ByaXZhY3kv");
    }

    @Override
    protected void initView(Context ctx) {
        // initRootLayout has to run first, because every later step styles or adds to mRootLayout.
        initRootLayout(ctx);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setGravity(Gravity.CENTER);
        ViewUtils.setSolidRoundBackgroundCopy(mRootLayout, "#FFFFFF", 4);

        contentLayout = new LinearLayout(ctx);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        // The content column is 280 by 228 dp, with 12 dp passed in the helper's fourth slot.
        ViewUtils.setLayoutParams(contentLayout, DpUtils.toPx(ctx,280f), DpUtils.toPx(ctx,228f), 0, DpUtils.toPx(ctx,12f), 0, 0);
        //协议1和2文字
        protocolText = new TextView(ctx);
        ViewUtils.setFontFromAsset(ctx, protocolText, "SawarabiGothic-Regular.ttf");
        protocolText.setText("本ゲームをご利用いただくには、\n「利用規約」及び\n「プライバシーポリシー」に\n同意していただく必要があります。\n「利用規約」及び\n「プライバシーポリシー」を\nご確認のうえ、\n「同意する」ボタンを押して、\nゲームをお楽しみください。");
        protocolText.setGravity(Gravity.CENTER);
        // The size is in raw pixels from toPx. It therefore follows screen density like the rest
        // of the layout, not the system font-size setting.
        protocolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(ctx,12f));
        protocolText.setSingleLine(false);
        // Scrolling, together with the fixed 230 by 174 dp size set below, lets the nine-line
        // notice scroll inside its box instead of enlarging the dialog.
        protocolText.setScrollContainer(true);
        protocolText.setMovementMethod(ScrollingMovementMethod.getInstance());
        ViewUtils.setBold(protocolText);
        // Adds 4 px of extra space between lines and keeps the line-height multiplier at 1.
        protocolText.setLineSpacing(4f, 1);//设置间距
        ViewUtils.setLayoutSize(protocolText, DpUtils.toPx(ctx,230f), DpUtils.toPx(ctx,174f));
        //协议1和2链接
        mProtocolOne = new ImageView(ctx);
        // Both links and both buttons report to the same inherited listener.
        mProtocolOne.setOnClickListener(mOnClick);
        ((ImageView) mProtocolOne).setImageDrawable(DrawableLoader.loadDrawable("base_protocol_terms_landscape.png"));
        ViewUtils.setLayoutSize(mProtocolOne, DpUtils.toPx(ctx,88f), DpUtils.toPx(ctx,24f));

        mProtocolTwo = new ImageView(ctx);
        mProtocolTwo.setOnClickListener(mOnClick);
        ((ImageView) mProtocolTwo).setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_landscape.png"));
        ViewUtils.setLayoutSize(mProtocolTwo, DpUtils.toPx(ctx,168f), DpUtils.toPx(ctx,24f));

        contentLayout.addView(protocolText);
        contentLayout.addView(mProtocolOne);
        contentLayout.addView(mProtocolTwo);
        mRootLayout.addView(contentLayout);
        //button
        buttonLayout = new LinearLayout(ctx);
        buttonLayout.setGravity(Gravity.CENTER);
        // A width of -1 is MATCH_PARENT, so the button row spans the root at a fixed 50 dp height.
        ViewUtils.setLayoutSize(buttonLayout, -1, DpUtils.toPx(ctx,50f));

        mBtnAgree = new StyledButton(ctx);
        mBtnAgree.setOnClickListener(mOnClick);
        mBtnAgree.setBackground(DrawableLoader.loadDrawable("base_protocol_agree_landscape.png"));
        // The two buttons are each 120 by 32 dp, placed side by side in the centred row. Disagree
        // is added first, so it sits on the left, and each button gets 8 dp in a different margin
        // slot of the helper.
        ViewUtils.setLayoutParams(mBtnAgree, DpUtils.toPx(ctx,120f), DpUtils.toPx(ctx,32f), DpUtils.toPx(ctx,8f), 0, 0, 0);
        mBtnDisAgree = new StyledButton(ctx);
        mBtnDisAgree.setOnClickListener(mOnClick);
        mBtnDisAgree.setBackground(DrawableLoader.loadDrawable("base_protocol_disAgree_landscape.png"));
        ViewUtils.setLayoutParams(mBtnDisAgree, DpUtils.toPx(ctx,120f), DpUtils.toPx(ctx,32f), 0, 0, DpUtils.toPx(ctx,8f), 0);
        buttonLayout.addView(mBtnDisAgree);
        buttonLayout.addView(mBtnAgree);
        mRootLayout.addView(buttonLayout);

    }

    /**
     * Creates the 360 by 320 dp root with 16, 24, 16 and 20 dp of padding. These sizes use the
     * inherited dpToPx, while the children use DpUtils.toPx.
     */
    private void initRootLayout(Context ctx) {
        mRootLayout = new LinearLayout(ctx);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(360), dpToPx(320)));
        mRootLayout.setPadding(dpToPx(16), dpToPx(24), dpToPx(16), dpToPx(20));
    }
}
