/*
 * Fills item_dt_audio rows from AudioRecYeWu.AudioBean items, loading each bean's screenshot into
 * the row image through GlideUtils' small-image loader and showing its course name as text.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.AudioRecYeWu;

public class DtListenAudioAdapter extends BaseQuickAdapter<AudioRecYeWu.AudioBean, BaseViewHolder> {

    public DtListenAudioAdapter() {
        super(R.layout.item_dt_audio);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AudioRecYeWu.AudioBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_head);
        // The row's own context is used for the image load, so the load is tied to the view that
        // displays it.
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.screenshotPath, imageView);
        textView.setText(item.courseName);
    }
}
