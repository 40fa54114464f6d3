/*
 * Binds each BjyyBeanYewu3 into an activity_fenlei4_footer_item row of a BaseQuickAdapter list.
 * Each row shows the item's name and a network-loaded icon, and both the icon's image order and
 * the text color follow the item's enabled flag. Clicks on the iv1 child go to the adapter's
 * child-click listener and are not handled here.
 */
package com.pelvivel.appindexdt.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.AppCommonUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;

public class ShouyeFragmentAdapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {


    /**
     * Every row is inflated from the one layout passed to the base class, so all items share a
     * single view type.
     */
    public ShouyeFragmentAdapter() {
        // 布局的id
        super(R.layout.activity_fenlei4_footer_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll1 = (LinearLayout) helper.itemView.findViewById(R.id.ll1);
        ImageView iv_imgurl = (ImageView) helper.itemView.findViewById(R.id.iv_imgurl);
        TextView tv_content1 = (TextView) helper.itemView.findViewById(R.id.tv_content1);

        // A name that is null, empty or exactly one space hides the label, but the text is still
        // set below in either case.
        if (!TextUtils.isEmpty(item.getName()) && !" ".equals(item.getName())) {
            tv_content1.setVisibility(View.VISIBLE);

        } else {
            tv_content1.setVisibility(View.GONE);

        }
        tv_content1.setText(item.getName());


        // 选中与未选中时的图标和文字颜色
        if (item.isEnable()) {
            // Enabled items force the view pressed, pass the pressed URL first and use red text.
            // Disabled items swap the two URLs and use black text.
            iv_imgurl.setPressed(true);
            AppCommonUtils.addSeletorFromNet(item.getImg_press(), item.getImg_normal(), iv_imgurl);

            tv_content1.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.common.R.color.red));
        } else {
            iv_imgurl.setPressed(false);
            AppCommonUtils.addSeletorFromNet(item.getImg_normal(), item.getImg_press(), iv_imgurl);
            tv_content1.setTextColor(ContextCompat.getColor(mContext, com.pelvivel.common.R.color.black));
        }

        helper.addOnClickListener(R.id.iv1);

    }

}
