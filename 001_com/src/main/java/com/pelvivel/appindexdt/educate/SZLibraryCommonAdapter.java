/*
 * Renders each library category as a row with a title, a more button and its own horizontal list
 * of books. Every bind creates a fresh SZLibraryCommonChildAdapter over the category's list_data.
 * Book taps in that inner list are passed to the ChildClick given in the constructor, which
 * decides whether to open, collect or uncollect the book.
 */
package com.pelvivel.appindexdt.educate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;

public class SZLibraryCommonAdapter extends BaseQuickAdapter<BookYewuN.TypeBean, BaseViewHolder> {

    /**
     * Set once in the constructor and shared by the inner adapter of every row.
     */
    private ChildClick childClick;

    public SZLibraryCommonAdapter(ChildClick childClick){
        super(R.layout.item_common_library);

        this.childClick = childClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookYewuN.TypeBean item) {

        TextView textView = helper.itemView.findViewById(R.id.tv_name);
        RecyclerView recyclerViewChild = helper.itemView.findViewById(R.id.rl_items);


        textView.setText(item.name);

        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category's more page with its name and id, then records the tap as a
                // tracking event carrying the same name and id.
                StartUtil.INSTANCE.startDtLibraryMore(helper.itemView.getContext(), item.name, item.id);
                BuriedPointUtils.setBuriedSearchResult("dttsg_check", item.name,
                        "灯塔图书馆党建期刊更多", "dttsg",
                        item.id, item.name, "", "");
            }
        });

        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // shows another category's books or listeners.
        BaseQuickAdapter<BookYewuN.BookBean, BaseViewHolder> adapter = new SZLibraryCommonChildAdapter();

        // Vertical scrolling is turned off for the inner list so that vertical gestures go to the
        // outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewChild.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled so the inner horizontal list takes no part in the outer
        // list's scrolling.
        recyclerViewChild.setNestedScrollingEnabled(false);
        recyclerViewChild.setAdapter(adapter);
        adapter.setNewData(item.list_data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                childClick.itemClick((BookYewuN.BookBean) adapter.getItem(position), position);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_collect) {
                    BookYewuN.BookBean bean = (BookYewuN.BookBean) adapter.getItem(position);
                    if (childClick != null) {
                        // A collection flag of exactly 1 means the book is collected, so the tap
                        // uncollects it; any other value collects it.
                        if (bean.isCollection == 1) {
                            childClick.uncollect((BookYewuN.BookBean) adapter.getItem(position), position);
                        } else {
                            childClick.collect((BookYewuN.BookBean) adapter.getItem(position), position);
                        }

                    }
                } else {
                    // A tap on any other registered child view, such as the cover, opens the book
                    // the same way a row tap does.
                    childClick.itemClick((BookYewuN.BookBean) adapter.getItem(position), position);
                }
            }
        });
    }

    /**
     * Implemented by the host; position is the book's index within its category's inner list.
     */
    public interface ChildClick {
        void collect(BookYewuN.BookBean bean, int position);
        void uncollect(BookYewuN.BookBean bean, int position);
        void itemClick(BookYewuN.BookBean bean, int position);
    }
}
