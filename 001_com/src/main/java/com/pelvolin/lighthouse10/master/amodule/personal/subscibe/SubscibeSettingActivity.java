/*
 * Lets the user pick subscribed channels with switches and saves the choice to preferences under
 * "channel_checked". Each switch is mapped to a channel id: one per child of channel "20", added
 * to a layout, plus three fixed switches bound to "7", "15" and "20". Saved ids turn the matching
 * switches on, and any later change rewrites the whole saved set and marks the result RESULT_OK
 * for SubscibeActivity.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.subscibe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;

import channel.ChannelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;

public class SubscibeSettingActivity extends BaseActivity implements ZCheckTextView.a_2 {
    /**
     * Maps each switch view to the channel id it stands for; C reads the keys, and the values are
     * what gets saved.
     */
    private HashMap<ZKeySwitchView, String> switchChannelMap = new HashMap<>();

    private ArrayList<ChannelListReply.ChannleList> channelList;

    @Override
    public void C(ZCheckTextView zKeyValueView, int position) {
        // Rebuilds the saved set from scratch on every change, collecting the id of each mapped
        // switch whose a() returns true, so the new set replaces the old one instead of being
        // merged with it.
        setResult(Activity.RESULT_OK);
        Set<String> set = new HashSet<>();
        for (ZKeySwitchView zKeySwitchView : switchChannelMap.keySet()) {
            if (zKeySwitchView.a()) {
                set.add(switchChannelMap.get(zKeySwitchView));
            }
        }
        SPUtil.putStringSet("channel_checked", set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribesetting);
        // The channel tree is read from saved state first and then from the intent's "data" extra;
        // with neither, the screen toasts and closes before building any switch.
        if (savedInstanceState != null) {
            channelList = savedInstanceState.getParcelableArrayList("data");
        }
        if (channelList == null) {
            channelList = getIntent().getParcelableArrayListExtra("data");
        }
        if (channelList == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        setToolbarTitle("订阅设置");
        ZKeySwitchView switchView1 = getView(R.id.zkswitch_1);
        ZKeySwitchView switchView2 = getView(R.id.zkswitch_2);
        ZKeySwitchView switchView3 = getView(R.id.zkswitch_3);
        LinearLayout ll = getView(R.id.ll_diyishuju);
        // Only children of channel "20" get dynamic switches.
        List<ChannelListReply.Channel> list = ChannelUtil.getChildChannels("20", channelList);
        for (ChannelListReply.Channel channel : list) {
            ZKeySwitchView keyValueView = new ZKeySwitchView(mActivity);
            keyValueView.setKeyText(channel.channel);
            //属性绑定
            bindSwitch(keyValueView, channel.channel_id);
            ll.addView(keyValueView);
        }
        // Fixed ids: SubscibeActivity expands "7" and "15" into child channels when it builds the
        // news filter and sends "20" as it is.
        bindSwitch(switchView1, "7");
        bindSwitch(switchView2, "15");
        bindSwitch(switchView3, "20");

        Set<String> channel_checked = SPUtil.getStringSet("channel_checked");
        if (channel_checked != null) {
            //根据sp中的数据进行状态的切换
            for (ZKeySwitchView zKeySwitchView : switchChannelMap.keySet()) {
                for (String id : channel_checked) {
                    // A switch is turned on when any saved id equals its mapped id; null saved ids
                    // are skipped.
                    if (id != null && id.equals(switchChannelMap.get(zKeySwitchView))) {
                        zKeySwitchView.setChecked(true);
                        break;
                    }
                }
            }
        }
        // Listeners are attached only after the saved states are applied, so C handles the changes
        // made after setup.
        for (ZKeySwitchView zKeySwitchView : switchChannelMap.keySet()) {
            zKeySwitchView.setOncheckedListener(this);
        }
    }

    /**
     * 进行ZKeySwitchView开关的绑定，但是没有实现监听操作
     */
    private void bindSwitch(ZKeySwitchView zKeySwitchView, String channelId) {
        // Only records the switch-to-id pairing; a later call for the same view replaces its id.
        switchChannelMap.put(zKeySwitchView, channelId);
    }
}
