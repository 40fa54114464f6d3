/*
 * Loads the activity rules as the first news item of type "3" and renders that item's content as
 * rich text in a single view.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RuleActivity extends BaseActivity {

    private RichTextView tvDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        initView();
        setToolbarTitle("活动规则");
        // initView must run first, because the success callback writes to tvDetails.
        ArticleList();
    }

    private void ArticleList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", "0");
        map.put("newsType", "3");
        ZHttp.get(HttpCompetition.COMPETITION_ARTICLE, map, new ZResponse<ArticleListReply>(ArticleListReply.class) {
            @Override
            public void onSuccess(Response response, ArticleListReply resObj) {
                // Nothing is shown when the reply has no items or when the first item has no
                // content.
                if (!resObj.data.isEmpty() && resObj.data.get(0).content != null){

                    tvDetails.setRichText(resObj.data.get(0).content);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }


    private void initView() {
        tvDetails = getView(R.id.tv_details);
    }
}
