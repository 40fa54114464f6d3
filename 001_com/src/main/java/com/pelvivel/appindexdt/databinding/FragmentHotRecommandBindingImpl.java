/*
 * Resolves the three views of FragmentHotRecommandBinding from the inflated tree and runs an empty
 * rebind cycle. The layout has no expressions, so the only state is a dirty-flag long:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvivel.appindexdt.R;

public class FragmentHotRecommandBindingImpl extends FragmentHotRecommandBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 hold titleView, banner and indicator, and slot 0 is the root LinearLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.banner, 2);
    sViewsWithIds.put(R.id.indicator, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as pending from the moment it exists.
   */
  private long mDirtyFlags = -1L;

  public FragmentHotRecommandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is the root plus three id slots. A smaller count would leave no slot for
    // indicator at index 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentHotRecommandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[2]
        , (com.youth.banner.indicator.RectangleIndicator) bindings[3]
        , (com.pelvivel.appcommon.widget.title.TitleMoreView) bindings[1]
        );
    // The root is kept here and its marker tag cleared once mapBindings has placed it at index 0.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs after the flag is set, so a rebind triggered by it finds pending work.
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
    // No variables exist for this layout, so any id is accepted and ignored.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // Only resets the flags, because there are no bound expressions to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
