package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Leaders fill the first leaderCount positions and ordinary members fill the rest. Each group gets
 * a count header on its first row only.
 */
public class BranchMemberAdapter2 extends BaseRecyclerAdapter<ContactListReply.UsersBean> {

  private int leaderCount;

  public BranchMemberAdapter2(int leaderCount) {
    this.leaderCount = leaderCount;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    if (viewType == LEADER) {
      return R.layout.recycler_item_new_brisanix_member_01;
    }

    return R.layout.recycler_item_new_brisanix_member_02;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      ContactListReply.UsersBean bean) {
    if (viewType == LEADER) {
      final TextView tv_number = (TextView) getView(holder, R.id.tv_number);
      final ImageView iv_headerIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
      final TextView tv_name = (TextView) getView(holder, R.id.tv_name);
      final TextView tv_title = (TextView) getView(holder, R.id.tv_title);

      // The leader header always shows leaderCount, whatever size the list is.
      tv_number.setText("支部委员（" + leaderCount + "人）");
      ImageLoaderUtils.displayCircleImage(holder.itemView.getContext(), bean.logo, iv_headerIcon,
          R.drawable.icon_header_dyjy);
      tv_name.setText(bean.userName);
      tv_title.setText(bean.brPersonnelTitle);

      // Only the first leader row shows the header. Its title badge also uses a different shape
      // from the later leader rows.
      if (position == 0) {
        tv_number.setVisibility(View.VISIBLE);
        tv_title.setBackgroundResource(R.drawable.member_title_01_shape);
      } else {
        tv_number.setVisibility(View.GONE);
        tv_title.setBackgroundResource(R.drawable.member_title_02_shape);
      }
    } else {
      final TextView tv_number = (TextView) getView(holder, R.id.tv_number);
      final ImageView iv_headerIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
      final TextView tv_name = (TextView) getView(holder, R.id.tv_name);
      final View divider = getView(holder, R.id.divider);

      // The member count is derived, e.g. 12 rows with 3 leaders shows 9.
      tv_number.setText("全体党员（" + (getItemCount() - leaderCount) + "人）");
      ImageLoaderUtils.displayCircleImage(holder.itemView.getContext(), bean.logo, iv_headerIcon,
          R.drawable.icon_header_dyjy);
      tv_name.setText(bean.userName);

      // The first member row sits at index leaderCount, so with 3 leaders it is row 3. That row
      // shows the header and gets a 5dp gap above it. Other rows get a 1px divider.
      if (position == leaderCount) {
        tv_number.setVisibility(View.VISIBLE);
        divider.getLayoutParams().height = DisplayUtil.dip2px(holder.itemView.getContext(), 5.0F);
      } else {
        tv_number.setVisibility(View.GONE);
        divider.getLayoutParams().height = 1;
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // With leaderCount 0 every row is a member row, and the member header appears at row 0.
    if (position < this.leaderCount) {
      return LEADER;
    }

    return MEMBER;
  }

  private static final int LEADER = 0;
  private static final int MEMBER = 1;
}
