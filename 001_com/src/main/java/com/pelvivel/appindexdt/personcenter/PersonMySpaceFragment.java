/*
 * Builds a personal-area screen with two four-column grids of tappable tiles. The top grid gets at
 * most three apps from the presenter's response for the cached user, followed by a local "更多"
 * tile. The bottom grid holds local tiles, each shown only when IdentityUtils allows its code.
 * setup attaches the presenter to this fragment before findview runs, because findview may fire
 * the request whose result arrives in OnsyyySuccess; the presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideto.base.http.callable.JsonRequestCallable;
import com.mideto.im.wrapper.base.model.User;
import com.mideto.im.wrapper.core.ImClient;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.pop.ClassHourPop;
import com.pelvivel.appcommon.util.AppJump;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.SpUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonEzbAppAdapter;
import com.pelvivel.appindexdt.adapter.PersonEzbAppNewAdapter;
import com.pelvivel.appindexdt.main.viewmodel.MessageViewModel;
import com.pelvivel.appindexdt.three.message.MessageChatAct;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FsyyyPresenter;
import com.pelvivel.biz2.view.FsyyyView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialogUtil;

import api.ApiUrls;

import com.lxj.xpopup.XPopup;

import com.just.agentweb.geek.hois3.HiosHelperNew;

@SwipeBack(true)
public class PersonMySpaceFragment extends SlbBaseLazyFragmentNew implements FsyyyView {
    private RecyclerView rc_use_app;
    private RecyclerView rc_ezb_app;
    /**
     * Backs the top grid; its list is replaced whole by OnsyyySuccess, so it stays empty if that
     * callback never runs.
     */
    private PersonEzbAppNewAdapter userAdapter;
    /**
     * Backs the bottom grid and only ever receives the BjyyBeanYewu2 list built in ezbAppData,
     * which the click listener's cast relies on.
     */
    private PersonEzbAppAdapter allAdapter;
    private MessageViewModel messageViewModel;

    /**
     * Read once from MMKV in findview; when nothing is stored it stays null and no server request
     * is made.
     */
    private FgrxxBean fgrxxBean;
    private FsyyyPresenter fsyyyPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_my_space;
    }

    @Override
    protected void setup(View contentView, @Nullable Bundle params) {
        super.setup(contentView, params);

        // The presenter has to exist and be attached before findview, since findview ends by
        // calling getsyyy and the result comes back through this fragment's FsyyyView methods.
        fsyyyPresenter = new FsyyyPresenter();
        fsyyyPresenter.onCreate(this);

        findview(contentView);
    }

    private void findview(View view) {

        // Scoped to the host activity, so the same MessageViewModel instance is shared with
        // anything else in that activity.
        messageViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);

        rc_use_app = view.findViewById(R.id.rc_use_app);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rc_use_app.setLayoutManager(gridLayoutManager);

        rc_use_app.setNestedScrollingEnabled(false);     //禁止滑动

        //个人在用
        userAdapter = new PersonEzbAppNewAdapter(new ArrayList<>());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "更多" tile is added locally rather than by the server, so it is found by its
                // name; every other item is wrapped in a BjyyActFragment251Bean and handed to
                // AppJump.
                if (userAdapter.getItem(position).getName().equals("更多")) {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://com.pelvolin.lighthouse.hs.act.slbapp.FenleiAct2{act}?condition=login&query1={s}1&query2={s}更多&query3={s}5");
                    BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的记事本", "personal", "", "", "", "");

                } else {
                    BjyyActFragment251Bean bean = new BjyyActFragment251Bean();
                    bean.setmBean(userAdapter.getItem(position));
                    AppJump.INSTANCE.jumpWithCheck(requireActivity(), bean);
                    BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的记事本", "personal", "", "", "", "");
                }
            }
        });
        rc_use_app.setAdapter(userAdapter);

        //所有应用
        userAppData();


        rc_ezb_app = view.findViewById(R.id.rc_ezb_app);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
        rc_ezb_app.setLayoutManager(gridLayoutManager1);

        rc_ezb_app.setNestedScrollingEnabled(false);     //禁止滑动

        allAdapter = new PersonEzbAppAdapter(new ArrayList<>());
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The branches below match on the exact names set in ezbAppData, so a renamed tile
                // there would silently stop responding here.
                BjyyBeanYewu2 bjyyBeanYewu1 = (BjyyBeanYewu2) adapter.getItem(position);
                String title = bjyyBeanYewu1.getName();
                if (title.equals("灯塔客服")) {
                    // Each branch acts only when MultiClickUtils.Muitilick() returns true, so the
                    // dialog, page or popup opens only on taps it lets through.
                    if (MultiClickUtils.Muitilick()) {
                        showtel("灯塔客服", "400-000-0000");
                        BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区灯塔客服", "personal", "", "", "", "");
                    }

                } else if (title.equals("帮助与反馈")) {
                    if (MultiClickUtils.Muitilick()) {
                        show();
                        BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区帮助与反馈", "personal", "", "", "", "");
                    }

                } else if (title.equals("学时说明")) {

                    if (MultiClickUtils.Muitilick()) {
                        new XPopup.Builder(requireContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(true)
                                .asCustom(new ClassHourPop(requireContext(), "学员完成不同类型的课程学习，可获得该课程全部学时。一门课程重复学习的，只计一次学时。"))
                                .show();

                        BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学时说明", "personal", "", "", "", "");

                    }
                }

            }
        });
        rc_ezb_app.setAdapter(allAdapter);
        ezbAppData();

        //消息条数
        messageViewModel.getCoun().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
            }
        });

        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            // The endpoint path and the user id, identity and org id all come from the cached user
            // info; getResult() is dereferenced without a null check.
            fsyyyPresenter.getsyyy("/api/workbench/v2/myandall", fgrxxBean.getResult().getUserId(), fgrxxBean.getResult().getIdentity(), fgrxxBean.getResult().getOrgId());
        }
    }

    /**
     * The server and token are saved with SpUtil before the IM login; both callbacks dismiss the
     * loading dialog, and only success opens MessageChatAct. Nothing happens when the token is
     * null.
     */
    private void IMlogin() {

        String userSign = BanbenUtils.getInstance().getToken();
        String server = ApiUrls.IM_SERVER;
        SpUtil.putString(requireContext(), "server", server);
        if (userSign != null && "" != userSign) {
            SpUtil.putString(requireContext(), "ssoToken", userSign);
            ImClient.instance().login(server, userSign, new JsonRequestCallable<User>() {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    LoadingDialogUtil.dismiss();
                    Log.e("loginFragment", "onSuccess: $errorMsg");
                }

                @Override
                public void onSuccess(User loginUser) {
                    LoadingDialogUtil.dismiss();
                    Log.e("loginFragment", "onSuccess: IM登录成功");
                    startActivity(new Intent(requireContext(), MessageChatAct.class));

                }

            });
        }
    }


    /**
     * The three tiles are checked in a fixed order (customer service, class-hour notes, help and
     * feedback), and each is added only if its code passes IdentityUtils.isSHow. For example, if
     * only the last two codes pass, the grid shows two tiles in that order.
     */
    private void ezbAppData() {
        List<BjyyBeanYewu2> bjyyyBeanYewus = new ArrayList<>();

        //灯塔客服
        BjyyBeanYewu2 bjyyBeanYewu1 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQDTKF")) {
            bjyyBeanYewu1.setName("灯塔客服");
            bjyyBeanYewu1.setLocalImage(R.drawable.icon_my_dtkf);
            bjyyyBeanYewus.add(bjyyBeanYewu1);
        }

        //学时说明
        BjyyBeanYewu2 bjyyBeanYewu11 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQXSSM")) {
            bjyyBeanYewu11.setName("学时说明");
            bjyyBeanYewu11.setLocalImage(R.drawable.icon_my_xssm);
            bjyyyBeanYewus.add(bjyyBeanYewu11);
        }
        //帮助与反馈
        BjyyBeanYewu2 bjyyBeanYewu2 = new BjyyBeanYewu2();
        if (IdentityUtils.isSHow("GRZQBZYFK")) {
            bjyyBeanYewu2.setName("帮助与反馈");
            bjyyBeanYewu2.setLocalImage(R.drawable.icon_my_bzyfk);
            bjyyyBeanYewus.add(bjyyBeanYewu2);
        }

        // setNewData replaces any earlier list rather than appending to it.
        allAdapter.setNewData(bjyyyBeanYewus);


    }

    private void userAppData() {

    }

    /**
     * Uses only the first group's data list. Five items become the first three plus "更多", four
     * tiles that fill one grid row; two items give three tiles; a null or empty response leaves
     * only "更多".
     */
    @Override
    public void OnsyyySuccess(BjyyBeanYewu1 bjyyBeanYewu1) {

        List<BjyyBeanYewu3> bjyyyBeanYewus = new ArrayList<>();
        if (bjyyBeanYewu1 != null && bjyyBeanYewu1.getData() != null && !bjyyBeanYewu1.getData().isEmpty() && bjyyBeanYewu1.getData().get(0) != null && bjyyBeanYewu1.getData().get(0).getData() != null) {
            List<BjyyBeanYewu3> list = bjyyBeanYewu1.getData().get(0).getData();
            if (list.size() >= 3) {
                // subList is a view backed by the response list, so it is copied into a new
                // ArrayList; this lets "更多" be appended without changing the presenter's list.
                bjyyyBeanYewus = new ArrayList<>(list.subList(0, 3));
            } else {
                bjyyyBeanYewus = new ArrayList<>(list);
            }
        }
        //更多
        BjyyBeanYewu3 bjyyBeanYewu2 = new BjyyBeanYewu3();
        bjyyBeanYewu2.setName("更多");
        bjyyBeanYewu2.setLocalImage(R.drawable.icon_my_gengduo);
        bjyyyBeanYewus.add(bjyyBeanYewu2);

        userAdapter.setNewData(bjyyyBeanYewus);
    }

    /**
     * Failure and no-data responses leave the top grid as it was, which is empty if no success has
     * arrived yet.
     */
    @Override
    public void OnsyyyFail(String body) {
    }

    @Override
    public void OnsyyyNodata(String body) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers teardown that happens before setup has created the presenter.
        if (fsyyyPresenter != null) {
            fsyyyPresenter.onDestory();
        }
    }

    public void show() {
        // The stored font scale is a string with a default of "1.0" and is parsed to a float, so a
        // non-numeric stored value throws NumberFormatException. A stored "1.2" is appended to the
        // URL as size=1.2.
        float number = Float.parseFloat(MmkvUtils.getInstance().get_common("fontSize", "1.0"));
        Intent i = new Intent(requireContext(), DangQunActivity.class);
        i.putExtra("url", "https://help.example/#/?size=" + number);
        i.putExtra("isneedlogin", false);
        i.putExtra("title", "帮助与反馈");
        i.putExtra("isshowclose", true);
        startActivity(i);
    }

    public void showtel(String title, String content) {
        // The confirm dialog shows the number, and the dialer opens only after the OK button is
        // pressed.
        com.zcolin.gui.ZConfirm.instance(getActivity())
                .setTitle(title)
                .setMessage("是否立即致电" + content + "?")
                .setOKBtnText("立即拨打")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        try {
                            // ACTION_DIAL only fills in the number in the dialer and places no
                            // call, so no call permission is needed. The catch covers devices with
                            // no activity that can handle the intent.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + content));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).show();

    }

    /**
     * Implements FsyyyView's navigation request. The intent action is the app package name
     * followed by the path, so a package "a.b" and a path ".X" give the action "a.b.X". The call
     * is gated by the same MultiClickUtils check as the tile clicks.
     */
    @Override
    public void startActivity(String path) {
        if (MultiClickUtils.Muitilick()) {
            String packageName = AppUtils.getAppPackageName();
            Intent intent = new Intent(packageName + path);
            startActivity(intent);
        }

    }

}
