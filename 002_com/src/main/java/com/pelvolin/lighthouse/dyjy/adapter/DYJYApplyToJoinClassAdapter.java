/*
 * Binds classes open for application to list rows that show the class name, publish date, member
 * count and direction, plus a button for asking to join. The button's look and behaviour come from
 * the row's relStatus. A tap sends a join request through DYJYApiMgr with the current user name
 * and the class id. A successful reply switches the button to the pending look without reloading
 * the list.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ApplyToJoinClassListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 描述：党员教育-申请入班
 */
public class DYJYApplyToJoinClassAdapter extends BaseRecyclerAdapter<ApplyToJoinClassListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_apply_to_join_class;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ApplyToJoinClassListReply.DataBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvNumber = (TextView) getView(holder, R.id.tv_number);
        TextView tvDirection = (TextView) getView(holder, R.id.tv_direction);
        final TextView tvCommit = (TextView) getView(holder, R.id.tv_commit);

        tvTitle.setText(data.className);
        tvTime.setText(CalendarUtil.getDate(data.publishTime));
        // The member count is drawn at 21dp and the 人 suffix at 14dp, both turned into pixels for
        // the row's context. A userNum of 36 therefore reads as a large 36 followed by a smaller
        // 人.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilderUtil()
                .appendTextSize(data.userNum + "", DisplayUtil.dip2px(holder.viewParent.getContext(), 21))
                .appendTextSize("人", DisplayUtil.dip2px(holder.viewParent.getContext(), 14))
                .build();
        tvNumber.setText(spannableStringBuilder);
        tvDirection.setText(data.classDirection);

        // relStatus "1" means a join request is already pending: the button shows 等待审核 in its
        // selected state and its click listener is cleared.
        if ("1".equals(data.relStatus)) {
            tvCommit.setOnClickListener(null);
            tvCommit.setSelected(true);
            tvCommit.setText("等待审核");
        } else {
            tvCommit.setSelected(false);
            tvCommit.setText("申请加入班级");
            // Only rows without a pending request get a listener. This is why the branch above
            // must clear it: a recycled row could otherwise keep a listener from an earlier bind.
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // classId is turned into a string by concatenation. The call is asynchronous,
                    // and its reply changes the tvCommit captured in this bind.
                    DYJYApiMgr.applyToJoinClass(UserMgr.getUserName(), data.classId + "", new ZResponse<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class) {
                        @Override
                        public void onSuccess(Response response, RebuiltCommonReplyState85 resObj) {
                            // On success the button takes the same selected 等待审核 look that
                            // relStatus "1" gives on bind.
                            if (resObj.success) {
                                tvCommit.setSelected(true);
                                tvCommit.setText("等待审核");
                            } else {
                                // A failed reply shows its message as a short toast only when
                                // tranFlag is set. Otherwise nothing is shown.
                                if (resObj.tranFlag) {
                                    ToastUtil.toastShort(resObj.message);
                                }
                            }
                        }
                    });
                }
            });
        }

    }
}
