/*
 * Shows WeeklysReply.WeeklyInfo options as a single-choice list: a tap toggles the tapped item and
 * unchecks the rest. Each row displays the item's key, but selectValue and getCheckedValue match
 * and report the item's value instead.
 */
package app.adapter5;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklysReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WeeklyScreenAdapter extends BaseRecyclerAdapter<WeeklysReply.WeeklyInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_week_sceen;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder helper, final int position, int viewType, final WeeklysReply.WeeklyInfo item) {
        TextView tv_content = getView(helper, R.id.tv_content);
        tv_content.setText(item.key);
        tv_content.setSelected(item.checked);
        tv_content.setOnClickListener(v -> {
            boolean checked = !item.checked;

            clearChecked();
            item.checked = checked;

            notifyDataSetChanged();
        });
    }

    public void selectValue(String value) {
        clearChecked();
        // Redraws right after clearing, so the cleared state shows even when value is empty or
        // matches nothing.
        notifyDataSetChanged();

        if (TextUtils.isEmpty(value)) {
            return;
        }

        for (WeeklysReply.WeeklyInfo item : getDatas()) {
            // Only the first item whose value equals the argument gets checked.
            if (value.equals(item.value)) {
                item.checked = true;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void clearChecked() {
        for (WeeklysReply.WeeklyInfo item : getDatas()) {
            item.checked = false;
        }
    }

    public String getCheckedValue() {
        for (WeeklysReply.WeeklyInfo screenBean : getDatas()) {
            if (screenBean.checked) {
                // Returns the value of the first checked item, or null when none is.
                return screenBean.value;
            }
        }

        return null;
    }

}
