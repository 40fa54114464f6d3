/*
 * Binds rows of the user's own comments, showing a status label with colour and leading icon, the
 * like count, comment text, course name and time. The five view fields are reassigned from each
 * holder at the start of setUpData. setStatus writes to tv_type, so it is only valid after that
 * reassignment within the same bind.
 */
package app.zallevio.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.MyCommentReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MyCommentListAdapter extends BaseRecyclerAdapter<MyCommentReply.DataListBean> {

    private TextView tv_type;
    private TextView tv_praise;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_time;

    /**
     * color must be a string that Color.parseColor accepts, such as "#FFBD2D"; the icon is drawn
     * at its intrinsic size to the left of the text.
     */
    private void setStatus(String content, String color, int resId, BaseRecyclerAdapter.CommonHolder holder) {
        tv_type.setText(content);
        tv_type.setTextColor(Color.parseColor(color));
        Drawable img = holder.itemView.getResources().getDrawable(resId);
        tv_type.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int type, MyCommentReply.DataListBean bean) {
        tv_type = getView(holder, R.id.tv_type);
        tv_praise = getView(holder, R.id.tv_praise);
        tv_content = getView(holder, R.id.tv_content);
        tv_title = getView(holder, R.id.tv_title);
        tv_time = getView(holder, R.id.tv_time);

        // status must be non-null because equals is called on it; any value other than "0", "1" or
        // "2" skips setStatus and leaves the label as last bound.
        if (bean.status.equals("0")) {//"0"：审核中，1:表示已发布，2：表示未通过
            setStatus("审核中", "#FFBD2D", R.drawable.icon_shape_yellow, holder);
        } else if (bean.status.equals("1")) {
            setStatus("已发布", "#5FC556", R.drawable.icon_shape_green, holder);
        } else if (bean.status.equals("2")) {
            setStatus("未通过", "#DD0000", R.drawable.icon_shape_red, holder);
        }
        tv_praise.setText("获赞数( " + bean.likeNum + " ) ");
        tv_content.setText(TextUtils.isEmpty(bean.comment) ? "" : bean.comment);
        tv_title.setText(TextUtils.isEmpty(bean.courseName) ? "" : bean.courseName);
        tv_time.setText(TextUtils.isEmpty(bean.createTime) ? "" : bean.createTime);
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_my_comment;
    }
}
