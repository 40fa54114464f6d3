/*
 * Feeds an AdapterView with service columns, one cell per entry in the list passed to the
 * constructor. getView inflates the cell once, caches its icon and name views in a GridViewHolder
 * stored as the view's tag, and reuses that holder on later calls. Each bind sets the column name,
 * sizes the icon square to an eighth of the screen width and picks a bundled drawable by exact
 * column name, with a generic icon for any name not in the table.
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
import com.pelvolin.lighthouse.dyjy.http.entity.ListallBean;

import java.util.ArrayList;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;

public class ServiceGridAdapter2 extends BaseAdapter {
    /**
     * Held by reference, so count and cells follow whatever the list holds when the view asks, and
     * changes need notifyDataSetChanged to appear.
     */
    private ArrayList<ListallBean.DataBean> columns;
    private LayoutInflater inflater;
    private Context context;
    LinearLayout.LayoutParams itemParams;

    public ServiceGridAdapter2(Context c, ArrayList<ListallBean.DataBean> columns) {
        this.columns = columns;
        context = c;
        inflater = LayoutInflater.from(c);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;

        if (convertView == null) {
            // Inflated without a parent, so the layout params declared on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.recycler_item_service_grid_item, null);

            ImageView icon = (ImageView) convertView.findViewById(R.id.grid_icon);
            TextView name = (TextView) convertView.findViewById(R.id.grid_name);

            holder = new GridViewHolder(icon, name);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder as the tag, so the findViewById lookups
            // are not repeated.
            holder = (GridViewHolder) convertView.getTag();
        }

        holder.nameView.setText(columns.get(position).columnName);

        // Both sides are set to screen width / 8 on each bind, for example 1080 / 8 = 135 px,
        // which keeps the icon square whatever the layout declares.
        holder.iconView.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 8;
        holder.iconView.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 8;

        // 按栏目名称选择本地图标
        if ("党建时空".equals(columns.get(position).columnName)) {
            // Matching is exact string equality on columnName, so any other spelling or a null
            // name falls to the generic icon at the end; every call also passes the same
            // placeholder drawable.
            ImageLoaderUtils.displayImage(context, R.drawable.djsk, holder.iconView, R.drawable.placeholder_apps);
        } else if ("发现榜样".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.fxby, holder.iconView, R.drawable.placeholder_apps);
        } else if ("我来讲党课".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.wljd, holder.iconView, R.drawable.placeholder_apps);
        } else if ("我和我的支部".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.whwdzb, holder.iconView, R.drawable.placeholder_apps);
        } else if ("灯塔微视".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.dtaws, holder.iconView, R.drawable.placeholder_apps);
        } else if ("党员学习微课堂".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.dywkt, holder.iconView, R.drawable.placeholder_apps);
        } else if ("乡村振兴课堂".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.xczxkt, holder.iconView, R.drawable.placeholder_apps);
        } else if ("灯塔有声".equals(columns.get(position).columnName)) {
            ImageLoaderUtils.displayImage(context, R.drawable.dtys, holder.iconView, R.drawable.placeholder_apps);
        } else {
            ImageLoaderUtils.displayImage(context, R.drawable.icon_app_all, holder.iconView, R.drawable.placeholder_apps);
        }
        return convertView;
    }

    class GridViewHolder {
        protected TextView nameView;
        protected ImageView iconView;

        /**
         * Parameters come icon first and name second, the reverse of the field order, and getView
         * passes them in that order.
         */
        public GridViewHolder(ImageView iconView, TextView nameView) {
            this.nameView = nameView;
            this.iconView = iconView;
        }
    }
}
