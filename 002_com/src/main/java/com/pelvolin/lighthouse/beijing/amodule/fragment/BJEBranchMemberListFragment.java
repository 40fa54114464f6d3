/*
 * Shows a branch's leaders above its ordinary members in one list, and tapping an entry opens that
 * member's detail screen. Creating the view fetches the branch roster. The success callback drops
 * entries whose status is "3", flattens leaders and then members into contact entries held in
 * listUser, and only then wires the list. Each pull-to-refresh renews the login first, then sends
 * those same entries to the contact service so their logos can be filled in by hash. The adapter
 * is built once, on the first result, and is told how many leaders head the list; pending requests
 * are tagged in requestTag and cancelled on destroy.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMemberDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchMemberListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.BranchMemberListReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

/**
 * 功 能：E支部成员，最上面是领导班子成员，下面是党员成员
 */

public class BJEBranchMemberListFragment extends BaseFragment implements View.OnClickListener {



    private TextView                         toolbarBtnLeft;
    /**
     * Null until the roster reply arrives: it is assigned in initRes on success or in the error
     * callback, which is why onStop checks it.
     */
    private ZRecyclerView                    zRecyclerView;
    /**
     * Roster reply data; it must be set before setDataToRecyclerView runs, because the adapter is
     * sized from its leaders list.
     */
    private BranchMemberListReply.DataBean   branchInfo;

    /**
     * Slot 0 holds the roster request tag and slot 2 the contact request tag; onDestroy cancels
     * the whole array, and a repeated request overwrites its slot so only the latest tag per slot
     * is kept.
     */
    private String[] requestTag = new String[3];

    /**
     * Created on the first list result and reused for every later refresh.
     */
    private BJEBranchMemberListAdapter mContactListAdapter;

    /**
     * Leaders first, then members, built fresh on each successful roster reply; the contact
     * request sends this list and mergeData writes logos into these same objects.
     */
    private ArrayList<ContactListReply.UsersBean> listUser;

    public BJEBranchMemberListFragment() {
    }

    /**
     * Takes no arguments; all data comes from the roster request.
     */
    public static BJEBranchMemberListFragment newInstance() {
        BJEBranchMemberListFragment fragment = new BJEBranchMemberListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_brisanix_memberlist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();

        // The list view is set up only inside this request's success callback. If the reply comes
        // after detach, nothing is wired; a failed reply wires the back button and a pull to retry.
        requestBranchMemberListInfo();
    }

    /**
     * 重设HeaderLayout的Padding
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // The status bar height becomes top padding and is also added to the toolbar height, so
        // the toolbar content keeps its original height below the status bar; for example a 56 px
        // toolbar under a 24 px status bar becomes 80 px tall with 24 px padding.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        // Adds to the current height, so each extra call would grow the toolbar again; it runs
        // once per view creation.
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list view may not exist yet if the roster reply has not arrived; otherwise any
        // running pull indicator is ended when the fragment stops.
        if (zRecyclerView != null) {
            zRecyclerView.setPullLoadMoreCompleted();
        }
    }
    @Override
    public void onDestroy() {
        // Cancels whichever requests are still tagged before the base class tears down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Wires the back button and the pull-to-refresh list, then starts a refresh at once; it is
     * only called from the roster success callback, after listUser has been filled.
     */
    private void initRes(){
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        toolbarBtnLeft.setOnClickListener(this);
        // Paging is off because the whole roster comes from one reply, so only pull-to-refresh is
        // used.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Each refresh renews the login first; only on success is the current listUser
                // sent to the contact request as a replace (type 0).
                LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                    @Override
                    public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                        if (isSuccess) {
                            requestOrgPeopleList(0,listUser);
                        } else {
                            zRecyclerView.setPullLoadMoreCompleted();
                            // A failed login with a valid token only shows a retry toast; an
                            // invalid token opens the login screen, where RESULT_OK repeats the
                            // pull and any other result sends the user to the main screen.
                            if (isTokenValid) {
                                ToastUtil.toastShort("token获取失败，请重试");
                            } else {
                                Intent intent1 = new Intent(mActivity, LoginActivity.class);
                                ((BaseFrameActivity) mActivity).startActivityWithCallback(intent1, new ActivityResultHelper.ResultCallback() {
                                    @Override
                                    public void onResult(int resultCode, Intent intent) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            zRecyclerView.refreshWithPull();
                                        } else {
                                            ActivityUtil.startActivity(mActivity, MainActivity.class);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

            }

            @Override
            public void onLoadMore() {
            }
        });

        // Triggers onRefresh above, so the first load also goes through the login renewal.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取党支部成员信息
     */
    public void requestBranchMemberListInfo() {
        // Tag goes in slot 0; a retry from the error path overwrites it.
        requestTag[0] = BJEBranchApiMgr.getBranchPersonnelList(new ZResponse<BranchMemberListReply>(BranchMemberListReply.class) {

            @Override
            public void onSuccess(Response response, BranchMemberListReply resObj) {
                // Replies that arrive after detach are ignored, so no views or activity are
                // touched.
                if (mIsDetached) {
                    return;
                }
              branchInfo = resObj.data;

                // Any missing part closes the host activity rather than showing a partial list.
                if (branchInfo == null || branchInfo.members == null || branchInfo.leaders == null) {
                    ToastUtil.toastShort("数据传递错误");
                    mActivity.finish();
                    return;
                }
                // 过滤掉状态为"3"的人员
                Iterator<BranchMemberListReply.MembersBean> leaderIterator = branchInfo.leaders.iterator();
                // Iterator.remove is used so entries can be dropped while walking the list;
                // removing through the list itself inside a for-each would throw
                // ConcurrentModificationException on the next step.
                while (leaderIterator.hasNext()) {
                    if ("3".equals(leaderIterator.next().status)) {
                        leaderIterator.remove();
                    }
                }
                Iterator<BranchMemberListReply.MembersBean> memberIterator = branchInfo.members.iterator();
                while (memberIterator.hasNext()) {
                    if ("3".equals(memberIterator.next().status)) {
                        memberIterator.remove();
                    }
                }
                // A new list is built on every successful reply, so a retry replaces entries
                // rather than appending them; the order is every leader, then every member,
                // matching the leader count later passed to the adapter.
                listUser = new ArrayList<>();
                for (BranchMemberListReply.MembersBean leader : branchInfo.leaders) {
                    ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                    usersBean.hash = leader.hash;
                    // As with members, userId is copied so the item click handler opens the detail.
                    usersBean.userId = leader.userId;
                    // The display name comes from the a01001 field, and the duty name is copied
                    // into brPersonnelTitle.
                    usersBean.userName = leader.a01001;
                    usersBean.brPersonnelTitle = leader.dutyName;
                    usersBean.status = leader.status;
                    listUser.add(usersBean);

                }
                for (BranchMemberListReply.MembersBean member : branchInfo.members) {
                    ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                    usersBean.hash = member.hash;
                    usersBean.userId = member.userId;
                    usersBean.userName = member.a01001;
                    usersBean.brPersonnelTitle = member.dutyName;
                    usersBean.status = member.status;
                    listUser.add(usersBean);
                }
                // Views are wired only now, after listUser exists, because the refresh that
                // initRes starts sends listUser.
                initRes();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (mIsDetached) {
                    return;
                }
                // On failure the back button and list are wired here instead, with a pull that
                // repeats the roster request; if that retry succeeds, initRes replaces this
                // listener with the login-and-contacts one.
                getView(R.id.toolbar_btn_left).setOnClickListener(BJEBranchMemberListFragment.this);
                zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
                zRecyclerView.setIsLoadMoreEnabled(false);
                // Clears any running pull state so the user can pull again.
                zRecyclerView.setPullLoadMoreCompleted();
                zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        requestBranchMemberListInfo();
                    }

                    @Override
                    public void onLoadMore() {
                    }
                });
            }
        });
    }

    /**
     * The listUser parameter shadows the field; it is the list both sent to the contact service
     * and shown, with logos filled in where the reply matches by hash. The tag goes in slot 2.
     */
    public void requestOrgPeopleList(int type, List<ContactListReply.UsersBean> listUser) {
        //0代表刷新 1代表加载更多
        requestTag[2] = BJEBranchApiMgr.requestContactList2(listUser, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // With no users in the reply, the roster entries are shown as they are.
                List<ContactListReply.UsersBean> list = resObj.users != null ? mergeData(listUser ,resObj.users) : listUser;
                setDataToRecyclerView(type == 0, list);

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed contact call hands null to the adapter instead of the roster entries.
                setDataToRecyclerView(type == 0, null);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull indicator started by the refresh.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Copies each matching logo into the roster entry itself and returns that same list, so roster
     * order and membership are kept and unmatched reply entries are ignored. Entries with a null
     * hash never match, and the first reply entry with an equal hash wins. For example, roster [A
     * with hash h1, B with hash null] and reply [X with hash h1 and logo L] leave A.logo = L and B
     * untouched. The cost is roster size times reply size.
     */
    private List<ContactListReply.UsersBean> mergeData(List<ContactListReply.UsersBean> listUser, List<ContactListReply.UsersBean> listHashUsers) {
        for (ContactListReply.UsersBean usersBean1 : listUser){
            for (ContactListReply.UsersBean usersBean2 : listHashUsers){
                if (usersBean1.hash != null && usersBean1.hash.equals(usersBean2.hash)){
                    usersBean1.logo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUser;
    }

    /**
     * The adapter is made on the first call and given the number of leaders left in branchInfo
     * after filtering, which equals the count of leading entries in listUser; branchInfo must be
     * non-null by then.
     */
    public void setDataToRecyclerView(boolean isClear, List<ContactListReply.UsersBean> listUsers) {
        if (mContactListAdapter == null) {
            mContactListAdapter = new BJEBranchMemberListAdapter(branchInfo.leaders == null ? 0 : branchInfo.leaders.size());
            zRecyclerView.setAdapter(mContactListAdapter);
            zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactListReply.UsersBean>() {
                @Override
                public void onItemClick(View covertView, int position, ContactListReply.UsersBean data) {
                    // Entries without a userId do nothing on tap.
                    if (!TextUtils.isEmpty(data.userId)) {
                        Intent intent = new Intent(mActivity, BJEBranchMemberDetailActivity.class);
                        intent.putExtra("user_id", data.userId);
                        intent.putExtra("user_name", data.userName);
                        intent.putExtra("logo",data.logo);
                        intent.putExtra("hash",data.hash);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
        // In this file only type 0 is requested, so the replace branch is the one taken.
        if (isClear) {
            mContactListAdapter.setDatas(listUsers == null ? null : listUsers);
        } else {
            mContactListAdapter.addDatas(listUsers == null ? null : listUsers);
        }

    }

    /**
     * Only the toolbar back button is handled; it closes the host activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                mActivity.finish();
                break;
        }
    }
}
