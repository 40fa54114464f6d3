/*
 * Shows one e支部 activity: the detail request fills the views, the activity's state is worked out
 * from its plan or meeting times, the attachments become thumbnails that open a photo viewer, and
 * the vote list is fetched and laid out only after that. The views are bound once in initRes and
 * refilled on every reply, so initData and showVoteView clear and rebuild what they add. The
 * status field links the detail to the votes, and a join or leave submission reloads the whole
 * page through requestData.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteReply;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse.newebranch.widget.VoteItem;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 北京 e支部 支部活动详情 (组织生活 / 支部计划 / 组织生活纪实).
 * <p>
 * Loaded by the "id" extra (the meetingId), titled by the "title" extra. While the activity has
 * not ended, and unless the caller passes "actionAllowed" false (the log list, which only looks
 * back), the user can sign up or ask for leave after a confirmation dialog. The meeting's votes
 * are listed under the detail and can be answered until the activity ends.
 */
public class BJEBranchOrgDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views grouped by page section; each is bound once in initRes and written by initData on
     * every detail reply.
     */
    private LinearLayout    llTop;
    private TextView        tvTopStatus;
    private TextView        tvTopTitle;

    private TextView        tvDigest;

    private LinearLayout    llContent;
    private TextView        tvContentTitle;
    private RichTextView    tvContentContent;

    private LinearLayout    llMedia;
    private TextView        tvMediaTitle;
    private LinearLayout    llMediaMedia;

    private LinearLayout    llConferee;
    private TextView        tvconfereeTitle;
    private TextView        tvConfereeName;

    private LinearLayout    llAbsentee;
    private TextView        tvAbsenteeTitle;
    private TextView        tvAbsenteeName;

    private LinearLayout    llJoin;
    private LinearLayout    llVote;

    private TextView        tv_join;
    private TextView        tv_leave;

    private LinearLayout    llVoteContent;

    private ZKeyValueView   zkvTime;
    private ZKeyValueView   zkvAddr;
    private ZKeyValueView   zkvPersonCount;
    private ZKeyValueView   zkvLackPersonCount;
    private ZKeyValueView   zkvRealpersoncount;
    private ZKeyValueView   zkvPresenter;
    private ZKeyValueView   zkvRecorder;
    private ZKeyValueView   zkvType;
    private TextView        tvAgendaContent;

    private     String meetingId;
    private     String title;
    /**
     * Set in initData before the votes are requested, then read by showVoteView to decide whether
     * answers can still be committed.
     */
    private int status;//0,未开活动 1,已开单未结束;2,已开始已结束
    private boolean actionAllowed;
    /**
     * Holds only the detail request's tag, written by requestData on each call; the vote and
     * sign-up requests are not kept here.
     */
    private String[] cancelTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orgdetail);

        meetingId = mBundle.getString("id");
        title = mBundle.getString("title");
        // Defaults to true when the caller passes no such extra; only the log list turns it off.
        actionAllowed = mBundle.getBoolean("actionAllowed", true);
        // Without an id there is nothing to load, so the page closes before any view is bound or
        // request is sent; a missing title is passed to the toolbar as it is.
        if (meetingId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        setToolbarTitle(title);
        initRes();
        // initRes must run first, because the reply handler writes straight into the bound view
        // fields.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending detail request by the tag saved in requestData.
        ZHttp.cancelRequest(cancelTag);
    }

    private void initRes() {
        llTop = (LinearLayout) getView(R.id.ll_top);
        tvTopStatus = (TextView) getView(R.id.tv_top_status);
        tvTopTitle = (TextView) getView(R.id.tv_top_title);

        tvDigest = (TextView) getView(R.id.tv_digest);

        llContent = (LinearLayout) getView(R.id.ll_content);
        tvContentTitle = (TextView) getView(R.id.tv_content_title);
        tvContentContent = (RichTextView) getView(R.id.tv_content_content);

        llMedia = (LinearLayout) getView(R.id.ll_media);
        tvMediaTitle = (TextView) getView(R.id.tv_media_title);
        llMediaMedia = (LinearLayout) getView(R.id.ll_media_media);

        llConferee = (LinearLayout) getView(R.id.ll_conferee);
        tvconfereeTitle = (TextView) getView(R.id.tvconferee_title);
        tvConfereeName = (TextView) getView(R.id.tv_conferee_name);

        llAbsentee = (LinearLayout) getView(R.id.ll_absentee);
        llJoin = (LinearLayout) getView(R.id.ll_join);
        llVote = (LinearLayout) getView(R.id.ll_vote);

        tv_join = (TextView) getView(R.id.tv_join);
        tv_leave = (TextView) getView(R.id.tv_leave);

        llVoteContent = (LinearLayout) getView(R.id.ll_vote_content);

        tvAbsenteeTitle = (TextView) getView(R.id.tv_absentee_title);
        tvAbsenteeName = (TextView) getView(R.id.tv_absentee_name);

        zkvTime = (ZKeyValueView) getView(R.id.zkv_time);
        zkvAddr = (ZKeyValueView) getView(R.id.zkv_addr);
        zkvPersonCount = (ZKeyValueView) getView(R.id.zkv_personcount);
        zkvLackPersonCount = (ZKeyValueView) getView(R.id.zkv_lackpersoncount);
        zkvRealpersoncount = (ZKeyValueView) getView(R.id.zkv_realpersoncount);
        zkvPresenter = (ZKeyValueView) getView(R.id.zkv_presenter);
        zkvRecorder = (ZKeyValueView) getView(R.id.zkv_recorder);
        zkvType = (ZKeyValueView) getView(R.id.zkv_type);
        tvAgendaContent = (TextView) getView(R.id.tv_agenda_content);

        getView(R.id.tv_join).setOnClickListener(this);
        getView(R.id.tv_leave).setOnClickListener(this);

        // The time row gets no tap handler here, so its arrow is hidden.
        zkvTime.getIvArrow().setVisibility(View.GONE);
    }

    private void initData(OrgLifeDetailReply data) {
        // A plan is timed from planTime; an ordinary meeting (planTime 0) is timed from startTime.
        final long startTime;
        if (data.planTime > 0) {
            startTime = data.planTime;
        } else {
            startTime = data.startTime;
        }

        boolean isPlan = isPlan(data);

        status = getStatus(data);

        if (status == 0) {
            tvTopStatus.setText("未开始");
            tvTopStatus.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_nostart);
        } else if (status == 1) {
            tvTopStatus.setText("正在进行");
            tvTopStatus.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_going);
        } else if (status == 2) {
            tvTopStatus.setText("已结束");
            tvTopStatus.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_ended);
        }
        tvTopTitle.setText(data.meetingName);

        if (isPlan && status != 2) {
            // A plan that has not ended shows only its start; every other case shows start and
            // endTime joined by a dash, both as yyyy/MM/dd HH:mm.
            zkvTime.setValueText(String.format("%1$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm")));
        } else {
            zkvTime.setValueText(String.format("%1$s — %2$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"), CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
        }

        zkvAddr.setValueText(data.meetingAddress);
        // meetingNum is text, so null or empty shows "0"; the absent and actual counts are printed
        // as they come.
        zkvPersonCount.setValueText(String.valueOf(TextUtils.isEmpty(data.meetingNum) ? "0" : data.meetingNum));
        zkvLackPersonCount.setValueText(String.valueOf(data.absentNum));
        zkvRealpersoncount.setValueText(String.valueOf(data.actualNum));

        zkvPresenter.setValueText(data.speaker);
        zkvRecorder.setValueText(data.recorder);
        // classificationName comes as a loose JSON value; it is shown as text when present.
        zkvType.setValueText(data.classificationName == null ? "" : String.valueOf(data.classificationName));
        tvAgendaContent.setText(data.agenda == null ? null : Html.fromHtml(data.agenda));

        tvDigest.setText(data.meetingLog == null ? null : Html.fromHtml(data.meetingLog));

        tvContentContent.setRichText(data.meetingContent == null ? "" : data.meetingContent);
        tvconfereeTitle.setText("参加党员列表");

        // The absentee list only makes sense once the activity is over, so it is hidden otherwise.
        llAbsentee.setVisibility(status == 2 ? View.VISIBLE : View.GONE);

        tvAbsenteeTitle.setText("缺席党员列表");

        StringBuffer bufferConfefee = new StringBuffer();
        StringBuffer bufferAbsentee = new StringBuffer();
        // Members with personnelType "1" count as attending and every other value as absent; names
        // are tab-separated, so types "1", "0", "1" for A, B, C give "A\tC\t" and "B\t". With no
        // user list the server's ready-made personnelList and absentList texts are shown instead.
        if (data.userlist != null && data.userlist.size() > 0) {
            for (int i = 0; i < data.userlist.size(); i++) {
                if ("1".equals(data.userlist.get(i).personnelType)) {
                    bufferConfefee.append(data.userlist.get(i).interName + "\t");
                } else {
                    bufferAbsentee.append(data.userlist.get(i).interName + "\t");
                }
            }
            tvConfereeName.setText(bufferConfefee);
            tvAbsenteeName.setText(bufferAbsentee);
        } else {
            tvConfereeName.setText(data.personnelList);
            tvAbsenteeName.setText(data.absentList);
        }

        // Thumbnails are 100dp wide with a 5:4 ratio by integer math: if dip2px gives 300px for
        // 100dp, the height is 300 / 5 * 4 = 240px, with a 10dp gap to the left.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dip2px(Utils.getApp(), 10);
        params.width = DisplayUtil.dip2px(Utils.getApp(),100);
        params.height = (params.width / 5) * 4;

        // initData runs again after every sign-up or leave reload, so old thumbnails are removed
        // first; otherwise each reload would add another row of images.
        llMediaMedia.removeAllViews();
        if(data.attachmentList != null && data.attachmentList.size()>0){
            // Full-size detail URLs for all attachments, built once and shared by every
            // thumbnail's listener, while the thumbnails themselves load the list-size URLs.
            final ArrayList<String> listUrl = new ArrayList<>();
            for (OrgLifeDetailReply.AttachmentListBean attachmentListBean : data.attachmentList) {
                listUrl.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, attachmentListBean.attachmentAddr));
            }
            for (int i = 0; i < data.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean attachmentListBean = data.attachmentList.get(i);
                ImageView imageView = new ImageView(mActivity);
                ImageLoaderUtils.displayImage(
                        mActivity,
                        BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, attachmentListBean.attachmentAddr),
                        imageView,
                        R.drawable.bg_placeholder);
                // Each listener keeps its own position, so the viewer opens at the tapped image
                // within the whole list.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            NewsPhotoBean bean = new NewsPhotoBean();
                            bean.index = index;
                            bean.imgarray = listUrl;
                            // Any failure while starting the viewer is only printed; the tap then
                            // does nothing.
                            ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                llMediaMedia.addView(imageView, params);
            }
        }

        // Sign-up and leave are offered only before the activity ends, and only where the caller
        // allows actions.
        llJoin.setVisibility(actionAllowed && status != 2 ? View.VISIBLE : View.GONE);

        // "1" means the user has already signed up (or asked for leave below); the button is
        // greyed, relabelled and made unclickable so it cannot be sent twice.
        if ("1".equals(data.enrollStatus)) {
            tv_join.setBackgroundColor(Color.GRAY);
            tv_join.setText("已报名");
            tv_join.setClickable(false);
        }
        if ("1".equals(data.leaveStatus)) {
            tv_leave.setBackgroundColor(Color.GRAY);
            tv_leave.setText("已请假");
            tv_leave.setClickable(false);
        }
    }

    /**
     * A positive planTime marks a plan; this one test picks the start time, the time text and the
     * status rules.
     */
    private boolean isPlan(OrgLifeDetailReply data) {
        return data.planTime > 0;
    }

    private void requestData() {
        // Shows a loading dialog while waiting; the returned tag replaces the previous one so
        // onDestroy cancels the latest request.
        cancelTag[0] = BJEBranchApiMgr.getOrgLifeDeatail(meetingId, UserMgr.getUserName(), new ZResponse<OrgLifeDetailReply>(OrgLifeDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, OrgLifeDetailReply resObj) {
                initData(resObj);
                // Votes are laid out with the status just computed, so they load after the
                // detail.
                requestVoteList();
            }

        });
    }

    /*获取投票列表*/
    public void requestVoteList() {
        BJEBranchApiMgr.requestMeetingVoteList(meetingId, new ZResponse<MeetingVoteListReply>(MeetingVoteListReply.class) {
            @Override
            public void onSuccess(Response response, MeetingVoteListReply resObj) {
                // A null or empty vote list hides the whole vote section.
                if (resObj.listData != null && resObj.listData.size() > 0) {
                    llVote.setVisibility(View.VISIBLE);
                    showVoteView(resObj);
                } else {
                    llVote.setVisibility(View.GONE);
                }
            }
        });
    }

    /*提交投票*/
    public void dealVote(String voteId, final int dealType, final VoteItem item) {
        // dealType is the option position chosen in the VoteItem; on success only that item's
        // commit button is hidden, and the list is not reloaded.
        BJEBranchApiMgr.requestMeetingVote(meetingId, voteId, dealType, new ZResponse<MeetingVoteReply>(MeetingVoteReply.class) {
            @Override
            public void onSuccess(Response response, MeetingVoteReply resObj) {
                item.setShowCommit(false);
                ToastUtil.toastShort("提交成功");
            }
        });
    }

    /*布局投票列表*/
    private void showVoteView(MeetingVoteListReply meetingVoteList) {
        // The vote list is requested again after every detail reload, so earlier items are cleared
        // before rebuilding.
        llVoteContent.removeAllViews();
        for (int i = 0; i < meetingVoteList.listData.size(); i++) {
            final MeetingVoteListReply.Result result = meetingVoteList.listData.get(i);
            final VoteItem item = new VoteItem(mActivity);
            item.setOnSubmitListener(new VoteItem.OnSubmitListener() {
                @Override
                public void onClick(int position) {
                    // Probationary members are stopped here with a toast and no request is sent.
                    if (UserMgr.isPrepare()) {
                        ToastUtil.toastShort("预备党员没有投票权限！");
                    } else {
                        dealVote(result.voteId, position, item);
                    }
                }
            });
            // Committing is offered only when no answer is recorded and the activity has not
            // ended. An ended, unanswered vote is shown at position 2; a recorded result "0", "1"
            // or "2" selects the position with the same number.
            item.setShowCommit(TextUtils.isEmpty(result.result) && status != 2);
            if(status == 2 && TextUtils.isEmpty(result.result)){
                item.setSelectPosition(2);
            }else if ("0".equals(result.result)) {
                item.setSelectPosition(0);
            } else if ("1".equals(result.result)) {
                item.setSelectPosition(1);
            } else if ("2".equals(result.result)) {
                item.setSelectPosition(2);
            }
            // realName "0" passes false, any other value (null included) passes true; i is the
            // item's place in the list.
            item.setTitle(result.voteContent, !"0".equals(result.realName), i);
            llVoteContent.addView(item);
        }
    }

    /**
     * For a plan, planStatus "2" (ended by the branch) wins over the clock; otherwise a plan is 0
     * before planTime and 1 from then on, never ending by time. A meeting is 1 between startTime
     * and endTime inclusive: with start 1000 and end 2000, a clock of 2000 gives 1 and 2001 gives
     * 2.
     */
    private int getStatus(OrgLifeDetailReply data) {
        long currentTime = System.currentTimeMillis();
        long startTime;
        long endTime;
        if (isPlan(data)) {
            startTime = data.planTime;
            endTime = data.plancompleteTime;
            if (data.plancompleteTime > 0) {
                endTime = data.plancompleteTime;
            }
            if (data.planStatus.equals("2")) {//党支部手动结束标识
                return 2;
            }
            if (currentTime < startTime) {
                return 0;//活动未开始
            } else if (currentTime >= startTime && !data.planStatus.equals("2")) {
                return 1;//活动进行中
            }
        } else {
            startTime = data.startTime;
            endTime = data.endTime;
            if (currentTime < startTime) {
                return 0;//活动未开始
            } else if (currentTime >= startTime && currentTime <= endTime) {
                return 1;//活动进行中
            } else {
                return 2;//活动已结束
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        int type = 0;
        String msg = "";

        // Only the sign-up button gives type 1; any other clicked view, which here can only be the
        // leave button, is sent as type 0.
        if (view.getId() == R.id.tv_join) {  //报名
            type = 1;
            msg = "您确定要报名该活动?";
        } else { //请假
            type = 0;
            msg = "您确定要请假该活动?";
        }
        final int i = type;
        ZConfirm.instance(BJEBranchOrgDetailActivity.this)
                .setMessage(msg)
                .setOKBtnText("确定")
                .setCancelBtnText("取消")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        // The request is sent from inside the dialog's submit handler; on success
                        // the toast follows the type and requestData reloads the page, which
                        // refreshes the buttons, thumbnails and votes.
                        BJEBranchApiMgr.joinLeaveOrgLife(meetingId, i, "1",
                                new ZResponse<JoinLeaveOrgLifeReply>(JoinLeaveOrgLifeReply.class, mActivity, "正在提交……") {
                                    @Override
                                    public void onSuccess(Response response, JoinLeaveOrgLifeReply resObj) {
                                        ToastUtil.toastShort(i == 0 ? "请假提交成功!" : "报名提交成功!");
                                        requestData();
                                    }
                                });
                        return true;
                    }
                })
                .show();
    }
}
