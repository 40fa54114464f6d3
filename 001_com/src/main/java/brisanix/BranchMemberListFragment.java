/*
 * Shows a branch's people as one list: leaders first, then members, with logos fetched in a second
 * request. createView adjusts the toolbar and calls loadMembers, whose callback removes people
 * with status "3", builds contactUsers and only then calls initRecyclerView. That method's
 * refreshWithPull starts a pull refresh that first syncs the user's login and then calls
 * loadContacts, which merges logos into contactUsers and shows them through showMembers. Requests
 * save their handles in requestHandles so onDestroy can cancel them.
 */
package brisanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMemberDetailActivity;
import com.pelvolin.lighthouse.beijing.http.entity.BranchMemberListReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.http.RequestHelper;
import app.brisanix.api.BrisaNixApi;
import app.launch.LoginHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import adapter.BranchMemberAdapter2;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

public class BranchMemberListFragment extends BaseFragment implements View.OnClickListener {

    private TextView                        toolbarBackView;
    private ZRecyclerView                   memberRecyclerView;
    private ArrayList<ContactListReply.UsersBean> contactUsers;
    private BranchMemberAdapter2 memberAdapter;
    private BranchMemberListReply.DataBean  branchData;

    /**
     * Slots for handles of requests still running; loadMembers uses index 0 and loadContacts index
     * 2, and onDestroy cancels them.
     */
    private String[] requestHandles = new String[3];

    /**
     * Runs only after loadMembers has succeeded, so branchData and contactUsers are already set
     * when the first refresh starts.
     */
    private void initRecyclerView() {
        toolbarBackView = (TextView) getView(R.id.toolbar_btn_left);
        memberRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        toolbarBackView.setOnClickListener(this);

        // The whole list comes back in one response, so load more is turned off and no end marker
        // is shown.
        memberRecyclerView.setIsLoadMoreEnabled(false);
        memberRecyclerView.setIsShowNoMore(false);
        memberRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override public void onRefresh() {
                // The login is synced before the contacts request; only a successful sync goes on
                // to load logos.
                LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                    @Override
                    public void onFinished(boolean isSuccess, boolean isFailed, String msg) {
                        if (isSuccess) {
                            // Page 0 makes showMembers replace the rows instead of adding to them.
                            loadContacts(0, contactUsers);
                        } else {
                            // Every path that does not load stops the pull indicator here, because
                            // onFinished in loadContacts will not run for it.
                            memberRecyclerView.setPullLoadMoreCompleted();
                            if(isFailed){
                                // A failed sync only shows a short error message; when the sync
                                // neither succeeds nor fails, the login screen opens instead.
                                ToastUtil.toastShort("token获取失败，请重试");
                            }else{
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                    @Override
                                    public void onResult(int errorCode, Intent dataResult) {
                                        // A successful login pulls again, which runs onRefresh and
                                        // the sync once more; any other result opens MainActivity.
                                        if (errorCode == Activity.RESULT_OK) {
                                            memberRecyclerView.refreshWithPull();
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

            @Override public void onLoadMore() {
                //不支持
            }
        });

        memberRecyclerView.refreshWithPull();
    }

    //合并logo信息
    private List<ContactListReply.UsersBean> mergeLogos(List<ContactListReply.UsersBean> list1, List<ContactListReply.UsersBean> list2) {
        // Fills in logos in place: each user takes the logo of the first server user with the same
        // non-null hash, and users with a null hash keep theirs. The returned list is list1
        // itself.
        for (ContactListReply.UsersBean user : list1) {
            for (ContactListReply.UsersBean serverUser : list2) {
                if (user.hash != null && user.hash.equals(serverUser.hash)) {
                    user.logo = serverUser.logo;
                    break;
                }
            }
        }
        return list1;
    }

    private void resizeHeaderLayout() {
        RelativeLayout toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        toolbar.setPadding(0, statusHeight, 0, 0);
        // Adds the status bar height to the toolbar's current height, so it must run only once per
        // view; for example 144 + 72 gives 216 px.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + statusHeight;
    }

    /**
     * isClear true replaces the rows and false appends them; the first call builds the adapter and
     * click listener.
     */
    public void showMembers(boolean isClear, List<ContactListReply.UsersBean> datas) {
        if (memberAdapter == null) {
            // branchData must already be set, which loadMembers does before any contacts are
            // loaded. Leaders are the first entries of contactUsers, so for 2 leaders and 5
            // members the adapter gets 2 and the list holds 7 rows.
            int leaderSize = branchData.leaders == null ? 0 : branchData.leaders.size();
            memberAdapter = new BranchMemberAdapter2(leaderSize);
            memberRecyclerView.setAdapter(memberAdapter);
            memberRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactListReply.UsersBean>() {
                @Override public void onItemClick(View view, int position, ContactListReply.UsersBean entity) {
                    //进入用户详情
                    if (!TextUtils.isEmpty(entity.userId)) {
                        // Only rows with a non-empty userId open; the extras pass along the name,
                        // logo and hash already held in the row.
                        Intent intent = new Intent(mActivity, BJEBranchMemberDetailActivity.class);
                        intent.putExtra("user_id", entity.userId);
                        intent.putExtra("user_name", entity.userName);
                        intent.putExtra("logo", entity.logo);
                        intent.putExtra("hash", entity.hash);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
        if (isClear) {
            memberAdapter.setDatas(datas == null ? null : datas);
        } else {
            memberAdapter.addDatas(datas == null ? null : datas);
        }
    }

    @Override
    protected void createView(@Nullable Bundle viewCreatedOnce) {
        super.createView(viewCreatedOnce);
        resizeHeaderLayout();
        // Header sizing runs first, then the network load, which builds the list when it returns.
        loadMembers();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running before the fragment is destroyed, so late callbacks do
        // not reach it.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // memberRecyclerView is bound only in initRecyclerView after the first successful load, so
        // it can still be null here.
        if (memberRecyclerView != null) {
            memberRecyclerView.setPullLoadMoreCompleted();
        }
    }

    public static BranchMemberListFragment newInstance() {
        return new BranchMemberListFragment();
    }

    //加载组织人员数据,这里返回的只是部分数据
    public void loadMembers() {
        // Fetches the leaders and members; the rest of setup waits for this callback.
        requestHandles[0] = BrisaNixApi.getBranchPersonnelList(new ZResponse<BranchMemberListReply>(BranchMemberListReply.class) {
            @Override
            public void onSuccess(Response call, BranchMemberListReply result) {
                // Once the fragment is detached, a late response is dropped so no views are
                // touched.
                if(mIsDetached) return;
                branchData = result.data;
                // A response with a missing leaders or members list counts as invalid: a short
                // message is shown and the screen closes.
                if (branchData == null || branchData.members == null || branchData.leaders == null) {
                    ToastUtil.toastShort("数据传递错误");
                    mActivity.finish();
                    return;
                }
                //去除掉标记为3的下派大学生
                Iterator<BranchMemberListReply.MembersBean> leaderIterator = branchData.leaders.iterator();
                // Uses Iterator.remove so entries can be deleted while looping without a
                // ConcurrentModificationException; the same filter runs on members below.
                while (leaderIterator.hasNext()) {
                    if ("3".equals(leaderIterator.next().status)) {
                        leaderIterator.remove();
                    }
                }
                Iterator<BranchMemberListReply.MembersBean> memberIterator = branchData.members.iterator();
                while (memberIterator.hasNext()) {
                    if ("3".equals(memberIterator.next().status)) {
                        memberIterator.remove();
                    }
                }

                //联系人
                contactUsers = new ArrayList<>();
                // Leaders are added first, matching the leaderSize count used by showMembers;
                // their entries get a hash, name, duty and status.
                for (BranchMemberListReply.MembersBean member : branchData.leaders) {
                    ContactListReply.UsersBean user = new ContactListReply.UsersBean();
                    user.hash = member.hash;
                    user.userName = member.a01001;
                    user.brPersonnelTitle = member.dutyName;
                    //DutyName是该职员的小组名称、    status标记是否是下派大学生
                    user.status = member.status;
                    contactUsers.add(user);
                }
                // Members are added after the leaders and, unlike them, also carry userId.
                for (BranchMemberListReply.MembersBean member : branchData.members) {
                    ContactListReply.UsersBean user = new ContactListReply.UsersBean();
                    user.hash = member.hash;
                    user.userId = member.userId;
                    user.userName = member.a01001;
                    user.brPersonnelTitle = member.dutyName;
                    user.status = member.status;
                    contactUsers.add(user);
                }
                // The list is set up only now, once contactUsers exists, because its first pull
                // refresh passes that list to loadContacts.
                initRecyclerView();
            }
        });
    }
    //加载联系人信息
    public void loadContacts(int page, List<ContactListReply.UsersBean> userlist) {
        // The logo request is made with the same list that mergeLogos later fills in.
        requestHandles[2] = BrisaNixApi.getContactListByHash(userlist, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response call, ContactListReply data) {
                List<ContactListReply.UsersBean> fillUsers = mergeLogos(userlist, data.users);
                // Only page 0 is ever passed, so this always replaces the rows.
                showMembers(page == 0, fillUsers);
            }

            @Override
            public void onError(int code, String mag) {
                super.onError(code, mag);
                // On error the rows are replaced with null instead of the list without logos.
                showMembers(page == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error and stops the pull indicator either way.
                memberRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected int getRootViewLayId() {
        // Layout must contain rl_toolbar, toolbar_btn_left and zrecyclerview, the ids looked up
        // above.
        return R.layout.activity_brisanix_memberlist;
    }
}
