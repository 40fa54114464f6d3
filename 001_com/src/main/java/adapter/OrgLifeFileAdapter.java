package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailReply;
import com.zcolin.gui.zrecyclerview.a_2;

/**
 * File rows for an organisation-life detail, showing only the attachment's display name.
 */
public class OrgLifeFileAdapter extends a_2<OrgLifeDetailReply.UploadFileListBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_bj_brisanix_item_file;
  }

  @Override
  public void setUpData(a_2.c_2 holder, int position, int viewType,
      OrgLifeDetailReply.UploadFileListBean bean) {
    final TextView tv_title = (TextView) get(holder, R.id.tv_title);
    tv_title.setText(bean.attachmentRelName);
    tv_title.requestLayout();
  }
}
