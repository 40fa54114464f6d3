/*
 * Data-binding mapper for a module that registers no binding layouts of its own. Its layout
 * lookups are empty, so every layout request falls through to null or 0, and only the BR id names
 * and the list of dependency mappers carry data. Data binding consults those dependency mappers
 * for layouts this one does not know.
 */
package com.pelvivel.appsplash;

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
   * Empty, and SparseIntArray.get returns 0 for a missing key, so the localizedLayoutId > 0
   * branches below are never entered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Reached only for a known layout; an untagged view is rejected with an exception rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array yields null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags that are not in the empty layout map both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 map to the names registered below; SparseArray.get returns null for any other id,
    // and that null is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 matches the 24 mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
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

  /**
   * Filled once by the static initializer when the class is first used, so the lookup costs
   * nothing until a BR id is converted.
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
