/*
 * Binds content items into the picture variant of the row layout, showing the cover loaded from
 * extra and the title as the name.
 */
package app.study.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktFourPartLayout1;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class StudyPicItemAdapter extends BaseQuickAdapter<DtdktFourPartLayout1.ContentItem, BaseViewHolder> {


    public StudyPicItemAdapter() {
        // This uses the picture layout, which must hold iv_cover and tv_name, the ids read in
        // convert.
        super(R.layout.item_dtdkt_study_pic);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, DtdktFourPartLayout1.ContentItem item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        // Like StudyItemAdapter, the item's extra is the image source.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.extra, imageView);
        holder.setText(R.id.tv_name, item.title);
    }
}
