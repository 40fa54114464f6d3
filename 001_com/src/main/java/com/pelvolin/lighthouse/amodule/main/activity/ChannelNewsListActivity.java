/*
 * Shows the news list of one channel: it reads the channel id and name from the launching intent,
 * closes with a short toast when either is missing or empty, and otherwise titles the screen with
 * the name and places a ChannelNewsFragment built from the id into the fragment_layout container.
 */
package com.pelvolin.lighthouse.amodule.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.fragment.ChannelNewsFragment;

/**
 * 频道新闻列表
 */
public class ChannelNewsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);

        String channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");

        // TextUtils.isEmpty treats null and "" alike, and the return stops onCreate before any
        // fragment is built.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }

        setTitleText(channelName);

        ChannelNewsFragment containerFragment = ChannelNewsFragment.newInstance(channelId);

        getSupportFragmentManager()
                .a()
                .b(R.id.fragment_layout, containerFragment)
                .c();
    }
}
