/*
 * Binds study-note entries to a card showing the author's name and avatar, the creation date, a
 * title and HTML-rendered content, looking the views up again from the holder on every bind before
 * filling them.
 */
package app.adapter3;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewStudyNotesReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.HtmlUtil;

public class ExperienceAdapter extends BaseRecyclerAdapter<NewStudyNotesReply.DataBean> {

    /**
     * These fields only hold the views of the row bound most recently; setUpData reassigns all of
     * them before use, so nothing carries over between rows.
     */
    private TextView tv_name, tv_time, tv_content, tv_title;
    private ImageView iv_title;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_heart;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewStudyNotesReply.DataBean item) {
        iv_title = getView(holder, R.id.iv_title);
        tv_name = getView(holder, R.id.tv_name);
        tv_time = getView(holder, R.id.tv_time);
        tv_title = getView(holder, R.id.tv_title);
        tv_content = getView(holder, R.id.tv_content);

        tv_name.setText(item.personnelName);
        // createTime arrives as a string and is parsed to a long millisecond value, so a null or
        // non-numeric value throws NumberFormatException here; the result is formatted as
        // year-month-day only.
        tv_time.setText(DateUtil.formatDate(Long.parseLong(item.createTime), "yyyy-MM-dd"));
        tv_title.setText(item.experienceTitle);
        tv_content.setText(HtmlUtil.fromHtml(item.experienceContent));
        // The avatar is loaded from personnelPicture, with the same header drawable given for both
        // fallback arguments.
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.personnelPicture, iv_title, R.drawable.icon_header_dyjy, R.drawable.icon_header_dyjy);
    }

}
