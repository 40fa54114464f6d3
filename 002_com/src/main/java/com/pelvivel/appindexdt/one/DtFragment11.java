/*
 * Tab page that hosts a set of child fragments, each placed in the container whose view id is a
 * key in DtFragment1Factory. It takes its parent category from arguments in setup, or later
 * through updateArguments, and hands a copy to every child. A pull-to-refresh calls call("") on
 * the children found by their class-name tags.
 */
package com.pelvivel.appindexdt.one;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindex.news.fragment.RecommandFragment;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DtFragment11 extends SlbBaseLazyFragmentNew {

    private BjyyBeanYewu3 parentCategory;
    private SmartRefreshLayout smartRefreshLayout;
    private FragmentManager mFragmentManager;
    private DtFragment111 dtFragment111;
    private DtFragment112 dtFragment112;
    private RecommandFragment dtFragment113;

    public static DtFragment11 newInstance(BjyyBeanYewu3 parentCategory) {
        DtFragment11 f = new DtFragment11();
        Bundle b = new Bundle();
        b.putSerializable("parentCategory", parentCategory);
        f.setArguments(b);
        return f;
    }

    /**
     * Before setup the refresh layout is null, so the category is only stored. After setup, the
     * child fragments are rebuilt with the new category.
     */
    public void updateArguments(Object parentCategory) {
        this.parentCategory = (BjyyBeanYewu3) parentCategory;
        if (smartRefreshLayout != null && this.parentCategory != null) {
            setupFragments(this.parentCategory);
        }
    }

    @Override
    public void call(Object value) {
        String ids = (String) value;
        ToastUtils.showLong(ids);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smarkLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each name is a tag given in setupFragments. A tag with no matching child
                // fragment is skipped inside callFragment.
                callFragment("", DtFragment112.class.getName(), DtFragmentCityList.class.getName(), DtFragment111.class.getName());
                // The argument is a delay in milliseconds, so the refresh indicator closes 2000 ms
                // later, whatever the children do.
                refreshLayout.finishRefresh(2000);
            }
        });
        mFragmentManager = requireActivity().getSupportFragmentManager();
        if (getArguments() != null) {
            parentCategory = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            if (parentCategory != null) {
                setupFragments(parentCategory);
            }
        }
    }

    /**
     * Each factory entry gets its own bundle. replace() drops any fragment already in that
     * container, so calling this again does not stack children. Tagging with the class name is
     * what lets callFragment find them.
     */
    private void setupFragments(BjyyBeanYewu3 parentCategory) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SparseArrayCompat<Class<? extends SlbBaseFragment>> array = DtFragment1Factory.get();
        for (int i = 0, size = array.size(); i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentCategory", parentCategory);
            SlbBaseFragment item = FragmentHelper.newFragment(array.valueAt(i), bundle);
            ft.replace(array.keyAt(i), item, item.getClass().getName());
        }
        // Allowing state loss avoids an exception when this runs after the host has saved its
        // state; that commit may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void set_fragment_clear(FragmentTransaction ft) {
        dtFragment111 = (DtFragment111) mFragmentManager.findFragmentByTag("com.pelvivel.appindexdt.one.DtFragment111");
        dtFragment112 = (DtFragment112) mFragmentManager.findFragmentByTag("com.pelvivel.appindexdt.one.DtFragment112");
        dtFragment113 = (RecommandFragment) mFragmentManager.findFragmentByTag("com.pelvivel.appindex.news.fragment.RecommandFragment");
        if (dtFragment111 != null && dtFragment111.isAdded()) {
            ft.remove(dtFragment111);
        }
        if (dtFragment112 != null && dtFragment112.isAdded()) {
            ft.remove(dtFragment112);
        }
        if (dtFragment113 != null && dtFragment113.isAdded()) {
            ft.remove(dtFragment113);
        }
    }

    @Override
    public void getCate(String cateId, boolean isrefresh) {
        if (!isrefresh)
            return;
        else
            ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void give_id(String cateId) {
        MyLogUtil.e("tablayoutId->", "give_id->" + cateId);
    }

    /**
     * Child fragments are looked up in this fragment's own child manager, where setupFragments
     * added them. Empty tags, tags with no fragment, and fragments that are not
     * SlbBaseLazyFragmentNew are skipped.
     */
    public void callFragment(Object value, String... tag) {
        FragmentManager fm = getChildFragmentManager();
        for (String item : tag) {
            if (!TextUtils.isEmpty(item)) {
                Fragment fragment = fm.findFragmentByTag(item);
                if (fragment instanceof SlbBaseLazyFragmentNew) {
                    SlbBaseLazyFragmentNew lazyFragmentNew = (SlbBaseLazyFragmentNew) fragment;
                    lazyFragmentNew.call(value);
                }
            }
        }
    }
}
