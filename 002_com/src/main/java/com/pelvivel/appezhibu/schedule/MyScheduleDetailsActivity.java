/*
 * Shows the details of one conference, chosen by the "conferenceId" intent extra, and lets the
 * user join it while it is in progress. findView binds the views, creates the presenter and
 * requests the details. OnScheduleDetailsSuccess fills in title, number, dates, times, duration,
 * participants, type and a status badge, and shows the enter-meeting row only for status "1". The
 * enter button sends the same implicit join action used elsewhere, with the stored token and this
 * conference id. The presenter is released in onDestroy.
 */
package com.pelvivel.appezhibu.schedule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.MycheduleTimeUtils;
import com.pelvivel.biz2.bean.ezb.FMyScheduleDetailsBean;
import com.pelvivel.biz2.presenter.ezb.MyScheduleDetailsPresenter;
import com.pelvivel.biz2.view.ezb.MyScheduleDetailsView;
import com.pelvivel.ezhibu.R;

import java.util.ArrayList;
import java.util.List;

public class MyScheduleDetailsActivity extends SlbBase implements View.OnClickListener, MyScheduleDetailsView {

    private ImageView iv_back;
    private TextView tv_title, tv_details_title, tv_details_status, tv_details_cha, tv_details_starttime, tv_details_endtime,
            tv_details_peoplenum, tv_details_num, tv_details_type, tv_details_personnel, tv_details_enter_meeting,
            tv_details_starttime_miao, tv_details_endtime_miao;
    private LinearLayout ll_details_enter_meeting;
    /**
     * Read once from the intent and used both for the detail request and as the join extra; it is
     * null if the extra was not supplied.
     */
    private String conferenceId;
    /**
     * Collects participant names on each successful response; because it is a field, repeated
     * successes add to the names already held.
     */
    private List<String> ersonnelname = new ArrayList<>();

    private MyScheduleDetailsPresenter myScheduleDetailsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_schedule_details;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findView();
    }

    private void findView() {
        // The id is read before the request below, which needs it.
        conferenceId = getIntent().getStringExtra("conferenceId");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_details_title = (TextView) findViewById(R.id.tv_details_title);
        tv_details_status = (TextView) findViewById(R.id.tv_details_status);
        tv_details_cha = (TextView) findViewById(R.id.tv_details_cha);
        tv_details_starttime = (TextView) findViewById(R.id.tv_details_starttime);
        tv_details_starttime_miao = (TextView) findViewById(R.id.tv_details_starttime_miao);
        tv_details_endtime_miao = (TextView) findViewById(R.id.tv_details_endtime_miao);
        tv_details_endtime = (TextView) findViewById(R.id.tv_details_endtime);
        tv_details_num = (TextView) findViewById(R.id.tv_details_num);
        tv_details_type = (TextView) findViewById(R.id.tv_details_type);
        tv_details_peoplenum = (TextView) findViewById(R.id.tv_details_peoplenum);
        tv_details_personnel = (TextView) findViewById(R.id.tv_details_personnel);
        tv_details_enter_meeting = (TextView) findViewById(R.id.tv_details_enter_meeting);
        ll_details_enter_meeting = (LinearLayout) findViewById(R.id.ll_details_enter_meeting);
        iv_back.setOnClickListener(this);
        tv_title.setText("会议详情");
        myScheduleDetailsPresenter = new MyScheduleDetailsPresenter();
        // The view is attached before getScheduleDetails so the presenter has a receiver for its
        // callbacks.
        myScheduleDetailsPresenter.onCreate(this);
        myScheduleDetailsPresenter.getScheduleDetails("", conferenceId);
        tv_details_enter_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time, so the value stored at that moment is sent.
                String ssoToken = SPUtils.getInstance().getString("token");
                String confId = conferenceId;
                Intent intent = new Intent("com.mideto.ulink.action.JOIN_MEETING");
                intent.putExtra("ssoToken", ssoToken);
                intent.putExtra("confId", confId);
                // When no installed app handles the join action, the exception is caught and shown
                // as a toast.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showLong("未安装会议应用");
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the back button uses this listener; the enter button has its own.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter even if no response has arrived; the null check covers
        // destruction before findView ran.
        if (myScheduleDetailsPresenter != null) {
            myScheduleDetailsPresenter.onDestory();
        }
    }

    @Override
    public void OnScheduleDetailsSuccess(FMyScheduleDetailsBean bean) {
        tv_details_title.setText(bean.getData().getDescription());
        tv_details_num.setText(bean.getData().getConfNum());
        tv_details_starttime.setText(MycheduleTimeUtils.ObtainingMonthDay(bean.getData().getStartTime()));
        tv_details_endtime.setText(MycheduleTimeUtils.ObtainingMonthDay(bean.getData().getEndTime()));
        tv_details_starttime_miao.setText(MycheduleTimeUtils.Hourminutesecond(bean.getData().getStartTime()));
        tv_details_endtime_miao.setText(MycheduleTimeUtils.Hourminutesecond(bean.getData().getEndTime()));
        // The duration label comes from both times turned into default-pattern date strings and
        // passed to Computingtime, which builds the difference text.
        tv_details_cha.setText(MycheduleTimeUtils.Computingtime(TimeUtils.millis2String(bean.getData().getStartTime()),
                TimeUtils.millis2String(bean.getData().getEndTime())));

        String Status = bean.getData().getStatus();
        String type = bean.getData().getType();
        // The count and the joined names are set only for a non-empty list; otherwise both views
        // keep their layout text.
        if (bean.getData().getBookingParticipants() != null && bean.getData().getBookingParticipants().size() > 0) {
            tv_details_peoplenum.setText("" + bean.getData().getBookingParticipants().size());
            for (int i = 0; i < bean.getData().getBookingParticipants().size(); i++) {
                ersonnelname.add(bean.getData().getBookingParticipants().get(i).getName());
            }
            tv_details_personnel.setText(MycheduleTimeUtils.listToString1(ersonnelname));

        }
        // Type codes "1" to "4" map to fixed labels; a null, empty or other code leaves the type
        // view as it is.
        if (type != null && !"".equals(type)) {
            if (type.equals("1")) {
                tv_details_type.setText("音视频会议");
            } else if (type.equals("2")) {
                tv_details_type.setText("虚拟会议室");
            } else if (type.equals("3")) {
                tv_details_type.setText("灯塔视频会议");
            } else if (type.equals("4")) {
                tv_details_type.setText("非管理会议");
            }
        }

        // A non-empty status always makes the badge visible, and each listed code sets its text,
        // colour and background; only "1" shows the enter row. An unlisted code shows the badge
        // with its layout text and leaves the row as it was.
        if (Status != null && !"".equals(Status)) {
            tv_details_status.setVisibility(View.VISIBLE);
            if (Status.equals("0")) {
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("未开始");
                tv_details_status.setTextColor(Color.parseColor("#FA6400"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text1));
            } else if (Status.equals("1")) {
                ll_details_enter_meeting.setVisibility(View.VISIBLE);
                tv_details_status.setText("进行中");
                tv_details_status.setTextColor(Color.parseColor("#E50D18"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text));
            } else if (Status.equals("2")) {
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("已取消");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            } else if (Status.equals("10")) {
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("结束");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            } else if (Status.equals("20")) {
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("虚拟会议室未激活");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            } else if (Status.equals("-10")) {
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("会议异常");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            }

        }
    }

    @Override
    public void OnScheduleDetailsNodata(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnScheduleDetailsFail(String msg) {
        ToastUtils.showLong(msg);
    }
}
