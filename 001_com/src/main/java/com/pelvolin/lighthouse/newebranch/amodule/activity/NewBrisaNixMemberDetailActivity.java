/*
 * Shows one member's meeting record: a header with avatar, name and two figures, and a paged list
 * of meetings filtered by attendance and month. The member's hash from the intent goes with every
 * request, and a missing hash finishes the activity. onCreate sets month to the current month,
 * loads the rate and wires the toolbar's right view. loadPage sends month, filter and page index,
 * and passes its type to MemberListCallback. updateList replaces the list data for type 0 and
 * appends it otherwise. Both request handles sit in requestTasks for onDestroy to cancel.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.ui.adapter.MemberAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.PersonalMeetingListReply;
import com.pelvolin.lighthouse.newebranch.http.entity.PsersonalMeetingRateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class NewBrisaNixMemberDetailActivity extends BaseActivity implements View.OnClickListener {
    ZRecyclerView recyclerView;
    View headerView;
    private String userName;
    private String logo;
    private MemberAdapter memberAdapter;
    private ImageView headerIcon;
    private TextView nameView;
    private TextView activityView;
    private TextView attendanceView;
    TextView inTypeView;
    private ImageView showMsgView;
    private String hash;
    /**
     * Holds the latest batch of meetings, which updateList hands to the adapter.
     */
    List<PersonalMeetingListReply.DataBean> memberList = new ArrayList<>();;

    //翻页 月份 筛选
    int pageIndex = 1;
    /**
     * 0 until onCreate sets it to the current month from DateUtil.
     */
    int month = 0;
    /**
     * Labels and values pair up by index: the first label sends an empty filter, the second "1",
     * the third "2".
     */
    String[] filterLabels = new String[]{"全部", "参加", "缺席"};
    String[] filterValues = new String[]{"", "1", "2"};
    String filterValue = "";
    Handler handler = new MemberDetailHandler(this);

    /**
     * Index 0 holds the list request and index 1 the rate request.
     */
    private String[] requestTasks = new String[2];

    final void loadRate() {
        // Uses the current hash and month, so it must run after onCreate sets both.
        requestTasks[1] = BrisaNixApi.getMeetingRate(hash, month, new MemberRateCallback(this, PsersonalMeetingRateReply.class));
    }

    final void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.zRecyclerview);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new MemberRefreshListener(this));
        recyclerView.h();
    }

    final void refresh() {
        recyclerView.h();
    }

    final void loadPage(int type) {
        requestTasks[0] = BrisaNixApi.getMeetingList(hash, month, filterValue, pageIndex, new MemberListCallback(this, PersonalMeetingListReply.class, type));
    }


    /**
     * The adapter is created on the first call. Type 0 replaces its data with memberList; any
     * other type appends memberList to what is already shown.
     */
    public void updateList(int type) {
        if (memberAdapter == null) {
            memberAdapter = new MemberAdapter();
            recyclerView.setAdapter(memberAdapter);
        }

        if (type == 0) {
            memberAdapter.setDatas(memberList);
        } else {
            memberAdapter.addDatas(memberList);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The popup lists filterLabels, and MemberFilterListener handles the choice.
            case R.id.tv_inType:
                //筛选
                com.zcolin.gui.h mSelectPoppWindow = new com.zcolin.gui.h(activity);
                mSelectPoppWindow.a(filterLabels);
                mSelectPoppWindow.a(new MemberFilterListener(this));
                // 显示窗口
                mSelectPoppWindow.a();
                break;
            case R.id.tv_showMsg:
                //信息
                com.zcolin.gui.a_2 messageDialog = com.zcolin.gui.a_2.a(activity);
                // The dialog explains the rate as actual activity participations divided by
                // required participations, times 100%.
                messageDialog.b("参与率=个人实际参与支部活动次数/个人应参与支部活动次数*100%");
                messageDialog.a("关闭");
                messageDialog.show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_memberdetail);
        setToolbarTitle("详细");

        userName = getIntent().getStringExtra("user_name");
        logo = getIntent().getStringExtra("logo");
        hash = getIntent().getStringExtra("hash");

        // With no hash, no rate or list request can be made, so the activity finishes before
        // either one.
        if (hash == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        month = DateUtil.getMonth();
        // The toolbar's right text shows the month number, with a drop-down arrow beside it.
        setToolbarRightText(DateUtil.getMonth() + "");
        setToolbarRightTextDrawable(R.drawable.icon_pop_down_arrow);
        loadRate();

        getToolbarRightView().setOnClickListener(new MemberHeaderClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requestTasks);
    }

    /**
     * Header views are inflated and looked up only on the first call, when the filter and info
     * clicks are also wired; later calls only rebind the avatar, name and the two figures.
     */
    private void bindHeader(String member_num, String recruit_num) {
        if (headerView == null) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.recycler_item_new_brisanix_memberdetail_header, null);
            headerIcon = (ImageView) headerView.findViewById(R.id.iv_headerIcon);
            nameView = (TextView) headerView.findViewById(R.id.tv_name);
            activityView = (TextView) headerView.findViewById(R.id.tv_activity);
            attendanceView = (TextView) headerView.findViewById(R.id.tv_attendance);
            inTypeView = (TextView) headerView.findViewById(R.id.tv_inType);
            showMsgView = (ImageView) headerView.findViewById(R.id.tv_showMsg);

            inTypeView.setOnClickListener(this);
            showMsgView.setOnClickListener(this);
        }


        ImageLoaderUtils.displayImage(this, logo, headerIcon, R.drawable.icon_header_dyjy);
        nameView.setText(userName);
        // Only the exact string "0" is rewritten: the activity count then shows "0" and the rate
        // shows "0.0%"; any other value is shown exactly as received.
        activityView.setText(TextUtils.equals("0", member_num) ? "0" : member_num);
        attendanceView.setText(TextUtils.equals("0", recruit_num) ? "0.0%" : recruit_num);
    }

}
