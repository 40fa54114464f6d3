/*
 * Binds one comment row per item in a RecyclerView list, showing author, text, time and like
 * count, plus a like button whose icon and enabled state follow the item's isLike flag. Tapping
 * the enabled button sends a like request through StudyApi. On a successful reply the row switches
 * to the liked icon, shows the count plus one and disables itself. The same changes are written
 * back to the item, so a later rebind of the row shows the liked state.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangAddLikeReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCommentListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class CommentListAdapter extends BaseRecyclerAdapter<ZaoZhuangCommentListReply.DataBean.DataListBean> {

    private Activity activity;

    public CommentListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int type, final ZaoZhuangCommentListReply.DataBean.DataListBean bean) {
        ImageView iv_header = getView(holder, R.id.iv_header);
        final TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_content = getView(holder, R.id.tv_content);
        TextView tv_time = getView(holder, R.id.tv_time);
        final LinearLayout ll_comment_num = getView(holder, R.id.ll_comment_num);
        final ImageView iv_do = getView(holder, R.id.iv_do);
        final TextView tv_do_num = getView(holder, R.id.tv_do);
        tv_title.setText(bean.commentUserName);
        tv_content.setText(bean.comment);
        tv_time.setText(bean.createTime);
        tv_do_num.setText(bean.likeNum + "");

        // Only "0" and "1" are handled; for any other value the icon and enabled state stay as
        // this recycled row last had them.
        if ("0".equals(bean.isLike)) {//未点赞
            iv_do.setImageResource(R.drawable.icon_zaozhuang_no);
            ll_comment_num.setEnabled(true);
        } else if ("1".equals(bean.isLike)) {//已点赞
            iv_do.setImageResource(R.drawable.icon_zaozhuang_yes);
            // Disabling the clickable layout is what stops a second like request for a comment
            // that is already liked.
            ll_comment_num.setEnabled(false);
            bean.isLike = "1";
        }

        //评论点赞
        ll_comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudyApi.addZaoZhuangLike(bean.id, new ZResponse<ZaoZhuangAddLikeReply>(ZaoZhuangAddLikeReply.class) {
                    @Override
                    public void onSuccess(Response call, ZaoZhuangAddLikeReply r) {
                        // Nothing changes when success is false. Example: likeNum 4 is shown as 5
                        // here, and bean.likeNum becomes 5 so the next bind reads the new count.
                        if (r.success) {
                            iv_do.setImageResource(R.drawable.icon_zaozhuang_yes);
                            tv_do_num.setText((bean.likeNum + 1) + "");
                            ll_comment_num.setEnabled(false);
                            bean.likeNum += 1;
                            bean.isLike = "1";
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_zaozhuang_comment;
    }
}
