/*
 * Styles the first-level group list. Each row's text view shows the group name and switches
 * colours, ellipsis and focus depending on whether it is the selected group. Clicks are only
 * forwarded to an optional listener, and an optional text listener runs after the default binding.
 * setContext must come before binding because the colours are resolved through it.
 */
package app.linkage2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.R;

import style.LeftListStyle;
import viewholder.LeftViewHolder;

public class PrimaryGroupProvider implements LeftListStyle {

    /**
     * Read on every bind to resolve colours; it is null until setContext is called.
     */
    private Context context;
    private OnItemViewClickListener viewClickListener;
    private OnItemTextListener textListener;

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primary;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutGroupId() {
        return R.id.layout_group;
    }

    @Override
    public void onItemClick(LeftViewHolder holder, View view, String group) {
        if (null != viewClickListener) {
            viewClickListener.onItemClick(holder, view, group);
        }
    }

    @Override
    public int getTextViewId() {
        return R.id.tv_group;
    }

    @Override
    public void onBindViewHolder(LeftViewHolder holder, boolean isSelected, String group) {
        TextView tv = (TextView) holder.groupTitle;
        tv.setText(group);
        tv.setBackgroundColor(context.getResources()
                .getColor(isSelected ? R.color.colorPurple : R.color.colorWhite));
        tv.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.colorWhite : R.color.colorGray));
        tv.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // Focusability follows selection, so only the selected row can take the focus that a
        // TextView marquee needs to scroll. Unselected rows are cut with an end ellipsis instead.
        tv.setFocusable(isSelected);
        tv.setFocusableInTouchMode(isSelected);
        // -1 repeats the marquee without end for the selected row; 0 stops it for the others.
        tv.setMarqueeRepeatLimit(isSelected ? -1 : 0);

        if (null != textListener) {
            textListener.onBindViewHolder(holder, group);
        }
    }

    public void setListeners(OnItemTextListener textListener, OnItemViewClickListener viewClickListener) {
        this.textListener = textListener;
        this.viewClickListener = viewClickListener;
    }


    public interface OnItemViewClickListener {
        void onItemClick(LeftViewHolder holder, View view, String group);
    }

    public interface OnItemTextListener {
        void onBindViewHolder(LeftViewHolder holder, String group);
    }
}
