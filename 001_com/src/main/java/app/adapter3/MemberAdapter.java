/*
 * Renders a contact list split into two sections: the first committeeCount users form the
 * committee section and the rest form the member section. getItemViewType picks the section from
 * the position, getItemLayoutId maps that type to one of two layouts, and setUpData shows a header
 * with a head count only on the first row of each section. The list must be ordered with committee
 * users first for the sections to line up.
 */
package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;

public class MemberAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {

    /**
     * Number of leading items in the committee section; it is both the split point between the two
     * sections and the count shown in the first header.
     */
    private int mCommitteeCount;

    public MemberAdapter(int committeeCount) {
        this.mCommitteeCount = committeeCount;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.recycler_item_new_brisanix_member_01;
        } else {
            return R.layout.recycler_item_new_brisanix_member_02;
        }
    }
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ContactListReply.UsersBean item) {

        if (viewType == 0) {
            TextView tv_number = (TextView) getView(holder, R.id.tv_number);
            ImageView iv_headerIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
            TextView tv_name = (TextView) getView(holder, R.id.tv_name);
            TextView tv_title = (TextView) getView(holder, R.id.tv_title);

            // The header text is set on every committee row, but it is only made visible on
            // position 0 below.
            tv_number.setText("支部委员（" + mCommitteeCount + "人）");
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), item.logo, iv_headerIcon, R.drawable.icon_header_dyjy);
            tv_name.setText(item.userName);
            tv_title.setText(item.brPersonnelTitle);
            // Recycled views keep their old visibility and background, so both branches set them
            // explicitly.
            if (position == 0) {
                tv_number.setVisibility(View.VISIBLE);
                tv_title.setBackgroundResource(R.drawable.member_title_01_shape);
            } else {
                tv_number.setVisibility(View.GONE);
                tv_title.setBackgroundResource(R.drawable.member_title_02_shape);
            }
        } else {
            TextView tv_number = (TextView) getView(holder, R.id.tv_number);
            ImageView iv_headerIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
            TextView tv_name = (TextView) getView(holder, R.id.tv_name);
            View divider = (View) getView(holder, R.id.divider);
            // The member count is the total item count minus the committee count; for example, 10
            // items with committeeCount 3 shows 7.
            tv_number.setText("全体党员（" + (getItemCount() - mCommitteeCount) + "人）");
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), item.logo, iv_headerIcon, R.drawable.icon_header_dyjy);
            tv_name.setText(item.userName);
            // Position committeeCount is the first member row, so it shows the header and a 5dp
            // divider while later rows get a 1-pixel divider; with committeeCount 3, position 3
            // gets the header.
            if (position == mCommitteeCount) {
                tv_number.setVisibility(View.VISIBLE);
                divider.getLayoutParams().height = DisplayUtil.dip2px(holder.viewParent.getContext(), 5.0F);
            } else {
                tv_number.setVisibility(View.GONE);
                divider.getLayoutParams().height = 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With committeeCount 3, positions 0, 1 and 2 return type 0 and every position from 3 on
        // returns type 1.
        if (position < mCommitteeCount) {
            return 0;
        }
        return 1;
    }

}
