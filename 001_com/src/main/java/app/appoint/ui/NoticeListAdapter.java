/*
 * Lists notices with a title and a time shown to the minute, and marks drafts with a red prefix.
 */
package app.appoint.ui;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NoticeListAdapter extends BaseRecyclerAdapter<PELRIREXNoticeListBean.DatalistBean> {
    private boolean isPreview;

    public NoticeListAdapter(boolean isPreview) {
        this.isPreview = isPreview;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType,
                             PELRIREXNoticeListBean.DatalistBean bean) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        // Status 0 is a draft. The tag is built as HTML font markup, and the title is HTML-escaped
        // first, so characters such as < or & in a title show literally instead of being parsed as
        // markup.
        if (bean.status == 0) {
            tvTitle.setText(android.text.Html.fromHtml("<font color='#FF0000'>" + "[草稿]"
                    + "</font>" + TextUtils.htmlEncode(String.valueOf(bean.title))));
        } else {
            tvTitle.setText("" + bean.title);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // releaseTime is preferred, and createDatetime is parsed instead when it is null or
            // empty. Seconds are dropped, and a ParseException leaves the time view unchanged.
            String time = sdf1.format(sdf.parse(TextUtils.isEmpty(bean.releaseTime) ? bean.createDatetime : bean.releaseTime));
            tvTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_my_notice;
    }

}
