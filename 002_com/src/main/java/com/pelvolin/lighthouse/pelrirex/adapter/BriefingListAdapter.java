/*
 * Binds briefing list rows from BriefingBean.DatalistBean items. Each row shows the title and
 * release time as text, a read/total counter in brackets, and a return label whose visibility
 * follows the top flag. The counter's colour shows whether every recipient has read the briefing.
 * A field that is Java null, or that holds the literal string "null", is shown as empty text.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.BriefingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BriefingListAdapter extends BaseRecyclerAdapter<BriefingBean.DatalistBean> {

    private OnDisPatchReturnListener onDisPatchReturnListener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_briefing;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final
    BriefingBean.DatalistBean data) {

        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        if (data != null) {
            // The literal text "null" is checked as well as Java null, so a placeholder sent by
            // the server never appears in the row.
            if (data.title != null && !"null".equals(data.title)) {
                tvTitle.setText("" + data.title);
            } else {
                tvTitle.setText("");
            }
        } else {
            tvTitle.setText("");
        }
        if (data != null) {
            if (data.releaseTime != null && !"null".equals(data.releaseTime)) {
                tvTime.setText("" + data.releaseTime);
            } else {
                tvTime.setText("");
            }
        } else {
            tvTime.setText("");

        }
        // If readCount equals totalCount, the counter is grey. Otherwise it is red: for example, 2
        // of 3 gives red text reading "[2/3]".
        if (data.readCount == data.totalCount) {
            tvName.setTextColor(Color.parseColor("#666666"));

        } else {
            tvName.setTextColor(Color.parseColor("#E50D02"));

        }
        tvName.setText("[" + data.readCount + "/" + data.totalCount + "]");

        // When top is null or "null", visibility is not touched and the view keeps its earlier
        // state. A value of "1" shows the label, and any other value hides it.
        if (data != null) {
            if (data.top != null && !"null".equals(data.top)) {
                if ("1".equals(data.top)) {
                    tv_return.setVisibility(View.VISIBLE);
                } else {
                    tv_return.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callback that carries a row id for a return action.
     */
    public interface OnDisPatchReturnListener {
        void onResturn(String id);
    }

    public void setOnDisPatchReturnListener(OnDisPatchReturnListener onDisPatchReturnListener) {
        this.onDisPatchReturnListener = onDisPatchReturnListener;
    }
}
