/*
 * Builds, once when the class loads, the lookup from each data binding root tag string to its
 * R.layout id that DataBinderMapperImpl.getLayoutId reads. Its 32 keys are the same tag strings
 * getDataBinder checks, and its values are the same R.layout ids registered in that class's
 * SparseIntArray, so both directions resolve the same set of layouts.
 */
package com.velvatra.fileclean.zen;

import java.util.HashMap;

public abstract class LayoutIdMap {
    // Maps each binding layout tag to its layout resource id
    public static final HashMap layoutIdMap;

    static {
        // Raw HashMap with values autoboxed to Integer, so readers must cast on get, as
        // getLayoutId does.
        HashMap tmp = new HashMap(32);
        // The field is assigned before filling, but every put runs inside this static initializer,
        // so the map is complete before any other class can read it.
        layoutIdMap = tmp;
        // Each key ends in _0, the only tag form getDataBinder accepts; an entry added here also
        // needs a lookup entry and a switch case in DataBinderMapperImpl.
        tmp.put("layout/activity_duplicate_preview_file_0", R.layout.a4);
        tmp.put("layout/activity_fm_image_video_0", R.layout.a5);
        tmp.put("layout/activity_rate_us_0", R.layout.ab);
        tmp.put("layout/activity_similar_photo_0", R.layout.ac);
        tmp.put("layout/activity_similar_photo_detail_0", R.layout.ad);
        tmp.put("layout/adapter_r_content_0", R.layout.ah);
        tmp.put("layout/adapter_similar_parent_item_0", R.layout.ai);
        tmp.put("layout/adapter_similar_photo_child_item_0", R.layout.aj);
        tmp.put("layout/adapter_tik_tok_video_item_0", R.layout.ak);
        tmp.put("layout/c_dialog_base_0", R.layout.au);
        tmp.put("layout/dialog_ad_loading_0", R.layout.bi);
        tmp.put("layout/dialog_all_file_read_permission_layout_0", R.layout.bj);
        tmp.put("layout/dialog_back_intercept_0", R.layout.bk);
        tmp.put("layout/dialog_delete_confirm_layout_0", R.layout.bl);
        tmp.put("layout/dialog_empty_file_0", R.layout.bm);
        tmp.put("layout/dialog_exit_app_intercept_0", R.layout.bn);
        tmp.put("layout/dialog_location_perm_0", R.layout.bp);
        tmp.put("layout/dialog_notification_confirm_layout_0", R.layout.bq);
        tmp.put("layout/dialog_notification_permission_0", R.layout.br);
        tmp.put("layout/dialog_open_perm_0", R.layout.bs);
        tmp.put("layout/dialog_progress_0", R.layout.bt);
        tmp.put("layout/dialog_temperature_layout_0", R.layout.bu);
        tmp.put("layout/fragment_noob_guide_display_0", R.layout.bz);
        tmp.put("layout/fragment_tit_tok_display_0", R.layout.c5);
        tmp.put("layout/item_dupliate_file_layout_0", R.layout.cf);
        tmp.put("layout/item_duplicate_content_0", R.layout.cg);
        tmp.put("layout/item_duplicate_top_layout_0", R.layout.ch);
        tmp.put("layout/item_fm_image_video_0", R.layout.ci);
        tmp.put("layout/item_fm_other_file_0", R.layout.cj);
        tmp.put("layout/view_fm_header_style_first_layout_0", R.layout.gb);
        tmp.put("layout/view_fm_header_style_second_layout_0", R.layout.gc);
        tmp.put("layout/view_network_state_layout_0", R.layout.gd);
    }
}
