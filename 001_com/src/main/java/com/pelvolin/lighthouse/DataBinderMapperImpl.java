/*
 * Registers the data binding mappers this module depends on and answers the framework's layout and
 * binding-resource lookups for the module itself. Its two layout tables start empty and nothing is
 * added to them, so both getDataBinder methods return null and getLayoutId returns 0. Only
 * convertBrIdToString has data: a fixed table of five binding-resource names, filled once when its
 * holder class loads.
 */
package com.pelvolin.lighthouse;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Would map a layout id to a positive value when that layout needs a tag check. It is empty, and
   * SparseIntArray.get returns 0 for a missing key, so every lookup reads 0.
   */
  private static final android.util.SparseIntArray flags = new android.util.SparseIntArray(0);

  /**
   * Holder class, so the map is built by Java class initialisation only when getLayoutId first
   * uses it.
   */
  private static class LayoutIdHolder {
    static final java.util.HashMap<String, Integer> layoutIds = new java.util.HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(33);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse.DataBinderMapperImpl());
    result.add(new com.pelvivel.appexam.DataBinderMapperImpl());
    result.add(new com.pelvivel.appindexdt.DataBinderMapperImpl());
    result.add(new com.pelvivel.applogin.DataBinderMapperImpl());
    result.add(new com.pelvivel.appmy.DataBinderMapperImpl());
    result.add(new com.pelvivel.appregion.DataBinderMapperImpl());
    result.add(new com.pelvivel.appsearch.DataBinderMapperImpl());
    result.add(new com.pelvivel.appsplash.DataBinderMapperImpl());
    result.add(new com.pelvivel.appstudycenter.DataBinderMapperImpl());
    result.add(new com.pelvivel.appzzsr.DataBinderMapperImpl());
    result.add(new com.pelvivel.common.DataBinderMapperImpl());
    result.add(new com.pelvivel.ezhibu.DataBinderMapperImpl());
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
    // With flags empty this is 0 for any id, so the tag check is skipped and null is returned.
    int localizedLayoutId = flags.get(layoutId);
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
    // A null tag gives 0, and so does any tag missing from the empty map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, so that index is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = flags.get(layoutId);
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
    // SparseArray.get returns null for an id outside the table. For example, localId 3 gives
    // "onclick6" and localId 7 gives null.
    String tmpVal = BrIdHolder.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Built on first use, like LayoutIdHolder. The keys 0 to 4 are contiguous and fill the initial
   * capacity of 5.
   */
  private static class BrIdHolder {
    static final android.util.SparseArray<String> brNames = new android.util.SparseArray<String>(5);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "bean6");
      brNames.put(2, "bean7");
      brNames.put(3, "onclick6");
      brNames.put(4, "onclick7");
    }
  }
}
