/*
 * Shows per-user chat history under a header with two fixed entries, an upgrade assistant and a
 * group chat, and gives each history row a logo taken from the contact list. A pull refresh
 * fetches the history first. showChatList then either renders it at once or, while no contact list
 * is held, runs a chain of token, contact list, silent user-info sync and hash lookup that ends in
 * syncUsers building contactList and rendering. chatHistoryList keeps the last history between
 * these steps. onStart starts the first load, and onDestroy cancels the two contact requests kept
 * in requestHandles.
 */
package brisanix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchChatActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixRosterActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixUpgradeAssistantActivity;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReplyBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import app.launch.AppLauncher;
import app.launch.LoginHelper;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import adapter.ChatHistoryListAdapter;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class InteractiveChatFragment extends BaseFragment {
    private TextView                                 leftButton;

    private TextView                                rightButton;
    private ZRecyclerView                           recyclerView;
    private LinearLayout                            updateItem;
    private TextView                                updateContent;
    private TextView                               updateTime;
    private LinearLayout                           forumItem;
    private TextView                               forumContent;
    private TextView                               forumTime;
    private ChatHistoryListAdapter                  adapter;
    /**
     * Null until syncUsers succeeds. Whether it is set decides if showChatList renders directly or
     * starts the contact chain, and if the group entry can open a chat.
     */
    private ContactListReply contactList;
    /**
     * Cache of the last fetched history, created empty in initView and reused by syncUsers when
     * the contacts arrive after the history.
     */
    private List<BrisaNixChatHistoryListReply.ChatHistory> chatHistoryList;
    /**
     * Slot 0 holds the contact-list request and slot 1 the hash lookup, so onDestroy can cancel
     * whichever is still pending.
     */
    private String[] requestHandles = new String[2];

    private void initHeader(LinearLayout header) {
        updateItem = (LinearLayout) header.findViewById(R.id.goto_update);
        updateContent = (TextView) header.findViewById(R.id.update_content);
        updateTime = (TextView) header.findViewById(R.id.update_time);

        forumItem = (LinearLayout) header.findViewById(R.id.goto_forum);
        forumContent = (TextView) header.findViewById(R.id.forum_content);
        forumTime = (TextView) header.findViewById(R.id.forum_time);

        // The group entry stays disabled until syncUsers has built contactList, which its click
        // handler needs.
        forumItem.setEnabled(false);
    }

    /**
     * Called after each history fetch. Without contacts, it requests a token and leaves the list
     * refreshing until the contact chain ends. With contacts, it shows the cached history with a
     * logo on each row and ends the refresh.
     */
    private void showChatList() {
        if (contactList == null) {
            //通讯录数据还没拉取到

            BrisaNixApi.getToken(new DialogRequest() {
                @Override
                public void onSuccess(Response response, String s) {
                    loadContacts(s);
                }

                @Override
                public void onError(int code, okhttp3.Call request, Exception e) {
                    // A failed token request only stops the pull indicator; contactList stays
                    // null, so the next refresh tries the chain again.
                    recyclerView.setPullLoadMoreCompleted();
                }
            });

        } else {
            //两个接口的数据都已经拉取到了
            if (chatHistoryList == null || chatHistoryList.isEmpty()) {
                adapter.clearDatas();
            } else {
                adapter.setDatas(attachUserLogos(chatHistoryList, contactList.users));
            }
            recyclerView.setPullLoadMoreCompleted();
        }
    }

    /**
     * Fills the header text from the reply's assistant and group fields, using an empty string
     * when either is null or empty.
     */
    private void showHeaderInfo(BrisaNixChatHistoryListReply reply) {
        updateContent.setText(TextUtils.isEmpty(reply.assistant) ? "" : reply.assistant);
        forumContent.setText(TextUtils.isEmpty(reply.group) ? "" : reply.group);

        setTimeText(reply.assistantTime, updateTime);
        setTimeText(reply.groupTime, forumTime);
    }

    /**
     * An empty time hides the label with INVISIBLE rather than GONE, so the row keeps its layout.
     */
    private void setTimeText(String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(formatTime(content));
        }
    }

    /**
     * Installs the refresh listener, which runs loadData, and then triggers it. Load-more does
     * nothing here because initView turns it off.
     */
    private void initData() {
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.refreshWithPull();
    }

    private void initListener() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), BJBrisanixRosterActivity.class));
            }
        });

        updateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), BJBrisanixUpgradeAssistantActivity.class));
            }
        });

        forumItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the group chat with the whole contact list as "chatObj". Before the
                // contacts load, this shows a toast instead, though the entry is also disabled
                // until then.
                if (contactList != null) {
                    Intent intent_chat = new Intent(mActivity, BJEBranchChatActivity.class);
                    intent_chat.putExtra("chatObj", contactList);
                    getActivity()
                            .startActivity(intent_chat);
                } else Toast.makeText(mActivity, "null", Toast.LENGTH_LONG).show();
            }
        });

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<BrisaNixChatHistoryListReply.ChatHistory>() {
            @Override
            public void onItemClick(View view, int position, BrisaNixChatHistoryListReply.ChatHistory chatHis) {
                // Builds a minimal contact from the history row, carrying only its id and name, to
                // pass to the chat screen under "data".
                ContactListReply.UsersBean chatUser = new ContactListReply.UsersBean();
                chatUser.id = chatHis.userId;
                chatUser.userName = chatHis.userName;
                // A row without a user id cannot open a chat and shows a toast instead.
                if (TextUtils.isEmpty(chatUser.id) || "0".equals(chatUser.isRegister)) {
                    ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                    return;
                }
                Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
                intent.putExtra("data", chatUser);
                // The chat screen opens only when the login check runs its callback.
                LoginHelper.requireLoginAndRun(mActivity, new AppLauncher.LoginCallback() {
                    @Override
                    public void onLogin() {
                        mActivity.startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        leftButton = (TextView) getView(R.id.toolbar_btn_left);
        rightButton = (TextView) getView(R.id.toolbar_btn_right);
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        // Inflated with no parent; addHeaderView attaches it to the list instead of the fragment
        // layout.
        LinearLayout header = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.newebranch_chat_list_header, null);
        initHeader(header);
        adapter = new ChatHistoryListAdapter(getActivity());

        recyclerView.addHeaderView(header);
        // Load-more is off because the history comes as a single list with no paging.
        recyclerView.setIsLoadMoreEnabled(false);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setAdapter(adapter);

        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        ZRecycleViewDivider divider = new ZRecycleViewDivider(mActivity, 0,
                1, mActivity.getResources().getColor(R.color.gray_mid));
        recyclerView.addItemDecoration(divider);
        // Created here so the null checks in loadData find a list once createView has run.
        chatHistoryList = new ArrayList<>();
    }

    /**
     * Changes each history entry in place and returns the same list. Each entry takes the logo of
     * the first contact whose id equals its userId. Entries with a null userId or no match keep
     * their current logo. The cost grows with history size times contact count.
     */
    public List<BrisaNixChatHistoryListReply.ChatHistory> attachUserLogos(List<BrisaNixChatHistoryListReply.ChatHistory> chatHistoryList, List<ContactListReply.UsersBean> contactList) {
        for (BrisaNixChatHistoryListReply.ChatHistory history : chatHistoryList) {
            for (ContactListReply.UsersBean users : contactList) {
                if (history.userId != null && history.userId.equals(users.id)) {
                    history.userLogo = users.logo;
                    break;
                }
            }
        }
        return chatHistoryList;
    }

    /**
     * The first list holds the local contacts, despite its parameter name. Each one takes id and
     * logo from the first server user with an equal, non-null hash. For example, a local contact
     * with hash h1 that matches server user 42 gets id 42 and that user's logo. Unmatched contacts
     * keep their values.
     */
    public List<ContactListReply.UsersBean> matchUsersByHash(List<ContactListReply.UsersBean> chatHistoryList, List<ContactListReply.UsersBean> contactList) {
        for (ContactListReply.UsersBean chatHis : chatHistoryList) {
            for (ContactListReply.UsersBean users : contactList) {
                if (chatHis.hash != null && chatHis.hash.equals(users.hash)) {
                    chatHis.id = users.id;
                    chatHis.logo = users.logo;
                    break;
                }
            }
        }
        return chatHistoryList;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.bjbranch_fragment_interactive_communication;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    /**
     * The first start runs initData, which pulls and loads. Later starts, once contacts are known,
     * call refresh on the list and rely on the listener that initData already set.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (contactList == null) {
            initData();
        } else {
            recyclerView.refresh();
        }
    }

    /**
     * Only delegates to the base class; loading is driven from onStart.
     */
    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    /**
     * Parses the text as a long before formatting it with the pattern yyyy-MM-dd HH:mm; a
     * non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    private String formatTime(String original) {
        return DateUtil.format(Long.valueOf(original), "yyyy-MM-dd HH:mm");
    }

    private void loadData() {
        // Fetches the history and ends in showChatList on both success and error.
        BrisaNixApi.getChatHistory(new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
            @Override
            public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean replyBean) {
                // A missing data block or an empty list clears both the adapter and the cache. A
                // non-empty list replaces the cache contents and leaves rendering to showChatList
                // or syncUsers.
                if (replyBean.data != null) {
                    showHeaderInfo(replyBean.data);

                    List<BrisaNixChatHistoryListReply.ChatHistory> list = replyBean.data.historyList;
                    if (list == null || list.isEmpty()) {
                        adapter.clearDatas();
                        if (chatHistoryList != null) {
                            chatHistoryList.clear();
                        }
                    } else {
                        if (chatHistoryList != null) {
                            chatHistoryList.clear();
                            chatHistoryList.addAll(replyBean.data.historyList);
                        }
                    }
                } else {
                    adapter.clearDatas();
                    if (chatHistoryList != null) {
                        chatHistoryList.clear();
                    }
                }
                showChatList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // The cache is kept on error. If contacts are already known, showChatList redraws
                // the previous history right after this clear.
                adapter.clearDatas();
                showChatList();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Keeps the request handle in slot 0 for cancellation. A missing or empty user list ends the
     * refresh with nothing more loaded.
     */
    public void loadContacts(String token) {
        requestHandles[0] = BrisaNixApi.getContactList(token, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply data) {
                if (data.users == null || data.users.size() <= 0) {
                    recyclerView.setPullLoadMoreCompleted();
                    return;
                }

                // Goes on to the hash lookup only when the silent sync reports the user as logged
                // in. Otherwise it ends the refresh and contactList stays null.
                LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                    @Override
                    public void onFinished(boolean isWasLogin, boolean isLoginSuccess, String msg) {
                        if (isWasLogin) {
                            syncUsers(data.users);
                        } else {
                            recyclerView.setPullLoadMoreCompleted();
                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }
        });
    }

    /**
     * Resolves the local contacts against the server by hash, keeping the handle in slot 1. On
     * success it sets contactList to the matched contacts, enables the group entry and renders the
     * cached history with logos. onFinished ends the refresh on any outcome.
     */
    public void syncUsers(final List<ContactListReply.UsersBean> contactList) {
        requestHandles[1] = BrisaNixApi.getContactListByHash(contactList,
                new ZResponse<ContactListReply>(ContactListReply.class) {
                    @Override
                    public void onSuccess(Response response, ContactListReply data) {
                        InteractiveChatFragment.this.contactList = new ContactListReply();
                        InteractiveChatFragment.this.contactList.users = matchUsersByHash(contactList, data.users);
                        forumItem.setEnabled(true);
                        adapter.setDatas(attachUserLogos(InteractiveChatFragment.this.chatHistoryList, InteractiveChatFragment.this.contactList.users));
                        recyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }
}
