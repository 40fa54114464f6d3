/*
 * Renders filter options as selectable text items and keeps each option's selection in its
 * ScreenBean checked flag. The type passed to the constructor sets how a tap behaves. Year (1) is
 * strict single choice and reports the position through onYearTab. Month (2) is single choice that
 * can be toggled off and reports the bean through onMonthTab. Range (3) allows several choices,
 * with a dedicated "全部" item. After each tap the whole list is redrawn, and callers read the
 * result through getSel or getSels.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ScreenBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class WeeklyReportSreenAdapter extends BaseRecyclerAdapter<ScreenBean>{

    /**
     * Values other than 1, 2 or 3 make a tap change nothing except the redraw.
     */
    private int type = 1; //1 年 2 月 3 范围

    public WeeklyReportSreenAdapter(int type) {
        this.type = type;
    }

    private OnSceenTabInterface tabInterface;

    public void setTabInterface(OnSceenTabInterface tabInterface) {
        this.tabInterface = tabInterface;
    }

    /**
     * Returns the key of the first checked item, or null when none is checked.
     */
    public String getSel() {
        for (ScreenBean p : getDatas()) {
            if (p.checked) {
                return p.key;
            }
        }
        return null;
    }
    /**
     * Collects the keys of checked items in list order, but returns null as soon as a checked item
     * has an empty key, discarding the keys already collected.
     */
    public ArrayList<String> getSels() {
        ArrayList<String> strings=new ArrayList<>();
        for (ScreenBean p : getDatas()) {
            if (p.checked) {
                if(p.key.equals("")){
                    return  null;
                }else {
                    strings.add(p.key);
                }
            }
        }
        return strings;
    }

    public void clearChecked() {
        for (ScreenBean p : getDatas()) {
            p.checked = false;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_sceen;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final ScreenBean data) {
        TextView tvContent = getView(holder, R.id.tv_content);
        tvContent.setText(data.value);
        tvContent.setSelected(data.checked);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 1:
                        // Year mode leaves exactly one item checked, so tapping the checked item
                        // keeps it checked.
                        clearChecked();
                        data.checked = true;
                        if(tabInterface != null){
                            tabInterface.onYearTab(position);
                        }
                        break;
                    case 2:
                        // The toggled state is captured before clearing, so tapping the checked
                        // month leaves none checked. The callback still receives that bean.
                        boolean curSel = !data.checked;
                        clearChecked();
                        data.checked = curSel;
                        if(tabInterface != null){
                            tabInterface.onMonthTab(data);
                        }
                        break;
                    case 3:
                        // clearChecked has just set this flag to false, so negating it always
                        // checks the "全部" item and leaves every other item unchecked.
                        if(data.value.equals("全部")){
                            clearChecked();
                            data.checked = !data.checked;
                        }else {
                            // Any other item unchecks position 0 and toggles itself, so several
                            // non-first items can be checked together. Range taps fire no
                            // callback.
                            getDatas().get(0).checked = false;
                            data.checked = !data.checked;
                        }
                        break;
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnSceenTabInterface{

        void onYearTab(int pos);

        void onMonthTab(ScreenBean data);


    }
}
