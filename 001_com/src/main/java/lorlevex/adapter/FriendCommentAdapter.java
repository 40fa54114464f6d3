/*
 * Binds friend-circle comments with author, time, text and a like count that has a red or grey
 * heart icon. The row stores its current like flag as the like view's tag. A tap reads that tag
 * and tells the registered OnLikeListener the position, comment id and the opposite state. The
 * listener is expected to update the data and rebind the row so the icon and tag refresh.
 */
package lorlevex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleDetailCommentReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class FriendCommentAdapter extends BaseRecyclerAdapter<LorlevexFriendCircleDetailCommentReply.DataBean> {

    private Context context;
    /**
     * Optional. Without a listener, like taps are ignored.
     */
    private OnLikeListener likeListener;

    public FriendCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int oldPosition, final LorlevexFriendCircleDetailCommentReply.DataBean dataBean) {
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_remark = getView(holder, R.id.tv_remark);
        TextView tv_remark_like_count = getView(holder, R.id.tv_remark_like_count);

        tv_name.setText(TextUtils.isEmpty(dataBean.userName) ? "" : dataBean.userName);
        tv_remark.setText(TextUtils.isEmpty(dataBean.commentContent) ? "" : dataBean.commentContent);
        tv_time.setText(TextUtils.isEmpty(dataBean.createDatetime) ? "" : dataBean.createDatetime);
        tv_remark_like_count.setText(TextUtils.isEmpty(dataBean.likeCount) ? "0" : dataBean.likeCount);

        Drawable like;
        // Only the string "1" counts as liked. Null or any other value shows the grey icon.
        if ("1".equals(dataBean.isLike)) {
            like = context.getResources().getDrawable(R.drawable.icon_dtdkt_like_red);
        } else {
            like = context.getResources().getDrawable(R.drawable.icon_dtdkt_like_gray);
        }
        // setCompoundDrawables draws a drawable within its own bounds and does not measure it.
        // Without this call the bounds stay empty and no icon appears.
        like.setBounds(0, 0, like.getMinimumWidth(), like.getMinimumHeight());
        //设置左图标
        tv_remark_like_count.setCompoundDrawables(like, null, null, null);

        // The tag captures the like state at bind time. A tap therefore always requests the
        // opposite of what was last bound, even if the listener has not refreshed the row yet.
        tv_remark_like_count.setTag(dataBean.isLike);
        tv_remark_like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    boolean isLike = "1".equals(v.getTag());
                    // For example, a row bound with isLike "1" sends false, asking the listener to
                    // remove the like.
                    likeListener.onLikeChanged(position, dataBean.id, !isLike);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_friend_circle_remark;
    }

    /**
     * Set this before the user interacts. Rows read the field when a tap happens, so a late
     * listener still applies to rows already bound.
     */
    public void setLikeListener(OnLikeListener listener) {
        this.likeListener = listener;
    }

    public interface OnLikeListener {
        void onLikeChanged(int pos, String id, boolean isLike);
    }
}
