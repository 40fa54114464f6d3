/*
 * Fills briefing rows with a title, a release time, a read-count badge and a top marker. The
 * literal text "null" is treated the same as a missing value.
 */
package app.appoint.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.BriefingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BriefingListAdapter extends BaseRecyclerAdapter<BriefingBean.DatalistBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_briefing;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int pos, int itemViewType, final BriefingBean.DatalistBean item) {
        TextView tvContent = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTop = getView(holder,R.id.tv_return);

        // Without this check, a server value of the string "null" would be displayed as text, so
        // it is blanked like a real null.
        if (item != null && item.title != null && !"null".equals(item.title)) {
            tvContent.setText("" + item.title);
        } else {
            tvContent.setText("");
        }
        if (item != null && item.releaseTime != null && !"null".equals(item.releaseTime)) {
            tvTime.setText("" + item.releaseTime);
        } else {
            tvTime.setText("");
        }

        //修改已读数文字颜色
        if (item.readCount == item.totalCount){
            // Reached only when everyone has read the briefing. For example, 5 of 5 takes this
            // color, while 3 of 5 takes the one below.
            tvName.setTextColor(Color.parseColor("#666666"));
        }else {
            tvName.setTextColor(Color.parseColor("#E51806"));
        }
        // For example, readCount 3 and totalCount 5 display as "[3/5]".
        tvName.setText("["+item.readCount+"/"+item.totalCount+"]");





        if(item.top != null && !"null".equals(item.top)){
            // Only the exact value "1" shows the top marker. Any other non-null value hides it.
            if("1".equals(item.top)){
                tvTop.setVisibility(View.VISIBLE);
            }
            else{
                tvTop.setVisibility(View.GONE);
            }
        }
    }
}
