/*
 * Shows the news list of one channel. It reads channelId and channelName from the intent, titles
 * the toolbar with the name, and places a NewsChannelFragment built for the id into the
 * fragment_layout container.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.NewsChannelFragment;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 用来显示某个频道元素的新闻列表
 */
public class ChannelNewsListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);

        String channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        // Both extras are required: a null or empty value shows a toast and closes the activity
        // before any fragment is created.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }

        setToolbarTitle(channelName);

        NewsChannelFragment newsChannelFragment = NewsChannelFragment.newInstance(channelId);
        getSupportFragmentManager().m().u(R.id.fragment_layout, newsChannelFragment).k();
    }
}
