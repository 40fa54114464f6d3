/*
 * Lists the classes a user can apply to join and lets them send a join request from a row.
 * setUpData fills in the title, the publish date, a member count drawn in two text sizes, and the
 * class direction. It then sets the commit button's state from relStatus. When relStatus is not
 * "1", tapping the button calls GBXXApiMgr.applyToJoinClass with the current user name and the
 * class id. A successful reply switches that same button to the waiting state without reloading
 * the list.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ApplyToJoinClassListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class GBXXApplyToJoinClassAdapter extends BaseRecyclerAdapter<ApplyToJoinClassListReply.DataBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_apply_to_join_class;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ApplyToJoinClassListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvNumber = getView(holder, R.id.tv_number);
        TextView tvDirection = getView(holder, R.id.tv_direction);
        final TextView tvCommit = getView(holder, R.id.tv_commit);

        tvTitle.setText(data.className);

        tvTime.setText(CalendarUtil.getDate(data.publishTime));

        // The count is built as the number at 21dp followed by the unit 人 at 14dp, each converted
        // to pixels for the row's context. For example, userNum 12 shows a large "12" followed by
        // a smaller 人.
        SpannableStringBuilder build = new SpannableStringBuilderUtil()
                .appendTextSize(data.userNum + "", DisplayUtil.dip2px(holder.viewParent.getContext(), 21))
                .appendTextSize("人", DisplayUtil.dip2px(holder.viewParent.getContext(), 14)).build();
        tvNumber.setText(build);

        tvDirection.setText(data.classDirection);

        // relStatus "1" marks a pending request. The button is selected, reads 等待审核 (awaiting
        // review) and has its listener removed, so a tap does nothing. Removing the listener
        // matters because holders are reused: a row that was clickable before would otherwise keep
        // its old listener.
        if ("1".equals(data.relStatus)) {
            tvCommit.setSelected(true);
            tvCommit.setText("等待审核");
            tvCommit.setOnClickListener(null);
        } else {
            // Any other relStatus, including null, shows the unselected 申请加入班级 (apply to join
            // class) button.
            tvCommit.setSelected(false);
            tvCommit.setText("申请加入班级");
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // classId is turned into a string by concatenation. tvCommit and data are
                    // final so the anonymous callbacks can reach them.
                    GBXXApiMgr.applyToJoinClass(UserMgr.getUserName(), data.classId+"", new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // Only a reply with success true changes the button; any other reply
                            // leaves it as the apply button. The change is made on the view only,
                            // not on data.relStatus, so binding this row again shows whatever
                            // relStatus the entity still holds.
                            if (resObj.success) {
                                tvCommit.setSelected(true);
                                tvCommit.setText("等待审核");
                            }
                        }
                    });
                }
            });
        }
    }
}
