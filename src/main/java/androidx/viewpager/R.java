package androidx.viewpager;

public final class R {
    public static final class attr {
        public static final int alpha = 2131427367;
        public static final int font = 2131427481;
        public static final int fontProviderAuthority = 2131427483;
        public static final int fontProviderCerts = 2131427484;
        public static final int fontProviderFetchStrategy = 2131427485;
        public static final int fontProviderFetchTimeout = 2131427486;
        public static final int fontProviderPackage = 2131427487;
        public static final int fontProviderQuery = 2131427488;
        public static final int fontStyle = 2131427489;
        public static final int fontVariationSettings = 2131427490;
        public static final int fontWeight = 2131427491;
        public static final int ttcIndex = 2131427634;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130772069;
        public static final int notification_icon_bg_color = 2130772070;
        public static final int ripple_material_light = 2130772081;
        public static final int secondary_text_default_material_light = 2130772083;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131558499;
        public static final int compat_button_inset_vertical_material = 2131558500;
        public static final int compat_button_padding_horizontal_material = 2131558501;
        public static final int compat_button_padding_vertical_material = 2131558502;
        public static final int compat_control_corner_material = 2131558503;
        public static final int compat_notification_large_icon_max_height = 2131558504;
        public static final int compat_notification_large_icon_max_width = 2131558505;
        public static final int notification_action_icon_size = 2131558515;
        public static final int notification_action_text_size = 2131558516;
        public static final int notification_big_circle_margin = 2131558517;
        public static final int notification_content_margin_start = 2131558518;
        public static final int notification_large_icon_height = 2131558519;
        public static final int notification_large_icon_width = 2131558520;
        public static final int notification_main_column_padding_top = 2131558521;
        public static final int notification_media_narrow_margin = 2131558522;
        public static final int notification_right_icon_size = 2131558523;
        public static final int notification_right_side_padding_top = 2131558524;
        public static final int notification_small_icon_background_padding = 2131558525;
        public static final int notification_small_icon_size_as_large = 2131558526;
        public static final int notification_subtext_size = 2131558527;
        public static final int notification_top_pad = 2131558528;
        public static final int notification_top_pad_large_text = 2131558529;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837750;
        public static final int notification_bg = 2130837751;
        public static final int notification_bg_low = 2130837752;
        public static final int notification_bg_low_normal = 2130837753;
        public static final int notification_bg_low_pressed = 2130837754;
        public static final int notification_bg_normal = 2130837755;
        public static final int notification_bg_normal_pressed = 2130837756;
        public static final int notification_icon_background = 2130837757;
        public static final int notification_template_icon_bg = 2130837758;
        public static final int notification_template_icon_low_bg = 2130837759;
        public static final int notification_tile_bg = 2130837760;
        public static final int notify_panel_notification_icon_bg = 2130837761;
    }

    public static final class id {
        public static final int action_container = 2130903097;
        public static final int action_divider = 2130903099;
        public static final int action_image = 2130903100;
        public static final int action_text = 2130903106;
        public static final int actions = 2130903107;
        public static final int async = 2130903115;
        public static final int blocking = 2130903120;
        public static final int chronometer = 2130903139;
        public static final int forever = 2130903199;
        public static final int icon = 2130903204;
        public static final int icon_group = 2130903205;
        public static final int info = 2130903212;
        public static final int italic = 2130903214;
        public static final int line1 = 2130903218;
        public static final int line3 = 2130903219;
        public static final int normal = 2130903231;
        public static final int notification_background = 2130903232;
        public static final int notification_main_column = 2130903233;
        public static final int notification_main_column_container = 2130903234;
        public static final int right_icon = 2130903249;
        public static final int right_side = 2130903250;
        public static final int tag_transition_group = 2130903292;
        public static final int tag_unhandled_key_event_manager = 2130903293;
        public static final int tag_unhandled_key_listeners = 2130903294;
        public static final int text = 2130903295;
        public static final int text2 = 2130903296;
        public static final int time = 2130903299;
        public static final int title = 2130903300;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131623941;
    }

    public static final class layout {
        public static final int notification_action = 2130968620;
        public static final int notification_action_tombstone = 2130968621;
        public static final int notification_template_custom_big = 2130968628;
        public static final int notification_template_icon_group = 2130968629;
        public static final int notification_template_part_chronometer = 2130968633;
        public static final int notification_template_part_time = 2130968634;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131099915;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131165432;
        public static final int TextAppearance_Compat_Notification_Info = 2131165433;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131165435;
        public static final int TextAppearance_Compat_Notification_Time = 2131165438;
        public static final int TextAppearance_Compat_Notification_Title = 2131165440;
        public static final int Widget_Compat_NotificationActionContainer = 2131165552;
        public static final int Widget_Compat_NotificationActionText = 2131165553;
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 2;
        public static final int[] ColorStateListItem = {2131427367, 16843551, 16843173};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 1;
        public static final int FontFamilyFont_android_fontVariationSettings = 2;
        public static final int FontFamilyFont_android_fontWeight = 3;
        public static final int FontFamilyFont_android_ttcIndex = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {16844082, 16844095, 16844144, 16844083, 16844143, 2131427481, 2131427489, 2131427490, 2131427491, 2131427634};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2131427483, 2131427484, 2131427485, 2131427486, 2131427487, 2131427488};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 0;
        public static final int GradientColor_android_centerX = 1;
        public static final int GradientColor_android_centerY = 2;
        public static final int GradientColor_android_endColor = 3;
        public static final int GradientColor_android_endX = 4;
        public static final int GradientColor_android_endY = 5;
        public static final int GradientColor_android_gradientRadius = 6;
        public static final int GradientColor_android_startColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 10;
        public static final int GradientColor_android_type = 11;
        public static final int[] GradientColor = {16843275, 16843170, 16843171, 16843166, 16844050, 16844051, 16843172, 16843165, 16844048, 16844049, 16843265, 16843169};
    }
}
