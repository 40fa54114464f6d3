/*
 * Shows the party-member contact roster and opens a chat with a selected contact. onCreate sets up
 * the recycler view first, then attaches the refresh listener and the item click handler, which
 * all use that view. contacts is the one list given to the adapter and the one openChat indexes by
 * click position, so clicks map to the rows shown. showContacts either replaces or extends
 * contacts and puts the total in the toolbar title. Contact and logo request ids are kept in
 * requestIds and cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.user.LoginUtil;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.module.adapter.ContactAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.g;

import java.util.ArrayList;
import java.util.List;

public class NewBrisanixRosterActivity extends BaseActivity {

    ZRecyclerView                                   recyclerView;
    private ContactAdapter adapter;
    /**
     * Backing list shared by the adapter and the click handler. It is never reassigned, only
     * cleared and appended to.
     */
    List<ContactListReply.UsersBean> contacts = new ArrayList<>();

    /**
     * Slot 0 holds the contact-list request and slot 1 the logo request. A later request
     * overwrites its slot.
     */
    private String[] requestIds = new String[2];
    /**
     * Title pattern for the contact count, for example 12 contacts gives "党员交流12人".
     */
    private String countFormat = "党员交流%s人";


    private void setItemClickListener() {
        // The click position is used directly as an index into contacts, which relies on the
        // adapter showing that same list.
        recyclerView.a((view, position, data) -> {
            openChat(position);
        });
    }

    private void setupLoadMore() {
        recyclerView.a(new RosterRefreshListener(this));
        recyclerView.h();
    }

    private void initRecyclerView() {
        recyclerView = findView(R.id.zrecyclerview);
        adapter = new ContactAdapter(this);
        recyclerView.a(false);
        recyclerView.c(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        g divider =
                new g(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_mid));
        recyclerView.a(divider);
    }


    private void openChat(int position) {
        ContactListReply.UsersBean contactBean = contacts.get(position);
        // A contact with an empty id, or with isRegister "0", gets a toast instead of a chat.
        // Every other contact goes through the login check.
        if (TextUtils.isEmpty(contactBean.id) || "0".equals(contactBean.isRegister)) {
            ToastUtil.toastShort("该用户未在示例平台注册，不是该平台用户，不能进行互动交流");
        } else {
            Intent intent = new Intent(mActivity, NewBrisaNixChatActivity.class);
            // The whole contact bean travels to the chat screen under the "data" extra, and
            // RosterLoginCallback receives the prepared intent.
            intent.putExtra("data", contactBean);
            LoginUtil.checkLogin(mActivity, new RosterLoginCallback(this,intent));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_activity_roster);
        // initRecyclerView must come first, because setupLoadMore and setItemClickListener both
        // use the recyclerView field it assigns.
        initRecyclerView();
        setupLoadMore();
        setItemClickListener();
    }


    @Override
    public void onDestroy() {
        // Both request ids are cancelled before the base class tears down, including slots for
        // requests never sent.
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }


    final void requestContacts(String keyword) {
        requestIds[0]=BrisaNixApi.requestContactList(keyword, new ContactsCallback(this, ContactListReply.class));
    }

    public void requestLogos(final int refreshType, final List<ContactListReply.UsersBean> users) {
        // The refresh type and the user list are handed to LogoCallback alongside the request.
        requestIds[1]= BrisaNixApi.requestContactLogos(users, new LogoCallback(this,ContactListReply.class,users,refreshType));
    }



    public void showContacts( boolean isSearch, List<ContactListReply.UsersBean> users) {
        // A search starts a fresh list. Otherwise the new users are appended to the existing ones.
        if (isSearch) {
            contacts.clear();
        }

        // A null or empty result adds nothing, but the adapter and title are still refreshed, so a
        // search with no results shows zero contacts.
        if (users != null && !users.isEmpty()) {
            contacts.addAll(users);
        }
        adapter.setData(contacts);
        setToolbarTitle(String.format(countFormat, String.valueOf(contacts.size())));
    }

    /**
     * For each local user, the first remote user with an equal non-null hash supplies its id and
     * logo. Local users with a null hash, or with no match, keep their values. The same list is
     * modified in place and returned.
     */
    private List<ContactListReply.UsersBean> mergeContacts(List<ContactListReply.UsersBean> userList, List<ContactListReply.UsersBean> remoteUserList) {
        for (ContactListReply.UsersBean user : userList) {
            for (ContactListReply.UsersBean remoteUser : remoteUserList) {
                if (user.hash != null && user.hash.equals(remoteUser.hash)) {
                    user.id = remoteUser.id;
                    user.logo = remoteUser.logo;
                    Log.d("http", remoteUser.logo);
                    break;
                }
            }
        }
        return userList;
    }

}
