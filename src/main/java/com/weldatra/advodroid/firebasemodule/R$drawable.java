/*
 * Holds int constants that map drawable resource names to the numeric IDs Android uses to find
 * those drawables at run time, for code in this package to pass to resource-loading calls such as
 * getDrawable. No state changes: every field is static final with a constant initializer, so Java
 * inlines each value into the code that reads it. The class has no methods and no instances, only
 * a private constructor. Each value must agree with the resource table the app is packaged with; a
 * value that drifts from it makes a lookup load a different drawable or throw
 * Resources.NotFoundException.
 */
package com.weldatra.advodroid.firebasemodule;

/**
 * Final, so it cannot be subclassed, and callers read the fields through the class name as
 * R$drawable.fieldName. Because the fields are compile-time constants, a caller compiled against
 * an older value keeps that old number until the caller itself is recompiled, so editing a number
 * here does not reach code built earlier.
 */
public final class R$drawable {

    /**
     * Each ID follows the Android resource layout 0xPPTTEEEE: the top byte is the package, the
     * next byte is the type, and the low 16 bits are the entry index. All fields here share the
     * prefix 0x7f08, so only the entry index differs. This first field has index 0x0000, and the
     * abc_ run rises by one per field up to abc_vector_test at 0x004e, which is 78, making it the
     * 79th field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080000;

    public static final int abc_action_bar_item_background_material = 0x7f080001;

    public static final int abc_btn_borderless_material = 0x7f080002;

    public static final int abc_btn_check_material = 0x7f080003;

    public static final int abc_btn_check_material_anim = 0x7f080004;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080005;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080006;

    public static final int abc_btn_colored_material = 0x7f080007;

    public static final int abc_btn_default_mtrl_shape = 0x7f080008;

    public static final int abc_btn_radio_material = 0x7f080009;

    public static final int abc_btn_radio_material_anim = 0x7f08000a;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000b;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000c;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000d;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000e;

    public static final int abc_cab_background_internal_bg = 0x7f08000f;

    public static final int abc_cab_background_top_material = 0x7f080010;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080011;

    public static final int abc_control_background_material = 0x7f080012;

    public static final int abc_dialog_material_background = 0x7f080013;

    public static final int abc_edit_text_material = 0x7f080014;

    public static final int abc_ic_ab_back_material = 0x7f080015;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080016;

    public static final int abc_ic_clear_material = 0x7f080017;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080018;

    public static final int abc_ic_go_search_api_material = 0x7f080019;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001a;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001b;

    public static final int abc_ic_menu_overflow_material = 0x7f08001c;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001d;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001e;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_search_api_material = 0x7f080020;

    public static final int abc_ic_voice_search_api_material = 0x7f080021;

    public static final int abc_item_background_holo_dark = 0x7f080022;

    public static final int abc_item_background_holo_light = 0x7f080023;

    public static final int abc_list_divider_material = 0x7f080024;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080025;

    public static final int abc_list_focused_holo = 0x7f080026;

    public static final int abc_list_longpressed_holo = 0x7f080027;

    public static final int abc_list_pressed_holo_dark = 0x7f080028;

    public static final int abc_list_pressed_holo_light = 0x7f080029;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002a;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f08002b;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08002c;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08002d;

    public static final int abc_list_selector_holo_dark = 0x7f08002e;

    public static final int abc_list_selector_holo_light = 0x7f08002f;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080030;

    public static final int abc_popup_background_mtrl_mult = 0x7f080031;

    public static final int abc_ratingbar_indicator_material = 0x7f080032;

    public static final int abc_ratingbar_material = 0x7f080033;

    public static final int abc_ratingbar_small_material = 0x7f080034;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080035;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080036;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080037;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080038;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080039;

    public static final int abc_seekbar_thumb_material = 0x7f08003a;

    public static final int abc_seekbar_tick_mark_material = 0x7f08003b;

    public static final int abc_seekbar_track_material = 0x7f08003c;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08003d;

    public static final int abc_spinner_textfield_background_material = 0x7f08003e;

    public static final int abc_star_black_48dp = 0x7f08003f;

    public static final int abc_star_half_black_48dp = 0x7f080040;

    public static final int abc_switch_thumb_material = 0x7f080041;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080042;

    public static final int abc_tab_indicator_material = 0x7f080043;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080044;

    public static final int abc_text_cursor_material = 0x7f080045;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080046;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080047;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080048;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080049;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f08004a;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004b;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08004c;

    public static final int abc_textfield_search_material = 0x7f08004d;

    public static final int abc_vector_test = 0x7f08004e;

    /**
     * The entry index jumps here from 0x004e to 0x0079, a step of 0x2b, or 43. The fields are
     * listed in ascending ID order, which here is also alphabetical by name, but the values are
     * not contiguous. Code must never derive one ID from another by adding an offset or from a
     * field's position in this class.
     */
    public static final int avd_hide_password = 0x7f080079;

    public static final int avd_show_password = 0x7f08007a;

    /**
     * The four btn_checkbox_ fields run contiguously from 0x0091 to 0x0094, and the next field,
     * btn_radio_off_mtrl, starts at 0x009a. A checked/unchecked pair plus the two animations
     * between them are separate IDs, so a caller switching state must name each one explicitly.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080091;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080092;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080093;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080094;

    public static final int btn_radio_off_mtrl = 0x7f08009a;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08009b;

    public static final int btn_radio_on_mtrl = 0x7f08009c;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08009d;

    /**
     * The common_ block runs without gaps from 0x00a8 to 0x00ba, which is 0xba − 0xa8 + 1 = 19
     * entries. Its names pair dark and light, icon and text, each with focused, normal and
     * normal_background forms, plus one disabled form each for icon and text.
     */
    public static final int common_full_open_on_phone = 0x7f0800a8;

    public static final int common_google_signin_btn_icon_dark = 0x7f0800a9;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800aa;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800ab;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800ac;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0800ad;

    public static final int common_google_signin_btn_icon_light = 0x7f0800ae;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800af;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800b0;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800b1;

    public static final int common_google_signin_btn_text_dark = 0x7f0800b2;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800b3;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800b4;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800b5;

    public static final int common_google_signin_btn_text_disabled = 0x7f0800b6;

    public static final int common_google_signin_btn_text_light = 0x7f0800b7;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0800b8;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0800b9;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800ba;

    public static final int design_fab_background = 0x7f0800be;

    public static final int design_ic_visibility = 0x7f0800bf;

    public static final int design_ic_visibility_off = 0x7f0800c0;

    public static final int design_password_eye = 0x7f0800c1;

    public static final int design_snackbar_background = 0x7f0800c2;

    /**
     * These two sit at 0x0129 and 0x012a, well past design_snackbar_background at 0x00c2, again
     * showing that neighbouring fields need not have neighbouring values.
     */
    public static final int googleg_disabled_color_18 = 0x7f080129;

    public static final int googleg_standard_color_18 = 0x7f08012a;

    /**
     * ic_clock_black_24dp at 0x0157 and ic_keyboard_black_24dp at 0x0175 are 0x1e, or 30, apart,
     * although no other field in this class lies between them.
     */
    public static final int ic_clock_black_24dp = 0x7f080157;

    public static final int ic_keyboard_black_24dp = 0x7f080175;

    public static final int ic_m3_chip_check = 0x7f080178;

    public static final int ic_m3_chip_checked_circle = 0x7f080179;

    public static final int ic_mtrl_checked_circle = 0x7f08017a;

    public static final int ic_mtrl_chip_checked_black = 0x7f08017b;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08017c;

    public static final int ic_mtrl_chip_close_circle = 0x7f08017d;

    /**
     * The m3_ and material_ fields form one unbroken run from 0x01d9 to 0x01ea, which is 0x1ea −
     * 0x1d9 + 1 = 18 entries, before mtrl_dialog_background resumes three indexes later at 0x01ed.
     */
    public static final int m3_appbar_background = 0x7f0801d9;

    public static final int m3_popupmenu_background_overlay = 0x7f0801da;

    public static final int m3_radiobutton_ripple = 0x7f0801db;

    public static final int m3_selection_control_ripple = 0x7f0801dc;

    public static final int m3_tabs_background = 0x7f0801dd;

    public static final int m3_tabs_line_indicator = 0x7f0801de;

    public static final int m3_tabs_rounded_line_indicator = 0x7f0801df;

    public static final int m3_tabs_transparent_background = 0x7f0801e0;

    public static final int material_cursor_drawable = 0x7f0801e1;

    public static final int material_ic_calendar_black_24dp = 0x7f0801e2;

    public static final int material_ic_clear_black_24dp = 0x7f0801e3;

    public static final int material_ic_edit_black_24dp = 0x7f0801e4;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801e5;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801e6;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801e7;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801e8;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801e9;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801ea;

    public static final int mtrl_dialog_background = 0x7f0801ed;

    public static final int mtrl_dropdown_arrow = 0x7f0801ee;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0801ef;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0801f0;

    public static final int mtrl_ic_cancel = 0x7f0801f1;

    public static final int mtrl_ic_error = 0x7f0801f2;

    public static final int mtrl_navigation_bar_item_background = 0x7f0801f3;

    public static final int mtrl_popupmenu_background = 0x7f0801f4;

    public static final int mtrl_popupmenu_background_overlay = 0x7f0801f5;

    public static final int mtrl_tabs_default_indicator = 0x7f0801f6;

    public static final int navigation_empty_icon = 0x7f0801fd;

    /**
     * notification_action_background is 0x0200, but notification_bg on the next field is 0x0202,
     * so 0x0201 has no field here. The notification_bg_ group then runs to 0x0207, and the icon
     * and tile backgrounds continue from 0x020b.
     */
    public static final int notification_action_background = 0x7f080200;

    public static final int notification_bg = 0x7f080202;

    public static final int notification_bg_low = 0x7f080203;

    public static final int notification_bg_low_normal = 0x7f080204;

    public static final int notification_bg_low_pressed = 0x7f080205;

    public static final int notification_bg_normal = 0x7f080206;

    public static final int notification_bg_normal_pressed = 0x7f080207;

    public static final int notification_icon_background = 0x7f08020b;

    public static final int notification_template_icon_bg = 0x7f08020c;

    public static final int notification_template_icon_low_bg = 0x7f08020d;

    public static final int notification_tile_bg = 0x7f08020e;

    public static final int notify_panel_notification_icon_bg = 0x7f08020f;

    /**
     * The last four fields run contiguously from 0x0242 to 0x0245. tooltip_frame_light at 0x0245,
     * entry index 581, holds the highest ID in this class.
     */
    public static final int test_custom_background = 0x7f080242;

    public static final int test_level_drawable = 0x7f080243;

    public static final int tooltip_frame_dark = 0x7f080244;

    public static final int tooltip_frame_light = 0x7f080245;

    /**
     * Declared private and left empty so that no instance can be made; without it Java would
     * supply a public no-argument constructor. All use of the class goes through its static
     * fields.
     */
    private R$drawable() {
    }
}
