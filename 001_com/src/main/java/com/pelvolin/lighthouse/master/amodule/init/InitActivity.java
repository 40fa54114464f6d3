/*
 * Splash screen that opens MainActivity only when three public flags are all true: dataLoaded,
 * taskFinished and skipRequested. onCreate quits the app on a rooted device. Otherwise it requests
 * the splash image, restores the user session, initialises AccountManager, runs an InitTask that
 * sets taskFinished, posts a SplashTimeoutRunnable after splashDuration, and starts a one-second
 * CountdownTask timer. Tapping the skip label sets skipRequested. When the gate opens, any
 * ACTION_VIEW link data is parsed and forwarded to MainActivity as the view_intent extra.
 * onDestroy cancels the image request, the pending handler posts and the timer.
 */
package com.pelvolin.lighthouse.master.amodule.init;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.util.RootChecker;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;
import com.pelvolin.lighthouse.master.http.entity.SplashReply;
import com.pelvolin.lighthouse.service.account.AccountManager;
import com.pelvolin.lighthouse.service.account.UserSession;

import java.util.Timer;
import java.util.TimerTask;

@ActivityParam(isFullScreen = true)
public class InitActivity extends BaseActivity implements View.OnClickListener {

    private Message           splashMessage;
    private Handler           handler = new Handler();
    /**
     * A single slot for the handle that RequestCanceller.get returns, kept so onDestroy can pass
     * it to RequestCanceller.cancel.
     */
    private String[]          imageUrls = new String[1];
    /**
     * In milliseconds. It drives both the timeout post and the starting countdown value; 5000
     * gives 5 seconds.
     */
    public  long              splashDuration = 5000;

    public ImageView splashImage;
    ImageView bottomImage;
    TextView  skipText;
    /**
     * The seconds shown on the skip label, starting at splashDuration / 1000.
     */
    long      remainingSeconds;
    Timer     timer;
    TimerTask timerTask = new CountdownTask(this);

    private ViewIntentInfo parseIntent() {
        // Returns null unless the intent is ACTION_VIEW with a data URI; any exception thrown
        // while parsing also yields null.
        ViewIntentInfo intentInfo = null;
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String type = uri.getQueryParameter("type");
                    String id = uri.getQueryParameter("id");
                    String subtype = uri.getQueryParameter("subtype");
                    // Fallback for when no id query parameter exists: takes everything after the
                    // first "&id", skipping those three characters. For the query "type=a&id42"
                    // the index is 6, so id becomes "42".
                    if (id == null) {
                        String query = uri.getQuery();
                        if (query != null) {
                            int index = query.indexOf("&id");
                            if (index >= 0) {
                                id = query.substring(index + 3, query.length());
                            }
                        }
                    }
                    intentInfo = new ViewIntentInfo(id, type, subtype);
                }
            }
        } catch (Exception e) {
        }
        return intentInfo;
    }

    public boolean skipRequested;
    public boolean taskFinished;
    public boolean dataLoaded;

    /**
     * onClick and InitTask each set one flag and then call this, so the last flag to be set
     * triggers the launch. finish() keeps the splash out of the back stack.
     */
    final void startMainIfReady() {
        if (dataLoaded && taskFinished && skipRequested) {
            ViewIntentInfo intentInfo = parseIntent();
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            if (intentInfo != null) {
                intent.putExtra("view_intent", intentInfo);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * doInBackground builds a Message with what = 0. onPostExecute runs on the main thread, marks
     * the task finished when what is 0 or 1, and retries the gate; any other value is ignored.
     */
    private class InitTask extends AsyncTask<Context, Integer, Message> {

        @Override
        protected Message doInBackground(Context... params) {
            splashMessage = new Message();
            splashMessage.what = 0;
            return splashMessage;
        }

        @Override
        protected void onPostExecute(Message message) {
            switch (message.what) {
                case 0:
                case 1:
                    taskFinished = true;
                    startMainIfReady();
                    break;
            }
        }
    }

    private void initViews() {

        bottomImage = getView(R.id.imageView_bottom);
        bottomImage.setImageResource(R.drawable.initpage_bottom);

        splashImage = getView(R.id.imageView);
        skipText = getView(R.id.tv_jump);
        // For example, 5000 / 1000 = 5, so the label first reads 跳过 5.
        remainingSeconds = splashDuration / 1000;
        skipText.setText("跳过 " + remainingSeconds);
        skipText.setOnClickListener(this);
    }

    /**
     * 加载闪屏广告图
     */
    private void loadSplashImage() {
        imageUrls[0] = RequestCanceller.get("https://app.service.example/app/getImg.jspx", new SplashCallback(this, SplashReply.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jump) {
            skipRequested = true;
            startMainIfReady();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //被带到前台启动时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips setContentView and all the setup below, so timer stays null.
            finish();
            return;
        }

        setContentView(R.layout.activity_init);
        initViews();

        // On a rooted device only the toast and the quit run; no request, handler post or timer is
        // started.
        if (RootChecker.isRooted()) {
            ToastUtil.show("注意：出于信息安全考虑，禁止在Root设备上运行此App");
            AppUtil.quitSystem();
        } else {

            loadSplashImage();

            // The session is restored before AccountManager.init, which receives an InitListener
            // bound to this activity.
            UserSession.restore();
            AccountManager.init(new InitListener(this));
            new InitTask().execute(this);

            // Fires once, splashDuration milliseconds from now.
            handler.postDelayed(new SplashTimeoutRunnable(this), splashDuration);

            timer = new Timer();
            // The first tick comes after one second, then one every second, on the Timer's own
            // background thread.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    public void onBackPressed() {//屏蔽掉退出
    }

    @Override
    protected void onDestroy() {
        //取消闪屏图片请求
        RequestCanceller.cancel(imageUrls);
        if (handler != null) {
            // A null token removes every pending callback and message, so the timeout cannot fire
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // timer is null when onCreate returned early or the device was rooted.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
