/*
 * Holds named int constants for string resources in one final class, which other code reads as
 * ResourceIds.name. Almost every value is a compile-time constant. The two default notification
 * channel entries are blank finals set in the static initializer, and that changes how the
 * compiler treats them.
 */
package app.push2;

// String resource ids of this module
public final class ResourceIds {
    /**
     * Fields initialised with a literal like this are constant variables, so javac copies the
     * value into every class that reads it. An edited value takes effect in those classes only
     * after they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Values are not consecutive, since 2131820570 is followed by 2131820577 here, so no code may
     * derive one id from another by adding an offset.
     */
    public static final int app_name = 2131820577;
    public static final int common_google_play_services_enable_button = 2131820659;
    public static final int common_google_play_services_enable_text = 2131820660;
    public static final int common_google_play_services_enable_title = 2131820661;
    public static final int common_google_play_services_install_button = 2131820662;
    public static final int common_google_play_services_install_text = 2131820663;
    public static final int common_google_play_services_install_title = 2131820664;
    public static final int common_google_play_services_notification_channel_name = 2131820665;
    public static final int common_google_play_services_notification_ticker = 2131820666;
    public static final int common_google_play_services_unknown_issue = 2131820667;
    public static final int common_google_play_services_unsupported_text = 2131820668;
    public static final int common_google_play_services_update_button = 2131820669;
    public static final int common_google_play_services_update_text = 2131820670;
    public static final int common_google_play_services_update_title = 2131820671;
    public static final int common_google_play_services_updating_text = 2131820672;
    public static final int common_google_play_services_wear_update_text = 2131820673;
    public static final int common_open_on_phone = 2131820674;
    public static final int common_signin_button_text = 2131820675;
    public static final int common_signin_button_text_long = 2131820676;
    public static final int copy = 2131820683;
    /**
     * Declared without a value, this field is not a constant expression. It cannot serve as a
     * switch case label or an annotation argument, and reading it from another class triggers
     * initialisation of ResourceIds.
     */
    public static final int default_notification_channel_description;
    public static final int default_notification_channel_name;
    public static final int expand_button_title = 2131820815;
    public static final int fcm_fallback_notification_channel_label = 2131820822;
    public static final int not_set = 2131821598;
    public static final int preference_copied = 2131821633;
    public static final int search_menu_title = 2131821674;
    public static final int status_bar_notification_info_overflow = 2131821694;
    public static final int summary_collapsed_preference_list = 2131821698;
    public static final int v7_preference_off = 2131821726;
    public static final int v7_preference_on = 2131821727;

    static {
        // Runs once when the class is first initialised. Until then both fields hold 0, but other
        // classes cannot observe that, because a static read waits for initialisation to finish.
        default_notification_channel_description = 2131820688;
        default_notification_channel_name = 2131820689;
    }
}
