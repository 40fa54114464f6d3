/*
 * Hosts a ChannelNewsFragment for one channel, taking the channel id and name from the launching
 * intent's extras. If either extra is missing or empty, it shows an error toast and finishes.
 * Otherwise it sets the toolbar title to the name and puts a fragment built from the id into
 * fragment_layout.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.fragment.ChannelNewsFragment;

public class ChannelNewsListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        String channelId = getIntent().getStringExtra("channelId");
        String channelName = getIntent().getStringExtra("channelName");
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            // Returning here keeps the fragment from being added to an activity that is finishing.
            return;
        }
        setToolbarTitle(channelName);
        ChannelNewsFragment fragment = ChannelNewsFragment.newInstance(channelId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, so it holds only this one.
        transaction.replace(R.id.fragment_layout, fragment);
        transaction.commit();
    }
}
