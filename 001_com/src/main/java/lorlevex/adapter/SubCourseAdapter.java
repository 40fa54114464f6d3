/*
 * Renders the top level of a course tree in one of two layouts, chosen by layoutType for the whole
 * adapter. With layoutType 1, each row collapses by toggling the item's isExp flag and rebinding,
 * and lists its children with SubCourseHomeAdapter2. Otherwise the row has no toggle and lists its
 * children with CourseNodeAdapter, which adds a collapsible level of its own. In both cases the
 * child list is a non-scrolling nested RecyclerView, and category is passed down unchanged.
 */
package lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SubCourseAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    private int layoutType; //1是可以展开下一层，其他的不能折叠
    private String category;

    public SubCourseAdapter(String category,int layoutType) {
        this.category=category;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is ignored; only layoutType 1 selects the layout whose iv_ex arrow is bound
        // below, and any other value, such as 0 or 2, selects the other layout.
        if (layoutType == 1) {
            return R.layout.item_lorlevex_class_two;
        } else {
            return R.layout.item_lorlevex_class_one;
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int itemViewType, final LorlevexSubCourseListReply.DataBean item) {
        TextView tv_name = getView(holder, R.id.tv_name);
        // Looked up before branching, so both layouts must contain tv_name and recyclerView.
        RecyclerView recyclerView = getView(holder, R.id.recyclerView);
        if (layoutType == 1) {
            final ImageView imageView = getView(holder, R.id.iv_ex);
            tv_name.setText(item.name);

            if (item.isExp) {
                imageView.setImageResource(R.drawable.ex_dwon);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ex_right);
                recyclerView.setVisibility(View.GONE);
            }

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the data item and rebinds all rows; the isExp branch above
                    // then redraws the arrow and child visibility.
                    item.isExp = !item.isExp;
                    notifyDataSetChanged();

                }
            });
            // Child adapters are rebuilt from item.children on every bind and hold nothing between
            // binds.
            final SubCourseHomeAdapter2 mAdapter = new SubCourseHomeAdapter2(category);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(holder.itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter.setDatas(item.children);
        } else {
            tv_name.setText(item.name);
            // CourseNodeAdapter rows are collapsible themselves, giving a two-level tree under
            // this row.
            final CourseNodeAdapter mAdapter = new CourseNodeAdapter(category);
            // This constructor already sets vertical orientation, so the setOrientation call that
            // follows repeats it.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter.setDatas(item.children);
        }


    }


}
