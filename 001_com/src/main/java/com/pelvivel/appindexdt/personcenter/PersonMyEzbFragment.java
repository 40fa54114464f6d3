/*
 * Shows a personal-area screen with two four-column grids of branch tiles. One grid is a fixed
 * "common" list and the other is built from per-tile permission codes. A tap records which grid
 * and position were hit, then checks the branch's open status. The status comes from the cached
 * ezbStatusBean, or from a fresh presenter request whose callback resumes the tap. oftenClick then
 * routes by tile name to an H5 page, an activity, an IM forum login or a suggestion-box status
 * query. Separately, call() starts a flow query whose result may fetch the unread
 * learning-material count and rebuild the "all" grid with that badge.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideto.base.http.callable.JsonRequestCallable;
import com.mideto.im.wrapper.base.model.User;
import com.mideto.im.wrapper.core.ImClient;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.AppJump;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.SpUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonEzbAppAdapter;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.ezb.EzbFlowBean;
import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbFlowPresenter;
import com.pelvivel.biz2.presenter.ezb.EzbOpenStatusPresenter;
import com.pelvivel.biz2.view.ezb.EzbFlowView;
import com.pelvivel.biz2.view.ezb.EzbOpenStatusView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import app.launch.UserSession;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialogUtil;

import config.ApiUrls;

import com.lxj.xpopup.XPopup;

/*
 *说明：e支部展示数据
*/
@SwipeBack(true)
public class PersonMyEzbFragment extends SlbBaseLazyFragmentNew implements EzbOpenStatusView, EzbFlowView {

    /**
     * Adapter for the fixed common-tile grid, filled once by userAppData.
     */
    private PersonEzbAppAdapter userAdapter;
    /**
     * Adapter for the permission-filtered grid; ezbAppData replaces its whole list each time it
     * runs.
     */
    private PersonEzbAppAdapter allAdapter;

    private RecyclerView rc_use_app;
    private RecyclerView rc_ezb_app;

    /**
     * Branch open status from the last OnEzbOpenStatusSuccess; null until the first response,
     * which makes handleItem request it on the next tap.
     */
    private EzbStatusBean ezbStatusBean;
    private EzbOpenStatusPresenter ezbOpenStatusPresenter;
    private EzbFlowPresenter ezbFlowPresenter;

    /**
     * Index of the last tapped tile; together with isUser it tells oftenClick which adapter to
     * read, even when the status response arrives later.
     */
    private int selUserPosition;
    private boolean isUser;
    private String orgId;

    /**
     * Unread learning-material count shown as the badge on the "学习资料" tile; reset to 0 when the
     * reported value cannot be parsed.
     */
    private int xxzlcount = 0;

    /**
     * Set to the inverse of the flow flag in OnEzbFlowSuccess; when true, updateuserinfo skips the
     * unread-count request.
     */
    private boolean isflow = false;

    /**
     * Logs in to the IM service with the stored token and opens the forum list on success. Both
     * the failure and success callbacks dismiss the loading dialog that the kick-out confirm shows
     * before calling here.
     */
    private void IMlogin(String ImId) {
        String token = BanbenUtils.getInstance().getToken();
        SpUtil.putString(getActivity(), "server", ApiUrls.imServer);
        // With no token there is nothing to log in with, so the loading dialog is closed here;
        // otherwise it would stay on screen.
        if (token == null || "".equals(token)) {
            LoadingDialogUtil.dismissLoading();
            return;
        }
        SpUtil.putString(getActivity(), "ssoToken", token);

        ImClient.instance().login(ApiUrls.imServer, token, new JsonRequestCallable<User>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LoadingDialogUtil.dismissLoading();
                Log.e("loginFragment", "$errorCode onSuccess: $errorMsg");
            }

            @Override
            public void onSuccess(User user) {
                LoadingDialogUtil.dismissLoading();
                Log.e("loginFragment", "onSuccess: IM登录成功");
                // Stores the branch IM group id under "groupId" before opening the forum, the same
                // as the not-kicked-out path in oftenClick.
                SpUtil.putString(getActivity(), "groupId", ImId);
                PersonMyEzbFragment.this.startActivity(".hs.act.slbapp.EzbForumListActivity");
            }
        });
    }

    /**
     * Builds the "all" tile list in a fixed order, adding each tile only when IdentityUtils.isSHow
     * passes for its code. If no code passes, the grid is set to an empty list.
     */
    private void ezbAppData() {
        List<BjyyBeanYewu2> list = new ArrayList<>();
        BjyyBeanYewu2 yewu2_1 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQWDBJ")) {
            yewu2_1.setName("支部信息");
            list.add(yewu2_1);
        }

        BjyyBeanYewu2 yewu2_2 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQZBDT")) {
            yewu2_2.setName("支部动态");
            list.add(yewu2_2);
        }

        BjyyBeanYewu2 yewu2_3 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQZBHD")) {
            yewu2_3.setName("支部活动");
            list.add(yewu2_3);
        }

        BjyyBeanYewu2 yewu2_4 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQZBLT")) {
            yewu2_4.setName("支部论坛");
            list.add(yewu2_4);
        }

        BjyyBeanYewu2 yewu2_5 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQXXZL")) {
            yewu2_5.setName("学习资料");
            // Only this tile carries a count; it takes whatever xxzlcount holds when the list is
            // rebuilt.
            yewu2_5.msg_count = xxzlcount;
            list.add(yewu2_5);
        }

        BjyyBeanYewu2 yewu2_6 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQXXCS")) {
            yewu2_6.setName("学习测试");
            list.add(yewu2_6);
        }

        BjyyBeanYewu2 yewu2_7 = new BjyyBeanYewu2();
        // The dues tile needs both the permission code and the session flag; either one false
        // hides it.
        if (IdentityUtils.isSHow("GRZQDFJN") && UserSession.isDuesPaymentEnabled()) {
            yewu2_7.setName("党费缴纳");
            list.add(yewu2_7);
        }

        BjyyBeanYewu2 yewu2_8 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQZBYJX")) {
            yewu2_8.setName("支部意见箱");
            list.add(yewu2_8);
        }

        allAdapter.setNewData(list);
    }

    /**
     * Creates and attaches both presenters to this view before anything can request data, then
     * sets up both grids and fills them.
     */
    private void findview(View v) {
        ezbOpenStatusPresenter = new EzbOpenStatusPresenter();
        ezbOpenStatusPresenter.onCreate(this);

        ezbFlowPresenter = new EzbFlowPresenter();
        ezbFlowPresenter.onCreate(this);

//      常用应用列表
        rc_use_app = v.findViewById(R.id.rc_use_app);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rc_use_app.setLayoutManager(gridLayoutManager);
        rc_use_app.setNestedScrollingEnabled(false);
        userAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Each grid's listener records the position and grid so that oftenClick can look
                // up the tile name later.
                selUserPosition = i;
                isUser = true;
                handleItem();
            }
        });
        rc_use_app.setAdapter(userAdapter);

//        全部应用列表
        rc_ezb_app = v.findViewById(R.id.rc_ezb_app);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
        rc_ezb_app.setLayoutManager(gridLayoutManager1);
        rc_ezb_app.setNestedScrollingEnabled(false);

        allAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selUserPosition = i;
                isUser = false;
                handleItem();
            }
        });
        rc_ezb_app.setAdapter(allAdapter);
        userAppData();
        ezbAppData();
    }

    /**
     * Gate for every tap. A known closed branch gets a toast, and a known open one goes straight
     * to oftenClick. With no status yet, the status is fetched with isVlick true, so
     * OnEzbOpenStatusSuccess replays the tap. On failure the tap is not replayed; only the failure
     * toast shows.
     */
    private void handleItem() {
        if (ezbStatusBean != null) {
            if (!ezbStatusBean.isOpenStatus()) {
                ToastUtils.showLong("您所在支部未开通线上e支部，请联系支部管理员");
            } else {
                oftenClick();
            }

        } else {
            if (ezbOpenStatusPresenter != null) {
                ezbOpenStatusPresenter.getEzbOpenStatus("/gwapi/ezb/api/v1/inter/branchInfo/getIndexBranchInfo", orgId, true);
            }
        }
    }


    /**
     * 该方法是直接判断选中的是哪个子项
     */
    private void oftenClick() {
        // Resolves the tapped tile's name from the adapter selected by isUser and dispatches on
        // that exact string. Each branch but "我的分享" first checks IdentityUtils.isUse and shows its
        // refusal message when that fails. A name that matches no branch does nothing.
        String str = "";
        if (!isUser) {
            str = allAdapter.getItem(selUserPosition).getName();
        } else {
            str = userAdapter.getItem(selUserPosition).getName();
        }
        if (str.equals("支部信息")) {
            if (!IdentityUtils.isUse("GRZQZBXX")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQZBXX"));
                return;
            }
            AppJump.INSTANCE.startlocalH5(getActivity(), "https://app-h5.portal.example/dtapp/branchInfo", false);
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区支部信息",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("支部动态")) {
            if (!IdentityUtils.isUse("GRZQZBDT")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQZBDT"));
                return;
            }

            AppJump.INSTANCE.startlocalH5(getActivity(), "https://app-h5.portal.example/dtapp/branchTrendsList", false);
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区学支部动态",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("支部活动")) {
            if (!IdentityUtils.isUse("GRZQZBHD")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQZBHD"));
                return;
            }

            AppJump.INSTANCE.startlocalH5(getActivity(), "https://app-h5.portal.example/dtapp/activity", false);
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区支部活动",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("党费缴纳")) {
            if (!IdentityUtils.isUse("GRZQDFJN")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQDFJN"));
                return;
            }

            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
            intent.putExtra("url", "https://dfjn.portal.example/login?token=" + SPUtils.getInstance().getString("token") + "&idCardHash=" + UserSession.getIdCardHash());
            intent.putExtra("isShowtoolbar", false);
            startActivity(intent);
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区党费缴纳",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("支部论坛")) {
            if (!IdentityUtils.isUse("GRZQZBLT")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQZBLT"));
                return;
            }

            // ezbStatusBean is non-null here, because oftenClick is only reached after handleItem
            // or the status callback has seen a status.
            String ImId = ezbStatusBean.getImId();
            if (ImId != null && !"".equals(ImId)) {
                // After a kick-out, the user must confirm before the IM login is redone; cancel
                // only closes the dialog.
                if (ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.KickOut) {
                    new XPopup.Builder(getActivity())
                            .asConfirm("提示", "您的账号已在另一设备上登录，可重新登录使用。", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    LoadingDialogUtil.showLoading(requireContext(), MProgressUtil.INSTANCE.get());
                                    IMlogin(ImId);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }).show();
                } else {
                    SpUtil.putString(getActivity(), "groupId", ImId);
                    startActivity(".hs.act.slbapp.EzbForumListActivity");
                }
            } else {
                // With no IM group id, the forum cannot be opened. The tracking call below still
                // runs in every outcome of this branch.
                ToastUtils.showLong("支部论坛未开通！请联系支部管理员");
            }
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区支部论坛",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("学习资料")) {
            if (!IdentityUtils.isUse("GRZQXXZL")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQXXZL"));
                return;
            }

            AppJump.INSTANCE.startlocalH5(getActivity(), "https://app-h5.portal.example/dtapp/learningInformationList", false);
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区学习资料",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("学习测试")) {
            if (!IdentityUtils.isUse("GRZQXXCS")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQXXCS"));
                return;
            }

            AppJump.INSTANCE.startlocalH5(getActivity(), "https://app-hm.portal.example/#/learningTest", false);
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区学习测试",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("我的分享")) {
            startActivity(".hs.act.slbapp.MyShareActivity");
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区我的分享",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        } else if (str.equals("支部意见箱")) {
            if (!IdentityUtils.isUse("GRZQZBYJX")) {
                ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQZBYJX"));
                return;
            }
            if (ezbOpenStatusPresenter != null) {

                // The result arrives in OnExbSuggestionBoxStatusSuccess, which opens the list page
                // or shows a not-open toast.
                ezbOpenStatusPresenter.getSuggestionBoxStatus("/gwapi/ezb/api/v1/inter/suggestionBox/querySuggestionBoxStatus");
            }
            BuriedPointUtils.setBuriedSearchResult("dt-personal_list",
                    "",
                    "个人专区支部意见箱",
                    "personal",
                    "",
                    "",
                    "",
                    "");

        }
    }

    /**
     * Requests the unread learning-material count for orgId only when isflow is false; the result
     * lands in OnEzbLearningResourceCountSuccess.
     */
    private void updateuserinfo() {
        if (!isflow) {
            if (ezbOpenStatusPresenter != null) {
                ezbOpenStatusPresenter.getNoReadLearningResourceCount("/gwapi/ezb/api/v1/inter/learningInfo/getNoReadLearningResourceCount", orgId);
            }
        }
    }

    /**
     * The common grid always holds these four tiles with no permission filtering. The per-tile
     * isUse checks in oftenClick still apply when they are tapped.
     */
    private void userAppData() {
        List<BjyyBeanYewu2> list = new ArrayList<>();
        BjyyBeanYewu2 yewu2_1 = new BjyyBeanYewu2();
        yewu2_1.setName("学习资料");
        BjyyBeanYewu2 yewu2_2 = new BjyyBeanYewu2();
        yewu2_2.setName("学习测试");
        BjyyBeanYewu2 yewu2_4 = new BjyyBeanYewu2();
        yewu2_4.setName("我的分享");
        BjyyBeanYewu2 yewu2_5 = new BjyyBeanYewu2();
        yewu2_5.setName("支部意见箱");
        list.add(yewu2_1);
        list.add(yewu2_2);
        list.add(yewu2_4);
        list.add(yewu2_5);
        userAdapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_my_ezb;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * After building the views, it reads the cached user info to find orgId and prefetches the
     * branch status. It passes false, so the response is only cached and no tile action runs. If
     * the user info, its result, orgId or the token is missing, it returns early and ezbStatusBean
     * stays null, so the first tap fetches the status instead.
     */
    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        findview(v);
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean == null) {
            return;
        }
        if (fgrxxBean.getResult() == null) {
            return;
        }
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(fgrxxBean.getResult().getOrgId())) {
            orgId = fgrxxBean.getResult().getOrgId();
            if (token != null) {
                ezbOpenStatusPresenter.getEzbOpenStatus("/gwapi/ezb/api/v1/inter/branchInfo/getIndexBranchInfo", orgId, false);
            }
        }
    }

    @Override
    public void startActivity(String className) {
        // Launches only when MultiClickUtils.Muitilick() returns true. The intent action is the
        // app package name followed by the given class suffix.
        if (MultiClickUtils.Muitilick()) {
            Intent intent = new Intent(AppUtils.getAppPackageName() + className);
            startActivity(intent);
        }
    }

    /**
     * Caches the status for later taps. When isVlick is true, the response belongs to a pending
     * tap and finishes it with the same open/closed check as handleItem.
     */
    @Override
    public void OnEzbOpenStatusSuccess(EzbStatusBean data, boolean isVlick) {
        ezbStatusBean = data;
        if (isVlick) {
            if (!data.isOpenStatus()) {
                ToastUtils.showLong("您所在支部未开通线上e支部，请联系支部管理员");
            } else {
                oftenClick();
            }
        }
    }

    @Override
    public void OnEzbOpenStatusNodata(String msg) {
    }

    @Override
    public void OnEzbOpenStatusFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnExbSuggestionBoxStatusSuccess(boolean hasopen) {
        if (hasopen) {
            AppJump.INSTANCE.startlocalH5(getActivity(), "https://app-h5.portal.example/dtapp/suggestionBoxList", false);
        } else {
            ToastUtils.showLong("支部意见箱暂未开放，请联系支部管理员");

        }
    }

    /**
     * Inverts the flag. For example, flow true sets isflow false, so updateuserinfo fetches the
     * count; flow false sets isflow true and skips the fetch.
     */
    @Override
    public void OnEzbFlowSuccess(EzbFlowBean.DataBean dataBean) {
        if (dataBean.flow) {
            isflow = false;
        } else {
            isflow = true;
        }
        updateuserinfo();
    }

    @Override
    public void OnEzbFlowFail(String s) {
        ToastUtils.showLong(s);
    }

    @Override
    public void OnExbFlowNodata(String s) {
        ToastUtils.showLong(s);
    }

    /**
     * The count is parsed as a double and truncated, so "3.0" gives 3 and "2.7" gives 2. Text that
     * will not parse gives 0. The grid is rebuilt so the badge shows the new value.
     */
    @Override
    public void OnEzbLearningResourceCountSuccess(Object o) {
        try {
            xxzlcount = (int) (Double.parseDouble(o.toString()));
        } catch (NumberFormatException numberFormatException) {
            xxzlcount = 0;
        }
        ezbAppData();
    }


    /**
     * After the base handling, it asks for the member's flow status by id-card hash. The result
     * reaches OnEzbFlowSuccess and may lead to a refreshed learning-material badge.
     */
    @Override
    public void call(Object obj) {
        super.call(obj);
        ezbFlowPresenter.getEzbFlow("/flowapp/api/members/getInManageStatus", UserSession.getIdCardHash());
    }
}
