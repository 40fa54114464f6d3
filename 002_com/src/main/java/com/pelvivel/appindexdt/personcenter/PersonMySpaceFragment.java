/*
 * Builds a personal-area screen with two four-column icon grids: a personal grid of schedule,
 * creation, message and report entries, and a service grid of help-and-feedback and study-hour
 * entries. setup calls findview. findview fetches the activity-scoped MessageViewModel, wires each
 * grid to a PersonEzbAppAdapter whose click listener dispatches on the tapped item's name, and
 * fills both lists. It then observes the unread count to refresh the message tile. Tapping the
 * message entry goes through SlbLoginUtil. If ImClient reports the account was kicked out, a
 * confirm popup logs into IM again through IMlogin before MessageChatAct opens.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideto.base.http.callable.JsonRequestCallable;
import com.mideto.im.wrapper.base.model.User;
import com.mideto.im.wrapper.core.ImClient;
import com.pelvolin.lighthouse.common.web.CommonWebUrl;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.pop.ClassHourPop;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.SpUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonEzbAppAdapter;
import com.pelvivel.appindexdt.main.viewmodel.MessageViewModel;
import com.pelvivel.appindexdt.three.message.MessageChatAct;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SwipeBack(true)
public class PersonMySpaceFragment extends SlbBaseLazyFragmentNew {
    private RecyclerView rc_use_app, rc_ezb_app;
    private PersonEzbAppAdapter userAdapter, allAdapter;
    /**
     * Shared with the hosting activity; its getCoun() LiveData supplies the unread-message count
     * shown on the message tile.
     */
    private MessageViewModel messageViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_my_space;
    }

    @Override
    protected void setup(View rootView, Bundle view) {
        super.setup(rootView, view);
        findview(rootView);
    }

    private void findview(View rootView) {
        // This must be assigned before userAppData runs, because that method reads the current
        // count from this view model.
        messageViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);
        rc_use_app = rootView.findViewById(R.id.rc_use_app);
        // Four columns, so the four personal entries fit in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rc_use_app.setLayoutManager(layoutManager);
        rc_use_app.setNestedScrollingEnabled(false);
        userAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by the item's display name, so these literals must match the names
                // set in userAppData exactly; a name with no matching branch does nothing.
                String name = ((BjyyBeanYewu2) adapter.getItem(position)).getName();
                if (name.equals("我的日程")) {
                    // Each action runs only when MultiClickUtils.Muitilick() returns true, and its
                    // tracking event is sent only inside that same guard.
                    if (MultiClickUtils.Muitilick()) {
                        // Opens the screen through an intent action made of the app package name
                        // plus an activity path, not through a class reference.
                        startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyScheduleActivity"));
                        BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的日程", "personal", "", "", "", "");
                    }
                } else if (name.equals("我的记事本")) {
                    if (MultiClickUtils.Muitilick()) {
                            HiosHelperNew.resolveAd(requireActivity(),
                                    requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNotesActivity{act}");

                        BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的记事本", "personal", "", "", "", "");
                    }
                } else if (name.equals("我的报表")) {
                    if (MultiClickUtils.Muitilick()) {
                        // The report entry opens nothing; it only shows a long toast and records
                        // the tracking event.
                        ToastUtils.showLong("开发中，敬请期待!");
                        BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的报表", "personal", "", "", "", "");
                    }
                } else if (name.equals("我的创作")) {
                    if (MultiClickUtils.Muitilick()) {
                        startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCreateActivity"));
                        BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的创作", "personal", "", "", "", "");
                    }
                } else if (name.equals("我的消息")) {
                    if (MultiClickUtils.Muitilick()) {
                        // The IM status check runs as the Runnable passed to
                        // SlbLoginUtil.loginTowhere.
                        SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                            @Override
                            public void run() {
                                // A KickOut status means the session was ended by a login on
                                // another device. The user must confirm before IMlogin signs in
                                // again, while any other status opens the chat directly.
                                if (ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.KickOut) {
                                    new XPopup.Builder(requireContext())
                                            .asConfirm("提示", "您的账号已在另一设备上登录，可重新登录使用。",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // The progress dialog shown here is dismissed on
                                                            // each exit path of IMlogin: a missing token, a
                                                            // successful login or a failed login.
                                                            MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                                                            IMlogin();
                                                        }

                                                    })
                                            .show();
                                } else {
                                    startActivity(new Intent(requireContext(), MessageChatAct.class));
                                }
                            }
                        });


                    }
                }
            }
        });
        rc_use_app.setAdapter(userAdapter);
        rc_ezb_app = rootView.findViewById(R.id.rc_ezb_app);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 4);
        rc_ezb_app.setLayoutManager(layoutManager2);
        rc_ezb_app.setNestedScrollingEnabled(false);
        allAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = ((BjyyBeanYewu2) adapter.getItem(position)).getName();
                if (name.equals("灯塔客服")) {
                    if (MultiClickUtils.Muitilick()) {
                        showtel("灯塔客服", "400-000-0000");
                        BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区灯塔客服", "personal", "", "", "", "");
                    }
                } else if (name.equals("帮助与反馈")) {
                    if (MultiClickUtils.Muitilick()) {
                        // Opens the in-app web feedback page; see show().
                        show();
                        BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区帮助与反馈", "personal", "", "", "", "");
                    }
                } else if (name.equals("学时说明")) {
                    if (MultiClickUtils.Muitilick()) {
                        // Not in view mode and destroyed on dismiss, so a fresh ClassHourPop is
                        // built on every tap.
                        new XPopup.Builder(requireContext())
                                .isViewMode(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(new ClassHourPop(requireContext(), "学员完成不同类型的课程学习，可获得该课程全部学时。一门课程重复学习的，只计一次学时。"))
                                .show();
                        BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学时说明", "personal", "", "", "", "");
                    }
                }
            }
        });
        rc_ezb_app.setAdapter(allAdapter);
        userAppData();
        ezbAppData();
        // The observer is bound to this fragment's view lifecycle, so it is removed when the view
        // is destroyed even though MessageViewModel is activity-scoped.
        messageViewModel.getCoun().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Index 2 is the message entry because userAppData adds items in the order
                // schedule, creation, message, report; changing that order or count breaks this
                // lookup. Example: a posted count of 5 sets msg_count to 5 and redraws only
                // position 2.
                BjyyBeanYewu2 item = userAdapter.getItem(2);
                item.msg_count = integer;
                userAdapter.notifyItemChanged(2);
            }
        });
    }

    @Override
    public void startActivity(String string) {
        // Overrides the base hook. The argument is a suffix appended to the package name to form
        // the intent action, and it passes through the same multi-click guard.
        if (MultiClickUtils.Muitilick()) {
            startActivity(new Intent(AppUtils.getAppPackageName()  + string));
        }
    }


    //显示网页
    public void show() {
        // The stored font scale, "1.0" when absent, is appended to the feedback page address as
        // the size query parameter; for example, a stored "1.2" gives size=1.2.
        float size = Float.parseFloat(MmkvUtils.getInstance().get_common("fontSize", "1.0"));
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
        intent.putExtra("url", "https://" + "feedback" + ".example/#/?size=" + size);
        startActivity(intent);
    }

    public void showtel(String name, String tel) {

        // Asks for confirmation before dialing. The submit callback opens the dialer with a tel:
        // URI, prints and swallows any failure, and returns true in both cases.
        ZConfirm
                .instance(getActivity())
                .setTitle(name)
                .setMessage("是否立即致电" + tel + "?")
                .setOKBtnText("立即拨打")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .show();
    }

    /**
     * Builds the personal grid. The message item is added third and the report item fourth, an
     * order the count observer relies on.
     */
    private void userAppData() {
        List<BjyyBeanYewu2> data = new ArrayList<>();
        BjyyBeanYewu2 r = new BjyyBeanYewu2();
        r.setName("我的日程");
        r.setLocalImage(R.drawable.icon_my_rc);
        BjyyBeanYewu2 r2 = new BjyyBeanYewu2();
        r2.setName("我的创作");
        r2.setLocalImage(R.drawable.icon_my_cz);
        BjyyBeanYewu2 r3 = new BjyyBeanYewu2();
        r3.setName("我的报表");
        r3.setLocalImage(R.drawable.icon_my_bb);
        BjyyBeanYewu2 r4 = new BjyyBeanYewu2();
        r4.setName("我的消息");
        r4.setLocalImage(R.drawable.icon_my_message);
        // Seeds the badge with the count the shared view model already holds, so the tile carries
        // it before the observer's first update.
        r4.msg_count = (messageViewModel.getCoun().getValue());
        data.add(r);
        data.add(r2);
        data.add(r4);
        data.add(r3);
        userAdapter.setNewData(data);
    }

    /**
     * Builds the service grid with two entries: help-and-feedback first, then the study-hour
     * explanation.
     */
    private void ezbAppData() {
        List<BjyyBeanYewu2> data = new ArrayList<>();
        BjyyBeanYewu2 r3 = new BjyyBeanYewu2();
        r3.setName("帮助与反馈");
        r3.setLocalImage(R.drawable.icon_my_bzyfk);
        BjyyBeanYewu2 r4 = new BjyyBeanYewu2();
        r4.setName("学时说明");
        r4.setLocalImage(R.drawable.icon_my_xssm);
        data.add(r3);
        data.add(r4);
        allAdapter.setNewData(data);
    }

    private void IMlogin() {
        String SsoToken = BanbenUtils.getInstance().getToken();
        // The IM server address is saved before the token check, so it is stored even when the
        // login is abandoned.
        SpUtil.putString(requireContext(), "server", CommonWebUrl.EZMIM_URL);
        // Without an SSO token there is nothing to log in with, so only the progress dialog is
        // closed.
        if (SsoToken == null || SsoToken.isEmpty()) {
            MProgressDialog.dismissProgress();
            return;
        }
        SpUtil.putString(requireContext(), "ssoToken", SsoToken);

        ImClient.instance().login(CommonWebUrl.EZMIM_URL, SsoToken, new JsonRequestCallable<User>() {
            @Override
            public void onSuccess(User responseInfo) {
                MProgressDialog.dismissProgress();
                Log.e("loginFragment", "onSuccess: IM登录成功");
                startActivity(new Intent(requireContext(), MessageChatAct.class));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                MProgressDialog.dismissProgress();
                // Code 9000 is broadcast on EventBus as a plain string message for its
                // subscribers; other failure codes are only logged.
                if (code == 9000) {
                    EventBus.getDefault().post("登录失效，请重新登录");
                }
                Log.e("loginFragment", "onFailed: " + errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
