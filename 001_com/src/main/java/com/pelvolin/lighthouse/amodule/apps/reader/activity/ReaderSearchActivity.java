/*
 * Lets the user search books or magazines by tapping a fixed set of suggested keywords, a saved
 * history keyword, the keyboard search action or the search button. Every path goes through
 * startSearch, which opens ReaderSearchResultActivity with the current searchType and the keyword.
 * The history tags are rebuilt from the ReaderSearchHistory table in every onResume, so keywords
 * saved by the result screen show up when the user returns. searchType comes from the "data"
 * extra, or from saved state after recreation.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.db.DbHelper;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistoryDao;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 刊物、图书搜索页面
 */
public class ReaderSearchActivity extends BaseActivity {
    private ZTagLayout hotTagLayout, historyTagLayout;
    private TextView   clearHistoryView;
    /**
     * The type passed on as the "type" extra; it defaults to 0 when no value was given.
     */
    private int        searchType;
    private ZEditTextWithClear searchInput;

    /**
     * desc：显示推荐搜索关键字
     */
    private void showHotTags(ArrayList<String> keywords) {
        // Each keyword becomes one tag, all with the same background drawable and colour.
        ArrayList<ZTagLayout.c> tags = new ArrayList<>();
        for (String word : keywords) {
            tags.add(hotTagLayout.a(word).a(word).d(R.drawable.btn_reader_search_tabgview)
                    .a(this.getResources().getColor(R.color.black_light_light))
                    .c(this.getResources().getColor(R.color.black_light_light))
                    .b(this.getResources().getColor(R.color.black_light_light)));
        }
        hotTagLayout.setOnTagClickListener(new ZTagLayout.a() {
            @Override
            public void a(int id, ZTagLayout.c tagItem) {
                // A tag whose a() result is null starts no search; otherwise its string form is
                // used as the keyword.
                if (tagItem.a() != null) {
                    startSearch(tagItem.a().toString());
                }
            }
        });
        hotTagLayout.a(tags);
    }

    /**
     * desc：跳转到搜索结果页面
     */
    private void startSearch(String data) {
        // The "type" and "data" keys match those read in ReaderSearchResultActivity.onCreate.
        Intent toSearchResultIntent = new Intent(mActivity, ReaderSearchResultActivity.class);
        toSearchResultIntent.putExtra("type", searchType);
        toSearchResultIntent.putExtra("data", data);
        startActivity(toSearchResultIntent);
    }

    /**
     * desc：初始化各控件，绑定事件
     */
    private void initViews() {
        hotTagLayout = (ZTagLayout) getView(R.id.tagview_hot);
        historyTagLayout = (ZTagLayout) getView(R.id.tagview_his);
        clearHistoryView = (TextView) getView(R.id.tv_clear_his);
        searchInput = (ZEditTextWithClear) getView(R.id.et_search);
        // The hot keywords are fixed and set once; history is loaded later in onResume.
        loadHotKeywords();
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean done = false;
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String data = v.getText().toString().trim();
                    // Input that is empty after trimming starts no search, but the search action
                    // is still consumed.
                    if (data.length() > 0) {
                        startSearch(data);
                    }
                    done = true;
                }
                return done;
            }
        });
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every stored row and clears the tags on screen, so the view matches the
                // now-empty table without a reload.
                DbHelper.getInstance().deleteAll(ReaderSearchHistory.class);
                historyTagLayout.removeAllViews();
                clearHistoryView.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button applies the same trimmed, non-empty check as the keyboard action.
                String data = searchInput.getText().toString().trim();
                if (data.length() > 0) {
                    startSearch(data);
                }
            }
        });
    }

    //固定的推荐搜索关键字
    private void loadHotKeywords() {
        // The list is built in code, so changing the suggestions means editing it here.
        ArrayList<String> keywords = new ArrayList<>();
        keywords.add("党建");
        keywords.add("社会主义");
        keywords.add("新闻");
        keywords.add("战争");
        keywords.add("军事");
        showHotTags(keywords);
    }

    /**
     * desc：加载历史搜索内容
     */
    private void loadHistory() {
        List<ReaderSearchHistory> history;
        try {
            //历史记录按时间排序
            QueryBuilder query = DbHelper.getInstance().queryBuilder(ReaderSearchHistory.class);
            query.a(ReaderSearchHistoryDao.Properties.Timestamp);
            history = query.c();
        } catch (Exception e) {
            e.printStackTrace();
            history = new ArrayList<>();
        }
        showHistory(history);
    }

    /**
     * desc：显示历史搜索内容
     */
    public void showHistory(List<ReaderSearchHistory> result) {
        historyTagLayout.a();
        ArrayList<ZTagLayout.c> tags = new ArrayList<>();
        for (ReaderSearchHistory history : result) {
            tags.add(historyTagLayout.a(history.getKeyword()).a(history.getKeyword()).d(R.drawable.btn_reader_search_tabgview)
                    .a(this.getResources().getColor(R.color.black_light_light))
                    .c(this.getResources().getColor(R.color.black_light_light))
                    .b(this.getResources().getColor(R.color.black_light_light)));
        }
        historyTagLayout.setOnTagClickListener(new ZTagLayout.a() {
            @Override
            public void a(int id, ZTagLayout.c tagItem) {
                // The tag's a() result is used only when it is a String.
                if (tagItem.a() != null && tagItem.a() instanceof String) {
                    startSearch((String) tagItem.a());
                }
            }
        });
        historyTagLayout.a(tags);
        // The clear button appears only when at least one history entry exists.
        if (result.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search);
        setToolbarTitle("搜索");
        if (savedInstanceState != null) {
            // The value comes from onSaveInstanceState under the same "data" key that the
            // launching intent uses.
            searchType = savedInstanceState.getInt("data", 0);
        } else {
            searchType = getIntent().getIntExtra("data", 0);
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so history saved by the result screen appears.
        loadHistory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("data", searchType);
        super.onSaveInstanceState(outState);
    }
}
