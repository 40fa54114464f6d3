/*
 * Shows one meeting's details for the "id" passed in the bundle. onCreate closes the screen if
 * that id is missing; otherwise it binds the views and calls loadDetail. On success, fillData
 * renders times, counts, member lists, attachment thumbnails and the join and leave buttons.
 * loadVoteList then fills the vote section. join asks the user to confirm enrolling (type 1) or
 * leaving (type 0) and hands the choice to JoinConfirmListener. The detail request handle is kept
 * in requestHandles so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZHttpRequestCallback;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.ImageZoomActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.base.ZClick;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.util.ImageUrlUtil;
import com.pelvolin.lighthouse.newebranch.amodule.widget.ItemOrgVoteLayout;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeDetailReply;
import app.launch.UserSession;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 支部生活（组织生活）详情*/
public class NewBrisaNixOrgDetailActivity extends BaseActivity {
    /**
     * Key for both the detail request and the vote-list request.
     */
    String meetingId;//会议ID
    //顶部
    private LinearLayout topLayout;
    private TextView statusText;
    private TextView titleText;
    private TextView digestText;
    private LinearLayout contentLayout;
    private TextView contentTitleText;
    RichTextView contentText;
    LinearLayout imagesLayout;
    private LinearLayout mediaLayout;
    private TextView mediaTitleText;
    private LinearLayout mediaContainer;
    //参加党员
    private LinearLayout confereeLayout;
    private TextView confereeTitleText;
    private TextView confereeNameText;
    private LinearLayout joinLayout;
    LinearLayout voteLayout;
    private LinearLayout voteContentLayout;
    private LinearLayout absenteeLayout;
    private TextView absenteeTitleText;
    private TextView absenteeNameText;
    private TextView joinButton;
    private TextView leaveButton;
    //详细信息
    private ZKeyValueView timeView;//开会时间
    private ZKeyValueView addressView;//开会地点
    private ZKeyValueView personCountView;//应到人数
    private ZKeyValueView absentCountView;//缺席人数
    private ZKeyValueView actualCountView;//实到人数
    private ZKeyValueView presenterView;//主持人
    private ZKeyValueView recorderView;//记录人
    private ZKeyValueView typeView;//活动类型
    private TextView agendaText;//会议议程
    private TextView joinPeopleText;//参与人员
    /**
     * Value from getMeetingStatus: 0 not started, 1 in progress, 2 ended, -1 otherwise. A value of
     * 2 shows the absentee section and the full time range.
     */
    private int meetingStatus;
    /**
     * Read from the bundle, and true when the extra is absent.
     */
    private boolean actionAllowed;
    private String meetingTitle;
    private void bindViews() {
        topLayout = findView(R.id.ll_top);
        statusText = findView(R.id.tv_top_status);
        titleText = findView(R.id.tv_top_title);
        digestText = findView(R.id.tv_digest);

        contentLayout = findView(R.id.ll_content);
        imagesLayout = findView(R.id.ll_media_imgs);
        contentTitleText = findView(R.id.tv_content_title);
        contentText = findView(R.id.tv_content_content);

        mediaLayout = findView(R.id.ll_media);
        mediaTitleText = findView(R.id.tv_media_title);
        mediaContainer = findView(R.id.ll_media_media);

        confereeLayout = findView(R.id.ll_conferee);
        confereeTitleText = findView(R.id.tvconferee_title);
        confereeNameText = findView(R.id.tv_conferee_name);
        absenteeLayout = findView(R.id.ll_absentee);

        joinLayout = findView(R.id.ll_join);
        voteLayout = findView(R.id.ll_vote);
        joinButton = findView(R.id.tv_join);
        leaveButton = findView(R.id.tv_leave);
        voteContentLayout = findView(R.id.ll_vote_content);

        absenteeTitleText = findView(R.id.tv_absentee_title);
        absenteeNameText = findView(R.id.tv_absentee_name);

        timeView = findView(R.id.zkv_time);
        addressView = findView(R.id.zkv_addr);
        personCountView = findView(R.id.zkv_personcount);
        absentCountView = findView(R.id.zkv_lackpersoncount);

        actualCountView = findView(R.id.zkv_realpersoncount);
        presenterView = findView(R.id.zkv_presenter);
        recorderView = findView(R.id.zkv_recorder);

        joinPeopleText = findView(R.id.tv_join_people_name);
        agendaText = findView(R.id.tv_agenda_content);

        typeView = findView(R.id.zkv_type);

        timeView.getIvArrow().setVisibility(View.GONE);
    }

    private void loadDetail() {
        // The handle is stored at index 0 so that onDestroy can cancel this request.
        requestHandles[0] = BrisaNixApi.getMeetingDetail(meetingId, UserSession.getUserId(), new ZHttpRequestCallback<OrgLifeDetailReply>(OrgLifeDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(ZResponse<OrgLifeDetailReply> response) {
                if (response.isOk()) {
                    fillData(response.getContent());
                    // Votes are requested only after the detail succeeds, so the vote section
                    // fills in after the rest of the page.
                    loadVoteList();
                } else {
                    ToastUtil.toastShort(response.reason);
                }

            }
        });
    }

    public void loadVoteList() {
        BrisaNixApi.getVoteList(meetingId, new ZHttpRequestCallback<MeetingVoteListReply>(MeetingVoteListReply.class) {
            @Override
            public void onSuccess(ZResponse<MeetingVoteListReply> response) {
                MeetingVoteListReply data = response.getContent();

                if (data == null) {
                    if (response == null) {
                        ToastUtil.toastShort(R.string.http_error);
                    } else {
                        ToastUtil.toastShort(response.reason);
                    }
                    return;
                }

                // The vote section is made visible only when there is at least one entry.
                // Otherwise it keeps the visibility set in the layout.
                if (data.listData.size() > 0) {
                    voteLayout.setVisibility(View.VISIBLE);
                    voteContentLayout.removeAllViews();
                    for (MeetingVoteListReply.Result v : data.listData) {
                        ItemOrgVoteLayout item = new ItemOrgVoteLayout(mActivity);
                        voteContentLayout.addView(item);
                        item.setData(v);
                    }
                }
            }
        });
    }

    @ZClick({R.id.tv_join, R.id.tv_leave})
    public void join(View v) {
        int type;
        String msg;
        // The tapped view's id picks type 1 for join or 0 for leave. That type and this activity
        // go to JoinConfirmListener, which is registered as the OK handler.
        if (v.getId() == R.id.tv_join) {
            type = 1;
            msg = "您确定要报名该活动?";
        } else {
            type = 0;
            msg = "您确定要请假该活动?";
        }

        com.zcolin.gui.ZConfirm alertDialog = com.zcolin.gui.ZConfirm.instance(this);
        alertDialog.setMessage(msg);
        alertDialog.setOKBtnText("确定");
        alertDialog.setCancelBtnText("取消");
        alertDialog.addSubmitListener(new JoinConfirmListener(this, type));
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orgdetail);

        meetingId = mBundle.getString("id");
        meetingTitle = mBundle.getString("title");
        actionAllowed = mBundle.getBoolean("actionAllowed", true);
        // Without an id nothing can load, so the activity closes before binding views or sending
        // requests.
        if (meetingId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        setTitleText(meetingTitle);
        bindViews();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requestHandles);
    }

    /**
     * Single slot, which only loadDetail fills.
     */
    String[] requestHandles = new String[1];

    private boolean hasPlanTime(OrgLifeDetailReply data) {
        return data.planTime > 0;
    }

    /**
     * Status comes from comparing now with startTime and endTime; an endTime of 0 counts as not
     * yet finished. Start 10:00, end 0, now 11:00 gives 1; end 12:00, now 13:00 gives 2. A
     * non-zero end exactly equal to now matches no branch and gives -1.
     */
    private int getMeetingStatus(OrgLifeDetailReply data) {
        long currentTime = System.currentTimeMillis();
        long start = data.startTime;

        long end = data.endTime;

        boolean b = currentTime < start;
        if (b)
            return 0;

        b = currentTime >= start && end == 0;
        if (b)
            return 1;

        b = end > currentTime;
        if (b)
            return 1;

        b = currentTime > end;
        if (b)
            return 2;

        return -1;
    }


    /**
     * planTime 计划开始时间
     * startTime 实际开始时间
     * endTime 实际结束时间
     */
    private void fillData(OrgLifeDetailReply data) {
        // The displayed start prefers planTime and falls back to startTime when planTime is 0 or
        // less.
        long startTime = data.planTime;
        if (startTime <= 0) {
            startTime = data.startTime;
        }
        boolean hasPlanTime = hasPlanTime(data);
        meetingStatus = getMeetingStatus(data);

        titleText.setText(data.meetingName);

        // With a planned time and a meeting not yet ended, only the start is shown. Otherwise a
        // range such as "2019/05/06 09:00 — 2019/05/06 11:00" is shown when endTime is set, and
        // the start alone when it is 0.
        if (hasPlanTime && meetingStatus != 2) {
            timeView.setValueText(String.format("%1$s", DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm")));
        } else {
            if (data.endTime != 0) {
                timeView.setValueText(String.format("%1$s — %2$s", DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm"), DateUtil.formatDate(data.endTime, "yyyy/MM/dd HH:mm")));
            } else {
                timeView.setValueText(String.format("%1$s", DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm"), DateUtil.getDateText(data.endTime)));
            }
        }

        // Classification names are joined with a full-width comma and no trailing separator, so
        // three names give "A，B，C". An empty or null list leaves typeView unchanged.
        if (data.meetingUnClassInficationList != null && data.meetingUnClassInficationList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.meetingUnClassInficationList.size(); i++) {
                sb.append(data.meetingUnClassInficationList.get(i).classificationName);
                if (i + 1 != data.meetingUnClassInficationList.size()) {
                    sb.append("，");
                }
            }
            typeView.setValueText(sb.toString());
        }

        agendaText.setText(HtmlUtil.fromHtml(data.agenda));
        addressView.setValueText(data.meetingAddress);
        // An empty or null meetingNum is shown as "0".
        personCountView.setValueText(String.valueOf(TextUtils.isEmpty(data.meetingNum) ? "0" : data.meetingNum));
        absentCountView.setValueText(String.valueOf(data.absentNum));
        actualCountView.setValueText(String.valueOf(data.actualNum));
        presenterView.setValueText(data.speaker);
        recorderView.setValueText(data.recorder);
        digestText.setText(data.meetingLog == null ? null : Html.fromHtml(data.meetingLog));
        contentText.setRichText(data.meetingContent == null ? "" : data.meetingContent);
        joinPeopleText.setText(data.attendUserList);
        confereeTitleText.setText("参加党员列表");
        // The absentee section appears only for an ended meeting, status 2.
        absenteeLayout.setVisibility(meetingStatus == 2 ? View.VISIBLE : View.GONE);
        absenteeTitleText.setText("缺席党员列表");

        StringBuffer planSb = null;
        StringBuffer casenessSb = null;

        // With a user list, entries whose personnelType is "1" go to the attendee text. Every
        // other entry goes to the absentee text, with its reason in full-width parentheses. Each
        // name is followed by a tab. Without a user list, the server's own personnelList and
        // absentList strings are shown.
        if (data.userlist != null && data.userlist.size() > 0) {
            planSb = new StringBuffer();
            casenessSb = new StringBuffer();
            for (int i = 0; i < data.userlist.size(); i++) {
                if ("1".equals(data.userlist.get(i).personnelType)) {
                    planSb.append(data.userlist.get(i).interName + "\t");
                } else {
                    casenessSb.append(data.userlist.get(i).interName + "（" + data.userlist.get(i).reason + "）\t");
                }
            }

            confereeNameText.setText(planSb);
            absenteeNameText.setText(casenessSb);
        } else {
            confereeNameText.setText(data.personnelList);
            absenteeNameText.setText(data.absentList);
        }

        // Each thumbnail is 100 dp wide and 80 dp high (100 / 5 * 4), with a 10 dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dip2px(AppContext.context, 10);
        params.width = DisplayUtil.dip2px(AppContext.context, 100);
        params.height = params.width / 5 * 4; //4:5

        if (data.attachmentList != null && data.attachmentList.size() > 0) {
            // Addresses built on the first base path are collected for ImageZoomActivity, while
            // the thumbnails below are loaded from a second base path. Both lists share the same
            // index order.
            ArrayList<String> url = new ArrayList<>();
            String imgUrl = "https://branch.example/img1024/images/";
            for (OrgLifeDetailReply.AttachmentListBean img : data.attachmentList) {
                String urls = ImageUrlUtil.buildUrl(imgUrl, img.attachmentAddr);
                url.add(urls);
            }

            for (int i = 0; i < data.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean media = data.attachmentList.get(i);

                ImageView img = new ImageView(mActivity);
                String urls = ImageUrlUtil.buildUrl("https://branch.example/img320/images/", media.attachmentAddr);
                ImageLoaderUtils.displayImage(mActivity, urls, img, R.drawable.bg_placeholder);
                // j copies the loop index, so each thumbnail opens the zoom screen at its own
                // position through "selnum".
                final int j = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("selnum", j);
                        bundle.putStringArrayList("images", url);
                        Intent it = new Intent(mActivity, ImageZoomActivity.class);
                        it.putExtras(bundle);
                        mActivity.startActivity(it);
                    }
                });
                mediaContainer.addView(img, params);
            }
        }

        // An enrollStatus of "1" greys out the join button, changes its text and stops it taking
        // clicks. leaveStatus does the same for the leave button below.
        if ("1".equals(data.enrollStatus)) {
            joinButton.setBackgroundColor(Color.GRAY);
            joinButton.setText("已报名");
            joinButton.setClickable(false);
        }

        if ("1".equals(data.leaveStatus)) {
            leaveButton.setBackgroundColor(Color.GRAY);
            leaveButton.setText("已请假");
            leaveButton.setClickable(false);
        }
    }
}
