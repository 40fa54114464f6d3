/*
 * Shows upgrade announcements with their publish time, title and HTML body, turning empty fields
 * into blank text.
 */
package app.adapter3;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class UpgradeAssistantAdapter extends BaseRecyclerAdapter<UpgradeAssistantListReply.UpgradeAssistant> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_upgrade_assistant_list;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, UpgradeAssistantListReply.UpgradeAssistant item) {
        TextView update_time = getView(holder, R.id.update_time);
        TextView title = getView(holder, R.id.title);
        TextView content = getView(holder, R.id.content);
        // publishTime holds epoch milliseconds as a string; a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        update_time.setText(TextUtils.isEmpty(item.publishTime) ? "" : DateUtil.format(Long.valueOf(item.publishTime), "yyyy-MM-dd HH:mm"));
        title.setText(TextUtils.isEmpty(item.announcementTitle) ? "" : item.announcementTitle);
        // Html.fromHtml turns the content's markup into styled text, so tags are rendered rather
        // than shown as characters.
        content.setText(Html.fromHtml(TextUtils.isEmpty(item.announcementContent) ? "" : item.announcementContent));
    }


}
