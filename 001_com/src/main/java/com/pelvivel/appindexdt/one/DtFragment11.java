/*
 * Hosts the first tab page: a pull-to-refresh layout whose containers are filled with the child
 * fragments listed in DtFragment1Factory's config, each given the parent category. The category
 * comes from the arguments in setup, or later from updateArguments when the pager reuses this
 * instance. Pulling to refresh forwards call("") to the child fragments, found by their class-name
 * tags, and closes the indicator after two seconds.
 */
package com.pelvivel.appindexdt.one;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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

import fragmentconfig.FragmentTabConfig;

public class DtFragment11 extends SlbBaseLazyFragmentNew {

    private FragmentManager mFragmentManager;
    private BjyyBeanYewu3 parentCategory;
    private SmartRefreshLayout smartRefreshLayout;
    private DtFragment111 dtFragment111;//轮播
    private DtFragment112 dtFragment112;
    private RecommandFragment dtFragment113;


    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }

    @Override
    public void getCate(String tablayoutId, boolean isRefresh) {
        // Non-refresh calls are ignored; a refresh only shows a toast.
        if (!isRefresh) {
            return;
        }
        ToastUtils.showLong("下拉刷新啦");
    }


    public static DtFragment11 newInstance(BjyyBeanYewu3 bjyyBeanYewu3) {
        DtFragment11 fragment = new DtFragment11();
        Bundle args = new Bundle();
        // Stored under the same "parentCategory" key that setup reads.
        args.putSerializable("parentCategory", bjyyBeanYewu3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1;
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        smartRefreshLayout = v.findViewById(R.id.smarkLayout);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The tags match because setupFragments adds each child under its class name. Names
            // that are not found, or whose fragment is not an SlbBaseLazyFragmentNew, are skipped.
            callFragment("", DtFragment112.class.getName(), DtFragmentCityList.class.getName(), DtFragment111.class.getName());
            // The argument is a delay in milliseconds before the refresh indicator closes.
            refreshlayout.finishRefresh(2000);
        });

        mFragmentManager = requireActivity().getSupportFragmentManager();
        if (getArguments() != null) {
            parentCategory = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            if (parentCategory != null) {
                setupFragments(parentCategory);
            }
        }
    }

    public void updateArguments(Object o) {
        parentCategory = (BjyyBeanYewu3) o;
        // smartRefreshLayout is assigned in setup, so a non-null value means the view exists.
        // Before that the bean is only stored, and setup then overwrites it with the argument
        // bean.
        if (smartRefreshLayout != null) {
            if (parentCategory != null) {
                setupFragments(parentCategory);
            }
        }
    }

    /**
     * 查找已添加的子Fragment并交给事务处理
     */
    private void set_fragment_clear(FragmentTransaction fragmentTransaction) {
        // Looks up the children by fully qualified class name and only queues their removal on the
        // given transaction; committing is left to the caller.
        dtFragment111 = (DtFragment111) mFragmentManager.findFragmentByTag("com.pelvivel.appindexdt.one.DtFragment111");
        dtFragment112 = (DtFragment112) mFragmentManager.findFragmentByTag("com.pelvivel.appindexdt.one.DtFragment112");
        dtFragment113 = (RecommandFragment) mFragmentManager.findFragmentByTag("com.pelvivel.appindex.news.fragment.RecommandFragment");
        if (dtFragment111 != null && dtFragment111.isAdded()) {
            fragmentTransaction.remove(dtFragment111);
        }
        if (dtFragment112 != null && dtFragment112.isAdded()) {
            fragmentTransaction.remove(dtFragment112);
        }
        if (dtFragment113 != null && dtFragment113.isAdded()) {
            fragmentTransaction.remove(dtFragment113);
        }
    }


    /**
     * 按配置加载子Fragment
     */
    private void setupFragments(BjyyBeanYewu3 bjyyBeanYewu3) {

        // replace clears whatever is in each container, so repeated calls swap in fresh instances
        // instead of stacking them. Each child is tagged with its class name, which callFragment
        // relies on.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FragmentTabConfig config = DtFragment1Factory.get();
        //获取配置中的Fragment数量
        int fragmentCount = config.size();
        //循环取出Fragment，加载到对应容器中
        for (int i = 0; i < fragmentCount; i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentCategory", bjyyBeanYewu3);
            SlbBaseFragment fragment = (SlbBaseFragment) FragmentHelper.newFragment((Class) config.getFragmentClass(i), bundle);
            fragmentTransaction.replace(config.getContainerId(i), fragment, fragment.getClass().getName());
        }
        // Allows the commit to run after state has been saved, for example during a pager update,
        // at the cost of the change being lost if state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void call(Object obj) {
        String str = (String) obj;
        ToastUtils.showLong(str);
    }

    public void callFragment(final Object obj, String... fragmentClassNames) {
        FragmentManager fm = getChildFragmentManager();
        for (String tag : fragmentClassNames) {
            // Null or empty names in the varargs are skipped.
            if (!TextUtils.isEmpty(tag)) {
                Fragment fragment = fm.findFragmentByTag(tag);
                if (fragment instanceof SlbBaseLazyFragmentNew) {
                    ((SlbBaseLazyFragmentNew) fragment).call(obj);
                }
            }
        }


    }


}
