/*
 * Builds the portrait logout confirmation dialog. It uses the same structure as the landscape
 * variant, with sizes for a narrower screen and an image background instead of a painted one.
 * createView places a close icon, an image frame and a logout image button in a vertical column.
 * The column sits inside a 320 by 300 dp panel centred in a transparent full-screen FrameLayout,
 * which is returned to the caller. The close icon, frame and button are assigned to the inherited
 * btnClose, btnFrame and btnLogout, so code reading those fields sees them only after createView
 * has run.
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

/**
 * 功能：登出确认界面 竖屏
 */
public class PortraitLogoutView extends AbstractLoginView {


    public PortraitLogoutView(Context context) {
        super(context);
    }

    /**
     * Returns the outer full-screen layer. logoutImageStr names the frame picture, and an empty
     * value goes straight to the bundled default image.
     */
    @Override
    public ViewGroup createView(Context context, String logoutImageStr) {
        android.widget.FrameLayout layout = new android.widget.FrameLayout(context);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Colour 0 is transparent, so only the centred panel is visible.
        layout.setBackgroundColor(0);
        layout.setLayoutParams(params);

        android.widget.FrameLayout dialogLayout = new android.widget.FrameLayout(context);
        android.widget.FrameLayout.LayoutParams dialogParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The constructor's MATCH_PARENT values are replaced by a fixed 320 by 300 dp size,
        // converted to pixels for the current density, and the panel is centred in the full-screen
        // frame.
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.width = DpUtils.toPx(context, 320f);
        dialogParams.height = DpUtils.toPx(context, 300f);
        dialogLayout.setLayoutParams(dialogParams);

        Drawable loginDrawable = DrawableLoader.loadDrawable("base_login_bg.png");
        // The panel's look comes entirely from this bundled image, which replaces the rounded
        // white fill used in landscape.
        dialogLayout.setBackgroundDrawable(loginDrawable);

        //退出按钮
        ImageView closeImageView = new ImageView(context);
        // The close icon is a 32 dp square with 5 dp margins. Its RIGHT gravity takes effect
        // because its parent is the vertical LinearLayout built below.
        LinearLayout.LayoutParams imageview_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 32f), DpUtils.toPx(context, 32f));
        imageview_params.topMargin = DpUtils.toPx(context, 5f);
        imageview_params.bottomMargin = DpUtils.toPx(context, 5f);
        imageview_params.rightMargin = DpUtils.toPx(context, 5f);
        imageview_params.leftMargin = DpUtils.toPx(context, 5f);
        imageview_params.gravity = Gravity.RIGHT;
        closeImageView.setLayoutParams(imageview_params);
        closeImageView.setPadding(0, 0, 0, 0);

        Drawable btnCloseDrawable = DrawableLoader.loadDrawable("base_btn_close_portrait.png");
        closeImageView.setImageDrawable(btnCloseDrawable);
        btnClose = closeImageView;

        android.widget.FrameLayout imageFrame = new android.widget.FrameLayout(context);
        // A 288 dp frame centred in the 320 dp panel leaves 16 dp of space on each side.
        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 288f), DpUtils.toPx(context, 180f));
        btn_params.topMargin = DpUtils.toPx(context, 8f);
        btn_params.gravity = Gravity.CENTER_HORIZONTAL;
        imageFrame.setLayoutParams(btn_params);
        btnFrame = imageFrame;

        LinearLayout rlLayout = new LinearLayout(context);
        rlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView taxationImageView = new ImageView(context);
        LinearLayout.LayoutParams tax_image_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 60f), DpUtils.toPx(context, 30f));
        tax_image_params.gravity = Gravity.CENTER_HORIZONTAL;
        taxationImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        taxationImageView.setLayoutParams(tax_image_params);
        // Hidden with GONE, so it takes no room and the frame background is what shows.
        taxationImageView.setVisibility(View.GONE);
        Drawable taxationDrawable = null;
        // Tries the caller-named image first unless the name is empty, then falls back to the
        // bundled default. If both yield null, the frame gets no background.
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
        // Unlike landscape, the logout button has a fixed 288 by 40 dp size instead of matching
        // the parent, so it lines up with the 288 dp frame above it.
        LinearLayout.LayoutParams textview_params = new LinearLayout.LayoutParams(DpUtils.toPx(context, 288f), DpUtils.toPx(context, 40f));
        textview_params.topMargin = DpUtils.toPx(context, 15f);
        textview_params.gravity = Gravity.CENTER_HORIZONTAL;
        logoutImageView.setLayoutParams(textview_params);

        Drawable btnLogoutDrawable = DrawableLoader.loadDrawable("base_exit_game_btn_portrait.png");
        logoutImageView.setImageDrawable(btnLogoutDrawable);
        btnLogout = logoutImageView;

        //上面是显示信息，纵向布局
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setPadding(0, 0, 0, 0);

        // Insertion order fixes the column as close icon, frame, then logout button. The heights
        // plus margins total (5+32+5) + (8+180) + (15+40) = 285 dp, within the 300 dp panel.
        contentLayout.addView(closeImageView);
        contentLayout.addView(imageFrame);
        contentLayout.addView(logoutImageView);

        dialogLayout.addView(contentLayout);
        layout.addView(dialogLayout);
        return layout;
    }

}
