/*
 * Binds friends-circle entries into a recycler list through BaseRecyclerAdapter, with one layout
 * for every row. Each row shows the entry's title and its source branch. The image block is shown
 * only when the entry has a non-empty attachment address, and the image is loaded through
 * whichever of the fragment or activity was given at construction.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.FriendsCircleReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 朋友圈适配器
 */

public class NewFriendsCricleAdapter extends BaseRecyclerAdapter<FriendsCircleReply.DataBean> {

    private boolean        isShowLabel;
    private int            margin;
    /**
     * Exactly one of fragment and activity is set, depending on the constructor used; setUpData
     * passes whichever is non-null to the image loader.
     */
    private BaseFrameFrag  fragment;
    private BaseActivity activity;

    public NewFriendsCricleAdapter(BaseFrameFrag fragment) {
        this.fragment = fragment;
        // Without an attached activity the dp value cannot be converted, so a raw 20 is stored
        // instead.
        this.margin = fragment.getActivity() == null ? 20 : DisplayUtil.dip2px(fragment.getActivity(), 20);
    }

    public NewFriendsCricleAdapter(BaseActivity activity) {
        this.activity = activity;
        this.margin = DisplayUtil.dip2px(activity, 20);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_friendcricle;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, FriendsCircleReply.DataBean data) {
            ImageView imageView = get(holder, R.id.imageView);
            RelativeLayout rl_imageView = get(holder, R.id.rl_imageView);
            TextView tvTitle = get(holder, R.id.tv_title);
            TextView tvTime = get(holder, R.id.tv_time);
            // Concatenating with "" turns a null title into the text "null" instead of passing
            // null to setText.
            tvTitle.setText(data.title+"");
            tvTitle.requestLayout();

            tvTime.setText("来自："+data.branchName);
            // The image block is hidden both when there is no attachment and when its address is
            // empty, so a recycled row that showed an image earlier does not keep it.
            if(data.attachment!=null) {
                if (!TextUtils.isEmpty(data.attachment.attachmentAddr)) {
                    rl_imageView.setVisibility(View.VISIBLE);
                    // The attachment address is joined to the list-image base URL, and
                    // listnews_placeholder shows until the image loads.
                    ImageLoaderUtils.displayImage((fragment==null)?activity:fragment , NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.attachment.attachmentAddr),imageView, R.drawable.listnews_placeholder);
                } else {
                    rl_imageView.setVisibility(View.GONE);
                }
            } else {
                rl_imageView.setVisibility(View.GONE);
            }
    }

}
