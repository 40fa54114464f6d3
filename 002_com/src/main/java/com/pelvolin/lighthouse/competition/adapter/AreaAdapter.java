/*
 * Binds area rows for an alphabetical city list, showing a letter header only on the first row of
 * each letter group. setUpData asks getSectionForPosition for the row's letter code, then
 * getPositionForSection for the first row with that letter, and shows the header only when the two
 * positions match. Every entry's sort letters must be non-empty, since both helpers read the first
 * character.
 */
package com.pelvolin.lighthouse.competition.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.competition.entity.AreaReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AreaAdapter extends BaseRecyclerAdapter<AreaReply.AreaBean.ChildrenBeanX> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_area;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, AreaReply.AreaBean.ChildrenBeanX data) {
        TextView cityName = getView(holder, R.id.tv_name);
        TextView pinyin = getView(holder, R.id.tv_pinyin);

        cityName.setText(data.name);

        // Example: with sort letters A, B, B, rows 1 and 2 both give 'B' (66), the lookup returns
        // 1 for each, so only row 1 shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            pinyin.setVisibility(View.VISIBLE);
            pinyin.setText(data.getSortLetters());
        } else {
            pinyin.setVisibility(View.GONE);
        }
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top on every bind, so the first match is always the group's first
        // row.
        for (int i = 0; i < getDatas().size(); i++) {
            String sortStr = getDatas().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 never equals a valid position, so the caller hides the header.
        return -1;
    }

    /**
     * 根据当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int, without uppercasing.
        return getDatas().get(position).getSortLetters().charAt(0);
    }
}
