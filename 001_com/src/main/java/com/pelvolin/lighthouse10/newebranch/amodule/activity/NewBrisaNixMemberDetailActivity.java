/*
 * Shows one member's branch-activity record for a chosen year: the intent supplies the member's
 * name, logo and a hash, and the hash is sent with both server requests. loadRate fetches the
 * meeting count and attendance rate, bindHeader writes them into a lazily inflated header, and
 * loadRate's completion then sets up the recycler view. Its refresh and load-more callbacks page
 * through the meeting list via loadMeetings, filtered by year and the attendance value in `which`.
 * The year and attendance pickers change that shared state and post message 1 to the handler,
 * which reloads the rate. Request ids are kept in `requests` so onDestroy can cancel them.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.PersonalMeetingListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.PsersonalMeetingRateReply;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.PersonalMeetingAdapter;

import app.branch.http.BranchRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

public class NewBrisaNixMemberDetailActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView                          recyclerView;
    private PersonalMeetingAdapter                 adapter;
    /**
     * Holds only the latest page returned by the server, not the whole list. Each success replaces
     * it, and bindList then either sets it on the adapter or appends it.
     */
    private List<PersonalMeetingListReply.DataBean> dataList = new ArrayList<>();

    /**
     * page starts at 1, is advanced on load-more and reset to 1 on refresh. year is set to the
     * current year in onCreate, before the first request sends it.
     */
    private int  page   = 1, year = 0;
    private View headerView;
    private ImageView headerIcon;
    private TextView  nameText, activityText, attendanceText, inTypeText;
    private ImageView msgIcon;

    /**
     * whichNames and whichValues are parallel arrays indexed by the picker position. The first
     * entry's value is empty, and `which` starts out equal to it.
     */
    private String[] whichNames  = new String[]{"全部", "参加", "缺席"};
    private String[] whichValues = new String[]{"", "1", "2"};
    private String   which       = "";

    // Message 1: the year or the attendance filter changed, reload
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // When the rate request completes it runs initRecyclerView again, which reassigns
                // the list callbacks.
                loadRate();
                stopRefreshing();
            }
        }
    };

    private String userName, logo, hash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_memberdetail);
        setToolbarTitle("详细");
        userName = getIntent().getStringExtra("user_name");
        logo = getIntent().getStringExtra("logo");
        hash = getIntent().getStringExtra("hash");

        // Both requests need the hash. Without it the activity closes, and the return keeps the
        // rest of onCreate from running after finish.
        if (hash == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        // year must be set before loadRate, because the rate request sends it.
        year = DateUtil.getCurrentYear();
        setToolbarRightBtnText(DateUtil.getCurrentYear() + "");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow);
        // The header and the list wait for this request: onSuccess binds the header and onFinished
        // sets up the recycler view.
        loadRate();

        getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> years       = new ArrayList<>();
                int               currentYear = DateUtil.getCurrentYear();
                // Builds the years newest first, so a picker position indexes straight into the
                // list. For example, with 2020: len is 3, and i from 0 to 3 gives "2020", "2019",
                // "2018", "2017". If the current year is 2017 or earlier, no picker is shown.
                if (currentYear > 2017) {
                    for (int i = 0, len = currentYear - 2017; i <= len; i++) {
                        years.add((currentYear - i) + "");
                    }

                    // year picker
                    new f_2(mActivity).e(years).d(new com.zcolin.gui.c_2.b_2<Integer>() {
                        @Override
                        public boolean submit(Integer selectedPosition) {
                            try {
                                // The year is parsed from the chosen label. The toolbar text and
                                // the reload message follow only if that parse succeeds.
                                year = Integer.valueOf(years.get(selectedPosition));
                                setToolbarRightBtnText(years.get(selectedPosition));
                                handler.sendEmptyMessage(1);
                            } catch (Exception e) {

                            }

                            return true;
                        }
                    }).k();
                }
            }
        });
    }

    /**
     * Inflates the header once and reuses it on later calls. tie is the meeting count as text and
     * rate is shown as given, except that "0" becomes "0.0%".
     */
    private void bindHeader(String tie, String rate) {

        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.recycler_item_new_brisanix_memberdetail_header, null);
            headerIcon = headerView.findViewById(R.id.iv_headerIcon);
            nameText =  headerView.findViewById(R.id.tv_name);
            activityText =  headerView.findViewById(R.id.tv_activity);
            attendanceText = headerView.findViewById(R.id.tv_attendance);
            inTypeText = headerView.findViewById(R.id.tv_inType);
            msgIcon =  headerView.findViewById(R.id.tv_showMsg);

            // Both header controls go to this activity's onClick, which dispatches on the view id.
            inTypeText.setOnClickListener(this);
            msgIcon.setOnClickListener(this);
        }

        ImageLoaderUtils.displayImage(this, logo,  headerIcon, R.drawable.icon_header_dyjy);
        nameText.setText(userName);
        activityText.setText(TextUtils.equals("0", tie) ? "0" : tie);
        attendanceText.setText(TextUtils.equals("0", rate) ? "0.0%" : rate);
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.zRecyclerview);
        recyclerView.G(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request so that the next page is fetched. Type 1
                // makes bindList append the results.
                page++;
                loadMeetings(1);
            }

            @Override
            public void onRefresh() {
                // A refresh resets the page and the no-more flag, and type 0 makes bindList
                // replace the list.
                page = 1;
                recyclerView.setNoMore(false);
                loadMeetings(0);
            }
        });

        recyclerView.A();
    }


    private void stopRefreshing() {
        if (recyclerView != null) {
            recyclerView.A();
        }
    }

    /**
     * Creates the adapter on the first result. Type 0 replaces the adapter's data with dataList;
     * any other type appends it.
     */
    public void bindList(int type) {
        if (adapter == null) {
            adapter = new PersonalMeetingAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (type == 0) {
            adapter.setDatas(dataList);
        } else {
            adapter.addDatas(dataList);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_inType) {
            // attendance filter picker
            new f_2(mActivity).g(whichNames).d(new com.zcolin.gui.c_2.b_2<Integer>() {
                @Override
                public boolean submit(Integer selectedPosition) {
                    // The picker position indexes both parallel arrays, so the stored value and
                    // the label shown stay matched.
                    which = whichValues[selectedPosition];
                    inTypeText.setText(whichNames[selectedPosition]);
                    handler.sendEmptyMessage(1);
                    return true;
                }
            }).k();

        } else if (id == R.id.tv_showMsg) {
            // explains how the attendance rate is computed
            com.zcolin.gui.a_2.e(mActivity).g("参与率=个人实际参与支部活动次数/个人应参与支部活动次数*100%")
                    .f("关闭")
                    .show();
        }
    }


    /**
     * Slot 0 holds the meeting-list request and slot 1 the rate request. Each new load overwrites
     * its slot, so onDestroy cancels the latest id of each.
     */
    private String[] requests = new String[2];

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requests);
    }

    private void loadMeetings(int type) {
        requests[0] = BranchRequests.getPersonalMeetingList(hash, year, which, page, new ZResponse<PersonalMeetingListReply>(PersonalMeetingListReply.class) {
            @Override
            public void onSuccess(Response call, PersonalMeetingListReply response) {
                // A null response leaves the list as it was.
                if (response != null) {
                    dataList = response.data;
                    bindList(type);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The header is attached only on a replacing load, only once it has been inflated
                // by bindHeader, and only if no header is attached yet, so it is never added
                // twice.
                if (type == 0 && headerView != null && recyclerView.getHeaderLayout() == null) {
                    recyclerView.p(headerView);
                }
                recyclerView.W();
            }
        });
    }

    private void loadRate() {
        requests[1] = BranchRequests.getPersonalMeetingRate(hash, year, new ZResponse<PsersonalMeetingRateReply>(PsersonalMeetingRateReply.class) {
            @Override
            public void onSuccess(Response call, PsersonalMeetingRateReply response) {
                // These defaults apply when the response or its data is null, so the header still
                // shows "0" and "0.0%".
                int     meetingCount = 0;
                String  rate         = "0";

                if (response != null && response.data != null) {
                    meetingCount = response.data.meetingCount;
                    rate = response.data.rate;
                }
                bindHeader(meetingCount + "", rate);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The list is set up only after the rate request ends.
                initRecyclerView();
            }
        });
    }
}
