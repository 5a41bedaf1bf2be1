package androidx.viewpager2;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int alpha = 0x7f040028;
        public static int fastScrollEnabled = 0x7f040153;
        public static int fastScrollHorizontalThumbDrawable = 0x7f040154;
        public static int fastScrollHorizontalTrackDrawable = 0x7f040155;
        public static int fastScrollVerticalThumbDrawable = 0x7f040156;
        public static int fastScrollVerticalTrackDrawable = 0x7f040157;
        public static int font = 0x7f04016d;
        public static int fontProviderAuthority = 0x7f04016f;
        public static int fontProviderCerts = 0x7f040170;
        public static int fontProviderFetchStrategy = 0x7f040171;
        public static int fontProviderFetchTimeout = 0x7f040172;
        public static int fontProviderPackage = 0x7f040173;
        public static int fontProviderQuery = 0x7f040174;
        public static int fontStyle = 0x7f040175;
        public static int fontVariationSettings = 0x7f040176;
        public static int fontWeight = 0x7f040177;
        public static int layoutManager = 0x7f0401cd;
        public static int recyclerViewStyle = 0x7f0402b1;
        public static int reverseLayout = 0x7f0402b6;
        public static int spanCount = 0x7f0402f0;
        public static int stackFromEnd = 0x7f0402f7;
        public static int ttcIndex = 0x7f04038f;
    }

    public static final class color {
        private color() {}

        public static int notification_action_color_filter = 0x7f0600cd;
        public static int notification_icon_bg_color = 0x7f0600ce;
        public static int ripple_material_light = 0x7f0600de;
        public static int secondary_text_default_material_light = 0x7f0600e0;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 0x7f070054;
        public static int compat_button_inset_vertical_material = 0x7f070055;
        public static int compat_button_padding_horizontal_material = 0x7f070056;
        public static int compat_button_padding_vertical_material = 0x7f070057;
        public static int compat_control_corner_material = 0x7f070058;
        public static int compat_notification_large_icon_max_height = 0x7f070059;
        public static int compat_notification_large_icon_max_width = 0x7f07005a;
        public static int fastscroll_default_thickness = 0x7f07008d;
        public static int fastscroll_margin = 0x7f07008e;
        public static int fastscroll_minimum_range = 0x7f07008f;
        public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f070098;
        public static int item_touch_helper_swipe_escape_max_velocity = 0x7f070099;
        public static int item_touch_helper_swipe_escape_velocity = 0x7f07009a;
        public static int notification_action_icon_size = 0x7f07016f;
        public static int notification_action_text_size = 0x7f070170;
        public static int notification_big_circle_margin = 0x7f070171;
        public static int notification_content_margin_start = 0x7f070172;
        public static int notification_large_icon_height = 0x7f070173;
        public static int notification_large_icon_width = 0x7f070174;
        public static int notification_main_column_padding_top = 0x7f070175;
        public static int notification_media_narrow_margin = 0x7f070176;
        public static int notification_right_icon_size = 0x7f070177;
        public static int notification_right_side_padding_top = 0x7f070178;
        public static int notification_small_icon_background_padding = 0x7f070179;
        public static int notification_small_icon_size_as_large = 0x7f07017a;
        public static int notification_subtext_size = 0x7f07017b;
        public static int notification_top_pad = 0x7f07017c;
        public static int notification_top_pad_large_text = 0x7f07017d;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 0x7f08011b;
        public static int notification_bg = 0x7f08011c;
        public static int notification_bg_low = 0x7f08011d;
        public static int notification_bg_low_normal = 0x7f08011e;
        public static int notification_bg_low_pressed = 0x7f08011f;
        public static int notification_bg_normal = 0x7f080120;
        public static int notification_bg_normal_pressed = 0x7f080121;
        public static int notification_icon_background = 0x7f080122;
        public static int notification_template_icon_bg = 0x7f080123;
        public static int notification_template_icon_low_bg = 0x7f080124;
        public static int notification_tile_bg = 0x7f080125;
        public static int notify_panel_notification_icon_bg = 0x7f080126;
    }

    public static final class id {
        private id() {}

        public static int accessibility_action_clickable_span = 0x7f090014;
        public static int accessibility_custom_action_0 = 0x7f090015;
        public static int accessibility_custom_action_1 = 0x7f090016;
        public static int accessibility_custom_action_10 = 0x7f090017;
        public static int accessibility_custom_action_11 = 0x7f090018;
        public static int accessibility_custom_action_12 = 0x7f090019;
        public static int accessibility_custom_action_13 = 0x7f09001a;
        public static int accessibility_custom_action_14 = 0x7f09001b;
        public static int accessibility_custom_action_15 = 0x7f09001c;
        public static int accessibility_custom_action_16 = 0x7f09001d;
        public static int accessibility_custom_action_17 = 0x7f09001e;
        public static int accessibility_custom_action_18 = 0x7f09001f;
        public static int accessibility_custom_action_19 = 0x7f090020;
        public static int accessibility_custom_action_2 = 0x7f090021;
        public static int accessibility_custom_action_20 = 0x7f090022;
        public static int accessibility_custom_action_21 = 0x7f090023;
        public static int accessibility_custom_action_22 = 0x7f090024;
        public static int accessibility_custom_action_23 = 0x7f090025;
        public static int accessibility_custom_action_24 = 0x7f090026;
        public static int accessibility_custom_action_25 = 0x7f090027;
        public static int accessibility_custom_action_26 = 0x7f090028;
        public static int accessibility_custom_action_27 = 0x7f090029;
        public static int accessibility_custom_action_28 = 0x7f09002a;
        public static int accessibility_custom_action_29 = 0x7f09002b;
        public static int accessibility_custom_action_3 = 0x7f09002c;
        public static int accessibility_custom_action_30 = 0x7f09002d;
        public static int accessibility_custom_action_31 = 0x7f09002e;
        public static int accessibility_custom_action_4 = 0x7f09002f;
        public static int accessibility_custom_action_5 = 0x7f090030;
        public static int accessibility_custom_action_6 = 0x7f090031;
        public static int accessibility_custom_action_7 = 0x7f090032;
        public static int accessibility_custom_action_8 = 0x7f090033;
        public static int accessibility_custom_action_9 = 0x7f090034;
        public static int action_container = 0x7f090040;
        public static int action_divider = 0x7f090042;
        public static int action_image = 0x7f090043;
        public static int action_text = 0x7f090049;
        public static int actions = 0x7f09004a;
        public static int async = 0x7f09006c;
        public static int blocking = 0x7f090083;
        public static int chronometer = 0x7f0900d0;
        public static int dialog_button = 0x7f090102;
        public static int forever = 0x7f09015c;
        public static int icon = 0x7f09017f;
        public static int icon_group = 0x7f090180;
        public static int info = 0x7f090229;
        public static int italic = 0x7f09022d;
        public static int item_touch_helper_previous_elevation = 0x7f090230;
        public static int line1 = 0x7f09024a;
        public static int line3 = 0x7f09024b;
        public static int normal = 0x7f0902a1;
        // aapt resource value: 0x7f0902a2
        public static int notification_background = 0x7f0902a2;
        // aapt resource value: 0x7f0902a3
        public static int notification_main_column = 0x7f0902a3;
        // aapt resource value: 0x7f0902a4
        public static int notification_main_column_container = 0x7f0902a4;
        // aapt resource value: 0x7f090311
        public static int right_icon = 0x7f090311;
        // aapt resource value: 0x7f090312
        public static int right_side = 0x7f090312;
        // aapt resource value: 0x7f090387
        public static int tag_accessibility_actions = 0x7f090387;
        // aapt resource value: 0x7f090388
        public static int tag_accessibility_clickable_spans = 0x7f090388;
        // aapt resource value: 0x7f090389
        public static int tag_accessibility_heading = 0x7f090389;
        // aapt resource value: 0x7f09038a
        public static int tag_accessibility_pane_title = 0x7f09038a;
        // aapt resource value: 0x7f09038b
        public static int tag_screen_reader_focusable = 0x7f09038b;
        // aapt resource value: 0x7f09038c
        public static int tag_transition_group = 0x7f09038c;
        // aapt resource value: 0x7f09038d
        public static int tag_unhandled_key_event_manager = 0x7f09038d;
        // aapt resource value: 0x7f09038e
        public static int tag_unhandled_key_listeners = 0x7f09038e;
        // aapt resource value: 0x7f090394
        public static int text = 0x7f090394;
        // aapt resource value: 0x7f0903a1
        public static int text2 = 0x7f0903a1;
        // aapt resource value: 0x7f0903c6
        public static int time = 0x7f0903c6;
        // aapt resource value: 0x7f0903ce
        public static int title = 0x7f0903ce;
    }

    public static final class integer {
        private integer() {}

        // aapt resource value: 0x7f0a0015
        public static int status_bar_notification_info_maxnum = 0x7f0a0015;
    }

    public static final class layout {
        private layout() {}

        // aapt resource value: 0x7f0c0061
        public static int custom_dialog = 0x7f0c0061;
        // aapt resource value: 0x7f0c00a4
        public static int notification_action = 0x7f0c00a4;
        // aapt resource value: 0x7f0c00a5
        public static int notification_action_tombstone = 0x7f0c00a5;
        // aapt resource value: 0x7f0c00ad
        public static int notification_template_custom_big = 0x7f0c00ad;
        // aapt resource value: 0x7f0c00ae
        public static int notification_template_icon_group = 0x7f0c00ae;
        // aapt resource value: 0x7f0c00b2
        public static int notification_template_part_chronometer = 0x7f0c00b2;
        // aapt resource value: 0x7f0c00b3
        public static int notification_template_part_time = 0x7f0c00b3;
    }

    public static final class string {
        private string() {}

        // aapt resource value: 0x7f0f0093
        public static int status_bar_notification_info_overflow = 0x7f0f0093;
    }

    public static final class style {
        private style() {}

        // aapt resource value: 0x7f10015f
        public static int TextAppearance_Compat_Notification = 0x7f10015f;
        // aapt resource value: 0x7f100160
        public static int TextAppearance_Compat_Notification_Info = 0x7f100160;
        // aapt resource value: 0x7f100162
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f100162;
        // aapt resource value: 0x7f100165
        public static int TextAppearance_Compat_Notification_Time = 0x7f100165;
        // aapt resource value: 0x7f100167
        public static int TextAppearance_Compat_Notification_Title = 0x7f100167;
        // aapt resource value: 0x7f100253
        public static int Widget_Compat_NotificationActionContainer = 0x7f100253;
        // aapt resource value: 0x7f100254
        public static int Widget_Compat_NotificationActionText = 0x7f100254;
    }

    public static final class styleable {
        private styleable() {}

        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int ViewPager2_android_orientation = 0;

        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968616};
        public static int[] FontFamily = new int[]{2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948};
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968941, 2130968949, 2130968950, 2130968951, 2130969487};
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int[] RecyclerView = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969037, 2130969270, 2130969328, 2130969335};
        public static int[] ViewPager2 = new int[]{android.R.attr.orientation};
    }
}
