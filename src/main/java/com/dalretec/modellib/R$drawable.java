/*
 * Holds integer identifiers for drawable resources, one public static final int per name, under
 * the package com.dalretec.modellib. No code runs here: the class has no methods and no instance
 * state, and its constructor is private, so callers only read the constants by name. Every value
 * shares the upper half 0x7f08. The names are in alphabetical order, and their values rise in that
 * same order, so the list can be scanned either way.
 */
package com.dalretec.modellib;

/**
 * Final, with only static constants, so it is used purely as a namespace. The $ in the name is the
 * form the Java compiler uses for a nested class's binary name, so source code would normally
 * reach it as the drawable member of an enclosing R class.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it instead of loading this field at run time. If a value here changes, classes compiled
     * earlier keep the old number until they are rebuilt. Because the fields are constants, they
     * can also serve as case labels in a switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080132;
    public static final int abc_action_bar_item_background_material = 0x7f080133;
    public static final int abc_btn_borderless_material = 0x7f080134;
    public static final int abc_btn_check_material = 0x7f080135;
    public static final int abc_btn_check_material_anim = 0x7f080136;
    /**
     * Values step by one between neighbours when no entry lies between them. For example,
     * abc_btn_check_material_anim is 0x7f080136 and the next name takes 0x7f080137. Two names must
     * never share a value, or lookups by either would land on the same entry.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080137;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080138;
    public static final int abc_btn_colored_material = 0x7f080139;
    public static final int abc_btn_default_mtrl_shape = 0x7f08013a;
    public static final int abc_btn_radio_material = 0x7f08013b;
    public static final int abc_btn_radio_material_anim = 0x7f08013c;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08013d;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08013e;
    /**
     * Name suffixes such as 00001 and 00012 are part of the identifier as written. The values
     * still follow the alphabetical sequence: 0x7f08013f, then 0x7f080140.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08013f;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080140;
    public static final int abc_cab_background_internal_bg = 0x7f080141;
    public static final int abc_cab_background_top_material = 0x7f080142;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080143;
    public static final int abc_control_background_material = 0x7f080144;
    public static final int abc_dialog_material_background = 0x7f080145;
    public static final int abc_edit_text_material = 0x7f080146;
    public static final int abc_ic_ab_back_material = 0x7f080147;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080148;
    public static final int abc_ic_clear_material = 0x7f080149;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08014a;
    public static final int abc_ic_go_search_api_material = 0x7f08014b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08014c;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08014d;
    public static final int abc_ic_menu_overflow_material = 0x7f08014e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08014f;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080150;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080151;
    public static final int abc_ic_search_api_material = 0x7f080152;
    public static final int abc_ic_voice_search_api_material = 0x7f080153;
    public static final int abc_item_background_holo_dark = 0x7f080154;
    public static final int abc_item_background_holo_light = 0x7f080155;
    public static final int abc_list_divider_material = 0x7f080156;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080157;
    public static final int abc_list_focused_holo = 0x7f080158;
    public static final int abc_list_longpressed_holo = 0x7f080159;
    public static final int abc_list_pressed_holo_dark = 0x7f08015a;
    public static final int abc_list_pressed_holo_light = 0x7f08015b;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08015c;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08015d;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08015e;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08015f;
    public static final int abc_list_selector_holo_dark = 0x7f080160;
    public static final int abc_list_selector_holo_light = 0x7f080161;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080162;
    public static final int abc_popup_background_mtrl_mult = 0x7f080163;
    public static final int abc_ratingbar_indicator_material = 0x7f080164;
    public static final int abc_ratingbar_material = 0x7f080165;
    public static final int abc_ratingbar_small_material = 0x7f080166;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080167;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080168;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080169;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08016a;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08016b;
    public static final int abc_seekbar_thumb_material = 0x7f08016c;
    public static final int abc_seekbar_tick_mark_material = 0x7f08016d;
    public static final int abc_seekbar_track_material = 0x7f08016e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08016f;
    public static final int abc_spinner_textfield_background_material = 0x7f080170;
    public static final int abc_star_black_48dp = 0x7f080171;
    public static final int abc_star_half_black_48dp = 0x7f080172;
    public static final int abc_switch_thumb_material = 0x7f080173;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080174;
    public static final int abc_tab_indicator_material = 0x7f080175;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080176;
    public static final int abc_text_cursor_material = 0x7f080177;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080178;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080179;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08017a;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08017b;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08017c;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08017d;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08017e;
    public static final int abc_textfield_search_material = 0x7f08017f;
    /**
     * abc_vector_test at 0x7f080180 is the last of the abc_ group. The next field, anim_rolling,
     * jumps to 0x7f080189, a gap of 9. The eight values 0x7f080181 through 0x7f080188 are not
     * declared in this class.
     */
    public static final int abc_vector_test = 0x7f080180;
    public static final int anim_rolling = 0x7f080189;
    /**
     * The pair avd_hide_password and avd_show_password sit next to each other both by name and by
     * value, 0x7f0801c4 and 0x7f0801c5.
     */
    public static final int avd_hide_password = 0x7f0801c4;
    public static final int avd_show_password = 0x7f0801c5;
    /**
     * From here the values skip forward in larger steps. For example, bg_circle_placeholder_error
     * at 0x7f0801e3 is followed by bg_placeholder_error at 0x7f080248. Only the names listed carry
     * values in this class.
     */
    public static final int bg_circle_placeholder_error = 0x7f0801e3;
    public static final int bg_placeholder_error = 0x7f080248;
    public static final int bg_protocol_tip = 0x7f08024e;
    public static final int bg_surface_cover_b = 0x7f08025a;
    public static final int bg_surface_cover_t = 0x7f08025b;
    public static final int btn_checkbox_checked_mtrl = 0x7f080285;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080286;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080287;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080288;
    public static final int btn_radio_off_mtrl = 0x7f08028e;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08028f;
    public static final int btn_radio_on_mtrl = 0x7f080290;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080291;
    /**
     * Within the common_ group the values run 0x7f08029b, 0x7f08029c, 0x7f08029d, 0x7f08029e and
     * then 0x7f0802a0. Nothing here holds 0x7f08029f, so common_bg_gray_round_sp and
     * common_bg_pink_num_sp are not adjacent numbers even though they are adjacent names.
     */
    public static final int common_bg_ff4674_round70_sp = 0x7f08029b;
    public static final int common_bg_gray_f3f4f6_30r = 0x7f08029c;
    public static final int common_bg_gray_round = 0x7f08029d;
    public static final int common_bg_gray_round_sp = 0x7f08029e;
    public static final int common_bg_pink_num_sp = 0x7f0802a0;
    public static final int common_bg_pink_oval_shape = 0x7f0802a1;
    public static final int common_bg_pink_round10_sp = 0x7f0802a2;
    public static final int common_bg_pink_round30_sp = 0x7f0802a3;
    public static final int common_bg_pink_round5_sp = 0x7f0802a4;
    public static final int common_bg_pink_shade16_sp = 0x7f0802a5;
    public static final int common_bg_pink_shade25_sp = 0x7f0802a6;
    public static final int common_bg_theme_shade25_sp = 0x7f0802a7;
    public static final int common_bg_toast_shape = 0x7f0802a8;
    public static final int common_bg_white_cricle30_sp = 0x7f0802a9;
    public static final int common_bg_white_round10_sp = 0x7f0802aa;
    public static final int common_bg_white_round15_sp = 0x7f0802ab;
    public static final int common_bg_white_round16_sp = 0x7f0802ac;
    public static final int common_bg_white_round20_sp = 0x7f0802ad;
    public static final int common_bg_white_round30_sp = 0x7f0802ae;
    /**
     * The design_ entries run without gaps from 0x7f0802b2 to 0x7f0802b7.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0802b2;
    public static final int design_fab_background = 0x7f0802b3;
    public static final int design_ic_visibility = 0x7f0802b4;
    public static final int design_ic_visibility_off = 0x7f0802b5;
    public static final int design_password_eye = 0x7f0802b6;
    public static final int design_snackbar_background = 0x7f0802b7;
    /**
     * dialog_insert_bg is 0x7f0802b9, one past 0x7f0802b8. That value is not declared between
     * design_snackbar_background and this field.
     */
    public static final int dialog_insert_bg = 0x7f0802b9;
    public static final int dialog_origin_shape = 0x7f0802ba;
    public static final int edit_code_bg = 0x7f0802bd;
    public static final int edit_cursor_style = 0x7f0802be;
    public static final int hms_core_icon = 0x7f080414;
    public static final int huawei_bg_home = 0x7f080419;
    /**
     * The hw_cloud_dialog_ fields fill 0x7f08042c through 0x7f080436 with no gaps, eleven names
     * for eleven values. Inserting a new name inside this block would need a value that keeps the
     * order, and none is free.
     */
    public static final int hw_cloud_dialog_bg = 0x7f08042c;
    public static final int hw_cloud_dialog_button_bg = 0x7f08042d;
    public static final int hw_cloud_dialog_button_bg_blue = 0x7f08042e;
    public static final int hw_cloud_dialog_button_bg_without_insert = 0x7f08042f;
    public static final int hw_cloud_dialog_button_bg_without_insert_blue = 0x7f080430;
    public static final int hw_cloud_dialog_button_normal = 0x7f080431;
    public static final int hw_cloud_dialog_button_normal_blue = 0x7f080432;
    public static final int hw_cloud_dialog_button_pressed = 0x7f080433;
    public static final int hw_cloud_dialog_button_pressed_blue = 0x7f080434;
    public static final int hw_cloud_dialog_divider = 0x7f080435;
    public static final int hw_cloud_dialog_insert = 0x7f080436;
    /**
     * ic_dice_1 through ic_dice_6 take six consecutive values, 0x7f08046e to 0x7f080473, so
     * ic_dice_1 + n - 1 gives ic_dice_n for n from 1 to 6. The ic_dice_f fields continue straight
     * on from 0x7f080474. Any code that relies on this arithmetic depends on the values staying
     * consecutive.
     */
    public static final int ic_dice_1 = 0x7f08046e;
    public static final int ic_dice_2 = 0x7f08046f;
    public static final int ic_dice_3 = 0x7f080470;
    public static final int ic_dice_4 = 0x7f080471;
    public static final int ic_dice_5 = 0x7f080472;
    public static final int ic_dice_6 = 0x7f080473;
    /**
     * ic_dice_f1 to ic_dice_f4 run from 0x7f080474 to 0x7f080477. The next name, ic_game_big, is
     * at 0x7f080488, so 16 values in between are not declared here.
     */
    public static final int ic_dice_f1 = 0x7f080474;
    public static final int ic_dice_f2 = 0x7f080475;
    public static final int ic_dice_f3 = 0x7f080476;
    public static final int ic_dice_f4 = 0x7f080477;
    public static final int ic_game_big = 0x7f080488;
    public static final int ic_game_close = 0x7f080489;
    public static final int ic_game_small = 0x7f08048a;
    /**
     * ic_launcher at 0x7f0804a6 is the only entry between the ic_game_ group, which ends at
     * 0x7f08048a, and the ic_mtrl_ group, which starts at 0x7f0804ba.
     */
    public static final int ic_launcher = 0x7f0804a6;
    public static final int ic_mtrl_checked_circle = 0x7f0804ba;
    public static final int ic_mtrl_chip_checked_black = 0x7f0804bb;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0804bc;
    public static final int ic_mtrl_chip_close_circle = 0x7f0804bd;
    /**
     * The material_ic_ fields take seven consecutive values, 0x7f080530 to 0x7f080536.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f080530;
    public static final int material_ic_clear_black_24dp = 0x7f080531;
    public static final int material_ic_edit_black_24dp = 0x7f080532;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080533;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080534;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080535;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080536;
    public static final int mtrl_dialog_background = 0x7f080551;
    public static final int mtrl_dropdown_arrow = 0x7f080552;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080553;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080554;
    public static final int mtrl_ic_cancel = 0x7f080555;
    public static final int mtrl_ic_error = 0x7f080556;
    public static final int mtrl_popupmenu_background = 0x7f080557;
    public static final int mtrl_popupmenu_background_dark = 0x7f080558;
    public static final int mtrl_tabs_default_indicator = 0x7f080559;
    /**
     * navigation_empty_icon stands alone at 0x7f080561. The notification_ fields start much later,
     * at 0x7f08061b.
     */
    public static final int navigation_empty_icon = 0x7f080561;
    public static final int notification_action_background = 0x7f08061b;
    public static final int notification_bg = 0x7f08061c;
    public static final int notification_bg_low = 0x7f08061d;
    public static final int notification_bg_low_normal = 0x7f08061e;
    public static final int notification_bg_low_pressed = 0x7f08061f;
    public static final int notification_bg_normal = 0x7f080620;
    public static final int notification_bg_normal_pressed = 0x7f080621;
    /**
     * notification_bg_normal_pressed is 0x7f080621, and this field is 0x7f080623. Nothing here
     * holds 0x7f080622.
     */
    public static final int notification_icon_background = 0x7f080623;
    public static final int notification_template_icon_bg = 0x7f080624;
    public static final int notification_template_icon_low_bg = 0x7f080625;
    public static final int notification_tile_bg = 0x7f080626;
    public static final int notify_panel_notification_icon_bg = 0x7f080627;
    /**
     * The ps_ group is the longest unbroken run in the class. It goes from 0x7f08063a for
     * ps_album_bg to 0x7f080677 for ps_view_press, which is 62 names for 62 consecutive values.
     */
    public static final int ps_album_bg = 0x7f08063a;
    public static final int ps_anim_progress = 0x7f08063b;
    public static final int ps_audio_placeholder = 0x7f08063c;
    public static final int ps_btn_left_bottom_selector = 0x7f08063d;
    public static final int ps_btn_left_normal = 0x7f08063e;
    public static final int ps_btn_left_select = 0x7f08063f;
    public static final int ps_btn_right_bottom_selector = 0x7f080640;
    public static final int ps_btn_right_normal = 0x7f080641;
    public static final int ps_btn_right_select = 0x7f080642;
    public static final int ps_btn_selector = 0x7f080643;
    public static final int ps_cancel_default_bg = 0x7f080644;
    public static final int ps_checkbox_selector = 0x7f080645;
    public static final int ps_default_num_oval_normal = 0x7f080646;
    public static final int ps_default_num_oval_selected = 0x7f080647;
    public static final int ps_default_num_selector = 0x7f080648;
    public static final int ps_dialog_loading_bg = 0x7f080649;
    public static final int ps_dialog_shadow = 0x7f08064a;
    public static final int ps_gif_tag = 0x7f08064b;
    public static final int ps_ic_audio = 0x7f08064c;
    public static final int ps_ic_audio_placeholder = 0x7f08064d;
    public static final int ps_ic_audio_play = 0x7f08064e;
    public static final int ps_ic_audio_play_cover = 0x7f08064f;
    public static final int ps_ic_audio_stop = 0x7f080650;
    public static final int ps_ic_back = 0x7f080651;
    public static final int ps_ic_black_back = 0x7f080652;
    public static final int ps_ic_camera = 0x7f080653;
    public static final int ps_ic_default_arrow = 0x7f080654;
    public static final int ps_ic_delete = 0x7f080655;
    public static final int ps_ic_editor = 0x7f080656;
    public static final int ps_ic_fast_play = 0x7f080657;
    public static final int ps_ic_grey_arrow = 0x7f080658;
    public static final int ps_ic_no_data = 0x7f080659;
    public static final int ps_ic_normal = 0x7f08065a;
    public static final int ps_ic_normal_back = 0x7f08065b;
    public static final int ps_ic_placeholder = 0x7f08065c;
    public static final int ps_ic_preview_selected = 0x7f08065d;
    public static final int ps_ic_progress = 0x7f08065e;
    public static final int ps_ic_seek_bar_thumb = 0x7f08065f;
    public static final int ps_ic_selected = 0x7f080660;
    public static final int ps_ic_shadow_bg = 0x7f080661;
    public static final int ps_ic_slow_audio = 0x7f080662;
    /**
     * Each name in the ps_ run maps to exactly one value, and each value to one name. The run
     * follows alphabetical order, so ps_ic_trans_1px at 0x7f080663 comes before ps_ic_video at
     * 0x7f080664.
     */
    public static final int ps_ic_trans_1px = 0x7f080663;
    public static final int ps_ic_video = 0x7f080664;
    public static final int ps_ic_video_play = 0x7f080665;
    public static final int ps_image_placeholder = 0x7f080666;
    public static final int ps_item_select_bg = 0x7f080667;
    public static final int ps_layer_progress = 0x7f080668;
    public static final int ps_num_oval = 0x7f080669;
    public static final int ps_orange_oval = 0x7f08066a;
    public static final int ps_original_checkbox = 0x7f08066b;
    public static final int ps_original_wechat_normal = 0x7f08066c;
    public static final int ps_original_wechat_selected = 0x7f08066d;
    public static final int ps_preview_checkbox_selector = 0x7f08066e;
    public static final int ps_preview_gallery_bg = 0x7f08066f;
    public static final int ps_preview_gallery_frame = 0x7f080670;
    public static final int ps_seek_bar_thumb_normal = 0x7f080671;
    public static final int ps_seek_bar_thumb_pressed = 0x7f080672;
    public static final int ps_select_complete_bg = 0x7f080673;
    public static final int ps_select_complete_normal_bg = 0x7f080674;
    public static final int ps_transparent_space = 0x7f080675;
    public static final int ps_view_normal = 0x7f080676;
    public static final int ps_view_press = 0x7f080677;
    /**
     * push_pure_close at 0x7f080678 directly follows ps_view_press at 0x7f080677, because push
     * sorts right after ps.
     */
    public static final int push_pure_close = 0x7f080678;
    public static final int sample_footer_loading = 0x7f080685;
    public static final int sample_footer_loading_progress = 0x7f080686;
    public static final int shape_white_circle_shadow = 0x7f0806a9;
    /**
     * splash_bg and splash_bg1 take 0x7f0806ac and 0x7f0806ad. The shorter name sorts first, so it
     * has the lower value.
     */
    public static final int splash_bg = 0x7f0806ac;
    public static final int splash_bg1 = 0x7f0806ad;
    public static final int stat_sys_third_app_notify = 0x7f0806ae;
    /**
     * test_custom_background at 0x7f0806d3 follows stat_sys_third_app_notify at 0x7f0806ae. The 36
     * values in between are not declared in this class.
     */
    public static final int test_custom_background = 0x7f0806d3;
    public static final int tooltip_frame_dark = 0x7f0806d9;
    public static final int tooltip_frame_light = 0x7f0806da;
    /**
     * The ucrop_ fields run without gaps from 0x7f0806db to 0x7f0806ef. They pick up right after
     * tooltip_frame_light at 0x7f0806da.
     */
    public static final int ucrop_crop = 0x7f0806db;
    public static final int ucrop_gallery_bg = 0x7f0806dc;
    public static final int ucrop_gallery_current = 0x7f0806dd;
    public static final int ucrop_ic_angle = 0x7f0806de;
    public static final int ucrop_ic_crop = 0x7f0806df;
    public static final int ucrop_ic_crop_unselected = 0x7f0806e0;
    public static final int ucrop_ic_cross = 0x7f0806e1;
    public static final int ucrop_ic_done = 0x7f0806e2;
    public static final int ucrop_ic_next = 0x7f0806e3;
    public static final int ucrop_ic_reset = 0x7f0806e4;
    public static final int ucrop_ic_rotate = 0x7f0806e5;
    public static final int ucrop_ic_rotate_unselected = 0x7f0806e6;
    public static final int ucrop_ic_scale = 0x7f0806e7;
    public static final int ucrop_ic_scale_unselected = 0x7f0806e8;
    public static final int ucrop_rotate = 0x7f0806e9;
    public static final int ucrop_scale = 0x7f0806ea;
    public static final int ucrop_shadow_upside = 0x7f0806eb;
    public static final int ucrop_vector_ic_crop = 0x7f0806ec;
    public static final int ucrop_vector_loader = 0x7f0806ed;
    public static final int ucrop_vector_loader_animated = 0x7f0806ee;
    public static final int ucrop_wrapper_controls_shape = 0x7f0806ef;
    /**
     * The upsdk_ fields are the highest values here, 0x7f080705 to 0x7f080708.
     * upsdk_third_download_bg is the largest identifier in the class.
     */
    public static final int upsdk_cancel_bg = 0x7f080705;
    public static final int upsdk_cancel_normal = 0x7f080706;
    public static final int upsdk_cancel_pressed_bg = 0x7f080707;
    public static final int upsdk_third_download_bg = 0x7f080708;

    /**
     * Being private and empty, this constructor lets no other class create an instance.
     */
    private R$drawable() {
    }
}
