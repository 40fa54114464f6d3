/*
 * Shows a page titled 灯塔专题 that hosts child fragments built from MkIndexActFragmentFactory, each
 * handed the same parentCategory bean. That bean comes from the arguments or from updateArguments.
 * setup finds the views, wires the refresh listener and the header click, then builds the children
 * when arguments exist. On refresh, callFragment passes an empty string through call to the listed
 * children that are SlbBaseLazyFragmentNew instances.
 */
package com.pelvivel.appindexdt.three;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.TopicFragment;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.f_2;

import tu.g_2;

/**
 * 专题页面
 */
public class DtFragment31 extends SlbBaseLazyFragmentNew implements View.OnClickListener{

    private TextView tvDtzt;

    private LinearLayout ll1;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt31;
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        findview(rootView);
        onclickListener(rootView);
        doNetWork();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void doNetWork() {
        if (getArguments() != null) {
            // Without arguments no children are built here, and addList2 keeps whatever
            // updateArguments stored.
            addList2 = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            setupFragments();
        }
    }

    /**
     * The category every child receives; set from the arguments in doNetWork or by
     * updateArguments.
     */
    private BjyyBeanYewu3 addList2;

    private void findview(View v) {
        smartRefreshLayout = v.findViewById(R.id.smarkLayout);
        ll1 = v.findViewById(R.id.ll1);
        tvDtzt = v.findViewById(R.id.tv_header_name);
        tvDtzt.setText("灯塔专题");

    }


    private void onclickListener(View v) {
        smartRefreshLayout.a(new g_2() {
            @Override
            public void onRefresh(@NonNull f_2 refreshlayout) {
                // Names the children to notify by class name, matching the class name
                // setupFragments passes for each child it creates; each one gets an empty string
                // through call.
                callFragment("", MkIndexActFragment3.class.getName(), MkIndexActHeaderFragment.class.getName(), MkIndexActFragment5.class.getName(),
                        TopicFragment.class.getName());
                refreshlayout.d(2000);
            }
        });

        v.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Implicit action built from the package name; if no activity declares it,
                // startActivity throws ActivityNotFoundException.
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.dt.SpecialSubjectMainActivity"));
            }
        });
    }

    public void updateArguments(Object s) {
        // ll1 is set only in findview, so before setup this only stores the bean, and setup's
        // doNetWork then replaces it when arguments exist; a null s clears the bean without
        // rebuilding.
        addList2 = (BjyyBeanYewu3) s;
        if (ll1 != null) {
            if (s != null)
                setupFragments();
        }
    }

    private void setupFragments() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().m();
        c0.j_2 fragmentFactory = MkIndexActFragmentFactory.get();
        int size = fragmentFactory.l();
        for (int i = 0; i < size; i++) {

            // A new Bundle for each child, so each fragment owns its arguments, all carrying
            // addList2.
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentCategory", addList2);

            // The raw Class cast lets any factory entry through, but the result must be an
            // SlbBaseFragment or the cast throws ClassCastException.
            SlbBaseFragment fragment = (SlbBaseFragment) FragmentHelper.newFragment((Class) fragmentFactory.m(i), bundle);
            fragmentTransaction.v(fragmentFactory.h(i), fragment, fragment.getClass().getName());
        }

        fragmentTransaction.k();
    }

    @Override
    public void getCate(String cate, boolean isSwitchTabLay) {
        //刷新
        if (!isSwitchTabLay) {
            return;
        }
        // A tab switch only shows a toast; nothing is reloaded.
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void give_id(String cate) {
        MyLogUtil.e("tablayoutId->", "give_id->" + cate);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 按 tag 通知子 Fragment
     *
     * @param obj
     * @param aliveTag
     */
    public void callFragment(Object obj, String... aliveTag) {
        FragmentManager fm = getChildFragmentManager();
        for (String tag : aliveTag) {
            // Empty or null names are skipped, and a child that is absent or is not an
            // SlbBaseLazyFragmentNew is passed over without error.
            if (!TextUtils.isEmpty(tag)) {
                Fragment f = fm.j0(tag);
                if (f != null && f instanceof SlbBaseLazyFragmentNew) {
                    ((SlbBaseLazyFragmentNew) f).call(obj);
                }
            }
        }
    }

}
