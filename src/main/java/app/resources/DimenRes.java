/*
 * Holds a flat table of public static final int constants, one per name, with no methods and no
 * state beyond these fields. Most fields take their value in the declaration. That makes them
 * compile-time constants, which javac copies into any class that references them. Twelve are blank
 * finals set once in the static block, so a reader loads them from this class at run time, and
 * that load first runs the block. Read in declaration order, with each static-block value placed
 * where its field is declared, the values strictly increase from 2131165186 to 2131165539.
 */
package app.resources;

/**
 * Every member is static, so callers read the fields through the class name and never need an
 * instance. Being final, the class cannot be subclassed, so no subclass can hide a field behind
 * another value.
 */
public final class DimenRes {
    public static final int abc_action_bar_content_inset_material = 2131165186;
    public static final int abc_action_bar_content_inset_with_nav = 2131165187;
    public static final int abc_action_bar_default_height_material = 2131165188;
    public static final int abc_action_bar_default_padding_end_material = 2131165189;
    public static final int abc_action_bar_default_padding_start_material = 2131165190;
    public static final int abc_action_bar_elevation_material = 2131165191;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165193;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165194;
    /**
     * This field and the next have no initializer, so they are blank finals that the static block
     * must assign exactly once; leaving out either assignment there is a compile error. They are
     * not constant variables, so unlike the inline-valued fields around them they cannot serve as
     * switch case labels.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
    public static final int abc_action_button_min_height_material = 2131165199;
    public static final int abc_action_button_min_width_material = 2131165200;
    public static final int abc_action_button_min_width_overflow_material = 2131165201;
    public static final int abc_alert_dialog_button_bar_height = 2131165202;
    public static final int abc_alert_dialog_button_dimen = 2131165203;
    public static final int abc_button_inset_horizontal_material = 2131165204;
    public static final int abc_button_inset_vertical_material = 2131165205;
    public static final int abc_button_padding_horizontal_material = 2131165206;
    public static final int abc_button_padding_vertical_material = 2131165207;
    /**
     * Blank finals again: the static block sets them to 2131165208 and 2131165209, filling the run
     * between 2131165207 above and 2131165210 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165210;
    public static final int abc_control_inset_material = 2131165211;
    public static final int abc_control_padding_material = 2131165212;
    public static final int abc_dialog_corner_radius_material = 2131165213;
    public static final int abc_dialog_fixed_height_major = 2131165214;
    public static final int abc_dialog_fixed_height_minor = 2131165215;
    public static final int abc_dialog_fixed_width_major = 2131165216;
    public static final int abc_dialog_fixed_width_minor = 2131165217;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165218;
    public static final int abc_dialog_list_padding_top_no_title = 2131165219;
    public static final int abc_dialog_min_width_major = 2131165220;
    public static final int abc_dialog_min_width_minor = 2131165221;
    public static final int abc_dialog_padding_material = 2131165222;
    public static final int abc_dialog_padding_top_material = 2131165223;
    public static final int abc_dialog_title_divider_material = 2131165224;
    public static final int abc_disabled_alpha_material_dark = 2131165225;
    public static final int abc_disabled_alpha_material_light = 2131165226;
    /**
     * The static block sets these two to 2131165227 and 2131165228, while the right-padding field
     * below keeps its value, 2131165229, inline.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165229;
    public static final int abc_edit_text_inset_bottom_material = 2131165230;
    public static final int abc_edit_text_inset_horizontal_material = 2131165231;
    public static final int abc_edit_text_inset_top_material = 2131165232;
    public static final int abc_floating_window_z = 2131165233;
    public static final int abc_list_item_height_large_material = 2131165234;
    public static final int abc_list_item_height_material = 2131165235;
    public static final int abc_list_item_height_small_material = 2131165236;
    public static final int abc_list_item_padding_horizontal_material = 2131165237;
    public static final int abc_panel_menu_list_width = 2131165238;
    public static final int abc_progress_bar_height_material = 2131165239;
    /**
     * The static block assigns both fields (2131165240 and 2131165241). Code that reads them
     * triggers initialization of this class instead of using an inlined copy.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165242;
    public static final int abc_seekbar_track_progress_height_material = 2131165243;
    public static final int abc_select_dialog_padding_start_material = 2131165244;
    public static final int abc_switch_padding = 2131165245;
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_header_material = 2131165257;
    public static final int abc_text_size_menu_material = 2131165258;
    public static final int abc_text_size_small_material = 2131165259;
    public static final int abc_text_size_subhead_material = 2131165260;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
    public static final int abc_text_size_title_material = 2131165262;
    public static final int abc_text_size_title_material_toolbar = 2131165263;
    /**
     * The sequence steps here from 2131165263 to 2131165273. A value therefore cannot be derived
     * from its neighbour by adding one, so each must be read by name.
     */
    public static final int compat_button_inset_horizontal_material = 2131165273;
    public static final int compat_button_inset_vertical_material = 2131165274;
    public static final int compat_button_padding_horizontal_material = 2131165275;
    public static final int compat_button_padding_vertical_material = 2131165276;
    public static final int compat_control_corner_material = 2131165277;
    public static final int compat_notification_large_icon_max_height = 2131165278;
    public static final int compat_notification_large_icon_max_width = 2131165279;
    /**
     * Another step, from 2131165279 to 2131165327.
     */
    public static final int disabled_alpha_material_dark = 2131165327;
    public static final int disabled_alpha_material_light = 2131165328;
    /**
     * Values resume at 2131165334 after 2131165328 and rise by ones to 2131165340.
     */
    public static final int highlight_alpha_material_colored = 2131165334;
    public static final int highlight_alpha_material_dark = 2131165335;
    public static final int highlight_alpha_material_light = 2131165336;
    public static final int hint_alpha_material_dark = 2131165337;
    public static final int hint_alpha_material_light = 2131165338;
    public static final int hint_pressed_alpha_material_dark = 2131165339;
    public static final int hint_pressed_alpha_material_light = 2131165340;
    /**
     * From here the values restart at 2131165515 and rise by one through 2131165529.
     */
    public static final int notification_action_icon_size = 2131165515;
    public static final int notification_action_text_size = 2131165516;
    public static final int notification_big_circle_margin = 2131165517;
    public static final int notification_content_margin_start = 2131165518;
    public static final int notification_large_icon_height = 2131165519;
    public static final int notification_large_icon_width = 2131165520;
    public static final int notification_main_column_padding_top = 2131165521;
    public static final int notification_media_narrow_margin = 2131165522;
    public static final int notification_right_icon_size = 2131165523;
    public static final int notification_right_side_padding_top = 2131165524;
    public static final int notification_small_icon_background_padding = 2131165525;
    public static final int notification_small_icon_size_as_large = 2131165526;
    public static final int notification_subtext_size = 2131165527;
    public static final int notification_top_pad = 2131165528;
    public static final int notification_top_pad_large_text = 2131165529;
    /**
     * The last group starts at 2131165532. It mixes inline values with four blank finals set in
     * the static block, and in declaration order the values run without a step from 2131165532 to
     * 2131165539.
     */
    public static final int tooltip_corner_radius = 2131165532;
    public static final int tooltip_horizontal_padding = 2131165533;
    public static final int tooltip_margin = 2131165534;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131165537;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Assigns the twelve blank finals, in declaration order, when the class is first
        // initialized. Any outside read of one of these fields runs this block first. A value
        // changed here reaches callers without recompiling them. A value changed inline above
        // needs every referencing class recompiled, because javac copied the old number into each
        // of them.
        abc_action_bar_stacked_max_height = 2131165195;
        abc_action_bar_stacked_tab_max_width = 2131165196;
        abc_cascading_menus_min_smallest_width = 2131165208;
        abc_config_prefDialogWidth = 2131165209;
        abc_dropdownitem_icon_width = 2131165227;
        abc_dropdownitem_text_padding_left = 2131165228;
        abc_search_view_preferred_height = 2131165240;
        abc_search_view_preferred_width = 2131165241;
        tooltip_precise_anchor_extra_offset = 2131165535;
        tooltip_precise_anchor_threshold = 2131165536;
        tooltip_y_offset_non_touch = 2131165538;
        tooltip_y_offset_touch = 2131165539;
    }
}
