/*
 * Maps this module's five data-binding layouts to their generated binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a local constant from 1 to 5. getDataBinder
 * switches on that constant and builds the binding only when the root view's tag equals the
 * expected "layout/<name>_0" string. InnerLayoutIdLookup and InnerBrLookup give the reverse
 * mappings, from tag to layout id and from variable id to name. collectDependencies returns the
 * mappers of the other libraries so they can resolve their own layouts.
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
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYMYCREATE = 1;

  private static final int LAYOUT_ACTIVITYMYCREATEINFO = 2;

  private static final int LAYOUT_FRAGMENTMYCREATEAUDIO = 3;

  private static final int LAYOUT_FRAGMENTMYCREATEPIC = 4;

  private static final int LAYOUT_FRAGMENTMYCREATEVIDEO = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.applogin.R.layout.activity_my_create, LAYOUT_ACTIVITYMYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.applogin.R.layout.activity_my_create_info, LAYOUT_ACTIVITYMYCREATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.applogin.R.layout.fragment_my_create_audio, LAYOUT_FRAGMENTMYCREATEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.applogin.R.layout.fragment_my_create_pic, LAYOUT_FRAGMENTMYCREATEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.applogin.R.layout.fragment_my_create_video, LAYOUT_FRAGMENTMYCREATEVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unregistered layoutId this is 0, the branch is skipped and null is returned, meaning
    // this mapper has no binding for that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A generated layout's root carries its tag, so a view without one cannot be matched to a
      // binding and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYCREATE: {
          // The "_0" tag is the only variant accepted. Any other tag on a known layout throws
          // IllegalArgumentException that shows the tag it received.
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
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null. For a known layout only the first
    // view's tag is checked, and the method then still returns null, because none of the five
    // layouts is mapped to a multi-root binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a root tag to the resource id. A null or unknown tag gives 0, the same
    // "not mine" value used above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Variable ids 0 to 4 map to names. Any other id gives null, because SparseArray.get returns
    // null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 matches the 24 mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse.DataBinderMapperImpl());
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

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all". Indices 1 to 4 name the binding variables used by this module's layouts.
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
     * The keys must match the tag strings checked in getDataBinder exactly. Adding a layout needs
     * a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and an entry here, kept in
     * step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_my_create_0", com.pelvivel.applogin.R.layout.activity_my_create);
      sKeys.put("layout/activity_my_create_info_0", com.pelvivel.applogin.R.layout.activity_my_create_info);
      sKeys.put("layout/fragment_my_create_audio_0", com.pelvivel.applogin.R.layout.fragment_my_create_audio);
      sKeys.put("layout/fragment_my_create_pic_0", com.pelvivel.applogin.R.layout.fragment_my_create_pic);
      sKeys.put("layout/fragment_my_create_video_0", com.pelvivel.applogin.R.layout.fragment_my_create_video);
    }
  }
}
