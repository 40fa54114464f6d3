/*
 * Shows one conference's details and lets the user join it while its status is 1. findView reads
 * the conferenceId extra, binds the views and asks MyScheduleDetailsPresenter for the details,
 * which arrive through the MyScheduleDetailsView callbacks. OnScheduleDetailsSuccess fills the
 * title, number, times, duration, participants, type and status, and the status decides whether
 * the enter-meeting row is visible. The join button sends the stored token and conferenceId
 * through the same join-meeting intent action and extras the schedule list uses.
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

import androidx.annotation.Nullable;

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

public class MyScheduleDetailsActivity extends SlbBase implements View.OnClickListener,MyScheduleDetailsView {

    private MyScheduleDetailsPresenter myScheduleDetailsPresenter;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_details_title;
    private TextView tv_details_status;
    private TextView tv_details_cha;
    private TextView tv_details_starttime_miao;
    private TextView tv_details_endtime_miao;
    private TextView tv_details_starttime;
    private TextView tv_details_endtime;
    private TextView tv_details_num;
    private TextView tv_details_type;
    private TextView tv_details_peoplenum;
    private TextView tv_details_personnel;
    private TextView tv_details_enter_meeting;
    private LinearLayout ll_details_enter_meeting;
    /**
     * Participant names taken from the details response. OnScheduleDetailsSuccess appends to it
     * without clearing it first, then joins the names for display.
     */
    private List<String> ersonnelname=new ArrayList<>();
    /**
     * Read from the launching intent's conferenceId extra. It is null if that extra is absent, and
     * is then passed on as null to both the request and the join intent.
     */
    private String conferenceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_schedule_details;
    }

    private void findView() {
       conferenceId = getIntent().getStringExtra("conferenceId");
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_details_title = findViewById(R.id.tv_details_title);
        tv_details_status = findViewById(R.id.tv_details_status);
        tv_details_cha = findViewById(R.id.tv_details_cha);
        tv_details_starttime = findViewById(R.id.tv_details_starttime);
        tv_details_starttime_miao = findViewById(R.id.tv_details_starttime_miao);
        tv_details_endtime_miao = findViewById(R.id.tv_details_endtime_miao);
        tv_details_endtime = findViewById(R.id.tv_details_endtime);
        tv_details_num = findViewById(R.id.tv_details_num);
        tv_details_type = findViewById(R.id.tv_details_type);
        tv_details_peoplenum = findViewById(R.id.tv_details_peoplenum);
        tv_details_personnel = findViewById(R.id.tv_details_personnel);
        tv_details_enter_meeting = findViewById(R.id.tv_details_enter_meeting);
        ll_details_enter_meeting = findViewById(R.id.ll_details_enter_meeting);
        iv_back.setOnClickListener(this);
        tv_title.setText("会议详情");
        myScheduleDetailsPresenter = new MyScheduleDetailsPresenter();
        myScheduleDetailsPresenter.onCreate(MyScheduleDetailsActivity.this);
        // The request goes out as soon as the views are bound, so any callback finds every field
        // already assigned.
        myScheduleDetailsPresenter.getScheduleDetails("",conferenceId);

        tv_details_enter_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SPUtils.getInstance().getString("token");
                String conferenceId1 = conferenceId;
                // If no app handles this action, the ActivityNotFoundException is caught and a
                // toast is shown instead.
                Intent intent = new Intent("com.mideto.ulink.action.JOIN_MEETING");
                intent.putExtra("ssoToken",token);
                intent.putExtra("confId",conferenceId1);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showLong("未找到可加入会议的应用");
                }
            }
        });
    }

    @Override
    public void OnScheduleDetailsSuccess(FMyScheduleDetailsBean myScheduleDetailsBean) {
        tv_details_title.setText(myScheduleDetailsBean.getData().getDescription());
        tv_details_num.setText(myScheduleDetailsBean.getData().getConfNum());
        // Start and end millisecond times each fill two labels: a month-day part from
        // ObtainingMonthDay and an hour-minute-second part from Hourminutesecond.
        tv_details_starttime.setText(MycheduleTimeUtils.ObtainingMonthDay(myScheduleDetailsBean.getData().getStartTime()));
        tv_details_endtime.setText(MycheduleTimeUtils.ObtainingMonthDay(myScheduleDetailsBean.getData().getEndTime()));
        tv_details_starttime_miao.setText(MycheduleTimeUtils.Hourminutesecond(myScheduleDetailsBean.getData().getStartTime()));
        tv_details_endtime_miao.setText(MycheduleTimeUtils.Hourminutesecond(myScheduleDetailsBean.getData().getEndTime()));
        // Both times are first formatted by TimeUtils.millis2String, so Computingtime works on
        // formatted strings, not millisecond values.
        tv_details_cha.setText(MycheduleTimeUtils.Computingtime(TimeUtils.millis2String(myScheduleDetailsBean.getData().getStartTime()),TimeUtils.millis2String(myScheduleDetailsBean.getData().getEndTime())));
        String status = myScheduleDetailsBean.getData().getStatus();
        String type = myScheduleDetailsBean.getData().getType();
        // The count and names are set only for a non-empty participant list; otherwise both labels
        // keep their layout text. Example: three participants show 3, and their three names joined
        // by listToString1.
        if (myScheduleDetailsBean.getData().getBookingParticipants()!=null&&myScheduleDetailsBean.getData().getBookingParticipants().size()>0){
            tv_details_peoplenum.setText(""+myScheduleDetailsBean.getData().getBookingParticipants().size());
          for (int i=0;i<myScheduleDetailsBean.getData().getBookingParticipants().size();i++){
              ersonnelname.add(((FMyScheduleDetailsBean.DataBean.BookingParticipantsBean) myScheduleDetailsBean.getData().getBookingParticipants().get(i)).getName());
          }
            tv_details_personnel.setText(MycheduleTimeUtils.listToString1(ersonnelname));
        }
        // Type codes 1 to 4 each pick a fixed label. A null, empty or unlisted type leaves the
        // label as laid out.
        if (type!=null&&!"".equals(type)){
            if (type.equals("1")){
                tv_details_type.setText("音视频会议");
            }else if (type.equals("2")){
                tv_details_type.setText("虚拟会议室");
            }else if (type.equals("3")){
                tv_details_type.setText("灯塔视频会议");
            }else if (type.equals("4")){
                tv_details_type.setText("非管理会议");
            }
        }

        // Any non-empty status makes the badge visible, and only code 1 (进行中) shows the
        // enter-meeting row; 0, 2, 10, 20 and -10 hide it. Code 0 uses orange text, 1 red, and the
        // rest grey on a shared background. An unlisted code shows the badge with its layout text
        // and leaves the row as laid out.
        if (status!=null&&!"".equals(status)){
            tv_details_status.setVisibility(View.VISIBLE);
            if (status.equals("0")){
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("未开始");
                tv_details_status.setTextColor(Color.parseColor("#FA6400"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text1));
            }else if (status.equals("1")){
                ll_details_enter_meeting.setVisibility(View.VISIBLE);
                tv_details_status.setText("进行中");
                tv_details_status.setTextColor(Color.parseColor("#E50D18"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text));
            }else if (status.equals("2")){
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("已取消");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            }else if (status.equals("10")){
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("结束");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            }else if (status.equals("20")){
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("虚拟会议室未激活");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            }else if (status.equals("-10")){
                ll_details_enter_meeting.setVisibility(View.GONE);
                tv_details_status.setText("会议异常");
                tv_details_status.setTextColor(Color.parseColor("#999999"));
                tv_details_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_bg_item_text2));
            }
        }
    }



    @Override
    public void OnScheduleDetailsNodata(String s) {
        // Both the no-data and the failure callbacks just show the presenter's message, so the
        // fields keep their layout text.
        ToastUtils.showLong(s);
    }

    @Override
    public void OnScheduleDetailsFail(String s) {
        ToastUtils.showLong(s);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's teardown runs only if it was created.
        if (myScheduleDetailsPresenter!=null){
            myScheduleDetailsPresenter.onDestory();
        }
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // findView runs after the base setup, so the details request starts from here.
        super.setup(savedInstanceState);
        findView();
    }

}
