/*
 * Binds each share post in a feed list to one row: the poster's round avatar, name, branch,
 * formatted publish time, text, an optional recommendation badge and a nine-cell image grid. For
 * each bound row, convert builds a fresh grid adapter, copies the post's attachment addresses into
 * a URL list and hands that list to the grid. Tapping an image turns that row's URL list into
 * LocalMedia entries and opens a PictureSelector preview at the tapped position. The three fields
 * are overwritten on every bind, so they hold the state of the row bound most recently.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.widget.ninegridimageview.ItemImageClickListener;
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageView;
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageViewAdapter;
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils;
import com.pelvivel.biz2.bean.ezb.FEzbShareListBean;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libglide47.base.GlideRoundImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class QzbShareAdapter extends BaseQuickAdapter<FEzbShareListBean.DatalistBean, BaseViewHolder> {
    NineGridImageView<String> mNglContent;
    List<String> imgUrls;
    ArrayList<LocalMedia> imgarray;


    /**
     * Inflates item_share_ezb_app for every row; each view ID read in convert must exist in that
     * layout.
     */
    public QzbShareAdapter() {
        super(R.layout.item_share_ezb_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, FEzbShareListBean.DatalistBean item) {
        GlideRoundImageView iv_user = helper.getView(R.id.iv_user);
        TextView tv_userName = helper.getView(R.id.tv_userName);
        TextView tv_organize = helper.getView(R.id.tv_organize);
        TextView tv_publish_time = helper.getView(R.id.tv_publish_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        mNglContent = helper.getView(R.id.ngl_images);
        ImageView tv_class_type = helper.getView(R.id.tv_class_type);
        GlideUtils.INSTANCE.loadSmallCircular(mContext, item.getPersonnelPicture(), iv_user);
        tv_userName.setText(item.getPersonnelName());
        tv_organize.setText(item.getBranchName());
        // A ParseException from the time conversion is rethrown unchecked, so a creation time that
        // DateUtils cannot parse aborts binding of the row rather than leaving the time text
        // empty.
        try {
            tv_publish_time.setText(DateUtils.stringTimeToDate(item.getCreateDatetime()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        tv_content.setText(item.getContent());

        // Both branches set visibility because row views are recycled; without the GONE branch, a
        // badge shown for a recommended post would stay visible on a later plain post.
        if (item.isIsRecommend()) {
            tv_class_type.setVisibility(View.VISIBLE);
            tv_class_type.setBackgroundResource(R.drawable.zbdt_tuijian);
        } else {
            tv_class_type.setVisibility(View.GONE);
        }
        NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                Glide.with(context).load(s).placeholder(R.drawable.default_small).into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            }
        };
        // A new list per bind keeps a previously bound post's URLs out of this row; a null or
        // empty attachment list leaves it empty, so the grid gets no images.
        imgUrls = new ArrayList<>();
        mNglContent.setAdapter(mAdapter);
        if (item.getFilePath() != null && item.getFilePath().size() > 0) {
            for (int i = 0; i < item.getFilePath().size(); i++) {
                imgUrls.add(item.getFilePath().get(i).getAttachmentAddr());
            }
        }
        mNglContent.setImagesData(imgUrls);

        //图片点击事件
        mNglContent.setItemImageClickListener(new ItemImageClickListener<String>() {
            @Override
            public void onItemImageClick(Context contexts, ImageView imageView, int index, List<String> list) {
                // Rebuilt from the list the grid passes in, with one LocalMedia per URL and a MIME
                // type taken from the URL; with three images, a tap on the second passes index 1
                // and the preview opens on the second of three entries.
                imgarray = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list.get(i));
                    localMedia.setMimeType(MediaUtils.getMimeTypeFromMediaHttpUrl(list.get(i)));
                    imgarray.add(localMedia);
                }
                PictureSelector.create(mContext)
                        .openPreview()
                        .setImageEngine(PictureSelectionUtils.imageEngine)
                        .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                        .setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                        .setLanguage(PictureSelectionUtils.language)
                        .isAutoVideoPlay(false) //是否自动播放视频
                        .isLoopAutoVideoPlay(false) //是否循环自动播放视频
                        .isPreviewFullScreenMode(false)//是否全屏预览
                        .isVideoPauseResumePlay(false) // 是否暂停恢复播放视频
                        .startActivityPreview(index, false, imgarray);
            }
        });
    }
}
