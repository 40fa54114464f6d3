/*
 * Shows a contact list built from two sources: a refresh first fetches a code string, uses it as
 * the token for the first contact request, then, after an automatic login, sends those users to a
 * second request and merges its answers into them by hash before display. A header row shows the
 * member count and opens the group chat with the second reply stored in chatObj. requestTag keeps
 * both request tags so they can be cancelled when the fragment is destroyed. Tapping a contact
 * opens a chat only for registered users that have an id, and only after a login check.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchChatActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchContactListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：通讯录列表
 */

public class BJEBranchContactListFragment extends BaseFragment implements View.OnClickListener {
    //返回(关闭)按钮
    private TextView toolbarBtnLeft;
    //通讯录RecyclerView
    private ZRecyclerView zRecyclerView;
    //通讯录列表的Adapter
    private BJEBranchContactListAdapter mContactListAdapter;
    //通讯录第一个item
    private View headerView;

    //群组对象
    private ContactListReply chatObj;

    /**
     * Slot 0 holds the tag returned by requestContactList1 and slot 1 the tag from
     * requestContactList2; onDestroy passes both to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[2];

    /**
     * The argument bundle stays empty; nothing in this class reads arguments.
     */
    public static BJEBranchContactListFragment newInstance() {
        Bundle args = new Bundle();
        BJEBranchContactListFragment fragment = new BJEBranchContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_contactlist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        //修改头部view的高度，适配各手机顶部
        resizeHeaderLayout();

        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.zrecyclerview);

        toolbarBtnLeft.setOnClickListener(this);

        // Load more is switched off, so only the refresh path fetches data and onLoadMore does
        // nothing.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsShowNoMore(false);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Each refresh starts a chain: the string from getCode becomes the token for
                // requestContacts1 with type 0, which means the list is replaced rather than
                // appended.
                BJEBranchApiMgr.getCode(new ZStringResponse() {
                    @Override
                    public void onError(int what, Call request, Exception exception) {
                        ToastUtil.toastShort("获取失败，请重试");
                        // On failure the list is cleared with null, which also hides the header,
                        // and the spinner is stopped here because no further request follows.
                        setDataToRecyclerView(true, null);
                        zRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        requestContacts1(resObj, 0);
                    }
                });
            }

            @Override
            public void onLoadMore() {

            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactListReply.UsersBean>() {
            @Override
            public void onItemClick(View covertView, int position, final ContactListReply.UsersBean data) {
                // Users without an id, or whose isRegister is "0", cannot chat; the id is filled
                // in by the merge with the second source, so users it did not match end up here.
                if (TextUtils.isEmpty(data.id) || "0".equals(data.isRegister)) {
                    ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                } else {
                    final Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
                    intent.putExtra("data", data);
                    // The chat screen is started only from the onLogin callback of the login
                    // check.
                    LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
                        @Override
                        public void onLogin() {
                            mActivity.startActivity(intent);
                        }
                    });
                }
            }
        });

        super.createView(savedInstanceState);
    }

    /**
     * Pushes the toolbar contents below the status bar by adding the status bar height to both the
     * top padding and the height, e.g. a 48 px toolbar with a 24 px status bar becomes 72 px high
     * with 24 px top padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Triggers the refresh listener, which starts the getCode chain.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the refresh indicator so it does not keep spinning while a request is still
        // pending when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 请求通讯录列表数据
     */
    public void requestContacts1(String token, final int type) {
        // Only a non-empty first list moves on, and only if LoginMgr.loginAuto then succeeds; type
        // 0 replaces the list and any other value appends.
        requestTag[0] = BJEBranchApiMgr.requestContactList1(token, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply resObj) {
                if (resObj.users != null && resObj.users.size() > 0) {
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean isSuccess, boolean isTokenValid, String msg) {
                            // Results that arrive after the fragment is detached are dropped.
                            if (mIsDetached) return;
                            if (isSuccess) {
                                requestContacts2(type, resObj.users);
                            } else {
                                // A failed login ends the refresh; if the token is still valid
                                // only a toast is shown, otherwise the login screen is opened.
                                zRecyclerView.setPullLoadMoreCompleted();
                                if (isTokenValid) {
                                    ToastUtil.toastShort("token获取失败，请重试");
                                } else {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
                                            // A successful login refreshes again, restarting the
                                            // whole chain; any other result sends the user to
                                            // MainActivity.
                                            if (resultCode == BaseFrameActivity.RESULT_OK) {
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
                    // An empty or null user list only ends the refresh, so the adapter keeps the
                    // rows it already shows.
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // An error during a replacing load clears the list and hides the header.
                setDataToRecyclerView(type == 0, null);
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 请求通讯录列表数据
     */
    public void requestContacts2(final int type, final List<ContactListReply.UsersBean> listUsers1) {
        requestTag[1] = BJEBranchApiMgr.requestContactList2(listUsers1, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // The whole reply is kept for the header click, which passes it to the chat screen
                // as "chatObj"; it is stored before the list that shows the header is set.
                chatObj = resObj;
                // When the second reply has users they are merged into the first list; otherwise
                // the first list is shown unchanged.
                List<ContactListReply.UsersBean> list = resObj.users != null ? mergeData(listUsers1, resObj.users) : listUsers1;
                setDataToRecyclerView(type == 0, list);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the spinner always stops once the second
                // request ends.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 将两个数据源进行合并
     */
    private List<ContactListReply.UsersBean> mergeData(List<ContactListReply.UsersBean> listUsers1, List<ContactListReply.UsersBean> listUsers2) {
        // Updates the first-source users in place and returns the same list in its original order.
        // For each user with a non-null hash, the first second-source user with an equal hash
        // supplies id, username and logo. Example: first list [A(hash h1), B(hash null)] and
        // second list [X(hash h1, id 7)] gives A id 7, while B keeps its values.
        for (ContactListReply.UsersBean usersBean1 : listUsers1) {
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {
                if (usersBean1.hash != null && usersBean1.hash.equals(usersBean2.hash)) {
                    usersBean1.id = usersBean2.id;
                    usersBean1.username = usersBean2.username;
                    usersBean1.logo = usersBean2.logo;
                    // Only the first match is copied; later second-source entries with the same
                    // hash are ignored.
                    break;
                }
            }
        }
        return listUsers1;
    }

    /**
     * 将数据设置到列表中去
     */
    public void setDataToRecyclerView(boolean isClear, List<ContactListReply.UsersBean> listUsers) {
        // No view is touched once the fragment is detached or when no user is logged in.
        if (mIsDetached || !UserMgr.isLogin()) return;
        if (isClear) {
            // The header is rebuilt only on a replacing load and added only while the list has no
            // header layout, so it is not added twice.
            initHeaderView(listUsers);
            if (zRecyclerView.getHeaderLayout() == null) {
                zRecyclerView.addHeaderView(headerView);
            }
        }
        // The adapter is created on the first delivery and reused afterwards.
        if (mContactListAdapter == null) {
            mContactListAdapter = new BJEBranchContactListAdapter();
            zRecyclerView.setAdapter(mContactListAdapter);
        }

        // A replacing load swaps out all rows; otherwise the users are appended.
        if (isClear) {
            mContactListAdapter.setDatas(listUsers != null ? listUsers : null);
        } else {
            mContactListAdapter.addDatas(listUsers != null ? listUsers : null);
        }
    }

    /**
     * 初始化头布局，并对头布局的数据进行设置
     */
    private View initHeaderView(List<ContactListReply.UsersBean> listUsers) {
        // The header view is inflated once and reused across refreshes.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.recycler_item_brisanix_contactlist_headerview, null);
        }
        // A non-null list shows the header with its counts; a null list, as sent on errors, hides
        // it.
        if (listUsers != null) {
            headerView.setVisibility(View.VISIBLE);

            RelativeLayout rlCurrentBrisanix = headerView.findViewById(R.id.rl_current_brisanix);
            TextView tvOrgName = headerView.findViewById(R.id.tv_org_name);
            TextView tvNumber1 = headerView.findViewById(R.id.tv_number_1);
            TextView tvNumber2 = headerView.findViewById(R.id.tv_number_2);
            ImageView ivUserHeaderIcon = headerView.findViewById(R.id.iv_user_header_icon);
            ImageView ivHeaderIcon = headerView.findViewById(R.id.iv_header_icon);

            tvOrgName.setText("支部论坛");
            // Both labels use listUsers.size(), e.g. 12 users show "成员（12）" and "党员交流12人".
            tvNumber1.setText("成员（" + listUsers.size() + "）");
            tvNumber2.setText("党员交流" + listUsers.size() + "人");

            ImageLoaderUtils.displayCircleImage(mActivity, UserMgr.getUserImage(), ivUserHeaderIcon, R.drawable.icon_headview_def);
            // The second icon is a fixed image path appended to BJHttpUrl.BASE_BRISANIX_URL.
            ImageLoaderUtils.displayCircleImage(mActivity, BJHttpUrl.BASE_BRISANIX_URL + "/img/ebg-index-user.jpg", ivHeaderIcon, R.drawable.icon_headview_def);

            rlCurrentBrisanix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
                    // chatObj is read when the header is tapped, so the chat gets the reply from
                    // the latest successful second request.
                    intent.putExtra("chatObj", chatObj);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            headerView.setVisibility(View.GONE);
        }

        return headerView;

    }

    @Override
    public void onClick(View v) {
        // The back button hands control to the host activity's back handling.
        if (v.getId() == R.id.toolbar_btn_left) { //返回(关闭)按钮
            mActivity.onBackPressed();
        }
    }

}
