/*
 * Builds the logout dialog as a transparent full-screen FrameLayout holding a centered 328 x 276
 * dp card. The card stacks a close button, a 270 x 148 dp image frame and an exit-game button.
 * These are handed to the inherited btnClose, btnFrame and btnLogout fields, and no click
 * listeners are attached here. The frame's background comes from the given url and falls back to a
 * bundled default image.
 */
package com.welvaren.customui.smdl.logout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.view.base.AbstractLoginView;
import com.welvaren.base.plugin.base.utils.DpUtils;

public class SmdlLogoutView extends AbstractLoginView {

    public SmdlLogoutView(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createView(Context context, String url) {
        // Fills the whole parent and stays transparent, so only the card is visible.
        FrameLayout layout1 = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout1.setBackgroundColor(Color.TRANSPARENT);
        layout1.setLayoutParams(layoutParams);

        FrameLayout layoutContent = new FrameLayout(context);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.CENTER;
        // These fixed sizes replace the MATCH_PARENT values from the constructor, so the card is
        // 328 x 276 dp, centered by its gravity.
        contentParams.width = DpUtils.toPx(context, 328);
        contentParams.height = DpUtils.toPx(context, 276);
        layoutContent.setLayoutParams(contentParams);
        layoutContent.setBackground(DrawableLoader.loadDrawable("base_bg.png"));


        ImageView closeView = new ImageView(context);
        // LinearLayout params because the button sits in the vertical layoutButton column; RIGHT
        // gravity with a 16 dp right margin pins it near the card's right edge.
        LinearLayout.LayoutParams btnCloseParams = new LinearLayout.LayoutParams(DpUtils.toPx(context, 24), DpUtils.toPx(context, 24));
        btnCloseParams.topMargin = DpUtils.toPx(context, 28);
        btnCloseParams.rightMargin = DpUtils.toPx(context, 16);
        btnCloseParams.gravity = Gravity.RIGHT;
        closeView.setLayoutParams(btnCloseParams);
        closeView.setImageDrawable(DrawableLoader.loadDrawable("base_btn_close_landscape.png"));
        btnClose = closeView;

        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams btnFrameBgParams = new LinearLayout.LayoutParams(DpUtils.toPx(context, 270), DpUtils.toPx(context, 148));
        btnFrameBgParams.topMargin = DpUtils.toPx(context, 8);
        btnFrameBgParams.gravity = Gravity.CENTER_HORIZONTAL;
        frameLayout.setLayoutParams(btnFrameBgParams);
        btnFrame = frameLayout;

        LinearLayout layoutFrameContent = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutFrameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutFrameContent.setLayoutParams(layoutFrameParams);

        //有url时加载对应的背景
        Drawable drawable = null;
        // Only the empty string skips the url load; a null url does not equal "" and is passed to
        // the loader.
        if(!"".equals(url)){
             drawable = DrawableLoader.loadDrawable(context, url);
        }

        // Covers both an empty url and a url whose load returned null.
        if(drawable == null) {
            drawable = DrawableLoader.loadDrawable("base_authlogout_img_default.png");  //没有加载到背景，就用默认的背景
        }

        // If the default image also fails to load, the frame is left with no background.
        if (drawable != null) {
            frameLayout.setBackgroundDrawable(drawable);
        }

        frameLayout.addView(layoutFrameContent);


        ImageView logoutView = new ImageView(context);
        // Full card width and 36 dp tall, placed 8 dp below the image frame.
        LinearLayout.LayoutParams btnLogoutBgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.toPx(context, 36));
        btnLogoutBgParams.topMargin = DpUtils.toPx(context, 8);
        btnLogoutBgParams.gravity = Gravity.CENTER_HORIZONTAL;
        logoutView.setLayoutParams(btnLogoutBgParams);
        logoutView.setImageDrawable(DrawableLoader.loadDrawable("base_exit_game_btn_landscape.png"));
        btnLogout = logoutView;


        LinearLayout layoutButton = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutButtonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutButton.setOrientation(LinearLayout.VERTICAL);
        layoutButton.setLayoutParams(layoutButtonParams);



        // Add order sets the top-to-bottom stack: 28+24 dp for close, 8+148 dp for the frame and
        // 8+36 dp for logout, 252 dp in total inside the 276 dp card.
        layoutButton.addView(closeView);
        layoutButton.addView(frameLayout);
        layoutButton.addView(logoutView);
        layoutContent.addView(layoutButton);
        layout1.addView(layoutContent);
        return layout1;
    }

}
