/*
 * Binds each library category (TypeBean) to a row that shows its name, a "more" link and a nested
 * horizontal list of its books rendered by SZLibraryCommonChildAdapter. Clicks inside the nested
 * list go to the ChildClick host. A tap on the collect button picks collect or uncollect from the
 * book's current isCollection flag, and any other tap opens the book. The host performs the
 * network calls and state updates; this adapter only routes events and rebuilds the nested list on
 * every bind.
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

/**
 * Description: 图书馆De通用Adatper
 */
public class SZLibraryCommonAdapter extends BaseQuickAdapter<BookYewuN.TypeBean, BaseViewHolder> {

    /**
     * Host receiving book taps, set once in the constructor. Positions passed to it are indexes in
     * the inner book list, not the outer category list.
     */
    private ChildClick childClick;

    public SZLibraryCommonAdapter(ChildClick childClick) {

        super(R.layout.item_common_library);
        this.childClick = childClick;
    }


    @Override
    protected void convert(BaseViewHolder helper, BookYewuN.TypeBean item) {
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.rl_items);
        tvName.setText(item.name);

        // The listener is set again on each bind so that, after the row is recycled, it captures
        // the category now shown rather than an earlier one.
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category's "more" page with its name and id, then records an analytics
                // event tagged with the same name and id.
                StartUtil.INSTANCE.startDtLibraryMore(helper.itemView.getContext(), item.name, item.id);

                BuriedPointUtils.setBuriedSearchResult("dttsg_check",
                        item.name,
                        "灯塔图书馆党建期刊更多",
                        "dttsg",
                        item.id,
                        item.name, "", "");

            }
        });

        // A fresh child adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous category's books. It also means the inner lists are rebuilt
        // whenever the outer adapter is notified.
        SZLibraryCommonChildAdapter adapter = new SZLibraryCommonChildAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            // horizontal row, no vertical scrolling
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the inner list does not hand scroll deltas to an enclosing
        // scrolling parent; horizontal swiping inside the row still works.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.list_data);
        // Fires for taps on the cell itself. The child views registered in the child adapter
        // (cover and collect button) report through the child-click listener below instead.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                childClick.itemClick((BookYewuN.BookBean) adapter.getItem(position), position);

            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a book with isCollection 1 goes to uncollect; a book with 0, or any
                // value other than 1, goes to collect.
                if (view.getId() == R.id.tv_collect) {
                    BookYewuN.BookBean bean = (BookYewuN.BookBean) adapter.getItem(position);
                    if (childClick != null) {
                        if (bean.isCollection == 1) {
                            childClick.uncollect((BookYewuN.BookBean) adapter.getItem(position), position);
                        } else {
                            childClick.collect((BookYewuN.BookBean) adapter.getItem(position), position);
                        }
                    }
                } else {
                    // Any other registered child view, here the cover, opens the book just as a
                    // plain item tap does.
                    childClick.itemClick((BookYewuN.BookBean) adapter.getItem(position), position);
                }
            }
        });

    }


    /**
     * Callbacks implemented by the hosting fragment. Each receives the tapped book and its
     * position within its category's inner list.
     */
    public interface ChildClick {
        void collect(BookYewuN.BookBean bean, int postiton);

        void uncollect(BookYewuN.BookBean bean, int postiton);

        void itemClick(BookYewuN.BookBean bean, int postiton);
    }
}
