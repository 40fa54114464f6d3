/*
 * List adapter for share targets. Each ShareBean is shown in an item_share row as its name text
 * plus an icon drawn from a drawable resource id.
 */
package com.pelvivel.appcommon.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.base.ShareBean;
import com.pelvivel.common.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder v, ShareBean item) {
        v.setText(R.id.tv_name, item.name);
        // The icon field is used as a resource id, so it must reference a valid drawable.
        v.setImageResource(R.id.icon, item.icon);
    }
}
