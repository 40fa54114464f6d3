/*
 * Answers data binding lookups for this module and lists 24 dependency mappers for the binding
 * runtime to consult as well. The layout-id and layout-tag tables are both empty, so getLayoutId
 * returns 0 and both getDataBinder overloads return null for any input. convertBrIdToString maps
 * the five BR ids back to their names. The two holder classes build their tables the first time
 * they are used.
 */
package com.pelvivel.appsearch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to an internal index. It starts empty and is never filled here, so every get
   * returns the default 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates a new list and new mapper instances; the capacity of 24 matches the number
    // of entries added.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Always 0 with the empty lookup, so no tag is checked and the result is null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags return 0 before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids an unboxing exception for an unknown tag; the empty map makes every
    // tag give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for a null or empty array before views[0] is touched.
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
  public String convertBrIdToString(int localId) {
    // Ids not registered yield null; for example, 1 gives "bean6" and 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: the static block fills sKeys with the five BR ids on first access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.bean6, "bean6");
      sKeys.put(BR.bean7, "bean7");
      sKeys.put(BR.onclick6, "onclick6");
      sKeys.put(BR.onclick7, "onclick7");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
