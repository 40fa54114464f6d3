/*
 * Tells the data binding framework how this module's layouts, tags and binding ids map to binding
 * classes. This module registers no layouts of its own: the layout table and the tag map are
 * empty. So both getDataBinder methods always return null and getLayoutId always returns 0,
 * leaving real lookups to the mappers returned by collectDependencies. convertBrIdToString names
 * the five binding ids 0 to 4.
 */
package com.pelvivel.applogin;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 24 equals the number of mappers added below.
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
    // SparseIntArray.get returns 0 for an absent key, and the table is empty, so the tag check
    // never runs and null means this mapper does not handle the layout.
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
    // A null tag, or any tag absent from the empty map, yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] could be read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 are not in the array, so for example 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Created empty, so every lookup in it yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
