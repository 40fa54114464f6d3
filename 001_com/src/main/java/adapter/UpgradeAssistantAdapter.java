/*
 * Shows upgrade announcements in a recycler list. Each row gets the formatted publish time, the
 * title and the HTML-rendered content, and missing values show as empty text.
 */
package adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class UpgradeAssistantAdapter extends BaseRecyclerAdapter<UpgradeAssistantListReply.UpgradeAssistant> {


    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final UpgradeAssistantListReply.UpgradeAssistant datas) {
        TextView updateTime = (TextView) getView(holder, R.id.update_time);
        TextView title = (TextView) getView(holder, R.id.title);
        TextView content = (TextView) getView(holder, R.id.content);
        String updateTimeStr = datas.publishTime;
        // publishTime must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise. The value is formatted with the "yyyy-MM-dd HH:mm" pattern.
        updateTime.setText(TextUtils.isEmpty(updateTimeStr) ? "" : DateUtil.formatDate(Long.valueOf(updateTimeStr), "yyyy-MM-dd HH:mm"));
        title.setText(TextUtils.isEmpty(datas.announcementTitle) ? "" : datas.announcementTitle);
        String contentStr = datas.announcementContent;
        // Html.fromHtml turns the announcement markup into styled text.
        content.setText(Html.fromHtml(TextUtils.isEmpty(contentStr) ? "" : contentStr));
    }

    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.newebranch_item_upgrade_assistant_list;
    }
}
