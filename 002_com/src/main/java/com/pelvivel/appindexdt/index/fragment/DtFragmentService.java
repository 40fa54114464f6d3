/*
 * Service tab fragment that requests fine location, shows a region name in its header and embeds a
 * FuwuAgentWebFragment as a child. The label takes the stored selected region first, then the
 * cached located city. It is refreshed when a local broadcast with action "DtFragmentService"
 * arrives. The receiver is registered in findview and unregistered in onDestroyView. Header taps
 * hand a Runnable to SlbLoginUtil, which opens either the region picker or a web page through
 * HiosHelperNew.
 */
package com.pelvivel.appindexdt.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.web.fragment.FuwuAgentWebFragment;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.List;

/**
 * 单F模式
 */


public class DtFragmentService extends SlbBaseLazyFragmentNew implements View.OnClickListener {


    private ImageView icon, ivRight;
    private TextView tvLeft;
    private EmptyViewNewNew emptyViewNewNew;
    /**
     * Child web fragment, which findview either finds by tag or newly creates.
     */
    private FuwuAgentWebFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_service;
    }


    /**
     * A null bundle leaves the arguments unset, so getArguments later returns null and tablayoutId
     * stays null.
     */
    public static DtFragmentService getInstance(Bundle bundle) {
        DtFragmentService mEasyWebFragment = new DtFragmentService();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // findview must run before onclickListener, because the listeners attach to views it looks
        // up. The permission request only starts here, and its result comes back later through the
        // callback.
        XXPermissionsshow();
        findview(rootView);
        onclickListener();

        if (getArguments() != null) {
            // The initial tab id comes from the "tablayoutId" argument, and getCate may replace it
            // later.
            tablayoutId = getArguments().getString("tablayoutId");
        }
        doNetWork();
    }

    /**
     * 申请权限
     */
    private void XXPermissionsshow() {

        // 申请单个权限
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        // Any denial, including a permanent one, only shows a toast asking the
                        // user to turn location on.
                        ToastUtils.showLong("请开启定位权限");

                    }
                });

    }

    private String tablayoutId;

    private void doNetWork() {

    }

    private void onclickListener() {
        tvLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }


    private void findview(View rootView) {

        View ll1 = rootView.findViewById(R.id.ll1);
        // The header row is made visible, while the tip, the left label and the right icon inside
        // it start hidden.
        ll1.setVisibility(View.VISIBLE);

        tvLeft = (TextView) rootView.findViewById(R.id.tv1);
        icon = rootView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.icon_app);
        ivRight = rootView.findViewById(R.id.iv1);
        TextView tvTip = rootView.findViewById(R.id.tv_tip);
        tvTip.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        emptyViewNewNew = rootView.findViewById(R.id.baserecycleview_emptyview2);
        mMessageReceiver = new MessageReceiverService();
        IntentFilter filter = new IntentFilter();

        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // This action string must match the one onReceive compares against, or label updates are
        // dropped.
        filter.addAction("DtFragmentService");
        // Registered with the application context's manager. onDestroyView removes this same
        // instance through that manager.
        LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).registerReceiver(mMessageReceiver, filter);

        DwCity bean1 = MmkvUtils.getInstance().get_common_json("city", DwCity.class);

        // 优先显示已选区域，其次显示定位城市
        RegionBean.TreeBean bean = AppModel.Companion.getRegion();
        // Example: with no selected region but a cached city, the label shows the city's name;
        // with neither, it shows the location-failed text.
        if (bean != null) {
            tvLeft.setText(bean.admName);
        } else {
            if (bean1 != null) {
                tvLeft.setText(bean1.getName());
            } else {
                tvLeft.setText("定位失败");
            }
        }


        Class c = FuwuAgentWebFragment.class;
        Bundle bundle = getArguments();
        // Looking up the class-name tag first reuses a child that the child fragment manager
        // restored, so no duplicate is added. A newly created child receives this fragment's own
        // arguments.
        fragment = (FuwuAgentWebFragment) getChildFragmentManager().findFragmentByTag(FuwuAgentWebFragment.class.getName());
        if (fragment == null) {
            fragment = (FuwuAgentWebFragment) FragmentHelper.newFragment(c, bundle);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of losing it on a later restore.
            getChildFragmentManager().beginTransaction().add(R.id.container_framelayout, fragment, FuwuAgentWebFragment.class.getName()).show(fragment).commitAllowingStateLoss();
        }

    }


    @Override
    public void onClick(View v) {
        // tv1 opens the region selection screen and iv1 opens a service-map web page, each through
        // SlbLoginUtil.loginTowhere, which decides when the Runnable runs.
        if (v.getId() == R.id.tv1) {
            SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                @Override
                public void run() {

                    HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.RegionSelecteAct{act}");
                }
            });
        } else if (v.getId() == R.id.iv1) {
            SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                @Override
                public void run() {

                    HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}http://203.0.113.22:7102//%23/serviceMap");
                }
            });
        }
    }

    /**
     * @param isrefresh
     */
    @Override
    public void getCate(String cateId, boolean isrefresh) {
        // Calls with isrefresh false are ignored; otherwise the new category id replaces
        // tablayoutId before doNetWork runs again.
        if (isrefresh == false) {
            return;

        }
        this.tablayoutId = cateId;
        doNetWork();
    }

    @Override
    public void give_id(String cateId) {
        // This only logs the id and leaves tablayoutId unchanged.
        MyLogUtil.e("tablayoutId->", "give_id->" + cateId);
    }


    private MessageReceiverService mMessageReceiver;

    @Override
    public void onDestroyView() {
        // The null check and reset make a repeated onDestroyView a no-op for the receiver.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * 获取广播数据
     */

    public class MessageReceiverService extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("DtFragmentService".equals(intent.getAction())){

                    // The region is read again from AppModel, not from the intent, so it has to be
                    // stored before the broadcast is sent.
                    RegionBean.TreeBean bean = AppModel.Companion.getRegion();
                    // If no region is stored this throws; the exception, like any other here, is
                    // caught and ignored, and the old label stays.
                    tvLeft.setText(bean.admName);
                    FuwuAgentWebFragment fragment1 = fragment;
                }
            } catch (Exception e) {

            }
        }
    }
}
