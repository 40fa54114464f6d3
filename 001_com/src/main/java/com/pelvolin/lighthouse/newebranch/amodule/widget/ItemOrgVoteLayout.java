package com.pelvolin.lighthouse.newebranch.amodule.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.widget.VoteItem;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteReply;

import okhttp3.Response;

/**
 * One vote of a meeting on the organisation-life detail screen: "表决N", its subject (named or
 * anonymous) and the agree / oppose / abstain options. A vote the member has already cast shows
 * his choice; otherwise he picks one and submits it, and the row then locks.
 * <p>
 * Added to its list first, then given its vote with {@link #setData}; N is its place in that list.
 * The meeting is the one of the screen that holds it (that screen's "id" extra).
 */
public class ItemOrgVoteLayout extends VoteItem {

    public ItemOrgVoteLayout(Context context) {
        super(context);
    }

    public ItemOrgVoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final MeetingVoteListReply.Result vote) {
        int position = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : 0;
        // realName "0" marks an anonymous vote.
        setTitle(vote.voteContent, !"0".equals(vote.realName), Math.max(position, 0));
        boolean voted = !TextUtils.isEmpty(vote.result);
        setShowCommit(!voted);
        if ("0".equals(vote.result)) {
            setSelectPosition(0);
        } else if ("1".equals(vote.result)) {
            setSelectPosition(1);
        } else if ("2".equals(vote.result)) {
            setSelectPosition(2);
        }
        setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onClick(int choice) {
                if (UserMgr.isPrepare()) {
                    ToastUtil.toastShort("预备党员没有投票权限！");
                } else if (choice < 0) {
                    ToastUtil.toastShort("请选择表决意见");
                } else {
                    submit(vote, choice);
                }
            }
        });
    }

    private void submit(MeetingVoteListReply.Result vote, int choice) {
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        String meetingId = activity == null || activity.getIntent() == null ? null : activity.getIntent().getStringExtra("id");
        NewBrisaNixApiMgr.requestMeetingVote(meetingId, vote.voteId, choice,
                new ZResponse<MeetingVoteReply>(MeetingVoteReply.class, activity, "正在提交……") {
                    @Override
                    public void onSuccess(Response response, MeetingVoteReply resObj) {
                        vote.result = String.valueOf(choice);
                        setShowCommit(false);
                        ToastUtil.toastShort("提交成功");
                    }
                });
    }
}
