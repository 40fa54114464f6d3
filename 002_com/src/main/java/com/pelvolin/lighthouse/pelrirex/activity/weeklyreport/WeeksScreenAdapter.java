/*
 * Lists week choices, displaying each item's key while tracking selection through its checked
 * flag. Taps toggle a single selection with no callback. getSel returns the value, not the
 * displayed key, of the checked week, and change presets the selection by value.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklysReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WeeksScreenAdapter  extends BaseRecyclerAdapter<WeeklysReply.WeeklyInfo> {

    public String getSel() {
        for (WeeklysReply.WeeklyInfo p : getDatas()) {
            if (p.checked) {
                return p.value;
            }
        }
        return null;
    }

    /**
     * Checks the week whose value equals weekId. An empty or unmatched weekId leaves nothing
     * checked, and the list is redrawn in every case.
     */
    public void change(String weekId){
        clearChecked();
        notifyDataSetChanged();
        if(TextUtils.isEmpty(weekId)){
            return ;
        }


        for (WeeklysReply.WeeklyInfo p : getDatas()) {
            // weekId is the receiver of equals, so a null value in the list does not throw. Only
            // the first match is checked.
            if (weekId.equals(p.value)) {
                p.checked= true;
                notifyDataSetChanged();
                return ;
            }
        }
    }

    public void clearChecked() {
        for (WeeklysReply.WeeklyInfo p : getDatas()) {
            p.checked = false;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_week_sceen;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final WeeklysReply.WeeklyInfo data) {
        TextView tvContent = getView(holder, R.id.tv_content);
        tvContent.setText(data.key);
        tvContent.setSelected(data.checked);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggled state is taken before clearing, so tapping the checked week leaves
                // no week checked.
                boolean curSel = !data.checked;
                clearChecked();
                data.checked = curSel;
                notifyDataSetChanged();
            }
        });
    }
}
