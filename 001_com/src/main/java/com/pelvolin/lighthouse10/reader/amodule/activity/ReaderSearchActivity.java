/*
 * Search entry screen for the reader module: a fixed set of hot words and the stored search
 * history appear as tags, and a typed query, the search button or a tag tap each open
 * ReaderSearchResultActivity with the query under "data" and the search type under "type". History
 * is reloaded from the database in onResume, newest first, so it is refreshed each time the screen
 * comes back into view. The search type comes from saved state or the intent under "data" and is
 * written back in onSaveInstanceState.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.greendao.gen.ReaderSearchHistoryDao;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZTagLayout;

import java.util.ArrayList;
import java.util.List;

import app.model3.TimedName;

import org.greenrobot.greendao.query.QueryBuilder;

import db.DatabaseManager;

/**
 * 阅读模块：首页搜索筛选界面
 */
public class ReaderSearchActivity extends BaseActivity {
    private ZTagLayout         hotTagLayout;
    private ZTagLayout         historyTagLayout;
    private ZEditTextWithClear searchEdit;     //搜索
    private int                searchType;     //搜索类型
    private TextView           clearHistoryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search);
        setToolbarTitle("搜索");
        // Saved state wins over the intent so the type survives recreation; both default to 0.
        if (savedInstanceState != null) {
            searchType = savedInstanceState.getInt("data", 0);
        } else {
            searchType = getIntent().getIntExtra("data", 0);
        }
        initRes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSearchHistory();
    }

    private void loadSearchHistory() {
        List<TimedName> list;
        try {
            // Orders history by timestamp, newest first; if the query throws, an empty list is
            // shown, which also hides the clear button.
            QueryBuilder<TimedName> query = DatabaseManager.getSessionHolder().queryBuilder(TimedName.class);
            query.orderDesc(ReaderSearchHistoryDao.Properties.timestamp);
            list = query.list();
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<TimedName>();
        }
        showSearchHistory(list);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("data", searchType);
        super.onSaveInstanceState(outState);
    }

    private void initRes() {
        hotTagLayout = getView(R.id.tagview_hot);
        historyTagLayout = getView(R.id.tagview_his);
        clearHistoryView = getView(R.id.tv_clear_his);
        searchEdit = getView(R.id.et_search);

        fillHotWords();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed, even when the trimmed text is empty and
                // nothing opens; other actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    if (key.length() > 0)
                        openSearchResult(key);

                    return true;
                }
                return false;
            }
        });

        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every history row, then clears the tags and hides the button, so the
                // screen matches the emptied table.
                DatabaseManager.getSessionHolder().deleteAll(TimedName.class);
                historyTagLayout.removeAllViews();
                clearHistoryView.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEdit.getText().toString().trim();
                if (key.length() > 0) {
                    openSearchResult(key);
                }
            }
        });
    }

    private void fillHotWords() {
        ArrayList<String> tags = new ArrayList<>();
        // The hot words are a fixed list and are not loaded from the database or the server.
        tags.add("党建");
        tags.add("社会主义");
        tags.add("新闻");
        tags.add("战争");
        tags.add("军事");
        showHotTags(tags);
    }

    private void openSearchResult(String key) {
        Intent intent = new Intent(mActivity, ReaderSearchResultActivity.class);
        intent.putExtra("type", searchType);
        intent.putExtra("data", key);
        startActivity(intent);
    }

    /**
     * 显示标签组
     */
    private void showHotTags(ArrayList<String> tags) {
        // Every hot word gets the same background drawable, with one colour used for all three
        // colour settings.
        ArrayList<ZTagLayout.e_2> tagItems = new ArrayList<>();
        for (String tag : tags) {
            ZTagLayout.e_2 tagItem = hotTagLayout.d(tag).c(tag).e(R.drawable.btn_reader_search_tabgview);
            tagItems.add(tagItem.h(getResources().getColor(R.color.black_light_light)).g(getResources().getColor(R.color.black_light_light)).f(getResources().getColor(R.color.black_light_light)));
        }
        hotTagLayout.setOnTagClickListener(new ZTagLayout.c_2() {
            @Override
            public void a(int position, ZTagLayout.e_2 tagItem) {
                // Taps on tags that yield null are ignored.
                if (tagItem.a() != null) {
                    openSearchResult(tagItem.a().toString());
                }
            }
        });
        hotTagLayout.c(tagItems);
    }

    public void showSearchHistory(List<TimedName> tags) {
        historyTagLayout.i();
        ArrayList<ZTagLayout.e_2> tagItems = new ArrayList<>();
        for (TimedName tag : tags) {
            ZTagLayout.e_2 tagItem = historyTagLayout.d(tag.getName()).c(tag.getName()).e(R.drawable.btn_reader_search_tabgview);
            tagItems.add(tagItem.h(getResources().getColor(R.color.black_light_light)).g(getResources().getColor(R.color.black_light_light)).f(getResources().getColor(R.color.black_light_light)));
        }
        historyTagLayout.setOnTagClickListener(new ZTagLayout.c_2() {
            @Override
            public void a(int position, ZTagLayout.e_2 tagItem) {
                // History taps start a search only when the tag value is a String, while hot-word
                // taps accept any non-null value through toString.
                if (tagItem.a() != null && tagItem.a() instanceof String) {
                    openSearchResult((String) tagItem.a());
                }
            }
        });
        historyTagLayout.c(tagItems);
        // The clear button is shown only when there is at least one history entry.
        if (tags.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
    }

}
