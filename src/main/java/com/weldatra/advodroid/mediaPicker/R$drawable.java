/*
 * Holds integer handles for drawable resources, one public static final int per drawable name, so
 * code in this package can pass a handle to Android APIs that take a drawable ID instead of naming
 * an image file. Nothing is computed at run time: every value is a literal compile-time constant,
 * the class cannot be instantiated, and callers only read the fields. Field names run in ascending
 * alphabetical order and the values strictly increase down the list, so no two fields share an ID,
 * although the values do not rise in unbroken steps.
 */
package com.weldatra.advodroid.mediaPicker;

/**
 * Final with a private constructor, so the type only serves as a namespace for its constants. The
 * dollar sign is an ordinary legal identifier character in Java, so code refers to the type by
 * this exact name, as in R$drawable.ic_camera.
 */
public final class R$drawable
{
    /**
     * Because each field is static final and initialised with a literal, javac copies the value
     * into every class that reads it. Editing a number here changes nothing in already compiled
     * callers until they are rebuilt, and the number must still match the resource table packaged
     * with the app, otherwise Resources.getDrawable fetches a different drawable or throws
     * Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    public static final int abc_btn_check_material_anim = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230725;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230726;
    public static final int abc_btn_colored_material = 2131230727;
    public static final int abc_btn_default_mtrl_shape = 2131230728;
    public static final int abc_btn_radio_material = 2131230729;
    public static final int abc_btn_radio_material_anim = 2131230730;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230734;
    public static final int abc_cab_background_internal_bg = 2131230735;
    public static final int abc_cab_background_top_material = 2131230736;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230737;
    public static final int abc_control_background_material = 2131230738;
    public static final int abc_dialog_material_background = 2131230739;
    public static final int abc_edit_text_material = 2131230740;
    public static final int abc_ic_ab_back_material = 2131230741;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230742;
    public static final int abc_ic_clear_material = 2131230743;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230744;
    public static final int abc_ic_go_search_api_material = 2131230745;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230746;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230747;
    public static final int abc_ic_menu_overflow_material = 2131230748;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230749;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230750;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230751;
    public static final int abc_ic_search_api_material = 2131230752;
    public static final int abc_ic_voice_search_api_material = 2131230753;
    public static final int abc_item_background_holo_dark = 2131230754;
    public static final int abc_item_background_holo_light = 2131230755;
    public static final int abc_list_divider_material = 2131230756;
    public static final int abc_list_divider_mtrl_alpha = 2131230757;
    public static final int abc_list_focused_holo = 2131230758;
    public static final int abc_list_longpressed_holo = 2131230759;
    public static final int abc_list_pressed_holo_dark = 2131230760;
    public static final int abc_list_pressed_holo_light = 2131230761;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230762;
    public static final int abc_list_selector_background_transition_holo_light = 2131230763;
    public static final int abc_list_selector_disabled_holo_dark = 2131230764;
    public static final int abc_list_selector_disabled_holo_light = 2131230765;
    public static final int abc_list_selector_holo_dark = 2131230766;
    public static final int abc_list_selector_holo_light = 2131230767;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230768;
    public static final int abc_popup_background_mtrl_mult = 2131230769;
    public static final int abc_ratingbar_indicator_material = 2131230770;
    public static final int abc_ratingbar_material = 2131230771;
    public static final int abc_ratingbar_small_material = 2131230772;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230773;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230774;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230775;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230776;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230777;
    public static final int abc_seekbar_thumb_material = 2131230778;
    public static final int abc_seekbar_tick_mark_material = 2131230779;
    public static final int abc_seekbar_track_material = 2131230780;
    public static final int abc_spinner_mtrl_am_alpha = 2131230781;
    public static final int abc_spinner_textfield_background_material = 2131230782;
    public static final int abc_star_black_48dp = 2131230783;
    public static final int abc_star_half_black_48dp = 2131230784;
    public static final int abc_switch_thumb_material = 2131230785;
    public static final int abc_switch_track_mtrl_alpha = 2131230786;
    public static final int abc_tab_indicator_material = 2131230787;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230788;
    public static final int abc_text_cursor_material = 2131230789;
    public static final int abc_text_select_handle_left_mtrl = 2131230790;
    public static final int abc_text_select_handle_middle_mtrl = 2131230791;
    public static final int abc_text_select_handle_right_mtrl = 2131230792;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230793;
    public static final int abc_textfield_default_mtrl_alpha = 2131230794;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230795;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230796;
    public static final int abc_textfield_search_material = 2131230797;
    public static final int abc_vector_test = 2131230798;
    /**
     * The run breaks here: abc_vector_test is 2131230798 and this field is 2131230841, a jump of
     * 43. No ID in this class can safely be derived from a neighbour by adding an offset, so each
     * drawable must be named through its own field.
     */
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    /**
     * Another jump, from 2131230842 to 2131230865, a gap of 23. The four checkbox fields that
     * follow are again consecutive.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230865;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;
    public static final int btn_checkbox_unchecked_mtrl = 2131230867;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;
    public static final int btn_radio_off_mtrl = 2131230874;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230875;
    public static final int btn_radio_on_mtrl = 2131230876;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230877;
    /**
     * Two higher than btn_radio_on_to_off_mtrl_animation at 2131230877, so even fields that sort
     * next to each other need not hold adjacent values.
     */
    public static final int camera_small = 2131230879;
    public static final int checked_multistate = 2131230883;
    public static final int circle_white = 2131230886;
    /**
     * Jumps by 24 from circle_white at 2131230886. The five design_ fields from here are
     * consecutive, 2131230910 to 2131230914.
     */
    public static final int design_fab_background = 2131230910;
    public static final int design_ic_visibility = 2131230911;
    public static final int design_ic_visibility_off = 2131230912;
    public static final int design_password_eye = 2131230913;
    public static final int design_snackbar_background = 2131230914;
    /**
     * Jumps by 113 from design_snackbar_background at 2131230914, the widest gap among the
     * drawables before the m3_ group.
     */
    public static final int ic_add_sticker = 2131231027;
    public static final int ic_arrow_drop_down_white_24dp = 2131231032;
    public static final int ic_camera = 2131231059;
    public static final int ic_check_white_18dp = 2131231061;
    public static final int ic_clock_black_24dp = 2131231063;
    public static final int ic_delete = 2131231068;
    public static final int ic_empty_dracula = 2131231072;
    public static final int ic_empty_zhihu = 2131231073;
    public static final int ic_folder = 2131231076;
    public static final int ic_gif = 2131231085;
    public static final int ic_image_not_supported = 2131231088;
    public static final int ic_keyboard_black_24dp = 2131231093;
    public static final int ic_m3_chip_check = 2131231096;
    public static final int ic_m3_chip_checked_circle = 2131231097;
    public static final int ic_mtrl_checked_circle = 2131231098;
    public static final int ic_mtrl_chip_checked_black = 2131231099;
    public static final int ic_mtrl_chip_checked_circle = 2131231100;
    public static final int ic_mtrl_chip_close_circle = 2131231101;
    public static final int ic_multiselect = 2131231102;
    public static final int ic_photo_camera_gray_24dp = 2131231112;
    public static final int ic_photo_camera_white_24dp = 2131231113;
    public static final int ic_play_circle_outline_white_48dp = 2131231114;
    /**
     * This field and ic_preview_radio_on hold adjacent values, 2131231127 and 2131231128. Code
     * that switches between the two states should still reference both fields by name rather than
     * adding or subtracting 1.
     */
    public static final int ic_preview_radio_off = 2131231127;
    public static final int ic_preview_radio_on = 2131231128;
    /**
     * Jumps by 65 from ic_preview_radio_on at 2131231128. The m3_ and material_ fields from here
     * through material_ic_menu_arrow_up_black_24dp form one unbroken run, 2131231193 to
     * 2131231210.
     */
    public static final int m3_appbar_background = 2131231193;
    public static final int m3_popupmenu_background_overlay = 2131231194;
    public static final int m3_radiobutton_ripple = 2131231195;
    public static final int m3_selection_control_ripple = 2131231196;
    public static final int m3_tabs_background = 2131231197;
    public static final int m3_tabs_line_indicator = 2131231198;
    public static final int m3_tabs_rounded_line_indicator = 2131231199;
    public static final int m3_tabs_transparent_background = 2131231200;
    public static final int material_cursor_drawable = 2131231201;
    public static final int material_ic_calendar_black_24dp = 2131231202;
    public static final int material_ic_clear_black_24dp = 2131231203;
    public static final int material_ic_edit_black_24dp = 2131231204;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231205;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231206;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231207;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231208;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231209;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231210;
    /**
     * Three above the end of the material_ run. The mtrl_ fields then run without gaps up to
     * multiselect_checkbox at 2131231223.
     */
    public static final int mtrl_dialog_background = 2131231213;
    public static final int mtrl_dropdown_arrow = 2131231214;
    public static final int mtrl_ic_arrow_drop_down = 2131231215;
    public static final int mtrl_ic_arrow_drop_up = 2131231216;
    public static final int mtrl_ic_cancel = 2131231217;
    public static final int mtrl_ic_error = 2131231218;
    public static final int mtrl_navigation_bar_item_background = 2131231219;
    public static final int mtrl_popupmenu_background = 2131231220;
    public static final int mtrl_popupmenu_background_overlay = 2131231221;
    public static final int mtrl_tabs_default_indicator = 2131231222;
    public static final int multiselect_checkbox = 2131231223;
    /**
     * The notification fields below are mostly consecutive but skip a few values, for example
     * 2131231239 is followed by 2131231243. Code should not iterate over them by counting.
     */
    public static final int navigation_empty_icon = 2131231229;
    public static final int notification_action_background = 2131231232;
    public static final int notification_bg = 2131231234;
    public static final int notification_bg_low = 2131231235;
    public static final int notification_bg_low_normal = 2131231236;
    public static final int notification_bg_low_pressed = 2131231237;
    public static final int notification_bg_normal = 2131231238;
    public static final int notification_bg_normal_pressed = 2131231239;
    public static final int notification_icon_background = 2131231243;
    public static final int notification_template_icon_bg = 2131231244;
    public static final int notification_template_icon_low_bg = 2131231245;
    public static final int notification_tile_bg = 2131231246;
    public static final int notify_panel_notification_icon_bg = 2131231247;
    /**
     * Jumps by 34 from notify_panel_notification_icon_bg at 2131231247.
     */
    public static final int selection_progress_view_background = 2131231281;
    /**
     * These two fields and the two tooltip_frame fields after them are consecutive, 2131231298 to
     * 2131231301.
     */
    public static final int test_custom_background = 2131231298;
    public static final int test_level_drawable = 2131231299;
    public static final int tooltip_frame_dark = 2131231300;
    public static final int tooltip_frame_light = 2131231301;
    /**
     * Pairs by name with checked_multistate at 2131230883, yet the two values are far apart. Any
     * selection toggle needs both constants explicitly. Because every field here is a distinct
     * constant expression, any of them can also serve as a case label in a switch on a drawable
     * ID.
     */
    public static final int unchecked_multistate = 2131231305;
    
    /**
     * Private, so only code inside this class could create an instance, and none does. Together
     * with the final modifier this means the constants are reached statically through the type
     * name.
     */
    private R$drawable() {
    }
}
