/*
 * Binds course nodes as collapsible rows. Tapping the name flips the item's isExp flag and
 * rebinds, which shows or hides an inner non-scrolling list of the item's children. That list is
 * rendered by a CourseMuByCategoryAdapter, which receives this adapter's categoryId and level on
 * each bind.
 */
package lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CourseLeafAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {

    public String categoryId;
    /**
     * Handed to the child adapter as its join status; it has to be set through setLevel before
     * rows bind.
     */
    private int    level;

    public CourseLeafAdapter(String categoryId){
        this.categoryId = categoryId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_class_two;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexCourseBean item) {
        TextView tv_name = getView(holder, R.id.tv_name);
        final ImageView iv_down = getView(holder, R.id.iv_ex);
        final RecyclerView recyclerView = getView(holder, R.id.recyclerView);

        tv_name.setText(item.name);

        // The arrow image and the inner list's visibility both follow isExp, so they always agree
        // after a bind.
        if (item.isExp) {
            iv_down.setImageResource(R.drawable.ex_dwon);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            iv_down.setImageResource(R.drawable.ex_right);
            recyclerView.setVisibility(View.GONE);
        }

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isExp = !item.isExp;
                // notifyDataSetChanged rebinds all rows, which also recreates every row's child
                // adapter.
                notifyDataSetChanged();
            }
        });

        // A new child adapter is built per bind and receives the current level at that moment.
        CourseMuByCategoryAdapter courseChildAdapter = new CourseMuByCategoryAdapter(categoryId);
        courseChildAdapter.setJoinStatus(level);
        // The inner list cannot scroll vertically, which leaves scrolling to the outer list.
        LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(courseChildAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        courseChildAdapter.setDatas(item.children);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
