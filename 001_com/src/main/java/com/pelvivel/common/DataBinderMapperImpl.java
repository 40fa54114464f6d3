/*
 * Maps data-binding layout resource ids and root-view tags to the binding classes of this module's
 * twelve layouts, and lists the mappers of other modules that can also be consulted. Each public
 * layout id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then checked against one expected string before the matching BindingImpl is built.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString turns
 * binding variable ids into names; each uses its own holder map. All tables are filled once in
 * static initializers and are only read afterwards.
 */
package com.pelvivel.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.common.databinding.ActivityChartPlaylistBindingImpl;
import com.pelvivel.common.databinding.ActivityPlayerBindingImpl;
import com.pelvivel.common.databinding.ActivityWebListeningBindingImpl;
import com.pelvivel.common.databinding.FragPlayerCoverviewBindingImpl;
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBindingImpl;
import com.pelvivel.common.databinding.FragmentCommonTitleBindingImpl;
import com.pelvivel.common.databinding.FragmentListeningWebBindingImpl;
import com.pelvivel.common.databinding.ItemMainNavOworkTopBindingImpl;
import com.pelvivel.common.databinding.ItemTitleBindingImpl;
import com.pelvivel.common.databinding.ItemTitleMoreBindingImpl;
import com.pelvivel.common.databinding.LayoutAudioViewBindingImpl;
import com.pelvivel.common.databinding.LayoutSwapBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 so that 0, which SparseIntArray.get returns for a missing key, can mean
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYCHARTPLAYLIST = 1;

  private static final int LAYOUT_ACTIVITYPLAYER = 2;

  private static final int LAYOUT_ACTIVITYWEBLISTENING = 3;

  private static final int LAYOUT_FRAGPLAYERCOVERVIEW = 4;

  private static final int LAYOUT_FRAGMENTBASEFRAGMENTWITHCHILD = 5;

  private static final int LAYOUT_FRAGMENTCOMMONTITLE = 6;

  private static final int LAYOUT_FRAGMENTLISTENINGWEB = 7;

  private static final int LAYOUT_ITEMMAINNAVOWORKTOP = 8;

  private static final int LAYOUT_ITEMTITLE = 9;

  private static final int LAYOUT_ITEMTITLEMORE = 10;

  private static final int LAYOUT_LAYOUTAUDIOVIEW = 11;

  private static final int LAYOUT_LAYOUTSWAP = 12;

  /**
   * Maps each R.layout id to the local id above; the capacity of 12 matches the twelve entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // To add a layout you need four things: a new local constant, an entry here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup. If one is left out, the layout will
    // not bind through this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chart_playlist, LAYOUT_ACTIVITYCHARTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_listening, LAYOUT_ACTIVITYWEBLISTENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_player_coverview, LAYOUT_FRAGPLAYERCOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_fragment_with_child, LAYOUT_FRAGMENTBASEFRAGMENTWITHCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_title, LAYOUT_FRAGMENTCOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listening_web, LAYOUT_FRAGMENTLISTENINGWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_nav_owork_top, LAYOUT_ITEMMAINNAVOWORKTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_more, LAYOUT_ITEMTITLEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_audio_view, LAYOUT_LAYOUTAUDIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_swap, LAYOUT_LAYOUTSWAP);
  }

  /**
   * Returns one mapper per dependent module or library, 24 in all, which matches the list's
   * initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // A new list and new mapper instances are created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse.DataBinderMapperImpl());
    result.add(new com.pelvivel.biz1.DataBinderMapperImpl());
    result.add(new com.pelvivel.libbase.DataBinderMapperImpl());
    result.add(new com.pelvivel.libgeek.DataBinderMapperImpl());
    result.add(new com.pelvivel.libmlkitscanner.DataBinderMapperImpl());
    result.add(new com.pelvivel.libncalendar.DataBinderMapperImpl());
    result.add(new com.pelvivel.libutils.DataBinderMapperImpl());
    result.add(new com.pelvivel.libzxinglite.DataBinderMapperImpl());
    result.add(new com.galdarix.cellarette.baselibrary.DataBinderMapperImpl());
    result.add(new com.previewlibrary.DataBinderMapperImpl());
    result.add(new com.vincent.videocompressor.DataBinderMapperImpl());
    result.add(new com.melvinor.libscreen.DataBinderMapperImpl());
    result.add(new com.zcolin.gui.DataBinderMapperImpl());
    result.add(new com.zcolin.gui.zrecyclerview.DataBinderMapperImpl());
    result.add(new com.zhihu.matisse.DataBinderMapperImpl());
    result.add(new com.zplayer.library.DataBinderMapperImpl());
    result.add(new tellh.com.recyclertreeviewlib.DataBinderMapperImpl());
    result.add(new xyz.doikki.videocontroller.DataBinderMapperImpl());
    result.add(new xyz.doikki.videoplayer.DataBinderMapperImpl());
    result.add(new xyz.doikki.videoplayer.ijk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout, or returns null when layoutId is not one of the
   * twelve layouts mapped here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id yields 0. For example, R.layout.item_title yields 9 and
    // R.layout.activity_player yields 2.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the tag for its layout; a view with no tag is rejected with a
      // RuntimeException rather than bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, local id 9 requires
      // "layout/item_title_0" and then creates ItemTitleBindingImpl. Any other tag, even one
      // belonging to another mapped layout, throws IllegalArgumentException naming the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHARTPLAYLIST: {
          if ("layout/activity_chart_playlist_0".equals(tag)) {
            return new ActivityChartPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chart_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBLISTENING: {
          if ("layout/activity_web_listening_0".equals(tag)) {
            return new ActivityWebListeningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_listening is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPLAYERCOVERVIEW: {
          if ("layout/frag_player_coverview_0".equals(tag)) {
            return new FragPlayerCoverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_player_coverview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEFRAGMENTWITHCHILD: {
          if ("layout/fragment_base_fragment_with_child_0".equals(tag)) {
            return new FragmentBaseFragmentWithChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_fragment_with_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONTITLE: {
          if ("layout/fragment_common_title_0".equals(tag)) {
            return new FragmentCommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTENINGWEB: {
          if ("layout/fragment_listening_web_0".equals(tag)) {
            return new FragmentListeningWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listening_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINNAVOWORKTOP: {
          if ("layout/item_main_nav_owork_top_0".equals(tag)) {
            return new ItemMainNavOworkTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_nav_owork_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEMORE: {
          if ("layout/item_title_more_0".equals(tag)) {
            return new ItemTitleMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAUDIOVIEW: {
          if ("layout/layout_audio_view_0".equals(tag)) {
            return new LayoutAudioViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_audio_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWAP: {
          if ("layout/layout_swap_0".equals(tag)) {
            return new LayoutSwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_swap is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local mapping, because every mapped id either returns
    // a binding or throws above.
    return null;
  }

  /**
   * Looks up the layout resource id for a root tag string. Null and unknown tags both give 0; for
   * example, "layout/layout_swap_0" gives R.layout.layout_swap.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Referencing InnerLayoutIdLookup here first loads that holder class, so its map is filled on
    // the first call rather than when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant keyed on the first view's tag; a null or empty array returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a mapped layout with a tagged first view still falls through
      // to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the variable name for a binding variable id, or null for any id outside 0 to 4, since
   * SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs on first use by convertBrIdToString; it is keyed by
   * variable ids 0 to 4.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean6");
      sKeys.put(2, "bean7");
      sKeys.put(3, "onclick6");
      sKeys.put(4, "onclick7");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. Each key is the same string
   * getDataBinder compares against, so the two tables must list the same twelve layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_chart_playlist_0", R.layout.activity_chart_playlist);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_web_listening_0", R.layout.activity_web_listening);
      sKeys.put("layout/frag_player_coverview_0", R.layout.frag_player_coverview);
      sKeys.put("layout/fragment_base_fragment_with_child_0", R.layout.fragment_base_fragment_with_child);
      sKeys.put("layout/fragment_common_title_0", R.layout.fragment_common_title);
      sKeys.put("layout/fragment_listening_web_0", R.layout.fragment_listening_web);
      sKeys.put("layout/item_main_nav_owork_top_0", R.layout.item_main_nav_owork_top);
      sKeys.put("layout/item_title_0", R.layout.item_title);
      sKeys.put("layout/item_title_more_0", R.layout.item_title_more);
      sKeys.put("layout/layout_audio_view_0", R.layout.layout_audio_view);
      sKeys.put("layout/layout_swap_0", R.layout.layout_swap);
    }
  }
}
