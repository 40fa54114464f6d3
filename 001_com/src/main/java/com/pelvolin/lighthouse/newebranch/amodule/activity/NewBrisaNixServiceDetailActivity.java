/*
 * Shows the detail of one meeting, identified by the "id" extra. onCreate reads the extras,
 * finishes early when the id is missing, and otherwise looks up the views and requests the detail
 * with the meeting id and the current user id. bindDetail fills the page from an
 * OrgLifeDetailReply and uses getMeetingStatus to derive a status of 0, 1 or 2 (not started, in
 * progress, ended). That status picks the badge, the time format and whether the absentee block is
 * visible, and it is also stored in the meetingStatus field. join asks for confirmation before the
 * chosen value (1 to sign up, 0 to take leave) is passed to JoinConfirmListener. The single
 * request id is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.user.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.util.ImageUrlUtil;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ServiceDetailReply;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 党员活动/组织生活详情
 * 通过ID参数来加载数据
 */
public class NewBrisaNixServiceDetailActivity extends BaseActivity {
    /**
     * Taken from the "id" extra. onCreate stops when it is null, so every request made later has a
     * non-null id.
     */
    String meetingId;

    /**
     * Read from the "actionAllowed" extra and defaults to true when the extra is absent.
     */
    private boolean actionAllowed;
    private String title;
    /**
     * A single slot holding the id of the detail request, which onDestroy cancels.
     */
    private String[] requestIds=new String[1];

    private LinearLayout      topLayout;
    private TextView          topStatusText;
    private TextView          topTitleText;
    private TextView          digestText;
    private LinearLayout      contentLayout;
    private TextView          contentTitleText;
    private RichTextView          contentRichText;
    private LinearLayout mediaLayout;
    private TextView          mediaTitleText;
    private LinearLayout mediaMediaLayout;

    private LinearLayout confereeLayout;
    private TextView         confereeTitleText;
    private TextView         confereeNameText;

    private LinearLayout      absenteeLayout;
    private TextView         absenteeTitleText;
    private TextView          absenteeNameText;

    private LinearLayout      voteLayout;
    private LinearLayout      voteContentLayout;

    private LinearLayout      joinLayout;
    private TextView          joinText;
    private TextView          leaveText;

    private ZKeyValueView timeItem;
    private ZKeyValueView addrItem;
    private ZKeyValueView personCountItem;
    private ZKeyValueView lackPersonCountItem;
    private ZKeyValueView realPersonCountItem;
    private ZKeyValueView presenterItem;
    private ZKeyValueView recorderItem;



    private void initView() {
        topLayout = findView(R.id.ll_top);
        topStatusText =  findView(R.id.tv_top_status);
        topTitleText= findView(R.id.tv_top_title);

        digestText= findView(R.id.tv_digest);

        contentLayout = findView(R.id.ll_content);
        contentTitleText = findView(R.id.tv_content_title);
        contentRichText = findView(R.id.tv_content_content);

        mediaLayout= findView(R.id.ll_media);
        mediaTitleText = findView(R.id.tv_media_title);
        mediaMediaLayout = findView(R.id.ll_media_media);

        confereeLayout= findView(R.id.ll_conferee);
        confereeTitleText= findView(R.id.tvconferee_title);
        confereeNameText= findView(R.id.tv_conferee_name);

        absenteeLayout= findView(R.id.ll_absentee);

        joinLayout= findView(R.id.ll_join);
        voteLayout= findView(R.id.ll_vote);

        joinText= findView(R.id.tv_join);
        leaveText = findView(R.id.tv_leave);
        voteContentLayout= findView(R.id.ll_vote_content);

        absenteeTitleText = findView(R.id.tv_absentee_title);
        absenteeNameText = findView(R.id.tv_absentee_name);

        timeItem = findView(R.id.zkv_time);
        addrItem = findView(R.id.zkv_addr);
        personCountItem = findView(R.id.zkv_personcount);
        lackPersonCountItem = findView(R.id.zkv_lackpersoncount);
        realPersonCountItem = findView(R.id.zkv_realpersoncount);
        presenterItem = findView(R.id.zkv_presenter);
        recorderItem = findView(R.id.zkv_recorder);

        // The time row is display-only, so its arrow is hidden.
        timeItem.getIvArrow().setVisibility(View.GONE);
    }

    final void loadDetail() {
        // The callback receives the activity and a loading message as well as the reply class.
        requestIds[0]=BrisaNixApi.requestServiceDetail(meetingId, UserSession.getUserId(), new ServiceDetailCallback(this, ServiceDetailReply.class, mActivity, "正在加载……"));
    }



    //一键报名or请假
    @ZClick({R.id.tv_join, R.id.tv_leave})
    public void join(View v) {
        // The join view yields value 1 with the sign-up prompt. Any other view, meaning the leave
        // view, yields 0 with the leave prompt.
        String msg;
        int value;
        if (v.getId() == R.id.tv_join) {
            value=1;
            msg="您确定要报名该活动?";
        } else {
            value=0;
            msg="您确定要请假该活动?";
        }

        d mDialog = d.a(this);
        mDialog.b(msg);
        mDialog.c("确定");
        mDialog.a("取消");
        // The listener keeps the chosen value, so a single dialog flow serves both actions.
        mDialog.a(new JoinConfirmListener(this,value));
        mDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_service_detail);

        meetingId = mBundle.getString("id");
        title = mBundle.getString("title");
        // Title may be null. It is passed to the toolbar as it is.
        actionAllowed = mBundle.getBoolean("actionAllowed", true);

        // Returning here skips initView and loadDetail, so no request is ever sent without an id.
        if (meetingId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        setToolbarTitle(title);

        initView();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is cancelled after the base class's onDestroy has run.
        RequestCanceller.cancel(requestIds);
    }


    private void bindDetail(OrgLifeDetailReply detailReply) {
        boolean planned = isPlanned(detailReply);
        // Planned meetings count from planTime and unplanned ones from startTime. endTime is
        // always taken from endTime, even though getMeetingStatus uses plancompleteTime for
        // planned meetings.
        long beginTime = planned ? detailReply.planTime : detailReply.startTime;
        long endTime = detailReply.endTime;

         meetingStatus = getMeetingStatus(detailReply);
        if (meetingStatus == 0) {
            topStatusText.setText("未开始");
            topStatusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_nostart);
        } else if (meetingStatus == 1) {
            topStatusText.setText("正在进行");
            topStatusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_going);
        } else if (meetingStatus == 2) {
            topStatusText.setText("已结束");
            topStatusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_ended);
        }

        topTitleText.setText(detailReply.meetingName);
        // A planned meeting that has not ended shows only its start, for example "2020/05/01
        // 09:00". In every other case the range "start — end" is shown.
        if (planned&&meetingStatus!=2) {
            timeItem.setValueText(String.format("%1$s", DateUtil.format(beginTime, "yyyy/MM/dd HH:mm")));
        } else {
            timeItem.setValueText(String.format("%1$s — %2$s", DateUtil.format(beginTime, "yyyy/MM/dd HH:mm"), DateUtil.format(endTime, "yyyy/MM/dd HH:mm")));
        }
        addrItem.setValueText(detailReply.meetingAddress);
        // An empty or null meetingNum is shown as "0" instead of blank.
        personCountItem.setValueText(String.valueOf(TextUtils.isEmpty(detailReply.meetingNum)?"0":detailReply.meetingNum));
        lackPersonCountItem.setValueText(String.valueOf(detailReply.absentNum));
        realPersonCountItem.setValueText(String.valueOf(detailReply.actualNum));
        presenterItem.setValueText(detailReply.speaker);
        recorderItem.setValueText(detailReply.recorder);

        // Null meetingLog leaves the text empty. Any other value is parsed as HTML.
        digestText.setText(detailReply.meetingLog == null ? null : Html.fromHtml(detailReply.meetingLog));

        contentRichText.setRichText(detailReply.meetingContent == null ? "" : detailReply.meetingContent);

        confereeTitleText.setText("参加党员列表");

        // The absentee block is visible only once the meeting has ended (status 2).
        absenteeLayout.setVisibility(meetingStatus==2?View.VISIBLE:View.GONE);
        absenteeTitleText.setText("缺席党员列表");


        StringBuffer ConferStr= new StringBuffer();
        StringBuffer AbsenceStr= new StringBuffer();
        // When userlist has entries, type "1" goes to attendees and every other type goes to
        // absentees, with names separated by tabs. For example, types "1","0","1" for A, B, C give
        // "A\tC\t" and "B\t".
        if(detailReply.userlist!=null&&detailReply.userlist.size()>0) {

            for (int i = 0; i < detailReply.userlist.size(); i++){
                if("1".equals(detailReply.userlist.get(i).personnelType)) {
                    ConferStr.append(detailReply.userlist.get(i).interName+"\t");
                }else {
                    AbsenceStr.append(detailReply.userlist.get(i).interName+"\t");
                }
            }

            confereeNameText.setText(ConferStr);
            absenteeNameText.setText(AbsenceStr);
        }else {
            // When userlist is null or empty, the server's preformatted name strings are shown
            // instead.
            confereeNameText.setText(detailReply.personnelList);  // 出席党员列表
            absenteeNameText.setText(detailReply.absentList);     // 缺席党员列表
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtil.dip2px(AppContext.context, 10);
        layoutParams.width = DisplayUtil.dip2px(AppContext.context, 100);
        // Integer division runs before the multiply, giving a 5:4 box. For example, a width of
        // 300px gives 300/5*4 = 240px, and 302px also gives 240px.
        layoutParams.height = layoutParams.width / 5 * 4;

        if (detailReply.attachmentList != null && detailReply.attachmentList.size() > 0) {
            // Builds one full-size URL per attachment in list order, so the index i given to each
            // thumbnail's listener selects the matching entry in sources.
            List<String> sources = new ArrayList<>();
            for (OrgLifeDetailReply.AttachmentListBean attObj: detailReply.attachmentList) {
                sources.add( ImageUrlUtil.getUrl("https://branch.example/img1024/images/", attObj.attachmentAddr));
            }
            for (int i = 0; i < detailReply.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean uriBean = detailReply.attachmentList.get(i);
                final ImageView imageView = new ImageView(mActivity);
                ImageLoaderUtils.displayImage(mActivity, ImageUrlUtil.getUrl("https://branch.example/img320/images/", uriBean.attachmentAddr), imageView, R.drawable.bg_placeholder);
                imageView.setOnClickListener(new AttachmentClickListener(this, i, sources));
                // Thumbnails are appended to mediaMediaLayout, and nothing in this method clears
                // it first.
                mediaMediaLayout.addView(imageView, layoutParams);
            }
        }

        // The join block is always hidden here. The join and leave buttons are still updated
        // below, so their state is correct if the block is shown.
        joinLayout.setVisibility(View.GONE);
        // Status "1" greys out the button, relabels it and makes it unclickable. Any other value
        // leaves it as it is.
        if("1".equals(detailReply.enrollStatus)) {
            joinText.setBackgroundColor(Color.GRAY);
            joinText.setText("已报名");
            joinText.setClickable(false);
        }
        if("1".equals(detailReply.leaveStatus)) {
            leaveText.setBackgroundColor(Color.GRAY);
            leaveText.setText("已请假");
            leaveText.setClickable(false);
        }
    }

    /**
     * Set by bindDetail and read back in the same method to choose the time format and the
     * absentee visibility.
     */
    private int meetingStatus;

    /**
     * Any positive planTime marks the meeting as planned. Zero or a negative value selects the
     * startTime/endTime path.
     */
    private boolean isPlanned(OrgLifeDetailReply meetingDetail) {
        return meetingDetail.planTime > 0;
    }

    private int getMeetingStatus(OrgLifeDetailReply meetingDetail) {
        long current = System.currentTimeMillis();
        if (isPlanned(meetingDetail)) {
            long beginTime = meetingDetail.planTime;
            long endTime = meetingDetail.plancompleteTime;
            // For a planned meeting, planStatus "2" means ended regardless of time. Otherwise the
            // status is 0 before planTime and 1 from planTime on. plancompleteTime is not
            // compared, so a planned meeting stays in progress until its status becomes "2".
            return meetingDetail.planStatus.equals("2") ? 2 : current < beginTime ? 0 : (current >= beginTime && !meetingDetail.planStatus.equals("2")) ? 1 : -1;
        } else {
            long beginTime = meetingDetail.startTime;
            long endTime = meetingDetail.endTime;
            // For an unplanned meeting, with start 1000 and end 2000, current 999 gives 0, current
            // 1000 to 2000 inclusive gives 1, and current 2001 gives 2.
            return current < beginTime ? 0 : (current >= beginTime && current <= endTime) ? 1 : 2;
        }
    }

}
