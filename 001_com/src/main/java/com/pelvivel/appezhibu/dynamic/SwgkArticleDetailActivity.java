/*
 * Shows one public-affairs article. setup fills the title bar, makes the back arrow finish the
 * screen, attaches the presenter and requests the article with an empty first argument and the id
 * extra. The answer comes back through one of three callbacks: success fills the title, publish
 * time and HTML content, while no-data and failure show the message as a long toast.
 */
package com.pelvivel.appezhibu.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleDetailListBean;
import com.pelvivel.biz2.presenter.ezb.EzbSwgkArticleDetailPresenter;
import com.pelvivel.biz2.view.ezb.EzbSwgkArticleDetailView;
import com.pelvivel.ezhibu.R;

/**
 * One public-affairs (党务公开) article, loaded by the "id" extra; the "title" extra names the screen.
 */
public class SwgkArticleDetailActivity extends SlbBase implements EzbSwgkArticleDetailView {

    private final EzbSwgkArticleDetailPresenter presenter = new EzbSwgkArticleDetailPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swgk_article_detail;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        ((TextView) findViewById(R.id.base_tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        presenter.onCreate(this);
        presenter.getEzbSwgkArticleDetail("", getIntent().getStringExtra("id"));
    }

    @Override
    public void OnEzbSwgkArticleDetailSuccess(FEzbSwgkArticleDetailListBean.DataBean mData) {
        // A null bean leaves every text view unchanged. Otherwise a null article content becomes
        // "" before Html.fromHtml renders its tags as styled text.
        if (mData == null) return;
        ((TextView) findViewById(R.id.tv_title)).setText(mData.getArticleTitle());
        ((TextView) findViewById(R.id.tv_time_detail)).setText(mData.getEzbPublishTime());
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(mData.getArticleContent() == null ? "" : mData.getArticleContent()));
    }

    @Override
    public void OnEzbSwgkArticleDetailNodata(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnEzbSwgkArticleDetailFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, the reverse of setup, where it is
        // attached before the request.
        presenter.onDestory();
        super.onDestroy();
    }
}
