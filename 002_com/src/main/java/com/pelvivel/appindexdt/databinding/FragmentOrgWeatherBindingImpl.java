/*
 * Looks up twelve views under a LinearLayout root, one ConstraintLayout, two ImageViews and nine
 * TextViews, and hands them to the base class as typed fields. mapBindings fills a thirteen-slot
 * array from the id table; the private constructor casts slots 1 to 12 in index order, tags the
 * root and calls invalidateAll. The dirty-flag word then goes through the standard cycle, but
 * executeBindings writes nothing, so this class never sets text or images on these views.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

/**
 * Binding for fragment_org_weather: the views clTqqingkuang, ivBack, ivWeather, tvCentigrade, tvCentigradeLabel, tvCentigradeRange, tvCity, tvEmentview, tvHumidity, tvUpdateTime, tvWeather, tvWind are found by id under the tagged root; the layout declares no variables.
 */
public class FragmentOrgWeatherBindingImpl extends FragmentOrgWeatherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array; index 0 is the root
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes run 1 to 12 in the same order as the casts in the private constructor; inserting
        // an id in the middle shifts every later slot.
        sViewsWithIds.put(R.id.cl_tqqingkuang, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_weather, 3);
        sViewsWithIds.put(R.id.tv_centigrade, 4);
        sViewsWithIds.put(R.id.tv_centigrade_label, 5);
        sViewsWithIds.put(R.id.tv_centigrade_range, 6);
        sViewsWithIds.put(R.id.tv_city, 7);
        sViewsWithIds.put(R.id.tv_ementview, 8);
        sViewsWithIds.put(R.id.tv_humidity, 9);
        sViewsWithIds.put(R.id.tv_update_time, 10);
        sViewsWithIds.put(R.id.tv_weather, 11);
        sViewsWithIds.put(R.id.tv_wind, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentOrgWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the twelve ids above plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOrgWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the ConstraintLayout, slots 2 and 3 ImageViews and 4 through 12
        // TextViews, or a cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag before setRootTag replaces it with a reference to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only the flag word is checked; there are no included bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field id, as nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
