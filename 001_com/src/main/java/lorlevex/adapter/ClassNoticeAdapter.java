/*
 * Binds class notice beans into rows, copying each bean's title, content and publish time
 * unchanged into three text views of the notice layout. No formatting, fallback or click handling
 * is applied.
 */
package lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassNewsReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ClassNoticeAdapter extends BaseRecyclerAdapter<NetudyClassNewsReply.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        // The same notice layout is used for every view type.
        return R.layout.recycler_item_lorlevex_class_notice;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, int viewType, final NetudyClassNewsReply.DatalistBean bean) {
        final TextView tv_title = getView(viewHolder, R.id.tv_title);
        final TextView tv_content = getView(viewHolder, R.id.tv_content);
        final TextView tv_time = getView(viewHolder, R.id.tv_time);

        tv_title.setText(bean.title);
        tv_content.setText(bean.content);
        tv_time.setText(bean.publishTime);

    }
}
