/*
 * Gathers drawable resource ids from the app's generated R class into one holder of static int
 * fields, so code in this package can refer to them under the same names. Most fields copy their
 * id in their own initializer. Four are declared without one and get their value in the static
 * block at the end. Each field is assigned exactly once, when the class is initialized.
 */
package app.binding2;

import com.sellara.calrolix.R;

/**
 * Abstract and made only of static fields, so it serves as a namespace; nothing here creates an
 * instance.
 */
public abstract class DrawableIds {
  /**
   * Each field holds only an int resource id, so initializing this class loads or decodes no
   * drawable; callers pass the id to a resource API to get the image. If
   * R.drawable.ic_slide_up_copy is a compile-time constant, this field is one too, and javac
   * copies its value into any class that reads it; such callers then pick up a changed id only
   * when they are recompiled.
   */
  public final static int ic_slide_up_copy = R.drawable.ic_slide_up_copy;
  public final static int notification_bg_low = R.drawable.notification_bg_low;
  public final static int down_arrow_hide = R.drawable.down_arrow_hide;
  public final static int action_button_bg = R.drawable.action_button_bg;
  /**
   * Declared blank final: it has no initializer here and is set only in the static block below,
   * and Java rejects the class if that block leaves it unassigned or assigns it twice. Because it
   * is assigned in a block, it is never a constant variable, so readers load it from this class at
   * run time instead of inlining it.
   */
  public final static int ic_hide_passcode;
  public final static int checked = R.drawable.checked;
  public final static int top_round_corner = R.drawable.top_round_corner;
  public final static int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
  public final static int ic_paytm_logo = R.drawable.ic_paytm_logo;
  public final static int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
  public final static int custom_checkbox = R.drawable.custom_checkbox;
  public final static int unchecked = R.drawable.unchecked;
  public final static int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
  public final static int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
  public final static int button_grey = R.drawable.button_grey;
  public final static int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
  public final static int abc_edit_text_material = R.drawable.abc_edit_text_material;
  public final static int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
  public final static int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
  public final static int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
  public final static int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
  public final static int abc_btn_check_material = R.drawable.abc_btn_check_material;
  public final static int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
  public final static int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
  /**
   * Blank final like ic_hide_passcode: it is set once in the static block and read at run time,
   * never inlined.
   */
  public final static int ic_show_passcode;
  public final static int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
  public final static int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
  public final static int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
  public final static int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
  public final static int ic_assist_banner = R.drawable.ic_assist_banner;
  public final static int assist_background = R.drawable.assist_background;
  public final static int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
  public final static int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
  public final static int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
  public final static int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
  public final static int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
  public final static int paytm_assist_icon = R.drawable.paytm_assist_icon;
  public final static int tooltip_frame_light = R.drawable.tooltip_frame_light;
  public final static int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
  public final static int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
  public final static int layout_shadow = R.drawable.layout_shadow;
  public final static int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
  public final static int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
  public final static int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
  public final static int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
  public final static int notification_bg = R.drawable.notification_bg;
  public final static int layout_progress_bg = R.drawable.layout_progress_bg;
  public final static int abc_text_select_handle_left_mtrl = R.drawable.abc_text_select_handle_left_mtrl;
  public final static int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
  public final static int notification_icon_background = R.drawable.notification_icon_background;
  public final static int baseline_remove_red_eye_black_18dp = R.drawable.baseline_remove_red_eye_black_18dp;
  public final static int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
  public final static int paytm_assist_logo = R.drawable.paytm_assist_logo;
  public final static int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
  public final static int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
  public final static int action_gray_button = R.drawable.action_gray_button;
  public final static int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
  public final static int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
  public final static int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
  public final static int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
  public final static int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
  public final static int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;
  public final static int button_brown_disabled = R.drawable.button_brown_disabled;
  public final static int paytm_assist = R.drawable.paytm_assist;
  public final static int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
  public final static int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
  public final static int ic_arrow_up_24px = R.drawable.ic_arrow_up_24px;
  public final static int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
  public final static int notification_action_background = R.drawable.notification_action_background;
  public final static int ic_collapse_copy_2 = R.drawable.ic_collapse_copy_2;
  public final static int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
  public final static int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
  public final static int abc_text_select_handle_middle_mtrl = R.drawable.abc_text_select_handle_middle_mtrl;
  public final static int ic_pause_black_24dp = R.drawable.ic_pause_black_24dp;
  public final static int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
  public final static int bg_btn_saved_id = R.drawable.bg_btn_saved_id;
  public final static int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
  public final static int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
  public final static int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
  public final static int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
  public final static int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
  public final static int notification_tile_bg = R.drawable.notification_tile_bg;
  /**
   * Blank final: it is set only in the static block, so removing its assignment there fails
   * compilation.
   */
  public final static int ic_checkbox_selected;
  public final static int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
  public final static int ic_close_otp = R.drawable.ic_close_otp;
  public final static int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
  public final static int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
  public final static int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
  public final static int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
  public final static int abc_control_background_material = R.drawable.abc_control_background_material;
  public final static int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
  public final static int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
  public final static int ic_slide_down_copy = R.drawable.ic_slide_down_copy;
  public final static int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
  public final static int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
  public final static int ic_paytm_assist_revamp = R.drawable.ic_paytm_assist_revamp;
  public final static int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
  public final static int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
  public final static int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
  public final static int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
  public final static int checkmark_selected = R.drawable.checkmark_selected;
  public final static int ic_collapse_copy_3 = R.drawable.ic_collapse_copy_3;
  public final static int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
  public final static int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
  public final static int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
  public final static int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
  public final static int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
  public final static int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
  public final static int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
  public final static int ic_arrow_down_24px = R.drawable.ic_arrow_down_24px;
  public final static int abc_list_divider_material = R.drawable.abc_list_divider_material;
  public final static int notification_bg_normal = R.drawable.notification_bg_normal;
  public final static int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
  public final static int abc_vector_test = R.drawable.abc_vector_test;
  public final static int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
  public final static int abc_text_select_handle_right_mtrl = R.drawable.abc_text_select_handle_right_mtrl;
  public final static int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
  public final static int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
  public final static int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
  public final static int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
  /**
   * Blank final: it is assigned in the static block together with ic_checkbox_selected.
   */
  public final static int ic_checkbox_unselected;
  public final static int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
  public final static int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
  public final static int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
  public final static int drop_shadow = R.drawable.drop_shadow;
  public final static int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
  public final static int progress_bar_states = R.drawable.progress_bar_states;
  public final static int button_brown = R.drawable.button_brown;
  public final static int btn_submit_otp = R.drawable.btn_submit_otp;
  public final static int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
  public final static int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
  public final static int abc_star_half_black_48dp = R.drawable.abc_star_half_black_48dp;
  public final static int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
  public final static int up_arrow_show = R.drawable.up_arrow_show;
  public final static int passcode_background = R.drawable.passcode_background;
  public final static int abc_star_black_48dp = R.drawable.abc_star_black_48dp;
  public final static int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
  public final static int abc_ic_clear_material = R.drawable.abc_ic_clear_material;

  static {
    // Runs at class initialization, after every field initializer above, in textual order; it is
    // the only place the four blank finals get their values. Moving one of these lines out of the
    // block, or deleting one, stops the class from compiling.
    ic_checkbox_selected = R.drawable.ic_checkbox_selected;
    ic_checkbox_unselected = R.drawable.ic_checkbox_unselected;
    ic_hide_passcode = R.drawable.ic_hide_passcode;
    ic_show_passcode = R.drawable.ic_show_passcode;
  }
}
