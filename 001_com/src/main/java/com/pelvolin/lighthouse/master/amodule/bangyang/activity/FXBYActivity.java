/*
 * Introduction screen for recommending a role model. It binds a rich-text view and a button,
 * attaches GotoFindClickListener to the button, and fetches the recommendation notice, whose
 * FxbyDescBean reply goes to DescCallback. Both the toolbar back and the system back go on to
 * ActivityRegistrar.finishAll.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.feature.modules.example.util.ActivityRegistrar;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyDescBean;

/**
 * 推荐楷模
 */

public class FXBYActivity extends BaseActivity {

    TextView richText;
    private TextView gotoFindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby);
        setToolbarTitle("推荐榜样");
        // Views are bound before listeners are set and the request is sent, so the button and text
        // exist by the time they are used.
        initViews();
        setListeners();
        loadRecommendNotice();
    }

    private void loadRecommendNotice() {
        HttpHeaderUtil.get("http://s.portal.example/wsapi/recommendednotice/notice", new DescCallback(this, FxbyDescBean.class));
    }

    private void setListeners() {

        gotoFindButton.setOnClickListener(new GotoFindClickListener(this));
    }

    private void initViews() {

        richText = (TextView) getView(R.id.rich_text);
        gotoFindButton = (TextView) getView(R.id.goto_find);
    }

    @Override
    protected void onToolbarBackClick() {
        super.onToolbarBackClick();
        // After the toolbar back, this closes every screen registered with ActivityRegistrar,
        // matching onBackPressed.
        ActivityRegistrar.finishAll();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityRegistrar.finishAll();
    }
}
