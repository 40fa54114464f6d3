/*
 * Read-only list of measure strings, shown one per row in recycler_item_measures.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MeasuresAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, String s) {
        TextView content = getView(holder, R.id.content);
        // Null, empty or the literal string null leave the content view unchanged instead of
        // displaying the word null.
        if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
            content.setText(s);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_measures;
    }
}
