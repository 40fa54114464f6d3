/*
 * Shows one member's meeting record for a chosen year: a header with avatar, name, meeting count
 * and participation rate, above a paged list of meetings filtered by attendance. The member is
 * identified by the hash intent extra, and the screen closes if it is missing. Loading runs as a
 * chain: getMeetingRateData fetches the rate, and its onFinished builds the header, sets up the
 * list and starts a pull refresh whose first page attaches the header. Picking a year from the
 * toolbar menu or an attendance filter from the header posts message 1, which reruns the rate
 * request and refreshes the list with the new mYear and intypeId.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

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
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixMemberDetailAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.PersonalMeetingListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.PsersonalMeetingRateReply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class NewBrisaNixMemberDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds only the most recent page returned by the server. It is replaced on each response and
     * handed to the adapter, which keeps the accumulated rows.
     */
    private List<PersonalMeetingListReply.DataBean>          dataBeanList       = new ArrayList<>();
    private NewBrisaNixMemberDetailAdapter                    mAdapter;
    /**
     * 1-based page index. It is reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int                                              mPage              = 1;
    /**
     * Year filter sent with both requests. It is set to the current year in onCreate and changed
     * through the toolbar menu.
     */
    private int                                              mYear              = 0;
    private View                                             headerView;
    private String                                           userName;
    private String                                           hash, logo;
    /**
     * Parallel to intypeIds and indexed by the menu position chosen in onClick, so both arrays
     * must keep the same length and order.
     */
    private String[]                                         intypeValue        = new String[]{"全部", "参加", "缺席"};
    private String[]                                         intypeIds          = new String[]{"", "1", "2"};
    /**
     * Starts at the first id, matching the first label.
     */
    private String                                           intypeId           = "";
    private ImageView                                        mHeadImage;
    private TextView                                         mUserName;
    private TextView                                         mActSum;
    private TextView                                         mAttendance;
    private ImageView                                        mShowMsg;
    private TextView                                         mInType;
    private ZRecyclerView                                    zRecyclerView;
    // message 1: year or attendance filter changed, reload rate and list
    private Handler                                          handler            = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // The rate is reloaded before the list refresh. Its onFinished also calls
                    // initRecyclerView, which starts its own pull refresh.
                    getMeetingRateData();
                    initRefresh();
                    break;
                }
            }
        }
    };
    /**
     * Slot 0 holds the list request tag and slot 1 the rate request tag, so onDestroy can cancel
     * both.
     */
    private String[]                                         requestTag         = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_memberdetail);
        setToolbarTitle("详细");
        userName = getIntent().getStringExtra("user_name");
        logo = getIntent().getStringExtra("logo");
        hash = getIntent().getStringExtra("hash");
        // Only hash is checked, so user_name and logo may be null. The early return skips every
        // request.
        if (hash == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        mYear = CalendarUtil.getCurrentYear();
        setToolbarRightBtnText(CalendarUtil.getCurrentYear() + "");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow);
        // Starts the load chain. The list is not set up until this request finishes.
        getMeetingRateData();
        getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year menu is rebuilt on each tap and lists years from the current one back
                // to 2017, newest first. When deltaCurrYear is 2, the loop adds the current year
                // and the two years before it. If the current year is not past 2017, no menu
                // appears.
                ArrayList<String> listData      = new ArrayList<>();
                int               currentYear   = CalendarUtil.getCurrentYear();
                int               deltaCurrYear = currentYear - 2017;
                if (currentYear > 2017) {
                    for (int i = 0; i <= deltaCurrYear; i++) {
                        listData.add((currentYear - i) + "");
                    }
                    ZDialogMenu popuWIndow = new ZDialogMenu(mActivity);
                    popuWIndow.setDatas(listData).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                        @Override
                        public boolean submit(Integer position) {
                            // The chosen label is parsed back into mYear. A parse failure is
                            // swallowed and leaves both the year and the label unchanged.
                            try {
                                mYear = Integer.valueOf(listData.get(position));
                                setToolbarRightBtnText(listData.get(position));
                                handler.sendEmptyMessage(1);
                            } catch (Exception e) {

                            }
                            return true;
                        }
                    }).showFromBottom();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    private void getMeetingRateData() {
        requestTag[1] = NewBrisaNixApiMgr.getPersonalMeetingRate(hash, mYear, new ZResponse<PsersonalMeetingRateReply>(PsersonalMeetingRateReply.class) {
            @Override
            public void onSuccess(Response response, PsersonalMeetingRateReply resObj) {
                // Defaults of 0 and "0" cover a null reply or missing data, so the header still
                // shows zero values.
                int meetingCount = 0;
                String rate = "0";
                if (resObj != null) {
                    if (resObj.data != null) {
                        meetingCount = resObj.data.meetingCount;
                        rate = resObj.data.rate;
                    }
                }
                initHeaderView(meetingCount + "", rate);
            }

            @Override
            public void onFinished() {
                // Runs after both success and failure. If success never built the header, it is
                // built here with zeros, so headerView is non-null before the list is set up.
                super.onFinished();
                if (headerView == null) {
                    initHeaderView("0", "0");
                }
                // Runs on every finish of the rate request. Each run re-registers the pull
                // listener and starts another refresh.
                initRecyclerView();
            }
        });
    }

    private void initRecyclerView() {
        zRecyclerView = (ZRecyclerView) getView(R.id.zRecyclerview);
        zRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag left by an earlier
                // empty load-more.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the request asks for the next page.
                mPage++;
                getDataFromServer(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    private void getDataFromServer(final int type) {
        requestTag[0] = NewBrisaNixApiMgr.getPersonalMeetingList(hash, mYear, intypeId, mPage, new ZResponse<PersonalMeetingListReply>(PersonalMeetingListReply.class) {
            @Override
            public void onSuccess(Response response, PersonalMeetingListReply resObj) {
                // An empty or missing page on load-more ends paging. A refresh (type 0) never sets
                // no-more here.
                if (type == 1 && (resObj == null || resObj.data == null || resObj.data.isEmpty())) {
                    zRecyclerView.setNoMore(true);
                }
                if (resObj != null) {
                    // Only the latest page is kept in dataBeanList. setDataToRecyclerView replaces
                    // the adapter data on refresh and appends to it on load-more.
                    dataBeanList = resObj.data;
                    setDataToRecyclerView(type);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (type == 0) {
                    // The header is added after a refresh completes. The getHeaderLayout check
                    // keeps later refreshes from adding it again.
                    if (headerView != null && zRecyclerView.getHeaderLayout() == null) {
                        zRecyclerView.addHeaderView(headerView);
                    }
                }
                // Ends the pull or load-more indicator whether the request succeeded or failed.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(int type) {
        // The adapter is created on the first response and reused afterwards.
        if (mAdapter == null) {
            mAdapter = new NewBrisaNixMemberDetailAdapter();
            zRecyclerView.setAdapter(mAdapter);
        }

        if (type == 0) {
            mAdapter.setDatas(dataBeanList);
        } else {
            mAdapter.addDatas(dataBeanList);
        }
    }

    /**
     * Inflates the header and binds its views only once, then rebinds the values on every call.
     * The tv_inType and tv_showMsg views send their clicks to onClick.
     */
    private void initHeaderView(String meetingCounts, String attendance) {

        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.recycler_item_new_brisanix_memberdetail_header, null);
            mHeadImage = (ImageView) headerView.findViewById(R.id.iv_headerIcon);

            mUserName = (TextView) headerView.findViewById(R.id.tv_name);

            mActSum = (TextView) headerView.findViewById(R.id.tv_activity);

            mAttendance = (TextView) headerView.findViewById(R.id.tv_attendance);

            mInType = (TextView) headerView.findViewById(R.id.tv_inType);

            mShowMsg = (ImageView) headerView.findViewById(R.id.tv_showMsg);

            mInType.setOnClickListener(this);
            mShowMsg.setOnClickListener(this);
        }

        ImageLoaderUtils.displayCircleImage(this, logo, mHeadImage, R.drawable.icon_header_dyjy);
        mUserName.setText(userName);
        mActSum.setText(TextUtils.equals("0", meetingCounts) ? "0" : meetingCounts);
        // A rate of exactly "0" is shown as 0.0%. Any other value is shown as the server sent it,
        // with no percent sign added.
        mAttendance.setText(TextUtils.equals("0", attendance) ? "0.0%" : attendance);
    }

    private void initRefresh() {
        // zRecyclerView stays null until the first rate request finishes, so a filter change
        // before then only reloads the rate.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inType:
                ZDialogMenu popuWIndow = new ZDialogMenu(mActivity);
                popuWIndow.setDatas(intypeValue).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer position) {
                        // The same position indexes both arrays, which keeps the id and the label
                        // in step.
                        intypeId = intypeIds[position];
                        mInType.setText(intypeValue[position]);
                        handler.sendEmptyMessage(1);
                        return true;
                    }
                }).showFromBottom();
                break;
            case R.id.tv_showMsg:
                // Explains the participation-rate formula behind the header figure.
                ZAlert.instance(mActivity).setMessage("参与率=个人实际参与支部活动次数/个人应参与支部活动次数*100%").setBtnText("关闭").show();
                break;
        }
    }
}
