/*
 * Shows a FuwuAgentWebFragment page in this fragment's child container. setup first asks for fine
 * location with an explanation popup unless the MMKV flag "MMKV_Per_Loc" is true. It then sets the
 * logo, registers a local broadcast receiver for "DtFragmentService" and adds the web fragment
 * only if no child with its tag exists yet. onDestroyView unregisters that receiver. getCate takes
 * a new tab id only for a logged-in user, and onClick sends two views through a login check before
 * opening a route.
 */
package com.pelvivel.appindexdt.index.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.pop.PermissionsPop;
import com.pelvivel.appcommon.web.fragment.FuwuAgentWebFragment;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BasePopupView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.lxj.xpopup.XPopup;

import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragmentService extends SlbBaseLazyFragmentNew implements View.OnClickListener {

    /**
     * Either found by tag in the child fragment manager or newly created in findview.
     */
    private FuwuAgentWebFragment fragment;
    /**
     * Set from the "tablayoutId" argument and later by getCate when the user is logged in.
     */
    private String tablayoutId;
    private EmptyViewNewNew emptyViewNewNew;
    private ImageView icon;

    /**
     * Set by popwshow just before the permission request so that both callbacks can dismiss it.
     */
    private BasePopupView popupView = null;

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        //权限
        XXPermissionsshow();

        findview(v);
        onclickListener();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
        }
        doNetWork();
    }

    private void findview(View v) {

        icon = (ImageView) v.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_main_logo);
        emptyViewNewNew = (EmptyViewNewNew) v.findViewById(R.id.baserecycleview_emptyview2);

        mMessageReceiver = new MessageReceiverService();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("DtFragmentService");
            // Registered on the application context's manager and paired with the unregister call
            // in onDestroyView.
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).registerReceiver(mMessageReceiver, filter);


        Bundle args = getArguments();
        // After recreation the child fragment manager restores the earlier web fragment, and this
        // lookup picks it up so a second one isn't added.
        fragment = (FuwuAgentWebFragment) getChildFragmentManager().findFragmentByTag(FuwuAgentWebFragment.class.getName());
        if (fragment == null) {
            // Only a fresh child receives the current arguments; a restored one keeps the
            // arguments it was created with.
            fragment = FragmentHelper.newFragment(FuwuAgentWebFragment.class, args);
            getChildFragmentManager().beginTransaction().add(R.id.container_framelayout, fragment, FuwuAgentWebFragment.class.getName()).show(fragment).commitAllowingStateLoss();
        }

    }

    public static DtFragmentService getInstance(Bundle args) {
        DtFragmentService fragment = new DtFragmentService();
        // Null args leave the fragment without arguments, so tablayoutId stays null in setup.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_service;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep a repeated onDestroyView from unregistering the receiver
        // twice.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroyView();
    }

    private void onclickListener() {
    }

    private void doNetWork() {

    }

    @Override
    public void give_id(String tablayoutId) {
        MyLogUtil.e("tablayoutId->", "give_id->" + tablayoutId);
    }


    @Override
    public void getCate(String id, boolean b_Userlogin) {
        // A logged-out call returns early, keeping the old tablayoutId.
        if (!b_Userlogin) {
            return;
        }
        this.tablayoutId = id;
        doNetWork();
    }

    @Override
    public void onClick(View v) {
        // Each branch passes its route to loginTowhere as a Runnable, and the route is opened
        // through HiosHelperNew.
        if (v.getId() == R.id.tv1) {

            SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                @Override
                public void run() {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.RegionSelecteAct{act}");
                }

            });
        }else if (v.getId() == R.id.iv1) {
            SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                @Override
                public void run() {
                    // The page address is the url parameter, with %23 encoding the '#' of the
                    // page's hash route.
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://"+AppUtils.getAppPackageName()+".hs.act.slbapp.H5WebAct{act}?url={s}http://203.0.113.10:7102//%23/serviceMap");
                }

            });
        }

    }

    /**
     * 接收(初始化)
     */
    private MessageReceiverService mMessageReceiver;

    /**
     * Matches only the "DtFragmentService" action registered in findview.
     */
    public class MessageReceiverService extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("DtFragmentService".equals(intent.getAction())) {

                }
            } catch (Exception e) {

            }
        }
    }


    // 权限判断提示=========================================================================================权限判断提示=========================================================================================权限判断提示
    private void XXPermissionsshow() {
        // A stored true skips both the explanation popup and the request.
        boolean auth = MmkvUtils.getInstance().get_xiancheng_bool("MMKV_Per_Loc");
        if (auth){
            return;
        }
         // Must come before the request so popupView is non-null when a callback dismisses it.
         popwshow();
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // 某些权限被拒
                        ToastUtils.showLong("请开启定位权限");
                        // On any denial, a toast asks the user to enable location and the popup
                        // closes.
                        popupView.dismiss();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // 都已获取
                        if (all) {
                            popupView.dismiss();
                        }
                    }
                });
    }
    public void popwshow() {
        // The text explains that location is used to suggest nearby service centres and stations
        // and can be managed in system settings.
        PermissionsPop attachedPop = new PermissionsPop(getActivity(), "位置权限使用说明", "根据你的位置为你推荐周边党群服务中心和驿站，允许后，你可以随时通过手机系统设置对授权进行管理。");

        // Back and outside touches are disabled, so dismissal is left to the permission callbacks;
        // the popup is destroyed once dismissed.
        popupView = new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .animationDuration(100)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(attachedPop)
                .show();
    }


}
