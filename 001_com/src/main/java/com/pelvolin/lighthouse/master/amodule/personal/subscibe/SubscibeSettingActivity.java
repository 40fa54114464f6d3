/*
 * Shows on/off switches for subscription keys and saves the checked keys under "channel_checked"
 * each time a switch changes. The channel list comes from the saved bundle or the launching
 * intent, and without it the activity shows a toast and finishes. Three fixed switches are bound
 * to keys "7", "15" and "20". One switch is added for each channel of category "20", bound to that
 * channel's id. Saved choices are restored before the listeners are attached, and each change sets
 * RESULT_OK.
 */
package com.pelvolin.lighthouse.master.amodule.personal.subscibe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.channel.ChannelUtil;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubscibeSettingActivity extends BaseActivity implements ZCheckTextView.a_2 {
    /**
     * Maps every switch, fixed or added, to the key it saves. Its key set is the full list of
     * switches read on restore and on change.
     */
    private HashMap<ZKeySwitchView, String> switchChannelMap = new HashMap<>(); //switch->channelId

    private ArrayList<ChannelListReply.ChannleList> channles;

    private void bindSwitchKey(ZKeySwitchView switchView, String key) {
        switchChannelMap.put(switchView, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribesetting);
        // A restored bundle takes priority over the launching intent, and both are read under the
        // key "data".
        if (savedInstanceState != null) {
            channles = savedInstanceState.getParcelableArrayList("data");
        }
        if (channles == null) {
            channles = getIntent().getParcelableArrayListExtra("data");
        }
        if (channles == null) {
            ToastUtil.show("数据传递错误");
            finish();
            return;
        }
        setTitle("订阅设置");
        ZKeySwitchView switchPreferences1 = (ZKeySwitchView) findView(R.id.zkswitch_1);
        ZKeySwitchView switchPreferences2 = (ZKeySwitchView) findView(R.id.zkswitch_2);
        ZKeySwitchView switchPreferences3 = (ZKeySwitchView) findView(R.id.zkswitch_3);

        LinearLayout layout = (LinearLayout) findView(R.id.ll_diyishuju);
        List<ChannelListReply.Channel> channels = ChannelUtil.filterChannels("20", channles);

        // Each channel gets a switch labeled with its name and bound to its id.
        for (ChannelListReply.Channel channel : channels) {
            ZKeySwitchView dynamicKeySwitch = new ZKeySwitchView(context);
            dynamicKeySwitch.setKeyText(channel.channel);
            bindSwitchKey(dynamicKeySwitch, channel.channel_id);
            layout.addView(dynamicKeySwitch);
        }

        bindSwitchKey(switchPreferences1, "7");
        bindSwitchKey(switchPreferences2, "15");
        bindSwitchKey(switchPreferences3, "20");
        //初始化频道 选择状态
        Set<String> savedChannels = SPUtil.getStringSet("channel_checked");
        // For each switch, looks through the saved strings, skips null entries and stops at the
        // first match. Restoring happens before any listener is set, so it does not call a() or
        // rewrite the saved set.
        if (savedChannels != null) {
            for (ZKeySwitchView switchView : switchChannelMap.keySet()) {
                for (String channelId : savedChannels) {
                    if (channelId != null) {
                        if (channelId.equals(switchChannelMap.get(switchView))) {
                            switchView.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }

        //设置勾选状态监听器
        for (ZKeySwitchView switchView : switchChannelMap.keySet()) {
            switchView.setOncheckedListener(this);
        }
    }

    /**
     * Rebuilds the whole set from every switch on each change, so the saved set mirrors the
     * switches. Example: with the "7" switch and a channel switch bound to "31" on, it saves
     * {"7","31"}. RESULT_OK tells the caller that something changed.
     */
    @Override
    public void a(ZCheckTextView zGroupCheckBoxInfo, int position) {
        setResult(Activity.RESULT_OK);
        Set<String> checkedChannels = new HashSet<>();
        for (ZKeySwitchView switchView : switchChannelMap.keySet()) {
            if (switchView.a()) {
                checkedChannels.add(switchChannelMap.get(switchView));
            }
        }
        //更新勾选频道ID到Preference
        SPUtil.putStringSet("channel_checked", checkedChannels);
    }
}
