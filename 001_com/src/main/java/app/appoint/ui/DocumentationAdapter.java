/*
 * Shows documentation entries as rows holding the title and the creation time cut to minutes.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.DocumentationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DocumentationAdapter extends BaseRecyclerAdapter<DocumentationReply.DocumentationBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, DocumentationReply.DocumentationBean bean) {
        TextView mTitleTextView = getView(holder, R.id.tv_title);
        TextView mUpdatetimeTextView = getView(holder, R.id.tv_time);
        mTitleTextView.setText(bean.title);
        // createDatetime is parsed with seconds and reformatted without them, so a time part of
        // 09:30:15 is shown as 09:30. Both formats use the default time zone, which cancels out.
        // On ParseException the trace is printed and the time view is left unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String time = sdf1.format(sdf.parse(bean.createDatetime));
            mUpdatetimeTextView.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_file_mangager;
    }
}
