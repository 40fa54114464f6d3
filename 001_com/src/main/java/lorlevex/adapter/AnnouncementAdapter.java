/*
 * Binds announcement list items to a row showing title and publish time, and makes each row open
 * either a web page or an in-app detail screen when tapped. The row's click handler reads the
 * item's type to pick the target activity. It passes either the item's URL with a fixed title, or
 * the item's content id, as intent extras.
 */
package lorlevex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.NetCommonWebActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexNewsDetailActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.AnnouncementListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementAdapter extends BaseRecyclerAdapter<AnnouncementListBean.DatalistBean> {


    private boolean openInBrowser;

    public AnnouncementAdapter(boolean flag) {
        this.openInBrowser = flag;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemViewType, final AnnouncementListBean.DatalistBean item) {
        TextView item_title = getView(holder, R.id.tv_title);   //标题
        TextView item_time = getView(holder, R.id.tv_time); //时间

        // Concatenating with an empty string turns a null title or time into the text "null"
        // instead of passing null to setText.
        item_title.setText("" + item.title);
        item_time.setText("" + item.publishTime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a type of exactly "1" opens item.url in the web activity; any other value
                // opens the detail screen keyed by item.id. Type must be non-null because equals
                // is called on it.
                if (item.type.equals("1")) {   //打开外连
                    Intent intent = new Intent(holder.viewParent.getContext(), NetCommonWebActivity.class);
                    intent.putExtra("url", item.url);
                    intent.putExtra("title", "干教资讯");
                    holder.viewParent.getContext().startActivity(intent);

                } else {      //打开图文详情
                    Intent intent = new Intent(holder.viewParent.getContext(), LorlevexNewsDetailActivity.class);
                    intent.putExtra("contentId", item.id);
                    holder.viewParent.getContext().startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_announcement;
    }

}
