/*
 * Binds upgrade announcement entries to RecyclerView rows showing the publish time, the title and
 * content rendered from HTML, with empty fields shown as empty text.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisanixRecyclerViewUpgradeAssistantAdapter extends BaseRecyclerAdapter<UpgradeAssistantListReply.UpgradeAssistant> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_upgrade_assistant_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, UpgradeAssistantListReply.UpgradeAssistant bean) {

        TextView tvTime = getView(holder, R.id.update_time);
        TextView tvTitle = getView(holder, R.id.title);
        TextView tvContent = getView(holder, R.id.content);
        // publishTime is a numeric string, parsed by Long.valueOf and formatted as yyyy-MM-dd
        // HH:mm by CalendarUtil.getDateTime.
        tvTime.setText(TextUtils.isEmpty(bean.publishTime) ? "" : CalendarUtil.getDateTime(Long.valueOf(bean.publishTime), "yyyy-MM-dd HH:mm"));
        tvTitle.setText(TextUtils.isEmpty(bean.announcementTitle) ? "" : bean.announcementTitle);
        // Html.fromHtml renders the announcement's markup as styled text, so tags in the content
        // do not appear literally; empty content becomes an empty result.
        tvContent.setText(Html.fromHtml(TextUtils.isEmpty(bean.announcementContent) ? "" : bean.announcementContent));

    }

    /**
     * 将名字中间部分替换为*
     */
    @Deprecated
    @SuppressWarnings("ALL")
    private String starName(String trueName) {
        // Masks all but the first and last characters with a single star, e.g. "abcde" becomes
        // "a*e"; a single character is returned unchanged.
        String star_name = null;
        char[] r = trueName.toCharArray();
        if (r.length == 1) {
            star_name = trueName;
        } else if (r.length == 2) {
            star_name = trueName.replaceFirst(trueName.substring(1), "*");
        } else if (r.length > 2) {
            star_name = trueName.replaceFirst(trueName.substring(1, r.length - 1), "*");
        }
        return star_name;
    }
}
