/*
 * Lets the user turn subscriptions on and off with switches. One switch is built for each channel
 * of site "20", plus three fixed site switches. Each switch is mapped to its id in hashMap, and
 * the checked state is restored from the saved "channel_checked" set. Every toggle rewrites the
 * whole set and marks the result as OK for SubscibeActivity. Without a channel list from saved
 * state or the intent, the screen finishes at once.
 */
package com.pelvolin.lighthouse.master.amodule.personal.subscibe;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.consts.SiteId;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Description:订阅设置页
 */
public class SubscibeSettingActivity extends BaseActivity implements ZCheckTextView.CheckedCallBack{
    private ArrayList<ChannelListReply.ChannleList> listChannel;
    /**
     * Maps every switch on the screen to the id it stands for; the saved set is rebuilt only from
     * this map.
     */
    private HashMap<ZKeySwitchView, String>         hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribesetting);
        // Saved instance state is read first, and the intent extra is used only when that gives
        // nothing.
        if(savedInstanceState != null){
            listChannel = savedInstanceState.getParcelableArrayList("data");
        }
        if(listChannel == null){
            listChannel = getIntent().getParcelableArrayListExtra("data");
        }
        if(listChannel == null){
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        setToolbarTitle("订阅设置");
        ZKeySwitchView zkswitch_1 = getView(R.id.zkswitch_1);
        ZKeySwitchView zkswitch_2 = getView(R.id.zkswitch_2);
        ZKeySwitchView zkswitch_3 = getView(R.id.zkswitch_3);

        LinearLayout ll_diyishuju = getView(R.id.ll_diyishuju);
        // Each channel of site "20" gets a switch labelled with the channel name and keyed by its
        // channel_id.
        ArrayList<ChannelListReply.Channel> listDiyi = SiteId.getChannelListBySiteId("20", listChannel);
        for(Iterator<ChannelListReply.Channel> iterator = listDiyi.iterator(); iterator.hasNext(); ){
            ChannelListReply.Channel channel = iterator.next();
            ZKeySwitchView zkSwitch = new ZKeySwitchView(mActivity);
            zkSwitch.setKeyText(channel.channel);
            setItemData(zkSwitch, channel.channel_id);
            ll_diyishuju.addView(zkSwitch);
        }

        // The fixed switches are keyed by site ids. SubscibeActivity expands "7", "8" and "15"
        // into channels.
        setItemData(zkswitch_1, "7");
        setItemData(zkswitch_2, "15");
        setItemData(zkswitch_3, "8");
        // A switch is checked when its id appears in the saved set; null entries are skipped.
        Set<String> setValue = SPUtil.getStringSet("channel_checked");
        if(setValue != null){
            for(ZKeySwitchView zkSwitch : hashMap.keySet()){
                for(String channelId : setValue){
                    if(channelId == null)
                        continue;
                    if(channelId.equals(hashMap.get(zkSwitch))){
                        zkSwitch.setChecked(true);
                        break;
                    }
                }
            }
        }
        // Listeners are attached only after checked states are restored, so restoring cannot
        // trigger onCheckCallBack.
        for(ZKeySwitchView zkSwitch : hashMap.keySet()){
            zkSwitch.setOncheckedListener(this);
        }
    }

    private void setItemData(ZKeySwitchView zkswitch, String id){
        hashMap.put(zkswitch, id);
    }

    @Override
    public void onCheckCallBack(ZCheckTextView checkTv, int checkTag){
        // Any toggle marks the result OK, so the list screen rebuilds its channel ids on return.
        setResult(RESULT_OK);
        // The set is rebuilt from all switches and replaces the saved one. With nothing checked an
        // empty set is stored, and the list screen then shows an empty list.
        HashSet<String> setValue = new HashSet<>();
        for(ZKeySwitchView zkSwitch : hashMap.keySet()){
            if(zkSwitch.isChecked()){
                setValue.add(hashMap.get(zkSwitch));
            }
        }
        SPUtil.putStringSet("channel_checked", setValue);
    }
}
