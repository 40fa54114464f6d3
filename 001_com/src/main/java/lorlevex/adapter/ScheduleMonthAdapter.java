/*
 * Formats a year-month string in yyyyMM form as a Chinese "年…月" title for each row of the schedule
 * month list.
 */
package lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ScheduleMonthAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, String time) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        // The input needs at least six characters, or substring throws
        // StringIndexOutOfBoundsException. For example, "199903" becomes "1999年03月".
        String text = time.substring(0, 4) + "年" + time.substring(4, 6) + "月";//"202011"-->"2020年11月"
        tvTitle.setText(text);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_clsss_shedule;
    }
}
