/*
 * Shows a branch's members as a pull-to-refresh list. It first fetches the branch roster, drops
 * entries whose status is "3", and turns leaders and then members into one list of contact rows.
 * Only after that request succeeds does it set up the recycler view and start a refresh, so
 * zRecyclerView stays null until then. Each refresh runs an automatic login first, then sends the
 * roster to a contact request whose reply supplies logos matched by hash. Tapping a row that has a
 * userId opens the member detail screen.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMemberDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixMemberListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.BranchMemberListReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

public class NewBrisaNixMemberListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Slot 0 holds the roster request and slot 2 the contact request; onDestroy cancels the whole
     * array at once.
     */
    private String[]            requestTag = new String[3]; // 网络请求的tag
    private NewBrisaNixMemberListAdapter mContactListAdapter;

    private TextView         toolbarBtnLeft;
    private ZRecyclerView zRecyclerView;
    /**
     * Kept after the roster reply so that setDataToRecyclerView can give the adapter the leader
     * count.
     */
    private BranchMemberListReply.DataBean branchInfo;
    /**
     * Built once per roster reply and reused by every refresh; mergeData writes logos into these
     * same objects.
     */
    private ArrayList<ContactListReply.UsersBean> listUser;

    public static NewBrisaNixMemberListFragment newInstance() {
        NewBrisaNixMemberListFragment fragment = new NewBrisaNixMemberListFragment();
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
        requestBranchMemberListInfo();
    }

    /**
     * Adds the status bar height both as top padding and to the toolbar height, so the visible bar
     * keeps its size below the status bar. For example, 144 px plus a 72 px status bar gives 216
     * px with 72 px of padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop that happens before the roster reply has arrived, because
        // initRes has not yet assigned the view.
        if (zRecyclerView != null) {
            zRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Called only from the roster success callback, so listUser is already filled when the first
     * refresh runs. Load-more is disabled, so refresh is the only way data loads.
     */
    private void initRes() {
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        toolbarBtnLeft.setOnClickListener(this);

        //PullLoadMoreRecyclerView的回调和设置
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh always re-authenticates before asking for contacts. On failure the
                // pull state is ended first, so the spinner does not hang on either failure
                // branch.
                LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                    @Override public void onFinished(boolean isSuccess, boolean isTokenValid, String errMsg) {
                        if (isSuccess) {
                            requestOrgPeopleList(0, listUser);
                        } else {
                            zRecyclerView.setPullLoadMoreCompleted();
                            // A valid token with a failed login only shows a toast. An invalid
                            // token sends the user to the login screen.
                            if (isTokenValid) {
                                ToastUtil.toastShort("token获取失败，请重试");
                            } else {
                                //账号登录失效，重新登录
                                Intent intent1 = new Intent(mActivity, LoginActivity.class);
                                ((BaseFrameActivity) mActivity).startActivityWithCallback(intent1, new ActivityResultHelper.ResultCallback() {
                                    @Override public void onResult(int resultCode, Intent data) {
                                        // A successful login starts the refresh again. Any other
                                        // result opens the main screen instead.
                                        if (mActivity.RESULT_OK == resultCode) {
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

        // Starts the first load through onRefresh, which runs the login-then-contacts chain.
        zRecyclerView.refreshWithPull();
    }

    /*
     * 获取支部成员信息
     */
    public void requestBranchMemberListInfo() {
        requestTag[0] = NewBrisaNixApiMgr.getBranchPersonnelList(new ZResponse<BranchMemberListReply>(BranchMemberListReply.class) {

            @Override
            public void onSuccess(Response response, BranchMemberListReply resObj) {
                // Stops if the fragment is detached before the reply arrives, so mActivity and the
                // views are not touched.
                if (mIsDetached) {
                    return;
                }

                branchInfo = resObj.data;
                // If the data, the members list or the leaders list is missing, the screen shows a
                // toast and closes its host activity.
                if (branchInfo == null || branchInfo.members == null || branchInfo.leaders == null) {
                    ToastUtil.toastShort("数据传递错误");
                    mActivity.finish();
                    return;
                }

                //剔除status=3
                Iterator<BranchMemberListReply.MembersBean> leaderIterator = branchInfo.leaders.iterator();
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
                //将MembersBean转为UserBean

                listUser = new ArrayList<>();

                for (BranchMemberListReply.MembersBean leaderDataBean : branchInfo.leaders) {
                    ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                    // As with members, userId is copied so the click handler can open the detail
                    // screen; it ignores rows with an empty userId.
                    usersBean.hash =  leaderDataBean.hash;
                    usersBean.userId =  leaderDataBean.userId;
                    usersBean.userName =  leaderDataBean.a01001;
                    usersBean.brPersonnelTitle =  leaderDataBean.dutyName;
                    usersBean.status =  leaderDataBean.status;
                    listUser.add(usersBean);
                }

                for (BranchMemberListReply.MembersBean memberDataBean : branchInfo.members) {
                    ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                    usersBean.hash =  memberDataBean.hash;
                    usersBean.userId =  memberDataBean.userId;
                    usersBean.userName =  memberDataBean.a01001;
                    usersBean.brPersonnelTitle =  memberDataBean.dutyName;
                    usersBean.status =  memberDataBean.status;
                    listUser.add(usersBean);
                }
                initRes();
            }
        });
    }

    /**
     * 请求组织成员信息
     */
    public void requestOrgPeopleList(int type, final List<ContactListReply.UsersBean> listUser) {
        // The merged leader and member list is the request input, and the same list is merged with
        // the reply.
        requestTag[2] = NewBrisaNixApiMgr.requestContactList2(listUser, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // If the reply has no users, the local list is shown without any logos.
                List<ContactListReply.UsersBean> list = resObj.users != null ? mergeData(listUser, resObj.users) : listUser;

                // Type 0 replaces the adapter's rows and any other value appends; onRefresh only
                // passes 0.
                setDataToRecyclerView(type == 0, list);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error the adapter still receives null, in replace or append mode depending on
                // type.
                setDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull state in onFinished, which is separate from the success and error
                // handlers.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * For each local user with a non-null hash, it copies the logo from the first reply user with
     * an equal hash. Users without a match keep their current logo. It returns the same list
     * instance rather than a new one.
     */
    private List<ContactListReply.UsersBean> mergeData(List<ContactListReply.UsersBean> listUser, List<ContactListReply.UsersBean> listHashUsers) {
        for (ContactListReply.UsersBean usersBean1 : listUser) {
            for (ContactListReply.UsersBean usersBean2 : listHashUsers) {
                if (usersBean1.hash != null && usersBean1.hash.equals(usersBean2.hash)) {
                    usersBean1.logo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUser;
    }


    public void setDataToRecyclerView(boolean isClear, final List<ContactListReply.UsersBean> listUsers) {
        // The adapter and click listener are created on the first delivery only. Later refreshes
        // reuse them, so the leader count is fixed from the first roster reply.
        if (mContactListAdapter == null) {
            // After filtering, the leader count equals the number of leading leader rows in the
            // list.
            mContactListAdapter = new NewBrisaNixMemberListAdapter(branchInfo.leaders == null?0:branchInfo.leaders.size());
            zRecyclerView.setAdapter(mContactListAdapter);

            zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactListReply.UsersBean>() {
                @Override
                public void onItemClick(View covertView, int position, ContactListReply.UsersBean userInfo) {
                    // Rows without a userId cannot open the detail screen, so the tap is ignored.
                    if (TextUtils.isEmpty(userInfo.userId)) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, NewBrisaNixMemberDetailActivity.class);
                    intent.putExtra("user_id", userInfo.userId);
                    intent.putExtra("user_name", userInfo.userName);
                    intent.putExtra("logo", userInfo.logo);
                    intent.putExtra("hash",userInfo.hash);
                    mActivity.startActivity(intent);
                }
            });
        }

        if (isClear) {
            mContactListAdapter.setDatas(listUsers == null ? null : listUsers);
        } else {
            mContactListAdapter.addDatas(listUsers == null ? null : listUsers);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }
}
