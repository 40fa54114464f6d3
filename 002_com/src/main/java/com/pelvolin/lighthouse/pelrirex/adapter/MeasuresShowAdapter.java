/*
 * Shows a read-only list of plain strings, one per row, in a single text view.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MeasuresShowAdapter extends BaseRecyclerAdapter<String> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_measures;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, String data) {

        TextView content = (TextView) getView(holder, R.id.content);
        // Empty, null or "null" clears the content view.
        if (TextUtils.isEmpty(data)||"null".equals(data)) {
            content.setText("");
        } else {
            // Any other value, including a string of only whitespace, is shown exactly as given.
            content.setText(data);
        }

    }
}
