/*
 * Maps layouts to data-binding classes, but its lookup tables hold no layouts. As a result, both
 * getDataBinder overloads return null and getLayoutId returns 0 for every tag. The only binding
 * variable name it knows is "_all" at id 0. collectDependencies returns the base-adapters mapper
 * as its one dependency.
 */
package com.example.slbyanzheng;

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
   * Maps a layout ID to a tag count. SparseIntArray.get returns 0 for an absent key, so with this
   * empty table every lookup yields 0.
   */
  private static final SparseIntArray viewTagCounts;

  static {
    viewTagCounts = new SparseIntArray(0);
  }
  /**
   * The map lives in a nested holder so it is built only when getLayoutId first touches it.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }


  @Override
  public List<DataBinderMapper> collectDependencies( ) {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // This is 0 for every layoutId, so the tag check is skipped and null is returned.
    int localizedLayoutId = viewTagCounts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Keeps the views[0] access below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagCounts.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // An unknown tag gives 0, the same value as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    String tmpVal = BrIdHolder.brNames.get(localId);
    return tmpVal;
  }
}
