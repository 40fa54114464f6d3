/*
 * Shows a location label above a tabbed pager of workbench navigation categories loaded for the
 * city in that label. setup fills the label from the stored region, then the stored city, and
 * requests the categories through FCate1Presenter, whose replies switch the empty view between
 * content, error and no-data states. Local broadcasts registered in onCreate update the label, and
 * a "gongzuotai" broadcast also reloads for the new city. setNewData builds or refreshes a
 * Shouye10Adapter1 and keeps the selected tab in current_pos across reloads.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.Shouye10Adapter1;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragment1News extends SlbBaseLazyFragmentNew implements FCate1View {
    private SlidingTabLayout tabLayout;
    private ViewPagerSlide viewpager;
    private Shouye10Adapter1 fenleiViewPagerAdapter1;
    private ArrayList<Fragment> mFragmentList;


    private ImageView iv1;
    private TextView tv1;
    private LinearLayout ll1;

    private EmptyViewNewNew emptyView;

    private FCate1Presenter fCate1Presenter;
    /**
     * Read from the "bean" argument in onCreate; nothing else in this class reads it.
     */
    private MkFCateBean addList2;
    /**
     * Taken from the "tablayoutId" argument in setup and overwritten by getCate.
     */
    private String tablayoutId;


    /**
     * A null bundle leaves the fragment without arguments, so onCreate and setup skip their
     * argument reads.
     */
    public static DtFragment1News getInstance(Bundle bundle) {
        DtFragment1News fragment12 = new DtFragment1News();
        if (bundle != null) {
            fragment12.setArguments(bundle);
        }
        return fragment12;
    }

    @Override
    public void OnCate1Success(String jsonString, BjyyBeanYewu4 bean1) {
        // emptyView may be absent from the layout, so each state change checks it for null first.
        if (emptyView != null) {
            emptyView.success();
        }
        // A success with an empty list still reaches setNewData and yields zero tabs; only
        // OnCate1Nodata shows the no-data state.
        setNewData(bean1.getData());

    }

    private void setNewData(List<BjyyBeanYewu3> data) {
        String[] titles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            titles[i] = data.get(i).getName();
        }
        // On the first load old child views are cleared and the adapter is created with an
        // offscreen limit equal to the tab count, so 5 categories keep all 5 pages alive; later
        // loads only hand the adapter new titles and items.
        if (fenleiViewPagerAdapter1 == null) {
            viewpager.removeAllViews();
            fenleiViewPagerAdapter1 = new Shouye10Adapter1(getChildFragmentManager(), getActivity(), titles, data, 1);
            viewpager.setOffscreenPageLimit(data.size());
            viewpager.setScroll(true);
            viewpager.setAdapter(fenleiViewPagerAdapter1);
        } else {
            fenleiViewPagerAdapter1.setdata(titles, data);
            fenleiViewPagerAdapter1.notifyDataSetChanged();
        }
        tabLayout.setViewPager(viewpager);
        // current_pos restores the tab last selected, so a reload for another city keeps the same
        // tab index; ViewPager clamps an index past the end of a shorter list.
        viewpager.setCurrentItem(current_pos);
        // The previous listener is removed first, so only one listener stores the position.
        if (pageChangeListener != null) {
            viewpager.removeOnPageChangeListener(pageChangeListener);
        }
        // Records each selected index in current_pos, which the next setNewData reads.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current_pos=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void OnCate1Fail(String msg) {
        if (emptyView != null) {
            emptyView.errorNet();
        }
    }

    @Override
    public void OnCate1Nodata(String msg) {
        if (emptyView != null) {
            emptyView.nodata();
        }
    }

    @Override
    public void call(final Object value) {
        ToastUtils.showLong((String) value);
    }

    @Override
    public void getCate(String msg, boolean isLogin) {
        // Does nothing unless isLogin is true; then msg becomes tablayoutId and the categories
        // reload for the city currently shown in tv1.
        if (!isLogin) {
            return;
        }
        tablayoutId = msg;
        donetwork(tv1.getText().toString().trim());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            addList2 = (MkFCateBean) getArguments().getSerializable("bean");
        }
        // 动态注册广播类
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // "gongzuotai" carries a new city name in the dingwei extra; "DtFragmentService" only
        // refreshes the label from the stored region, with no reload.
        filter.addAction("gongzuotai");
        filter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("gongzuotai".equals(intent.getAction())) {
                    String dingwei = intent.getStringExtra("dingwei");
                    // A missing or empty name is ignored, so the label and the loaded data stay as
                    // they were.
                    if (!TextUtils.isEmpty(dingwei)) {
                        tv1.setText(dingwei);
                        donetwork(dingwei);
                    }
                } else if ("DtFragmentService".equals(intent.getAction())) {
                    // A null region or an unbound tv1 throws here, and the catch below swallows
                    // it, leaving the label unchanged.
                    RegionBean.TreeBean region = AppModel.Companion.getRegion();
                    tv1.setText(region.admName);
                }
            } catch (Exception e) {
            }
        }

    }

    public DtFragment1News.MessageReceiverIndex mMessageReceiver;

    @Override
    public void onDestroy() {
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        // Pairs with the registration in onCreate.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void setup(View root, @Nullable Bundle savedInstanceState) {
        super.setup(root, savedInstanceState);
        ll1 = root.findViewById(R.id.ll1);
        ll1.setVisibility(View.VISIBLE);
        tv1 = root.findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_loc();
            }
        });
        iv1 = root.findViewById(R.id.iv1);
        iv1.setImageResource(R.drawable.dt20_my1);
        iv1.setVisibility(View.GONE);

        tabLayout = root.findViewById(R.id.tl_df1);
        viewpager = root.findViewById(R.id.vp_df1);

        // The label prefers the stored region's admName, then the stored city's name, then a fixed
        // failure text; with no region but a stored city, the city's name is shown. That label
        // text is then sent as the request's city name.
        DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        RegionBean.TreeBean areaBean = AppModel.Companion.getRegion();
        if (areaBean != null) {
            tv1.setText(areaBean.admName);
        } else if (city != null) {
            tv1.setText(city.getName());
        } else {
            tv1.setText("定位失败");
        }
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
        }
        emptyView = root.findViewById(R.id.emptyView);
        if (emptyView != null) {
            // Retry passes an empty name, so donetwork uses its default city rather than the
            // label.
            emptyView.bind(viewpager)
                    .setRetryListener(new EmptyViewNewNew.RetryListener() {
                        @Override
                        public void retry() {
                            donetwork("");
                        }
                    });
            emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        }
        donetwork(tv1.getText().toString().trim());
    }

    /**
     * 请求网络
     */
    private void donetwork(String cateName) {
        // Without a presenter nothing happens, not even the loading state. An empty name falls
        // back to a fixed default city, and the other arguments are passed through as given.
        if (fCate1Presenter != null) {
            if (emptyView != null) {
                emptyView.loading();
            }
            fCate1Presenter.getcate1list2("/api/workbench/navigationtop", "", "", "", "", TextUtils.isEmpty(cateName) ? "济南市" : cateName, "104");
        }
    }

    private void set_loc() {
        // loginTowhere receives a Runnable; when run, it opens the region picker only if a user id
        // is stored, and otherwise shows a login prompt toast.
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AppModel.Companion.getUserId())) {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.RegionSelecteAct{act}");
                } else {
                    ToastUtils.showLong("请先登录");
                }
            }
        });
    }

    public List<MkFCateBean> addList2(String data) {
        List<MkFCateBean> addList1 = new ArrayList<>();
        return addList1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt1;
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }


    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private List<String> tags;
        private List<BjyyBeanYewu3> bean;
        private FragmentManager fm;
        private List<Fragment> fragmentList;
        private List<String> titles;

        /**
         * titles, bean and fragmentList must line up by index: getCount counts fragmentList, while
         * the other two are indexed by the same position.
         */
        public ViewPagerAdapter(FragmentManager fm, Context mContext, List<String> titles, List<BjyyBeanYewu3> bean, List<Fragment> fragmentList, int heyong) {
            super(fm, heyong);
            this.fm = fm;
            this.mContext = mContext;
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 must hold a DtFragment11 and each later position a DtFragment12, or the
            // casts throw; each page receives its item through updateArguments, so a reused page
            // picks up replaced data.
            if (position == 0) {
                DtFragment11 fragment = (DtFragment11) super.instantiateItem(container, position);
                fragment.updateArguments(bean.get(position));
                return fragment;
            } else {
                DtFragment12 fragment = (DtFragment12) super.instantiateItem(container, position);
                fragment.updateArguments(bean.get(position));
                return fragment;
            }

        }

        public void setdata(List<String> titles, List<BjyyBeanYewu3> bean, List<Fragment> fragmentList) {
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            fm.m().t((Fragment) object);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
