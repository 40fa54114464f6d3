/*
 * Shows a contact roster assembled from two requests, and opens a chat with a chosen contact. A
 * pull refresh first fetches a code string with getCode. requestData sends that code to get the
 * first contact list. If that list is non-empty, it runs an automatic login and then
 * requestContacts2, which asks for a second list built from the first. mergeData copies id and
 * logo onto the first list's entries by matching hash. setDataToRecyclerView puts the result into
 * mList, which the adapter shows and itemClick indexes. The toolbar title is updated with the
 * count.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisanixRecyclerViewRosterAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 通讯录
 */
public class BJBrisanixRosterActivity extends BaseActivity {
    /**
     * Shared by the adapter and itemClick: setDataToRecyclerView hands this same instance to the
     * adapter, so a click position indexes straight into it.
     */
    List<ContactListReply.UsersBean> mList = new ArrayList<>();
    private ZRecyclerView               zRecyclerView;
    private NewBrisanixRecyclerViewRosterAdapter newBrisanixRecyclerViewRosterAdapter;
    /**
     * Slot 0 holds the tag of the first contact-list request and slot 1 the tag of the second;
     * both are cancelled together in onDestroy.
     */
    private String[] requestTag = new String[2];
    /**
     * The %s is filled with mList's size in setDataToRecyclerView; for example, 12 contacts give
     * "党员交流12人".
     */
    private String   title      = "党员交流%s人";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_roster);
        initView();
        initData();
        initClick();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running refresh indicator when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the stored requests before the base teardown, so their callbacks do not touch
        // views of a destroyed activity.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initData() {
        // Each refresh reruns the whole chain from the start: getCode, then requestData, then the
        // auto login, then requestContacts2.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The code string from getCode is passed unchanged to requestData. On failure only
                // the indicator is stopped and a retry toast is shown, and the current list stays
                // as it is.
                BJEBranchApiMgr.getCode(new ZStringResponse() {
                    @Override
                    public void onError(int type, Call call, Exception e) {
                        zRecyclerView.setPullLoadMoreCompleted();
                        ToastUtil.toastShort("token获取失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        requestData(resObj);
                    }
                });
            }

            // Left empty because load-more is switched off in initView; the full roster arrives in
            // one refresh.
            @Override
            public void onLoadMore() {
            }
        });
        // Starts the first load through the onRefresh listener registered just above.
        zRecyclerView.refreshWithPull();
    }

    private void initClick() {
        zRecyclerView.setOnItemClickListener((covertView, position, data) -> itemClick(position));
    }

    private void itemClick(int position) {
        final ContactListReply.UsersBean data = mList.get(position);
        // The id is normally filled in by mergeData from the second list. A contact whose hash
        // matched nothing keeps the id it came with; if that id is empty, or isRegister is "0",
        // the contact cannot chat and only a toast is shown.
        if (TextUtils.isEmpty(data.id) || "0".equals(data.isRegister)) {
            ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
            return;
        }

        // The whole bean goes into the intent under "data", so it must be Serializable or
        // Parcelable for putExtra to accept it.
        Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
        intent.putExtra("data", data);

        // The chat screen is opened only from onLogin, that is, only once checkLogin reports a
        // logged-in user.
        LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
            @Override
            public void onLogin() {
                mActivity.startActivity(intent);
            }
        });
    }

    private void initView() {
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        newBrisanixRecyclerViewRosterAdapter = new NewBrisanixRecyclerViewRosterAdapter(this);
        zRecyclerView.setIsLoadMoreEnabled(false); //关闭上拉加载更多
        //提示没有更多数据
        zRecyclerView.setIsShowNoMore(false);
        //设置适配器
        zRecyclerView.setAdapter(newBrisanixRecyclerViewRosterAdapter);
        //解决滑动冲突，比如在viewpager里面使用recyclerview
        zRecyclerView.setIsProceeConflict(true);
        //设置空view
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Draws a one-pixel line in the gray_mid color between rows.
        ZRecycleViewDivider divider = new ZRecycleViewDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        zRecyclerView.addItemDecoration(divider);
    }


    private void requestData(String resObj) {

        // The returned tag is kept in slot 0 so onDestroy can cancel this request.
        requestTag[0] = BJEBranchApiMgr.requestContactList1(resObj, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply resObj) {
                // A null or empty first list only stops the indicator; mList and the title keep
                // their previous contents.
                if (resObj.users != null && resObj.users.size() > 0) {
                    // Logs in automatically before the second request. On success, loadType 0
                    // means the list is replaced. On failure, the next step depends on whether the
                    // stored token was still valid.
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean success, boolean isTokenValid, String msg) {
                            if (success) {
                                requestContacts2(0, resObj.users);
                            } else {
                                zRecyclerView.setPullLoadMoreCompleted();

                                if (isTokenValid) { //自动登陆的token有效，则正常提示错误信息
                                    ToastUtil.toastShort("token获取失败，请重试");
                                } else {
                                    // token失效，重新登录
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
                                            // RESULT_OK from the login screen restarts the full
                                            // chain from getCode. Any other result sends the user
                                            // to MainActivity.
                                            if (resultCode == RESULT_OK) {
                                                zRecyclerView.refreshWithPull(); //刷新一次，下次再尝试用新token
                                            } else {
                                                ActivityUtil.startActivity(mActivity, MainActivity.class);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(int type, String errorMsg) {
                super.onError(type, errorMsg);
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * loadType 0 makes setDataToRecyclerView clear mList first; requestData is the only caller
     * shown, and it always passes 0.
     */
    public void requestContacts2(final int loadType, final List<ContactListReply.UsersBean> listUsers1) {
        requestTag[1] = BJEBranchApiMgr.requestContactList2(listUsers1, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // mergeData changes listUsers1 in place and returns that same list.
                List<ContactListReply.UsersBean> list = mergeData(listUsers1, (resObj).users);
                setDataToRecyclerView(loadType == 0, list);
                zRecyclerView.setPullLoadMoreCompleted();

                // The roster comes as one whole response, so paging is marked as finished.
                zRecyclerView.setNoMore(true);
            }

            @Override
            public void onError(int type, String errorMsg) {
                super.onError(type, errorMsg);
                // On error with loadType 0, mList is cleared and the title shows 0 people.
                setDataToRecyclerView(loadType == 0, null);
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Also called here so the indicator stops on every path that reaches onFinished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(boolean isRefresh, List<ContactListReply.UsersBean> listUsers) {
        // A refresh empties the list first. A null or empty listUsers then leaves it empty, and
        // the title still updates.
        if (isRefresh) mList.clear();
        if (listUsers != null && !listUsers.isEmpty()) {
            mList.addAll(listUsers);
        }

        newBrisanixRecyclerViewRosterAdapter.setDatas(mList);
        setToolbarTitle(String.format(title, String.valueOf(mList.size())));
    }

    /**
     * For each first-list entry, the second list is scanned for an entry with the same non-null
     * hash, and its id and logo are copied over. For example, first list [A(hash h1), B(hash
     * null)] with second list [X(hash h1, id 7)] gives A id 7 and leaves B unchanged. A null
     * second list returns the first list untouched.
     */
    private List<ContactListReply.UsersBean> mergeData(List<ContactListReply.UsersBean> listUsers1, List<ContactListReply.UsersBean> listUsers2) {
        if (listUsers2 == null) {
            return listUsers1;
        }
        for (ContactListReply.UsersBean usersBean : listUsers1) {
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {
                // An entry with a null hash on the first list never matches anything. The equals
                // call is made on the first list's hash, so a second-list entry with a null hash
                // also never matches.
                if (usersBean.hash == null || !usersBean.hash.equals(usersBean2.hash)) {
                    continue;
                }
                usersBean.id = usersBean2.id;
                usersBean.logo = usersBean2.logo;
                Log.d("http", String.valueOf(usersBean2.logo));
                // Only the first match counts; later second-list entries with the same hash are
                // ignored.
                break;
            }
        }
        return listUsers1;
    }
}
