/*
 * Binds upgrade-assistant announcements to rows showing publish time, title and HTML-formatted
 * body. Each field is checked for emptiness first, so rows get blank text rather than null or
 * stale values. The numeric publishTime string is formatted to minute precision through
 * CalendarUtil.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Description : 升级助手
 */
public class NewBrisanixRecyclerViewUpgradeAssistantAdapter extends BaseRecyclerAdapter<UpgradeAssistantListReply.UpgradeAssistant> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_upgrade_assistant_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, UpgradeAssistantListReply.UpgradeAssistant upgradeAssistant) {
        TextView time = getView(holder, R.id.update_time);
        TextView title = getView(holder, R.id.title);
        TextView content = getView(holder, R.id.content);
        // publishTime is parsed with Long.valueOf, so it must hold a decimal number; anything else
        // throws NumberFormatException.
        time.setText(TextUtils.isEmpty(upgradeAssistant.publishTime) ? "" : CalendarUtil.getDateTime(Long.valueOf(upgradeAssistant.publishTime), "yyyy-MM-dd HH:mm"));
        title.setText(TextUtils.isEmpty(upgradeAssistant.announcementTitle) ? "" : upgradeAssistant.announcementTitle);
        // Html.fromHtml turns the announcement markup into styled text, so tags are rendered
        // rather than shown literally.
        content.setText(Html.fromHtml(TextUtils.isEmpty(upgradeAssistant.announcementContent) ? "" : upgradeAssistant.announcementContent));
    }

    /**
     * Uses the same masking as the roster adapter: the first and last characters stay around one
     * asterisk, so "abcd" becomes "a*d".
     */
    @Deprecated
    private String starName(String realname) {
        String star_name = null;
        char[] r = realname.toCharArray();
        if (r.length == 1) {
            star_name = realname;
        } else if (r.length == 2) {
            star_name = realname.replaceFirst(realname.substring(1), "*");
        } else if (r.length > 2) {
            star_name = realname.replaceFirst(realname.substring(1, r.length - 1), "*");
        }
        return star_name;
    }
}
