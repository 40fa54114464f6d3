/*
 * Binds comments, each with author, text, time and like count, and lets the user like a comment
 * once. An isLike of "0" shows the empty icon with the like area enabled, while "1" shows the
 * liked icon with the area disabled. A click sends a like request for the comment id. When the
 * reply's success flag is set, the row views and the row data are both updated, so later binds
 * keep the liked state.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangAddLikeReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCommentListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * Description 造庄点评
 */
public class DYJYZaoZhuangCommentAdapter extends BaseRecyclerAdapter<ZaoZhuangCommentListReply.DataBean.DataListBean> {

    private Activity  context;

    public DYJYZaoZhuangCommentAdapter(Activity mActivity){
        this.context = mActivity;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.recycler_item_dyjy_zaozhuang_comment;

    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ZaoZhuangCommentListReply.DataBean.DataListBean data) {

        ImageView view1 = (ImageView) getView(holder, R.id.iv_header);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvContent = (TextView)  getView(holder, R.id.tv_content);
        TextView  tvTime = (TextView) getView(holder, R.id.tv_time);
        final LinearLayout ll_commentnum = (LinearLayout) getView(holder, R.id.ll_comment_num);
        final ImageView ivDo = (ImageView) getView(holder, R.id.iv_do);
        final TextView tvDo = (TextView) getView(holder, R.id.tv_do);

        tvTitle.setText(data.commentUserName);
        tvContent.setText(data.comment);
        tvTime.setText(data.createTime);
        // The like count is turned into text by string concatenation.
        tvDo.setText(""+data.likeNum);

        // Any isLike other than "0" or "1", null included, leaves the icon and enabled state from
        // this holder's previous bind.
        if("0".equals(data.isLike)){
            ivDo.setImageResource(R.drawable.icon_zaozhuang_no);
            ll_commentnum.setEnabled(true);
        }else if("1".equals(data.isLike)){
            ivDo.setImageResource(R.drawable.icon_zaozhuang_yes);
            ll_commentnum.setEnabled(false);
            data.isLike= "1";
        }
        ll_commentnum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request carries only the comment id; nothing on screen changes until the
                // reply arrives.
                DYJYApiMgr.addZaoZhuangCommentLike(data.id, new ZResponse<ZaoZhuangAddLikeReply>(ZaoZhuangAddLikeReply.class) {

                    @Override
                    public void onSuccess(Response response, ZaoZhuangAddLikeReply resObj) {
                        // The views change only when the reply reports success. They show
                        // likeNum+1, and data keeps the new count and liked state for the next
                        // bind.
                        if (resObj.success) {
                            ivDo.setImageResource(R.drawable.icon_zaozhuang_yes);
                                tvDo.setText(""+ (data.likeNum+1));
                            ll_commentnum.setEnabled(false);
                            // The shown text was computed from the old count, so for a likeNum of
                            // 4 the view shows 5 and the data then stores 5, keeping both in step.
                            data.likeNum += 1;
                            data.isLike = "1";
                        }
                    }
                });
            }

        });


    }


}
