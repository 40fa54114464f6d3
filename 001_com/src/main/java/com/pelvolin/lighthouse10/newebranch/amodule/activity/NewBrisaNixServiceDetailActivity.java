/*
 * Shows the detail of one service activity. onCreate reads the id from mBundle, loadDetail fetches
 * the record, and showDetail fills the status badge, time, counts, attendee lists, rich content
 * and photo thumbnails. The status field set in showDetail decides the badge text, the time format
 * and whether absentees are shown. Tapping join or leave asks for confirmation, sends
 * joinOrLeaveService, then calls loadDetail again so the buttons are redrawn from the server's
 * enrollStatus and leaveStatus. requestHandle keeps the latest detail request so onDestroy can
 * cancel it.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse10.newebranch.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ServiceDetailReply;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import java.util.ArrayList;

import okhttp3.Response;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ActivityUtil;
import app.launch.UserSession;
import app.http.RequestHelper;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;

public class NewBrisaNixServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView        statusText;
    private TextView        titleText;
    private TextView        joinButton;
    private TextView        digestText;
    private TextView        contentTitleText;
    private RichTextView contentText;
    private ZKeyValueView timeView;
    private ZKeyValueView addressView;
    private ZKeyValueView personCountView;
    private ZKeyValueView lackPersonCountView;
    private ZKeyValueView realPersonCountView;
    private ZKeyValueView presenterView;
    private ZKeyValueView recorderView;

    private LinearLayout topLayout;
    private LinearLayout contentLayout;
    private LinearLayout mediaLayout;
    private LinearLayout confereeLayout;
    private LinearLayout voteLayout;
    private LinearLayout absenteeLayout;
    private LinearLayout mediaContainer;
    private LinearLayout joinLayout;
    private LinearLayout voteContentLayout;

    private TextView mediaTitleText;
    private TextView confereeTitleText;
    private TextView confereeNameText;
    private TextView absenteeTitleText;
    private TextView absenteeNameText;
    private TextView leaveButton;


    private String  serviceId;
    private String  title;
    private boolean actionAllowed;

    /**
     * Each showDetail call sets this from getMeetingStatus, and the same call reads it for the
     * badge, the time text and the absentee section.
     */
    private int status;  //0:未开始,1正在进行,2已结束

    /**
     * Single slot passed to RequestHelper.cancelRequests in onDestroy; each loadDetail call
     * overwrites it with the newest detail request's handle.
     */
    private String[] requestHandle = new String[1];


    /**
     * Binds every view field and points both buttons at this activity's onClick. It must run
     * before loadDetail, because showDetail writes into these fields without null checks.
     */
    private void initRes() {
        topLayout = (LinearLayout) getView(R.id.ll_top);
        statusText = (TextView) getView(R.id.tv_top_status);
        titleText = (TextView) getView(R.id.tv_top_title);
        digestText = (TextView) getView(R.id.tv_digest);
        contentLayout = (LinearLayout) getView(R.id.ll_content);
        contentTitleText = (TextView) getView(R.id.tv_content_title);
        contentText = (RichTextView) getView(R.id.tv_content_content);
        mediaLayout = (LinearLayout) getView(R.id.ll_media);
        mediaTitleText = (TextView) getView(R.id.tv_media_title);
        mediaContainer = (LinearLayout) getView(R.id.ll_media_media);
        confereeLayout = (LinearLayout) getView(R.id.ll_conferee);
        confereeTitleText = (TextView) getView(R.id.tvconferee_title);
        confereeNameText = (TextView) getView(R.id.tv_conferee_name);
        absenteeLayout = (LinearLayout) getView(R.id.ll_absentee);

        joinLayout = (LinearLayout) getView(R.id.ll_join);
        voteLayout = (LinearLayout) getView(R.id.ll_vote);
        joinButton = (TextView) getView(R.id.tv_join);
        joinButton.setOnClickListener(this);
        leaveButton = (TextView) getView(R.id.tv_leave);
        leaveButton.setOnClickListener(this);
        voteContentLayout = (LinearLayout) getView(R.id.ll_vote_content);
        absenteeTitleText = (TextView) getView(R.id.tv_absentee_title);
        absenteeNameText = (TextView) getView(R.id.tv_absentee_name);


        timeView = (ZKeyValueView) getView(R.id.zkv_time);
        addressView = (ZKeyValueView) getView(R.id.zkv_addr);
        personCountView = (ZKeyValueView) getView(R.id.zkv_personcount);
        lackPersonCountView = (ZKeyValueView) getView(R.id.zkv_lackpersoncount);
        realPersonCountView = (ZKeyValueView) getView(R.id.zkv_realpersoncount);
        presenterView = (ZKeyValueView) getView(R.id.zkv_presenter);
        recorderView = (ZKeyValueView) getView(R.id.zkv_recorder);

        // Only the time row loses its arrow; the other key/value rows keep theirs.
        timeView.getIvArrow().setVisibility(View.GONE);
    }

    /**
     * 获取组织生活状态
     *
     * @param reply
     *
     * @return 0:未开始 1正在进行 2已结束
     */
    private int getMeetingStatus(OrgLifeDetailReply reply) {
        long currentTime = System.currentTimeMillis();
        // With a plan time, planStatus "2" marks the meeting ended whatever the clock says;
        // otherwise the plan time only separates not started from in progress. For example, with
        // planTime 1000 and planStatus "1", a current time of 500 gives 0 and 1500 gives 1.
        // planStatus is dereferenced here, so it must be non-null whenever planTime is above zero.
        if (hasPlanTime(reply)) {
            long planTime = reply.planTime;
            if (reply.planStatus.equals("2")) {
                return 2;
            } else if (currentTime < planTime) { // 未开始
                return 0;
            } else if (currentTime >= planTime && !reply.planStatus.equals("2")) { // 正在进行
                return 1;
            } else {
                return -1;
            }
        } else {
            // Without a plan the start-to-end window is inclusive at both ends: start 100 and end
            // 200 give 1 at times 150 and 200, and 2 at 201.
            long startTime = reply.startTime;
            long endTime = reply.endTime;
            if (currentTime < startTime) { // 未开始
                return 0;
            } else if (currentTime >= startTime && currentTime <= endTime) { // 正在进行
                return 1;
            } else {// 已结束
                return 2;
            }
        }
    }

    /**
     * A planTime of zero or below counts as no plan; getMeetingStatus and showDetail both branch
     * on this.
     */
    private boolean hasPlanTime(OrgLifeDetailReply reply) {
        return reply.planTime > 0;
    }

    private void showDetail(OrgLifeDetailReply bean) {
        long showTime;

        long planTime = bean.planTime;
        // The displayed start is the plan time when there is one, else startTime.
        showTime = (planTime > 0) ? planTime : bean.startTime;
        boolean hasPlan = hasPlanTime(bean);

        status = getMeetingStatus(bean);
        if (status == 0) { //0:未开始
            statusText.setText("未开始");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_nostart);
        } else if (status == 1) {//1正在进行
            statusText.setText("正在进行");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_going);
        } else if (status == 2) {//2已结束
            statusText.setText("已结束");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_ended);
        }

        titleText.setText(bean.meetingName);

        // Meetings with no plan, or that have ended, show "start — end" using endTime. A planned
        // meeting that has not ended shows only its plan time.
        if (!hasPlan || status == 2) {
            timeView.setValueText(String.format("%1$s — %2$s",
                    DateUtil.format(showTime, "yyyy/MM/dd HH:mm"),
                    DateUtil.format(bean.endTime, "yyyy/MM/dd HH:mm")));
        } else {
            timeView.setValueText(String.format("%1$s",
                    DateUtil.format(showTime, "yyyy/MM/dd HH:mm")));
        }

        addressView.setValueText(bean.meetingAddress);
        // A null or empty meetingNum is shown as 0.
        personCountView.setValueText(String.valueOf(TextUtils.isEmpty(bean.meetingNum) ? "0" : bean.meetingNum));
        lackPersonCountView.setValueText(String.valueOf(bean.absentNum));
        realPersonCountView.setValueText(String.valueOf(bean.actualNum));
        presenterView.setValueText(bean.speaker);
        recorderView.setValueText(bean.recorder);
        // meetingLog is rendered as HTML; null clears the text.
        digestText.setText(bean.meetingLog == null ? null : Html.fromHtml(bean.meetingLog));
        contentText.setRichText(bean.meetingContent == null ? "" : bean.meetingContent);
        confereeTitleText.setText("参加党员列表");
        // The absentee section is visible only once the meeting has ended (status 2).
        absenteeLayout.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        absenteeTitleText.setText("缺席党员列表");
        StringBuffer sbRealPerson = new StringBuffer();//实际参加党员
        StringBuffer sbAbsent = new StringBuffer();//缺席党员

        // Names in userlist are split by personnelType. Only "1" goes to attendees; any other
        // value, null included, goes to absentees, and each name is followed by a tab. When
        // userlist is null or empty, the server's ready-made personnelList and absentList strings
        // are shown instead.
        if (bean.userlist != null && bean.userlist.size() > 0) {
            for (int i = 0; i < bean.userlist.size(); i++) {
                if ("1".equals(bean.userlist.get(i).personnelType)) {//personnelType 1代表参加
                    sbRealPerson.append(bean.userlist.get(i).interName + "\t");
                } else {
                    sbAbsent.append(bean.userlist.get(i).interName + "\t");
                }
            }
            confereeNameText.setText(sbRealPerson);
            absenteeNameText.setText(sbAbsent);
        } else {
            confereeNameText.setText(bean.personnelList);
            absenteeNameText.setText(bean.absentList);
        }


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtil.dip2px(this, 10);
        lp.width = DisplayUtil.dip2px(this, 100);
        // Thumbnails are 100dp wide with a 4:5 height. Integer division runs first, so a 201px
        // width gives 201/5 = 40, times 4 = 160px.
        lp.height = lp.width / 5 * 4;

        if (bean.attachmentList != null && bean.attachmentList.size() > 0) {
            // The viewer URLs are collected before any thumbnail is built, so each click can pass
            // the whole list together with its own index.
            final ArrayList<String> urls = new ArrayList<String>();
            for (OrgLifeDetailReply.AttachmentListBean item : bean.attachmentList) {
                urls.add(ApiUrls.buildUrl(ApiUrls.PHOTO_VIEW_URL, item.attachmentAddr));
            }
            for (int i = 0; i < bean.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean item = bean.attachmentList.get(i);

                ImageView iv = new ImageView(mActivity);
                // The thumbnail loads from the image URL with a placeholder, while the viewer
                // receives the photo-view URLs built above.
                ImageLoaderUtils.displayImage(
                        mActivity, ApiUrls.buildUrl(ApiUrls.IMAGE_URL, item.attachmentAddr), iv, R.drawable.bg_placeholder);

                // Copied into a final local so the anonymous listener captures this thumbnail's
                // position rather than the loop variable.
                final int index = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            NewsPhotoBean photoBean = new NewsPhotoBean();
                            photoBean.index = index;
                            photoBean.imgarray = urls;
                            ActivityNavigator
                                    .startActivity(mActivity, PhotoDetailActivity.class, "data", photoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Every thumbnail shares the same LayoutParams and is appended after any views
                // already in mediaContainer.
                mediaContainer.addView(iv, lp);
            }
        }

        // The join/leave row is hidden on every load; the button states below are still updated.
        joinLayout.setVisibility(View.GONE);

        // Only the value "1" changes a button, and no branch turns it back, so once a button is
        // grey and unclickable it stays that way for the life of this activity.
        if ("1".equals(bean.enrollStatus)) { //1-已报名
            joinButton.setBackgroundColor(Color.GRAY);
            joinButton.setText("已报名");
            joinButton.setClickable(false);
        }
        if ("1".equals(bean.leaveStatus)) {//1-已请假
            leaveButton.setBackgroundColor(Color.GRAY);
            leaveButton.setText("已请假");
            leaveButton.setClickable(false);
        }

    }

    @Override
    public void onClick(View view) {
        // Any view other than tv_join is treated as the leave button and gets joinFlag 0; join
        // sends 1.
        int joinFlag;
        String messages;
        if (view.getId() == R.id.tv_join) {
            joinFlag = 1;
            messages = "您确定要报名该活动?";
        } else {
            joinFlag = 0;
            messages = "您确定要请假该活动?";
        }

        // Nothing is sent until the user confirms. The submit callback below sends the request and
        // returns true.
        b_2.f(this).i(messages).j("确定").h("取消").e(new c_2.c_3() {
            @Override
            public boolean submit() {
                BranchRequests.joinOrLeaveService(serviceId, joinFlag, "1", new ZResponse<JoinLeaveOrgLifeReply>(
                        JoinLeaveOrgLifeReply.class, mActivity, "正在提交……") {
                    @Override
                    public void onSuccess(
                            Response response,
                            JoinLeaveOrgLifeReply reply) {
                        String submitSuccessText = "";
                        if (joinFlag == 0) {
                            submitSuccessText = "请假提交成功!";
                        } else {
                            submitSuccessText = "报名提交成功!";
                        }
                        ToastUtil.toastShort(submitSuccessText);
                        // Reloads the detail so the badge and buttons reflect the server's updated
                        // enrollStatus or leaveStatus.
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
        this.setContentView(R.layout.activity_brisanix_service_detail);

        // Only "id" is required. "title" may be null, and "actionAllowed" defaults to true when
        // absent.
        serviceId = mBundle.getString("id");
        title = mBundle.getString("title");
        actionAllowed = mBundle.getBoolean("actionAllowed", true);

        // With no id there is nothing to load, so the activity shows a toast and finishes before
        // binding views or sending any request.
        if (serviceId == null) {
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
        // Cancels the request whose handle loadDetail stored most recently.
        RequestHelper.cancelRequests(requestHandle);
    }

    private void loadDetail() {
        requestHandle[0] = BranchRequests.getServiceDetail(serviceId, UserSession.getUserId(), new ZResponse<
                ServiceDetailReply>(ServiceDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(
                    Response response,
                    ServiceDetailReply reply) {
                // getData must be non-null, because showDetail reads its fields directly.
                OrgLifeDetailReply bean = reply.getData();
                showDetail(bean);
            }
        });
    }
}
