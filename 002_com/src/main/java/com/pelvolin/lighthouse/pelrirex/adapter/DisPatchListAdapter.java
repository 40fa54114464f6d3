/*
 * Binds dispatch list rows from DispatchListReply.DatalistBean items and wires a return action on
 * each row. The constructor fixes two modes. type decides the name column: "send" shows the
 * receiver, and any other value shows the team. isShowLabel decides the label: true gives a white
 * "退回" button, and false gives a black "被退回" badge shown only when backStatus is "2". Clicking the
 * label passes the row id to the registered OnDisPatchReturnListener, if there is one. Drafts get
 * a red bracketed prefix before the title.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DisPatchListAdapter extends BaseRecyclerAdapter<DispatchListReply.DatalistBean> {
    /**
     * True makes the return label act as a button. False makes it a returned-status badge.
     */
    private boolean isShowLabel;
    /**
     * This is compared with "send" on every bind, so it must not be null.
     */
    private String type;
    private OnDisPatchReturnListener onDisPatchReturnListener;

    public DisPatchListAdapter(boolean isShowLabel, String type) {
        this.isShowLabel = isShowLabel;
        this.type = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_dispatch;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final DispatchListReply.DatalistBean data) {

        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        // A status of "0" marks a draft. The text "[草稿] " is put before the title, and only the
        // first 4 characters, the bracketed tag, are coloured red. The space and the title keep
        // the default colour.
        if (data != null && data.status != null && data.status.equals("0")) {
            SpannableStringBuilder style = new SpannableStringBuilder("[草稿] " + data.title);
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(style);
        } else {
            // For a non-draft whose title is null or "null", the text is left as it was before
            // this bind.
            if (data != null) {
                if (data.title != null && !"null".equals(data.title)) {
                    tvTitle.setText("" + data.title);
                }
            }
        }
        if (data != null) {
            if (data.releaseTime != null && !"null".equals(data.releaseTime)) {
                // releaseTime is reformatted by DateUtils.format into the "yyyy-MM-dd HH:mm"
                // pattern, so the time is shown to the minute.
                tvTime.setText("" + DateUtils.format(data.releaseTime, "yyyy-MM-dd HH:mm"));
            }
        }
        if (type.equals("send")) {
            if (data != null) {
                if (data.receiverName != null && !"null".equals(data.receiverName)) {
                    tvName.setText(data.receiverName);
                }
            }
        } else {
            if (data != null) {
                if (data.teamName != null && !"null".equals(data.teamName)) {
                    tvName.setText(data.teamName);
                }
            }
        }
        // In button mode this method never sets visibility, so the label keeps its layout or
        // earlier state. In badge mode it is shown only for backStatus "2" and hidden otherwise.
        if (isShowLabel) {
            tv_return.setTextColor(Color.parseColor("#ffffff"));
            tv_return.setBackgroundResource(R.drawable.bg_exam_opration_shape);
            tv_return.setText("退回");

        } else {

            tv_return.setTextColor(Color.parseColor("#000000"));
            tv_return.setBackgroundResource(R.drawable.pelrirex_dispatch_send_return_bg);
            tv_return.setText("被退回");
            if ("2".equals(data.backStatus)){
                tv_return.setVisibility(View.VISIBLE);
            }else {
                tv_return.setVisibility(View.GONE);
            }
        }

        // A new listener is set on every bind. The closure captures data, so a click reports this
        // row's id. The listener field is read at click time, so a listener registered after
        // binding still receives the click.
        tv_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onDisPatchReturnListener != null) {
                    onDisPatchReturnListener.onResturn(data.id);
                }
            }
        });
    }

    /**
     * Called with the id of the row whose label was clicked.
     */
    public interface OnDisPatchReturnListener {
        void onResturn(String id);
    }

    public void setOnDisPatchReturnListener(OnDisPatchReturnListener onDisPatchReturnListener) {
        this.onDisPatchReturnListener = onDisPatchReturnListener;
    }
}
