/*
 * Shows a fixed grid of six shortcut entries, each an icon and a caption. The constructor builds
 * the entries and hands them to the base adapter. setUpData copies the icon resource and the
 * caption of each Item into one shared row layout.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BJEBranchMoreAdapter extends BaseRecyclerAdapter<BJEBranchMoreAdapter.Item> {
    /**
     * Holds the six fixed entries in display order. The constructor fills it and passes it to
     * addDatas, so adding to this list later does not by itself add rows.
     */
    List<Item> datas = new ArrayList<>();

    public BJEBranchMoreAdapter() {
        datas.add(new Item(R.drawable.img_neb_more_0, "组织生活"));
        datas.add(new Item(R.drawable.img_neb_more_2, "党务公开"));
        datas.add(new Item(R.drawable.img_neb_more_4, "消息系统"));
        datas.add(new Item(R.drawable.img_neb_more_5, "支部指南"));
        datas.add(new Item(R.drawable.img_neb_more_6, "支部日志"));
        datas.add(new Item(R.drawable.img_neb_more_8, "学习测试"));
        // Entries are registered once here, so the grid's content and order are decided entirely
        // by the add calls above.
        addDatas(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_more;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, Item data) {
        ImageView ivImg = getView(holder, R.id.iv_img);
        TextView tvTitle = getView(holder, R.id.tv_title);
        ivImg.setImageResource(data.resID);
        tvTitle.setText(data.title);
    }

    /**
     * Plain value holder pairing a drawable resource id with the caption shown under it.
     */
    public class Item {
        int resID;
        String title;

        public Item(int resID, String title) {
            this.resID = resID;
            this.title = title;
        }
    }
}
