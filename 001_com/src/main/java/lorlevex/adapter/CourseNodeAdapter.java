/*
 * Renders one level of a course tree: each row shows a node name with an arrow and holds a nested,
 * non-scrolling list of its children built with SubCourseHomeAdapter2. Tapping the name flips the
 * item's isExp flag on the data object and rebinds the whole list, so expand state is kept in the
 * data items rather than in the views.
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

public class CourseNodeAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    /**
     * Passed unchanged to every nested child adapter this adapter creates.
     */
    private String category;

    public CourseNodeAdapter(String category) {
        super();
        this.category=category;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_class_two;

    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int itemViewType, final LorlevexSubCourseListReply.DataBean item) {
        TextView tv_name = getView(holder, R.id.tv_name);
        final ImageView imageView = getView(holder, R.id.iv_ex);
        RecyclerView recyclerView = getView(holder, R.id.recyclerView);
        tv_name.setText(item.name);

        // Both branches set the arrow and the child list visibility, so a recycled row always
        // reflects the current item's isExp.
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

                // Toggles the flag on the data item; notifyDataSetChanged then rebinds every row,
                // which re-runs the isExp branch above.
                item.isExp = !item.isExp;
                notifyDataSetChanged();

            }
        });

        // A new child adapter and layout manager are built on every bind; the manager refuses
        // vertical scrolling and nested scrolling is off, leaving scrolling to the outer list.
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

    }

}
