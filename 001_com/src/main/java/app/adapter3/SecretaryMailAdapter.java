/*
 * Lists secretary mailbox questions, each with its creation time and title.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class SecretaryMailAdapter extends BaseRecyclerAdapter<SecretaryMailListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_secretary_mail;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, SecretaryMailListReply.DataBean item) {
        TextView tv_ask_time = (TextView) getView(holder, R.id.tv_ask_time);
        TextView tv_question_title = (TextView) getView(holder, R.id.tv_question_title);

        // A createTime of 0 is treated as no time and leaves the field blank instead of formatting
        // the epoch.
        tv_ask_time.setText(item.createTime == 0 ? "" : DateUtil.formatTime(item.createTime));
        // blogTitle must be non-null; its surrounding whitespace is trimmed before display.
        tv_question_title.setText(item.blogTitle.toString().trim());
    }

}
