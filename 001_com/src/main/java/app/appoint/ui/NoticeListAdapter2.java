/*
 * Binds notice entries into rows that show the title, release time, team name and a read
 * indicator, and lets callers flip an entry to read by id. markAsRead changes the bound data and
 * refreshes the list, after which setUpData shows the read image for that entry.
 */
package app.appoint.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NoticeListAdapter2 extends BaseRecyclerAdapter<PELRIREXNoticeListBean.DatalistBean> {


    public NoticeListAdapter2(boolean readMode) {
        this.readMode = readMode;
    }

    private boolean readMode;

    /**
     * Marks only the first entry whose id matches, and with no match nothing changes and no
     * refresh happens. id must be non-null, because equals is called on it.
     */
    public void markAsRead(String id) {
        for (PELRIREXNoticeListBean.DatalistBean b : getDatas()) {
            if (id.equals(b.id)) {
                b.readStatus = 1;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final PELRIREXNoticeListBean.DatalistBean b) {
        TextView title = getView(holder, R.id.tv_title);
        TextView date = getView(holder, R.id.tv_time);
        TextView name = getView(holder, R.id.tv_name);
        ImageView read = getView(holder, R.id.read);
        // Province users see no read indicator; for other users readStatus 0 shows the unread
        // image and any other value the read image.
        if (PELRIREXModel.getInstance().isProvince()) {
            read.setVisibility(View.GONE);
        } else {
            read.setVisibility(View.VISIBLE);
            if (b.readStatus == 0) {
                read.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.unread));
            } else {
                read.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.read));
            }
        }
        // The empty-string prefix turns a null title into the text "null".
        title.setText("" + b.title);

        SimpleDateFormat before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat after = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Reparses the release time at seconds precision and shows it at minutes precision,
        // dropping the seconds. If parsing fails, the stack trace is printed and the row keeps its
        // previous time text.
        try {
            date.setText(after.format(before.parse(b.releaseTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        name.setText(b.teamName);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_notice;
    }
}
