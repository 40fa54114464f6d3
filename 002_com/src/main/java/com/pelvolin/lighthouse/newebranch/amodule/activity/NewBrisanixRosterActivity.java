/*
 * Shows a roster of contacts in a pull-to-refresh list, filled by a chain of calls that each
 * refresh starts: fetch a token with getCode, request the first contact list with that token, run
 * an automatic login, then send that list to a second request whose users are matched by hash to
 * fill in id and logo. The merged list is stored in mList, which the adapter displays and whose
 * size goes into the toolbar title. Tapping a row opens the chat screen only for users with a
 * non-empty id and an isRegister other than "0", and only after a login check. The tags of both
 * list requests are kept so onDestroy can cancel them.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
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
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixRecyclerViewRosterAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 花名册
 */
public class NewBrisanixRosterActivity extends BaseActivity {
    /**
     * Backing list for the rows; itemClick reads it by position, and setDataToRecyclerView hands
     * this same list to the adapter, so row positions and indexes into this list match.
     */
    List<ContactListReply.UsersBean> mList = new ArrayList<>();
    private NewBrisanixRecyclerViewRosterAdapter newBrisanixRecyclerViewRosterAdapter;
    private ZRecyclerView zRecyclerView;
    /**
     * Slot 0 holds the tag of the first contact request and slot 1 the tag of the second; the
     * getCode request's tag is not stored, so onDestroy cannot cancel that one.
     */
    private String[]      requestTag = new String[2];
    /**
     * The %s is replaced by the row count, e.g. 12 contacts give 党员交流12人.
     */
    private String        title      = "党员交流%s人";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_roster);
        // initView must run first: initData uses zRecyclerView and starts a refresh right away.
        initView();
        initData();
        initClick();
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initData() {
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Each refresh first fetches a token; if that fails the refresh indicator is
                // stopped and the user is asked to retry.
                NewBrisaNixApiMgr.getCode(new ZStringResponse() {
                    @Override
                    public void onError(int errorNo, Call call, Exception e) {
                        zRecyclerView.setPullLoadMoreCompleted();
                        ToastUtil.toastShort("token获取失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        requestData(resObj);

                    }
                });

            }

            @Override
            public void onLoadMore() {

            }
        });

        // Triggers onRefresh, so the first load happens when the screen opens.
        zRecyclerView.refreshWithPull();
    }

    private void initClick() {
        zRecyclerView.setOnItemClickListener((covertView, position, data) -> itemClick(position));
    }

    private void itemClick(int position) {
        ContactListReply.UsersBean data = mList.get(position);
        // id is filled in by mergeData from the second request, so a user with no hash match there
        // keeps whatever id the first reply gave.
        if (TextUtils.isEmpty(data.id) || "0".equals(data.isRegister)) {
            ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
        } else {
            Intent intent = new Intent(mActivity, NewBrisaNixChatActivity.class);
            intent.putExtra("data", data);
            // The chat screen is only started from the onLogin callback, so nothing opens until
            // the login check passes.
            LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
                @Override
                public void onLogin() {
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    private void initView() {
        zRecyclerView = getView(R.id.zrecyclerview);

        newBrisanixRecyclerViewRosterAdapter = new NewBrisanixRecyclerViewRosterAdapter(this);

        // Paging is off; the list only reloads through pull-to-refresh.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setAdapter(newBrisanixRecyclerViewRosterAdapter);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        ZRecycleViewDivider zRecycleViewDivider = new ZRecycleViewDivider(mActivity, 0, 1,
                                                                          mActivity.getResources().getColor(R.color.gray_mid));
        zRecyclerView.addItemDecoration(zRecycleViewDivider);
    }

    private void requestData(String token) {
        // The token from getCode is passed as-is to the first request.
        requestTag[0] = NewBrisaNixApiMgr.requestContactList1(token, new ZResponse<ContactListReply>(ContactListReply.class) {


            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // A null or empty user list only stops the refresh; the rows already shown stay.
                if (resObj.users != null && resObj.users.size() > 0) {
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                            if (isSuccess) {
                                // Type 0 makes setDataToRecyclerView clear the old rows, so a
                                // refresh replaces the list.
                                requestContacts2(0, resObj.users);
                            } else {
                                zRecyclerView.setPullLoadMoreCompleted();
                                // A failed login with a valid token only shows a toast; an invalid
                                // token sends the user to the login screen.
                                if (isTokenValid) {
                                    ToastUtil.toastShort("token获取失败，请重试");
                                } else {
                                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                                    ((BaseFrameActivity) mActivity).startActivityWithCallback(loginIntent, new ActivityResultHelper.ResultCallback() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
                                            // A successful login reruns the whole chain through a
                                            // new refresh; any other result leaves for
                                            // MainActivity.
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
                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void requestContacts2(final int type, final List<ContactListReply.UsersBean> listUsers1) {
        // Sends the first list itself; the reply is only used to fill in id and logo on those same
        // user objects.
        requestTag[1] = requestTag[1] = NewBrisaNixApiMgr.requestContactList2(listUsers1, new ZResponse<ContactListReply>(ContactListReply.class) {

            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                List<ContactListReply.UsersBean> list = mergeData(listUsers1, resObj.users);
                setDataToRecyclerView(type == 0, list);
                zRecyclerView.setPullLoadMoreCompleted();
                // Everything arrives in one response, so the list is marked as having no more
                // data.
                zRecyclerView.setNoMore(true);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                // With type 0 this clears mList and sets the title count to 0, so a failed second
                // request empties the roster.
                setDataToRecyclerView(type == 0, null);
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh indicator whatever the outcome.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * isClear drops the previous rows; a null or empty list adds nothing. Example: isClear true
     * and 3 users leave 3 rows and the title 党员交流3人, while isClear true and null leave 0 rows.
     */
    public void setDataToRecyclerView(boolean isClear, List<ContactListReply.UsersBean> listUsers) {
        if (isClear) {
            mList.clear();
        }
        if (listUsers != null && !listUsers.isEmpty()) {
            mList.addAll(listUsers);
        }

        newBrisanixRecyclerViewRosterAdapter.setDatas(mList);

        setToolbarTitle(String.format(title, String.valueOf(mList.size())));
    }

    /**
     * Changes listUsers1 in place and returns it; a null second list returns it unchanged.
     * Example: first list users with hashes a and b, second list with one user of hash b: only b
     * gets its id and logo, and a keeps its own values.
     */
    private List<ContactListReply.UsersBean> mergeData(List<ContactListReply.UsersBean> listUsers1, List<ContactListReply.UsersBean> listUsers2) {
        if (listUsers2 == null) {
            return listUsers1;
        }
        for (ContactListReply.UsersBean usersBean1 : listUsers1) {
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {
                // A first-list user with a null hash never matches; break keeps only the first
                // match, so later entries in the second list with the same hash are ignored.
                if (usersBean1.hash != null && usersBean1.hash.equals(usersBean2.hash)) {
                    usersBean1.id = usersBean2.id;
                    usersBean1.logo = usersBean2.logo;
                    Log.d("http", String.valueOf(usersBean2.logo));
                    break;
                }
            }

        }
        return listUsers1;
    }
}
