/*
 * Shows two switchable lists in one recycler view. One is a paged article list from the
 * article-list endpoint with newsType 1; the other is a chapter list that arrives in a single
 * request. The radio group chooses the tab, sets learnType ("1" for articles, "2" for chapters),
 * swaps the adapter and starts the load, while the refresh and load-more callbacks fetch only
 * while learnType is "1". Tapping an article opens CompetitionWebActivity with its id, and tapping
 * a chapter opens AnswerActivity with an "online" bundle. The learn-area view first fetches a
 * dictionary entry and then opens OtherSpecialSubjectActivity.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;
import com.pelvolin.lighthouse10.competition.http.entity.ChapterInfoReply;
import com.pelvolin.lighthouse10.competition.http.entity.SubjectIdReply;
import com.pelvolin.lighthouse10.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import competition.ui.ArticleListItem;
import competition.ui.ChapterListItem;
import app.api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;
import com.pelvolin.frame.util.ActivityUtil;

/**
 * 在线学习
 */
public class OnlineLearningActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    private RadioGroup radioGroup;
    private ZRecyclerView recyclerView;
    ArticleListItem articleAdapter;
    ChapterListItem chapterAdapter;
    /**
     * Backs articleAdapter and is read by position in the article click listener; a page-0 reply
     * replaces this reference with the reply's own list, while later pages are appended to it.
     */
    private List<ArticleListReply.DataBean> articles = new ArrayList<>();
    private List<ChapterInfoReply.DataBean> chapters = new ArrayList<>();
    /**
     * "1" while the article tab is active and "2" for chapters; the default matches the article
     * adapter installed in onCreate, so refresh fetches articles before any tab is touched.
     */
    private String learnType = "1";
    private TextView learnAreaView;
    /**
     * Zero-based page of the latest article request; onLoadMore increments it before loading, so
     * the first load-more asks for page 1.
     */
    private int page = 0;
    private a_2.d_2<ChapterInfoReply.DataBean> chapterClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_online);
        setToolbarTitle("在线学习");
        initView();
        articleAdapter = new ArticleListItem();
        chapterAdapter = new ChapterListItem();
        recyclerView.setAdapter(articleAdapter);
        recyclerView.V(new ZRecyclerView.d_2() {

            @Override
            public void onLoadMore() {
                // Chapters come back in one unpaged request, so on the chapter tab load-more
                // fetches nothing and only W is called.
                if (learnType.equals("1")) {
                    page++;
                    loadArticles(page);
                }else {
                    recyclerView.W();
                }
            }

            @Override
            public void onRefresh() {
                // Clears the no-more state left by an empty article page or by loadChapters, so
                // paging can resume after a refresh.
                recyclerView.setNoMore(false);
                if (learnType.equals("1")) {
                    page = 0;
                    loadArticles(page);
                }else {
                    recyclerView.W();
                }
            }
        });
        // Only the article listener is attached here; the chapter listener is attached when the
        // chapter tab is selected.
        recyclerView.A();
        chapterClickListener = new a_2.d_2<ChapterInfoReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ChapterInfoReply.DataBean chapterListBean) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "章节学习");
                bundle.putString("type", "online");
                // The id is read from the chapters field by position rather than from the bean
                // passed in, so it relies on that field matching what chapterAdapter shows.
                bundle.putString("id", chapters.get(position).id);
                ActivityUtil.startActivity(OnlineLearningActivity.this, AnswerActivity.class, "data", bundle);
            }
        };
        // Assigned here although the field is declared below onCreate; it must be set before the
        // adapter line that follows and before onCheckedChanged reattaches it.
        articleClickListener = new a_2.d_2<ArticleListReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleListReply.DataBean dataBean) {
                Intent intent = new Intent(mActivity, CompetitionWebActivity.class);
                intent.putExtra("id", articles.get(position).id);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        };
        articleAdapter.setOnItemClickListener(articleClickListener);
    }

    private a_2.d_2<ArticleListReply.DataBean> articleClickListener;


    private void initView() {
        radioGroup = (RadioGroup) getView(R.id.radioGroup);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerview);
        radioGroup.setOnCheckedChangeListener(this);
        learnAreaView = getView(R.id.tv_learnArea);
        learnAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialSubject();
            }
        });
    }

    /**
     * pageNo is final so the reply callback can decide between replace and append. For example,
     * pageNo 0 with 10 items replaces the list with those 10, and pageNo 2 with 0 items only marks
     * no-more.
     */
    private void loadArticles(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNo + "");
        params.put("newsType", "1");
        RequestHelper.postMapJson(ApiUrls.articleListUrl, params, new ZResponse<ArticleListReply>(ArticleListReply.class) {
            @Override
            public void onSuccess(Response response, ArticleListReply articleListReply) {
                // An empty page leaves articles and the adapter as they are, even for page 0, and
                // only stops further paging.
                if (articleListReply.data.size() > 0) {
                    if (pageNo>0){
                        articles.addAll(articleListReply.data);
                    }else {
                        articles = articleListReply.data;
                    }
                    articleAdapter.setDatas(articles);
                }else {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // W is called from onFinished rather than onSuccess, so it does not depend on
                // which branch above ran.
                recyclerView.W();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }
        });

    }

    /**
     * Sends an empty parameter map. The reply replaces the chapters field wholesale, and no-more
     * is set at once because this list has no further pages.
     */
    private void loadChapters() {
        final HashMap<String, String> params = new HashMap<>();
        RequestHelper.postMapJson(ApiUrls.chapterInfoListUrl, params, new ZResponse<ChapterInfoReply>(ChapterInfoReply.class) {
            @Override
            public void onSuccess(Response response, ChapterInfoReply chapterInfoReply) {
                chapters = chapterInfoReply.data;
                chapterAdapter.setDatas(chapters);
                recyclerView.setNoMore(true);
            }
        });
    }

    private void openSpecialSubject() {
        final HashMap<String, String> params = new HashMap<>();
        RequestHelper.postMapJson(ApiUrls.dictionaryGetByCodeUrl, params, new ZResponse<SubjectIdReply>(SubjectIdReply.class) {
            @Override
            public void onSuccess(Response response, SubjectIdReply reply) {
                // Navigation happens only when the entry's id is non-empty, but the extra named
                // "id" carries the entry's value field, not its id.
                if (!TextUtils.isEmpty(reply.data.id)) {
                    Intent intent = new Intent(mActivity, OtherSpecialSubjectActivity.class);
                    intent.putExtra("id", reply.data.value);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Switching tabs swaps the adapter and reloads. The article tab reloads from page 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.left_bt) {
            recyclerView.setNoMore(false);
            learnAreaView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(articleAdapter);
            // Resetting page here makes the next load-more on this tab ask for page 1; the chapter
            // branch leaves page untouched because chapters are not paged.
            page = 0;
            loadArticles(page);
            learnType = "1";
            articleAdapter.setOnItemClickListener(articleClickListener);
        } else if (checkedId == R.id.right_bt) {
            recyclerView.setNoMore(false);
            learnAreaView.setVisibility(View.GONE);
            recyclerView.setAdapter(chapterAdapter);
            loadChapters();
            learnType = "2";
            chapterAdapter.setOnItemClickListener(chapterClickListener);
        }
    }
}
