/*
 * Binds comment rows of a post detail with author, text, time and a like count carrying a red or
 * grey icon. The like state is stored in the count view's tag at bind time. On a click the tag is
 * read back to decide between like and unlike, and the choice is reported with the row position
 * and comment id to the listener set by setLikeListener. The adapter changes no data itself, so
 * the listener's owner must update the item and refresh the list.
 */
package app.study.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WorkRemarkAdapter extends BaseRecyclerAdapter<DtdktFriendCircleDetailCommentReply.DataBean> {

    /**
     * shouldLike is true when the row was not liked at the moment of the tap.
     */
    public interface RemarkLikeListener {
        void onLikeClick(int position, String id, boolean shouldLike);
    }
    
    /**
     * The context is used only to load the two like icons.
     */
    private Context     context;
    private RemarkLikeListener likeListener;
        
    public WorkRemarkAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final DtdktFriendCircleDetailCommentReply.DataBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvRemark = getView(holder, R.id.tv_remark);//评论内容
        TextView tvLikeCount = getView(holder, R.id.tv_remark_like_count);//点赞数目
        
        
        // Null or empty fields become "" so a reused row never keeps old text. The like count
        // falls back to "0".
        tvName.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);
        tvRemark.setText(TextUtils.isEmpty(data.commentContent) ? "" : data.commentContent);
        tvTime.setText(TextUtils.isEmpty(data.createDatetime) ? "" : data.createDatetime);
        tvLikeCount.setText(TextUtils.isEmpty(data.likeCount) ? "0" : data.likeCount);
        
        
        Drawable leftDrawable;
        // Only "1" means liked; any other value gets the grey icon.
        if ("1".equals(data.isLike)) {
            leftDrawable = (context.getResources().getDrawable(R.drawable.icon_dtdkt_like_red));
        } else {
            leftDrawable = (context.getResources().getDrawable(R.drawable.icon_dtdkt_like_gray));
        }
        /// 这一步必须要做,否则不会显示.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        // The icon sits in the left slot, drawn with the bounds set above.
        tvLikeCount.setCompoundDrawables(leftDrawable, null, null, null);


        //记录当前item是否点赞
        tvLikeCount.setTag(data.isLike);
        // The tag holds the isLike string and may be null. On a click, a null or any value other
        // than "1" gives shouldLike true.
        tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, taps do nothing.
                if (likeListener != null) {
                    // For example, a tag of "1" gives false, which means unlike, and a tag of "0"
                    // gives true.
                    boolean like = !"1".equals((String) v.getTag());
                    // The position is the one captured at bind time, and the id identifies the
                    // comment.
                    likeListener.onLikeClick(position, data.id, like);
                }
            }
        });
    }
    
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_work_remark;
    }

    public void setLikeListener(RemarkLikeListener listener) {
        this.likeListener = listener;
    }
}
