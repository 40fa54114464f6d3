/*
 * Binds a special-topic entry to a row with its cover, a normalised name and a one-line summary of
 * hours and course count. Names and counts that are empty or the text "null" are replaced before
 * display, and one specific name is rewritten in the entry itself.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSpecialListAdapter extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_special_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexSpecialReply.DataBean data) {
        ImageView iv_zt = getView(holder, R.id.iv_zt);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.cover, iv_zt);

        // The rewrite changes the bound entry, not only the label, so any later reader of
        // data.name sees the fixed title. The second comparison maps that title to itself.
        if ("为保证浏览效果请升级到最新版本".equals(data.name) || "山东早期党史人物简介".equals(data.name)) {
            data.name = "山东早期党史人物简介";
        }
        TextView tv_zt_name = getView(holder, R.id.tv_zt_name);
        if (TextUtils.isEmpty(data.name) || "null".equals(data.name)) {
            tv_zt_name.setText("");
        } else {
            tv_zt_name.setText(data.name);
        }


        TextView tv_zt_info = getView(holder, R.id.tv_zt_info);
        // Both counters default to "0" and are replaced only by a usable value. For courseHour "2"
        // and a null courseCount, the row reads "学时：2学时        课程数量：0节".
        String courseHour = "0";
        String courseCount = "0";
        if (!TextUtils.isEmpty(data.courseHour) && !"null".equals(data.courseHour)) {
            courseHour = data.courseHour;
        }
        if (!TextUtils.isEmpty(data.courseCount) && !"null".equals(data.courseCount)) {
            courseCount = data.courseCount;
        }
        tv_zt_info.setText("学时：" + courseHour + "学时        课程数量：" + courseCount + "节");
    }

}
