/*
 * Supplies the row layout for an upload list whose items are plain strings, and on each bind looks
 * up the row's icon, name, size, preview and delete views by id.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
* 选聘管理员 上传资料列表adapter
*/

public class AppointProFileAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_profile;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, String data) {
        // Each lookup is by id within this holder's row, so these ids have to exist in
        // item_appoint_profile.
        ImageView ivIcon = (ImageView) getView(holder, R.id.iv_icon);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView tvSize = (TextView) getView(holder, R.id.tv_size);
        TextView tvPrview = (TextView) getView(holder, R.id.tv_prview);
        TextView tvDel = (TextView) getView(holder, R.id.tv_del);
    }
}
