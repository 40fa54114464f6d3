/*
 * Shows a tabbed page whose tabs come from a navigation list requested through FCate1Presenter.
 * setup binds the header images and the pager, creates the presenter and calls donetwork, which
 * picks a city from stored preferences and sends the request. Results arrive through the
 * FCate1View callbacks, and a success hands the items to setdata, which builds one child fragment
 * and one title per item. getCate re-sends the request with a new tab id, an EventBus string
 * message can move the pager, and hiding the fragment posts a pause event. The presenter and the
 * EventBus registration are released in onDestroy.
 */
package com.pelvivel.appindexdt.two;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

import event.EventActionInfo;
import event.EventUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DtFragment2 extends SlbBaseLazyFragmentNew implements FCate1View {
    private ImageView ivIcon;
    private ImageView ivTitle;
    /**
     * Tab id sent with every request; setup reads it from the "tablayoutId" argument and getCate
     * replaces it.
     */
    private String tablayoutId;

    @Override
    public void onDestroy() {
        // The presenter is only created in setup, so it is still null if the fragment is destroyed
        // before setup ran.
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        EventUtil.unregister(this);
        super.onDestroy();
    }

    private MkFCateBean addList2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getMessage receives String events for
        // the whole fragment lifetime.
        EventUtil.register(this);
        if (this.getArguments() != null) {
            addList2 = ((MkFCateBean) this.getArguments().getSerializable("bean"));
        }
    }

    public static DtFragment2 getInstance(Bundle bundle) {
        DtFragment2 mEasyWebFragment = new DtFragment2();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }

    @Override
    public void call(Object event) {
        // The event must be a String; any other type throws ClassCastException here.
        String name = (String) event;
        ToastUtils.showLong(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt2;
    }

    /**
     * 初始化操作
     *
     * @param v        v
     * @param bundle     bundle
     */
    @Override
    protected void setup(View v, Bundle bundle) {
        super.setup(v, bundle);
        ivTitle = v.findViewById(R.id.iv_title);
        ivTitle.setImageResource(R.drawable.icon_app);
        ivIcon = v.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.icon_center);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another screen through StartUtil with a URI whose prefix is built from
                // this app's package name.
                StartUtil.INSTANCE.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningCenterActivitys1{act}", true);
            }
        });
        tabLayout_7 = v.findViewById(R.id.tl_712);
        viewpager_my1_order = (ViewPagerSlide) v.findViewById(R.id.baserecycleview_viewpager2);
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        // Read before donetwork below, which sends it with the request; without arguments it stays
        // null.
        if (this.getArguments() != null) {
            tablayoutId = this.getArguments().getString("tablayoutId");
        }
        fragmentManager = getChildFragmentManager();
        donetwork();
    }

    //定义FragmentManager 对象管理器
    private FragmentManager fragmentManager;

    private void donetwork() {
        if (null != fCate1Presenter) {
            // The stored "city" entry wins; a stored "location" is consulted only when no "city"
            // entry exists. When neither exists, the fixed default city is sent.
            final DwCity bean = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            String city = "";
            if (bean != null) {
                city = bean.getName();
            } else {
                final LocationBean locationBean = MmkvUtils.getInstance().get_common_json("location", LocationBean.class);
                if (locationBean != null) {
                    city = locationBean.getCity();
                } else {
                    city = "济南市";
                }
            }

            // The request carries a fixed path, an empty second value, "10" and "1", the
            // "regional" type, the chosen city and the current tab id.
            fCate1Presenter.getcate1list("/api/workbench/navigationtop", "", "10", "1", "regional", city, tablayoutId);
        }
    }

    @Override
    public void getCate(String id, boolean book) {
        // Only a true flag reloads: the new id is kept and donetwork re-sends the request with it.
        if (!book) {
            return;
        }
        tablayoutId = id;
        donetwork();
    }

    @Override
    public void give_id(String give) {
        MyLogUtil.e("tablayoutId->", "give_id->" + give);
    }

    private FCate1Presenter fCate1Presenter;

    @Override
    public void OnCate1Success(String thiscateString, final BjyyBeanYewu4 result) {
        // Every success rebuilds all tabs from the returned list, while the no-data and failure
        // callbacks leave the current tabs as they are.
        setdata(result.getData());
    }

    @Override
    public void OnCate1Nodata(String result) {

    }

    @Override
    public void OnCate1Fail(String msg) {

    }

    private void setdata(List<BjyyBeanYewu3> mlist) {
        // A new list replaces the old one, so a later success drops the previous tab fragments
        // from this field.
        mFragmentList = new ArrayList<>();
        PropagandaFragmentFactory fragmentFactory = new PropagandaFragmentFactory(mlist);
        fragmentFactory.navTabUpdate(mlist);
        for (int i = 0; i < mlist.size(); i++) {
            // The fragment is chosen by the item's id parsed as a long, so a non-numeric id throws
            // NumberFormatException and stops the build.
            final Fragment navigationClass = fragmentFactory.getNavigationClass(Long.parseLong(mlist.get(i).getId()));
            // tag1 is only logged; for example id "3", name "News" and a fragment class X give
            // "3NewsX".
            String tag1 = mlist.get(i).getId() + mlist.get(i).getName() + navigationClass.getClass().getSimpleName();
            mFragmentList.add(navigationClass);
            MyLogUtil.e("DtFragment2->" + "initFragments->" + "tag1", tag1);
        }
        List<String> titlestring = new ArrayList<>();
        final String[] titlearray = new String[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            titlestring.add(mlist.get(i).getName());
            titlearray[i] = mlist.get(i).getName();
        }

        // Titles and fragments share indices, so tab i shows item i's name and item i's fragment.
        orderFragmentPagerAdapter = new SlbBaseFragmentViewPagerAdapter(getChildFragmentManager(), getActivity(), titlestring, mFragmentList, 1);
        viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        // Allowing as many offscreen pages as there are tabs keeps every created tab fragment
        // alive while switching.
        viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
        viewpager_my1_order.setScroll(true);
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
        viewpager_my1_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Swiping is turned off while the second or the sixth tab is selected and on for
                // any other tab; the first page is covered by setScroll(true) above, since this
                // listener is added after setCurrentItem(0).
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

    private SlidingTabLayout tabLayout_7;
    private ViewPagerSlide viewpager_my1_order;
    private SlbBaseFragmentViewPagerAdapter orderFragmentPagerAdapter;
    /**
     * Null until the first successful load; getMessage checks it before paging.
     */
    private ArrayList<Fragment> mFragmentList;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posted only when hiding, not when shown again, so listeners get a pause signal each time
        // this page is hidden.
        if (hidden) {
            //如果fragmnt隐藏时调用，停止音频
            EventUtil.post(new EventActionInfo("EVENT_BUS_EDUCATION_VIDEO_PAUSE"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {
        // The tab list is only built once the navigation data has arrived
        if ("EVENT_DT_LIBRARY".equals(message) && mFragmentList != null) {
            // Moves smoothly to the second-to-last tab; with 7 tabs that is index 5.
            viewpager_my1_order.setCurrentItem(mFragmentList.size() - 2, true);
        }

    }
}
