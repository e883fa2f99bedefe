/*
 * Maps the appcompat library's string resource names to the integer IDs that Android resource
 * lookups such as getString take. Fields given a value where declared are compile-time constants
 * that callers inline into their own code. The rest are blank finals set once in the static block,
 * so callers read them from this class at run time.
 */
package androidx.appcompat;

public final class R$string
{
    /**
     * Private so the class is never instantiated; it only holds static constants.
     */
    private R$string() {
    }
    
    /**
     * IDs from here down to abc_toolbar_collapse_description run consecutively in alphabetical
     * order of name, while search_menu_title sits far beyond that run.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    /**
     * Has no value here, so the static block must assign it exactly once; the compiler rejects the
     * class if any path skips it.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    public static final int search_menu_title = 2131755739;
    
    static {
        // Nothing in this block reads these fields, so assignment order has no effect; the two
        // capital entries come last yet hold the lower IDs 2131755015 and 2131755016.
        abc_action_bar_up_description = 2131755010;
        abc_menu_alt_shortcut_label = 2131755017;
        abc_menu_ctrl_shortcut_label = 2131755018;
        abc_menu_delete_shortcut_label = 2131755019;
        abc_menu_enter_shortcut_label = 2131755020;
        abc_menu_function_shortcut_label = 2131755021;
        abc_menu_meta_shortcut_label = 2131755022;
        abc_menu_shift_shortcut_label = 2131755023;
        abc_menu_space_shortcut_label = 2131755024;
        abc_menu_sym_shortcut_label = 2131755025;
        abc_prepend_shortcut_label = 2131755026;
        abc_searchview_description_search = 2131755030;
        abc_capital_off = 2131755015;
        abc_capital_on = 2131755016;
    }
}
