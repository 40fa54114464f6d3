/*
 * Shows a chat history list whose header holds two entries, one opening an upgrade-assistant
 * screen and one opening a group chat, and fills it by pull-to-refresh. A refresh runs loadData,
 * which fetches the history and header texts. loadContacts then either reuses the cached contact
 * list in chatObj or fetches it through getCode, requestContacts1, an auto-login and
 * requestContacts2. Each path ends the refresh with setPullLoadMoreCompleted. The history entries
 * get contact logos copied in by mergeData, and the group entry stays disabled until chatObj is
 * built. historyList, chatObj and requestTag are shared across these asynchronous callbacks.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixChatActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixRosterActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixUpgradeAssistantActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixRecyclerViewChatAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReplyBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewBrisanixInteractiveCommunicationFragment extends BaseFragment {
    private TextView toolbar_btn_left;
    private TextView toolbar_btn_right;
    private ZRecyclerView zRecyclerView;
    private NewBrisanixRecyclerViewChatAdapter newBrisanixRecyclerViewChatAdapter;
    private LinearLayout goto_update;
    private TextView update_content;
    private TextView update_time;
    private LinearLayout goto_forum;
    private TextView forum_content;
    private TextView forum_time;
    /**
     * Replaced on each load by clearing it and adding the fetched entries, never by assigning a
     * new list. mergeData writes logos into these same objects, and the adapter is handed this
     * list.
     */
    private List<BrisaNixChatHistoryListReply.ChatHistory> historyList;
    /**
     * Slot 0 holds the tag from requestContacts1 and slot 1 the tag from requestContacts2, and
     * onDestroy cancels both. The history and getCode requests are not stored here.
     */
    private String[] requestTag = new String[2];
    /**
     * Stays null until requestContacts2 succeeds. Whether it is null decides what onStart does,
     * whether loadContacts fetches contacts or reuses them, and whether the group entry can open a
     * chat.
     */
    private ContactListReply chatObj;

    /**
     * The arguments Bundle is empty, so the fragment reads no arguments.
     */
    public static NewBrisanixInteractiveCommunicationFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisanixInteractiveCommunicationFragment fragment = new NewBrisanixInteractiveCommunicationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.newebranch_fragment_interactive_communication;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first start the refresh listener is installed and a pull starts. If the contact chain
        // never succeeds, chatObj stays null, so every later onStart goes through initData again
        // instead of calling refresh().
        if (chatObj == null) {
            initData();
        } else {
            zRecyclerView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Cancellation runs before super.onDestroy and covers only the two contact-list requests
        // kept in requestTag.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initListener() {
        toolbar_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        toolbar_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), NewBrisanixRosterActivity.class));
            }
        });
        goto_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), NewBrisanixUpgradeAssistantActivity.class));

            }
        });
        goto_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole cached contact list is passed to the chat screen as the "chatObj"
                // extra. initHeaderView disables this entry, and only requestContacts2 enables it
                // again.
                if (chatObj != null) {
                    Intent updateAssistant = new Intent(mActivity, NewBrisaNixChatActivity.class);
                    updateAssistant.putExtra("chatObj", chatObj);
                    getActivity().startActivity(updateAssistant);
                } else {
                    Toast.makeText(mActivity, "null", Toast.LENGTH_LONG).show();
                }
            }
        });
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BrisaNixChatHistoryListReply.ChatHistory>() {
            @Override
            public void onItemClick(View covertView, int position, BrisaNixChatHistoryListReply.ChatHistory data) {
                // The chat target is a fresh UsersBean holding only the id and name of the clicked
                // history entry. An empty userId shows a short toast and returns before any login
                // check.
                ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                usersBean.id = data.userId;
                usersBean.userName = data.userName;
                if (TextUtils.isEmpty(usersBean.id) || "0".equals(usersBean.isRegister)) {
                    ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                    return;
                }

                // The intent is final so the login callback can start it once checkLogin reports a
                // login.
                final Intent intent = new Intent(mActivity, NewBrisaNixChatActivity.class);
                intent.putExtra("data", usersBean);
                //注意：必须调用LoginMgr中的checkLogin方法验证登录
                LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {    //成功后的回调方法onLogin()
                    @Override
                    public void onLogin() {
                        mActivity.startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        toolbar_btn_left = (TextView) getView(R.id.toolbar_btn_left);
        toolbar_btn_right = (TextView) getView(R.id.toolbar_btn_right);
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        // The header is inflated without a parent, and its views are bound in initHeaderView
        // before the header is attached to the list.
        LinearLayout linearLayoutHeaderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.newebranch_chat_list_header, null);
        initHeaderView(linearLayoutHeaderView);

        newBrisanixRecyclerViewChatAdapter = new NewBrisanixRecyclerViewChatAdapter(getActivity());
        zRecyclerView.addHeaderView(linearLayoutHeaderView);
        // Load-more is switched off, which matches the empty onLoadMore in initData. Only
        // pull-to-refresh reloads data.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setAdapter(newBrisanixRecyclerViewChatAdapter);
        zRecyclerView.setIsProceeConflict(true);

        View mNullView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(mNullView);// 显示没有数据的view

        // 0: horizontal divider orientation
        ZRecycleViewDivider divider = new ZRecycleViewDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        zRecyclerView.addItemDecoration(divider);

        // Created once here, so the callbacks in loadData and the contact chain can call clear()
        // on it without a null check.
        historyList = new ArrayList<>();
    }

    private void initHeaderView(LinearLayout linearLayoutHeaderView) {
        goto_update = (LinearLayout) linearLayoutHeaderView.findViewById(R.id.goto_update);
        update_content = (TextView) linearLayoutHeaderView.findViewById(R.id.update_content);
        update_time = (TextView) linearLayoutHeaderView.findViewById(R.id.update_time);
        goto_forum = (LinearLayout) linearLayoutHeaderView.findViewById(R.id.goto_forum);
        forum_content = (TextView) linearLayoutHeaderView.findViewById(R.id.forum_content);
        forum_time = (TextView) linearLayoutHeaderView.findViewById(R.id.forum_time);

        // Disabled until requestContacts2 builds chatObj, so the group chat cannot be opened
        // before the contact list exists.
        goto_forum.setEnabled(false);
    }

    private void initData() {
        // onRefresh is the only trigger for loadData. The listener is installed only on the
        // initData path from onStart.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {    //上拉下拉刷新监听
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Starts the first refresh. Every path of the loadData/loadContacts chain later ends it
        // with setPullLoadMoreCompleted.
        zRecyclerView.refreshWithPull();
    }

    private void loadData() {
        // Success, empty data and error all end in loadContacts, which ends the refresh. The
        // fetched history is not given to the adapter here, because loadContacts or the contact
        // callbacks do that once logos can be merged.
        NewBrisaNixApiMgr.requestChatHistory(new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
            @Override
            public void onSuccess(Response response, final BrisaNixChatHistoryListReplyBean resObj) {
                if (resObj.data != null) {
                    setAdapterData(resObj.data);

                    // A null or empty history clears both the local list and the adapter. The
                    // header texts set just above are kept.
                    if (resObj.data.historyList == null || resObj.data.historyList.isEmpty()) {
                        historyList.clear();
                        newBrisanixRecyclerViewChatAdapter.clearDatas();
                    } else {
                        // Always true here, because initView creates historyList before any load
                        // can run.
                        if (historyList != null) {
                            historyList.clear();
                            historyList.addAll(resObj.data.historyList);
                        }
                    }

                } else {
                    historyList.clear();
                    newBrisanixRecyclerViewChatAdapter.clearDatas();
                }

                loadContacts();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                historyList.clear();
                newBrisanixRecyclerViewChatAdapter.clearDatas();
                loadContacts();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void loadContacts() {
        // With no cached contacts the chain runs getCode, then requestContacts1, auto-login,
        // requestContacts2, and only then the merge and the end of the refresh; a step that fails
        // ends the refresh there. With cached contacts the merge and completion happen at once.
        if (chatObj == null) {
            NewBrisaNixApiMgr.getCode(new ZStringResponse() {
                @Override
                public void onSuccess(Response response, String resObj) {
                    requestContacts1(resObj);
                }

                @Override
                public void onError(int errCode, Call request, Exception e) {
                    newBrisanixRecyclerViewChatAdapter.setDatas(historyList);
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            });
        } else {
            // Cached-contacts path, which makes no network calls. An empty history clears the
            // adapter. Otherwise logos from chatObj.users are merged into historyList and the list
            // is shown.
            if (historyList == null || historyList.isEmpty()) {
                newBrisanixRecyclerViewChatAdapter.clearDatas();
            } else {
                newBrisanixRecyclerViewChatAdapter.setDatas(mergeData(historyList, chatObj.users));
            }
            zRecyclerView.setPullLoadMoreCompleted();
        }
    }

    private void setAdapterData(BrisaNixChatHistoryListReply brisaNixChatHistoryListReply) {
        // A null or empty assistant or group text becomes "", so the header never shows the word
        // "null".
        update_content.setText(TextUtils.isEmpty(brisaNixChatHistoryListReply.assistant) ? "" : brisaNixChatHistoryListReply.assistant);
        forum_content.setText(TextUtils.isEmpty(brisaNixChatHistoryListReply.group) ? "" : brisaNixChatHistoryListReply.group);

        setTime(brisaNixChatHistoryListReply.assistantTime, update_time);
        setTime(brisaNixChatHistoryListReply.groupTime, forum_time);

    }

    /**
     * The time string is parsed as a long and formatted with the pattern "yyyy-MM-dd HH:mm". A
     * non-numeric string makes Long.valueOf throw NumberFormatException, and nothing here catches
     * it.
     */
    private String formatTime(String time) {
        long l = Long.valueOf(time).longValue();
        return CalendarUtil.getDateTime(l, "yyyy-MM-dd HH:mm");
    }

    /**
     * The update_time parameter shadows the field, so this method writes to whichever view is
     * passed, forum_time included. An empty time uses INVISIBLE, which keeps the view's space in
     * the header row.
     */
    private void setTime(String time, TextView update_time) {
        if (TextUtils.isEmpty(time)) {
            update_time.setVisibility(View.INVISIBLE);
            return;
        }
        update_time.setVisibility(View.VISIBLE);
        update_time.setText(formatTime(time));
    }

    /**
     * The chatObj parameter shadows the field and holds the string returned by getCode. Only a
     * non-empty user list goes on to auto-login. Every other outcome shows the history without
     * logos and ends the refresh.
     */
    public void requestContacts1(String chatObj) {
        requestTag[0] = NewBrisaNixApiMgr.requestContactList1(chatObj, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply resObj) {
                if (resObj.users != null && resObj.users.size() > 0) {
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                            if (isSuccess) {
                                // Auto-login must succeed before requestContacts2 runs with the
                                // first contact list. If the login fails, chatObj stays null, so
                                // the next onStart starts the whole chain again.
                                requestContacts2(resObj.users);
                            } else {
                                newBrisanixRecyclerViewChatAdapter.setDatas(historyList);
                                zRecyclerView.setPullLoadMoreCompleted();
                            }
                        }
                    });
                } else {
                    newBrisanixRecyclerViewChatAdapter.setDatas(historyList);
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                newBrisanixRecyclerViewChatAdapter.setDatas(historyList);
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Success builds the cached chatObj. If the second reply has no users, the first list is used
     * unmerged. onError only shows the plain history. The refresh is ended in onFinished, and on
     * success it is also ended directly.
     */
    public void requestContacts2(final List<ContactListReply.UsersBean> listUsers1) {
        requestTag[1] = NewBrisaNixApiMgr.requestContactList2(listUsers1, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply resObj) {
                chatObj = new ContactListReply();
                chatObj.users = resObj.users != null ? mergeData2(listUsers1, resObj.users) : listUsers1;
                goto_forum.setEnabled(true);
                newBrisanixRecyclerViewChatAdapter.setDatas(mergeData(historyList, chatObj.users));
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errCode, String msg) {
                newBrisanixRecyclerViewChatAdapter.setDatas(historyList);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Mutates and returns listUsers1 itself. For each history entry it scans the contacts and
     * copies the logo of the first contact whose id equals the entry's userId. Entries with a null
     * userId or no match keep their current logo. For example, the history [{userId "7"}] with
     * contacts [{id "3", logo a}, {id "7", logo b}] becomes [{userId "7", userLogo b}].
     */
    public List<BrisaNixChatHistoryListReply.ChatHistory> mergeData(List<BrisaNixChatHistoryListReply.ChatHistory> listUsers1, List<ContactListReply.UsersBean> listUsers2) {
        for (BrisaNixChatHistoryListReply.ChatHistory usersBean1 : listUsers1) {
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {
                if ((usersBean1.userId != null) && (usersBean1.userId.equals(usersBean2.id))) {
                    usersBean1.userLogo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUsers1;
    }

    /**
     * Mutates and returns listUsers1. Each user whose hash is non-null takes the id and logo of
     * the first user in listUsers2 with an equal hash. Users without a match are left unchanged.
     * For example, [{hash "h1"}] with [{hash "h1", id "9", logo c}] becomes [{hash "h1", id "9",
     * logo c}].
     */
    public List<ContactListReply.UsersBean> mergeData2(List<ContactListReply.UsersBean> listUsers1, List<ContactListReply.UsersBean> listUsers2) {
        for (ContactListReply.UsersBean usersBean1 : listUsers1) {
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {
                if ((usersBean1.hash != null) && (usersBean1.hash.equals(usersBean2.hash))) {
                    usersBean1.id = usersBean2.id;
                    usersBean1.logo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUsers1;
    }

}
