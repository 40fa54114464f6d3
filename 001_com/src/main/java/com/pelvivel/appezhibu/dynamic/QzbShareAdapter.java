/*
 * Binds each share-list entry to a row: author avatar, name, branch, formatted creation time,
 * text, a recommend badge and a nine-grid of attachment images. convert runs once per bound row
 * and rebuilds the grid adapter and URL list from that entry's file paths. Tapping an image turns
 * the grid's URL list into a list of a_2 entries and opens a preview at the tapped index. The
 * fields mNglContent, imgarray and imgUrls are overwritten on every bind or tap, so they hold only
 * the last bound row or the last tap.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.widget.ninegridimageview.ItemImageClickListener;
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageView;
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageViewAdapter;
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils;
import com.pelvivel.biz2.bean.ezb.FEzbShareListBean;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libglide47.base.GlideRoundImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import ss.a_2;

public class QzbShareAdapter extends BaseQuickAdapter<FEzbShareListBean.DatalistBean, BaseViewHolder> {
    NineGridImageView<String> mNglContent;
    ArrayList<a_2> imgarray;
    List<String> imgUrls;
    /**
     * Every row is inflated from the single item_share_ezb_app layout.
     */
    public QzbShareAdapter() {
        super(R.layout.item_share_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, FEzbShareListBean.DatalistBean item) {
        GlideRoundImageView iv_user = holder.itemView.findViewById(R.id.iv_user);
        TextView tv_userName = holder.itemView.findViewById(R.id.tv_userName);
        TextView tv_organize = holder.itemView.findViewById(R.id.tv_organize);
        TextView tv_publish_time = holder.itemView.findViewById(R.id.tv_publish_time);
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        mNglContent = holder.itemView.findViewById(R.id.ngl_images);
        ImageView tv_class_type = holder.itemView.findViewById(R.id.tv_class_type);

        GlideUtils.INSTANCE.loadSmallCircular(mContext, item.getPersonnelPicture(),iv_user);
        tv_userName.setText(item.getPersonnelName());
        tv_organize.setText(item.getBranchName());

        // A ParseException from formatting the creation time is rethrown unchecked, so a malformed
        // timestamp ends the bind with an exception instead of leaving the time blank.
        try {
            tv_publish_time.setText(la.h_2.h(item.getCreateDatetime()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        tv_content.setText(item.getContent());
        // The else branch hides the badge explicitly because a recycled row may still be VISIBLE
        // from an earlier recommended entry.
        if (item.isIsRecommend()) {
            tv_class_type.setVisibility(View.VISIBLE);
            tv_class_type.setBackgroundResource(R.drawable.zbdt_tuijian);
        }else {
            tv_class_type.setVisibility(View.GONE);
        }
        // A fresh grid adapter is made on each bind; onDisplayImage loads each URL into its cell
        // through Glide, and its own image-click override does nothing because taps are handled by
        // the listener set below.
        NineGridImageViewAdapter<String> nineGridImageViewAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String str) {
                Glide.with(context).load(str).q0(R.drawable.default_small).into(imageView);

            }
            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            }
        };
        // A new list on each bind keeps URLs from the previous row out of the grid; a null or
        // empty file path leaves it empty, while two attachments give two URLs in their original
        // order.
        imgUrls = new ArrayList<String>();
        mNglContent.setAdapter(nineGridImageViewAdapter);
        if(item.getFilePath() != null && item.getFilePath().size()>0) {
            for (int i = 0; i < item.getFilePath().size(); i++) {
                imgUrls.add(item.getFilePath().get(i).getAttachmentAddr());
            }
        }
        mNglContent.setImagesData(imgUrls);
        // list is the grid's own data, so index lines up with imgarray: tapping the third of three
        // images passes index 2, and the preview opens on the third entry.
        mNglContent.setItemImageClickListener(new ItemImageClickListener<String>() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                imgarray = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    a_2 localFileBean = new a_2();
                    localFileBean.D0(list.get(i));
                    localFileBean.v0(dt.k_2.j(list.get(i)));
                    imgarray.add(localFileBean);
                }
                ns.m.a(mContext).h().h(PictureSelectionUtils.imageEngine).k(PictureSelectionUtils.videoPlayerEngine)
                        .j(PictureSelectionUtils.selectorStyle).i(PictureSelectionUtils.language).a(false)
                        .b(false)
                        .c(false)
                        .f(false)
                        .l(index, false, imgarray);
            }
        });
    }

}
