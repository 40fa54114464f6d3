/*
 * Startup screen that opens MainActivity only after three signals have all arrived: the
 * LoginHelper callback, the result of InitTask, and a fixed 2000 ms delay. Each signal sets its
 * own flag and then calls launchMainIfReady. Only the call that finds all three flags set starts
 * MainActivity and closes this screen. If the app was opened by an ACTION_VIEW intent with a data
 * URI, its type and id query parameters are passed along to MainActivity. The back button does
 * nothing while this screen is showing.
 */
package com.pelvolin.lighthouse.amodule.init;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.manager.LoginHelper;
import com.pelvolin.lighthouse.manager.UserManager;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.entity.ViewIntentInfo;

/**
 * 启动
 */
@ActivityConfig(fullScreen = true)
public class InitActivity extends BaseActivity
{
    /**
     * Set by the LoginHelper callback. It is one of the three flags that launchMainIfReady
     * requires.
     */
    public boolean configLoaded;
    /**
     * Set in handleResult only when the task's Message has what 0 or 1.
     */
    public boolean taskDone;
    /**
     * Set once the 2000 ms minimum display time has passed.
     */
    public boolean delayDone;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        //1.初始化用户管理器
        UserManager.init();
        //2.初始化自动登录相关
        LoginHelper.init(new LoginHelper.LoginCallback()
        {
            @Override
            public void onLoginResult(boolean handlerContinued, boolean isSuccess, String msg)
            {
                configLoaded = true;
                launchMainIfReady();
            }
        });
        //3.如果过程太快，则最短等待2000毫秒后再进入主Activity
        new InitTask().execute(this);
        // The Handler is created in onCreate on the main thread, so the Runnable runs there. This
        // sets a floor on the wait: if login finishes at 300 ms and InitTask at 50 ms, launch
        // still happens at 2000 ms.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                delayDone = true;
                launchMainIfReady();
            }
        }, 2000);
    }

    /**
     * doInBackground runs on a worker thread. onPostExecute delivers the Message back on the UI
     * thread, so the flag is set on the same thread as the delay Runnable.
     */
    private class InitTask extends AsyncTask<Context, Void, Message>
    {
        @Override
        protected Message doInBackground(Context... params)
        {
            return buildResult(params);
        }

        @Override
        protected void onPostExecute(Message result)
        {
            handleResult(result);
        }

        /**
         * Always returns what = 0, so handleResult always marks the task as done.
         */
        protected Message buildResult(Context... params)
        {
            Message result = new Message();
            result.what = 0;
            return result;
        }

        protected void handleResult(Message result)
        {
            // For any other what value, taskDone stays false and launchMainIfReady can never pass
            // its check.
            if (result.what == 0 || result.what == 1)
            {
                taskDone = true;
                launchMainIfReady();
            }
        }
    }

    /**
     * The empty body swallows back presses, so the user cannot leave the startup screen before
     * launch.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Reached from all three completion paths. Calling finish right after startActivity removes
     * this screen from the back stack.
     */
    private void launchMainIfReady()
    {
        if (configLoaded && taskDone && delayDone)
        {
            ViewIntentInfo viewInfo = buildViewIntentInfo();
            Intent main = new Intent();
            main.setClass(this, MainActivity.class);
            if (viewInfo != null)
            {
                main.putExtra("view_intent", viewInfo);
            }
            startActivity(main);
            finish();
        }
    }

    /**
     * Returns info only for ACTION_VIEW intents that carry a data URI. For a URI ending in
     * ?type=a&id=7 it builds ViewIntentInfo("a", "7"). A missing query parameter gives a null
     * field, and any other intent gives null.
     */
    private ViewIntentInfo buildViewIntentInfo()
    {
        Intent i = getIntent();
        if (Intent.ACTION_VIEW.equals(i.getAction()))
        {
            Uri uri = i.getData();
            if (uri != null)
            {
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                return new ViewIntentInfo(type, id);
            }
        }
        return null;
    }
}
