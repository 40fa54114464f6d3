/*
 * Shows the branch's leaders and members in one pull-to-refresh list, with their logos. On
 * creation it loads the branch detail, drops entries with status "3" and turns leaders, then
 * members, into contact entries; only then does it set up the list and trigger a pull refresh.
 * Each refresh first syncs user info silently, then asks for contact records by hash and copies
 * their logos onto the entries before passing them to the adapter. The adapter treats the leading
 * leader rows as its header section. Request handles are kept so onDestroy can cancel pending
 * calls.
 */
package app.brisanix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMemberDetailActivity;
import com.pelvolin.lighthouse.newebranch.http.entity.BranchMemberListReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.adapter3.MemberAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import app.launch.LoginHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

public class BranchMemberFragment extends BaseFragment implements View.OnClickListener {
    private ZRecyclerView memberList;
    private MemberAdapter memberAdapter;
    private TextView backButton;

    /**
     * Slots for request handles: index 0 holds the branch-detail call and index 2 the contact
     * call, and onDestroy passes them to RequestHelper.
     */
    private String[] requestHandles = new String[3];

    /**
     * Set by loadMembers before the adapter exists; updateMemberList reads its leader count, so
     * that method relies on a prior successful detail load.
     */
    private BranchMemberListReply.DataBean branchData;

    /**
     * Leaders come first, then members; this order lets the adapter's header count equal the
     * leader count.
     */
    private ArrayList<ContactListReply.UsersBean> usersList;


    public static BranchMemberFragment newInstance() {
        return new BranchMemberFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_brisanix_memberlist;
    }


    /**
     * For each entry in originUsers, copies the logo of the first entry in users that has the same
     * non-null hash, then returns originUsers itself, changed in place. Entries without a match
     * keep their logo. Example: origin [hash "a", hash null] with users [hash "a", logo L] gives
     * the first entry logo L and leaves the second as it was.
     */
    private List<ContactListReply.UsersBean> mergeLogos(List<ContactListReply.UsersBean> originUsers, List<ContactListReply.UsersBean> users) {
        for (ContactListReply.UsersBean item : originUsers) {
            for (ContactListReply.UsersBean itemU : users) {
                if (item.hash != null && item.hash.equals(itemU.hash)) {
                    item.logo = itemU.logo;
                    break;
                }
            }
        }
        return originUsers;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // The list isn't set up here; initRecyclerView runs only after the detail request
        // succeeds.
        resizeHeaderLayout();

        loadMembers();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        backButton = getView(R.id.toolbar_btn_left);
        memberList = getView(R.id.zrecyclerview);
        backButton.setOnClickListener(this);
        // Paging is off: the whole list comes in one call, so onLoadMore stays empty and only
        // pageNo 0 is used.
        memberList.setIsLoadMoreEnabled(false);
        memberList.setIsShowNoMore(false);

        this.memberList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh first syncs the session silently, and contacts are fetched only if
                // that succeeds.
                LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                    @Override
                    public void onFinished(boolean isSuccess, boolean refreshToken, String msg) {
                        if (isSuccess) {
                            loadContacts(0, usersList);
                        } else {
                            // On failure the spinner stops at once. If the token refresh failed
                            // the user is told to retry. Otherwise the login screen opens: a
                            // successful login pulls again, which repeats this sync, and any other
                            // result goes to MainActivity.
                            memberList.setPullLoadMoreCompleted();
                            if (refreshToken) {
                                ToastUtil.toastShort("token获取失败，请重试");
                            } else {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                    @Override
                                    public void onResult(int resultCode, Intent data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            memberList.refreshWithPull();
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

        // Triggers the first load through the same onRefresh path a user pull takes.
        memberList.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlToolbar = getView(R.id.rl_toolbar);
        int toolHeight2 = ScreenUtil.getStatusBarHeight(mActivity);
        rlToolbar.setPadding(0, toolHeight2, 0, 0);
        // Adds the status-bar height both as top padding and to the toolbar's existing height, so
        // the room below the padding stays the same. It runs once per createView.
        rlToolbar.getLayoutParams().height += toolHeight2;
    }

    public void loadMembers() {
        requestHandles[0] = BranchRequests.getBranchDetail(new ZResponse<BranchMemberListReply>(BranchMemberListReply.class) {
            @Override
            public void onSuccess(Response call, BranchMemberListReply result) {
                // Drops the reply if the fragment detached in the meantime, so finish and view
                // lookups aren't reached.
                if (mIsDetached)
                    return;
                branchData = result.data;
                // A null value in any of the three counts as bad data: a toast shows and the
                // screen closes.
                if (branchData == null || branchData.leaders == null || branchData.members == null) {
                    ToastUtil.toastShort("数据传递错误");
                    mActivity.finish();
                    return;
                }

                // Iterator.remove drops entries with status "3" while walking the list, without a
                // ConcurrentModificationException.
                Iterator<BranchMemberListReply.MembersBean> leaderIterator = branchData.leaders.iterator();
                while (leaderIterator.hasNext()) {
                    if (("3").equals(leaderIterator.next().status)) {
                        leaderIterator.remove();
                    }
                }

                Iterator<BranchMemberListReply.MembersBean> memberIterator = branchData.members.iterator();
                while (memberIterator.hasNext()) {
                    if (("3").equals(memberIterator.next().status)) {
                        memberIterator.remove();
                    }
                }

                ArrayList<ContactListReply.UsersBean> usersList1 = new ArrayList<>();
                // Leader entries copy hash, name, duty and status but no userId; the member
                // entries below also copy userId.
                for (BranchMemberListReply.MembersBean item : branchData.leaders) {
                    ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                    usersBean.hash = item.hash;
                    usersBean.userName = item.a01001;
                    usersBean.brPersonnelTitle = item.dutyName;
                    usersBean.status = item.status;
                    usersList1.add(usersBean);
                }

                usersList = usersList1;

                for (BranchMemberListReply.MembersBean item : branchData.members) {
                    ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                    usersBean.hash = item.hash;
                    usersBean.userId = item.userId;
                    usersBean.userName = item.a01001;
                    usersBean.brPersonnelTitle = item.dutyName;
                    usersBean.status = item.status;
                    usersList.add(usersBean);
                }

                // Runs on every successful detail load, binding the list and starting a pull
                // refresh each time.
                initRecyclerView();
            }
        });
    }

    public void updateMemberList(boolean newQuery, List<ContactListReply.UsersBean> newMembers) {
        if (memberAdapter == null) {
            // The header size is the leader count after status "3" filtering, matching the leaders
            // at the start of usersList.
            int headerSize = branchData.leaders == null ? 0 : branchData.leaders.size();
            memberAdapter = new MemberAdapter(headerSize);
            memberList.setAdapter(memberAdapter);

            memberList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactListReply.UsersBean>() {
                @Override
                public void onItemClick(View view, int viewType, ContactListReply.UsersBean item) {
                    // Only entries with a non-empty userId open the detail screen, passing id,
                    // name, logo and hash as extras.
                    if (!TextUtils.isEmpty(item.userId)) {
                        Intent intent = new Intent(mActivity, NewBrisaNixMemberDetailActivity.class);
                        intent.putExtra("user_id", item.userId);
                        intent.putExtra("user_name", item.userName);
                        intent.putExtra("logo", item.logo);
                        intent.putExtra("hash", item.hash);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        // A true newQuery (pageNo 0) replaces the data and false appends; a null list goes to the
        // adapter as it is.
        if (newQuery) {
            memberAdapter.setDatas(newMembers == null ? null : newMembers);
        } else {
            memberAdapter.addDatas(newMembers == null ? null : newMembers);
        }
    }

    /**
     * @param pageNo 页号，0：第一次或刷新；
     */
    public void loadContacts(final int pageNo, final List<ContactListReply.UsersBean> usersList) {
        // Sends the whole usersList; the reply's users supply only logos, matched by hash in
        // mergeLogos.
        requestHandles[2] = BranchRequests.getContactListByHashes(usersList, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                memberList.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(Response call, ContactListReply result) {
                List<ContactListReply.UsersBean> mergeResult = mergeLogos(usersList, result.users);
                updateMemberList(pageNo == 0, mergeResult);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error the adapter is still called, with null, so it gets created on a failed
                // first load too.
                super.onError(errCode, errMsg);
                updateMemberList(pageNo == 0, null);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancels the calls recorded in requestHandles before the fragment is torn down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // memberList stays null until the detail load succeeds, hence the check before stopping a
        // running pull animation.
        if (memberList != null)
            memberList.setPullLoadMoreCompleted();
    }
}
