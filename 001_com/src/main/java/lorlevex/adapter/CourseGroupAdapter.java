/*
 * Lists course categories; each row has a name and an embedded non-scrolling list of that
 * category's children. The viewType given at construction picks one mode for every row. In mode 1
 * the row is collapsible and its children go to a CourseMuByCategoryAdapter. Otherwise the
 * children are always shown through a CourseLeafAdapter, which adds a further collapsible level.
 * The categoryId and level held here are handed to a new child adapter each time a row is bound.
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

public class CourseGroupAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {
    /**
     * Passed to the child adapters as join status or level; each bind reads the current value, so
     * setLevel has to be called before rows are bound.
     */
    private int level;
    public String categoryId;
    /**
     * getItemLayoutId and setUpData read this field rather than their own viewType parameter, so
     * all rows share the same layout and binding branch.
     */
    private int viewType = 0;//1表示有二级目录，0表示直接显示列表

    public CourseGroupAdapter(String categoryId, int type){
        this.categoryId = categoryId;
        this.viewType = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if(this.viewType == 1) {
            return R.layout.item_lorlevex_class_two;
        }else{
            return R.layout.item_lorlevex_class_one;
        }
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexCourseBean item) {
        TextView tv_name = getView(holder, R.id.tv_name);
        RecyclerView recyclerView = getView(holder, R.id.recyclerView);
        if(this.viewType == 1) {
            ImageView iv_down = getView(holder, R.id.iv_ex);
            tv_name.setText(item.name);
            // The expanded flag lives on the data item itself, so it survives rebinding and
            // scrolling.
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
                    // notifyDataSetChanged rebinds every row, not only the tapped one, and that
                    // rebuilds each row's child adapter.
                    item.isExp = !item.isExp;
                    notifyDataSetChanged();
                }
            });
            // A new child adapter is created on every bind; nothing is cached per holder.
            CourseMuByCategoryAdapter courseChildAdapter = new CourseMuByCategoryAdapter(categoryId);
            courseChildAdapter.setJoinStatus(level);
            // Vertical scrolling is disabled so the inner list lays out all its rows and the outer
            // list handles scrolling.
            LinearLayoutManager manager3 = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager3.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager3);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(courseChildAdapter);
            courseChildAdapter.setDatas(item.children);
        }else{
            tv_name.setText(item.name);
            // This mode has no expand toggle at the category level; CourseLeafAdapter gives each
            // child its own collapse control.
            CourseLeafAdapter subNodeAdapter = new CourseLeafAdapter(categoryId);
            subNodeAdapter.setLevel(level);
            LinearLayoutManager manager2 = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager2.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager2);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(subNodeAdapter);
            subNodeAdapter.setDatas(item.children);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
