/*
 * Shows one branch member's meeting history for a chosen year and attendance type. onCreate reads
 * the name, logo and hash from the intent and closes when hash is missing. Otherwise loadRate
 * requests the member's meeting count and rate: its reply fills the header, and its onFinished
 * calls setupRecycler, whose refresh and load-more callbacks call fetchMeetings. Changing the year
 * or the type posts message 1 to handler, which requests the rate again and so runs setupRecycler
 * again. fetchMeetings and loadRate share hash, year and requests, and fetchMeetings also uses
 * page and inType. The header view is inflated once and then reused.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.PersonalMeetingListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.PsersonalMeetingRateReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import adapter.PersonalMeetingAdapter;

/**
 * 名称：支部成员详情
 */

public class BJEBranchMemberDetailActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView recyclerView;
    private PersonalMeetingAdapter adapter;
    private List<PersonalMeetingListReply.DataBean> meetings = new ArrayList<>();
    /**
     * The page number is 1-based. It is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int page = 1;
    private String hash;
    private int year = 0;
    /**
     * inType is sent with every list request. The type chooser sets it to an entry of
     * inTypeValues.
     */
    private String inType = "";

    /**
     * These are parallel arrays: index i of inTypeNames is the label shown and index i of
     * inTypeValues is the value sent. Both must keep the same length and order.
     */
    private String[] inTypeNames = new String[]{"", "", ""};
    private String[] inTypeValues = new String[]{"", "1", "2"};


    private View headerView;
    private ImageView headerIcon, showMsgView;
    private TextView nameView, activityView, attendanceView, inTypeView;

    /**
     * Message 1 is the only trigger for reloading after a year or type change. It requests the
     * rate again and calls finishRefresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadRate();
                finishRefresh();
            }
        }
    };

    private void finishRefresh() {
        if (recyclerView != null) {
            recyclerView.A();
        }
    }

    /**
     * The first call inflates the header and wires its two clickable views; later calls only
     * rebind the logo, name, count and rate. A rate of "0" is shown as "0.0%", while any other
     * rate string is shown unchanged.
     */
    private void bindHeader(String value1, String value2) {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.recycler_item_new_brisanix_memberdetail_header, null);
            headerIcon = headerView.findViewById(R.IdRes2.iv_headerIcon);
            nameView = headerView.findViewById(R.IdRes2.tv_name);
            activityView = headerView.findViewById(R.IdRes2.tv_activity);
            attendanceView = headerView.findViewById(R.IdRes2.tv_attendance);
            inTypeView = headerView.findViewById(R.IdRes2.tv_inType);
            showMsgView = headerView.findViewById(R.IdRes2.tv_showMsg);

            inTypeView.setOnClickListener(this);
            showMsgView.setOnClickListener(this);
        }
        ImageLoaderUtils.displayCircleImage(this, logo, headerIcon, R.drawable.icon_header_dyjy);
        nameView.setText(userName);
        activityView.setText(TextUtils.equals("0", value1) ? "0" : value1);
        attendanceView.setText(TextUtils.equals("0", value2) ? "0.0%" : value2);
    }

    /**
     * This runs from loadRate's onFinished, so it runs after every rate request, both at start and
     * after each filter change. Each run looks up the list again and installs a new empty view and
     * a new listener.
     */
    private void setupRecycler() {
        recyclerView = getView(R.IdRes2.zRecyclerview);
        View empty = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(empty);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag, then fetches with
                // refreshType 0 so the adapter's data is replaced.
                page = 1;
                recyclerView.setNoMore(false);
                fetchMeetings(0);
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request, and refreshType 1 appends the reply's
                // rows.
                ++page;
                fetchMeetings(1);
            }
        });
        recyclerView.A();
    }

    /**
     * The adapter is created when data first arrives. refreshType 0 replaces the adapter's data
     * with meetings, and any other value appends meetings, which holds only the latest page.
     */
    public void refreshList(int refreshType) {
        if (adapter == null) {
            adapter = new PersonalMeetingAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (refreshType == 0) {
            adapter.setDatas(meetings);
        } else {
            adapter.addDatas(meetings);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.IdRes2.tv_inType) {
            new f_2(mActivity).g(inTypeNames).d(new com.zcolin.gui.c_2.b_2<Integer>() {
                @Override
                public boolean submit(Integer integer) {
                    // The index passed to submit picks the matching entries of inTypeValues and
                    // inTypeNames.
                    inType = inTypeValues[integer];
                    inTypeView.setText(inTypeNames[integer]);
                    handler.sendEmptyMessage(1);
                    return true;
                }
            }).k();
        } else if (id == R.IdRes2.tv_showMsg) {
            // The text gives the participation-rate formula: the member's actual branch activities
            // divided by the activities they should attend, times 100%.
            com.zcolin.gui.a_2.e(mActivity).g("参与率=个人实际参与支部活动次数/个人应参与支部活动次数*100%").f("").show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_memberdetail);
        setToolbarTitle("");
        userName = getIntent().getStringExtra("user_name");
        logo = getIntent().getStringExtra("logo");
        hash = getIntent().getStringExtra("hash");

        if (hash == null) {
            ToastUtil.toastShort("");
            finish();
            return;
        }

        // year starts at the current year, and the right toolbar button shows it.
        year = DateUtil.getCurrentYear();
        setToolbarRightBtnText(DateUtil.getCurrentYear() + "");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_pop_down_arrow);

        loadRate();

        // The year choices run from the current year down to 2017 inclusive. For example, a
        // current year of 2017+n gives temp2 = n and n+1 entries, newest first. When the current
        // year is 2017 or earlier, nothing is shown.
        getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<String> a = new ArrayList<>();
                int temp = DateUtil.getCurrentYear();
                if (temp > 2017) {
                    int temp2 = temp - 2017;
                    for (int i = 0; i <= temp2; i++) {
                        a.add("" + (temp - i));
                    }
                    f_2 optionPickerDialog = new f_2(mActivity).e(a);
                    optionPickerDialog.d(new com.zcolin.gui.c_2.b_2<Integer>() {
                        @Override
                        public boolean submit(Integer integer) {
                            // If the chosen label fails to parse, the exception is swallowed. year
                            // and the button then stay unchanged and no reload is posted.
                            try {
                                year = Integer.valueOf(a.get(integer));
                                setToolbarRightBtnText(a.get(integer));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requests);
    }

    /**
     * These are the display name and logo for the header, read from the intent in onCreate.
     */
    private String userName, logo;//用户名，头像

    /**
     * Slot 0 holds the latest list request and slot 1 the latest rate request. Each new call
     * overwrites its slot, and onDestroy cancels both.
     */
    private String[] requests = new String[2];

    /**
     * refreshType 0 marks a refresh, which replaces the list, and 1 a load-more, which appends.
     * reply.data replaces meetings before refreshList is called.
     */
    private void fetchMeetings(final int refreshType) {
        requests[0] = BrisaNixApi.getPersonalMeetingList(hash, year, inType, page, new ZResponse<PersonalMeetingListReply>(PersonalMeetingListReply.class) {
            @Override
            public void onSuccess(Response response, PersonalMeetingListReply reply) {
                if (reply != null) {
                    meetings = reply.data;
                    refreshList(refreshType);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // After a refresh, the header is attached only when the list has none yet. If no
                // rate reply has built the header by then, it is built with zero values first.
                if (refreshType == 0 && recyclerView.getHeaderLayout() == null) {
                    if (headerView == null) {
                        bindHeader("0", "0");
                    }
                    recyclerView.p(headerView);
                }
                recyclerView.W();
            }
        });
    }

    private void loadRate() {
        requests[1] = BrisaNixApi.getPersonalMeetingRate(hash, year, new ZResponse<PsersonalMeetingRateReply>(PsersonalMeetingRateReply.class) {
            @Override
            public void onSuccess(Response response, PsersonalMeetingRateReply reply) {
                // When the reply or its data is null, the defaults 0 and "0" are used, which
                // bindHeader shows as 0 and 0.0%.
                int meetingCount = 0;
                String rate = "0";
                if (reply != null && reply.data != null) {
                    meetingCount = reply.data.meetingCount;
                    rate = reply.data.rate;
                }
                bindHeader(meetingCount + "", rate);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Because this sits in onFinished, it runs whether the rate request succeeded or
                // failed. The list gets its refresh listener only after the first rate request
                // completes.
                setupRecycler();
            }
        });
    }
}
