/*
 * Renders service entries as rows of up to three cells. Each bound ServiceThreeItem supplies a
 * serviceItems list whose first three entries fill cells one to three. setUpData sets each cell's
 * name and icon through loadIcon and hides cells that have no entry. It also wires click handlers
 * that copy the entry's id, url, name and appType into a ServiceLaunchInfo and pass it to the
 * ServiceClickListener registered with setListener.
 */
package app.listing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.entity.ServiceListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.route.ServiceLaunchInfo;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class ServiceGridAdapter extends BaseRecyclerAdapter<ServiceListBean.ServiceBean.ServiceThreeItem> {

    private Context         context;
    /**
     * Computed as (screen width - 10dp) * 400 / 670. Example: width 1080 with 10dp = 30px gives
     * 1050 * 400 / 670 = 626.
     */
    private int itemHeight;
    /**
     * Stays null until setListener is called; until then every click handler does nothing.
     */
    private ServiceClickListener listener;
    /**
     * Prefixed to item.icon for every remote icon load in loadIcon.
     */
    private String iconBaseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "" : "";

    public ServiceGridAdapter(Context context) {
        this.context = context;
        this.itemHeight = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10.0F)) * 400 / 670;
    }

    /**
     * 设置图标：有本地资源时用本地资源，否则加载网络图片
     */
    private void loadIcon(ServiceListBean.ServiceBean.ServiceItem item, ImageView iconView) {
       // A resource id of 0 means there is no local icon. The remote image then shows
       // placeholder_apps until it loads.
       if (item.localIcon != 0) {
            iconView.setImageResource(item.localIcon);
       } else {
            ImageLoaderUtils.displayImage(context, iconBaseUrl + item.icon, iconView, R.drawable
                    .placeholder_apps);
        }
    }


    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final ServiceListBean.ServiceBean.ServiceThreeItem data) {
        LinearLayout items_ll_1 = getView(holder, R.id.one_ll);
        LinearLayout items_ll_2 = getView(holder, R.id.two_ll);
        LinearLayout items_ll_3 = getView(holder, R.id.three_ll);
        ImageView iv_icon_1 = getView(holder,R.id.grid_icon1);
        TextView  tv_name_1 = getView(holder,R.id.grid_name1);
        ImageView iv_icon_2 = getView(holder,R.id.grid_icon2);
        TextView  tv_name_2 = getView(holder,R.id.grid_name2);
        ImageView iv_icon_3 = getView(holder,R.id.grid_icon3);
        TextView  tv_name_3 = getView(holder,R.id.grid_name3);

        // Index 0 is read without a size check, so serviceItems must have at least one element; an
        // empty list throws IndexOutOfBoundsException.
        int size = data.serviceItems.size();

        // A null first entry makes the cell INVISIBLE, so it still takes its space and the other
        // cells keep their columns.
        if (data.serviceItems.get(0) != null) {
            items_ll_1.setVisibility(View.VISIBLE);
            tv_name_1.setText(data.serviceItems.get(0).name);
            loadIcon(data.serviceItems.get(0),iv_icon_1);
        } else {
            items_ll_1.setVisibility(View.INVISIBLE);
        }

        // When there is no second entry, the cell is INVISIBLE and keeps its width. A null second
        // entry instead makes it GONE, which collapses its space and moves cell three left.
        if (size > 1) {
            if (data.serviceItems.get(1) != null) {
                items_ll_2.setVisibility(View.VISIBLE);
                tv_name_2.setText(data.serviceItems.get(1).name);
                loadIcon(data.serviceItems.get(1),iv_icon_2);
            } else {
                items_ll_2.setVisibility(View.GONE);
            }
        } else {
            items_ll_2.setVisibility(View.INVISIBLE);
        }

        // For the third cell, a missing entry and a null entry both give INVISIBLE.
        if (size > 2) {
            if (data.serviceItems.get(2) != null) {
                items_ll_3.setVisibility(View.VISIBLE);
                tv_name_3.setText(data.serviceItems.get(2).name);
                loadIcon(data.serviceItems.get(2),iv_icon_3);
            } else {
                items_ll_3.setVisibility(View.INVISIBLE);
            }
        } else {
            items_ll_3.setVisibility(View.INVISIBLE);
        }

        //添加点击跳转事件
        items_ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ServiceLaunchInfo launchInfo = new ServiceLaunchInfo();
                    launchInfo.setId(data.serviceItems.get(0).id);
                    launchInfo.setUrl(data.serviceItems.get(0).url);
                    launchInfo.setName(data.serviceItems.get(0).name);
                    launchInfo.setAppType(data.serviceItems.get(0).appType);
                    listener.onServiceClick(launchInfo);
                }
            }
        });
        //添加点击跳转事件
        items_ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ServiceLaunchInfo launchInfo = new ServiceLaunchInfo();
                    launchInfo.setId(data.serviceItems.get(1).id);
                    launchInfo.setUrl(data.serviceItems.get(1).url);
                    launchInfo.setName(data.serviceItems.get(1).name);
                    launchInfo.setAppType(data.serviceItems.get(1).appType);
                    listener.onServiceClick(launchInfo);
                }
            }
        });
        //添加点击跳转事件
        items_ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ServiceLaunchInfo launchInfo = new ServiceLaunchInfo();
                    launchInfo.setId(data.serviceItems.get(2).id);
                    launchInfo.setUrl(data.serviceItems.get(2).url);
                    launchInfo.setName(data.serviceItems.get(2).name);
                    launchInfo.setAppType(data.serviceItems.get(2).appType);
                    listener.onServiceClick(launchInfo);
                }
            }
        });

    }

    /**
     * Every row uses the same three-cell layout, whatever the view type.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_service2;
    }

    public void setListener(ServiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the launch details of the tapped service cell.
     */
    public interface ServiceClickListener {
        void onServiceClick(ServiceLaunchInfo info);
    }
}
