/*
 * Shows the details of one service activity, identified by the "id" extra, and lets the user
 * enroll in it or ask for leave. onCreate reads the extras, finishes at once if the id is missing,
 * then calls initRes and loadDetail. loadDetail fetches the detail for the current user, and
 * bindDetail fills every view from that reply. It derives the status from planTime/planStatus, or
 * from the start/end window. Tapping join or leave opens a confirmation dialog whose submit()
 * sends the request and, on success, calls loadDetail again so the same views are rebound with the
 * new enroll/leave state.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ServiceDetailReply;
import com.pelvolin.lighthouse10.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import java.util.ArrayList;

import okhttp3.Response;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

public class BJEBranchServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot 0 holds the handle of the most recent detail request; each loadDetail overwrites it,
     * and onDestroy passes the array to RequestHelper.cancelRequests.
     */
    private String[] requestHandles = new String[1];

    /**
     * Set by bindDetail from getMeetingStatus. It picks the status label and background, controls
     * whether the absentee section is visible, and decides between the single-time and time-range
     * formats.
     */
    private int status;// 0-未开始 1-正在进行 2-已结束

    private LinearLayout topLayout;

    private TextView statusText;
    private TextView titleText;

    private TextView digestText;

    private LinearLayout contentLayout;
    private TextView contentTitle;
    private RichTextView contentText;

    private LinearLayout mediaLayout;
    private TextView mediaTitle;
    private LinearLayout mediaContainer;

    private LinearLayout confereeLayout;
    private TextView confereeTitle;
    private TextView confereeName;
    private LinearLayout absenteeLayout;
    private TextView absenteeTitle;
    private TextView absenteeName;

    // 参会信息
    private ZKeyValueView timeView;
    private ZKeyValueView addrView;
    private ZKeyValueView personCountView;
    private ZKeyValueView absentCountView;
    private ZKeyValueView realCountView;
    private ZKeyValueView presenterView;
    private ZKeyValueView recorderView;
    // 按钮区域
    private LinearLayout joinLayout;
    private LinearLayout voteLayout;
    private LinearLayout voteContent;
    private TextView joinButton;
    private TextView leaveButton;

    private String title;
    /**
     * Sent with both the detail request and the join/leave request; onCreate finishes the screen
     * when it is null.
     */
    private String activityId;
    private boolean actionAllowed;


    /**
     * Called from onCreate after setContentView, so the ids refer to the inflated
     * activity_brisanix_service_detail layout. Both tv_join and tv_leave route to this activity's
     * onClick, and the time row hides its arrow.
     */
    private void initRes() {
        topLayout = (LinearLayout) getView(R.id.ll_top);
        statusText = (TextView) getView(R.id.tv_top_status);
        titleText = (TextView) getView(R.id.tv_top_title);
        digestText = (TextView) getView(R.id.tv_digest);
        contentLayout = (LinearLayout) getView(R.id.ll_content);
        contentTitle = (TextView) getView(R.id.tv_content_title);
        contentText = (RichTextView) getView(R.id.tv_content_content);
        mediaLayout = (LinearLayout) getView(R.id.ll_media);
        mediaTitle = (TextView) getView(R.id.tv_media_title);
        mediaContainer = (LinearLayout) getView(R.id.ll_media_media);
        confereeLayout = (LinearLayout) getView(R.id.ll_conferee);
        confereeTitle = (TextView) getView(R.id.tvconferee_title);
        confereeName = (TextView) getView(R.id.tv_conferee_name);
        absenteeLayout = (LinearLayout) getView(R.id.ll_absentee);
        joinLayout = (LinearLayout) getView(R.id.ll_join);
        voteLayout = (LinearLayout) getView(R.id.ll_vote);
        joinButton = (TextView) getView(R.id.tv_join);
        leaveButton = (TextView) getView(R.id.tv_leave);
        voteContent = (LinearLayout) getView(R.id.ll_vote_content);
        absenteeTitle = (TextView) getView(R.id.tv_absentee_title);
        absenteeName = (TextView) getView(R.id.tv_absentee_name);
        timeView = (ZKeyValueView) getView(R.id.zkv_time);
        addrView = (ZKeyValueView) getView(R.id.zkv_addr);
        personCountView = (ZKeyValueView) getView(R.id.zkv_personcount);
        absentCountView = (ZKeyValueView) getView(R.id.zkv_lackpersoncount);
        realCountView = (ZKeyValueView) getView(R.id.zkv_realpersoncount);
        presenterView = (ZKeyValueView) getView(R.id.zkv_presenter);
        recorderView = (ZKeyValueView) getView(R.id.zkv_recorder);

        getView(R.id.tv_join).setOnClickListener(this);
        getView(R.id.tv_leave).setOnClickListener(this);
        timeView.getIvArrow().setVisibility(View.GONE);
    }

    /**
     * Uses one of two modes. If planTime > 0, planStatus "2" returns 2 whatever the clock says;
     * otherwise a time before planTime returns 0 and anything else returns 1. For example,
     * planTime 1000, now 1500 and planStatus "1" gives 1. Without a plan time, the inclusive
     * window [startTime, endTime] is used: start 1000, end 2000 gives 0 at now 900, 1 at now 1500
     * and 2 at now 2500. In plan mode planStatus must be non-null, because equals is called on it.
     */
    private int getMeetingStatus(OrgLifeDetailReply reply) {
        long now = System.currentTimeMillis();

        long startTime, endTime;
        if (hasPlanTime(reply)) {
            startTime = reply.planTime;
            if (reply.planStatus.equals("2")) {//结束
                return 2;
            } else if (now < startTime) {//未开始
                return 0;
            } else if (now >= startTime && !reply.planStatus.equals("2")) {//进行中
                return 1;
            }
            return -1;
        } else {
            startTime = reply.startTime;
            endTime = reply.endTime;
            if (now < startTime) {
                return 0;
            } else if (now >= startTime && now <= endTime) {
                return 1;
            }
            return 2;
        }
    }

    private void bindDetail(OrgLifeDetailReply detail) {
        // Uses the same test as hasPlanTime, so the displayed start is planTime when it is
        // positive and startTime otherwise.
        long time = detail.planTime > 0 ? detail.planTime : detail.startTime;
        boolean hasPlanTime = hasPlanTime(detail);
        status = getMeetingStatus(detail);

        if (status == 0) {
            statusText.setText("未开始");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_nostart);
        } else if (status == 1) {
            statusText.setText("正在进行");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_going);
        } else if (status == 2) {
            statusText.setText("已结束");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_ended);
        }

        titleText.setText(detail.meetingName);

        // A planned activity that has not ended shows only its start; every other case shows
        // "start — end", with the end taken from endTime.
        if (hasPlanTime && status != 2) {
            timeView.setValueText(String.format("%1$s", DateUtil.formatDate(time, "yyyy/MM/dd HH:mm")));
        } else {
            timeView.setValueText(String.format("%1$s — %2$s", DateUtil.formatDate(time, "yyyy/MM/dd HH:mm"), DateUtil.formatDate(detail.endTime, "yyyy/MM/dd HH:mm")));
        }

        addrView.setValueText(detail.meetingAddress);
        // meetingNum is a string, so null or empty is shown as "0". absentNum and actualNum go
        // through String.valueOf.
        personCountView.setValueText(String.valueOf(TextUtils.isEmpty(detail.meetingNum) ? "0" : detail.meetingNum));
        absentCountView.setValueText(String.valueOf(detail.absentNum));
        realCountView.setValueText(String.valueOf(detail.actualNum));
        presenterView.setValueText(detail.speaker);
        recorderView.setValueText(detail.recorder);

        // meetingLog is rendered as HTML, and null clears the text. A null meetingContent becomes
        // "" before it reaches the rich-text view.
        digestText.setText(detail.meetingLog == null ? null : Html.fromHtml(detail.meetingLog));
        contentText.setRichText(detail.meetingContent == null ? "" : detail.meetingContent);

        confereeTitle.setText("参加党员列表");
        // The absentee list is visible only once the status is 2 (ended).
        absenteeLayout.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        absenteeTitle.setText("缺席党员列表");
        StringBuffer personnelListNames = new StringBuffer();
        StringBuffer absentListNames = new StringBuffer();

        // When userlist has entries, personnelType "1" puts a name in the attendee list and any
        // other value, including null, puts it in the absentee list. Each name is followed by a
        // tab. With no userlist entries, the preformatted personnelList and absentList strings are
        // shown instead.
        if (detail.userlist != null && detail.userlist.size() > 0) {
            for (int i = 0; i < detail.userlist.size(); i++) {
                if ("1".equals(detail.userlist.get(i).personnelType)) {
                    personnelListNames.append(detail.userlist.get(i).interName + "\t");
                } else {
                    absentListNames.append(detail.userlist.get(i).interName + "\t");
                }
            }
            confereeName.setText(personnelListNames);
            absenteeName.setText(absentListNames);
        } else {
            confereeName.setText(detail.personnelList);
            absenteeName.setText(detail.absentList);
        }


        // 活动图片区域
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dip2px(Utils.getApp(), 10);
        params.width = DisplayUtil.dip2px(Utils.getApp(), 100);
        // Integer arithmetic gives a 5:4 thumbnail. If 100dp converts to 300px, the height is 300
        // / 5 * 4 = 240px.
        params.height = params.width / 5 * 4;
        // Clearing first keeps a rebind after join/leave from appending a second set of
        // thumbnails.
        mediaContainer.removeAllViews();
        if (detail.attachmentList != null && detail.attachmentList.size() > 0) {
            // Built once and shared by every thumbnail listener. The viewer receives the
            // detail-size URLs, while each thumbnail itself loads the list-size URL for the same
            // attachmentAddr.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (OrgLifeDetailReply.AttachmentListBean bean : detail.attachmentList) {
                imageUrls.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, bean.attachmentAddr));
            }

            for (int x = 0; x < detail.attachmentList.size(); x++) {
                // Captured per iteration so that tapping the third thumbnail opens the viewer at
                // index 2.
                final int index = x;
                OrgLifeDetailReply.AttachmentListBean bean = detail.attachmentList.get(x);
                ImageView imageView = new ImageView(mActivity);
                ImageLoaderUtils.displayImage(mActivity, BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, bean.attachmentAddr), imageView, R.drawable.bg_placeholder);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
                            newsPhotoBean.index = index;
                            newsPhotoBean.imgarray = imageUrls;
                            ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", newsPhotoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mediaContainer.addView(imageView, params);
            }
        }

        // The join/leave area is set to GONE here on every bind. The buttons are still updated: an
        // enrollStatus or leaveStatus of "1" greys the matching button, relabels it and makes it
        // unclickable.
        joinLayout.setVisibility(View.GONE);
        if ("1".equals(detail.enrollStatus)) {
            joinButton.setBackgroundColor(Color.GRAY);
            joinButton.setText("已报名");
            joinButton.setClickable(false);
        }
        if ("1".equals(detail.leaveStatus)) {
            leaveButton.setBackgroundColor(Color.GRAY);
            leaveButton.setText("已请假");
            leaveButton.setClickable(false);
        }

    }

    @Override
    public void onClick(View view) {
        final int requestType;
        // Always sent as the string "1" for both join and leave.
        final int operation = 1;

        String text = "";
        // tv_join gives requestType 1 (enroll). Any other view gives 0 (leave); tv_leave is the
        // only other view registered with this listener.
        if (view.getId() == R.id.tv_join) {//报名
            requestType = 1;
            text = "您确定要报名该活动?";
        } else {
            requestType = 0;
            text = "您确定要请假该活动?";
        }

        b_2.f(this)
                .i(text)//设置弹出框内容
                .j("确定")
                .h("取消")
                .e(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        //提交报名或请假
                        BrisaNixApi.joinLeaveOrgLife(activityId, requestType, operation + "", new ZResponse<JoinLeaveOrgLifeReply>(JoinLeaveOrgLifeReply.class, mActivity, "正在提交……") {
                            @Override
                            public void onSuccess(Response call, JoinLeaveOrgLifeReply joinLeaveReply) {
                                ToastUtil.toastShort(requestType == 0 ? "请假提交成功!" : "报名提交成功!");
                                // Reloading rebinds the detail, so the enroll/leave buttons
                                // reflect the server's new status.
                                loadDetail();
                            }
                        });
                        return true;
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_service_detail);

        activityId = mBundle.getString("id");
        title = mBundle.getString("title");
        // Defaults to true when the extra is absent.
        actionAllowed = mBundle.getBoolean("actionAllowed", true);

        // Returning here skips toolbar setup, view binding and the detail request.
        if (activityId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        setToolbarTitle(title);
        initRes();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the stored detail-request handle to RequestHelper.cancelRequests.
        RequestHelper.cancelRequests(requestHandles);
    }

    /**
     * 是否设置了计划时间（planTime 大于 0）
     *
     * @param detail 详情
     * @return 是否有计划时间
     */
    private boolean hasPlanTime(OrgLifeDetailReply detail) {
        return detail.planTime > 0;
    }

    /**
     * Sends activityId with the session user name. On success it unwraps reply.getData() and binds
     * it, and the new handle replaces the previous one in slot 0.
     */
    private void loadDetail() {
        String username = UserSession.getUserName();
        String handle = BrisaNixApi.getOrgLifeDetailForService(activityId, username, new ZResponse<ServiceDetailReply>(ServiceDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response call, ServiceDetailReply reply) {
                OrgLifeDetailReply detailReply = reply.getData();
                bindDetail(detailReply);
            }
        });
        requestHandles[0] = handle;
    }
}
