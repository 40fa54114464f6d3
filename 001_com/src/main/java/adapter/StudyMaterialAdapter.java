/*
 * Binds each study material entry into a list row that shows its resource name and its creation
 * time formatted as a date.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixStudyMaterialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学习资料
 */
public class StudyMaterialAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialReply.DataBean> {

  @Override
  public void setUpData(CommonHolder holder, int position, int itemType, NewBrisaNixStudyMaterialReply.DataBean bean) {
    TextView tv_name = get(holder, R.id.tv_name);
    TextView tv_time = get(holder, R.id.tv_time);

    tv_name.setText(bean.resourceName);
    // createTime goes to DateUtil.formatDate as is; no hour and minute are added, unlike the other
    // lists.
    tv_time.setText(DateUtil.formatDate(bean.createTime));
  }

  @Override
  public int getItemLayoutId(int position) {
    return R.layout.recycler_item_newebranch_study_material;
  }
}
