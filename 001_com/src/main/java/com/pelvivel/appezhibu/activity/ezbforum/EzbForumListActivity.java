/*
 * Hosts a Flutter page built with FlutterBoost inside this activity's conversation container.
 * setup adds the fragment only when the container is empty, so a recreated activity keeps the
 * fragment the fragment manager restored instead of stacking a second one. startFragment opens the
 * "home" route with the action "jump2Group" and the group id saved in shared preferences.
 */
package com.pelvivel.appezhibu.activity.ezbforum;

import android.os.Bundle;

import androidx.annotation.Nullable;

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
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // After a configuration change the fragment manager has already restored the fragment, so
        // this check prevents a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_conversations_container) == null) {
            startFragment();
        }
    }

    public void startFragment(){
        //打开Flutter Fragment页面
        Map<String, Object> params = new HashMap<>();
        params.put("action", "jump2Group");
        // An empty string is sent when no group id has been stored.
        params.put("groupId", SpUtil.getString(EzbForumListActivity.this, "groupId", ""));
        FlutterBoostFragment fragment = new MyFlutterBoostFragment.MyCachedEngineFragmentBuilder()
                .shouldAttachEngineToActivity(false)
                .urlParams(params)
                .url("home")
                .build();

        getSupportFragmentManager().m().b(R.id.fl_conversations_container, fragment).k();
    }
}
