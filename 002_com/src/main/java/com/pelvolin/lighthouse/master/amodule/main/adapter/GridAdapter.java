/*
 * Supplies grid cells for a list of AppsItemEntity items, each cell showing an icon loaded from
 * iconDrawable and a title. Icons are sized to an eighth of the screen width. Cells are recycled
 * through the convertView argument, with an ItemViewHolder stored as the view's tag so the two
 * child views are looked up only once per inflated cell.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private ArrayList<AppsItemEntity> appsItemEntities = null;
    private Context mContext;
    private LayoutInflater mInflater;
    LinearLayout.LayoutParams params;

    /**
     * The list reference is kept as passed, so it must be non-null before the first getCount call,
     * and changes to it show only after the adapter is notified.
     */
    public GridAdapter(Context context, ArrayList<AppsItemEntity> dataList) {
        this.appsItemEntities = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    public int getCount() {
        return appsItemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return appsItemEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewTag = null;

        //使用ViewHolder减少控件的findView次数
        if (convertView == null) {
            //根据自定义的Item布局加载布局
            convertView = mInflater.inflate(R.layout.recycler_item_service_grid_item, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.grid_icon);
            TextView tv = (TextView) convertView.findViewById(R.id.grid_name);
            viewTag = new ItemViewHolder(iv, tv);
            convertView.setTag(viewTag);
        } else {
            //ViewHolder表明Item不是第一次被设置，可以取到已经被设置过的TextView
            viewTag = (ItemViewHolder) convertView.getTag();
        }
        viewTag.mName.setText((appsItemEntities.get(position)).title);
        // The icon is a square whose side is a whole-number eighth of the screen width from
        // ScreenUtil, e.g. a 1080 px width gives 135 px; it is set again on every bind, recycled
        // cells included.
        viewTag.mIcon.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext) / 8;
        viewTag.mIcon.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) / 8;
        // The placeholder drawable fills the icon while the image loads.
        ImageLoaderUtils.displayImage(mContext, (appsItemEntities.get(position)).iconDrawable, viewTag.mIcon, R.drawable.placeholder_apps);
        return convertView;
    }

    //GridView优化，无需每次都findView绑定控件
    class ItemViewHolder {
        protected TextView mName;
        protected ImageView mIcon;

        /**
         * Arguments come icon first, then name, the reverse of the field order.
         */
        public ItemViewHolder(ImageView mIcon, TextView mName) {
            this.mName = mName;
            this.mIcon = mIcon;
        }

    }
}
