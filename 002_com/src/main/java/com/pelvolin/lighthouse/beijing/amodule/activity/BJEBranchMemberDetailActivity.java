/*
 * Shows one member's meeting record for a chosen year: a header with avatar, name, meeting count
 * and attendance rate, followed by a paged list of meetings filtered by attendance status. The
 * hash extra is required; without it the screen closes. The rate request runs first, and when it
 * finishes, initRecyclerView sets up the list and starts a pull refresh that loads page 1.
 * Choosing a year in the toolbar menu or a status in the header menu posts message 1, which
 * repeats the rate request and refreshes the list with the new mYear or intypeId. Both requests
 * keep their tags in requestTag so that onDestroy can cancel them.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchMemberDetailAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.PersonalMeetingListReply;
import com.pelvolin.lighthouse.beijing.http.entity.PsersonalMeetingRateReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BJEBranchMemberDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds only the last page returned by the list request, since each success replaces it.
     * setDataToRecyclerView then hands it to the adapter either as the full set or as an addition.
     */
    private List<PersonalMeetingListReply.DataBean> dataBeanList = new ArrayList<>();
    private BJEBranchMemberDetailAdapter mAdapter;
    private View headerView;

    private ZRecyclerView zRecyclerView;//列表
    private String userName, hash;//用户名,请求用的hash
    private String logo;
    private ImageView mHeadImage, mShowMsg;//头像,提示信息
    private TextView mUserName, mActSum, mAttendance, mInType;//名称,活动次数,参与率,选择条件
    /**
     * mPage is the 1-based page sent with the list request; mYear is the year filter, set to the
     * current year in onCreate.
     */
    private int mPage = 1, mYear = 0;
    private String[] intypeValue = {"全部", "参加", "缺席"};//参加状态筛选项
    /**
     * Aligned by index with intypeValue, so one menu position picks both the label shown and the
     * value sent. The empty string at index 0 goes with the "all" label.
     */
    private String[] intypeIds = {"", "1", "2"};//参加状态 1：参加；2：缺席
    private String intypeId = "";//参加状态 1：参加；2：缺席

    /**
     * Message 1 reloads both the rate header and the list. Posting it means the work runs later on
     * the handler's queue, not inside the menu's submit callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getMeetingRateData();
                    initRefresh();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_memberdetail);
        setToolbarTitle("详细");

        // Name and logo only fill the header; hash identifies the member in both requests.
        userName = getIntent().getStringExtra("user_name");
        logo = getIntent().getStringExtra("logo");
        hash = getIntent().getStringExtra("hash");

        // Only hash is checked; a missing name or logo still reaches initHeaderView.
        if (hash == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        mYear = CalendarUtil.getCurrentYear();
        // The toolbar's right button shows the selected year with a drop-down arrow and opens the
        // year menu.
        setToolbarRightBtnText(CalendarUtil.getCurrentYear()+"");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow);
        getMeetingRateData();

        getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists years from the current one back to 2017, newest first. For a current year
                // three past 2017 the menu holds four entries ending at 2017. When the current
                // year is not after 2017, no menu is shown.
                final ArrayList<String> listData = new ArrayList<>();
                int currentYear = CalendarUtil.getCurrentYear();
                if (currentYear > 2017) {
                    int value = currentYear - 2017;
                    for (int i = 0; i <= value; i++) {
                        listData.add((currentYear - i) + "");
                    }

                    new ZDialogMenu(mActivity).setDatas(listData)
                            .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                                @Override
                                public boolean submit(Integer pos) {
                                    try {
                                        // Any exception is swallowed. If it happens during
                                        // parsing, the previous year and label stay, and no reload
                                        // is posted.
                                        mYear = Integer.valueOf(listData.get(pos));
                                        setToolbarRightBtnText(listData.get(pos));
                                        handler.sendEmptyMessage(1);
                                    } catch (Exception e) {
                                    }
                                    return true;
                                }
                            })
                            .showFromBottom();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever tags the two requests stored.
        ZHttp.cancelRequest(requestTag);
    }

    /**
     * Slot 0 holds the list request's tag and slot 1 the rate request's tag.
     */
    private String[] requestTag = new String[2];

    private void getMeetingRateData() {
        requestTag[1] = BJEBranchApiMgr.getPersonalMeetingRate(hash, mYear,
                new ZResponse<PsersonalMeetingRateReply>(PsersonalMeetingRateReply.class) {
                    @Override
                    public void onSuccess(okhttp3.Response response, PsersonalMeetingRateReply resObj) {
                        // Defaults used when the reply or its data is missing; initHeaderView
                        // shows them as "0" and "0.0%".
                        String meetingCount = "0", rate = "0";
                        if (resObj != null && resObj.data != null) {
                            meetingCount = resObj.data.meetingCount + "";
                            rate = resObj.data.rate;
                        }
                        initHeaderView(meetingCount, rate);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs once the rate request finishes, whatever its outcome. It looks up
                        // the list again, sets its empty view and pull listener, and starts a pull
                        // refresh.
                        initRecyclerView();
                    }
                });
    }

    /**
     * 初始化列表布局
     */
    private void initRecyclerView() {
        zRecyclerView = getView(R.id.zRecyclerview);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(view);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state so paging can
                // continue.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // 0：刷新
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so the request asks for the next
                // page.
                mPage++;
                // 1：加载更多
                getDataFromServer(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * 服务器获取数据
     */
    private void getDataFromServer(final int type) {
        requestTag[0] = BJEBranchApiMgr.getPersonalMeetingList(hash, mYear,
                intypeId,
                mPage,
                new ZResponse<PersonalMeetingListReply>(PersonalMeetingListReply.class) {
                    @Override
                    public void onSuccess(okhttp3.Response response, PersonalMeetingListReply resObj) {
                        if (resObj != null) {
                            // The reply's data replaces dataBeanList; a null reply leaves the
                            // previous page and the adapter untouched.
                            dataBeanList = resObj.data;
                            setDataToRecyclerView(type);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // The header is added only after a refresh and only when the list has none
                        // yet. If the rate reply never built it, a header with zero values is
                        // created first.
                        if (type == 0 && zRecyclerView.getHeaderLayout() == null) {
                            if (headerView == null) {
                                initHeaderView("0", "0");
                            }
                            zRecyclerView.addHeaderView(headerView);
                        }
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 将获取到的数据设置给列表
     */
    public void setDataToRecyclerView(int type) {
        //初始化适配器
        if (mAdapter == null) {
            // The adapter is created and attached on the first delivered page and reused
            // afterwards.
            mAdapter = new BJEBranchMemberDetailAdapter();
            zRecyclerView.setAdapter(mAdapter);
        }

        //设置数据到适配器
        if (type == 0) {
            // Type 0 (refresh) replaces the adapter's items; type 1 (load more) appends to them.
            mAdapter.setDatas(dataBeanList);
        } else {
            mAdapter.addDatas(dataBeanList);
        }
    }

    /**
     * 初始化头部
     */
    private void initHeaderView(String meetingCounts, String attendance) {
        // Header views are inflated and looked up only once. Later calls only update the image and
        // texts, so a reload refreshes the header already attached to the list.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(
                    R.layout.recycler_item_new_brisanix_memberdetail_header, null);
            mHeadImage = headerView.findViewById(R.id.iv_headerIcon);//头像
            mUserName = headerView.findViewById(R.id.tv_name);//用户名
            mActSum = headerView.findViewById(R.id.tv_activity);//活动次数
            mAttendance = headerView.findViewById(R.id.tv_attendance);//参与率
            mInType = headerView.findViewById(R.id.tv_inType);//选择条件
            mShowMsg = headerView.findViewById(R.id.tv_showMsg);//提示信息
            mInType.setOnClickListener(this);
            mShowMsg.setOnClickListener(this);
        }
        ImageLoaderUtils.displayCircleImage(this, logo, mHeadImage, R.drawable.icon_header_dyjy);
        mUserName.setText(userName);
        // A count of "0" shows "0", and an attendance of "0" shows "0.0%"; any other value is
        // shown as received.
        mActSum.setText(TextUtils.equals("0", meetingCounts) ? "0" : meetingCounts);
        mAttendance.setText(TextUtils.equals("0", attendance) ? "0.0%" : attendance);

    }

    private void initRefresh() {
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_inType) {
            new ZDialogMenu(mActivity).setDatas(intypeValue)
                    .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                        @Override
                        public boolean submit(Integer pos) {
                            // The chosen position picks both the status id and its label. For
                            // example, position 2 sends "2" and shows the absent label; message 1
                            // then reloads the header and the list.
                            intypeId = intypeIds[pos];
                            mInType.setText(intypeValue[pos]);
                            handler.sendEmptyMessage(1);
                            return true;
                        }
                    })
                    .showFromBottom();
        } else if (id == R.id.tv_showMsg) {
            // Explains how the attendance rate is computed: actual participations divided by
            // expected participations, times 100%.
            ZAlert.instance(mActivity).setMessage("参与率=个人实际参与支部活动次数/个人应参与支部活动次数*100%").setBtnText("关闭").show();
        }

    }
}
