/*
 * Binds each downloadable study material to a row with its title and its creation time formatted
 * by DateUtil.formatDate. Every item type uses one layout.
 */
package app.zallevio.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class StudyMaterialAdapter extends BaseRecyclerAdapter<StudyMaterialDownloadListReply.DataBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, StudyMaterialDownloadListReply.DataBean model) {

        TextView tv_title = (TextView)getView(holder, R.id.tv_title);
        TextView tv_time = (TextView)getView(holder, R.id.tv_time);
        // The title is shown as received, with no fallback for a missing value.
        String info1 = model.studyMaterialTitle;
        tv_title.setText(info1);
        tv_time.setText(DateUtil.formatDate(model.createTime));
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.recycler_item_dyjy_class_download_list;
    }


}
