/*
 * Lets the user pick a search keyword from fixed hot words, from past searches or from typed text,
 * and opens ReaderSearchResultActivity with it and resourceType. History is read from the database
 * newest first and redrawn in every onResume, so returning from the results screen shows the
 * keyword stored there. resourceType comes from saved state or the intent and is written back in
 * onSaveInstanceState.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistoryDao;
import com.pelvolin.lighthouse.reader.entity.SearchHistory;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZTagLayout;

import java.util.ArrayList;
import java.util.List;

public class ReaderSearchActivity extends BaseActivity {
    private ZTagLayout tagview_hot;
    ZTagLayout tagview_his;

    ZEditTextWithClear et_search;

    TextView tv_clear_his;

    /**
     * Each listener is a separate class given this activity; the hot tags are filled here once,
     * while history waits for onResume.
     */
    private void initUI() {
        tagview_hot = (ZTagLayout) getView(R.id.tagview_hot);

        tagview_his = (ZTagLayout) getView(R.id.tagview_his);

        tv_clear_his = (TextView) getView(R.id.tv_clear_his);

        et_search = (ZEditTextWithClear) getView(R.id.et_search);

        fetchTagwordHot();

        et_search.setOnEditorActionListener(new SearchSubmitListener(this));

        tv_clear_his.setOnClickListener(new HistoryClearListener(this));

        findViewById(R.id.tv_search).setOnClickListener(new SearchButtonListener(this));
    }

    /**
     * Resource type passed on to the results screen; it is 0 when neither saved state nor the
     * intent provides one.
     */
    private int resourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search);
        setActionBarTitle("搜索");
        // Saved state takes precedence over the intent, so a recreated screen keeps its type.
        if (savedInstanceState != null) {
            resourceType = savedInstanceState.getInt("data", 0);
        } else {
            resourceType = getIntent().getIntExtra("data", 0);
        }
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here picks up keywords added by the results screen since this screen was last
        // shown.
        loadHistory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("data", resourceType);
        super.onSaveInstanceState(outState);
    }

    /**
     * The hot words are five fixed strings; nothing is loaded.
     */
    private void fetchTagwordHot() {
        ArrayList<String> tagwords = new ArrayList<>();
        tagwords.add("党建");
        tagwords.add("社会主义");
        tagwords.add("新闻");
        tagwords.add("战争");
        tagwords.add("军事");

        fillTags(tagwords);
    }

    /**
     * Makes one tag per word, all with the same background and colours, then gives the click
     * listener and the tags to tagview_hot.
     */
    private void fillTags(final ArrayList<String> tagwords) {
        ArrayList<ZTagLayout.c> tags = new ArrayList<>();
        for (String tagword : tagwords) {
            ZTagLayout.c tag = tagview_hot.a(tagword);
            tag.a(tagword);
            tag.a(R.drawable.btn_reader_search_tabgview);
            tag.d(getResources().getColor(R.color.black_light_light));
            tag.c(getResources().getColor(R.color.black_light_light));
            tag.b(getResources().getColor(R.color.black_light_light));
            tags.add(tag);
        }

        tagview_hot.setOnTagClickListener(new HotTagClickListener(this));

        tagview_hot.a(tags);
    }

    /**
     * The text goes in extra "data" and the type in "type", the keys ReaderSearchResultActivity
     * reads.
     */
    final void goSearchResult(String text) {
        Intent intent = new Intent(mActivity, ReaderSearchResultActivity.class);
        intent.putExtra("type", resourceType);
        intent.putExtra("data", text);
        startActivity(intent);
    }

    private void loadHistory() {
        List<SearchHistory> list;
        try {
            org.greenrobot.greendao.query.QueryBuilder<SearchHistory> qb = DbManager.getInstance().queryBuilder(SearchHistory.class);
            // Sorts by timestamp, newest first.
            qb.orderDesc(ReaderSearchHistoryDao.Properties.timestampProperty);
            list = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }

        fillHistory(list);
    }

    /**
     * Redraws the history tags in the order of list; the clear button shows only when list is
     * non-empty.
     */
    public void fillHistory(List<SearchHistory> list) {
        final List<SearchHistory> historys = list;

        tagview_his.a();

        ArrayList<ZTagLayout.c> tags = new ArrayList<>();

        for (SearchHistory history : list) {
            ZTagLayout.c tag = tagview_his.a(history.getKeyword());
            tag.a(history.getKeyword());
            tag.a(R.drawable.btn_reader_search_tabgview);
            tag.d(getResources().getColor(R.color.black_light_light));
            tag.c(getResources().getColor(R.color.black_light_light));
            tag.b(getResources().getColor(R.color.black_light_light));
            tags.add(tag);
        }

        tagview_his.setOnTagClickListener(new HistoryTagClickListener(this));

        tagview_his.a(tags);

        if (historys.size() > 0) {
            tv_clear_his.setVisibility(View.VISIBLE);
        }
        else {
            tv_clear_his.setVisibility(View.GONE);
        }
    }
}
