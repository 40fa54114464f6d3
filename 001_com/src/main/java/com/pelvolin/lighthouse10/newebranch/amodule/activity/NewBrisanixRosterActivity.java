/*
 * Shows the contact roster in a list. A refresh first asks for the server time and passes it to
 * the roster request. If that reply has entries, the login info is synced silently, the details
 * for those entries' hashes are fetched, and each matched entry's id and logo are merged into the
 * roster before it reaches the adapter. The users list backs both the adapter and item clicks.
 * requestCalls keeps the handles of the two list requests so onDestroy can cancel them. A tap
 * opens chat only for a registered user with an id, and only after login.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.RosterListAdapter;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.launch.AppLauncher;
import app.launch.LoginHelper;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通讯录
 */
public class NewBrisanixRosterActivity extends BaseActivity {
    private ZRecyclerView      recyclerView;
    private RosterListAdapter  adapter;
    /**
     * Backing list for the adapter. refreshUsers replaces or extends it, and openChat reads it by
     * the clicked position.
     */
    List<ContactListReply.UsersBean>            users        = new ArrayList<>();
    /**
     * Slot 0 holds the roster request handle and slot 1 the detail request handle. A slot stays
     * null until its request has been started once.
     */
    private       String[]                      requestCalls = new String[2];
    /**
     * The %s is filled with the roster size as a string, so 12 entries give the title "党员交流12人".
     */
    private       String                        chatCountFormat = "党员交流%s人";
    /**
     * Must run after initView, since it uses recyclerView. onLoadMore is left empty, so the whole
     * roster comes from the refresh chain.
     */
    private void initData() {
        //监听下拉和加载更多
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // 请求服务器时间 再请求通讯录数据
                BranchRequests.getServerTime(new DialogRequest(){
                    @Override
                    public void onSuccess(Response response, String time) {
                        // The server time string becomes the argument of getContactListWithToken.
                        // If the time fetch fails, no roster request is made at all.
                        requestRoster(time);
                    }

                    @Override
                    public void onError(int what, Call call, Exception exception) {
                        recyclerView.W();
                        ToastUtil.toastShort("获取服务器时间失败，请重试");
                    }
                });
            }

            @Override
            public void onLoadMore() {

            }
        });

        //自动刷新一次
        recyclerView.A();
    }

    /**
     * The adapter is built here but gets its rows only through refreshUsers.
     */
    private void initView() {
        recyclerView = getView(R.id.zrecyclerview);
        adapter = new RosterListAdapter(this);

        recyclerView.J(false);
        recyclerView.L(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        final com.zcolin.gui.zrecyclerview.d_2 divider = new com.zcolin.gui.zrecyclerview.d_2(mActivity, LinearLayoutManager.HORIZONTAL, 1, mActivity.getResources()
                .getColor(R.color.gray_mid));
        recyclerView.r(divider);
    }

    //点击item判断用户是否注册、存在，跳转聊天界面
    private void openChat(int position) {
        // The position indexes users directly, which is the same list refreshUsers hands to the
        // adapter.
        final ContactListReply.UsersBean usersBean = users.get(position);
        // id is filled in by mergeUserInfo when a detail entry's hash matches. An entry with no
        // match keeps whatever id the roster reply gave it, so it can be stopped here.
        if (TextUtils.isEmpty(usersBean.id)||"0".equals(usersBean.isRegister)){
            ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
        }else {
            final Intent intent = new Intent(mActivity, NewBrisaNixChatActivity.class);
            intent.putExtra("data", usersBean);//通过hash 更改 id ，并更改id 才能跳到chat界面
            // The intent is started only from onLogin, so nothing opens until requireLoginAndRun
            // reports a login.
            LoginHelper.requireLoginAndRun(mActivity, new AppLauncher.LoginCallback() {
                @Override
                public void onLogin() {
                    mActivity.startActivity(intent);
                }
            });

        }
    }

    //按hash将infoUsers里的id和logo合并赋值给hashUsers
    private List<ContactListReply.UsersBean> mergeUserInfo(List<ContactListReply.UsersBean> hashUsers, List<ContactListReply.UsersBean> infoUsers) {
        for (ContactListReply.UsersBean hashUsersBean : hashUsers) {
            for (ContactListReply.UsersBean infoUsersBean : infoUsers) {
                if (hashUsersBean.hash != null && hashUsersBean.hash.equals(infoUsersBean.hash)){
                    hashUsersBean.id = infoUsersBean.id;
                    hashUsersBean.logo = infoUsersBean.logo;
                    Log.d("http", String.valueOf(infoUsersBean.logo));
                    break;
                }
            }
        }
        return hashUsers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newebranch_activity_roster);

        // Order matters: initView creates recyclerView and the adapter, which initData and
        // setItemClickListener then use.
        initView();
        initData();
        setItemClickListener();
    }

    @Override
    public void onDestroy() {
        // The stored request handles are cancelled before the base class is torn down.
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    //加载数据到列表中
    public void refreshUsers(boolean clear, List<ContactListReply.UsersBean> users) {
        if (clear) {
            this.users.clear();
        }
        if (users != null && !users.isEmpty()) {
            this.users.addAll(users);
        }

        adapter.setDatas(this.users);
        //标题改成个数
        setToolbarTitle(String.format(chatCountFormat, String.valueOf(this.users.size())));
    }

    //列表的点击事件，跳转聊天界面
    private void setItemClickListener() {
        recyclerView.T((view, position, o) -> onRosterItemClick(view, position, o));
    }

    private void onRosterItemClick(View view, int position, Object o) {
        //跳转聊天界面 先判断是否登录 未登录则跳转登录界面
        openChat(position);


    }
    //通讯录数据获取 单页请求 无分页
    private void requestRoster(String time) {
        // The handle is kept in slot 0 so onDestroy can cancel this request.
        requestCalls[0] = BranchRequests.getContactListWithToken(time, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onError(int id, String msg) {
                super.onError(id, msg);
                recyclerView.W();
            }

            @Override
            public void onSuccess(Response response, final ContactListReply reply) {
                List<ContactListReply.UsersBean> hashUsers = reply.users;

                // A null or empty roster skips the sync and detail steps and leaves the shown list
                // unchanged.
                if (hashUsers != null && hashUsers.size() > 0) {
                    // 同步用户信息，再请求具体的用户信息
                        LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                            @Override
                            public void onFinished(boolean success, boolean hasClientId, String msg) {
                              if (success) {
                                  // Action 0 makes the detail reply replace the current list
                                  // instead of adding to it.
                                  requestUserDetails(0, reply.users);
                              } else {
                                  recyclerView.W();
                                  // A failed sync with a client id shows a retry toast. Without a
                                  // client id, the user is sent to the login screen.
                                  if (hasClientId) {//token获取失败
                                    ToastUtil.toastShort("token获取失败，请重试");
                                  } else {
                                      //clientId 没获取到的情况下，需要登录获取clientId 、token
                                      Intent intent = new Intent(mActivity, LoginActivity.class);
                                      ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                          @Override
                                          public void onResult(int resultCode, Intent data) {
                                              if (resultCode == RESULT_OK) {//刷新数据
                                                  // A successful login repeats the A() call that
                                                  // initData makes, so the roster chain can start
                                                  // over.
                                                  recyclerView.A();
                                              } else {//取消登录 跳转主界面
                                                  ActivityUtil.startActivity(mActivity, MainActivity.class);
                                              }
                                          }
                                      });
                                  }
                              }
                            }
                        });

                } else {
                    recyclerView.W();
                }
            }
        });
    }
    //用户具体信息获取
    public void requestUserDetails(final int action, final List<ContactListReply.UsersBean> users) {
        // The handle is kept in slot 1 so onDestroy can cancel this request.
        requestCalls[1] = BranchRequests.getContactListByHashes(users, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onSuccess(Response response, ContactListReply reply) {
                List<ContactListReply.UsersBean> infoUsers = reply.users;
                List<ContactListReply.UsersBean> mergeUserInfo = mergeUserInfo(users, infoUsers);
                refreshUsers(action == 0 ? true : false, mergeUserInfo);

                recyclerView.W();
                // The roster is one page, so no more pages are offered after it loads.
                recyclerView.setNoMore(true);
            }

            @Override
            public void onError(int id, String msg) {
                super.onError(id, msg);
                // With action 0, a failed detail request clears the list and the title drops to a
                // count of 0.
                refreshUsers(action == 0 ? true : false, null);
                recyclerView.W();
            }
        });
    }
}
