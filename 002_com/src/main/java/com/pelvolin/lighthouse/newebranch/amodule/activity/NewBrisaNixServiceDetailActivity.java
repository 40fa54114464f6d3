/*
 * Shows the details of one service activity, fetched by the id in the launching bundle, and lets
 * the user sign up for it or ask for leave. onCreate reads the bundle and binds the views in
 * initRes. It then calls requestData, whose success callback passes the reply's OrgLifeDetailReply
 * to initData to fill every section. initData stores the computed state in status, which
 * showVoteView later reads to decide how vote rows look. The join and leave buttons both go
 * through onClick, which asks for confirmation, posts the choice and then reloads the detail so
 * the buttons show the new enrollment or leave state.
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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ServiceDetailReply;
import com.pelvolin.lighthouse.newebranch.widget.VoteItem;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;

import okhttp3.Response;

public class NewBrisaNixServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    private String               meetingId;
    private String               title;
    private LinearLayout         llTop;
    private TextView             tvTopStatus;
    private TextView             tvTopTitle;
    private TextView             tvDigest;
    private LinearLayout         llContent;
    private TextView             tvContentTitle;
    private RichTextView tvContentContent;
    private LinearLayout         llMedia;
    private TextView             tvMediaTitle;
    private LinearLayout         llMediaMedia;
    private LinearLayout         llConferee;
    private TextView             tvConfereeName;
    private LinearLayout         llAbsentee;
    private LinearLayout         llJoin;
    private LinearLayout         llVote;
    private TextView tv_join;
    private TextView tv_leave;
    private LinearLayout         llVoteContent;
    private TextView             tvAbsenteeTitle;
    private TextView             tvAbsenteeName;
    private ZKeyValueView        zkvTime;
    private ZKeyValueView        zkvPresenter;
    private ZKeyValueView        zkvRecorder;
    private ZKeyValueView        zkvAddr;
    private ZKeyValueView        zkvPersonCount;
    private ZKeyValueView        zkvLackPersonCount;
    private ZKeyValueView        zkvRealpersoncount;
    /**
     * One-slot holder for the tag of the detail request. requestData overwrites it on every
     * reload, so onDestroy cancels only the latest detail call; vote and join requests are not
     * stored here.
     */
    private String[]             cancelTag = new String[1];
    private TextView             tvconfereeTitle;
    /**
     * Set by initData from getStatus: 0 means not started, 1 in progress, 2 ended. It stays at the
     * int default of 0 until the first detail reply arrives.
     */
    private int status;
    private boolean              actionAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_service_detail);
        meetingId = mBundle.getString("id");
        title = mBundle.getString("title");
        actionAllowed = mBundle.getBoolean("actionAllowed", true);
        // With no id there is nothing to request. The screen closes, and the return keeps initRes
        // and requestData from running.
        if (meetingId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        setToolbarTitle(title);
        initRes();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending detail request by the tag stored in cancelTag.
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
        tv_join.setOnClickListener(this);
        tv_leave = (TextView) getView(R.id.tv_leave);
        tv_leave.setOnClickListener(this);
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
        // Only the time row has its arrow icon hidden; the other key-value rows keep theirs.
        zkvTime.getIvArrow().setVisibility(View.GONE);

    }

    /**
     * Fills every section from one detail reply. The start time is planTime when it is positive,
     * otherwise startTime. For example, planTime 0 and startTime S gives S, and the row then shows
     * a start–end range.
     */
    private void initData(OrgLifeDetailReply data) {
        // 计划类活动用计划时间作为开始时间，否则用活动开始时间
        long    startTime;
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
        // A plan that has not ended shows only its start time. A regular activity, or an ended
        // plan, shows "start — end" with data.endTime, even when the start came from planTime.
        if (isPlan && status != 2) {
            zkvTime.setValueText(String.format("%1$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm")));
        } else {
            zkvTime.setValueText(String.format("%1$s — %2$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"), CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
        }

        zkvAddr.setValueText(data.meetingAddress);
        // meetingNum is a string, and a null or empty value shows as "0". absentNum and actualNum
        // are printed as they are through String.valueOf.
        zkvPersonCount.setValueText(String.valueOf(TextUtils.isEmpty(data.meetingNum) ? "0" : data.meetingNum));
        zkvLackPersonCount.setValueText(String.valueOf(data.absentNum));
        zkvRealpersoncount.setValueText(String.valueOf(data.actualNum));

        zkvPresenter.setValueText(data.speaker);
        zkvRecorder.setValueText(data.recorder);
        // meetingLog is parsed as HTML, and null clears the digest. Null meetingContent is passed
        // on as an empty string.
        tvDigest.setText(data.meetingLog == null ? null : Html.fromHtml(data.meetingLog));
        tvContentContent.setRichText(data.meetingContent == null ? "" : data.meetingContent);

        tvconfereeTitle.setText("参加党员列表");
        // The absentee section is visible only when status is 2 (ended).
        llAbsentee.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        tvAbsenteeTitle.setText("缺席党员列表");
        StringBuffer bufferConfefee = new StringBuffer();
        StringBuffer bufferAbsentee = new StringBuffer();
        // When userlist has entries, each name goes to the attendee text if personnelType is "1"
        // and to the absentee text for any other value, including null, with a tab after each
        // name. Otherwise the ready-made personnelList and absentList strings are shown as they
        // are.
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

        LinearLayout.LayoutParams
                   params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                          LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dip2px(this, 10);
        params.width = DisplayUtil.dip2px(this, 100);
        // Thumbnails are 100dp wide with a 10dp left margin, and the height uses integer division.
        // For example, width 263px gives 263/5 = 52, times 4 = 208px; width 300px gives 240px.
        params.height = params.width / 5 * 4;
        // The container is cleared first because initData runs again after each join or leave,
        // which would otherwise add duplicate thumbnails.
        llMediaMedia.removeAllViews();
        if (data.attachmentList != null && data.attachmentList.size() > 0) {
            // Every full-size URL is collected before any thumbnail is built, so each thumbnail
            // can open the viewer at its own index over the whole set. Thumbnails load from the
            // list-image base URL, while the viewer gets the detail-image base URL.
            ArrayList<String> listUrl = new ArrayList<String>();//用于查看大图的附件地址
            for (OrgLifeDetailReply.AttachmentListBean attachmentListBean : data.attachmentList) {
                listUrl.add(NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, attachmentListBean.attachmentAddr));
            }
            for (int i = 0; i < data.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean attachmentListBean = data.attachmentList.get(i);
                ImageView imageView = new ImageView(mActivity);
                ImageLoaderUtils.displayImage(mActivity, NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, attachmentListBean.attachmentAddr), imageView, R.drawable.bg_placeholder);
                // Copy of the loop counter, needed because the anonymous listener can only capture
                // an effectively final local.
                int index = i;
                //图片的点击事件 点击看大图
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while opening the photo viewer is caught and printed, so a
                        // failed tap leaves this screen as it is.
                        try {
                            NewsPhotoBean bean = new NewsPhotoBean();
                            bean.index = index;
                            bean.imgarray = listUrl;
                            ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                llMediaMedia.addView(imageView, params);
            }
        }

        // The join/leave bar is set to GONE here for every reply; the button states below are
        // still updated.
        llJoin.setVisibility(View.GONE);

        // An enrollStatus of "1" greys the join button, relabels it and makes it unclickable.
        // leaveStatus "1" does the same for the leave button.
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
     * A positive planTime marks a plan-type activity. Zero or a negative value means a regular
     * activity timed by startTime and endTime.
     */
    private boolean isPlan(OrgLifeDetailReply data) {
        return data.planTime > 0;
    }


    //接口
    private void requestData() {
        // Fetches the detail for meetingId as the current user, with a loading dialog, and keeps
        // the request tag in cancelTag[0]. It is called from onCreate and again after each
        // successful join or leave.
        cancelTag[0] = NewBrisaNixApiMgr.getServiceDeatail(meetingId, UserMgr.getUserName(), new ZResponse<ServiceDetailReply>(ServiceDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ServiceDetailReply resObj) {
                OrgLifeDetailReply data = resObj.getData();
                initData(data);
            }
        });
    }


    public void requestVoteList() {
        NewBrisaNixApiMgr.requestMeetingVoteList(meetingId, new ZResponse<MeetingVoteListReply>(MeetingVoteListReply.class) {
            @Override
            public void onSuccess(Response response, MeetingVoteListReply resObj) {
                if (resObj.listData != null && resObj.listData.size() > 0) {
                    llVote.setVisibility(View.GONE);
                } else {
                    llVote.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends dealType, the option position reported by the VoteItem, for voteId. On success it
     * hides that item's submit button so the same vote is not sent again.
     */
    public void dealVote(String voteId, final int dealType, final VoteItem item) {
        NewBrisaNixApiMgr.requestMeetingVote(meetingId, voteId, dealType, new ZResponse<MeetingVoteReply>(MeetingVoteReply.class) {
            @Override
            public void onSuccess(Response response, MeetingVoteReply resObj) {
                item.setShowCommit(false);
                ToastUtil.toastShort("提交成功");
            }
        });
    }

    /**
     * Rebuilds the vote rows from the reply and reads listData without a null check. Each row's
     * submit first refuses probationary members (UserMgr.isPrepare) and otherwise calls dealVote.
     */
    private void showVoteView(MeetingVoteListReply meetingVoteList) {

        llVoteContent.removeAllViews();
        for (int i = 0; i < meetingVoteList.listData.size(); i++) {
            final MeetingVoteListReply.Result result = meetingVoteList.listData.get(i);
            final VoteItem item = new VoteItem(mActivity);
            item.setOnSubmitListener(new VoteItem.OnSubmitListener() {
                @Override
                public void onClick(int position) {
                    if (UserMgr.isPrepare()) {
                        ToastUtil.toastShort("预备党员没有投票权限！");
                    } else {
                        dealVote(result.voteId, position, item);
                    }
                }
            });
            // Submit shows only when the user has no result and the activity has not ended. For
            // example, status 2 with an empty result hides submit and preselects position 2.
            // Results "0", "1" and "2" select the same positions, and any other value leaves the
            // selection unchanged.
            item.setShowCommit(TextUtils.isEmpty(result.result) && this.status != 2);
            if (this.status == 2 && TextUtils.isEmpty(result.result)) {
                item.setSelectPosition(2);
            } else if ("0".equals(result.result)) {
                item.setSelectPosition(0);
            } else if ("1".equals(result.result)) {
                item.setSelectPosition(1);
            } else if ("2".equals(result.result)) {
                item.setSelectPosition(2);
            }
            // The flag is true for any realName other than "0", including null; i is passed as the
            // row index.
            item.setTitle(result.voteContent, !"0".equals(result.realName), i);
            llVoteContent.addView(item);
        }
    }

    /**
     * Plan activities: planStatus "2" gives 2 whatever the time, before planTime gives 0, and
     * otherwise 1. planStatus must be non-null, since equals is called on it. Regular activities
     * use an inclusive window: with start 1000 and end 2000, now 999 gives 0, now 2000 gives 1 and
     * now 2001 gives 2.
     */
    private int getStatus(OrgLifeDetailReply data) {
        long currentTime = System.currentTimeMillis();
        long startTime, endTime;
        if (isPlan(data)) {
            startTime = data.planTime;
            // 计划类活动按planStatus判断是否结束
            if (data.planStatus.equals("2")) {
                return 2;
            }
            if (currentTime < startTime) {
                return 0;
            }
            if (currentTime >= startTime && !data.planStatus.equals("2")) {
                return 1;
            } else {
                return -1;
            }
        } else {
            startTime = data.startTime;
            endTime = data.endTime;
            if (currentTime < startTime) {
                return 0;
            } else if (currentTime >= startTime && currentTime <= endTime) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both tv_join and tv_leave route here. tv_join means type 1 (sign up), and any other id
        // is treated as leave with type 0. The type is copied into the final i for use in the
        // callbacks.
        int    type;
        String msg;
        if (view.getId() == R.id.tv_join) {
            type = 1;
            msg = "您确定要报名该活动?";
        } else {
            type = 0;
            msg = "您确定要请假该活动?";
        }

        final int i = type;
        ZConfirm.instance(NewBrisaNixServiceDetailActivity.this).setMessage(msg).
                setOKBtnText("确定").setCancelBtnText("取消").
                addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        // Posts meetingId, the type and the fixed "1", and returns true right
                        // after starting the request. On success the toast text is chosen by i,
                        // and requestData reloads so enrollStatus and leaveStatus update the
                        // buttons.
                        NewBrisaNixApiMgr.joinLeaveOrgLife(meetingId, i, "1", new
                                ZResponse<JoinLeaveOrgLifeReply>(JoinLeaveOrgLifeReply.class, mActivity, "正在提交……") {

                                    @Override
                                    public void onSuccess(Response response, JoinLeaveOrgLifeReply resObj) {
                                        ToastUtil.toastShort(i == 0 ? "请假提交成功!" : "报名提交成功!");
                                        requestData();
                                    }
                                });
                        return true;
                    }
                }).show();
    }
}
