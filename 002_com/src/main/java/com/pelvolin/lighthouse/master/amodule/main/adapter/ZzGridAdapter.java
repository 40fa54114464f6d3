/*
 * Supplies a grid of columns from a list of ListallBean.DataBean entries, showing each entry's
 * columnName with a square icon. getView reuses row views through an ItemViewHolder stored as the
 * view's tag. It sizes each icon to an eighth of the screen width and picks a bundled drawable by
 * matching the column name against a fixed set of names. Column names outside that set get a
 * generic icon. getCount, getItem and getView index directly into the list passed to the
 * constructor.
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
import com.pelvolin.lighthouse.dyjy.http.entity.ListallBean;

import java.util.ArrayList;

public class ZzGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, so changes the caller makes to it show up on the next
     * getCount or getView. The caller then needs notifyDataSetChanged for the grid to refresh.
     */
    private ArrayList<ListallBean.DataBean> appsItemEntities = null;
    private Context mContext;
    LinearLayout.LayoutParams params;

    public ZzGridAdapter(Context context, ArrayList<ListallBean.DataBean> list) {
        appsItemEntities = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    @Override
    public int getCount() {
        return appsItemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return appsItemEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // A new view is inflated and its holder attached only when there is no recycled view.
        // Otherwise the holder is taken from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recycler_item_service_grid_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_icon);
            TextView textview = (TextView) convertView.findViewById(R.id.grid_name);
            itemViewHolder = new ItemViewHolder(imageView, textview);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        itemViewHolder.mName.setText(appsItemEntities.get(position).columnName);
        // The icon is square at one eighth of the screen width, for example 1080 / 8 = 135px.
        // Integer division drops any remainder.
        itemViewHolder.mIcon.getLayoutParams().width = (ScreenUtil.getScreenWidth(mContext)) / 8;
        itemViewHolder.mIcon.getLayoutParams().height = (ScreenUtil.getScreenWidth(mContext)) / 8;
               // The icon is chosen by exact string match on columnName, so a renamed column falls
               // through to icon_app_all. placeholder_apps shows while the drawable loads.
               if ("党建时空".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.djsk, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("发现榜样".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.fxby, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("我来讲党课".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.wljd, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("我和我的支部".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.whwdzb, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("灯塔微视".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.dtaws, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("党员学习微课堂".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.dywkt, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("乡村振兴课堂".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.xczxkt, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else if ("灯塔有声".equals(appsItemEntities.get(position).columnName)) {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.dtys, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                } else {
                    ImageLoaderUtils.displayImage(mContext, R.drawable.icon_app_all, itemViewHolder.mIcon, R.drawable.placeholder_apps);
                }
               return convertView;
    }

    /**
     * Caches the name and icon views of one inflated grid cell so that rebinding can reuse them.
     */
    class ItemViewHolder {

        protected TextView mName;
        protected ImageView mIcon;

        public ItemViewHolder(ImageView icon, TextView textview) {
            mName = textview;
            mIcon = icon;
        }
    }
}
