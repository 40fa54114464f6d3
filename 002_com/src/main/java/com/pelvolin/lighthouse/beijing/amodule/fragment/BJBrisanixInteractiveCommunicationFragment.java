/*
 * Shows a chat list whose header holds the latest upgrade-assistant and group messages, with one
 * row for each past conversation. A refresh first fetches chat history, which fills the header and
 * the historyList field, and then resolves contacts. While chatObj is null, it gets a code, uses
 * it to fetch a first contact list, runs an automatic login, and sends those users to a second
 * request whose reply supplies ids and logos by hash. The merged users become chatObj, which
 * enables the group entry and lets later refreshes skip the contact requests and merge logos into
 * the history at once. Each branch of the contact step ends the pull with
 * setPullLoadMoreCompleted.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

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
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchChatActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixRosterActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixUpgradeAssistantActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisanixRecyclerViewChatAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReplyBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BJBrisanixInteractiveCommunicationFragment extends BaseFragment {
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
     * Merged contact list, null until the second contact request succeeds. It decides whether
     * onStart starts the full load or only refreshes, whether the group entry opens a chat, and
     * whether loadContacts goes to the network.
     */
    private ContactListReply chatObj;
    /**
     * Tags of the two contact-list requests, slot 0 for the first and slot 1 for the second,
     * cancelled together in onDestroy.
     */
    private String[] requestTag = new String[2];

    /**
     * Rows of the last chat-history reply: created empty in initView, refilled in place by
     * loadData, and given logos by mergeData before they reach the adapter.
     */
    private List<BrisaNixChatHistoryListReply.ChatHistory> historyList;

    public static BJBrisanixInteractiveCommunicationFragment newInstance() {

        Bundle args = new Bundle();

        BJBrisanixInteractiveCommunicationFragment fragment = new BJBrisanixInteractiveCommunicationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.bjbranch_fragment_interactive_communication;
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
        // On the first start this wires the pull listener and pulls; on later starts the listener
        // already exists, so a plain refresh reloads history and reuses chatObj.
        if (chatObj == null) {
            initData();
        } else {
            zRecyclerView.refresh();
        }
    }

    @Override
    public void onDestroy() {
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
                getActivity().startActivity(new Intent(getActivity(), BJBrisanixRosterActivity.class));
            }
        });

        goto_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), BJBrisanixUpgradeAssistantActivity.class));
            }
        });

        goto_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chatObj is the whole contact list, passed under the "chatObj" extra; goto_forum
                // stays disabled until it is set.
                if (chatObj != null) {
                    Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
                    intent.putExtra("chatObj", chatObj);
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(mActivity, "null", Toast.LENGTH_LONG).show();
                }
            }
        });
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BrisaNixChatHistoryListReply.ChatHistory>() {

            @Override
            public void onItemClick(View covertView, int position, final BrisaNixChatHistoryListReply.ChatHistory data) {
                // Builds a one-user bean from the history row's id and name and passes it under
                // the "data" extra to open a single chat.
                final ContactListReply.UsersBean usersBean = new ContactListReply.UsersBean();
                usersBean.id = data.userId;
                usersBean.userName = data.userName;
                // A row with an empty userId falls to the toast, which tells the user the other
                // party is not registered on the platform and cannot be chatted with.
                if (!TextUtils.isEmpty(usersBean.id) && !"0".equals(usersBean.isRegister)) {
                    final Intent intent = new Intent(mActivity, BJEBranchChatActivity.class);
                    intent.putExtra("data", usersBean);
                    // The chat screen opens only from onLogin, so it waits for checkLogin to
                    // report a login.
                    LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
                        @Override
                        public void onLogin() {
                            mActivity.startActivity(intent);
                        }
                    });
                } else {
                    ToastUtil.toastShort("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
                }

            }
        });

    }

    private void initView() {
        toolbar_btn_left = (TextView) getView(R.id.toolbar_btn_left);
        toolbar_btn_right = (TextView) getView(R.id.toolbar_btn_right);
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        // The header holds the upgrade-assistant entry and the group entry and is added to the
        // list as its header view.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.newebranch_chat_list_header, null);

        initHeaderView(headerView);

        newBrisanixRecyclerViewChatAdapter = new NewBrisanixRecyclerViewChatAdapter(getActivity());

        zRecyclerView.addHeaderView(headerView);
        zRecyclerView.setIsLoadMoreEnabled(false);//不需要有加载更多
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setAdapter(newBrisanixRecyclerViewChatAdapter);
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        final ZRecycleViewDivider divider = new ZRecycleViewDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        zRecyclerView.addItemDecoration(divider);

        historyList = new ArrayList<>();

    }

    private void initHeaderView(LinearLayout headerView) {

        goto_update = (LinearLayout) headerView.findViewById(R.id.goto_update);
        update_content = (TextView) headerView.findViewById(R.id.update_content);
        update_time = (TextView) headerView.findViewById(R.id.update_time);


        goto_forum = (LinearLayout) headerView.findViewById(R.id.goto_forum);
        forum_content = (TextView) headerView.findViewById(R.id.forum_content);
        forum_time = (TextView) headerView.findViewById(R.id.forum_time);
        // Kept disabled until requestContacts2 builds chatObj and enables it.
        goto_forum.setEnabled(false);


    }

    private void initData() {
        // Load-more is turned off in initView, so only onRefresh does work.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        zRecyclerView.refreshWithPull();

    }

    private void loadData() {
        BJEBranchApiMgr.requestChatHistory(new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
            @Override
            public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean resObj) {
                // A null data still goes on to loadContacts after clearing history and the
                // adapter, so the pull is ended there.
                if (resObj.data != null) {
                    // Header text and times are set before the rows, from the same reply.
                    setAdapterData(resObj.data);
                    if (resObj.data.historyList != null && !resObj.data.historyList.isEmpty()) {
                        // historyList is replaced when the reply has rows. An empty reply clears
                        // both historyList and the adapter.
                        if (historyList != null) {
                            historyList.clear();
                            historyList.addAll(resObj.data.historyList);
                        }
                    } else {
                        historyList.clear();
                        newBrisanixRecyclerViewChatAdapter.clearDatas();
                    }
                } else {
                    historyList.clear();
                    newBrisanixRecyclerViewChatAdapter.clearDatas();
                }
                loadContacts();
            }

            @Override
            public void onError(int code, String error) {
                // A failed history request empties the list but still resolves contacts, so
                // chatObj can still be built and the pull ended.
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
        if (chatObj == null) {

            // The code string returned here is passed as the token of the first contact request.
            BJEBranchApiMgr.getCode(new ZStringResponse() {
                @Override
                public void onSuccess(Response response, String resObj) {
                    requestContacts1(resObj);
                }

                @Override
                public void onError(int code, Call call, Exception e) {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            });
        } else {
            // With contacts known, rows come straight from historyList with logos merged in, and
            // no network call is made.
            if (historyList != null && !historyList.isEmpty()) {
                newBrisanixRecyclerViewChatAdapter.setDatas(mergeData(historyList, chatObj.users));
            } else {
                newBrisanixRecyclerViewChatAdapter.clearDatas();
            }
            zRecyclerView.setPullLoadMoreCompleted();
        }

    }

    private void setAdapterData(BrisaNixChatHistoryListReply replay) {
        // Missing assistant or group text shows as blank.
        update_content.setText(TextUtils.isEmpty(replay.assistant) ? "" : replay.assistant);
        forum_content.setText(TextUtils.isEmpty(replay.group) ? "" : replay.group);

        setTime(replay.assistantTime, update_time);
        setTime(replay.groupTime, forum_time);

    }

    /**
     * ts must be a decimal long, because Long.valueOf throws NumberFormatException for anything
     * else; the result is printed as year-month-day hour:minute.
     */
    private String formatTime(String ts) {
        return CalendarUtil.getDateTime(Long.valueOf(ts), "yyyy-MM-dd HH:mm");
    }

    private void setTime(String ts, TextView textView) {
        // INVISIBLE rather than GONE keeps the time's space in the header row.
        if (TextUtils.isEmpty(ts)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(formatTime(ts));
        }
    }

    public void requestContacts1(String token) {

        requestTag[0] = BJEBranchApiMgr.requestContactList1(token, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, final ContactListReply resObj) {
                // An empty or missing user list ends the pull without building chatObj, so the
                // next refresh tries the whole chain again.
                if (resObj.users != null && resObj.users.size() > 0) {
                    // The second contact request runs only after the automatic login succeeds.
                    LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                        @Override
                        public void onFinished(boolean isSuccess, boolean isTokenValid, String errorInfo) {
                            if (isSuccess) {
                                requestContacts2(resObj.users);
                            } else {
                                zRecyclerView.setPullLoadMoreCompleted();
                            }
                        }
                    });

                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(int code, String info) {
                super.onError(code, info);
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /*利用账号拿电子党支部的id*/
    public void requestContacts2(final List<ContactListReply.UsersBean> listUsers1) {
        // The reply's users are matched back to listUsers1 by hash.
        requestTag[1] = BJEBranchApiMgr.requestContactList2(listUsers1, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, ContactListReply resObj) {

                chatObj = new ContactListReply();
                // When the reply has no users, the first list is kept with its own ids and logos.
                chatObj.users = resObj.users != null ? mergeData2(listUsers1, resObj.users) : listUsers1;

                goto_forum.setEnabled(true);
                // historyList is the list loadData filled, so the rows shown here are that history
                // with contact logos added.
                newBrisanixRecyclerViewChatAdapter.setDatas(mergeData(historyList, chatObj.users));
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int statusCode, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    /**
     * Copies each contact's logo onto the history rows whose userId equals the contact id, taking
     * the first match, and returns the same list changed in place. Rows with a null userId or no
     * match keep their logo. Example: a history row with userId "7" and a contact with id "7" and
     * logo L give that row logo L.
     */
    public List<BrisaNixChatHistoryListReply.ChatHistory> mergeData(List<BrisaNixChatHistoryListReply.ChatHistory> listUsers1, List<ContactListReply.UsersBean> listUsers2) {

        for (BrisaNixChatHistoryListReply.ChatHistory usersBean1 : listUsers1) {//历史记录
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {// 联系人
                if (usersBean1.userId != null && usersBean1.userId.equals(usersBean2.id)) {
                    usersBean1.userLogo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUsers1;
    }


    /**
     * Fills ids and logos into listUsers1 from the first entry of listUsers2 with an equal hash,
     * changes listUsers1 in place and returns it; entries with a null hash or no match are left as
     * they were. Example: a user with hash h and a reply entry with hash h, id "12" and logo L
     * ends with id "12" and logo L.
     */
    public List<ContactListReply.UsersBean> mergeData2(List<ContactListReply.UsersBean> listUsers1, List<ContactListReply.UsersBean> listUsers2) {

        for (ContactListReply.UsersBean usersBean1 : listUsers1) {//联系人
            for (ContactListReply.UsersBean usersBean2 : listUsers2) {// 联系人
                if (usersBean1.hash != null && usersBean1.hash.equals(usersBean2.hash)) {
                    usersBean1.id = usersBean2.id;
                    usersBean1.logo = usersBean2.logo;
                    break;
                }
            }
        }
        return listUsers1;
    }


}
