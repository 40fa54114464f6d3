/*
 * Fills chapter rows with a title and a total subject count. Each value is set only when
 * TextUtils.isEmpty is false, so a null or empty value leaves the view's previous text.
 */
package competition.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.competition.http.entity.ChapterInfoReply;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ChapterListItem extends BaseRecyclerAdapter<ChapterInfoReply.DataBean> {
    private TextView tv_test_name;
    private TextView tv_test_count;

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, ChapterInfoReply.DataBean item) {
        // Both view fields are reassigned on every bind and refer only to the views of the latest
        // bound row.
        tv_test_name = getView(holder, R.id.tv_test_name);
        tv_test_count = getView(holder, R.id.tv_test_count);

        if (!TextUtils.isEmpty(item.title)) {
            tv_test_name.setText(item.title + "");
        }
        if (!TextUtils.isEmpty(item.totalSubject)) {
            tv_test_count.setText(item.totalSubject + "");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_test;
    }
}
