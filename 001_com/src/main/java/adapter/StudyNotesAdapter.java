package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.HtmlUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewStudyNotesReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Cards for study notes showing author, date, title and plain-text content.
 */
public class StudyNotesAdapter extends BaseRecyclerAdapter<NewStudyNotesReply.DataBean>{

    /**
     * These fields are overwritten on every bind and hold only the views of the last bound row.
     */
    private ImageView pictureView;
    private TextView nameView,timeView,titleView,contentView;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_heart;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewStudyNotesReply.DataBean bean) {
        pictureView = (ImageView) getView(holder, R.id.iv_title);
        nameView = (TextView) getView(holder, R.id.tv_name);
        timeView = (TextView) getView(holder, R.id.tv_time);
        titleView = (TextView) getView(holder, R.id.tv_title);
        contentView = (TextView) getView(holder, R.id.tv_content);

        nameView.setText(bean.personnelName);
        // createTime must be a numeric millisecond string. Anything else throws
        // NumberFormatException during binding.
        timeView.setText(DateUtil.formatDate(Long.parseLong(bean.createTime), "yyyy-MM-dd"));
        titleView.setText(bean.experienceTitle);
        contentView.setText(HtmlUtil.fromHtml(bean.experienceContent));
        // The same header icon is used both while loading and when loading fails.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), bean.personnelPicture,pictureView,R.drawable.icon_header_dyjy,R.drawable.icon_header_dyjy);
    }


}
