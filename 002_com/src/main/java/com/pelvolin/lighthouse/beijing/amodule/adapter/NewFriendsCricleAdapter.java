/*
 * Binds friend-circle entries into a recycler list that uses one row layout. Each row shows the
 * title, a "来自：" line with the branch name, and an optional image. The adapter is built from
 * either a fragment or an activity, and whichever one was given is passed to the image loader as
 * its context.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.FriendsCircleReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewFriendsCricleAdapter extends BaseRecyclerAdapter<FriendsCircleReply.DataBean> {

    private int  margin;
    private BaseFrameFrag fragment;
    private BaseActivity  activity;
    private boolean isShowLabel;

    public NewFriendsCricleAdapter(BaseFrameFrag fragment) {
        this.fragment = fragment;
        // Without an attached activity the dp conversion can't run, so the raw value 20 is kept as
        // pixels.
        margin = fragment.getActivity() == null ? 20 : DisplayUtil.dip2px(fragment.getActivity(), 20);
    }

    public NewFriendsCricleAdapter(BaseActivity activity) {
        this.activity = activity;
        margin = DisplayUtil.dip2px(activity, 20);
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


        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        tvTitle.setText(data.title + "");
        tvTitle.requestLayout();

        tvTime.setText("来自：" + data.branchName);
        // The image area is shown only for a non-empty attachment address and hidden for an empty
        // one. With no attachment object, it is hidden as well.
        if (data.attachment != null) {
            if (!TextUtils.isEmpty(data.attachment.attachmentAddr)) {
                rl_imageView.setVisibility(View.VISIBLE);
                // The fragment is used when the adapter was built from one, otherwise the
                // activity. The attachment address is joined to the list image base URL, and the
                // placeholder shows while the image loads.
                ImageLoaderUtils.displayImage(fragment == null ? activity : fragment,
                        BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.attachment.attachmentAddr),
                        imageView,
                        R.drawable.listnews_placeholder);
            } else {
                rl_imageView.setVisibility(View.GONE);
            }
        } else {
            rl_imageView.setVisibility(View.GONE);
        }
    }
}
