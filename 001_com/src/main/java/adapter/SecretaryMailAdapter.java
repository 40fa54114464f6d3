/*
 * Shows mailbox entries as rows with the question title and the creation time.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SecretaryMailAdapter extends BaseRecyclerAdapter<SecretaryMailListReply.DataBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_brisanix_secretary_mail;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      SecretaryMailListReply.DataBean bean) {
    final TextView tv_ask_time = (TextView) getView(holder, R.id.tv_ask_time);
    final TextView tv_question_title = (TextView) getView(holder, R.id.tv_question_title);

    // A createTime of 0 counts as missing and leaves the time blank.
    tv_ask_time.setText(bean.createTime == 0 ? "" : DateUtil.formatTime(bean.createTime));
    // blogTitle must be non-null here, since toString is called on it before trim strips the
    // surrounding whitespace.
    tv_question_title.setText(bean.blogTitle.toString().trim());
  }
}
