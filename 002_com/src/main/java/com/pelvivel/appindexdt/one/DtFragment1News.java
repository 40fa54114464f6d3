/*
 * Builds a home screen that shows a city label over a tab strip and a pager of category pages.
 * setup picks the label from the stored region, then the cached DwCity from MMKV, then a
 * placeholder. It then attaches FCate1Presenter and asks for the navigation categories of that
 * city. The presenter answers through OnCate1Success, OnCate1Nodata or OnCate1Fail, which switch
 * the empty view state; success fills or refreshes the pager adapter and rebinds the tabs. A
 * receiver registered in onCreate and removed in onDestroy reacts to a located city (refetch) and
 * to a region change (label only). Tapping the label goes through a login gate to a
 * region-selection screen.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.ArrayList;
import java.util.List;

public class DtFragment1News extends SlbBaseLazyFragmentNew implements FCate1View {

    private ViewPagerSlide viewpager;
    private ArrayList<Fragment> mFragmentList;
    private TextView tv1;
    private MkFCateBean addList2;
    private EmptyViewNewNew emptyView;
    public MessageReceiverIndex mMessageReceiver;
    private LinearLayout ll1;
    private SlidingTabLayout tabLayout;
    private String tablayoutId;
    private FCate1Presenter fCate1Presenter;
    private ImageView iv1;
    private Shouye10Adapter1 fenleiViewPagerAdapter1;
    /**
     * Remembers which pager already has the page listener, so repeated successes don't stack
     * listeners.
     */
    private ViewPager listenedPager;

    @Override
    public void OnCate1Success(String authorizedType, BjyyBeanYewu4 bjyyBeanYewu4) {
        // The empty view can be missing from the layout, so every state change is null-checked.
        if (emptyView != null) {
            emptyView.success();
        }

        setNewData(bjyyBeanYewu4.getData());
    }

    private void setNewData(List<BjyyBeanYewu3> mlist) {
        // Tab titles come from each category's name, in list order, so title i labels page i.
        String title[] = new String[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            title[i] = mlist.get(i).getName();
        }

        // The first success builds the adapter; later successes reuse it and only swap in the
        // data.
        if (fenleiViewPagerAdapter1 == null) {
            viewpager.removeAllViews();
            fenleiViewPagerAdapter1 = new Shouye10Adapter1(getChildFragmentManager(), getActivity(), title, mlist,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // The offscreen limit equals the page count, so every page stays alive once created.
            // With 5 categories, all 5 fragments are kept.
            viewpager.setOffscreenPageLimit(mlist.size());
            viewpager.setScroll(true);
            viewpager.setAdapter(fenleiViewPagerAdapter1);
        } else {
            fenleiViewPagerAdapter1.setdata(title, mlist);
            fenleiViewPagerAdapter1.notifyDataSetChanged();
        }

        // The tabs are rebound after each data change so they match the new titles.
        tabLayout.setViewPager(viewpager);
        // current_pos restores the page that was selected before the reload; the listener below
        // keeps it up to date.
        viewpager.setCurrentItem(current_pos);
        // On the second success the pager is the same object, so this block is skipped and only
        // one listener stays attached.
        if (listenedPager != viewpager) {
        listenedPager = viewpager;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
                //state的状态有三个，0表示什么都没做，1正在滑动，2滑动完毕
            }

            //当当前页面被滑动时调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //当新的页面被选中时调用
            @Override
            public void onPageSelected(int position) {
                //设置当前页面的页数
                current_pos = position;
            }
        });
        }

    }

    @Override
    public void OnCate1Nodata(String bean) {
        if (emptyView != null) {
            emptyView.nodata();
        }
    }

    @Override
    public void OnCate1Fail(String msg) {
        if (emptyView != null) {
            emptyView.errorNet();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the receiver is unregistered and super runs, so no
        // callback arrives on a destroyed view.
        FCate1Presenter mPresenter = fCate1Presenter;
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // "gongzuotai" carries a new city name in "dingwei". A non-empty name updates the
                // label and refetches the categories for that city.
                if ("gongzuotai".equals(intent.getAction())) {
                    String city = intent.getStringExtra("dingwei");
                    if (!TextUtils.isEmpty(city)) {
                        tv1.setText(city);
                        donetwork(city);
                    }
                } else if ("DtFragmentService".equals(intent.getAction())) {
                    RegionBean.TreeBean bean = AppModel.Companion.getRegion();
                    tv1.setText(bean.admName);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate and setup skip their argument reads.
     */
    public static DtFragment1News getInstance(Bundle bundle) {
        DtFragment1News mEasyWebFragment = new DtFragment1News();
        if (null != bundle) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the bundle key "bean", which is separate from the "tablayoutId" key that setup
            // reads.
            addList2 = (MkFCateBean) getArguments().getSerializable("bean");
        }

        // Registration happens in onCreate, before the view exists. A "gongzuotai" broadcast that
        // arrives before setup hits a null tv1 and is dropped by the catch.
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter2 = new IntentFilter();
        filter2.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter2.addAction("gongzuotai");
        filter2.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter2);
    }

    @Override
    public void call(Object object) {
        String ids = (String) object;
        ToastUtils.showLong(ids);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt1;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        ll1 = (LinearLayout) rootView.findViewById(R.id.ll1);
        ll1.setVisibility(View.VISIBLE);
        tv1 = (TextView) rootView.findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_loc();
            }
        });
        iv1 = (ImageView) rootView.findViewById(R.id.iv1);
        iv1.setImageResource(R.drawable.dt20_my1);
        iv1.setVisibility(View.GONE);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tl_df1);
        viewpager = (ViewPagerSlide) rootView.findViewById(R.id.vp_df1);
        // Both sources are read up front; the stored region takes precedence over the cached city.
        DwCity bean1 = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        RegionBean.TreeBean bean = AppModel.Companion.getRegion();
        if (bean != null) {
            tv1.setText(bean.admName);
        } else {
            if (bean1 != null) {
                tv1.setText(bean1.getName());
            } else {
                tv1.setText("定位失败");
            }
        }

        // The presenter must be attached before donetwork, which returns early while it is null.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);

        if (getArguments() != null) {
            tablayoutId = (String) getArguments().getString("tablayoutId");
        }

        emptyView = rootView.findViewById(R.id.emptyView);
        if (emptyView != null) {
            // Retry passes an empty name, so donetwork sends its fixed default city rather than
            // the label's text.
            emptyView.bind(viewpager).setRetryListener(new EmptyViewNewNew.RetryListener() {
                @Override
                public void retry() {
                    donetwork("");
                }
            });

            emptyView.notices("暂无数据", "网络出了点问题",
                    "正在加载…", "");
        }
        // The first request uses whatever the label now shows, trimmed.
        donetwork(tv1.getText().toString().trim());
    }

    /**
     * Puts the empty view into loading state, then requests the categories. An empty city name is
     * replaced with a fixed default; the remaining empty strings and "104" are fixed request
     * arguments.
     */
    private void donetwork(String cityName) {
        FCate1Presenter mPresenter = fCate1Presenter;
        if (mPresenter != null) {
            if (emptyView != null) {
                emptyView.loading();
            }
            mPresenter.getcate1list2("/api/workbench/navigationtop","","","","",TextUtils.isEmpty(cityName) ? "济南市" : cityName, "104");
        }
    }

    private void set_loc() {
        // The Runnable runs through the login utility. It still checks the user id itself: a
        // non-empty id opens the region-selection route built from the app package name, otherwise
        // it shows a login prompt.
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AppModel.Companion.getUserId())) {

                    HiosHelperNew.resolveAd(getActivity(), getActivity(),
                            "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.RegionSelecteAct{act}");
                } else {
                    ToastUtils.showLong("请先登录");
                }
            }
        });
    }

    public List<MkFCateBean> addList2(String title) {
        List<MkFCateBean> mList = new ArrayList<>();

        return mList;
    }

    /**
     * Only refresh requests act: they store the category id and refetch for the city on the label.
     */
    @Override
    public void getCate(String cateId, boolean isrefresh) {
        if (!isrefresh) {
            return;
        }

        tablayoutId = cateId;
        donetwork(tv1.getText().toString().trim());
    }

    @Override
    public void give_id(String tablayouyId) {
        MyLogUtil.e("tablayoutId->", "give_id->" + tablayouyId);
    }

    /**
     * Pager adapter backed by a caller-supplied fragment list. Titles, beans and fragments are
     * index-aligned, so all three lists must have the same length and order.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<BjyyBeanYewu3> bean;
        private List<Fragment> fragmentList;
        private FragmentManager fm;
        private Context mContext;
        private List<String> tags;

        public ViewPagerAdapter(FragmentManager fm, Context context, List<String> titles, List<BjyyBeanYewu3> bean, List<Fragment> fragmentList,int behavior) {
            super(fm, behavior);
            this.fm = fm;
            this.mContext = context;
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        /**
         * Replaces all three lists without notifying; the caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setdata(List<String> titles, List<BjyyBeanYewu3> bean, List<Fragment> fragmentList) {
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        //用于显示一个什么样的Fragment
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * viewpager中定义的fragment标识符
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Page 0 is expected to hold a DtFragment11 and every other page a DtFragment12. A
            // different fragment type at a position throws ClassCastException. Each page then
            // receives the bean at its own index.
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the fragment from the manager instead of detaching it, so it is rebuilt when
            // the page comes back. The commit tolerates state loss after onSaveInstanceState.
            fm.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }

        @Override
        public int getItemPosition(Object object) {
            //返回POSITION_NONE，强制刷新，也就是每次选中不同页面，都会执行DemoFragment中onCreateView方法。
            return POSITION_NONE;
        }
    }

}
