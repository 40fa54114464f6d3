package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ItemProviderException;
import com.chad.library.adapter.base.util.ProviderDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The BaseRecyclerViewAdapterHelper stand-in in a real RecyclerView: rows, header, footer, empty
 * view, load-more footer and click routing, as the app's adapters use them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View rowAt(int adapterPosition) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition);
        assertNotNull("no row at " + adapterPosition, holder);
        return holder.itemView;
    }

    private String textAt(int adapterPosition) {
        return ((TextView) rowAt(adapterPosition).findViewById(android.R.id.text1)).getText().toString();
    }

    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    static class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        StringAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item)
                    .setTextColor(android.R.id.text1, 0xff112233)
                    .setText(android.R.id.text2, "more")
                    .addOnClickListener(android.R.id.text2);
        }
    }

    @Test
    public void rowsShowTheDataThroughConvert() {
        StringAdapter adapter = new StringAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        recyclerView.setAdapter(adapter);
        layout();

        assertEquals(3, adapter.getItemCount());
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("a", textAt(0));
        assertEquals("c", textAt(2));
        assertEquals(0xff112233, ((TextView) rowAt(1).findViewById(android.R.id.text1)).getCurrentTextColor());
        assertEquals("b", adapter.getItem(1));
        assertNull(adapter.getItem(3));
        assertNull(adapter.getItem(-1));
    }

    @Test
    public void dataChangesReachTheList() {
        List<String> data = new ArrayList<>(Arrays.asList("a", "b"));
        StringAdapter adapter = new StringAdapter(data);
        recyclerView.setAdapter(adapter);
        layout();

        adapter.addData("c");
        adapter.addData(0, "z");
        adapter.addData(Arrays.asList("d", "e"));
        layout();
        assertEquals(Arrays.asList("z", "a", "b", "c", "d", "e"), adapter.getData());
        assertEquals("z", textAt(0));
        assertEquals("e", textAt(5));

        adapter.remove(0);
        adapter.setData(0, "A");
        layout();
        assertEquals("A", textAt(0));
        assertEquals(5, recyclerView.getChildCount());

        adapter.replaceData(Arrays.asList("x"));
        layout();
        assertSame(data, adapter.getData());
        assertEquals(1, recyclerView.getChildCount());

        List<String> fresh = new ArrayList<>(Arrays.asList("p", "q"));
        adapter.setNewData(fresh);
        layout();
        assertSame(fresh, adapter.getData());
        assertEquals("q", textAt(1));
        adapter.setNewData(null);
        assertNotNull(adapter.getData());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void headerAndFooterAreRowsAroundTheData() {
        StringAdapter adapter = new StringAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        recyclerView.setAdapter(adapter);
        TextView header1 = label("header 1");
        TextView header2 = label("header 2");
        TextView footer = label("footer");
        adapter.addHeaderView(header1);
        adapter.addHeaderView(header2, 0);
        adapter.addFooterView(footer);
        layout();

        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(1, adapter.getFooterLayoutCount());
        assertEquals(4, adapter.getItemCount());
        assertSame(adapter.getHeaderLayout(), rowAt(0));
        assertSame(header2, adapter.getHeaderLayout().getChildAt(0));
        assertSame(header1, adapter.getHeaderLayout().getChildAt(1));
        assertEquals("a", textAt(1));
        assertEquals("b", textAt(2));
        assertSame(adapter.getFooterLayout(), rowAt(3));

        adapter.removeAllHeaderView();
        adapter.removeFooterView(footer);
        layout();
        assertEquals(2, adapter.getItemCount());
        assertEquals("a", textAt(0));
    }

    @Test
    public void emptyViewStandsInForNoData() {
        StringAdapter adapter = new StringAdapter(new ArrayList<String>());
        recyclerView.setAdapter(adapter);
        TextView empty = label("nothing here");
        adapter.setEmptyView(empty);
        adapter.addHeaderView(label("header"));
        layout();

        assertEquals(1, adapter.getEmptyViewCount());
        assertEquals("only the empty view", 1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        assertSame(empty, ((ViewGroup) rowAt(0)).getChildAt(0));

        adapter.setHeaderAndEmpty(true);
        layout();
        assertEquals(2, adapter.getItemCount());
        assertSame(adapter.getHeaderLayout(), rowAt(0));
        assertSame(empty, ((ViewGroup) rowAt(1)).getChildAt(0));

        adapter.addData("a");
        layout();
        assertEquals(0, adapter.getEmptyViewCount());
        assertEquals(2, adapter.getItemCount());
        assertEquals("a", textAt(1));

        adapter.remove(0);
        layout();
        assertEquals(2, adapter.getItemCount());
        assertSame(empty, ((ViewGroup) rowAt(1)).getChildAt(0));
    }

    @Test
    public void emptyViewFromALayoutNeedsTheBoundRecyclerView() {
        StringAdapter adapter = new StringAdapter(null);
        try {
            adapter.setEmptyView(android.R.layout.simple_list_item_1);
            fail("not bound yet");
        } catch (RuntimeException expected) {
            // "please bind recyclerView first!"
        }
        adapter.bindToRecyclerView(recyclerView);
        assertSame(adapter, recyclerView.getAdapter());
        adapter.setEmptyView(android.R.layout.simple_list_item_1);
        layout();
        assertEquals(1, recyclerView.getChildCount());
    }

    @Test
    public void itemAndChildClicksGetTheDataPosition() {
        StringAdapter adapter = new StringAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("item " + position + " " + a.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("child " + position + " " + view.getId());
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("long " + position);
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(label("header"));
        layout();

        rowAt(2).performClick();
        rowAt(3).performLongClick();
        rowAt(1).findViewById(android.R.id.text2).performClick();

        assertEquals(Arrays.asList("item 1 b", "long 2", "child 0 " + android.R.id.text2), clicks);
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(1);
        assertTrue(holder.getChildClickViewIds().contains(android.R.id.text2));
    }

    @Test
    public void loadMoreAsksForPagesAndShowsItsState() {
        StringAdapter adapter = new StringAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        final int[] requests = {0};
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        }, recyclerView);
        layout();

        // the footer row came into view, was bound, and asked for the next page (once)
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getLoadMoreViewCount());
        assertEquals(BaseQuickAdapter.LOADING_VIEW, adapter.getItemViewType(2));
        assertEquals(1, requests[0]);
        assertTrue(adapter.isLoading());
        View footer = rowAt(2);
        assertEquals(View.VISIBLE, footer.findViewById(com.chad.library.R.id.load_more_loading_view).getVisibility());
        assertEquals(View.GONE, footer.findViewById(com.chad.library.R.id.load_more_load_fail_view).getVisibility());
        layout();
        assertEquals("still loading: no new request", 1, requests[0]);

        // a page arrived and filled the screen area we look at: the footer moves down and asks again
        adapter.addData(Arrays.asList("c", "d"));
        adapter.loadMoreComplete();
        assertFalse(adapter.isLoading());
        layout();
        assertEquals(5, adapter.getItemCount());
        assertEquals(2, requests[0]);

        // a failed page: the fail view shows, and a click on the footer asks again
        adapter.loadMoreFail();
        layout();
        footer = rowAt(4);
        assertEquals(View.VISIBLE, footer.findViewById(com.chad.library.R.id.load_more_load_fail_view).getVisibility());
        assertEquals(View.GONE, footer.findViewById(com.chad.library.R.id.load_more_loading_view).getVisibility());
        assertEquals(2, requests[0]);
        footer.performClick();
        layout();
        assertEquals(3, requests[0]);

        // the last page: the end view shows and nothing more is asked
        adapter.loadMoreEnd();
        layout();
        footer = rowAt(4);
        assertEquals(View.VISIBLE, footer.findViewById(com.chad.library.R.id.load_more_load_end_view).getVisibility());
        footer.performClick();
        layout();
        assertEquals(3, requests[0]);

        // loadMoreEnd(true) removes the footer; setNewData turns load-more back on
        adapter.loadMoreEnd(true);
        layout();
        assertEquals(4, adapter.getItemCount());
        adapter.setNewData(new ArrayList<>(Arrays.asList("x")));
        layout();
        assertEquals(2, adapter.getItemCount());
        assertEquals(4, requests[0]);

        adapter.setEnableLoadMore(false);
        layout();
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, recyclerView.getChildCount());
    }

    @Test
    public void gridRowsUseTheSpanSizeLookupAndSpecialRowsTheFullWidth() {
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(grid);
        StringAdapter adapter = new StringAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return position == 0 ? 3 : 1;
            }
        });
        adapter.addHeaderView(label("header"));
        recyclerView.setAdapter(adapter);
        layout();

        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        assertEquals("header", 3, lookup.getSpanSize(0));
        assertEquals("data 0", 3, lookup.getSpanSize(1));
        assertEquals("data 1", 1, lookup.getSpanSize(2));
    }

    static class Typed implements MultiItemEntity {
        final int type;
        final String text;

        Typed(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    static class TypedAdapter extends BaseMultiItemQuickAdapter<Typed, BaseViewHolder> {
        TypedAdapter(List<Typed> data) {
            super(data);
            addItemType(1, android.R.layout.simple_list_item_1);
            addItemType(2, android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, Typed item) {
            helper.setText(android.R.id.text1, item.text);
            if (helper.getItemViewType() == 2) {
                helper.setText(android.R.id.text2, "two").setGone(android.R.id.text2, true);
            }
        }
    }

    @Test
    public void multiItemAdapterPicksTheLayoutByItemType() {
        TypedAdapter adapter = new TypedAdapter(new ArrayList<>(Arrays.asList(new Typed(1, "one"), new Typed(2, "second"))));
        recyclerView.setAdapter(adapter);
        layout();

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        assertNull(rowAt(0).findViewById(android.R.id.text2));
        assertEquals("two", ((TextView) rowAt(1).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("second", textAt(1));
    }

    static class TextProvider extends BaseItemProvider<String, BaseViewHolder> {
        final List<String> clicked = new ArrayList<>();

        @Override
        public int viewType() {
            return 100;
        }

        @Override
        public int layout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(BaseViewHolder helper, String data, int position) {
            helper.setText(android.R.id.text1, position + ":" + data);
        }

        @Override
        public void onClick(BaseViewHolder helper, String data, int position) {
            clicked.add(data);
        }
    }

    static class TwoLineProvider extends BaseItemProvider<String, BaseViewHolder> {
        @Override
        public int viewType() {
            return 200;
        }

        @Override
        public int layout() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void convert(BaseViewHolder helper, String data, int position) {
            helper.setText(android.R.id.text1, data).setText(android.R.id.text2, mContext != null ? "ctx" : "none");
        }
    }

    static class ProviderAdapter extends MultipleItemRvAdapter<String, BaseViewHolder> {
        final TextProvider textProvider = new TextProvider();

        ProviderAdapter(List<String> data) {
            super(data);
            finishInitialize();
        }

        @Override
        protected int getViewType(String s) {
            return s.startsWith("2") ? 200 : 100;
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(textProvider);
            mProviderDelegate.registerProvider(new TwoLineProvider());
        }
    }

    @Test
    public void multipleItemAdapterBindsThroughItsProviders() {
        ProviderAdapter adapter = new ProviderAdapter(new ArrayList<>(Arrays.asList("x", "2y", "z")));
        recyclerView.setAdapter(adapter);
        layout();

        assertEquals(100, adapter.getItemViewType(0));
        assertEquals(200, adapter.getItemViewType(1));
        assertEquals("0:x", textAt(0));
        assertEquals("2y", textAt(1));
        assertEquals("ctx", ((TextView) rowAt(1).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("2:z", textAt(2));
        assertSame(adapter.getData(), adapter.textProvider.mData);

        rowAt(2).performClick();
        assertEquals(Arrays.asList("z"), adapter.textProvider.clicked);
    }

    @Test(expected = ItemProviderException.class)
    public void aNullProviderIsRefused() {
        new ProviderDelegate().registerProvider(null);
    }

    static class CustomHolder extends BaseViewHolder {
        public CustomHolder(View view) {
            super(view);
        }
    }

    static class CustomHolderAdapter extends BaseQuickAdapter<String, CustomHolder> {
        CustomHolderAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(CustomHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    @Test
    public void holdersAreOfTheAdaptersHolderClass() {
        CustomHolderAdapter adapter = new CustomHolderAdapter(new ArrayList<>(Arrays.asList("a")));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(label("header"));
        layout();

        assertTrue(recyclerView.findViewHolderForAdapterPosition(1) instanceof CustomHolder);
        assertTrue(recyclerView.findViewHolderForAdapterPosition(0) instanceof CustomHolder);
        assertEquals("a", textAt(1));
    }

    @Test
    public void viewHolderSettersChangeTheViews() {
        FrameLayout root = new FrameLayout(activity);
        TextView text = label("t");
        text.setId(android.R.id.text1);
        root.addView(text);
        BaseViewHolder holder = new BaseViewHolder(root);

        holder.setVisible(android.R.id.text1, false);
        assertEquals(View.INVISIBLE, text.getVisibility());
        holder.setGone(android.R.id.text1, false);
        assertEquals(View.GONE, text.getVisibility());
        holder.setGone(android.R.id.text1, true);
        assertEquals(View.VISIBLE, text.getVisibility());
        holder.setText(android.R.id.text1, android.R.string.ok);
        assertEquals(activity.getString(android.R.string.ok), text.getText().toString());
        holder.setBackgroundColor(android.R.id.text1, 0xff00ff00).setTag(android.R.id.text1, "tag");
        assertEquals("tag", text.getTag());
        assertSame(text, holder.getView(android.R.id.text1));
        assertNull(holder.getView(android.R.id.text2));
    }

    @Test
    public void loadMoreViewStatesShowOneView() {
        assertEquals(LoadMoreView.STATUS_DEFAULT, new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView().getLoadMoreStatus());
    }
}
