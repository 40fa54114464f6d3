/*
 * Binds one class member to a row of item_lorlevex_class_people: a circular avatar loaded from a
 * URL, plus the order id, real name and course hours as text.
 */
package lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassPeopleReply;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * <PRE>
 * 描述：Item适配器
 * <PRE>
 */
public class ClassPeopleAdapter extends BaseRecyclerAdapter<LorlevexClassPeopleReply.ClassPeople> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexClassPeopleReply.ClassPeople data) {
        ImageView imageView = getView(holder, R.id.icon_head);
        TextView num = getView(holder, R.id.tv_num);
        TextView name = getView(holder, R.id.tv_name);
        TextView time = getView(holder, R.id.tv_time);
        // The context comes from the holder's parent view, and ic_lorlevex_head is passed to
        // ImageLoaderUtils as the default head image.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.avatar, imageView, R.drawable.ic_lorlevex_head);
        num.setText(data.orderId);
        name.setText(data.realName);
        time.setText(data.courseHours);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_class_people;
    }
}
