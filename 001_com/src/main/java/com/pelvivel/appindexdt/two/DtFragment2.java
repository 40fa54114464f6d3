/*
 * DtFragment2 is a tab screen whose tabs come from a server category list. setup creates the
 * presenter and sends the first request. getCate can send it again when the page is visible.
 * OnCate1Success passes the reply to setdata, which builds one child fragment per entry and binds
 * the pager to the sliding tab bar. The fragment stays registered on the event bus from onCreate
 * to onDestroy, so a "EVENT_DT_LIBRARY" string event can jump the pager. Hiding the fragment posts
 * a pause event.
 */
package com.pelvivel.appindexdt.two;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapter;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.BusEvent;
import events.EventBusHelper;

/**
 * 分类
 */
public class DtFragment2 extends SlbBaseLazyFragmentNew implements FCate1View {

    /**
     * Replaced with a new adapter on every successful reply in setdata.
     */
    private SlbBaseFragmentViewPagerAdapter orderFragmentPagerAdapter;
    private ViewPagerSlide viewpager_my1_order;
    private SlidingTabLayout tabLayout_7;
    /**
     * Stays null until the first reply reaches setdata; it is rebuilt on each later reply.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Taken from the "tablayoutId" argument in setup, or from getCate, and sent as the last
     * request parameter.
     */
    private String tablayoutId;
    private ImageView ivIcon;
    private FCate1Presenter fCate1Presenter;
    private ImageView ivTitle;

    /**
     * Sends nothing until setup has created the presenter, so a getCate before setup makes no
     * request. The saved "city" entry's name is sent; without one, the saved "location" city, and
     * without either, "济南市".
     */
    private void donetwork() {
        if (fCate1Presenter != null) {
            DwCity lastCity = MmkvUtils.getInstance().get_common_json("city",DwCity.class);
            String citystr = lastCity != null ? lastCity.getName() : "济南市";
            if (lastCity == null){
                LocationBean bean = MmkvUtils.getInstance().get_common_json("location",LocationBean.class);
                if(bean!=null)
                    citystr = bean.getCity();
            }

            // The request carries the chosen city and the current tablayoutId. The presenter was
            // given this fragment as its view in setup, and OnCate1Success is the callback that
            // turns a reply into tabs.
            fCate1Presenter.getcate1list("/api/workbench/navigationtop", "", "10", "1", "regional", citystr,tablayoutId);
        }
    }
    /**
     * With a null bundle the fragment has no arguments, so setup leaves tablayoutId null and
     * addList2 stays null.
     */
    public static DtFragment2 getInstance(Bundle bundle) {
        DtFragment2 mm = new DtFragment2();
        if (bundle != null) {
            mm.setArguments(bundle);
        }
        return mm;
    }

    @Override
    public void getCate(String bid, boolean isUserVisible) {
        // A refresh is ignored while the page is not visible. Otherwise bid becomes the new
        // tablayoutId before the request is sent.
        if (!isUserVisible)
            return;
        tablayoutId = bid;
        donetwork();
    }

    private MkFCateBean addList2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先注册一下
        EventBusHelper.register(this);
        // The "bean" argument must be a serializable MkFCateBean, because it is cast without a
        // check.
        if (getArguments() != null)
            addList2 = (MkFCateBean) getArguments().getSerializable("bean");
    }

    @Override
    public void call(Object s) {
        // The argument must be a String, because the cast would fail on any other type.
        ToastUtils.showLong((String) s);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String s) {
        //跳到倒数第二页
        if ("EVENT_DT_LIBRARY".equals(s)) {
            // The target is the second-to-last page, with a smooth scroll. For example, with 6
            // tabs it moves to index 4.
            viewpager_my1_order.setCurrentItem(mFragmentList.size() - 2, true);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter exists only if setup ran, so it is released only then, before the bus
        // unregistration.
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt2;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // Child pages belong to this fragment's own manager, so their lifecycle follows this
        // fragment.
        fragmentManager = getChildFragmentManager();
        ivTitle = view.findViewById(R.id.iv_title);
        ivTitle.setImageResource(R.drawable.icon_app);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.icon_center);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity address is built from the running app's package name, so the same
                // code works under any package ID.
                StartUtil.INSTANCE.startActForHios(requireActivity(),"dataability://"+AppUtils.getAppPackageName()+ ".hs.act.slbapp.LearningCenterActivitys1{act}",true);
            }
        });
        tabLayout_7 = view.findViewById(R.id.tl_712);
        viewpager_my1_order = view.findViewById(R.id.baserecycleview_viewpager2);

        // The presenter must exist before donetwork, which sends nothing while it is null.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
        }
        //网络请求
        donetwork();
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }


    private FragmentManager fragmentManager;

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding posts the pause event; showing the fragment again posts nothing.
        if (hidden) {
            EventBusHelper.post(new BusEvent("EVENT_BUS_EDUCATION_VIDEO_PAUSE"));
        }
    }

    @Override
    public void OnCate1Success(String signId, BjyyBeanYewu4 data) {
        setdata(data.getData());
    }
    @Override
    public void OnCate1Fail(String error) {
    }
    @Override
    public void OnCate1Nodata(String none) {
    }
    private void setdata(List<BjyyBeanYewu3> data) {
        mFragmentList = new ArrayList<>();
        String tag;
        // The factory gets the whole list, then navTabUpdate is called with it before any page is
        // requested.
        PropagandaFragmentFactory fra = new PropagandaFragmentFactory(data);
        fra.navTabUpdate(data);
        for (int e = 0; e < data.size(); e++) {
            // Each entry's id must parse as a long, or Long.parseLong throws and no tabs are
            // built.
            Fragment mFragment = fra.getNavigationClass(Long.parseLong(data.get(e).getId()));
            // The tag combines id, name and page class, and is only logged.
            tag = data.get(e).getId() + data.get(e).getName() + mFragment.getClass().getSimpleName();
            mFragmentList.add(mFragment);
            MyLogUtil.e("DtFragment2->initFragments->tag1", tag);
        }
        List<String> mTitles = new ArrayList<>();
        String[] tabIndicator = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mTitles.add(data.get(i).getName());
            tabIndicator[i] = data.get(i).getName();
        }

        orderFragmentPagerAdapter = new SlbBaseFragmentViewPagerAdapter(getChildFragmentManager(), getActivity(), mTitles, mFragmentList, 1);
        viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        // The offscreen limit equals the page count, so every page stays alive once created.
        viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
        viewpager_my1_order.setScroll(true);
        // The tab bar reads its titles from the pager's adapter, so the adapter must be set first.
        tabLayout_7.setViewPager(viewpager_my1_order);

        viewpager_my1_order.setCurrentItem(0);
        viewpager_my1_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //第1页和第5页禁止左右滑动
                if (position == 1 || position == 5) {
                    viewpager_my1_order.setScroll(false);
                } else {
                    viewpager_my1_order.setScroll(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
