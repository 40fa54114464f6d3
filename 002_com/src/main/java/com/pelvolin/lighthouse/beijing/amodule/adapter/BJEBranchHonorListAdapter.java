/*
 * Shows honour records, each row holding a description, the first attached certificate image and a
 * horizontal strip of the people involved. The list image uses the 640 attachment URL, and tapping
 * it opens PhotoDetailActivity with the full-size URL. The people strip is rebuilt from
 * personnelList every time a row is bound.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorListReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class BJEBranchHonorListAdapter extends BaseRecyclerAdapter<HonorListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_honorlist;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final HonorListReply.DataBean data) {
        TextView tvContent = getView(holder, R.id.tv_content);//荣誉描述
        ImageView ivPic = getView(holder, R.id.iv_pic);//荣誉图标
        RelativeLayout rlPerson = getView(holder, R.id.rl_person);//相关人员
        LinearLayout llPersonLayout = getView(holder, R.id.ll_person_layout);

        // The image height is 400/670 of the screen width less 10dp on each side. At 1080px and 3x
        // density: (1080 - 60) * 400 / 670 = 608.
        ivPic.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10) * 2) * 400 / 670;//设置图片高度

        tvContent.setText(data.honorrollContent);
        // Only the first entry of attemptItemDtos is shown. When there is none, a placeholder is
        // loaded and the click listener is cleared, so a recycled row does not open an older
        // picture.
        if (data.attemptItemDtos != null && data.attemptItemDtos.size() > 0) {//奖状图片
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL_640, data.attemptItemDtos.get(0).attachmentAddr), ivPic, R.drawable.bg_placeholder);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a one-image gallery that starts at index 0 and passes it under the
                    // "data" extra. The context is cast to Activity, so the list must be hosted in
                    // one.
                    NewsPhotoBean bean = new NewsPhotoBean();
                    bean.index = 0;
                    bean.imgarray = new ArrayList<String>();
                    bean.imgarray.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.attemptItemDtos.get(0).attachmentAddr));//原图地址
                    ActivityUtil.startActivity(((Activity) holder.viewParent.getContext()), PhotoDetailActivity.class, "data", bean);
                }
            });//弹出大图
        } else {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_placeholder, ivPic, R.drawable.bg_placeholder);
            ivPic.setOnClickListener(null);
        }

        if (data.personnelList != null && data.personnelList.size() > 0) {//姓名和头像部分
            rlPerson.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(Utils.getApp(), 10);
            // Old children are removed first because the holder may have shown another record;
            // without this, people from earlier binds would pile up.
            llPersonLayout.removeAllViews();
            for (int i = 0; i < data.personnelList.size(); i++) {
                RelativeLayout rlSingle = (RelativeLayout) LayoutInflater.from(holder.viewParent.getContext()).inflate(R.layout.view_new_brisanix_honor_person_item, null);
                ImageView ivSinglePic = (ImageView) rlSingle.findViewById(R.id.iv_single_pic);//头像部分
                // Avatar width and height and name width are the screen width minus twelve 10dp
                // gaps, divided by four. At 1080px and 3x density: (1080 - 360) / 4 = 180px.
                ivSinglePic.getLayoutParams().width = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10) * 12) / 4;
                ivSinglePic.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10) * 12) / 4;
                TextView tvSingleName = (TextView) rlSingle.findViewById(R.id.tv_single_name);//姓名部分
                tvSingleName.getLayoutParams().width = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10) * 12) / 4;
                // A logoType of "0" uses personnelLogo as given, and "1" builds an attachment URL
                // from it. Any other value leaves the URL empty.
                String url = "";
                if ("0".equals(data.personnelList.get(i).logoType)) {//自定义头像图片
                    url = data.personnelList.get(i).personnelLogo;
                } else if ("1".equals(data.personnelList.get(i).logoType)) {//上传图片
                    url = BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.personnelList.get(i).personnelLogo);
                }
                ImageLoaderUtils.displayImage(holder.viewParent.getContext(), url, ivSinglePic, R.drawable.icon_new_brisanix_honor_headview);
                tvSingleName.setText(data.personnelList.get(i).personnelName);
                llPersonLayout.addView(rlSingle, params);
            }
        } else {
            rlPerson.setVisibility(View.GONE);
        }
    }

}
