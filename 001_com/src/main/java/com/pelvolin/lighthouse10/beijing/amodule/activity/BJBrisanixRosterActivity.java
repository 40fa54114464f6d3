/*
 * Shows a contact roster built by a chain of calls: the refresh callback fetches a token, then the
 * contact list, then silently syncs the logged-in user, then posts the list back by hash to get
 * ids and logos. Those ids and logos are merged into the first list, which is then shown. The
 * users field is what item clicks index into, so a tapped row opens a chat only when its entry has
 * an id and is not flagged unregistered. The two request tags are kept so onDestroy can cancel
 * both the list call and the hash call. When the user sync fails for a reason other than the
 * token, a login screen opens and its result decides what happens next.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.d_2;

import adapter.ContactRosterAdapter;
import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import app.launch.AppLauncher;
import app.launch.LoginHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 名册界面
 */
public class BJBrisanixRosterActivity extends BaseActivity {

    private ZRecyclerView             recyclerView;
    private ContactRosterAdapter        adapter;

    /**
     * Backing list for the adapter and for click lookups; openChat reads it by click position, so
     * it must stay in the order last given to setDatas.
     */
    List<ContactListReply.UsersBean> users = new ArrayList<>();

    /**
     * Slot 0 holds the tag of the contact-list call and slot 1 the tag of the hash lookup; a slot
     * stays null until its request has started.
     */
    private String[] requestTags   = new String[2];                          //请求tag

    /**
     * Toolbar title pattern filled by updateList with the roster size, e.g. 12 users gives
     * 党员交流12人.
     */
    private String countFormat="党员交流%s人";

    private void initData() {
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Each refresh asks for a fresh token first; the contact list is requested only
                // after the token arrives.
                BrisaNixApi.getToken(new DialogRequest() {
                    @Override
                    public void onSuccess(Response response, String token) {
                        fetchRoster(token);
                    }

                    @Override
                    public void onError(int errorCode, Call call, Exception e) {
                        recyclerView.W();
                        ToastUtil.toastShort("token获取失败，请重试");
                    }
                });

            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.A();
    }

    private void initView() {

        recyclerView = getView(R.id.zrecyclerview);
        adapter = new ContactRosterAdapter(this);
        recyclerView.J(false);
        recyclerView.L(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        d_2 divider = new d_2(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        recyclerView.r(divider);
    }

    /**
     * The position comes straight from the click callback and indexes users, so this assumes the
     * adapter shows exactly this list.
     */
    private void openChat(int position){
        ContactListReply.UsersBean data= users.get(position);

        // Rows without an id (no hash match in mergeUserInfo) or with isRegister "0" cannot be
        // chatted with; the user gets a toast and nothing opens.
        if(TextUtils.isEmpty(data.id)||"0".equals(data.isRegister)){
            ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
            return;
        }

        Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
        // The whole UsersBean goes in as the data extra, so it must be a type putExtra accepts,
        // such as Serializable or Parcelable.
        intent.putExtra("data",data);
        // The chat screen opens only once the login check passes; the intent is built beforehand
        // and captured by the callback.
        LoginHelper.requireLoginAndRun(mActivity, new AppLauncher.LoginCallback() {
            @Override
            public void onLogin() {
                mActivity.startActivity(intent);
            }
        });
    }

    
    /**
     * For each user with a non-null hash, copies id and logo from the first loginUsers entry with
     * the same hash; users with no match keep their own values. The list is changed in place and
     * returned, costing users times loginUsers comparisons. Example: a user with hash "a" against
     * [{hash "b"}, {hash "a", id "7"}] ends with id "7".
     */
    private List<ContactListReply.UsersBean> mergeUserInfo(List<ContactListReply.UsersBean> users,List<ContactListReply.UsersBean> loginUsers){
        for (ContactListReply.UsersBean user : users) {
            for (ContactListReply.UsersBean loginUser : loginUsers) {
                if(user.hash!=null&&user.hash.equals(loginUser.hash)){
                    user.id=loginUser.id;
                    user.logo=loginUser.logo;
                    Log.d("http",String.valueOf(loginUser.logo));
                    break;
                }
            }
        }
        return users;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData and bindItemClickListener, because both use the
        // recyclerView it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_roster);
        initView();
        initData();
        bindItemClickListener();
    }

    @Override
    public void onDestroy() {
        // Cancels any in-flight contact-list or hash-lookup call registered under the saved tags
        // before the screen is torn down.
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * With isrefresh the old roster is cleared first; a null or empty result then leaves it empty,
     * and the adapter and title are updated either way, e.g. a refresh with null gives 党员交流0人.
     */
    public void updateList(boolean isrefresh, List<ContactListReply.UsersBean> result) {
        if (isrefresh) {
            users.clear();
        }
        if (result != null && !result.isEmpty()) {
            users.addAll(result);
        }
        adapter.setDatas(users);
        setToolbarTitle(String.format(countFormat,String.valueOf(users.size())));
    }

    private void bindItemClickListener() {
        recyclerView.T((view, position, data) -> onRosterItemClick(view, position, data));
    }

    private void onRosterItemClick(View view,int pos,Object data){
        openChat(pos);
    }

    private void fetchRoster(String token) {
        // The returned tag goes in slot 0 so onDestroy can cancel this call.
        requestTags[0] = BrisaNixApi.getContactList(token,new ZResponse<ContactListReply>(ContactListReply.class) {

            @Override
            public void onSuccess(Response response, final ContactListReply body) {
                List<ContactListReply.UsersBean> users = body.users;

                // A missing or empty list skips the user sync and hash lookup entirely.
                if (users != null && users.size() > 0) {

                    // The user sync runs before the hash lookup; only its success leads to
                    // loadMatchedUsers, with page 0 and the full reply list.
                    LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                        @Override
                        public void onFinished(boolean success, boolean isTokenInvalid, String errorMsg) {
                            if(success){
                                loadMatchedUsers(0, body.users);
                            }else {
                                recyclerView.W();
                                // A token failure only shows a toast; any other failure sends the
                                // user to the login screen.
                                if(isTokenInvalid){
                                    ToastUtil.toastShort("token获取失败，请重试");
                                }else {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
                                            // An OK login result calls A on the list again; any
                                            // other result opens MainActivity.
                                            if (resultCode == RESULT_OK) {
                                                recyclerView.A();
                                            } else
                                                ActivityUtil.startActivity(mActivity, MainActivity.class);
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

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                recyclerView.W();
            }
        });
    }

    /**
     * pageIndex only decides, by comparison with 0, whether updateList replaces the roster; the
     * one call shown passes 0.
     */
    public void loadMatchedUsers(final int pageIndex, final List<ContactListReply.UsersBean> users) {

        requestTags[1] = BrisaNixApi.getContactListByHash(users, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply body) {
                // Merges into the original list passed in, so rows the lookup did not match still
                // show, keeping whatever id and logo they already had.
                List<ContactListReply.UsersBean> users1 = mergeUserInfo(users, body.users);
                updateList(pageIndex == 0, users1);
                recyclerView.W();
                recyclerView.setNoMore(true);
            }
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On failure a page-0 load still clears the roster and sets the title count to
                // zero.
                updateList(pageIndex == 0, null);
                recyclerView.W();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });

    }
}
