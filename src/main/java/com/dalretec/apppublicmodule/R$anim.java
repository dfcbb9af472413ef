/*
 * Maps animation resource names to integer IDs that Android's resource system resolves at runtime,
 * so code can refer to each animation by a compile-time constant. The class holds only static
 * final int fields and cannot be instantiated. Callers pass a field's value to a resource-loading
 * API, which looks up the matching resource. Every value here shares the upper half 0x7f01, so
 * only the low 16 bits tell one entry from another.
 */
package com.dalretec.apppublicmodule;

/**
 * Declared final and paired with a private constructor, so the class serves only as a namespace of
 * constants.
 */
public final class R$anim
{

    /**
     * The private constructor stops code outside the class from creating an instance; all members
     * are static, so an instance would carry nothing.
     */
    private R$anim()
    {
    }

    /**
     * Each initializer is a constant expression, so the Java compiler copies the number into every
     * class that reads the field. A changed value here only reaches those callers after they are
     * recompiled too.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Values must stay unique within this class, because a lookup by ID returns a single resource.
     * Entries rise strictly from top to bottom, for example 0x7f01000c and then 0x7f01000d.
     */
    public static final int actionsheet_dialog_in = 0x7f01000c;
    public static final int actionsheet_dialog_out = 0x7f01000d;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int check_in_push_down_out = 0x7f01001c;
    public static final int check_in_push_up_in = 0x7f01001d;
    public static final int design_bottom_sheet_slide_in = 0x7f01001e;
    public static final int design_bottom_sheet_slide_out = 0x7f01001f;
    public static final int design_snackbar_in = 0x7f010020;
    public static final int design_snackbar_out = 0x7f010021;
    public static final int dialog_sheet_enter = 0x7f010022;
    public static final int dialog_sheet_exit = 0x7f010023;
    /**
     * Entries whose names suggest interpolators hold the same kind of int as the transitions
     * around them, and nothing here tells them apart. A caller must pass each one to an API that
     * expects that kind of resource.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f010025;
    public static final int hw_cloud_dialog_in = 0x7f010026;
    public static final int hw_cloud_dialog_out = 0x7f010027;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010028;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010029;
    public static final int mtrl_card_lowers_interpolator = 0x7f01002a;
    public static final int ps_anim_album_dismiss = 0x7f01002d;
    public static final int ps_anim_album_show = 0x7f01002e;
    public static final int ps_anim_alpha_enter = 0x7f01002f;
    public static final int ps_anim_alpha_exit = 0x7f010030;
    public static final int ps_anim_anticipate_interpolator = 0x7f010031;
    public static final int ps_anim_down_out = 0x7f010032;
    public static final int ps_anim_enter = 0x7f010033;
    public static final int ps_anim_exit = 0x7f010034;
    public static final int ps_anim_fade_in = 0x7f010035;
    public static final int ps_anim_fade_out = 0x7f010036;
    public static final int ps_anim_fall_enter = 0x7f010037;
    public static final int ps_anim_layout_fall_enter = 0x7f010038;
    public static final int ps_anim_modal_in = 0x7f010039;
    public static final int ps_anim_modal_out = 0x7f01003a;
    public static final int ps_anim_overshoot_interpolator = 0x7f01003b;
    public static final int ps_anim_up_in = 0x7f01003c;
    /**
     * The last entries continue the same rising sequence, and 0x7f010044 is the highest value in
     * the class.
     */
    public static final int ucrop_item_animation_fall_down = 0x7f010041;
    public static final int ucrop_layout_animation_fall_down = 0x7f010042;
    public static final int ucrop_loader_circle_path = 0x7f010043;
    public static final int ucrop_loader_circle_scale = 0x7f010044;
}
