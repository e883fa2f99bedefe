/*
 * Maps names of the app's XML resources to the integer IDs that Android resource calls such as
 * getXml take; the class holds only constants and no shared state.
 */
package com.weldatra.advodroid;

public final class R$xml {
    /**
     * IDs run consecutively from 0x7f130000 to 0x7f130012, each one more than the constant above
     * it; for example file_provider_path is 0x7f130004, the fifth entry.
     */
    public static final int app_restrictions = 0x7f130000;
    public static final int assistant_inbox_medium_widget_info = 0x7f130001;
    public static final int assistant_inbox_small_widget_info = 0x7f130002;
    public static final int assistant_inbox_widget_info = 0x7f130003;
    public static final int file_provider_path = 0x7f130004;
    public static final int image_share_filepaths = 0x7f130005;
    public static final int main_preferences = 0x7f130006;
    public static final int preferences = 0x7f130007;
    public static final int scene_assistant_search_toolbar = 0x7f130008;
    public static final int scene_assistant_toolbar = 0x7f130009;
    public static final int scene_content_list_toolbar = 0x7f13000a;
    public static final int scene_explore_toolbar = 0x7f13000b;
    public static final int scene_profile_toolbar = 0x7f13000c;
    public static final int scene_services_toolbar = 0x7f13000d;
    public static final int standalone_badge = 0x7f13000e;
    public static final int standalone_badge_gravity_bottom_end = 0x7f13000f;
    public static final int standalone_badge_gravity_bottom_start = 0x7f130010;
    public static final int standalone_badge_gravity_top_start = 0x7f130011;
    public static final int standalone_badge_offset = 0x7f130012;

    /**
     * The private constructor stops instances from being created, so the fields are reached only
     * statically.
     */
    private R$xml() {
    }
}
