/*
 * Shows the news list of one channel. The channel id and name arrive as intent extras, the screen
 * hosts a NewsListChannelFragment for that id, and the name becomes the toolbar title.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.fragment.NewsListChannelFragment;

/**
 * 公共频道信息列表的Activity
 * 调用时通过传递参数进入
 */

public class ChannelNewsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);

        String channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        // Both extras are required; if either is null or empty, the screen shows a toast and
        // finishes before any fragment is added.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        setToolbarTitle(channelName);
        NewsListChannelFragment fragment = NewsListChannelFragment.newInstance(channelId);
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }
}
