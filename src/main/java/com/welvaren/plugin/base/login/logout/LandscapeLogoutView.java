/*
 * Builds the landscape logout confirmation dialog as a view tree and hands its interactive pieces
 * out through inherited fields. createView stacks a close icon, an image frame and a logout image
 * button in a vertical column. That column sits inside a fixed-size white rounded panel, and the
 * panel is centred in a transparent full-screen FrameLayout, which is what gets returned. The
 * three pieces are stored in btnClose, btnFrame and btnLogout, which are declared in
 * AbstractLoginView, so those fields only hold these views after createView has run. The frame's
 * picture comes from the name the caller passes when that loads, and from a bundled default
 * otherwise.
 */
package com.welvaren.plugin.base.login.logout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.view.base.AbstractLoginView;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ViewUtils;

/**
 * 功能：登出确认界面 横屏
 */
public class LandscapeLogoutView extends AbstractLoginView {

    public LandscapeLogoutView(Context context) {
        super(context);
    }

    /**
     * Returns the outer transparent layer rather than the panel. An empty logoutImageStr skips the
     * caller-named image and goes straight to the bundled default.
     */
    @Override
    public ViewGroup createView(Context context, String logoutImageStr) {
        android.widget.FrameLayout layout = new android.widget.FrameLayout(context);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Colour 0 is fully transparent ARGB, so only the centred panel is drawn over whatever
        // lies behind.
        layout.setBackgroundColor(0);
        layout.setLayoutParams(params);

        android.widget.FrameLayout dialogLayout = new android.widget.FrameLayout(context);
        android.widget.FrameLayout.LayoutParams dialogParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT values passed to the constructor are overwritten just below by a fixed
        // 390 by 340 dp size, converted to pixels for the screen density, and CENTER gravity
        // places that panel in the middle of the full-screen frame.
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.width = DpUtils.toPx(context, 390f);
        dialogParams.height = DpUtils.toPx(context, 340f);
        dialogLayout.setLayoutParams(dialogParams);
        // Gives the panel a solid white fill with rounded corners through the shared helper, using
        // a corner value of 4.
        ViewUtils.setSolidRoundBackgroundCopy(dialogLayout, "#FFFFFF", 4);

        //退出按钮
        ImageView closeImageView = new ImageView(context);
        // These are LinearLayout params because the icon is added to the vertical contentLayout
        // below. RIGHT gravity there pins the 24 dp square to the right edge, 12 dp in from the
        // top and right.
        LinearLayout.LayoutParams imageview_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 24f), DpUtils.toPx(context, 24f));
        imageview_params.topMargin = DpUtils.toPx(context, 12f);
        imageview_params.bottomMargin = DpUtils.toPx(context, 5f);
        imageview_params.rightMargin = DpUtils.toPx(context, 12f);
        imageview_params.leftMargin = DpUtils.toPx(context, 5f);
        imageview_params.gravity = Gravity.RIGHT;
        closeImageView.setLayoutParams(imageview_params);
        closeImageView.setPadding(0, 0, 0, 0);

        Drawable btnCloseDrawable = DrawableLoader.loadDrawable("base_btn_close_landscape.png");
        closeImageView.setImageDrawable(btnCloseDrawable);
        btnClose = closeImageView;

        android.widget.FrameLayout imageFrame = new android.widget.FrameLayout(context);
        // At 340 dp wide inside the 390 dp panel, horizontal centring leaves 25 dp of space on
        // each side of the frame.
        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 340f), DpUtils.toPx(context, 180f));
        btn_params.topMargin = DpUtils.toPx(context, 4f);
        btn_params.gravity = Gravity.CENTER_HORIZONTAL;
        imageFrame.setLayoutParams(btn_params);
        btnFrame = imageFrame;

        LinearLayout rlLayout = new LinearLayout(context);
        rlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView taxationImageView = new ImageView(context);
        LinearLayout.LayoutParams tax_image_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 100f), DpUtils.toPx(context, 40f));
        tax_image_params.gravity = Gravity.CENTER_HORIZONTAL;
        taxationImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        taxationImageView.setLayoutParams(tax_image_params);
        // GONE means this view takes no space, so the visible picture is the frame background set
        // below.
        taxationImageView.setVisibility(View.GONE);
        Drawable taxationDrawable = null;
        // An empty name skips the caller lookup. If that lookup yields null, the bundled default
        // is tried, and if that is null too the frame is left without a background.
        if (!"".equals(logoutImageStr)) {
            taxationDrawable = DrawableLoader.loadDrawable(context, logoutImageStr);
        }
        if (taxationDrawable == null) {
            taxationDrawable = DrawableLoader.loadDrawable("base_authlogout_img_default.png");
        }

        if (taxationDrawable != null) {
            imageFrame.setBackgroundDrawable(taxationDrawable);
        }
        rlLayout.addView(taxationImageView);
        imageFrame.addView(rlLayout);

        //登出按钮
        ImageView logoutImageView = new ImageView(context);
        // MATCH_PARENT minus 16 dp on each side makes the button 390 - 32 = 358 dp wide at a fixed
        // 60 dp height.
        LinearLayout.LayoutParams textview_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 60f));
        textview_params.topMargin = DpUtils.toPx(context, 8f);
        textview_params.leftMargin = DpUtils.toPx(context, 16f);
        textview_params.rightMargin = DpUtils.toPx(context, 16f);
        textview_params.gravity = Gravity.CENTER_HORIZONTAL;
        logoutImageView.setLayoutParams(textview_params);

        Drawable btnLogoutDrawable = DrawableLoader.loadDrawable("base_exit_game_btn_landscape.png");
        logoutImageView.setImageDrawable(btnLogoutDrawable);
        btnLogout = logoutImageView;

        //上面是显示信息，纵向布局
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setPadding(0, 0, 0, 0);

        // The order of addView calls sets the top-to-bottom order. The heights plus margins add up
        // to (12+24+5) + (4+180) + (8+60) = 293 dp, which fits inside the 340 dp panel.
        contentLayout.addView(closeImageView);
        contentLayout.addView(imageFrame);
        contentLayout.addView(logoutImageView);

        dialogLayout.addView(contentLayout);
        layout.addView(dialogLayout);
        return layout;
    }
}
