/*
 * Backs a grid of app entries, where each AppsItemEntity becomes one cell showing its title and an
 * icon loaded by ImageLoaderUtils. Cells are inflated once and then recycled through a ViewHolder
 * kept as the view's tag, so later getView calls only rebind the text, the icon size and the
 * image.
 */
package app.listing;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;

import java.util.ArrayList;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;

public class AppGridAdapter extends BaseAdapter {
    private LayoutInflater                inflater;
    private Context                       context;
    /**
     * The caller's list is held by reference rather than copied, and getCount and getItem read it
     * live. Changes to it appear once the adapter is notified.
     */
    private ArrayList<AppsItemEntity> items;
    LinearLayout.LayoutParams gridParams;

    public AppGridAdapter(Context context, ArrayList<AppsItemEntity> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.gravity = Gravity.CENTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to recycle. Inflate one and cache its two
        // child views in a ViewHolder tag so reused cells skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recycler_item_service_grid_item, null);
            ImageView  iconView = (ImageView) convertView.findViewById(R.id.grid_icon);
            TextView  nameView = (TextView) convertView.findViewById(R.id.grid_name);
            holder = new ViewHolder(iconView, nameView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).title);
        // The icon is sized to one eighth of the screen width on both sides, so a 1080 px wide
        // screen gives a 135 px square, set before the image loads.
        holder.iconView.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 8;
        holder.iconView.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 8;
        ImageLoaderUtils.displayImage(context,items.get(position).iconDrawable,holder.iconView, R.drawable.placeholder_apps);

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    class ViewHolder {
        protected ImageView iconView;
        protected TextView nameView;

        public ViewHolder(ImageView iconView, TextView nameView) {
            this.nameView = nameView;
            this.iconView = iconView;

        }
    }
}
