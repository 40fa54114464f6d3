/*
 * Fetches the activity rules as the first entry of the article list, requesting page 0 with
 * newsType 3, and renders its content as rich text in the detail view.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

public class RuleActivity extends BaseActivity {
    private RichTextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        // initView runs before loadRule so contentView is assigned before any reply arrives.
        initView();
        setToolbarTitle("活动规则");
        loadRule();
    }

    private void loadRule() {
        Map<String,String> params=new HashMap<>();
        params.put("page","0");
        params.put("newsType","3");
        RequestHelper.postMapJson(ApiUrls.articleListUrl, params, new ZResponse<ArticleListReply>(ArticleListReply.class) {

            @Override
            public void onSuccess(Response response, ArticleListReply bean) {
                // If the list is empty or the first entry has no content, the view keeps its
                // layout default; only the first entry is ever shown.
                if (!bean.data.isEmpty() && bean.data.get(0).content!=null){
                    contentView.setRichText(bean.data.get(0).content);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void initView() {
        contentView=getView(R.id.tv_details);
    }
}
