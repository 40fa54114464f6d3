/*
 * Lists secretary mailbox messages in a recycler view, with a back button, a three-entry filter
 * menu opened from the right toolbar button or the arrow icon, and an entry that opens
 * NewBrisaNixLeaveMessageActivity. onCreate sends the confirm request first and then wires the
 * views. loadPage sends the list request with a SecretaryMailListCallback bound to this activity,
 * and showList is the public entry that takes a page of rows. The ids of both outstanding requests
 * are kept in requestIds so that onDestroy can cancel them together.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.module.adapter.SecretaryMailAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.o;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * NewEBranch秘书信箱列表
 */
@SuppressWarnings({"unused", "UnusedParameters"})
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixSecretaryMailListActivity extends BaseActivity implements View.OnClickListener {

    ZRecyclerView         recyclerView;
    SecretaryMailAdapter           adapter;
    private TextView      leftBtn;
    TextView rightBtn;
    ImageView arrowIcon;
    LinearLayout leaveMessageLayout;


    // Page number sent with every list request. It starts at 1.
    int pageNo = 1;
    // Slot 0 holds the id of the latest list request and slot 1 the id of the confirm request. A
    // new request overwrites its slot, so only the most recent id in each slot is cancelled in
    // onDestroy.
    private String[] requestIds = new String[2];
    // Starts as an empty string rather than null, so the list request always receives a string
    // keyword.
    String keyword="";


    // Must run after setContentView, because every id looked up here belongs to
    // activity_brisanix_secretary_mail.
    private void initView() {
        initToolbar();

        leftBtn = findView(R.id.toolbar_btn_left);
        rightBtn = findView(R.id.toolbar_btn_right);
        arrowIcon = findView(R.id.iv_arrow);

        recyclerView = findView(R.id.pullLoadMoreRecyclerView);

        leaveMessageLayout = findView(R.id.ll_leave_message);

        // This activity is the single listener for all four views, and onClick tells them apart by
        // view id.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        leaveMessageLayout.setOnClickListener(this);

        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.c(false);
        recyclerView.a(new SecretaryMailRefreshListener(this));
        recyclerView.h();

    }


    // Pushes the toolbar content below the status bar and grows the toolbar by the same amount.
    // For example, a 48px toolbar with a 24px status bar ends up 72px tall with 24px top padding.
    // Each call adds the height again, so it must run only once.
    private void initToolbar() {
        RelativeLayout rl_toolbar = findView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rl_toolbar.setPadding(0, statusBarHeight, 0, 0);
        rl_toolbar.getLayoutParams().height += statusBarHeight;
    }

    public void requestConfirm() {
        // The returned id goes into slot 1 so that onDestroy can cancel the request.
        requestIds[1]= BrisaNixApi.requestConfirmSecretary(new ConfirmSecretaryCallback(this, ConfirmSecretaryReply.class));
    }

    public void loadPage(int page) {
        // The page argument is handed only to the callback, while the request itself is sent with
        // the pageNo field and the current keyword.
        requestIds[0] = BrisaNixApi.requestSecretaryMailList(pageNo, keyword,new SecretaryMailListCallback(this, SecretaryMailListReply.class,page));
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left: {
                mActivity.onBackPressed();
                break;
            }
            // The arrow icon and the right button share one case. Both flip the arrow's selected
            // state before the menu is shown, anchored on the arrow.
            case R.id.iv_arrow:
            case R.id.toolbar_btn_right: {
                setArrowState(!arrowIcon.isSelected(), arrowIcon);
                showFilterMenu(arrowIcon);
                break;
            }
            case R.id.ll_leave_message:{
                // LeaveMessageResultCallback receives the result when the leave-message screen
                // returns.
                startActivityWithCallback(new Intent(mActivity, NewBrisaNixLeaveMessageActivity.class), new LeaveMessageResultCallback(this));
                break;
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_secretary_mail);
        // The confirm request does not touch any views, so it can be sent before initView.
        // Anything that uses recyclerView must come after initView.
        requestConfirm();
        initView();
    }


    @Override
    public void onDestroy() {
        // Both request ids are cancelled before the base class tears down. Null slots for requests
        // never sent are passed along as they are.
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * 显示过滤菜单
     *
     * @param anchorView 锚定的控件
     */
    private void showFilterMenu(View anchorView) {
        o popupWindow = new o(mActivity);

        o.a_2 menuItem1 = new o.a_2();
        menuItem1.a("\t全部\t");
        o.a_2 menuItem2 = new o.a_2();
        menuItem2.a("已回复");
        o.a_2 menuItem3 = new o.a_2();
        menuItem3.a("未回复");

        popupWindow.a(menuItem1);
        popupWindow.a(menuItem2);
        popupWindow.a(menuItem3);

        popupWindow.a(Color.parseColor("#FAFAFA"));
        popupWindow.a(new FilterMenuItemListener(this));
        popupWindow.a(new FilterMenuDismissListener(this));

        popupWindow.a(anchorView, 0, 0, Gravity.CENTER);
    }

    // Creates the adapter and its item click listener on the first call only, so later calls reuse
    // the same adapter.
    public void showList( List<SecretaryMailListReply.DataBean> partyClassList, boolean noMoreData) {
        if (adapter == null) {
            adapter = new SecretaryMailAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MailItemClickListener(this));
        }

        // When the flag is true, the adapter's contents are replaced by this list. Otherwise the
        // rows are appended after the existing ones.
        if (noMoreData) {
            adapter.setData(partyClassList);
        } else {
            adapter.addData(partyClassList);
        }
    }


    // Keeps the icon in step with the selected flag: selected shows the up arrow and unselected
    // shows the down arrow.
    private void setArrowState(boolean aSelected, ImageView arrowIcon) {
        arrowIcon.setSelected(aSelected);
        if (aSelected) {
            arrowIcon.setImageResource(R.drawable.icon_pop_up_arrow);
        } else {
            arrowIcon.setImageResource(R.drawable.icon_pop_down_arrow);
        }
    }
}
