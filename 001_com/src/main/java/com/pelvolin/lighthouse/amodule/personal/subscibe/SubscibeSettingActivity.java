/*
 * Lets the user pick subscribed channels with switches and saves the choice under the
 * "channel_checked" key that the news list reads. onCreate takes the channel tree from saved state
 * or the intent. It adds one switch per channel listed under "20" plus three fixed switches bound
 * to "7", "15" and "8". It then restores checked states from storage before registering itself as
 * listener on each switch. The listener method rewrites the whole stored set from switchKeys and
 * marks the result RESULT_OK.
 */
package com.pelvolin.lighthouse.amodule.personal.subscibe;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.http.master.entity.ChannelListReply;
import com.pelvolin.lighthouse.utils.LighthouseUtils;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 订阅设置的频道
 */

public class SubscibeSettingActivity extends BaseActivity implements ZCheckTextView.a {

    /**
     * Maps each switch to the channel id it stands for; its keys are walked both to restore and to
     * save the checked set.
     */
    private HashMap<ZKeySwitchView, String> switchKeys = new HashMap<>();

    private ArrayList<ChannelListReply.ChannleList> channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribesetting);
        if (savedInstanceState != null) {
            channels = savedInstanceState.getParcelableArrayList("data");
        }
        // Falls back to the intent extra when saved state has no list.
        if (channels == null) {
            channels = getIntent().getParcelableArrayListExtra("data");
        }
        // Without a channel tree no switches can be built, so the screen closes.
        if (channels == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            setToolbarTitle("订阅设置");
            ZKeySwitchView switch_1 = getView(R.id.zkswitch_1);
            ZKeySwitchView switch_2 = getView(R.id.zkswitch_2);
            ZKeySwitchView switch_3 = getView(R.id.zkswitch_3);
            LinearLayout ll_diyishuju = getView(R.id.ll_diyishuju);
            List<ChannelListReply.Channel> firstDatas = LighthouseUtils.getChannels("20", channels);
            for (ChannelListReply.Channel channel : firstDatas) {
                ZKeySwitchView switchView = new ZKeySwitchView(activity);
                switchView.setKeyText(channel.channel);
                bindSwitch(switchView, channel.channel_id);
                ll_diyishuju.addView(switchView);
            }
            bindSwitch(switch_1, "7");
            bindSwitch(switch_2, "15");
            bindSwitch(switch_3, "8");
            Set<String> checkedIds = SPUtil.getStringSet("channel_checked");
            if (checkedIds != null) {
                // Checks a switch when its id is in the stored set; null entries in the set are
                // skipped.
                for (ZKeySwitchView switchView : switchKeys.keySet()) {
                    for (String id : checkedIds) {
                        if (id != null && id.equals(switchKeys.get(switchView))) {
                            switchView.setChecked(true);
                            break;
                        }
                    }
                }
            }
            // The listener is attached last, after every switch has its saved state.
            for (ZKeySwitchView switchView : switchKeys.keySet()) {
                switchView.setOncheckedListener(this);
            }
        }
    }

    private void bindSwitch(ZKeySwitchView zKeySwitchView, String id) {
        switchKeys.put(zKeySwitchView, id);
    }

    /**
     * 开关切换 保存订阅选择频道
     */
    @Override
    public void a(ZCheckTextView checkTextView, int checked) {
        // Any call marks the result as changed. The stored set is rebuilt from every switch rather
        // than patched, so it matches the switches' current states.
        setResult(RESULT_OK);//改变了数据
        //保存订阅选择频道
        Set<String> ids = new HashSet<>();
        for (ZKeySwitchView switchView : switchKeys.keySet()) {
            if (switchView.a()) {
                ids.add(switchKeys.get(switchView));
            }
        }
        SPUtil.putStringSet("channel_checked", ids);
    }
}
