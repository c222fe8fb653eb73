/*
 * Shared constants for the login, bind, logout, forgot-password and protocol dialogs. They cover
 * dialog width/height pairs, a font file name, opaque ARGB color ints, and image file names for
 * buttons, titles and backgrounds. All members are compile-time constants, so the compiler inlines
 * them where they are used.
 */
package com.welvaren.customui.smdl;

public class UiConfig {
    /**
     * Each dialog has a _WIDTH/_HEIGHT pair of plain ints, and nothing here converts units, so
     * scaling is left to the caller. Most pairs are 320x270; the temp-login, logout,
     * forgot-password and protocol views use other sizes.
     */
    public static final int VIEW_LOGIN_WIDTH = 320;
    public static final int VIEW_LOGIN_HEIGHT = 270;
    public static final int VIEW_BIND_BG_WIDTH = 320;
    public static final int VIEW_BIND_BG_HEIGHT = 270;
    public static final int VIEW_TEMP_LOGIN_WIDTH = 324;
    public static final int VIEW_TEMP_LOGIN_HEIGHT = 270;
    public static final int VIEW_NOT_TEMP_LOGIN_BG_WIDTH = 324;
    public static final int VIEW_NOT_TEMP_LOGIN_BG_HEIGHT = 270;
    public static final int VIEW_LOGIN_BG_WIDTH = 320;
    public static final int VIEW_LOGIN_BG_HEIGHT = 270;
    public static final int VIEW_LOGOUT_BG_WIDTH = 328;
    public static final int VIEW_LOGOUT_BG_HEIGHT = 276;
    public static final int VIEW_FORGET_PSW_BG_WIDTH = 320;
    public static final int VIEW_FORGET_PSW_BG_HEIGHT = 244;
    public static final int VIEW_TEMP_LOGIN_BG_WIDTH = 340;
    public static final int VIEW_TEMP_LOGIN_BG_HEIGHT = 270;
    /**
     * The protocol view is the only pair that is taller than it is wide, at 300 by 320.
     */
    public static final int VIEW_PROTOCOL_WIDTH = 300;
    public static final int VIEW_PROTOCOL_HEIGHT = 320;

    /**
     * Only the file name is stored; ViewUtils.setFontFromAsset adds the "fonts/" folder in front
     * of it.
     */
    public static final String FONT_JAPANESE = "SawarabiGothic-Regular.ttf";

    /** 颜色 */
    public static final int COLOR_GRAY = 0xFFB7B7B7;
    /**
     * Each color carries alpha FF, so it is fully opaque and can go straight into the int-color
     * builders in ViewUtils.
     */
    public static final int COLOR_YELLOW = 0xFFFFE890;
    public static final int COLOR_HINT = 0xFFC5C4D3;
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    /**
     * The strings below are bare image file names with no folder prefix. They are matched
     * character for character, so any rename must change the asset and the constant together.
     */
    public static final String EXIT_GAME_BTN_LANDSCAPE = "base_exit_game_btn_landscape.png";

    /**
     * One landscape sign-in button image per login option.
     */
    public static final String LOGIN_BTN_APPLE_LANDSCAPE = "base_apple_login_btn_landscape.png";
    public static final String LOGIN_BTN_FB_LANDSCAPE = "base_fb_login_btn_landscape.png";
    public static final String LOGIN_BTN_SSJJ_LANDSCAPE = "base_ssjj_login_btn_landscape.png";
    public static final String LOGIN_BTN_GOOGLE_LANDSCAPE = "base_google_login_btn_landscape.png";
    public static final String LOGIN_BTN_TWITTER_LANDSCAPE = "base_twitter_login_btn_landscape.png";

    public static final String LOGIN_BTN_BACK_LANDSCAPE = "base_btn_back_landscape.png";
    public static final String LOGIN_BTN_CLOSE_LANDSCAPE = "base_btn_close_landscape.png";
    public static final String LOGIN_EDITTEXT_BOTTOM_LANDSCAPE = "base_edittext_bottom_landscape.png";

    /**
     * The selected/unselected checkbox images form a pair that can fill the two states of a
     * checkable or selectable drawable.
     */
    public static final String LOGIN_CHECKBOX_SELECTED_LANDSCAPE = "base_login_checkbox_selected_landscape.png";
    public static final String LOGIN_CHECKBOX_UNSELECTED_LANDSCAPE = "base_login_checkbox_unselected_landscape.png";
    public static final String LOGIN_CONFIRM_LANDSCAPE = "base_confirm_login_landscape.png";
    public static final String REGISTER_BTN_BIND_CONFIRM_LANDSCAPE = "base_register_bind_btn_landscape.png";
    public static final String REGISTER_BTN_CONFIRM_LANDSCAPE = "base_register_confirm_landscape.png";

    /**
     * LOGIN_DIALOG_BG, LOGIN_AVATAR and USER_PROTOCOL_CONTENT_BG have no _landscape suffix, unlike
     * their neighbors.
     */
    public static final String LOGIN_DIALOG_BG = "base_bg.png";
    public static final String LOGIN_TV_LOGIN_TITLE_LANDSCAPE = "base_login_tv_login_title_landscape.png";
    public static final String LOGIN_TV_BIND_TITLE_LANDSCAPE = "base_login_tv_bind_title_landscape.png";
    public static final String LOGIN_MAIL_BTN_LANDSCAPE = "base_login_mail_btn_landscape.png";
    public static final String LOGIN_RESEND_MAIL_BTN_LANDSCAPE = "base_resend_mail_landscape.png";
    public static final String LOGIN_TV_FORGET_PSW_TITLE_LANDSCAPE = "base_login_tv_forget_psw_title_landscape.png";
    public static final String LOGIN_SEND_MAIL_BTN_LANDSCAPE = "base_send_mail_btn_landscape.png";
    public static final String LOGIN_GUEST_LOGIN_BTN_LANDSCAPE = "base_guest_login_btn_landscape.png";
    public static final String LOGIN_TV_REGISTER_TITLE_LANDSCAPE = "base_login_tv_register_title_landscape.png";
    public static final String LOGIN_UI_VIP_LOGIN_CONFIRM_LANDSCAPE = "base_login_in_confirm_landscape.png";
    public static final String LOGIN_AVATAR = "base_login_avatar.png";
    public static final String LOGIN_USER_SWITCH_LANDSCAPE = "base_login_switch_account_landscape.png";
    public static final String LOGIN_TV_SWITCH_TITLE_LANDSCAPE = "base_login_tv_switch_title_landscape.png";

    /**
     * Protocol dialog images; the file names are kept exactly as stored, including their mixed
     * case.
     */
    public static final String USER_PROTOCOL_BTN_AGREE_LANDSCAPE = "base_prtocol_agree_landscape.png";
    public static final String USER_PROTOCOL_BTN_DISAGREE_LANDSCAPE = "base_protocol_disAgree_landscape.png";
    public static final String USER_PROTOCOL_BTN_TERMS_LANDSCAPE = "base_prtocol_terms_landscape.png";
    public static final String USER_PROTOCOL_DESCRIBE_LANDSCAPE = "base_protocol_describe_landscape.png";
    public static final String USER_PROTOCOL_TITLE_LANDSCAPE = "base_protocol_title_landscape.png";
    public static final String USER_PROTOCOL_TITLE2_LANDSCAPE = "base_protocol_title2_landscape.png";
    public static final String USER_PROTOCOL_CLOSE_BUTTON_LANDSCAPE = "base_user_protocol_close_landscape.png";
    public static final String USER_PROTOCOL_CONTENT_BG = "base_user_protocol_content_bg.png";
}
