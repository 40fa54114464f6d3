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
 * 课堂作业详情-观点: one row per comment with its author, time, text and like count. A tap on the
 * count asks the listener to add or remove the like; the row changes when it is bound again.
 */
public class DtdktWorkDetailRemarkAdapter extends BaseRecyclerAdapter<DtdktFriendCircleDetailCommentReply.DataBean> {
    /**
     * Used only to load the two like icons.
     */
    private Context mContext;
    private OnLikeClickListener onLikeClickListener;

    public DtdktWorkDetailRemarkAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_work_remark;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktFriendCircleDetailCommentReply.DataBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvRemark = getView(holder, R.id.tv_remark);//评论内容
        TextView tvLikeCount = getView(holder, R.id.tv_remark_like_count);//点赞数目

        // Empty fields are set to "" so recycled rows never show text from another comment.
        tvName.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);
        tvRemark.setText(TextUtils.isEmpty(data.commentContent) ? "" : data.commentContent);
        tvTime.setText(TextUtils.isEmpty(data.createDatetime) ? "" : data.createDatetime);
        tvLikeCount.setText(TextUtils.isEmpty(data.likeCount) ? "0" : data.likeCount);

        //是否已经点赞,1就是已经点赞、0：未点赞
        Drawable leftDrawable;
        if ("1".equals(data.isLike)) {
            leftDrawable = mContext.getResources().getDrawable(R.drawable.icon_dtdkt_like_red);
        } else {
            leftDrawable = mContext.getResources().getDrawable(R.drawable.icon_dtdkt_like_gray);
        }
        // setCompoundDrawables uses the drawable's bounds; without them the icon has no size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        tvLikeCount.setCompoundDrawables(leftDrawable, null, null, null);

        //记录当前item是否点赞
        tvLikeCount.setTag(data.isLike);
        tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    // Liked rows ask to remove the like, the others to add it.
                    boolean isLike = !"1".equals((String) v.getTag());
                    onLikeClickListener.OnClick(position, data.id, isLike);
                }
            }
        });
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * isLike true asks to add a like, and false asks to remove it.
     */
    public interface OnLikeClickListener {
        void OnClick(int position, String commentId, boolean isLike);
    }
}
