/*
 * Resolves this module's data-binding layouts and variable ids. getDataBinder turns an R.layout id
 * into a local constant between 1 and 5, checks that the root view's tag is the expected
 * "layout/<name>_0" string, and builds the matching binding class. getLayoutId does the reverse
 * lookup from a tag string through InnerLayoutIdLookup. convertBrIdToString maps the BR constants
 * back to their names through InnerBrLookup. collectDependencies returns the mappers of other
 * modules, so layouts defined outside this module can be resolved as well.
 */
package com.pelvivel.appmy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appmy.databinding.ActivityMyCreateBindingImpl;
import com.pelvivel.appmy.databinding.ActivityMyCreateInfoBindingImpl;
import com.pelvivel.appmy.databinding.FragmentMyCreateAudioBindingImpl;
import com.pelvivel.appmy.databinding.FragmentMyCreatePicBindingImpl;
import com.pelvivel.appmy.databinding.FragmentMyCreateVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYMYCREATE = 1;

  private static final int LAYOUT_ACTIVITYMYCREATEINFO = 2;

  private static final int LAYOUT_FRAGMENTMYCREATEAUDIO = 3;

  private static final int LAYOUT_FRAGMENTMYCREATEPIC = 4;

  private static final int LAYOUT_FRAGMENTMYCREATEVIDEO = 5;

  /**
   * Maps R.layout ids to the local constants above; it is filled once, in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_create, LAYOUT_ACTIVITYMYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_create_info, LAYOUT_ACTIVITYMYCREATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_create_audio, LAYOUT_FRAGMENTMYCREATEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_create_pic, LAYOUT_FRAGMENTMYCREATEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_create_video, LAYOUT_FRAGMENTMYCREATEVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // 24 mappers are added, which matches the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse10.DataBinderMapperImpl());
    result.add(new com.pelvivel.biz1.DataBinderMapperImpl());
    result.add(new com.pelvivel.common.DataBinderMapperImpl());
    result.add(new com.pelvivel.libbase.DataBinderMapperImpl());
    result.add(new com.pelvivel.libgeek.DataBinderMapperImpl());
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_my_create_pic maps to 4, and any layout not listed maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag ties the inflated view to one specific layout file; a view without a tag cannot be
      // bound, so the method throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYCREATE: {
          // The layout id alone is not enough: a known id whose view carries a different tag
          // throws instead of returning a binding.
          if ("layout/activity_my_create_0".equals(tag)) {
            return new ActivityMyCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCREATEINFO: {
          if ("layout/activity_my_create_info_0".equals(tag)) {
            return new ActivityMyCreateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_create_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCREATEAUDIO: {
          if ("layout/fragment_my_create_audio_0".equals(tag)) {
            return new FragmentMyCreateAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_create_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCREATEPIC: {
          if ("layout/fragment_my_create_pic_0".equals(tag)) {
            return new FragmentMyCreatePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_create_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCREATEVIDEO: {
          if ("layout/fragment_my_create_video_0".equals(tag)) {
            return new FragmentMyCreateVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_create_video is invalid. Received: " + tag);
        }
      }
    }
    // Layouts that do not belong to this module return null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_my_create_0" returns R.layout.activity_my_create; an unknown
    // tag gets no map entry and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view ends at the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 3 returns "onclick6"; an id that is not listed returns null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The keys 0 to 4 must stay equal to the BR constants of the same names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean6");
      sKeys.put(2, "bean7");
      sKeys.put(3, "onclick6");
      sKeys.put(4, "onclick7");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag strings here must match the ones compared in getDataBinder, or getLayoutId and
     * getDataBinder will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_my_create_0", R.layout.activity_my_create);
      sKeys.put("layout/activity_my_create_info_0", R.layout.activity_my_create_info);
      sKeys.put("layout/fragment_my_create_audio_0", R.layout.fragment_my_create_audio);
      sKeys.put("layout/fragment_my_create_pic_0", R.layout.fragment_my_create_pic);
      sKeys.put("layout/fragment_my_create_video_0", R.layout.fragment_my_create_video);
    }
  }
}
