/*
 * Holds the library's resource IDs as fixed integer literals, grouped by resource kind in nested
 * classes, so code can name an animation, color, drawable, integer, layout, menu, string, style,
 * styleable attribute set or view by constant. Nothing is computed here. Each field is a
 * compile-time constant that Java copies into the code using it, so a changed value only reaches
 * callers after they are recompiled. The styleable group pairs int arrays of attribute IDs with
 * index constants that point at positions in those arrays.
 */
package com.telvara.tatalib;

/**
 * 库模块的资源 ID 常量。
 */
public final class AppResourceIds {

    /**
     * Values are bare ints with no link to a resource table; a lookup with one finds whatever
     * resource the running package holds under that ID.
     */
    public static final class AnimationIds {
        public static final int fade_in = 0x7F050010;

        public static final int push_bottom_in = 0x7F050011;
    }

    /**
     * These are color resource IDs, not ARGB values: black here is an ID and has to go through a
     * color lookup before it can be used as a color. chat_time_bg also exists in DrawableIds with
     * a different value, so always qualify it with the nested class.
     */
    public static final class ColorIds {
        public static final int black = 0x7F0D000a;

        public static final int black_10p = 0x7F0D000b;

        public static final int black_20p = 0x7F0D000c;

        public static final int black_40p = 0x7F0D000d;

        public static final int blue = 0x7F0D0013;

        public static final int chat_input_bian = 0x7F0D0028;

        public static final int chat_layout_home_bg_bottombar = 0x7F0D0029;

        public static final int chat_layout_home_bg_bottombar_line = 0x7F0D002a;

        public static final int chat_my_bg = 0x7F0D002c;

        public static final int chat_time_bg = 0x7F0D002e;

        public static final int dark_grey = 0x7F0D003e;

        public static final int gray_aluminum = 0x7F0D0052;

        public static final int gray_charcoal = 0x7F0D0054;

        public static final int gray_dark = 0x7F0D0056;

        public static final int gray_iron = 0x7F0D0058;

        public static final int gray_jumbo = 0x7F0D0059;

        public static final int gray_karaka = 0x7F0D005a;

        public static final int gray_light = 0x7F0D005c;

        public static final int gray_tuatara = 0x7F0D0062;

        public static final int grey_background = 0x7F0D0063;

        public static final int grey_background_pressed = 0x7F0D0064;

        public static final int grey_title_text_color = 0x7F0D0065;

        /**
         * The same name appears as R.color.intrasame_theme_color in DateSpanFormatter, which reads
         * R and not this constant.
         */
        public static final int intrasame_theme_color = 0x7F0D006c;

        public static final int intrasame_theme_color_dark = 0x7F0D006d;

        public static final int list_divider = 0x7F0D006e;

        public static final int popup_window_blank_space_background = 0x7F0D007b;

        public static final int popup_window_highlight_color = 0x7F0D007c;

        public static final int popup_window_normal_color = 0x7F0D007d;

        public static final int red = 0x7F0D0086;

        public static final int share_panel_text_color = 0x7F0D0091;

        public static final int steel_grey = 0x7F0D0094;

        public static final int telvara_dark_blue = 0x7F0D0099;

        public static final int telvara_green = 0x7F0D009a;

        public static final int telvara_green_pressed = 0x7F0D009b;

        public static final int telvara_grey_background = 0x7F0D009c;

        public static final int telvara_pink = 0x7F0D009d;

        public static final int telvara_popup_highlight_background = 0x7F0D009e;

        public static final int telvara_text_title_color = 0x7F0D009f;

        public static final int text_disable = 0x7F0D00a0;

        public static final int text_enable = 0x7F0D00a1;

        public static final int transparent = 0x7F0D00a4;

        public static final int white = 0x7F0D00a8;
    }

    /**
     * Several names repeat in other groups with different values (chat_time_bg in ColorIds, search
     * and share_renren in StringIds), so a static import of more than one group makes them clash.
     */
    public static final class DrawableIds {
        public static final int btn_send_normal = 0x7F020050;

        public static final int btn_send_pressed = 0x7F020051;

        public static final int chat_btn_send_selector = 0x7F020067;

        public static final int chat_theme_bubble_201507001_l = 0x7F020085;

        public static final int chat_theme_bubble_201507001_r = 0x7F020086;

        public static final int chat_theme_bubble_201507002_l = 0x7F020087;

        public static final int chat_theme_bubble_201507002_r = 0x7F020088;

        public static final int chat_theme_bubble_201507003_l = 0x7F020089;

        public static final int chat_theme_bubble_201507003_r = 0x7F02008a;

        public static final int chat_theme_bubble_201507004_l = 0x7F02008b;

        public static final int chat_theme_bubble_201507004_r = 0x7F02008c;

        public static final int chat_time_bg = 0x7F02008d;

        public static final int d1 = 0x7F0200a3;

        public static final int d2 = 0x7F0200a4;

        public static final int del = 0x7F0200a5;

        public static final int emoji_anim_selector = 0x7F0200a9;

        public static final int emoji_off = 0x7F0200ab;

        public static final int emoji_on = 0x7F0200ac;

        public static final int emoji_tata_selector = 0x7F0200ad;

        public static final int emoji_weibo_selector = 0x7F0200ae;

        public static final int emoji_yan_selector = 0x7F0200af;

        public static final int emotionstore_progresscancelbtn = 0x7F0200b0;

        public static final int gridview_bg = 0x7F0200b5;

        public static final int group = 0x7F0200b6;

        public static final int ic_launcher = 0x7F0200bd;

        public static final int index_toast_bg = 0x7F0200be;

        public static final int invite_create = 0x7F0200bf;

        public static final int iv_face = 0x7F0200c0;

        public static final int iv_face_pressed = 0x7F0200c1;

        public static final int iv_face_rect = 0x7F0200c2;

        public static final int iv_face_rect_pressed = 0x7F0200c3;

        public static final int more = 0x7F020215;

        public static final int rect_white_selector = 0x7F020225;

        public static final int round_rect_black = 0x7F020228;

        public static final int round_rect_grey_bottom_selector = 0x7F02022c;

        public static final int round_rect_grey_left_bottom_selector = 0x7F02022d;

        public static final int round_rect_grey_right_bottom_selector = 0x7F02022e;

        public static final int round_rect_white = 0x7F02022f;

        public static final int round_rect_white_bottom_selector = 0x7F020230;

        public static final int round_rect_white_grey_selector = 0x7F020231;

        public static final int round_rect_white_selector = 0x7F020232;

        public static final int search = 0x7F020251;

        public static final int search_bar_edit_normal = 0x7F020252;

        public static final int search_bar_edit_pressed = 0x7F020253;

        public static final int search_bar_edit_selector = 0x7F020254;

        public static final int search_bar_icon_normal = 0x7F020255;

        public static final int shape_line = 0x7F020257;

        public static final int share_qq = 0x7F02025a;

        public static final int share_qzone = 0x7F02025b;

        public static final int share_renren = 0x7F02025c;

        public static final int share_sina = 0x7F02025d;

        public static final int sidebar_background = 0x7F02025e;

        public static final int single_recent_icon = 0x7F02025f;

        public static final int tab_emoji_anim = 0x7F020265;

        public static final int tab_emoji_anim_checked = 0x7F020266;

        public static final int tab_emoji_tata = 0x7F020267;

        public static final int tab_emoji_tata_checked = 0x7F020268;

        public static final int tab_emoji_weibo = 0x7F020269;

        public static final int tab_emoji_weibo_checked = 0x7F02026a;

        public static final int tab_emoji_yan = 0x7F02026b;

        public static final int tab_emoji_yan_checked = 0x7F02026c;

        public static final int unread_circle = 0x7F020271;

        public static final int wx_chat = 0x7F020276;

        public static final int wx_circle = 0x7F020277;

        /**
         * The four yuanfen photo entries are re-exported by PhotoResourceIds, so renaming or
         * removing them breaks that class.
         */
        public static final int yuanfen_photo_big = 0x7F020278;

        public static final int yuanfen_photo_middle = 0x7F020279;

        public static final int yuanfen_photo_small = 0x7F02027a;

        public static final int yuanfeng_fangphoto = 0x7F02027b;
    }

    /**
     * default_max_imgs holds the ID of an integer resource, not the count itself; the number comes
     * from a resource lookup.
     */
    public static final class IntegerIds {
        public static final int default_max_imgs = 0x7F0B0005;
    }

    /**
     * emoji_container and emoji_container_indicator also appear in ViewIds with other values; a
     * layout ID names a layout to inflate, a view ID names a view inside one, and the two are not
     * interchangeable.
     */
    public static final class LayoutIds {
        public static final int emoji_container = 0x7F040063;

        public static final int emoji_container_indicator = 0x7F040064;

        public static final int item_anim_face = 0x7F04006d;

        public static final int item_face = 0x7F04006e;

        public static final int item_yan_face = 0x7F040071;

        public static final int new_loading_dialog = 0x7F040085;

        public static final int popup_menu = 0x7F04008e;

        public static final int popup_menu_three = 0x7F04008f;

        public static final int popup_share_default = 0x7F040090;

        public static final int popup_window = 0x7F040091;

        public static final int popup_window_blink = 0x7F040092;

        public static final int popup_window_ver_three = 0x7F040093;

        public static final int popup_window_ver_two = 0x7F040094;

        public static final int widget_side_index_list_view = 0x7F04009d;
    }

    public static final class MenuIds {
        public static final int copy_menu = 0x7F0C0000;

        public static final int other_profile_menu = 0x7F0C0001;

        public static final int pic_src = 0x7F0C0002;

        public static final int pic_src_with_view_big = 0x7F0C0003;

        public static final int save_menu = 0x7F0C0004;
    }

    /**
     * String IDs must be resolved through a Context or Resources to get text; concatenating the
     * int gives its digits.
     */
    public static final class StringIds {
        public static final int action_settings = 0x7F070032;

        public static final int add_to_black_list = 0x7F070040;

        public static final int anim_emoji_parse_err = 0x7F070043;

        public static final int anim_emoji_play_err = 0x7F070044;

        public static final int anim_emoji_preview_err = 0x7F070045;

        public static final int anim_emoji_preview_tips = 0x7F070046;

        public static final int app_exit_prompt_content = 0x7F070047;

        public static final int app_exit_prompt_prefix = 0x7F070048;

        public static final int app_exit_prompt_suffix = 0x7F070049;

        public static final int app_name = 0x7F07004a;

        public static final int cancel = 0x7F07004e;

        public static final int click_add_again = 0x7F070083;

        public static final int click_add_more = 0x7F070084;

        public static final int confirm = 0x7F070086;

        public static final int create_group_chatting = 0x7F070087;

        public static final int default_action_button_txt = 0x7F070088;

        public static final int dialog_content = 0x7F070089;

        public static final int do_not_save = 0x7F07008a;

        public static final int ellipsis_3 = 0x7F07008d;

        public static final int has_load_all = 0x7F07009a;

        public static final int hello_world = 0x7F07009c;

        public static final int invite_friends = 0x7F0700a1;

        public static final int like_telvara = 0x7F0700a5;

        public static final int loading = 0x7F0700a8;

        public static final int loading_without_ellipsis = 0x7F0700a9;

        public static final int pic_menu_choose_from_gallery = 0x7F0700b1;

        public static final int pic_menu_take_photo = 0x7F0700b2;

        public static final int pic_menu_view_big = 0x7F0700b3;

        public static final int report = 0x7F0700b6;

        public static final int save_changes = 0x7F0700ba;

        public static final int scroll_add_again = 0x7F0700c0;

        public static final int scroll_add_more = 0x7F0700c1;

        public static final int search = 0x7F0700c2;

        public static final int search_err = 0x7F0700c5;

        public static final int search_fail = 0x7F0700c6;

        public static final int share_renren = 0x7F0700c9;

        public static final int share_sina_weibo = 0x7F0700ca;

        public static final int share_wechat_friend = 0x7F0700cb;

        public static final int share_wechat_moments = 0x7F0700cc;

        public static final int skip = 0x7F0700cf;

        public static final int tips = 0x7F0700d2;

        public static final int text_count_sep = 0x7F0700d1;

        public static final int today_pv = 0x7F0700da;

        public static final int total_pv = 0x7F0700db;
    }

    /**
     * Each StyleIds value names a style or theme resource.
     */
    public static final class StyleIds {
        public static final int AppBaseTheme = 0x7F0A0005;

        public static final int AppTheme = 0x7F0A0084;

        public static final int loading_dialog = 0x7F0A0170;

        public static final int save_dialog_bottom_text = 0x7F0A0178;

        public static final int share_item_style = 0x7F0A017b;
    }

    /**
     * Each int[] lists attribute IDs, and each index constant with the same prefix is a position
     * in that array, the form a TypedArray returned from obtainStyledAttributes is read by.
     */
    public static final class StyleableIds {
        public static final int RecyclerView_android_orientation = 0x00000000;

        public static final int RecyclerView_layoutManager = 0x00000001;

        /**
         * Indexes are declared out of numeric order; the value, not the declaration order, picks
         * the slot: reverseLayout reads slot 3, the fourth entry, and spanCount reads slot 2.
         */
        public static final int RecyclerView_reverseLayout = 0x00000003;

        public static final int RecyclerView_spanCount = 0x00000002;

        public static final int RecyclerView_stackFromEnd = 0x00000004;

        /**
         * The five entries match indexes 0 to 4; reordering the array shifts what every
         * RecyclerView_ index reads, so a new attribute goes at the end with a new index.
         */
        public static final int[] RecyclerView = {
                0x010100c4, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068
        };

        /**
         * pressedBackground reads the second entry of SideIndexListView and textColor the first.
         */
        public static final int SideIndexListView_sideIndexPressedBackground = 0x00000001;

        public static final int SideIndexListView_sideIndexTextColor = 0x00000000;

        public static final int[] SideIndexListView = {
                0x7f010078, 0x7f010079
        };

        public static final int roundedimageview_border_inside_color = 0x00000001;

        public static final int roundedimageview_border_outside_color = 0x00000002;

        public static final int roundedimageview_border_thickness = 0x00000000;

        /**
         * border_thickness reads slot 0, border_inside_color slot 1 and border_outside_color slot
         * 2 of this array.
         */
        public static final int[] roundedimageview = {
                0x7f01011a, 0x7f01011b, 0x7f01011c
        };
    }

    /**
     * View IDs, declared in no numeric order; the spelling of names such as cancle_button is part
     * of the identifier and must be kept by callers.
     */
    public static final class ViewIds {
        public static final int btn_sep_line = 0x7F0E01c0;

        public static final int cancle_button = 0x7F0E01bf;

        public static final int candy_info_view_content = 0x7F0E01be;

        public static final int candy_info_view_content_panel = 0x7F0E01bc;

        public static final int candy_info_view_title = 0x7F0E01bd;

        public static final int candy_panel = 0x7F0E01bb;

        public static final int confirm_button = 0x7F0E01c1;

        public static final int content_content = 0x7F0E01c3;

        public static final int content_prefix = 0x7F0E01c2;

        public static final int content_suffix = 0x7F0E01c4;

        public static final int dialog_view = 0x7F0E019b;

        public static final int item_anim_face_img = 0x7F0E0161;

        public static final int item_anim_face_txt = 0x7F0E0162;

        public static final int item_iv_delete = 0x7F0E0168;

        public static final int item_iv_face = 0x7F0E0163;

        public static final int item_touch_helper_previous_elevation = 0x7F0E0005;

        public static final int item_yan_face = 0x7F0E0167;

        public static final int list_view = 0x7F0E0100;

        public static final int popup_divider_2 = 0x7F0E01ad;

        public static final int popup_menu_1 = 0x7F0E01ab;

        public static final int popup_menu_2 = 0x7F0E01ac;

        public static final int popup_menu_3 = 0x7F0E01ae;

        public static final int popup_menu_4 = 0x7F0E01af;

        public static final int popup_menu_panel = 0x7F0E01a9;

        public static final int popup_menu_title = 0x7F0E01aa;

        public static final int popup_share_panel = 0x7F0E01b0;

        public static final int first_btn = 0x7F0E01c9;

        public static final int second_btn = 0x7F0E01ca;

        public static final int share_item1 = 0x7F0E01b3;

        public static final int share_item2 = 0x7F0E01b4;

        public static final int share_item3 = 0x7F0E01b5;

        public static final int share_item4 = 0x7F0E01b7;

        public static final int share_item5 = 0x7F0E01b8;

        public static final int share_item6 = 0x7F0E01b9;

        public static final int share_panel_p1 = 0x7F0E01b2;

        public static final int share_panel_p2 = 0x7F0E01b6;

        public static final int side_bar = 0x7F0E01df;

        public static final int tv_dialog = 0x7F0E01de;

        public static final int tv_loading = 0x7F0E0129;

        public static final int tv_share_cancle = 0x7F0E01ba;

        public static final int tv_share_title = 0x7F0E01b1;

        public static final int third_btn = 0x7F0E01cb;

        public static final int three_btn_content = 0x7F0E01c8;

        public static final int three_btn_content_panel = 0x7F0E01c6;

        public static final int three_btn_panel = 0x7F0E01c5;

        public static final int three_btn_title = 0x7F0E01c7;

        public static final int two_btn_cancle = 0x7F0E01d0;

        public static final int two_btn_content = 0x7F0E01cf;

        public static final int two_btn_content_panel = 0x7F0E01cd;

        public static final int two_btn_ok = 0x7F0E01d1;

        public static final int two_btn_panel = 0x7F0E01cc;

        public static final int two_btn_title = 0x7F0E01ce;

        public static final int yan_text_layout = 0x7F0E0166;

        /**
         * These view IDs share names with LayoutIds entries but hold different values.
         */
        public static final int emoji_container = 0x7F0E0143;

        public static final int emoji_container_vp = 0x7F0E0144;

        public static final int emoji_container_indicator = 0x7F0E0145;

        public static final int pb_loading = 0x7F0E0128;
    }

}
