package app.apps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.http.entity.AllOtherAppsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;

/**
 * Rows of the other-apps list. A tap flips the checked flag on the bean itself, so the choice
 * survives rebinding.
 */
public class OtherAppsAdapter extends BaseRecyclerAdapter<AllOtherAppsListReply.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_add_apps_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final AllOtherAppsListReply.DatalistBean datalistBean) {
        final ImageView img_Add = get(holder, R.id.iv_check);
        ImageView img_Icon = get(holder, R.id.iv_icon);
        TextView tv_Name = get(holder, R.id.tv_title);
        TextView tv_Description = get(holder, R.id.tv_description);

        // The icon is a square one eighth of the screen width, e.g. a 1080 px screen gives 135 px.
        img_Icon.getLayoutParams().width = ScreenUtil.getScreenWidth(holder.itemView.getContext()) / 8;
        img_Icon.getLayoutParams().height = ScreenUtil.getScreenWidth(holder.itemView.getContext()) / 8;

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), "http://s.portal.example" + datalistBean.icon, img_Icon, R.drawable.placeholder_apps);
        tv_Name.setText(datalistBean.name);
        tv_Description.setText(datalistBean.description);

        // Only "1" counts as checked; "0", null or any other value shows the add icon.
        setCheckIcon(datalistBean.checked, img_Add);

        // The row and the icon flip the same flag to "1" or "0", so any other starting value
        // becomes "1" on the first tap.
        getView(holder, R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(datalistBean.checked)) {
                    datalistBean.checked = "0";
                } else {
                    datalistBean.checked = "1";
                }
                setCheckIcon(datalistBean.checked, img_Add);

            }
        });

        img_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(datalistBean.checked)) {
                    datalistBean.checked = "0";
                } else {
                    datalistBean.checked = "1";
                }
                setCheckIcon(datalistBean.checked, img_Add);
            }
        });
    }


    public void setCheckIcon(String checked, ImageView img_Add) {
        if ("1".equals(checked)) {
            img_Add.setImageResource(R.drawable.icon_app_checked);
        } else {
            img_Add.setImageResource(R.drawable.ic_add_note);
        }
    }
}
