/*
 * Fills class list rows with the title, publish time, and the total, finished and in-progress
 * course counts. The last view shows either a label for open classes or a two-size member count.
 * Most text fields are set only when non-null. A missing member count is written back into the
 * item as "0" before it is shown.
 */
package app.adapter4;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassListReply;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ClassListItem extends BaseRecyclerAdapter<ClassListReply.DataBean> {

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, ClassListReply.DataBean item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_total_subject = getView(holder, R.id.tv_total_subject);
        TextView tv_done_subject = getView(holder, R.id.tv_done_subject);
        TextView tv_doing_subject = getView(holder, R.id.tv_doing_subject);
        TextView tv_people_num = getView(holder, R.id.tv_people_num);


        // A null field skips its setter, so the view keeps whatever text it already had.
        if (item.className != null) {
            tv_title.setText(item.className);
        }

        tv_time.setText(DateUtil.formatDate(item.publishTime));

        if (item.totalCourseCount != null) {
            tv_total_subject.setText(item.totalCourseCount);
        }
        if (item.finishedCourseCount != null) {
            tv_done_subject.setText(item.finishedCourseCount);
        }
        if (item.studyingCourseCount != null) {
            tv_doing_subject.setText(item.studyingCourseCount);
        }

        // An openFlag of "1" shows the label. Any other value, null included, shows the member
        // count.
        if ("1".equals(item.openFlag)) {
            tv_people_num.setText("");
        } else {
            // Null, empty and the literal text "null" all become "0". For example, userNum "null"
            // is stored as "0" and shown as 0 at 21dp. The value is written into the item, so
            // later binds see "0" as well.
            if (!TextUtils.isEmpty(item.userNum)) {
                if ("null".equals(item.userNum)) {
                    item.userNum = "0";
                }
            } else {
                item.userNum = "0";
            }
            // Same two-size format as elsewhere: the count at 21dp, then a second segment at 14dp.
            tv_people_num.setText(new SpanBuilder().appendAbsoluteSize(item.userNum, DisplayUtil.dip2px(holder.viewParent.getContext(), 21)).appendAbsoluteSize("", DisplayUtil.dip2px(holder.viewParent.getContext(), 14)).build());
        }


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_list_doing;
    }
}
