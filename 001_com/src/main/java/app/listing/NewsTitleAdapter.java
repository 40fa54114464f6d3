/*
 * Lists NewsBean entries in the recycler_item_follow layout, one row each showing the bean's title
 * and date_time.
 */
package app.listing;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewsTitleAdapter extends BaseRecyclerAdapter<NewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_follow;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        TextView  title    = (TextView) get(holder, R.id.tv_title);
        TextView  date    = (TextView) get(holder, R.id.tv_time);
        title.setText(data.title);
        // Forces the title to be measured again after its text has been replaced.
        title.requestLayout();
        date.setText(data.date_time);
    }

}
