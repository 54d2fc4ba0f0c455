/*
 * Maps inflated layouts to their data binding classes for the androidx data binding runtime. A
 * static SparseIntArray turns each R.layout id into a small local code from 1 to 32, and
 * getDataBinder switches on that code, checks the root view's tag against the one tag string
 * expected for that layout, and constructs the matching binding. getLayoutId goes the other way,
 * from tag string to R.layout id through LayoutIdMap, while convertBrIdToString reads names from
 * SelectStateKeys. collectDependencies returns two further mappers to be consulted alongside this
 * one.
 */
package com.velvatra.fileclean.zen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ConstraintImageBinding;
import app.ui.binding.ConstraintListBinding;
import app.ui.binding.AdsApi;
import app.ui.binding.DialogBaseBinding;
import app.ui.binding.DualImageBindingImpl;
import app.ui.binding.FrameContainerBinding;
import app.ui.binding.GroupedCardBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ImageGridBinding;
import app.ui.binding.ImageOverlayBinding;
import app.ui.binding.ImagePairBinding;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.ItemBannerBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.LottieListBinding;
import app.ui.binding.LottieSettingsBinding;
import app.ui.binding.LottieTextBindingImpl;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.RadioOptionsBinding;
import app.ui.binding.RatingEditBinding2;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.RecyclerTextBinding;
import app.ui.binding.ScanListBinding;
import app.ui.binding.ScanProgressBindingImpl;
import app.ui.binding.ScanResultBinding;
import app.ui.binding.ScanResultCompactBinding;
import app.ui.binding.SettingsListBinding;
import app.ui.binding.MainHeaderBinding;
import app.ui.binding.StatusBarBinding;
import app.ui.binding.TabBarBinding;
import app.ui.binding.TextPanelBinding;
import app.ui.binding.CardItemBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * getDataBinder and getLayoutId answer only for the 32 layouts registered below and give null or 0
 * for anything else, which leaves other mappers free to answer for those layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes serve only as switch labels and must stay positive, because getDataBinder reads 0
   * (what SparseIntArray returns for a missing key) as "layout not registered here".
   */
  private static final int LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE = 1;

  private static final int LAYOUT_ACTIVITYFMIMAGEVIDEO = 2;

  private static final int LAYOUT_ACTIVITYRATEUS = 3;

  private static final int LAYOUT_ACTIVITYSIMILARPHOTO = 4;

  private static final int LAYOUT_ACTIVITYSIMILARPHOTODETAIL = 5;

  private static final int LAYOUT_ADAPTERRCONTENT = 6;

  private static final int LAYOUT_ADAPTERSIMILARPARENTITEM = 7;

  private static final int LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM = 8;

  private static final int LAYOUT_ADAPTERTIKTOKVIDEOITEM = 9;

  private static final int LAYOUT_CDIALOGBASE = 10;

  private static final int LAYOUT_DIALOGADLOADING = 11;

  private static final int LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT = 12;

  private static final int LAYOUT_DIALOGBACKINTERCEPT = 13;

  private static final int LAYOUT_DIALOGDELETECONFIRMLAYOUT = 14;

  private static final int LAYOUT_DIALOGEMPTYFILE = 15;

  private static final int LAYOUT_DIALOGEXITAPPINTERCEPT = 16;

  private static final int LAYOUT_DIALOGLOCATIONPERM = 17;

  private static final int LAYOUT_DIALOGNOTIFICATIONCONFIRMLAYOUT = 18;

  private static final int LAYOUT_DIALOGNOTIFICATIONPERMISSION = 19;

  private static final int LAYOUT_DIALOGOPENPERM = 20;

  private static final int LAYOUT_DIALOGPROGRESS = 21;

  private static final int LAYOUT_DIALOGTEMPERATURELAYOUT = 22;

  private static final int LAYOUT_FRAGMENTNOOBGUIDEDISPLAY = 23;

  private static final int LAYOUT_FRAGMENTTITTOKDISPLAY = 24;

  private static final int LAYOUT_ITEMDUPLIATEFILELAYOUT = 25;

  private static final int LAYOUT_ITEMDUPLICATECONTENT = 26;

  private static final int LAYOUT_ITEMDUPLICATETOPLAYOUT = 27;

  private static final int LAYOUT_ITEMFMIMAGEVIDEO = 28;

  private static final int LAYOUT_ITEMFMOTHERFILE = 29;

  private static final int LAYOUT_VIEWFMHEADERSTYLEFIRSTLAYOUT = 30;

  private static final int LAYOUT_VIEWFMHEADERSTYLESECONDLAYOUT = 31;

  /**
   * Highest code in use; a new layout would take the next one, 33, plus a lookup entry below, a
   * switch case, and a tag entry in LayoutIdMap.
   */
  private static final int LAYOUT_VIEWNETWORKSTATELAYOUT = 32;

  /**
   * Keys are R.layout ids and values are the local codes above; 32 is only the starting capacity
   * and matches the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each id registered here needs a matching case in getDataBinder; an id with no case would
    // fall through the switch and make getDataBinder return null even though the lookup succeeded.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a4, LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a5, LAYOUT_ACTIVITYFMIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ab, LAYOUT_ACTIVITYRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac, LAYOUT_ACTIVITYSIMILARPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad, LAYOUT_ACTIVITYSIMILARPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ah, LAYOUT_ADAPTERRCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai, LAYOUT_ADAPTERSIMILARPARENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aj, LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ak, LAYOUT_ADAPTERTIKTOKVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.au, LAYOUT_CDIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bi, LAYOUT_DIALOGADLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bj, LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk, LAYOUT_DIALOGBACKINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bl, LAYOUT_DIALOGDELETECONFIRMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm, LAYOUT_DIALOGEMPTYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bn, LAYOUT_DIALOGEXITAPPINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bp, LAYOUT_DIALOGLOCATIONPERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bq, LAYOUT_DIALOGNOTIFICATIONCONFIRMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.br, LAYOUT_DIALOGNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs, LAYOUT_DIALOGOPENPERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bu, LAYOUT_DIALOGTEMPERATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bz, LAYOUT_FRAGMENTNOOBGUIDEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c5, LAYOUT_FRAGMENTTITTOKDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cf, LAYOUT_ITEMDUPLIATEFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cg, LAYOUT_ITEMDUPLICATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ch, LAYOUT_ITEMDUPLICATETOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ci, LAYOUT_ITEMFMIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cj, LAYOUT_ITEMFMOTHERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gb, LAYOUT_VIEWFMHEADERSTYLEFIRSTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gc, LAYOUT_VIEWFMHEADERSTYLESECONDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd, LAYOUT_VIEWNETWORKSTATELAYOUT);
  }

  /**
   * Returns the binding for a single-root layout, or null when the layout id is not registered
   * here. For example, R.layout.bt looks up to code 21, the view's tag must then equal
   * "layout/dialog_progress_0", and a FrameContainerBinding is built on that view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the > 0 test below doubles as the
    // membership check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id matched, so views of layouts this mapper does not own
      // never reach the null-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root carries no tag cannot be matched to a binding, so this
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the one ending in _0; any other tag for that
      // layout raises IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        // Tag strings in these cases must equal the LayoutIdMap keys for the same layout, since
        // getLayoutId and this check read the same tag from opposite directions.
        case  LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE: {
          if ("layout/activity_duplicate_preview_file_0".equals(tag)) {
            return new StatusBarBinding(view, component);
          }
          // A known layout id with the wrong tag is a hard failure rather than a null result, and
          // the message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_duplicate_preview_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFMIMAGEVIDEO: {
          if ("layout/activity_fm_image_video_0".equals(tag)) {
            return new LottieListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_fm_image_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATEUS: {
          if ("layout/activity_rate_us_0".equals(tag)) {
            return new RatingEditBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_rate_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMILARPHOTO: {
          if ("layout/activity_similar_photo_0".equals(tag)) {
            return new ScanListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_similar_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMILARPHOTODETAIL: {
          if ("layout/activity_similar_photo_detail_0".equals(tag)) {
            return new MainHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_similar_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRCONTENT: {
          if ("layout/adapter_r_content_0".equals(tag)) {
            return new AdsApi(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_r_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSIMILARPARENTITEM: {
          if ("layout/adapter_similar_parent_item_0".equals(tag)) {
            return new RecyclerTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_similar_parent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM: {
          if ("layout/adapter_similar_photo_child_item_0".equals(tag)) {
            return new CardItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_similar_photo_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIKTOKVIDEOITEM: {
          if ("layout/adapter_tik_tok_video_item_0".equals(tag)) {
            return new ImagePairBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_tik_tok_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CDIALOGBASE: {
          if ("layout/c_dialog_base_0".equals(tag)) {
            return new DialogBaseBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for c_dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADLOADING: {
          if ("layout/dialog_ad_loading_0".equals(tag)) {
            return new ImageOverlayBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT: {
          if ("layout/dialog_all_file_read_permission_layout_0".equals(tag)) {
            return new ConstraintListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_all_file_read_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACKINTERCEPT: {
          if ("layout/dialog_back_intercept_0".equals(tag)) {
            // Code 13 builds ScanProgressBindingImpl; which binding class a layout gets is fixed
            // only by its case here, not by any naming link between the two.
            return new ScanProgressBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_back_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECONFIRMLAYOUT: {
          if ("layout/dialog_delete_confirm_layout_0".equals(tag)) {
            return new SettingsListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_confirm_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMPTYFILE: {
          if ("layout/dialog_empty_file_0".equals(tag)) {
            return new ItemBannerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_empty_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPPINTERCEPT: {
          if ("layout/dialog_exit_app_intercept_0".equals(tag)) {
            return new LottieSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONPERM: {
          if ("layout/dialog_location_perm_0".equals(tag)) {
            return new ScanResultCompactBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_location_perm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONCONFIRMLAYOUT: {
          if ("layout/dialog_notification_confirm_layout_0".equals(tag)) {
            return new TextPanelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_confirm_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONPERMISSION: {
          if ("layout/dialog_notification_permission_0".equals(tag)) {
            return new LottieTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENPERM: {
          if ("layout/dialog_open_perm_0".equals(tag)) {
            return new ScanResultBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_open_perm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new FrameContainerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPERATURELAYOUT: {
          if ("layout/dialog_temperature_layout_0".equals(tag)) {
            return new RadioOptionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_temperature_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOOBGUIDEDISPLAY: {
          if ("layout/fragment_noob_guide_display_0".equals(tag)) {
            return new ListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_noob_guide_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTITTOKDISPLAY: {
          if ("layout/fragment_tit_tok_display_0".equals(tag)) {
            return new RecyclerPanelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tit_tok_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLIATEFILELAYOUT: {
          if ("layout/item_dupliate_file_layout_0".equals(tag)) {
            return new ConstraintImageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_dupliate_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLICATECONTENT: {
          if ("layout/item_duplicate_content_0".equals(tag)) {
            return new ImageTextBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for item_duplicate_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLICATETOPLAYOUT: {
          if ("layout/item_duplicate_top_layout_0".equals(tag)) {
            return new HeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_duplicate_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMIMAGEVIDEO: {
          if ("layout/item_fm_image_video_0".equals(tag)) {
            return new ImageGridBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fm_image_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMOTHERFILE: {
          if ("layout/item_fm_other_file_0".equals(tag)) {
            return new DualImageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_fm_other_file is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFMHEADERSTYLEFIRSTLAYOUT: {
          if ("layout/view_fm_header_style_first_layout_0".equals(tag)) {
            return new MainTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_fm_header_style_first_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFMHEADERSTYLESECONDLAYOUT: {
          if ("layout/view_fm_header_style_second_layout_0".equals(tag)) {
            return new TabBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_fm_header_style_second_layout is invalid. Received: " + tag);
        }
        // Last case, code 32; a new layout's case would follow this one.
        case  LAYOUT_VIEWNETWORKSTATELAYOUT: {
          if ("layout/view_network_state_layout_0".equals(tag)) {
            return new GroupedCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_network_state_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layout ids, and also for any registered code that has no case in
    // the switch; null tells the caller this mapper does not supply the binding.
    return null;
  }

  /**
   * Multi-root variant: it looks up the id and, for a registered layout, requires the first view
   * to have a tag, but every path through it returns null, so no binding is ever built from
   * several roots here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before the lookup, which keeps views[0] below in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, with 0 meaning the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unregistered layouts and for registered ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the tag check: returns the R.layout id for a tag string, or 0 for a null or unknown
   * tag. For example, "layout/dialog_progress_0" gives R.layout.bt, while "layout/unknown_0" gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutIdMap is a raw HashMap, so the value comes back as Object and is cast to Integer; the
    // null check keeps a missing key from being unboxed into a NullPointerException.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads the name stored for this id in SelectStateKeys.stateNames and returns it as is, with no
   * default substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) SelectStateKeys.stateNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding the base-adapters mapper and the com.chad.library
   * mapper, so bindings for their layouts are resolved alongside the 32 registered here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
