/*
 * Binds honor-roll entries. Each row shows its content text, a banner picture from the first
 * attachment, and a strip of person avatars with names. All picture sizes are computed from the
 * screen width. Tapping the banner opens PhotoDetailActivity with a one-image NewsPhotoBean built
 * from the same URL that is displayed.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * des:荣誉殿堂列表
 */
public class NewBrisaNixHonorListAdapter extends BaseRecyclerAdapter<HonorListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_honorlist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, HonorListReply.DataBean data) {
        final TextView tvContent = (TextView)getView(holder, R.id.tv_content);
        ImageView ivPic = (ImageView)getView(holder, R.id.iv_pic);
        RelativeLayout rlPerson = (RelativeLayout)getView(holder, R.id.rl_person);
        LinearLayout llPersonLayout = (LinearLayout)getView(holder, R.id.ll_person_layout);

        // Banner keeps a 670:400 shape across the width less 10dp on each side. Example: width
        // 1080 at 3px per dp gives (1080-60)*400/670 = 608.
        ivPic.getLayoutParams().height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - DisplayUtil.dip2px(holder.itemView.getContext(), 10) * 2) * 400 / 670;

        tvContent.setText(data.honorrollContent);
        if (data.attemptItemDtos != null && data.attemptItemDtos.size() > 0) {
            // Only the first attachment is shown; later ones are ignored.
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.attemptItemDtos.get(0).attachmentAddr), ivPic, R.drawable.bg_placeholder);
            //event
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsPhotoBean photoBean = new NewsPhotoBean();
                    // The viewer opens at index 0 of a list holding just the banner URL.
                    photoBean.index = 0;
                    photoBean.imgarray = new ArrayList<>();
                    photoBean.imgarray.add(NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.attemptItemDtos.get(0).attachmentAddr));
                    // The parent's context must be an Activity for this cast.
                    ActivityUtil.startActivity((Activity)holder.viewParent.getContext(), PhotoDetailActivity.class, "data", photoBean);
                }
            });
        } else {
            // Without attachments the placeholder is shown and the listener is cleared, so a
            // recycled row does not open the previous item's image.
            ivPic.setImageResource(R.drawable.bg_placeholder);
            ivPic.setOnClickListener(null);
        }

        if (data.personnelList != null && data.personnelList.size() > 0) {
            rlPerson.setVisibility(View.VISIBLE);
            // One params object is shared by every person view, giving each a 10dp left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
            // Drops person views left from an earlier binding of this recycled row before adding
            // the current ones.
            llPersonLayout.removeAllViews();
            for (int i = 0; i < data.personnelList.size(); i++) {
                RelativeLayout rl = (RelativeLayout)LayoutInflater.from(holder.viewParent.getContext()).inflate(R.layout.view_new_brisanix_honor_person_item, null);
                ImageView ivSinglePic = (ImageView)rl.findViewById(R.id.iv_single_pic);
                // Avatar side is (width - 120dp) / 4, and the name label uses the same width.
                // Example: width 1080 at 3px per dp gives (1080-360)/4 = 180 pixels.
                ivSinglePic.getLayoutParams().width = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - DisplayUtil.dip2px(holder.itemView.getContext(), 10) * 12) / 4;
                ivSinglePic.getLayoutParams().height = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - DisplayUtil.dip2px(holder.itemView.getContext(), 10) * 12) / 4;
                TextView tvSingleName = (TextView)rl.findViewById(R.id.tv_single_name);
                tvSingleName.getLayoutParams().width = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - DisplayUtil.dip2px(holder.itemView.getContext(), 10) * 12) / 4;

                String url = "";
                // logoType "0" uses personnelLogo as the URL as is. "1" builds it on the
                // attachment base URL. Any other value leaves url empty.
                if ("0".equals(data.personnelList.get(i).logoType)) {
                    url = data.personnelList.get(i).personnelLogo;
                } else if ("1".equals(data.personnelList.get(i).logoType)) {
                    url = NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL,data.personnelList.get(i).personnelLogo) ;
                }
                ImageLoaderUtils.displayImage(holder.viewParent.getContext(), url, ivSinglePic, R.drawable.icon_new_brisanix_honor_headview);
                tvSingleName.setText(data.personnelList.get(i).personnelName);
                llPersonLayout.addView(rl, params);
            }
        } else {
            // With no personnel the strip is hidden. Child views from an earlier binding stay in
            // place, but they are not visible.
            rlPerson.setVisibility(View.GONE);
        }
    }
}
