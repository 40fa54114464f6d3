/*
 * Binds a topic item: a cover image, a display name, and a line with the course hours and course
 * count. Empty or literal "null" values show as an empty name or as 0, and two known names are
 * both shown under one fixed title.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * <PRE>
 * 描述：Item适配器
 * <PRE>
 */
public class SpecialAdapter3 extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexSpecialReply.DataBean data) {
        //获取控件
        ImageView imageView = getView(holder, R.id.iv_zt);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.cover, imageView);

        // The name is rewritten on the data object itself, so the change stays in the list item
        // after binding.
        if("为保证浏览效果请升级到最新版本".equals(data.name)||"山东早期党史人物简介".equals(data.name)){
            data.name="山东早期党史人物简介";
        }
        TextView tv_name = getView(holder, R.id.tv_zt_name);
        if (TextUtils.isEmpty(data.name) || "null".equals(data.name)) {
            tv_name.setText("");
        } else {
            tv_name.setText(data.name);
        }

        // Example: a courseHour of 12 with a null courseCount shows 学时：12学时 followed by 课程数量：0节.
        TextView tv_info = getView(holder, R.id.tv_zt_info);
//        防止出现null，TextUtils.isEmpty()也会将"null"判断成不为空，所以要再加一个或者（||）
        tv_info.setText("学时：" + (TextUtils.isEmpty(data.courseHour)||"null".equals(data.courseHour)
                ? "0" : data.courseHour) + "学时        课程数量：" + (TextUtils.isEmpty(data.courseCount)||"null".equals(data.courseCount)
                ? "0" : data.courseCount) + "节");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_special_list;
    }
}
