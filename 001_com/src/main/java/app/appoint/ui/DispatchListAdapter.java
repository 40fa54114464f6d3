/*
 * Binds dispatch list entries to recycler rows: a title, with a red draft tag when status is 0,
 * the formatted release time, a name column and a return button. The constructor flags decide what
 * each row shows. listType send switches the name column to the receiver, and outgoing decides
 * whether the button is a return action or a returned badge. Taps on the button report the entry
 * id to the listener set through setReturnListener.
 */
package app.appoint.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DispatchListAdapter extends BaseRecyclerAdapter<DispatchListReply.DatalistBean> {
    private ReturnListener returnListener;
    /**
     * When true, tv_return is styled as a white 退回 (return) action and keeps its layout
     * visibility. When false, it becomes a dark 被退回 (returned) label that is visible only when
     * backStatus is 2.
     */
    private boolean outgoing;
    private String listType;

    public DispatchListAdapter(boolean outgoing, String listType) {
        this.outgoing = outgoing;
        this.listType = listType;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, final DispatchListReply.DatalistBean bean) {
        TextView mTitleTextView = getView(holder, R.id.tv_title);
        TextView mUpdatetimeTextView = getView(holder, R.id.tv_time);
        TextView mUsernameTextView = getView(holder, R.id.tv_name);
        TextView mReturnTextView = getView(holder, R.id.tv_return);
        // Status 0 marks a draft. The prefix "[草稿] " is five characters long, and the span from 0
        // to 4 covers the brackets and the two characters, so only the tag turns red and the
        // trailing space does not.
        if (bean != null && bean.status != null && bean.status.equals("0")) {
            SpannableStringBuilder redTitle = new SpannableStringBuilder("[草稿] " + bean.title);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            redTitle.setSpan(redSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTextView.setText(redTitle);
        } else {
            // Text fields here skip both null and the literal string null. In that case the
            // TextView keeps its current text unchanged.
            if (bean != null && bean.title != null && !"null".equals(bean.title)) {
                mTitleTextView.setText("" + bean.title);
            }
        }
        if (bean != null && bean.releaseTime != null && !"null".equals(bean.releaseTime)) {
            mUpdatetimeTextView.setText("" + DateUtils.formatDefaultDateTime(bean.releaseTime, "yyyy-MM-dd HH:mm"));
        }
        if (listType.equals("send")) {
            if (bean != null && bean.receiverName != null && !"null".equals(bean.receiverName)) {
                mUsernameTextView.setText(bean.receiverName);
            }
        } else {
            if (bean != null && bean.teamName != null && !"null".equals(bean.teamName)) {
                mUsernameTextView.setText(bean.teamName);
            }
        }
        if (outgoing) {
            mReturnTextView.setTextColor(Color.parseColor("#ffffff"));
            mReturnTextView.setBackgroundResource(R.drawable.bg_exam_opration_shape);
            mReturnTextView.setText("退回");
        } else {
            mReturnTextView.setTextColor(Color.parseColor("#000000"));
            mReturnTextView.setBackgroundResource(R.drawable.pelrirex_dispatch_send_return_bg);
            mReturnTextView.setText("被退回");
            if ("2".equals(bean.backStatus)) {
                mReturnTextView.setVisibility(View.VISIBLE);
            } else {
                mReturnTextView.setVisibility(View.GONE);
            }
        }
        mReturnTextView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before any listener is registered are ignored.
                if (returnListener != null) {
                    returnListener.onReturn(bean.id);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_dispatch;
    }

    public void setReturnListener(ReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    public interface ReturnListener {
        void onReturn(String id);
    }
}
