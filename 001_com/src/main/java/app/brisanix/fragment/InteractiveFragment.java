/*
 * Shows a chat session list: two header rows filled from the assistant and group fields of a chat
 * history reply, above a pull-to-refresh list of chat histories. Each pull fetches the chat
 * history and then, while no contacts are cached, goes on to a token request, the contact list, a
 * silent user-info sync and a lookup of those users by hash. The result is cached in contactList
 * and reused on later pulls. historyList is shared by the history and contact steps, and logos
 * from the contacts are merged into it before it reaches the adapter.
 */
package app.brisanix.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixChatActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixRosterActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixUpgradeAssistantActivity;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReplyBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;

import app.launch.AppLauncher;
import app.launch.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.ChatHistoryAdapter;

import okhttp3.Call;
import okhttp3.Response;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import app.branch.http.BranchRequests;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 互动交流会话列表界面
 */
public class InteractiveFragment extends BaseFragment {

    /**
     * Slot 0 holds the token-based contact list request and slot 1 the hash-based lookup;
     * onDestroy passes both to RequestHelper.cancelRequests. A slot is overwritten each time its
     * request is sent again.
     */
    private String[]            requestHandles = new String[2];// 0.联系人列表 1.按hash同步联系人

    private TextView            leftButton;
    private TextView            rightButton;
    private LinearLayout        updateLayout;
    private TextView            updateContent;
    private TextView            updateTime;
    private LinearLayout        forumLayout;
    private TextView            forumContent;
    private TextView            forumTime;

    private ZRecyclerView       recyclerView;
    private ChatHistoryAdapter  adapter;

    /**
     * Created in initView, refilled from each history reply and changed in place by
     * attachUserLogos.
     */
    private List<BrisaNixChatHistoryListReply.ChatHistory> historyList;
    /**
     * Null until syncContacts succeeds; it decides whether onStart runs the first-time setup,
     * whether refreshChatList goes through the token and contact requests, and whether the group
     * row opens a chat.
     */
    private ContactListReply contactList;

    @Override protected int getRootViewLayId() {
        return R.layout.newebranch_fragment_interactive_communication;
    }

    @Override protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    @Override protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }

    @Override public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override public void onStart() {
        super.onStart();
        // 联系人尚未加载时初始化数据，否则直接刷新列表
        if (contactList == null) {
            initData();
        } else {
            // contactList can only be set through loadData, which runs from the listener that
            // initData installs, so this branch relies on that listener and does not register it
            // again.
            recyclerView.refresh();
        }
    }

    private void initView() {
        leftButton = getView(R.id.toolbar_btn_left);
        rightButton = getView(R.id.toolbar_btn_right);
        recyclerView = getView(R.id.zrecyclerview);

        // Inflated with a null parent, so the header is attached only through addHeaderView.
        LinearLayout headerView = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.newebranch_chat_list_header, null);
        initHeaderViews(headerView);
        adapter = new ChatHistoryAdapter(getActivity());
        recyclerView.addHeaderView(headerView);
        // onLoadMore in initData is empty, so load-more and its "no more" footer are turned off
        // and only pull-to-refresh is used.
        recyclerView.setIsLoadMoreEnabled(false);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        ZRecycleViewDivider decoration = new ZRecycleViewDivider(mActivity,
                0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        recyclerView.addItemDecoration(decoration);
        historyList = new ArrayList<>();
    }

    private void initHeaderViews(LinearLayout headerView) {
        updateLayout = headerView.findViewById(R.id.goto_update);
        updateContent = headerView.findViewById(R.id.update_content);
        updateTime = headerView.findViewById(R.id.update_time);

        forumLayout = headerView.findViewById(R.id.goto_forum);
        forumContent = headerView.findViewById(R.id.forum_content);
        forumTime = headerView.findViewById(R.id.forum_time);

        // Disabled until syncContacts has cached contacts, because its click handler needs
        // contactList.
        forumLayout.setEnabled(false);
    }

    private void initData() {
        // Runs only while contactList is null; the listener makes each pull call loadData, and
        // refreshWithPull starts the first load.
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override public void onRefresh() {
                loadData();
            }

            @Override public void onLoadMore() {
            }
        });
        recyclerView.refreshWithPull();
    }

    /**
     * Starts each refresh. Both onSuccess and onError end in refreshChatList, which either starts
     * the contact requests or reuses contactList; an error clears the adapter first.
     */
    private void loadData() {
        BranchRequests.getBrisaNixChatHistory(new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {

            @Override public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean bean) {
                // A reply without a data object blanks only the list; the header keeps the text it
                // showed before.
                if (bean.data != null) {
                    bindAssistantInfo(bean.data);
                    // historyList is replaced when the reply has entries. An empty or missing list
                    // clears both historyList and the adapter.
                    if (bean.data.historyList != null && !bean.data.historyList.isEmpty()) {
                        if (historyList != null) {
                            historyList.clear();
                            historyList.addAll(bean.data.historyList);
                        }
                    } else {
                        historyList.clear();
                        adapter.clearDatas();
                    }
                } else {
                    historyList.clear();
                    adapter.clearDatas();
                }
                // The branches above only update historyList; the adapter receives it in
                // refreshChatList or syncContacts, after logos from the contacts are merged in.
                refreshChatList();
            }

            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                adapter.clearDatas();
                refreshChatList();
            }

            @Override public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Requests the contact list with the given token and, once the user info
     * has been synced, matches the returned contacts.
     */
    public void fetchContactList(final String token){
        // With a non-empty users list it waits for the silent user-info sync and only then looks
        // the users up by hash; an empty list, a failed sync or a request error ends the pull and
        // leaves contactList null, so the next refresh tries again.
        requestHandles[0] = BranchRequests.getContactListWithToken(token, new ZResponse<ContactListReply>(ContactListReply.class) {

            @Override public void onSuccess(Response response, final ContactListReply contactListReply) {
                final List<ContactListReply.UsersBean> users = contactListReply.users;
                if (users!=null&&users.size()>0){
                    LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                        @Override
                        public void onFinished(boolean isOk, boolean isSwitch, String errMsg) {
                            if (isOk){
                                syncContacts(contactListReply.users);
                            } else {
                                recyclerView.setPullLoadMoreCompleted();
                            }
                        }
                    });
                } else {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void syncContacts(final List<ContactListReply.UsersBean> users){
        // On success the caller's users are merged with the reply into a new ContactListReply,
        // which is cached, and the pending history is shown with logos.
        requestHandles[1] = BranchRequests.getContactListByHashes(users, new ZResponse<ContactListReply>(ContactListReply.class) {

            @Override public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override public void onSuccess(Response response, ContactListReply contactListReply) {
                contactList = new ContactListReply();
                // attachUserIds changes users in place and returns it, so contactList.users is the
                // list the token request returned.
                contactList.users = attachUserIds(users, contactListReply.users);
                forumLayout.setEnabled(true);
                adapter.setDatas(attachUserLogos(historyList, contactList.users));
                recyclerView.setPullLoadMoreCompleted();
            }
            @Override public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * Copies id and logo onto each dstList entry from the first srcList entry with an equal hash
     * and returns dstList itself. Example: dst {hash "a"} with src [{hash "b", id "3"}, {hash "a",
     * id "7", logo L}] ends as {hash "a", id "7", logo L}; entries with a null hash or no match
     * keep their fields.
     */
    public List<ContactListReply.UsersBean> attachUserIds(List<ContactListReply.UsersBean> dstList, List<ContactListReply.UsersBean> srcList) {
        for (ContactListReply.UsersBean userBean : dstList) {
            for (ContactListReply.UsersBean contacts : srcList) {
                if (userBean.hash != null && userBean.hash.equals(contacts.hash)) {
                    userBean.id = contacts.id;
                    userBean.logo=contacts.logo;
                    break;
                }
            }
        }
        return dstList;
    }

    /**
     * Sets userLogo on each history entry from the first contact whose id equals its userId and
     * returns the same list. Example: entry userId "7" and contact id "7" with logo L give
     * userLogo L; a null userId or no match leaves userLogo as it was.
     */
    public List<BrisaNixChatHistoryListReply.ChatHistory> attachUserLogos(List<BrisaNixChatHistoryListReply.ChatHistory> chatHistoryList, List<ContactListReply.UsersBean> userList) {
        for (BrisaNixChatHistoryListReply.ChatHistory userBean : chatHistoryList) {
            for (ContactListReply.UsersBean contacts : userList) {
                if (userBean.userId != null && userBean.userId.equals(contacts.id)) {
                    userBean.userLogo = contacts.logo;
                    break;
                }
            }
        }
        return chatHistoryList;
    }

    private void initListener() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mActivity.finish();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), NewBrisanixRosterActivity.class));
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), NewBrisanixUpgradeAssistantActivity.class));
            }
        });

        forumLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The whole cached contact list goes to the chat screen under the "chatObj" extra.
                if (contactList != null) {
                    Intent chatIntent = new Intent(mActivity, NewBrisaNixChatActivity.class);
                    chatIntent.putExtra("chatObj", contactList);
                    getActivity().startActivity(chatIntent);
                }else{
                    Toast.makeText(mActivity,"null",Toast.LENGTH_LONG).show();
                }
            }
        });

        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BrisaNixChatHistoryListReply.ChatHistory>() {
            @Override public void onItemClick(View view, int position, final BrisaNixChatHistoryListReply.ChatHistory item) {
                // The bean carries only the history entry's id and name.
                final ContactListReply.UsersBean chatInfo=new ContactListReply.UsersBean();
                chatInfo.id=item.userId;
                chatInfo.userName=item.userName;
                // An entry without an id cannot be chatted with, so a toast is shown and no screen
                // opens.
                if (TextUtils.isEmpty(chatInfo.id)||"0".equals(chatInfo.isRegister)) {
                    ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                    return;
                }
                    Intent chatIntent = new Intent(mActivity, NewBrisaNixChatActivity.class);
                    chatIntent.putExtra("data", chatInfo);
                    // The chat screen opens only once the login callback fires, with the bean
                    // under the "data" extra.
                    LoginHelper.requireLoginAndRun(mActivity, new AppLauncher.LoginCallback() {
                        @Override public void onLogin() {
                            mActivity.startActivity(chatIntent);
                        }
                    });
            }
        });
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd HH:mm
     *
     * @param updateTime 时间戳
     */
    private String formatTime(String updateTime) {
        // updateTime must parse as a long; Long.valueOf throws NumberFormatException for other
        // text, and bindTimeView screens out only empty strings.
        return DateUtil.format(Long.valueOf(updateTime), "yyyy-MM-dd HH:mm");
    }

    private void bindAssistantInfo(BrisaNixChatHistoryListReply replyBean) {
        // Null or empty assistant and group text is shown as an empty string.
        updateContent.setText(TextUtils.isEmpty(replyBean.assistant) ? "" : replyBean.assistant);
        forumContent.setText(!TextUtils.isEmpty(replyBean.group) ? replyBean.group : "");
        bindTimeView(replyBean.assistantTime, updateTime);
        bindTimeView(replyBean.groupTime, forumTime);
    }

    private void bindTimeView(String timeStr, TextView timeTv) {
        // INVISIBLE rather than GONE keeps the time's space in the header row when a reply has no
        // time.
        if (TextUtils.isEmpty(timeStr)) {
            timeTv.setVisibility(View.INVISIBLE);
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(formatTime(timeStr));
        }
    }

    /**
     * Without cached contacts it fetches a token from getServerTime and goes through
     * fetchContactList, whose callbacks end the pull; with cached contacts it merges logos into
     * historyList at once and ends the pull itself.
     */
    private void refreshChatList() {
        if (contactList == null) {
            BranchRequests.getServerTime(new DialogRequest() {
                @Override public void onSuccess(Response response, String tokenStr) {
                    fetchContactList(tokenStr);
                }

                @Override public void onError(int code, Call call, Exception e) {
                    recyclerView.setPullLoadMoreCompleted();
                }
            });
        } else {
            // An empty historyList clears the adapter rather than being passed to setDatas.
            if (historyList != null && !historyList.isEmpty()) {
                adapter.setDatas(attachUserLogos(historyList, contactList.users));
            } else {
                adapter.clearDatas();
            }
            recyclerView.setPullLoadMoreCompleted();
        }
    }
}
