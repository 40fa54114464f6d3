/*
 * Shows a branch roster made of committee members followed by meeting members, with
 * pull-to-refresh. onCreate reads the branch info passed under "data" and finishes if it is
 * missing. A refresh fetches the meeting members and makes sure auto-login succeeds. It then sends
 * those members to the platform and merges the platform's reply by hash to fill in ids, usernames
 * and logos. Committee members are put in front of the list. Their count tells the click handler
 * which rows are committee members; a tap on any other row opens a chat only when the member has
 * an id. Both request tags are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.MemberAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.biz.BrisanixApi;
import com.pelvolin.lighthouse.http.apps.brisanix.BranchInfoReply;
import com.pelvolin.lighthouse.http.apps.brisanix.MemberListReply;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixChatActivity;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class MemberListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private MemberAdapter adapter;
    /**
     * Slot 0 holds the member-fetch tag and slot 1 the sync tag; both are passed to
     * RequestCanceller in onDestroy.
     */
    private String[] requestTags = new String[2];
    /**
     * Its branchPersonnels count is the number of leading committee rows, used both for the
     * adapter and for the click threshold.
     */
    private BranchInfoReply branchInfo;

    /**
     * 合并党员信息
     */
    private List<MemberListReply.UsersBean> mergeMembers(List<MemberListReply.UsersBean> meetingMembers,
                                                         List<MemberListReply.UsersBean> localMember) {
        // Each meeting member takes id, username and logo from the first platform user whose hash
        // equals its own, when its hash is non-null. Unmatched members keep their own fields, so
        // their id may stay empty, which makes the click handler refuse chat for them.
        for (MemberListReply.UsersBean meetingMember : meetingMembers) {
            for (MemberListReply.UsersBean user : localMember) {
                if (meetingMember.hash != null && meetingMember.hash.equals(user.hash)) {
                    meetingMember.id = user.id;
                    meetingMember.username = user.username;
                    meetingMember.logo = user.logo;
                    break;
                }
            }
        }

        // Committee entries are built from scratch with only name, logo and title, so they carry
        // no id or hash.
        List<MemberListReply.UsersBean> specialMembers = new ArrayList<>();
        //把支部委员 写为成员
        for (BranchInfoReply.BranchPersonnelsBean branchPersonnels : branchInfo.branchPersonnels) {
            MemberListReply.UsersBean user = new MemberListReply.UsersBean();
            user.userName = branchPersonnels.brPersonnelName;
            if (null != branchPersonnels.attachment && !branchPersonnels.attachment.isEmpty() &&
                    null != branchPersonnels.attachment.get(0)) {
                // A logo is set only when the first attachment exists.
                user.logo = "http://branch.example/images/" + branchPersonnels.attachment.get(0).attachmentAddr;
            }
            //职务
            user.brPersonnelTitle = branchPersonnels.brPersonnelTitle;
            specialMembers.add(user);
        }

        //把支部委员也加到成员列表上
        meetingMembers.addAll(0, specialMembers);
        // Returns the same list it was given, changed in place: committee members first, in
        // branchPersonnels order, then the meeting members. For example, 2 committee members and
        // 10 meeting members give 12 rows, and rows 0 and 1 are the committee.
        return meetingMembers;
    }

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.zrecyclerview);
        // The roster is a single page; onLoadMore is left empty and only pull-to-refresh loads
        // data.
        recyclerView.setIsLoadMoreEnabled(false);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page 0 marks a refresh, so showMembers replaces the adapter contents instead of
                // appending.
                loadMembers(0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Starts the first load when the screen opens, through onRefresh.
        recyclerView.refreshWithPull();

        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MemberListReply.UsersBean>() {
            @Override
            public void onItemClick(View v, int position, MemberListReply.UsersBean data) {
                //点击成员进入聊天界面 前branchPersonnels.size()项是支部委员，其余是普通成员
                if (position >= branchInfo.branchPersonnels.size()) {
                    // The id is filled only when mergeMembers found a matching platform user, so
                    // an empty id means the member has no platform account.
                    if (!TextUtils.isEmpty(data.id)) {
                        // The chat screen reads the contact as the roster's bean under "data".
                        ContactListReply.UsersBean contact = GsonUtil.stringToBean(GsonUtil.beanToString(data), ContactListReply.UsersBean.class);
                        ActivityUtil.startActivity(mActivity, NewBrisaNixChatActivity.class, "data", contact);
                    } else {
                        ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                    }
                }
            }
        });
    }

    //支部人员
    public void loadMembers(int page) {
        requestTags[0] = BrisanixApi.getMembers(new HttpResponseCallback<MemberListReply>(
                MemberListReply.class) {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure a refresh passes null to setMembers.
                showMembers(page == 0, null);
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(Response response, final MemberListReply result) {
                // A null or empty reply only stops the spinner; the adapter is left untouched.
                if (result.users != null && result.users.size() > 0) {
                    // syncMembers runs only after auto-login reports success; on failure the
                    // spinner is stopped here because no sync will stop it.
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean success, boolean succcessTokenFail, String errorInfo) {
                            if (success) {
                                syncMembers(page, result.users);
                            } else {
                                recyclerView.setPullLoadMoreCompleted();
                                if (mActivity != null) {
                                    // A token failure asks the user to retry. Any other failure
                                    // opens the login screen, and a RESULT_OK return pulls again,
                                    // which reruns loadMembers(0).
                                    if (succcessTokenFail) {
                                        ToastUtil.toastShort("token获取失败，请重试");
                                    } else {
                                        Intent intent = new Intent(mActivity, LoginActivity.class);

                                        startActivityWithCallback(intent, new
                                                ActivityResultHelper.ResultCallback() {
                                            @Override
                                            public void onResult(int resultCode, Intent data) {
                                                if (resultCode == Activity.RESULT_OK) {
                                                    recyclerView.refreshWithPull();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                } else {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 同步党建在线平台用户信息
     */
    public void syncMembers(final int page, final List<MemberListReply.UsersBean> users) {
        // Sends the fetched meeting members to the platform. The reply's users are the platform
        // records that mergeMembers matches against by hash.
        requestTags[1] = BrisanixApi.updateMembers(users, new HttpResponseCallback<MemberListReply>(
                MemberListReply.class) {
            @Override
            public void onSuccess(Response response, MemberListReply result) {
                List<MemberListReply.UsersBean> members = mergeMembers(users, result.users);
                showMembers(page == 0, members);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showMembers(page == 0, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops the spinner after both success and error of the sync, so the
                // branches in loadMembers only stop it on paths that never reach here.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void showMembers(boolean isRefresh, List<MemberListReply.UsersBean> members) {
        // The adapter is created once, on the first result. The committee count and the size of
        // that first result are fixed at creation; later calls only set or append members.
        if (adapter == null) {
            //前面放的支部委员，区分出数据
            adapter = new MemberAdapter(branchInfo.branchPersonnels.size(), members == null ? 0 : members.size());
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setMembers(members == null ? null : members);
        } else {
            adapter.appendMembers(members == null ? null : members);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        // The branch info is required. Without it the screen shows a toast and finishes, and no
        // list or request is set up.
        branchInfo = mBundle.getParcelable("data");
        if (branchInfo == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
        } else {
            initRecyclerView();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the fetch and sync requests by tag before teardown.
        RequestCanceller.cancel(requestTags);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running pull animation when the screen leaves the foreground.
        recyclerView.setPullLoadMoreCompleted();
    }
}
