/*
 * Lists study materials, showing each resource's name and its creation time formatted by
 * DateUtil.formatTime.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class StudyMaterialAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_study_material;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewBrisaNixStudyMaterialReply.DataBean item) {
        TextView tv_name = get(holder, R.id.tv_name);
        TextView tv_time = get(holder, R.id.tv_time);
        // The name is set directly, so a null resourceName leaves the text view empty.
        tv_name.setText(item.resourceName);
        tv_time.setText(DateUtil.formatTime(item.createTime));
    }
}
