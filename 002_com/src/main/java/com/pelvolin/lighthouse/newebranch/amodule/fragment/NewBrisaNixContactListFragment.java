/*
 * Shows a contact list with a header card, filled by a chain of calls that runs on each
 * pull-to-refresh. The chain fetches a token string, requests the first contact list with it,
 * confirms the login through LoginMgr.loginAuto, then sends that list to a second request and
 * merges the second reply into the first list by hash. The tags of both list requests are kept in
 * requestTag so onDestroy can cancel them. The latest second reply is kept in chatObj for the
 * header's click.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.app.Activity;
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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixChatActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixContactListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewBrisaNixContactListFragment extends BaseFragment implements View.OnClickListener {
    public static NewBrisaNixContactListFragment newInstance() {
        Bundle             args     = new Bundle();
        NewBrisaNixContactListFragment fragment = new NewBrisaNixContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ZRecyclerView zRecyclerView;
    private TextView toolbarBtnLeft;
    /**
     * Holds the tags of the two contact-list requests, index 0 for the first and 1 for the second,
     * so onDestroy can cancel whichever is still running; the getCode request is not stored here.
     */
    private String[] requestTag = new String[2];

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_contactlist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Runs once here; calling it again would add the status bar height a second time.
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.zrecyclerview);
        toolbarBtnLeft.setOnClickListener(this);

        // Only refresh is used and onLoadMore is empty; the refresh path passes type 0, so each
        // load replaces the whole list.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The string that getCode returns is passed straight on as the first request's
                // token; if getCode fails, only the pull indicator is stopped and the shown list
                // stays as it was.
                NewBrisaNixApiMgr.getCode(new ZStringResponse() {
                    @Override
                    public void onError(int id, Call call, Exception e) {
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
            public void onItemClick(View covertView, int clickPosition, ContactListReply.UsersBean data) {
                // A contact with no id, or whose isRegister is "0", cannot be chatted with, so
                // only a toast is shown. The id may have been filled in by mergeData. Otherwise
                // the bean goes to the chat screen under the "data" extra once LoginMgr.checkLogin
                // reports a login.
                if (TextUtils.isEmpty(data.id) || "0".equals(data.isRegister)) {
                    ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                } else {
                    final Intent intent = new Intent(mActivity, NewBrisaNixChatActivity.class);
                    intent.putExtra("data", data);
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

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        // Pads the toolbar by the status bar height and grows its height by the same amount, e.g.
        // a 48px toolbar under a 24px status bar becomes 72px with its content in the lower 48px.
        int statusBar = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBar, 0, 0);
        rlTab.getLayoutParams().height += statusBar;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Starts the first load through the pull-to-refresh path, so the same request chain serves
        // both the first load and later refreshes.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull indicator still showing when the fragment stops, so it does not stay
        // visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels both contact-list requests by their stored tags before the fragment is torn
        // down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Requests the first contact list with the token. type 0 marks a replacing load and is passed
     * on to requestContacts2 and to the error path. A null or empty users list only ends the
     * refresh, without touching the adapter, so the previous list stays on screen.
     */
    public void requestContacts1(String token, final int type) {
        requestTag[0] = NewBrisaNixApiMgr.requestContactList1(token, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply resObj) {
                if (resObj.users != null && resObj.users.size() > 0) {
                    // loginAuto must succeed before the second request is sent. Its result arrives
                    // later, when the fragment may already be detached, so the callback returns
                    // early in that case.
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean isSuccess, boolean isTokenInValid, String msg) {
                            if (mIsDetached) {
                                return;
                            }
                            if (isSuccess) {
                                requestContacts2(type, resObj.users);
                            } else {
                                zRecyclerView.setPullLoadMoreCompleted();
                                // An invalid token only shows a toast. Any other failure opens
                                // LoginActivity; when that returns RESULT_OK the refresh runs
                                // again to restart the chain, and otherwise MainActivity is
                                // started.
                                if (isTokenInValid) {
                                    ToastUtil.toastShort("token获取失败，请重试");
                                } else {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    ((BaseFrameActivity) mActivity).startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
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
                // A failed first request clears the list when type is 0, and the null list also
                // hides the header.
                setDataToRecyclerView(type == 0, null);
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Sends the first list to the second request. It then shows the first list merged with the
     * reply's users, or the first list unchanged when the reply has no users list.
     */
    public void requestContacts2(final int type, final List<ContactListReply.UsersBean> listUsers1) {
        requestTag[1] = NewBrisaNixApiMgr.requestContactList2(listUsers1, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // Stored for the header, whose click sends it to the chat screen.
                chatObj = resObj;
                List<ContactListReply.UsersBean> list = resObj.users != null ? mergeData(listUsers1, resObj.users) : listUsers1;
                setDataToRecyclerView(type == 0, list);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                setDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull indicator for this last step; the earlier steps end it on their
                // own failure paths.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * For each first-list user, copies id, username and logo from the first second-list user with
     * the same non-null hash. It changes the first-list beans in place and returns that same list,
     * and users without a match keep their values. E.g. a first list [A with hash h1, B with null
     * hash] and a second list [X with hash h1 and id 7] give A the id 7 and leave B unchanged.
     */
    private List<ContactListReply.UsersBean> mergeData(List<ContactListReply.UsersBean> listUsers1, List<ContactListReply.UsersBean> listUsers2) {
        for (ContactListReply.UsersBean usersBean1 : listUsers1) {
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {
                if (usersBean1.hash != null && usersBean1.hash.equals(usersBean2.hash)) {
                    usersBean1.id = usersBean2.id;
                    usersBean1.username = usersBean2.username;
                    usersBean1.logo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUsers1;
    }

    private NewBrisaNixContactListAdapter mContactListAdapter;

    /**
     * 更新contactlist
     *
     * @param isClear 是否清空原有数据
     */
    public void setDataToRecyclerView(boolean isClear, List<ContactListReply.UsersBean> listUsers) {
        // Does nothing once detached or logged out. With isClear the header is rebuilt, and it is
        // attached only if the recycler view has no header yet, so repeated refreshes reuse one
        // view. The adapter is made on first use; isClear then replaces its data, and otherwise
        // the data is appended.
        if (mIsDetached || !UserMgr.isLogin()) {
            return;
        }

        if (isClear) {
            initHeaderView(listUsers);

            if (zRecyclerView.getHeaderLayout() == null) {
                zRecyclerView.addHeaderView(headerView);
            }
        }

        if (mContactListAdapter == null) {
            mContactListAdapter = new NewBrisaNixContactListAdapter();
            zRecyclerView.setAdapter(mContactListAdapter);
        }

        if (isClear) {
            mContactListAdapter.setDatas(listUsers != null ? listUsers : null);
        } else {
            mContactListAdapter.addDatas(listUsers != null ? listUsers : null);
        }
    }

    private View headerView;

    /**
     * Inflates the header once and reuses it afterwards. A non-null list shows it with the list
     * size in both member counts, e.g. 12 users give 12 in each. A null list, as passed after an
     * error, hides it.
     */
    private View initHeaderView(List<ContactListReply.UsersBean> listUsers) {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.recycler_item_brisanix_contactlist_headerview, null);
        }
        if (listUsers != null) {
            headerView.setVisibility(View.VISIBLE);
            RelativeLayout rlCurrentBrisanix = headerView.findViewById(R.id.rl_current_brisanix);
            TextView tvOrgName = headerView.findViewById(R.id.tv_org_name);
            TextView tvNumber1 = headerView.findViewById(R.id.tv_number_1);
            TextView tvNumber2 = headerView.findViewById(R.id.tv_number_2);
            ImageView ivUserHeaderIcon = headerView.findViewById(R.id.iv_user_header_icon);
            ImageView ivHeaderIcon = headerView.findViewById(R.id.iv_header_icon);

            tvOrgName.setText("支部论坛");
            tvNumber1.setText("成员（" + listUsers.size() + "）");
            tvNumber2.setText("党员交流" + listUsers.size() + "人");
            ImageLoaderUtils.displayCircleImage(mActivity, UserMgr.getUserImage(), ivUserHeaderIcon, R.drawable.icon_headview_def);
            ImageLoaderUtils.displayCircleImage(mActivity, NewBrisaNixHttpUrl.BASE_BRISANIX_URL + "/img/ebg-index-user.jpg", ivHeaderIcon, R.drawable.icon_headview_def);

            // The listener reads chatObj when tapped, so it sends the most recent reply stored by
            // requestContacts2.
            rlCurrentBrisanix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, NewBrisaNixChatActivity.class);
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
        int vId = v.getId();
        // Only the toolbar's left button is handled, and it acts as the system back.
        if (vId == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }

    /**
     * Latest reply of the second contact request, sent to the chat screen from the header.
     */
    private ContactListReply chatObj;
}
