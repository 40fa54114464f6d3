/*
 * Hosts a set of child fragments given by MkIndexActFragmentFactory, placing each into its
 * container view and handing every one the same "parentCategory" bean. The bean comes from the
 * fragment arguments in setup, or later through updateArguments once the view exists.
 * Pull-to-refresh forwards a call to four known children looked up by their tags, and tapping the
 * header opens the special-subject screen.
 */
package com.pelvivel.appindexdt.three;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DtFragment31 extends SlbBaseLazyFragmentNew implements View.OnClickListener {

    private BjyyBeanYewu3 addList2;
    private LinearLayout ll1;
    private TextView tvDtzt;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Before setup ll1 is still null, so the bean is only stored and the children are built later
     * from the arguments; after setup, a non-null bean rebuilds all children with it.
     */
    public void updateArguments(Object args) {
        addList2 = (BjyyBeanYewu3) args;
        if (ll1 != null) {
            if (args != null) {
                setupFragments();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt31;
    }

    @Override
    protected void setup(View v, Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        findview(v);
        onclickListener(v);

        doNetWork();
    }

    private void doNetWork() {

        // Without arguments no children are added at all.
        if(getArguments()!=null){
            addList2 = (BjyyBeanYewu3)  getArguments().getSerializable("parentCategory");

            setupFragments();
        }

    }

    private void onclickListener(View v) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Children are found by their class-name tags, which match the tags setupFragments
                // assigns; an empty string is the value passed to each call.
                callFragment("", MkIndexActFragment3.class.getName(),MkIndexActHeaderFragment.class.getName(),MkIndexActFragment5.class.getName(),TopicFragment.class.getName());
                // Ends the refresh indicator after a 2000 ms delay, regardless of whether the
                // children have finished.
                refreshLayout.finishRefresh(2000);
            }
        });

        v.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.dt.SpecialSubjectMainActivity");
                startActivity(intent);

            }
        });
    }


    private void findview(View v) {
        smartRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.smarkLayout);
        ll1 = (LinearLayout) v.findViewById(R.id.ll1);
        tvDtzt = (TextView) v.findViewById(R.id.tv_header_name);
        tvDtzt.setText("灯塔专题");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getCate(String id, boolean isrefresh) {
        // Only refresh requests show the toast; any other request is ignored.
        if(!isrefresh)return;

        ToastUtils.showLong("下拉刷新啦");


    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->","give_id->"+id);
    }


    public void callFragment(Object value, String... fragmentTags) {
        FragmentManager fm = getChildFragmentManager();
        for (String fragmentTag : fragmentTags) {
            // Empty tags, tags with no attached fragment and fragments that are not
            // SlbBaseLazyFragmentNew are all skipped.
            if (!TextUtils.isEmpty(fragmentTag)) {
                Fragment f = fm.findFragmentByTag(fragmentTag);
                if (f != null && f instanceof SlbBaseLazyFragmentNew) {
                    ((SlbBaseLazyFragmentNew) f).call(value);
                }
            }
        }
    }

    private void setupFragments() {

        final FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        // Each factory entry maps a container view id (the key) to the fragment class (the value)
        // placed in that container.
        SparseArrayCompat<Class<? extends SlbBaseFragment>> mClazz = MkIndexActFragmentFactory.get();
        final int len = mClazz.size();
        SlbBaseFragment fragment;
        for (int i = 0; i < len; i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentCategory", addList2);
            fragment = FragmentHelper.newFragment(mClazz.valueAt(i), bundle);
            // replace swaps out any fragment already in that container, so a second call rebuilds
            // the children rather than stacking them. The tag is the class name, which is what
            // callFragment looks up.
            ft.replace(mClazz.keyAt(i), fragment, fragment.getClass().getName());
        }

        // commitAllowingStateLoss lets the rebuild run even after state has been saved; that state
        // is lost if the fragment is later restored.
        ft.commitAllowingStateLoss();
    }

}
