/*
 * Hosts FXBYNewsListChannelFragment for one channel, with the channel name as the title. Both the
 * channelId and channelName extras are required; if either is missing or empty, the screen shows
 * an error toast and finishes at once.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYNewsListChannelFragment;

public class FXBYChannelNewsListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        String subListId = getIntent().getStringExtra("channelId");
        String subListName = getIntent().getStringExtra("channelName");
        if (TextUtils.isEmpty(subListId) || TextUtils.isEmpty(subListName)) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
        } else {
            setToolbarTitle(subListName);
            FXBYNewsListChannelFragment channelFragment = FXBYNewsListChannelFragment.newInstance(subListId);
            // commitAllowingStateLoss lets the fragment swap run even after the activity state has
            // been saved, in which case the swap is not part of the restored state.
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_layout, channelFragment).commitAllowingStateLoss();
        }
    }
}
