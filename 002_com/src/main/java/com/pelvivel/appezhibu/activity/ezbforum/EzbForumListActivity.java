/*
 * Hosts a Flutter page in this activity's container. It opens the route "home" with parameters
 * that ask the page to jump to the group whose id is stored in preferences under "groupId".
 */
package com.pelvivel.appezhibu.activity.ezbforum;

import android.os.Bundle;

import com.mideto.im.wrapper.view.MyFlutterBoostFragment;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.SpUtil;
import com.pelvivel.ezhibu.R;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

public class EzbForumListActivity extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment. Adding one only
        // when the container is empty keeps a second page from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_conversations_container) == null) {
            startFragment();
        }
    }

    public void startFragment(){
        Map<String,Object> params = new HashMap<>();
        params.put("action", "jump2Group");
        // When no group id has been stored, the empty default is passed through as the groupId.
        params.put("groupId", SpUtil.getString(this, "groupId", ""));
        FlutterBoostFragment chatFragment = new MyFlutterBoostFragment
                .MyCachedEngineFragmentBuilder()
                .shouldAttachEngineToActivity(false)
                .urlParams(params)
                .url("home")
                .build();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_conversations_container, chatFragment)
                .commitAllowingStateLoss();
    }

}
