/*
 * Binds each comment on a post: user name, time, text and a like count whose left icon is red or
 * gray by the isLike flag. Tapping the count changes nothing in the adapter. It only reports the
 * row position, the comment id and the requested like state to a listener set through
 * setOnLikeClickListener. That listener has to update the data and rebind the row for the icon and
 * count to change.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleDetailCommentReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexFriendCircleDetailRemarkAdapter extends BaseRecyclerAdapter<LorlevexFriendCircleDetailCommentReply.DataBean> {
    private Context mContext;
    /**
     * Optional. While it is null, taps on the like count are ignored.
     */
    private OnLikeClickListener onLikeClickListener;

    public LorlevexFriendCircleDetailRemarkAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_friend_circle_remark;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType,
                          final LorlevexFriendCircleDetailCommentReply.DataBean data) {

        TextView tvTitle = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvRemark = getView(holder, R.id.tv_remark);
        TextView tvNum = getView(holder, R.id.tv_remark_like_count);

        // Empty or null fields are shown as an empty string, and a missing like count as "0", so
        // recycled rows never keep an earlier comment's text.
        tvTitle.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);
        tvRemark.setText(TextUtils.isEmpty(data.commentContent) ? "" : data.commentContent);
        tvTime.setText(!TextUtils.isEmpty(data.createDatetime) ? data.createDatetime : "");
        tvNum.setText(TextUtils.isEmpty(data.likeCount) ? "0" : data.likeCount);

        Drawable dwLeft;
        // Only the exact string "1" selects the red icon. Null, "0" or any other value gets the
        // gray one.
        if ("1".equals(data.isLike)) {
            dwLeft = mContext.getResources().getDrawable(R.drawable.icon_dtdkt_like_red);
        } else {
            dwLeft = mContext.getResources().getDrawable(R.drawable.icon_dtdkt_like_gray);
        }
        // 这一步必须要做,否则不会显示.
        dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
        tvNum.setCompoundDrawables(dwLeft, null, null, null);

        // The like flag is stored on the view itself so the click handler reads the state of the
        // comment bound to this view at bind time.
        tvNum.setTag(data.isLike);
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    String like = (String) v.getTag();
                    // The boolean is the requested new state. A liked comment ("1") asks to unlike
                    // (false), and anything else, including null, asks to like (true).
                    boolean isLike = true;//1已赞，0未赞
                    if ("1".equals(like)) {
                        isLike = false;
                    }
                    // position is the adapter position captured when the row was bound, and it is
                    // passed along with the comment id.
                    onLikeClickListener.OnClick(position, data.id, isLike);
                }
            }
        });

    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Receives the bound row position, the comment id, and true to like or false to remove a like.
     */
    public interface OnLikeClickListener {
        void OnClick(int position, String id, boolean like);
    }
}
