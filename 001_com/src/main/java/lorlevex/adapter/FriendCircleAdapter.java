/*
 * Binds friend-circle posts to rows showing the post name, creation date and page-view count.
 * Missing text fields fall back to an empty title or a count of "0".
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class FriendCircleAdapter extends BaseRecyclerAdapter<LorlevexFriendCircleListReply.DataBean> {
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int oldPosition, LorlevexFriendCircleListReply.DataBean dataBean) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_datetime = getView(holder, R.id.tv_datetime);
        TextView tv_number = getView(holder, R.id.tv_number);

        tv_title.setText(TextUtils.isEmpty(dataBean.postName) ? "" : dataBean.postName);
        // createDatetime is parsed and then formatted again, both with the "yyyy-MM-dd" pattern,
        // through DateUtil. The leading "" turns the result into a string.
        tv_datetime.setText("" + DateUtil.formatDate(DateUtil.parseDate(dataBean.createDatetime, "yyyy-MM-dd"), "yyyy-MM-dd"));
        // pageView is displayed as a string, so a missing value shows "0" instead of an empty
        // label.
        tv_number.setText(TextUtils.isEmpty(dataBean.pageView) ? "0" : dataBean.pageView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_friend_circle;
    }
}
