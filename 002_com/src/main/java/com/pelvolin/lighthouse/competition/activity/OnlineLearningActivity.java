/*
 * Shows two tabs of learning content in one ZRecyclerView: a paged list of articles and an unpaged
 * list of chapter exercises. The radio group swaps the adapter and click listener and reloads the
 * tab it selects. The pull listener refreshes or pages articles only while the article tab is
 * active; on the chapter tab it just ends the pull. Tapping an article opens a web page by its id,
 * and tapping a chapter opens the answer screen. The learn-area text shows only on the article
 * tab; tapping it fetches a subject id and then opens the special-subject screen.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.adapter.OnlineLearningDataAdapter;
import com.pelvolin.lighthouse.competition.adapter.OnlineLearningTestAdapter;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;
import com.pelvolin.lighthouse10.competition.http.entity.ChapterInfoReply;
import com.pelvolin.lighthouse10.competition.http.entity.SubjectIdReply;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OnlineLearningActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    private RadioGroup radioGroup;
    private ZRecyclerView recyclerview;
    /**
     * Backing list for the article tab. A page-0 reply replaces it, later pages append to it, and
     * the article click listener reads it by position.
     */
    private List<ArticleListReply.DataBean> article = new ArrayList<>();
    /**
     * Backing list for the chapter tab. Each chapter reply replaces it whole, and the chapter
     * click listener reads it by position.
     */
    private List<ChapterInfoReply.DataBean> chapter = new ArrayList<>();
    OnlineLearningDataAdapter dataAdapter;
    OnlineLearningTestAdapter testAdapter;
    private BaseRecyclerAdapter.OnItemClickListener<ChapterInfoReply.DataBean> onLineLearningTestClickListener;
    private BaseRecyclerAdapter.OnItemClickListener<ArticleListReply.DataBean> onLineLearningDataClickListener;
    private TextView tvLearnArea;
    /**
     * "1" while the article tab is showing and "2" on the chapter tab; the pull listener pages
     * only on "1".
     */
    private String type="1";
    /**
     * Zero-based page of the latest article request. It is raised before a load-more and moved
     * back by the error callback when that page fails.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_learning);
        setToolbarTitle("在线学习");
        initView();
        dataAdapter = new OnlineLearningDataAdapter();
        testAdapter = new OnlineLearningTestAdapter();
        // The article tab is the starting view, so its adapter is set before the first pull.
        recyclerview.setAdapter(dataAdapter);
        // Chapters arrive in one reply, so on the chapter tab both pull actions only end the pull
        // indicator.
        recyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener(){
            @Override public void onRefresh(){
                // Clears the no-more state left by an empty article page or by the chapter tab, so
                // paging can work again.
                recyclerview.setNoMore(false);
                if(type.equals("1")){
                    page =0;
                    ArticleList(page);
                }else {
                    recyclerview.setPullLoadMoreCompleted();
                }
            }

            @Override public void onLoadMore(){
                if(type.equals("1")){
                    page = page+1;
                    ArticleList(page);
                }else {
                    recyclerview.setPullLoadMoreCompleted();
                }
            }
        });
        // Starts a pull that calls onRefresh, which loads article page 0.
        recyclerview.refreshWithPull();
        onLineLearningTestClickListener = new BaseRecyclerAdapter.OnItemClickListener<ChapterInfoReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, ChapterInfoReply.DataBean data) {
                Bundle bundle = new Bundle();
                bundle.putString("title","章节学习");
                bundle.putString("type","online");
                // The item is read from the chapter list by position rather than taken from the
                // data argument.
                bundle.putString("id",chapter.get(position).id);
                // AnswerActivity receives the title, type and id together in one bundle under the
                // "data" key.
                ActivityUtil.startActivity(OnlineLearningActivity.this, AnswerActivity.class,"data",bundle);
            }
        };
        onLineLearningDataClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArticleListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, ArticleListReply.DataBean data) {
                Intent intent = new Intent(mActivity,CompetitionWebActivity.class);
                // CompetitionWebActivity receives the article id together with type "1".
                intent.putExtra("id", article.get(position).id);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        };
        dataAdapter.setOnItemClickListener(onLineLearningDataClickListener);
    }

    private void initView() {
        radioGroup=getView(R.id.radioGroup);
        recyclerview=getView(R.id.recyclerview);
        radioGroup.setOnCheckedChangeListener(this);
        tvLearnArea=getView(R.id.tv_learnArea);
        tvLearnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSubjectId();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch clears no-more, swaps the adapter and its click listener, and starts that
        // tab's load.
        if (checkedId == R.id.left_bt){
            recyclerview.setNoMore(false);
            tvLearnArea.setVisibility(View.VISIBLE);
            recyclerview.setAdapter(dataAdapter);
            page = 0;
            ArticleList(page);
            type="1";
            dataAdapter.setOnItemClickListener(onLineLearningDataClickListener);

        }else if (checkedId == R.id.right_bt){
            recyclerview.setNoMore(false);
            // The learn-area entry is hidden on the chapter tab.
            tvLearnArea.setVisibility(View.GONE);
            recyclerview.setAdapter(testAdapter);
            ChapterInfo();
            type="2";
            testAdapter.setOnItemClickListener(onLineLearningTestClickListener);
        }
    }

     //在线学习  文章列表
    private void ArticleList(final int page) {
        // Requests one page of type-"1" news. The callbacks capture the page argument, so each
        // reply knows which page it answers even after the field has moved on.
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", ""+page);
        map.put("newsType", "1");
        ZHttp.get(HttpCompetition.COMPETITION_ARTICLE, map, new ZResponse<ArticleListReply>(ArticleListReply.class) {
            @Override
            public void onSuccess(Response response, ArticleListReply resObj) {

                // An empty page marks the list as having no more items and leaves the shown rows
                // as they are. Page 0 replaces the list with the reply's own list, and later pages
                // append to it.
                if (resObj.data.size() >0){
                    if (page>0){
                        article.addAll(resObj.data);
                    }else {
                        article = resObj.data;
                    }
                    dataAdapter.setDatas(article);
                }else {
                    recyclerview.setNoMore(true);
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator whether the request succeeded or failed.
                recyclerview.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errorCode, String desc) {
                super.onError(errorCode, desc);
                // Gives back the page that a failed load-more claimed. If page 3 fails, the field
                // is set to 2, so the next load-more asks for page 3 again; a failed page 0 leaves
                // it at 0.
                if (page > 0) {
                    OnlineLearningActivity.this.page = page - 1;
                }
            }
        });
    }

    //在线学习  章节练习列表
    private void ChapterInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // Chapters are fetched with no parameters and shown in full, so the list is marked as
        // having no more pages at once.
        ZHttp.get(HttpCompetition.COMPETITION_CHAPTER, map, new ZResponse<ChapterInfoReply>(ChapterInfoReply.class) {
            @Override
            public void onSuccess(Response response, ChapterInfoReply resObj) {
                chapter = resObj.data;
                testAdapter.setDatas(chapter);
                recyclerview.setNoMore(true);

            }
        });
    }
    //根据code获取专题id
    private void getSubjectId(){
        Map<String,String> map= new HashMap<>();
        ZHttp.get(HttpCompetition.BYCODE, map, new ZResponse<SubjectIdReply>(SubjectIdReply.class)
        {
            @Override
            public void onSuccess(Response response, SubjectIdReply resObj) {
                // The special-subject screen opens only when the reply's id is non-empty, and it
                // receives the reply's value under the "id" extra.
                if (!TextUtils.isEmpty(resObj.data.id)){
                    Intent intent = new Intent(mActivity, OtherSpecialSubjectActivity.class);
                    intent.putExtra("id", resObj.data.value);
                    startActivity(intent);
                }
            }
        });
    }
}
