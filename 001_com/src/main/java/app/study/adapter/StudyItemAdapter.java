/*
 * Binds content items into a cover-and-name row. The cover is loaded from the item's extra field
 * and the title is shown as the name.
 */
package app.study.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktFourPartLayout1;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class StudyItemAdapter extends BaseQuickAdapter<DtdktFourPartLayout1.ContentItem, BaseViewHolder> {


    public StudyItemAdapter() {
        // The layout given to super is used for every row.
        super(R.layout.item_dtdkt_study);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, DtdktFourPartLayout1.ContentItem item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        // The extra field is passed as the image source, together with the item view's context for
        // loading.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.extra, imageView);
        holder.setText(R.id.tv_name, item.title);
        
    }
}
