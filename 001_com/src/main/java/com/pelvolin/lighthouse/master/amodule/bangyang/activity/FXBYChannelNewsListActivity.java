/*
 * Hosts a NewsListFragment for one channel, titled with the channel name. The "channelId" and
 * "channelName" extras must both be non-empty. If either is missing or empty, the activity shows a
 * toast and finishes without creating the fragment.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.feature.modules.example.fragment.NewsListFragment;

/**
 * 按频道显示新闻列表
 */
public class FXBYChannelNewsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        String channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            ToastUtil.showToast("数据传递错误！");
            finish();
        } else {
            setToolbarTitle(channelName);
            // The fragment is built from the channel id alone; the name is used only for the
            // title.
            NewsListFragment fragment = NewsListFragment.newInstance(channelId);
            FragmentTransaction ft = m().a();
            ft.b(R.id.fragment_layout, fragment);
            ft.b();
        }

    }
}
