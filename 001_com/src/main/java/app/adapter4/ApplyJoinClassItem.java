/*
 * Fills one apply-to-join row per class with its name, formatted publish time, member count and
 * direction. The commit view shows the apply state from relStatus. When relStatus is "1", the view
 * is marked selected and cannot be clicked. Otherwise a click sends a join request through GbxxApi
 * with the session token and class id. A successful reply then marks the view selected, but the
 * bound item is left unchanged.
 */
package app.adapter4;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.gbxx.http.entity.ApplyToJoinClassListReply;

import okhttp3.Response;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import api4.GbxxApi;
import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ApplyJoinClassItem extends BaseRecyclerAdapter<ApplyToJoinClassListReply.DataBean> {

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, final ApplyToJoinClassListReply.DataBean item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_number = getView(holder, R.id.tv_number);
        TextView tv_direction = getView(holder, R.id.tv_direction);
        final TextView tv_commit = getView(holder, R.id.tv_commit);

        tv_title.setText(item.className);
        tv_time.setText(DateUtil.formatDate(item.publishTime));
        // The member count is drawn at an absolute size of 21dp, followed by a segment at 14dp,
        // both converted to pixels with the parent's context. Concatenating userNum with an empty
        // string makes it a String whatever its field type.
        tv_number.setText(new SpanBuilder().appendAbsoluteSize(item.userNum + "", DisplayUtil.dip2px(holder.viewParent.getContext(), 21)).appendAbsoluteSize("", DisplayUtil.dip2px(holder.viewParent.getContext(), 14)).build());
        tv_direction.setText(item.classDirection);

        // Comparing from the literal side means a null relStatus does not throw and simply takes
        // the clickable branch.
        if ("1".equals(item.relStatus)) {
            tv_commit.setSelected(true);
            tv_commit.setText("");
            // Holders are recycled, so the listener must be cleared here. Otherwise a row bound
            // earlier to a class not yet applied for would keep its click handler.
            tv_commit.setOnClickListener(null);
        } else {
            tv_commit.setSelected(false);
            tv_commit.setText("");
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GbxxApi.applyToJoinClass(UserSession.getToken(), item.classId + "", new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 reply) {
                            // Only a reply with success set changes the view; any other reply
                            // leaves it unselected and still clickable.
                            if (reply.success) {
                                tv_commit.setSelected(true);
                                tv_commit.setText("");
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_apply_to_join_class;
    }
}
