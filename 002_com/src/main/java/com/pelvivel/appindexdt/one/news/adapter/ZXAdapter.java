/*
 * Binds a list of ZXConvertData to rows through a multi-provider adapter: getViewType reads each
 * entry's type, and the provider registered with that viewType inflates its layout and fills the
 * row. All three providers are registered once during construction. The showPicture choice is
 * fixed when the adapter is built and is read by every item row.
 */
package com.pelvivel.appindexdt.one.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.one.news.model.ZXConvertData;
import com.pelvivel.appindexdt.one.news.model.ZXTYPE;
import com.pelvivel.biz2.bean.home.ClassificationBean;

import java.util.List;

/**
 * The news list of a column. Its rows are ZXConvertData of three kinds, chosen by
 * {@link ZXConvertData#getType()}: a column title ({@link ZXTYPE#TYPE_TITLE}), a banner of entries
 * ({@link ZXTYPE#TYPE_BANNER}, drawn by ZXBannerProvider2) and one entry ({@link ZXTYPE#TYPE_ITEM}:
 * title, source and date, with the entry's picture when showPicture is true).
 */
public class ZXAdapter extends MultipleItemRvAdapter<ZXConvertData, BaseViewHolder> {

    private final boolean showPicture;

    public ZXAdapter(List<ZXConvertData> data, boolean showPicture) {
        super(data);
        this.showPicture = showPicture;
        // finishInitialize runs registerItemProvider and maps each provider's viewType to its
        // layout; without it no row type is known.
        finishInitialize();
    }

    @Override
    protected int getViewType(ZXConvertData data) {
        // The value must equal the viewType of one of the providers registered below.
        return data.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TitleProvider());
        mProviderDelegate.registerProvider(new ZXBannerProvider2());
        mProviderDelegate.registerProvider(new ItemProvider());
    }

    /** A column heading row: the column's name and its notice line. */
    private static class TitleProvider extends BaseItemProvider<ZXConvertData, BaseViewHolder> {
        @Override
        public int viewType() {
            return ZXTYPE.TYPE_TITLE;
        }

        @Override
        public int layout() {
            return R.layout.item_zx_title;
        }

        @Override
        public void convert(BaseViewHolder helper, ZXConvertData data, int position) {
            // Null fields become empty text.
            helper.setText(R.id.tv_title, data.getName() == null ? "" : data.getName());
            helper.setText(R.id.tv_notice, data.getNotice() == null ? "" : data.getNotice());
            // setGone shows tv_notice only when the notice is non-empty; null or "" hides it.
            helper.setGone(R.id.tv_notice, !TextUtils.isEmpty(data.getNotice()));
        }
    }

    /** One news entry. */
    private class ItemProvider extends BaseItemProvider<ZXConvertData, BaseViewHolder> {
        @Override
        public int viewType() {
            return ZXTYPE.TYPE_ITEM;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_newslist_def;
        }

        @Override
        public void convert(BaseViewHolder helper, ZXConvertData data, int position) {
            ClassificationBean bean = data.getData();
            // A missing bean is replaced by a new one, so the calls below have an object to read
            // instead of throwing a NullPointerException.
            if (bean == null) {
                bean = new ClassificationBean();
            }
            helper.setText(R.id.tv_title, bean.getName() == null ? "" : bean.getName());
            helper.setText(R.id.tv_label, bean.getSource() == null ? "" : bean.getSource());
            helper.setText(R.id.tv_time, bean.getPubDate() == null ? "" : bean.getPubDate());
            ImageView imageView = helper.getView(R.id.imageView);
            // Both conditions must hold: with showPicture false or no image address the picture is
            // hidden; visibility is reset on every bind because rows are recycled and may have
            // shown a picture before.
            if (showPicture && !TextUtils.isEmpty(bean.getImg())) {
                imageView.setVisibility(View.VISIBLE);
                GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), bean.getImg(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
