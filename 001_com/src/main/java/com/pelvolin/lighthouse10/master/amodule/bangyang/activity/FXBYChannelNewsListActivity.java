/*
 * Hosts a NewsListFragment for the channel id from the intent and uses the channel name as the
 * title. Both extras are required; without either one the screen shows a toast and closes.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.ui.NewsListFragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 推荐榜样栏目新闻列表
 */
public class FXBYChannelNewsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        String channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");

        // The return after finish() stops setup so no fragment is attached for bad input.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        setToolbarTitle(channelName);

        // The fragment is placed into fragment_layout, replacing anything already there.
        NewsListFragment fragment = NewsListFragment.newInstance(channelId);
        getSupportFragmentManager()
                .m()
                .u(R.id.fragment_layout, fragment)
                .k();
    }
}
