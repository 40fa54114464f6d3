/*
 * Fills article rows by writing each title that is neither null nor empty into the single text
 * view of recycler_item_data. Any other title leaves the view's current text unchanged.
 */
package competition.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ArticleListItem extends BaseRecyclerAdapter<ArticleListReply.DataBean> {
    /**
     * The field is overwritten on each bind, so it holds only the view of the latest bound row.
     */
    private TextView tv_data_name;

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, ArticleListReply.DataBean item) {
        tv_data_name = getView(holder, R.id.tv_data_name);

        if (!TextUtils.isEmpty(item.title)) {
            tv_data_name.setText(item.title);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_data;
    }
}
