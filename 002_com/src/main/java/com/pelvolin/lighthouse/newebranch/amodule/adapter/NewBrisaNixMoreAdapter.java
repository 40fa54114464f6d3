/*
 * Builds a fixed menu of six entries, each an icon resource and a label. The entries are passed to
 * the base adapter in the constructor. Binding only sets the icon and the text; tap handling is
 * left to whoever owns the adapter.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewBrisaNixMoreAdapter extends BaseRecyclerAdapter<NewBrisaNixMoreAdapter.Item> {

    /**
     * Holds the same six items handed to addDatas.
     */
    List<Item> datas;

    public NewBrisaNixMoreAdapter() {
        datas = new ArrayList<>();
        datas.add(new Item(R.drawable.img_neb_more_0, "组织生活"));
        datas.add(new Item(R.drawable.img_neb_more_2, "党务公开"));
        datas.add(new Item(R.drawable.img_neb_more_4, "消息系统"));
        datas.add(new Item(R.drawable.img_neb_more_5, "支部指南"));
        datas.add(new Item(R.drawable.img_neb_more_6, "支部日志"));
        datas.add(new Item(R.drawable.img_neb_more_8, "学习测试"));
        // Items must be added here, after the list is filled, so that the base adapter has data
        // before it is first shown.
        addDatas(datas);

    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_more;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, Item data) {

        ImageView ivImg = (ImageView) getView(holder, R.id.iv_img);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);

        // resID must be a drawable resource id, because it is applied directly with
        // setImageResource.
        ivImg.setImageResource(data.resID);
        tvTitle.setText(data.title);


    }

    /**
     * Pairs a drawable resource id with its label for one menu cell.
     */
    public class Item {

        public Item(int resID, String title) {
            this.resID = resID;
            this.title = title;
        }

        int resID;
        String title;

    }
}
