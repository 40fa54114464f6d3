/*
 * Search entry screen for books or magazines. It shows a fixed set of hot keywords and the locally
 * stored search history as tag views, and opens ReaderSearchResultActivity with the typed or
 * tapped keyword plus the resource type this screen received. The type is read from the "data" int
 * in mBundle and written back under the same key in onSaveInstanceState. History is queried from
 * the greenDAO store on every resume, newest first, so keywords saved by the result screen appear
 * when the user comes back. The clear button deletes every stored history row and empties the
 * history tags.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistoryDao;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 搜索页(图书-期刊)
 */
public class ReaderSearchActivity extends BaseActivity {
    private ZTagLayout     tagLayoutHot;
    private ZTagLayout     tagLayoutHis;
    private TextView       tvClearHis;
    private ZEditTextWithClear etSearch;
    /**
     * Left at 0 when mBundle is null, and then forwarded unchanged to the result screen.
     */
    private int currentType;//资料类型（1:期刊；3:图书）


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_search);
        setToolbarTitle("搜索");
        if (mBundle != null) {
            currentType = mBundle.getInt("data");
        }
        initRes();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here instead of in onCreate because the result screen inserts the keyword into
        // history; returning from it must show the new entry.
        requestHistoryData();
    }

    private void initRes() {
        tagLayoutHot = (ZTagLayout) getView(R.id.tagview_hot);
        tagLayoutHis = (ZTagLayout) getView(R.id.tagview_his);
        tvClearHis = (TextView) getView(R.id.tv_clear_his);
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);

        // Hot tags are built once per creation, unlike history, which is rebuilt on each resume.
        requestHotSearch();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. A blank or whitespace-only query still
                // returns true, so the action counts as handled but nothing is launched. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = v.getText().toString().trim();
                    if (str.length() > 0) {
                        search(str);
                    }
                    return true;
                }
                return false;
            }
        });

        tvClearHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is cleared directly instead of re-querying, because every row has just
                // been deleted.
                DaoManager.getDaoHelper().deleteAll(ReaderSearchHistory.class);
                tagLayoutHis.removeAllViews();
                tvClearHis.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = etSearch.getText().toString().trim();
                if (str.length() > 0) {
                    search(str);
                }
            }
        });

    }

    /**
     * The result screen reads "type" as the resource type and "data" as the keyword. It also
     * records that keyword in search history.
     */
    private void search(String searchStr) {
        Intent intent = new Intent(mActivity, ReaderSearchResultActivity.class);
        intent.putExtra("type", currentType);
        intent.putExtra("data", searchStr);
        startActivity(intent);
    }


    /**
     * 获取热门搜索数据
     */
    private void requestHotSearch() {
        // The hot keyword list is a fixed local list, so no request or failure path is involved.
        ArrayList<String> data = new ArrayList<>();
        data.add("党建");
        data.add("社会主义");
        data.add("新闻");
        data.add("战争");
        data.add("军事");

        setUpTagView(data);
    }

    /**
     * 设置热门搜索
     */
    private void setUpTagView(ArrayList<String> listData) {
        ArrayList<ZTagLayout.Tag> listTag = new ArrayList<>();
        for (String resourceInfo : listData) {
            ZTagLayout.Tag tag = tagLayoutHot.createTag(resourceInfo)
                    .setData(resourceInfo)
                    .setLayoutDrawable(R.drawable.btn_reader_search_tabgview)
                    .setTextColor(getResources().getColor(R.color.black_light_light))
                    .setSelectTextColor(getResources().getColor(R.color.black_light_light))
                    .setPressTextColor(getResources().getColor(R.color.black_light_light));
            listTag.add(tag);
        }
        // Each tag's data is its own keyword string, so a click searches for exactly the text
        // shown.
        tagLayoutHot.setOnTagClickListener(new ZTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int pos, ZTagLayout.Tag tag) {
                if (tag.getData() != null) {
                    search(tag.getData().toString());
                }
            }
        });

        tagLayoutHot.addTags(listTag);
    }



    /**
     * 获取搜索历史
     */
    private void requestHistoryData() {
        // On a query failure an empty list is used, so the tags are still cleared and the clear
        // button is hidden rather than left stale.
        List<ReaderSearchHistory> listData = null;
        try {
            QueryBuilder<ReaderSearchHistory> builder = DaoManager.getDaoHelper().getQueryBuilder(ReaderSearchHistory.class);
            builder.orderDesc(ReaderSearchHistoryDao.Properties.Timestamp);
            listData = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
            listData = new ArrayList<>();
        }

        setUpSearchHistoryView(listData);
    }

    public void setUpSearchHistoryView(final List<ReaderSearchHistory> listData) {
        // Required because this runs on every resume; without it, history tags would pile up on
        // each return to the screen.
        tagLayoutHis.removeAllTags();
        //设置新的
        ArrayList<ZTagLayout.Tag> listTag = new ArrayList<>();
        for (ReaderSearchHistory resourceInfo : listData) {
            ZTagLayout.Tag tag = tagLayoutHis.createTag(resourceInfo.getKey())
                    .setData(resourceInfo.getKey())
                    .setLayoutDrawable(R.drawable.btn_reader_search_tabgview)
                    .setTextColor(getResources().getColor(R.color.black_light_light))
                    .setSelectTextColor(getResources().getColor(R.color.black_light_light))
                    .setPressTextColor(getResources().getColor(R.color.black_light_light));
            listTag.add(tag);
        }

        tagLayoutHis.setOnTagClickListener(new ZTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int pos, ZTagLayout.Tag tag) {
                // Only String data is searched. Tags built below always carry the keyword from
                // getKey.
                if (tag.getData() != null && tag.getData() instanceof String) {
                    search((String) tag.getData());
                }
            }
        });

        tagLayoutHis.addTags(listTag);

        // The clear button shows only when at least one history row exists.
        if (listData.size() > 0) {
            tvClearHis.setVisibility(View.VISIBLE);
        } else {
            tvClearHis.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {//保存数据
        // Stored under the same "data" key that onCreate reads from mBundle.
        outState.putInt("data", currentType);
        super.onSaveInstanceState(outState);
    }
}
