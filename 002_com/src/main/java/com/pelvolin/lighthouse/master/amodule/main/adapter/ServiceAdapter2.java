/*
 * Fills each row of a three-column service grid: each ServiceThreeItem holds a serviceItems list,
 * and its first three entries go into three fixed cells that each show a name and an icon. Cells
 * with no entry or a null entry are hidden, and visibility is set on every path so a recycled
 * holder never keeps a cell from an earlier row. A tap on a cell copies that entry's id, url, name
 * and appType into a new WorkBean and hands it to the listener set through
 * setOnGridItemClickListener. The listener is looked up at tap time, so it can be set before or
 * after binding.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.inter.WorkBean;
import com.pelvolin.lighthouse10.master.entity.ServiceListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ServiceAdapter2 extends BaseRecyclerAdapter<ServiceListBean.ServiceBean.ServiceThreeItem> {
    private Context context;
    private int     height;
    private String baseUrl = "http://cdn.example";

    private OnGridItemClickListener onGridItemClickListener;

    public ServiceAdapter2(Context context) {
        this.context = context;
        // Screen width less 10dp, scaled to a 670x400 ratio with integer math; for example a
        // 1080px screen at density 3 gives (1080 - 30) * 400 / 670 = 626.
        height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10)) * 400 / 670;//670x400
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_service2;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ServiceListBean.ServiceBean.ServiceThreeItem data) {


        LinearLayout one_ll = (LinearLayout) getView(holder, R.id.one_ll);
        LinearLayout two_ll = (LinearLayout) getView(holder, R.id.two_ll);
        LinearLayout three_ll = (LinearLayout) getView(holder, R.id.three_ll);

        ImageView gridIcon1 = (ImageView) getView(holder, R.id.grid_icon1);
        TextView gridName1 = (TextView) getView(holder, R.id.grid_name1);
        ImageView gridIcon2 = (ImageView) getView(holder, R.id.grid_icon2);
        TextView gridName2 = (TextView) getView(holder, R.id.grid_name2);
        ImageView gridIcon3 = (ImageView) getView(holder, R.id.grid_icon3);
        TextView gridName3 = (TextView) getView(holder, R.id.grid_name3);
        int size = data.serviceItems.size();


        // Index 0 is read without a size check, so every row must carry at least one entry; a null
        // first entry makes the cell INVISIBLE, which keeps its width so the other cells stay in
        // their columns.
        if (data.serviceItems.get(0) != null) {
            one_ll.setVisibility(View.VISIBLE);
            gridName1.setText(data.serviceItems.get(0).name);
            loadIcon(data.serviceItems.get(0), gridIcon1);


        } else {
            one_ll.setVisibility(View.INVISIBLE);
        }
        if (size > 1) {
            if (data.serviceItems.get(1) != null) {
                two_ll.setVisibility(View.VISIBLE);
                gridName2.setText(data.serviceItems.get(1).name);
                loadIcon(data.serviceItems.get(1), gridIcon2);


            } else {
                // A null second entry collapses the cell with GONE, while a list of only one entry
                // keeps the cell's space with INVISIBLE.
                two_ll.setVisibility(View.GONE);
            }
        } else {
            two_ll.setVisibility(View.INVISIBLE);
        }

        // Same rule for the third cell, except that both a null entry and a short list leave it
        // INVISIBLE.
        if (size > 2) {
            if (data.serviceItems.get(2) != null) {
                three_ll.setVisibility(View.VISIBLE);
                gridName3.setText(data.serviceItems.get(2).name);
                loadIcon(data.serviceItems.get(2), gridIcon3);


            } else {
                three_ll.setVisibility(View.INVISIBLE);
            }
        } else {
            three_ll.setVisibility(View.INVISIBLE);
        }


        // Listeners are set again on each bind so a recycled cell reports the entry of the row now
        // shown; the entry is read from the captured list when tapped, not when bound.
        one_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGridItemClickListener != null) {
                    WorkBean info = new WorkBean();
                    info.setId(data.serviceItems.get(0).id);
                    info.setUrl(data.serviceItems.get(0).url);
                    info.setName(data.serviceItems.get(0).name);
                    info.setType(data.serviceItems.get(0).appType);
                    onGridItemClickListener.onItemClick(info);
                }
            }
        });
        two_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGridItemClickListener != null) {
                    WorkBean info = new WorkBean();
                    info.setId(data.serviceItems.get(1).id);
                    info.setUrl(data.serviceItems.get(1).url);
                    info.setName(data.serviceItems.get(1).name);
                    info.setType(data.serviceItems.get(1).appType);
                    onGridItemClickListener.onItemClick(info);
                }
            }
        });
        three_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGridItemClickListener != null) {
                    WorkBean info = new WorkBean();
                    info.setId(data.serviceItems.get(2).id);
                    info.setUrl(data.serviceItems.get(2).url);
                    info.setName(data.serviceItems.get(2).name);
                    info.setType(data.serviceItems.get(2).appType);
                    onGridItemClickListener.onItemClick(info);
                }
            }
        });


    }

    /**
     * A non-zero localIcon is used as a drawable resource id; zero means there is no bundled icon,
     * so item.icon is appended to baseUrl and loaded, with placeholder_apps passed as the
     * placeholder.
     */
    private void loadIcon(ServiceListBean.ServiceBean.ServiceItem item, ImageView icon) {
        if (item.localIcon != 0) {
            icon.setImageResource(item.localIcon);
        } else {
            ImageLoaderUtils.displayImage(context, baseUrl + item.icon, icon, R.drawable.placeholder_apps);
        }
    }

    /**
     * 服务格子点击事件
     */
    public void setOnGridItemClickListener(OnGridItemClickListener onItemClickListener) {
        this.onGridItemClickListener = onItemClickListener;
    }


    /**
     * Receives the WorkBean built from the tapped cell's entry.
     */
    public interface OnGridItemClickListener {

        void onItemClick(WorkBean workBean);
    }

}
