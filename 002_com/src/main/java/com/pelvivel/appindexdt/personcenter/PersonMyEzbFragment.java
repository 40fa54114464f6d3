/*
 * Builds a personal area with two four-column grids of fixed, named branch features, and opens the
 * matching screen when a tap happens while the user's branch is switched on. setup fills both
 * grids, then prefetches the branch status with isClick false if an orgId and a token are stored.
 * A tap records its position and grid. handleItem then uses the cached EzbStatusBean, or fetches
 * the status with isClick true so that OnEzbOpenStatusSuccess carries on with the tap. oftenClick
 * maps the entry name to a screen; the forum needs an IM login check, and the suggestion box needs
 * a separate status query.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideto.base.http.callable.JsonRequestCallable;
import com.mideto.im.wrapper.base.model.User;
import com.mideto.im.wrapper.core.ImClient;
import com.pelvolin.lighthouse.common.web.CommonWebUrl;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.SpUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonEzbAppAdapter;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbOpenStatusPresenter;
import com.pelvivel.biz2.view.ezb.EzbOpenStatusView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SwipeBack(true)
public class PersonMyEzbFragment extends SlbBaseLazyFragmentNew implements EzbOpenStatusView {
    private RecyclerView rc_use_app,rc_ezb_app;
    /**
     * userAdapter backs rc_use_app and allAdapter backs rc_ezb_app. The click listeners set isUser
     * so that oftenClick reads from the grid that was tapped.
     */
    private PersonEzbAppAdapter userAdapter,allAdapter;
    private EzbOpenStatusPresenter ezbOpenStatusPresenter;
    /**
     * Set only when the cached user has a non-empty orgId; otherwise it stays null and is passed
     * that way when a tap has to fetch the status.
     */
    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_my_ezb;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // findview runs before the user checks, so the presenter and both grids exist even when
        // setup returns early.
        findview(rootView);
        FgrxxBean userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfo == null) {
            return;
        }
        if (userInfo.getResult()==null){
            return;
        }
        String token = (String) SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(userInfo.getResult().getOrgId())) {
            orgId = userInfo.getResult().getOrgId();
            // The prefetch passes isClick false, so its reply is only cached and does not open
            // anything.
            if (token != null) {
                ezbOpenStatusPresenter.getEzbOpenStatus("/grzq/api/v1/inter/branchInfo/getIndexBranchInfo", orgId, false);
            }
        }
    }

    @Override
    public void call(Object obj) {
        super.call(obj);
    }
    /**
     * Creates the presenter and both grids. Each grid's click listener stores the position and
     * which grid was tapped, then calls handleItem.
     */
    private void findview(View rootView){
        ezbOpenStatusPresenter = new EzbOpenStatusPresenter();
        ezbOpenStatusPresenter.onCreate(this);
        rc_use_app = rootView.findViewById(R.id.rc_use_app);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        rc_use_app.setLayoutManager(layoutManager);
        rc_use_app.setNestedScrollingEnabled(false);
        userAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // oftenClick reads these fields, sometimes only after a network reply arrives, so
                // a newer tap overwrites what a pending reply will act on.
                selUserPosition = position;
                isUser = true;
                handleItem();
            }
        });
        rc_use_app.setAdapter(userAdapter);

        rc_ezb_app = rootView.findViewById(R.id.rc_ezb_app);
        GridLayoutManager layoutManagerezb = new GridLayoutManager(getContext(),4);
        rc_ezb_app.setLayoutManager(layoutManagerezb);
        rc_ezb_app.setNestedScrollingEnabled(false);
        allAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selUserPosition = position;
                isUser = false;
                handleItem();
            }
        });
        rc_ezb_app.setAdapter(allAdapter);
        userAppData();
        ezbAppData();
    }

    /**
     * Null until the first OnEzbOpenStatusSuccess. Once it is set, every tap is decided from this
     * cached status without sending a request.
     */
    private EzbStatusBean ezbStatusBean;
    private int selUserPosition;
    private boolean isUser;

    /**
     * Every tap passes through here. With a cached status, an open branch runs oftenClick and a
     * closed one shows a toast. Without one, the status is fetched with isClick true and
     * OnEzbOpenStatusSuccess makes the same decision.
     */
    private void handleItem() {
        //判断开通状态  isOpenStatus true 开通
        if (ezbStatusBean!=null) {
            if (ezbStatusBean.isOpenStatus()){
                oftenClick();
            }else {
                ToastUtils.showLong("您所在支部未开通线上e支部，请联系支部管理员");
            }
        }else {
            if (ezbOpenStatusPresenter!=null) {
                ezbOpenStatusPresenter.getEzbOpenStatus("/grzq/api/v1/inter/branchInfo/getIndexBranchInfo", orgId, true);
            }
        }
    }

    /**
     * Branches on the display name of the selected entry, and an unmatched name does nothing.
     * oftenClick runs only after ezbStatusBean has been assigned, and the forum branch relies on
     * that when it calls getImId.
     */
    private void oftenClick() {
        String name="";
        if (!isUser){
            // The entry is read by position from whichever grid was tapped last.
            name = allAdapter.getItem(selUserPosition).getName();
        }else {
            name = userAdapter.getItem(selUserPosition).getName();
        }
        if (name.equals("支部信息")){
            startActivity(".hs.act.slbapp.BranchDetailActivity");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区支部信息","personal",
                    "","","","");
        }else if (name.equals("支部动态")){
            startActivity(".hs.act.slbapp.BranchDynamicActivity");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区学支部动态","personal",
                    "","","","");
        }else if (name.equals("支部活动")){
            startActivity(".hs.act.slbapp.BranchActivityActivity");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区支部活动","personal",
                    "","","","");
        }else if (name.equals("支部论坛")){
            //支部论坛
            String imId = ezbStatusBean.getImId();
            // A null or empty IM id means the branch has no forum, so only a toast is shown.
            if (imId == null || "".equals(imId)) {
                ToastUtils.showLong("支部论坛未开通！请联系支部管理员");
            } else {
                //判断状态
                ImClient.ConnectStatus connectStatus = ImClient.instance().getConnectStatus();
                // If another device kicked out the IM session, the user has to confirm before
                // IMlogin reconnects, and cancelling does nothing. In any other state the IM id is
                // stored under "groupId" and the forum list opens right away.
                if (connectStatus == ImClient.ConnectStatus.KickOut) {
                    new XPopup.Builder(getActivity())
                            .asConfirm("提示", "您的账号已在另一设备上登录，可重新登录使用。",

                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The progress dialog shown here is dismissed by
                                            // IMlogin on every path.
                                            MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                                            IMlogin(imId);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    })
                            .show();

                } else {
                    SpUtil.putString(getActivity(), "groupId", imId);
                    startActivity(".hs.act.slbapp.EzbForumListActivity");
                }
            }
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区支部论坛","personal",
                    "","","","");
        }else if (name.equals("学习资料")){
            startActivity(".hs.act.slbapp.EzbStudyResourceListActivity");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区学习资料","personal",
                    "","","","");
        }else if (name.equals("学习测试")){
            startActivity(".hs.act.slbapp.EzbStudyExamListActivity");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区学习测试","personal",
                    "","","","");
        }else if (name.equals("我的分享")){
            startActivity(".hs.act.slbapp.MyShareActivity");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区我的分享","personal",
                    "","","","");
        }else if (name.equals("支部意见箱")){
            //支部意见箱开通状态
            if (ezbOpenStatusPresenter!=null)
                ezbOpenStatusPresenter.getSuggestionBoxStatus("/grzq/api/v1/inter/suggestionBox/querySuggestionBoxStatus");
            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list","",
                    "个人专区支部意见箱","personal",
                    "","","","");
        }
    }

    /**
     * Saves the IM server address first, then logs in with the stored token only when it is
     * non-empty; the ssoToken is saved only in that case. An empty token just dismisses the
     * progress dialog.
     */
    private void IMlogin( String imId) {
        String ssoToken = BanbenUtils.getInstance().getToken();
        SpUtil.putString(getActivity(), "server", CommonWebUrl.EZMIM_URL);
        if (ssoToken != null && !"".equals(ssoToken)) {
            SpUtil.putString(getActivity(), "ssoToken", ssoToken);
            ImClient.instance().login(CommonWebUrl.EZMIM_URL, ssoToken, new JsonRequestCallable<User>() {
                @Override
                public void onSuccess(User responseInfo) {
                    // A successful login ends the same way as the path in oftenClick where the
                    // session was not kicked out: store "groupId", then open the forum list.
                    MProgressDialog.dismissProgress();
                    Log.e("loginFragment", "onSuccess: IM登录成功");
                    SpUtil.putString(getActivity(), "groupId", imId);
                    startActivity(".hs.act.slbapp.EzbForumListActivity");
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    MProgressDialog.dismissProgress();
                    // Error code 9000 is posted on EventBus as a plain message string. Every
                    // failure is logged, including 9000.
                    if (errorCode == 9000) {
                        EventBus.getDefault().post("登录失效，请重新登录");
                    }
                    Log.e("loginFragment", errorCode + " onSuccess: " + errorMsg);
                }
            });
        } else {
            MProgressDialog.dismissProgress();
        }
    }

    /**
     * Opens a screen through an implicit intent whose action is the app package name plus the
     * given suffix, for example package + ".hs.act.slbapp.MyShareActivity". The start is skipped
     * when MultiClickUtils.Muitilick() returns false.
     */
    @Override
    public void startActivity(String activity) {
        //过滤多次点击
        if (MultiClickUtils.Muitilick()){
            startActivity(new Intent(AppUtils.getAppPackageName() + activity));
        }
    }
    /**
     * The first grid ends up with three fixed entries, in this order: 学习资料, 学习测试, 我的分享.
     */
    private void userAppData() {
        List<BjyyBeanYewu2> beanYewu1List = new ArrayList<>();
        BjyyBeanYewu2 beanYewu1 = new BjyyBeanYewu2();
        beanYewu1.setName("学习资料");
        BjyyBeanYewu2 beanYewu2 = new BjyyBeanYewu2();
        beanYewu2.setName("学习测试");
        BjyyBeanYewu2 beanYewu3 = new BjyyBeanYewu2();
        beanYewu3.setName("我的分享");
        BjyyBeanYewu2 beanYewu4 = new BjyyBeanYewu2();
        beanYewu4.setName("支部意见箱");
        beanYewu1List.add(beanYewu1);
        beanYewu1List.add(beanYewu2);
        beanYewu1List.add(beanYewu3);
        userAdapter.setNewData(beanYewu1List);
    }

    /**
     * The second grid gets six fixed entries: three branch screens, then the same three entries as
     * the first grid, in the same order.
     */
    private void ezbAppData() {
        List<BjyyBeanYewu2> beanYewu2List = new ArrayList<>();
        BjyyBeanYewu2 beanYewu10 = new BjyyBeanYewu2();
        beanYewu10.setName("支部信息");
        BjyyBeanYewu2 beanYewu11 = new BjyyBeanYewu2();
        beanYewu11.setName("支部动态");
        BjyyBeanYewu2 beanYewu12 = new BjyyBeanYewu2();
        beanYewu12.setName("支部活动");
        BjyyBeanYewu2 beanYewu1 = new BjyyBeanYewu2();
        beanYewu1.setName("学习资料");
        BjyyBeanYewu2 beanYewu2 = new BjyyBeanYewu2();
        beanYewu2.setName("学习测试");
        BjyyBeanYewu2 beanYewu3 = new BjyyBeanYewu2();
        beanYewu3.setName("我的分享");
        BjyyBeanYewu2 beanYewu4 = new BjyyBeanYewu2();
        beanYewu4.setName("支部意见箱");
        beanYewu2List.add(beanYewu10);
        beanYewu2List.add(beanYewu11);
        beanYewu2List.add(beanYewu12);
        beanYewu2List.add(beanYewu1);
        beanYewu2List.add(beanYewu2);
        beanYewu2List.add(beanYewu3);
        allAdapter.setNewData(beanYewu2List);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnEzbOpenStatusSuccess(EzbStatusBean bean, boolean isClick) {
        ezbStatusBean = bean;
        if (isClick){
            if (bean.isOpenStatus()){
                oftenClick();
            }else {
                ToastUtils.showLong("您所在支部未开通线上e支部，请联系支部管理员");
            }
        }
    }

    @Override
    public void OnExbSuggestionBoxStatusSuccess(boolean isdata) {
        //true:开通  false:未开通
        if (isdata){
            startActivity(".hs.act.slbapp.OpinionActivity");
        }else {
            ToastUtils.showLong("支部意见箱暂未开放，请联系支部管理员");
        }
    }

    @Override
    public void OnEzbOpenStatusNodata(String bean) {
        // Only the message is shown and ezbStatusBean is left unchanged, so if it is still null
        // the next tap fetches the status again.
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnEzbOpenStatusFail(String msg) {
        // Same as the no-data case: the message is shown and the cached status is left as it was.
        ToastUtils.showLong(msg);
    }
}
