/*
 * Maps the inflated fragment_local_item tree onto the fields of FragmentLocalItemBinding. Here the
 * root is the SmartRefreshLayout itself rather than a separate wrapper, so it comes from slot 0
 * and is passed straight to the superclass. The dirty-flag long only drives an empty rebind cycle,
 * because executeBindings has nothing to evaluate.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvivel.appindexdt.R;

public class FragmentLocalItemBindingImpl extends FragmentLocalItemBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Five ids take slots 1 to 5. Slot 0 belongs to the root, which has no entry here and is found
    // through its tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.emptyView, 1);
    sViewsWithIds.put(R.id.ll_parent, 2);
    sViewsWithIds.put(R.id.fl_banner, 3);
    sViewsWithIds.put(R.id.fl_apps, 4);
    sViewsWithIds.put(R.id.fl_news, 5);
  }

  private long mDirtyFlags = -1L;

  public FragmentLocalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is the root plus five id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentLocalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of the slot-to-parameter mapping: flApps is slot 4 and flBanner is slot 3, so
    // bindings[4] is passed before bindings[3].
    super(bindingComponent, root, 0
        , (com.pelvivel.libbase.emptyview.EmptyViewNewNew) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        );
    // smarkLayout is the root, so clearing its marker tag here works the same as clearing a
    // separate root field.
    this.smarkLayout.setTag(null);
    setRootTag(root);
    // Because mDirtyFlags starts at -1, this only narrows it to 1 and schedules the rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the only effect, after which hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
