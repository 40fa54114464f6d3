/*
 * Hosts a two-tab learning screen on a single ZRecyclerView and swaps between a ChapterAdapter and
 * an ArticleAdapter when the RadioGroup selection changes. Each tab switch resets the no-more
 * state, shows or hides the area label and sends a POST whose callback is handed this activity.
 * Article pages are requested by loadArticlePage, which passes the page index on to its callback.
 * onCreate has to build both adapters and both item callbacks before any tab change, because
 * onCheckedChanged dereferences them.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.quiz.adapter.ArticleAdapter;
import com.pelvolin.lighthouse.quiz.adapter.ChapterAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.http.entity.ArticleListReply;
import com.pelvolin.lighthouse.competition.http.entity.ChapterInfoReply;
import com.pelvolin.lighthouse.competition.http.entity.SubjectIdReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineLearningActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    List<ArticleListReply.DataBean> articles = new ArrayList<>();
    List<ChapterInfoReply.DataBean> chapters = new ArrayList<>();
    /**
     * Starts at 0 and is the page the left tab requests when selected.
     */
    int page = 0;//页码
    /**
     * Records the active tab ("1" left, "2" right) and is set after that tab's request is sent;
     * loadArticlePage always sends "1" regardless.
     */
    String newsType = "1";
    /**
     * The item callbacks are cross-wired: the chapter adapter receives articleCallback and the
     * article adapter receives chapterCallback.
     */
    private com.zcolin.gui.zrecyclerview.c.b_2<ChapterInfoReply.DataBean> chapterCallback;
    private com.zcolin.gui.zrecyclerview.c.b_2<ArticleListReply.DataBean> articleCallback;
    private RadioGroup tabGroup;
    ZRecyclerView recycler;
    ArticleAdapter articleAdapter;
    ChapterAdapter chapterAdapter;
    private TextView areaText;

    private void requestChapterList() {
        RequestCanceller.post("https://quiz.example/quiz-api/chapter_info/list", new HashMap<String, String>(),
                new ChapterListCallback(this, ChapterInfoReply.class));
    }


    /**
     * Posts an empty parameter map. Being package-visible, it can be called from other classes in
     * this package.
     */
    final void requestSubjectIds() {
        RequestCanceller.post("https://quiz.example/quiz-api/dictionary/getByCode", new HashMap<String, String>(),
                new SubjectIdCallback(this, SubjectIdReply.class));
    }

    private void bindViews() {
        this.tabGroup  = (RadioGroup) findView(R.id.radioGroup);
        this.recycler  = (ZRecyclerView) findView(R.id.recyclerview);
        tabGroup.setOnCheckedChangeListener(this);
        this.areaText = (TextView) findView(R.id.tv_learnArea);
        areaText.setOnClickListener(new AreaClickListener(this));
    }

    /**
     * The page index is sent as a string (2 becomes "2") and is also passed to ArticleListCallback
     * along with the reply type.
     */
    final void loadArticlePage(int pageIdx) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageIdx + "");
        params.put("newsType", "1");
        RequestCanceller.post("https://quiz.example/quiz-api/article/list", params,
                new ArticleListCallback(this, ArticleListReply.class, pageIdx));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.left_bt:
                // Clearing the no-more state lets the list load pages again after the other tab
                // may have reached its end.
                recycler.setNoMore(false);
                areaText.setVisibility(View.VISIBLE);
                recycler.setAdapter(chapterAdapter);
                loadArticlePage(page);
                newsType = "1";
                chapterAdapter.setItemListener(articleCallback);
                break;
            case R.id.right_bt:
                recycler.setNoMore(false);
                areaText.setVisibility(View.GONE);
                recycler.setAdapter(articleAdapter);
                requestChapterList();
                newsType = "2";
                articleAdapter.setItemListener(chapterCallback);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_learning);
        setTitleText("在线学习");
        bindViews();
        // onCheckedChanged reads these adapters and callbacks, so no tab change may fire before
        // they are assigned here.
        chapterAdapter = new ChapterAdapter();
        articleAdapter = new ArticleAdapter();
        recycler.setAdapter(chapterAdapter);
        recycler.a(new ArticleLoadListener(this));
        recycler.h();
        chapterCallback = new ChapterItemCallback(this);
        articleCallback = new ArticleItemCallback(this);
        chapterAdapter.setItemListener(articleCallback);
    }

}
