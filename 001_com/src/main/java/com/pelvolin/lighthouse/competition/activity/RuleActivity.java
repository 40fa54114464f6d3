/*
 * Shows the activity rules page: onCreate inflates the layout, binds the rich-text details view
 * and sets the title, then requests the first page of type 3 articles. The reply goes to
 * ArticleListCallback, which is given this activity.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.competition.http.entity.ArticleListReply;

import java.util.HashMap;
import java.util.Map;

public class RuleActivity extends BaseActivity {

    RichTextView detailsView;

    private void loadArticles() {
        Map<String, String> params = new HashMap<>();
        // Page indexes start at 0, so only the first page is requested.
        params.put("page", "0");
        params.put("newsType", "3");

        RequestCanceller.get("https://quiz.example/quiz-api/article/list", params, new ArticleListCallback(this, ArticleListReply.class));
    }

    private void initViews() {
        detailsView = (RichTextView) findView(R.id.tv_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        initViews();
        setTitle("活动规则");
        // initViews runs before loading, so the details view is bound before any reply can come
        // back.
        loadArticles();
    }
}
