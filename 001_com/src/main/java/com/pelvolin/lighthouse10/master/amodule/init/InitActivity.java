/*
 * Splash screen that waits on three flags before entering MainActivity: the silent user-info sync
 * finishing (initDone), a background AsyncTask finishing (asyncDone), and a 5-second delay or the
 * skip button (delayDone). Each completion calls startMainIfReady; only the call that sees all
 * three true builds the intent, adds any deep-link data and the first non-empty push text, and
 * finishes. Meanwhile a memorial config request may turn the window greyscale and then triggers
 * the splash image request, while a one-second timer counts down on the skip label. Rooted devices
 * get a toast and the app quits; on first install a dialog must be accepted first.
 */
package com.pelvolin.lighthouse10.master.amodule.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse10.master.entity.ViewIntentInfo;
import com.pelvolin.lighthouse10.master.http.entity.AshBean;
import com.pelvolin.lighthouse10.master.http.entity.SplashReply;

import app.launch.LoginHelper;
import app.launch.UserSession;
import gd.ApiUrls;
import app.holder.DataHolder;
import app.util.RootUtil;
import app.push.PushIntentParser;
import app.http.RequestHelper;
import oa.FirstInstallDialog;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.json.JSONArray;

@ActivityParam(isFullScreen = true)
public class InitActivity extends BaseActivity implements View.OnClickListener {

    public ImageView splashImage;
    private ImageView bottomImage;
    /**
     * Shows the seconds left and also serves as the skip button.
     */
    private TextView skipText;
    private Handler handler = new Handler();
    private Message taskMessage;
    // 三个条件都满足后才进入主页
    public boolean initDone;
    public boolean asyncDone;
    /**
     * Set by the delayed runnable, or early by tapping skip.
     */
    public boolean delayDone;

    /**
     * Starts at splashDuration / 1000, i.e. 5000 / 1000 = 5, and drops by one per timer tick.
     */
    private long remainingSeconds;
    private String pendingUrl; // 推送URL

    /**
     * Slot 0 holds the splash request tag so onDestroy can cancel it.
     */
    private String[] requestTags = new String[1];
    public long splashDuration = 5000; // 总开屏时长

    private void init() {
        // Runs before the root check, so the grey-mode and splash requests go out even when the
        // app is about to quit.
        loadAshConfig();
        initView();
        readPendingUrl(getIntent());
        if (RootUtil.isDeviceRooted()) {
            ToastUtil.toastShort("注意：出于信息安全考虑，禁止在Root设备上运行此App");
            AppUtil.quitSystem();
        } else {
            UserSession.loadSession();
            LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
                @Override
                public void onFinished(boolean success, boolean logined, String message) {
                    initDone = true;
                    startMainIfReady();
                }
            });

            // Its result sets asyncDone on the UI thread in onPostExecute.
            new InitTask().execute(this);

            // 延迟启动MainActivity
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayDone = true;
                    startMainIfReady();
                }
            }, splashDuration);

            // First tick after 1 s, then every second: 5 → 4 → 3 → 2 → 1 → 0. At 0 the timer is
            // cancelled and the label hidden, matching the 5 s delay.
            countdownTimer.schedule(countdownTask, 1 * 1000, 1 * 1000);
        }
    }

    private void initView() {
        bottomImage = (ImageView) getView(R.id.imageView_bottom);
        bottomImage.setImageResource(R.drawable.initpage_bottom);
        splashImage = (ImageView) getView(R.id.imageView);
        skipText = (TextView) getView(R.id.tv_jump);
        remainingSeconds = splashDuration / 1000;
        skipText.setText(remainingSeconds + "");
        skipText.setOnClickListener(this);
    }

    private void readPendingUrl(Intent intent) {
        if (intent != null) {
            // Push payload entries arrive as a JSON array; the first entry with non-empty text
            // becomes pendingUrl and later ones are ignored.
            JSONArray jsonArray = PushIntentParser.parsePushIntent(intent);
            // An empty array or no entry with text leaves pendingUrl unchanged, so a value from an
            // earlier intent survives.
            if (jsonArray.length() > 0) {
                List<DataHolder> dataList = GsonUtil.stringToList(jsonArray.toString(), DataHolder.class);
                for (DataHolder dataHolder : dataList) {
                    if (dataHolder.text != null && dataHolder.text.length() > 0) {
                        pendingUrl = dataHolder.text;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the current intent, so the setIntent in onNewIntent makes later calls see the newest
     * one. Only ACTION_VIEW intents with data yield a ViewIntentInfo. Anything else, or any
     * exception while parsing, returns null and no extra is added.
     */
    private ViewIntentInfo buildViewIntentInfo() {
        ViewIntentInfo info = null;
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {

                    String type = uri.getQueryParameter("type");
                    String uid = uri.getQueryParameter("");
                    String subType = uri.getQueryParameter("subtype");
                    String url = uri.getQueryParameter("url");
                    String createTime = uri.getQueryParameter("date");
                    String dataStr = uri.toString();
                    // When the query-parameter lookup finds no uid, it is sliced out of the raw
                    // query string instead.
                    if (uid == null) {
                        // 从原始query中手动提取
                        String query = uri.getQuery();
                        if (query != null) {
                            int pos = query.indexOf("");
                            if (pos >= 0) {
                                uid = query.substring(pos + 3, query.length());
                            }
                        }
                    }
                    info = new ViewIntentInfo(uid, type, subType, url, dataStr, createTime);
                }
            }
        } catch (Exception e) {
        }
        return info;
    }

    private void startMainIfReady() {
        // All three flags must hold; whichever completion arrives last triggers the launch.
        if (initDone && asyncDone && delayDone) {

            ViewIntentInfo info = buildViewIntentInfo();

            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            if (info != null) {
                intent.putExtra("view_intent", info);
            }
            if (pendingUrl != null) {
                intent.putExtra("", pendingUrl);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jump) {
            // Skipping only shortens the delay; the sync and the async task must still have
            // finished.
            delayDone = true;
            startMainIfReady();
        }
    }

    // 已有实例被带到前台时直接结束该activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reset on every launch, so the grey flag reflects only this launch's config response.
        SPUtil.putBoolean("isash", false);
        super.onCreate(savedInstanceState);
        Intent intent1 = getIntent();
        // The return skips setContentView and init, so none of the timers or requests start.
        if ((intent1.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_init);

        // 首次安装时，弹出声明，若不同意则直接退出，同意则继续该流程
        if (SPUtil.getBoolean("first_install", Boolean.TRUE)) {
            FirstInstallDialog dialog = new FirstInstallDialog(this);
            dialog.setCallback(new FirstInstallDialog.Callback() {
                @Override
                public void onDisagree() {
                    finish();
                }

                @Override
                public void onAgree() {
                    init();
                }
            });
            dialog.show();
        } else {
            init();
        }
    }


    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        // Cancels the splash request if it is still running.
        RequestHelper.cancelRequests(requestTags);
        if (handler != null) {
            // A null token removes every pending callback, including the delayed launch runnable,
            // so MainActivity is not started after this screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readPendingUrl(intent);
    }

    private class InitTask extends AsyncTask<Context, Integer, Message> {
        @Override
        protected Message doInBackground(Context... params) {
            // Nothing is computed off the main thread; the message carries what = 0.
            taskMessage = new Message();
            taskMessage.what = 0;
            return taskMessage;
        }

        @Override
        protected void onPostExecute(Message result) {

            // Both handled codes set asyncDone; any other value would leave it false and keep the
            // splash waiting.
            switch (result.what) {
                case 0:
                    asyncDone = true;
                    startMainIfReady();
                    break;
                case 1:
                    asyncDone = true;
                    startMainIfReady();
                    break;
            }
        }
    }

    /**
     * Declared before countdownTimer but only touches it inside run, by which time both fields are
     * initialised.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Views may only be changed on the UI thread, so the decrement and label update are
            // posted there from the timer thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remainingSeconds--;
                    skipText.setText(remainingSeconds + "");
                    if (remainingSeconds <= 0) {
                        countdownTimer.cancel();
                        skipText.setVisibility(View.GONE);
                    }
                }
            });
        }
    };
    private Timer countdownTimer = new Timer();

    //加载纪念日灰色模式配置
    private void loadAshConfig() {
        // configCode=memorial selects the memorial-day grey-mode setting.
        String url = ApiUrls.ASH_CONFIG +
                "?configCode=" + "memorial";
        RequestHelper.postEmptyJson(url, new ZResponse<AshBean>(AshBean.class) {

            @Override
            public void onSuccess(Response call, AshBean ash) {
                if (ash != null && ash.data != null) {
                    // A value of "1" turns grey mode on: a zero-saturation colour matrix, set as
                    // the paint of a hardware layer on the decor view, renders the whole window in
                    // greyscale.
                    if ("1".equals(ash.data.configValue)) {
                        Paint paint = new Paint();
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0.0f);
                        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                        SPUtil.putBoolean("isash", true);

                    } else {
                        // Any other value turns grey mode off; a missing data body leaves the
                        // false set in onCreate.
                        SPUtil.putBoolean("isash", false);
                    }
                }
                // The splash request is chained after this one on both success and error, so the
                // image always waits for the grey-mode decision.
                loadSplashImage();
            }

            @Override
            public void onError(int code, String error) {
                SPUtil.putBoolean("isash", false);
                loadSplashImage();
            }
        });
    }

    private void loadSplashImage() {//开启页面接口
        requestTags[0] = RequestHelper.postEmptyJson(ApiUrls.SPLASH, new ZResponse<SplashReply>(SplashReply.class) {

            @Override
            public void onSuccess(Response call, SplashReply reply) {
                if (mActivity != null) {
                    // The height-to-width ratio picks the image set. E.g. 1920/1200 = 1.6 ≤ 1.61
                    // uses bigimg_url and a bottom bar of 1200 * 530 / 1600 = 397 px. 2340/1080 ≈
                    // 2.17 uses img_url and 1080 * 430 / 1078 = 430 px.
                    if ((float) ScreenUtil.getScreenHeight(mActivity) / ScreenUtil.getScreenWidth(mActivity) <= 1.61) {//屏幕高宽比小于等于1.61
                        bottomImage.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) * 530 / 1600);
                        ImageLoaderUtils.displayImage(mActivity, ApiUrls.IMAGE_BASE + reply.bigimg_url, splashImage);
                    } else {
                        bottomImage.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 430 / 1078;
                        ImageLoaderUtils.displayImage(mActivity, ApiUrls.IMAGE_BASE + reply.img_url, splashImage);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Only shows a toast; entry to MainActivity still depends on the three flags.
                if (error != null) ToastUtil.toastShort(error);
            }
        });
    }
}
