/*
 * Binds special-topic rows with a cover, a name and two progress fractions: finished courses over
 * the course count, and hours earned over total hours. Empty or literal "null" values for the name
 * and the two numerators are replaced before display.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SpecialTopicAdapter extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_myspecial;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, final int viewType, final LorlevexSpecialReply.DataBean bean) {
        final ImageView iv_zt = getView(holder, R.id.iv_zt);
        final TextView tv_zt_name = getView(holder, R.id.tv_zt_name);
        final TextView tv_course_num = getView(holder, R.id.tv_course_num);
        final TextView tv_hour_num = getView(holder, R.id.tv_hour_num);

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), bean.cover, iv_zt, R.drawable.lorlevex_placeholder);

        // An empty name or the literal string "null" clears the name view.
        if (TextUtils.isEmpty(bean.name) || "null".equals(bean.name)) {
            tv_zt_name.setText("");
        } else {
            tv_zt_name.setText(bean.name);
        }
        // Missing numerators show as "0", e.g. finishNum "null" with courseNum 5 gives "0/5". The
        // totals, courseNum and courseHour, are inserted unchecked.
        String finishNum = TextUtils.isEmpty(bean.finishNum) || "null".equals(bean.finishNum) ? "0" : bean.finishNum;
        String exactNum = TextUtils.isEmpty(bean.hourSum) || "null".equals(bean.hourSum) ? "0" : bean.hourSum;
        tv_course_num.setText(finishNum + "/" + bean.courseNum);
        tv_hour_num.setText(exactNum + "/" + bean.courseHour);
    }
}
