/*
 * Binds each comment on a friend-circle post: author, content, time, like count, and a red or grey
 * like icon chosen by isLike. Tapping the count reads the like state stored on the view's tag and
 * reports the opposite action, with the position and comment id, to the optional
 * OnLikeClickListener. The adapter does not change the icon or count itself, so the row shows the
 * new state only when its data is rebound.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 好友圈详情-留言
 */
public class DtdktFriendCircleDetailRemarkAdapter extends BaseRecyclerAdapter<DtdktFriendCircleDetailCommentReply.DataBean> {
    /**
     * Needed to load the like drawables from resources.
     */
    private Context mContext;
    private OnLikeClickListener onLikeClickListener;

    public DtdktFriendCircleDetailRemarkAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_friend_circle_remark;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktFriendCircleDetailCommentReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvRemark = getView(holder, R.id.tv_remark);
        TextView tvNum = getView(holder, R.id.tv_remark_like_count);

        tvTitle.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);
        tvRemark.setText(TextUtils.isEmpty(data.commentContent) ? "" : data.commentContent);
        tvTime.setText((!TextUtils.isEmpty(data.createDatetime)) ? data.createDatetime : "");
        //是否已经为点赞,1就是已经点赞、0：未点赞
        tvNum.setText(TextUtils.isEmpty(data.likeCount) ? "0" : data.likeCount);
        Drawable dwLeft;
        if ("1".equals(data.isLike)) {
            dwLeft = mContext.getResources().getDrawable(R.drawable.icon_dtdkt_like_red);
        } else {
            dwLeft = mContext.getResources().getDrawable(R.drawable.icon_dtdkt_like_gray);
        }
        // setCompoundDrawables draws a drawable only when its bounds are set, so the icon is sized
        // here to its own minimum width and height.
        dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
        tvNum.setCompoundDrawables(dwLeft, null, null, null);

        // The state is kept on the view so the click handler reads the value that was bound to
        // this row.
        tvNum.setTag(data.isLike);
        //点赞  相关操作
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    //1就是已经点赞、0：未点赞
                    String like = (String) v.getTag();
                    boolean isLike;
                    // Inverts the stored state: "1" requests an unlike (false), and anything else,
                    // null included, requests a like (true).
                    if ("1".equals(like)) {
                        isLike = false;//取消点赞
                    } else {
                        isLike = true;//加入点赞
                    }
                    onLikeClickListener.OnClick(position, data.id, isLike);
                }
            }
        });
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public interface OnLikeClickListener {
        void OnClick(int position, String commentId, boolean isLike);
    }
}
