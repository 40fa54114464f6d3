/*
 * Runs the splash screen. On first install a user agreement dialog decides whether startup goes
 * on, and then three independent jobs run together: an auto login, a background task and a minimum
 * display delay. Each job sets its own flag and calls initComplete, which opens MainActivity once
 * the last flag turns true, passing on any deep-link data and push link found in the intents.
 * Alongside this, a config request may switch the window to greyscale and records the outcome
 * under "isash", then the splash image is requested.
 */
package com.pelvolin.lighthouse.master.amodule.init;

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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.RootCheckUtil;
import com.pelvolin.lighthouse.common.widget.UserAgreementDialog;
import com.pelvolin.lighthouse.master.amodule.init.entity.MobDataReply;
import com.pelvolin.lighthouse.master.amodule.init.util.MobPushDataUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.AshBean;
import com.pelvolin.lighthouse.master.http.entity.SplashReply;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.json.JSONArray;

/**
 * 初始化页面
 */
@ActivityParam(isFullScreen = true)
public class InitActivity extends BaseActivity implements View.OnClickListener {

    public ImageView imageView;
    private ImageView imageViewBottom;

    public boolean isVerifyComplete;
    public boolean isLoadComplete;
    public boolean isReachMinimumTime;
    private Message msg;
    private Handler totalHandler = new Handler();

    private String[] requestTag = new String[1];
    private String mobLinkData;

    public long totalDelayMillis = 5 * 1000;
    private TextView tvJump;
    private long totalDelaySecond;
    private Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The greyscale flag is reset first, so if the config reply lacks data the stored value
        // stays false instead of carrying over from an earlier launch.
        SPUtil.putBoolean("isash", false);
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this new instance closes at
        // once, so the splash and its startup work do not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_init);

        // The default of true means the dialog appears whenever the key is absent. Its positive
        // callback finishes the activity, and the other callback starts init.
        if (SPUtil.getBoolean("first_install", true)) {
            UserAgreementDialog dialog = new UserAgreementDialog(this);
            dialog.setClickListener(new UserAgreementDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNaitiveClick() {

                    init();
                }
            });
            dialog.show();
        } else {
            init();
        }
    }

    private void init() {

        // The config request is asynchronous and chains into requestSplash, so the views bound by
        // initView are in place before either reply writes into them.
        getisAsh();

        initView();

        dealPushResponse(this.getIntent());

        // A rooted device gets a toast and the app quits before login or timers start, so
        // initComplete is never reached.
        boolean root = RootCheckUtil.isRoot();
        if (root) {
            ToastUtil.toastShort("注意：出于信息安全考虑，禁止在Root设备上运行此App");
            AppUtil.quitSystem();
        } else {
            UserMgr.resetUserInfo();

            //检验是否有用户是否登录
            LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
                @Override
                public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                    isVerifyComplete = true;
                    initComplete();
                }
            });

            //耗时操作放线程中
            new InitAsyncTask().execute(this);

            //达到最短展示时间之后再进入主页
            totalHandler.postDelayed(
                    new Runnable() {
                        public void run() {
                            isReachMinimumTime = true;
                            initComplete();
                        }
                    },
                    totalDelayMillis);

            // The first tick comes after one second and then every second. The shared TimerTask
            // can be scheduled only once, because Timer.schedule throws for a task already
            // scheduled, so init must run at most once per instance.
            timer.schedule(task, 1000, 1000);

        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The stored intent is replaced because getDataFromIntent reads getIntent() later, when
        // initComplete fires.
        this.setIntent(intent);
        this.dealPushResponse(intent); //保存推送里面的data数据
    }


    /**
     * 解析推送的返回值
     */
    private void dealPushResponse(Intent intent) {
        if (intent != null) {
            JSONArray mobDataArray = MobPushDataUtil.parseMainPluginPushIntent(intent);

            if (mobDataArray.length() > 0) {
                List<MobDataReply> listValues = GsonUtil.stringToList(mobDataArray.toString(), MobDataReply.class);

                for (MobDataReply data : listValues) {
                    if (data.mobpush_link_v != null && data.mobpush_link_v.length() > 0) {
                        mobLinkData = data.mobpush_link_v;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the tagged splash request, the delayed minimum-time runnable and the
        // countdown keeps them from touching this activity after it is destroyed.
        ZHttp.cancelRequest(requestTag);
        if (null != totalHandler) {
            totalHandler.removeCallbacksAndMessages(null);
        }
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {

        imageViewBottom = getView(R.id.imageView_bottom);
        imageViewBottom.setImageResource(R.drawable.initpage_bottom);

        imageView = getView(R.id.imageView);

        tvJump = getView(R.id.tv_jump);
        // With 5000 ms this gives 5, so the label starts at 跳过 5 and the timer lowers it once per
        // second.
        totalDelaySecond = totalDelayMillis / 1000;
        tvJump.setText("跳过 " + totalDelaySecond);
        tvJump.setOnClickListener(this);
    }

    private void getisAsh() {
        // requestSplash follows in every outcome, whether greyscale or not, with a null reply, or
        // on error, so the splash image is requested once this call finishes.
        ZHttp.get(HttpUrlMaster.ConfigCode + "?configCode=memorial", new ZResponse<AshBean>(AshBean.class) {
            @Override
            public void onSuccess(Response response, AshBean resObj) {
                if (resObj != null && resObj.data != null) {
                    if ("1".equals(resObj.data.configValue)) {
                        Paint paint = new Paint();
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 turns every colour grey, and setting it as the hardware
                        // layer paint of the decor view greys the whole window.
                        cm.setSaturation(0);
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                        SPUtil.putBoolean("isash", true);
                    } else {
                        SPUtil.putBoolean("isash", false);

                    }

                }
                requestSplash();
            }

            @Override
            public void onError(int code, String error) {
                SPUtil.putBoolean("isash", false);
                requestSplash();

            }
        });
    }

    private void requestSplash() {
        requestTag[0] = ZHttp.get(HttpUrlMaster.GETSPLASHIMG, new ZResponse<SplashReply>(SplashReply.class) {
            @Override
            public void onSuccess(Response response, SplashReply reply) {

                if (mActivity != null) {

                    // The height-to-width ratio chooses the image and the bottom strip height. At
                    // 1280x800 the ratio is 1.6, so bigimg_url is shown and the strip is
                    // 800*530/1600 = 265 px. At 1920x1080 it is about 1.78, so img_url is used and
                    // the strip is 1080*430/1078 = 430 px after integer division.
                    float rate = (float) ScreenUtil.getScreenHeight(mActivity) / ScreenUtil.getScreenWidth(mActivity);
                    if (rate <= 1.61) {

                        imageViewBottom.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 530 / 1600;
                        ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + reply.bigimg_url, imageView);
                    } else {

                        imageViewBottom.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 430 / 1078;
                        ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + reply.img_url, imageView);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Only a non-null error text is toasted, and no completion flag depends on this
                // request, so startup continues either way.
                if (error != null) {
                    ToastUtil.toastShort(error);
                }
            }
        });
    }

    /**
     * Returns null unless the current intent is an ACTION_VIEW with a data URI, and any exception
     * while reading it is swallowed and also yields null.
     */
    private ViewIntentInfo getDataFromIntent() {
        ViewIntentInfo info = null;
        try {
            Intent intent = this.getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String type = uri.getQueryParameter("type");
                    String id = uri.getQueryParameter("id");
                    String subtype = uri.getQueryParameter("subtype");
                    String url = uri.getQueryParameter("url");
                    String date = uri.getQueryParameter("date");
                    String path = uri.toString();

                    //取不到 id 参数时，从原始查询串中 "&id" 之后截取
                    if (id == null) {
                        // The cut starts right after the literal "&id" (three characters) and runs
                        // to the end of the raw query, so any later parameters become part of the
                        // id.
                        String query = uri.getQuery();
                        if (query != null) {
                            int idIndex = query.indexOf("&id");
                            if (idIndex >= 0) {
                                id = query.substring(idIndex + 3, query.length());
                            }
                        }
                    }

                    info = new ViewIntentInfo(id, type, subtype, url, path, date);
                }
            }
        } catch (Exception ex) {
        }

        return info;
    }

    private void initComplete() {
        // All three flags are required. The login callback, the background task, the minimum-delay
        // runnable and the skip label each call this, and whichever makes the last flag true opens
        // MainActivity and closes the splash.
        if (isVerifyComplete && isLoadComplete && isReachMinimumTime) {
            ViewIntentInfo info = this.getDataFromIntent();
            //处理其他跳转事件 Scheme
            Intent it = new Intent();
            it.setClass(this, MainActivity.class);
            if (info != null) {
                it.putExtra("view_intent", info);
            }
            if (mobLinkData != null) {
                it.putExtra("mob_data", mobLinkData);
            }
            startActivity(it);
            finish();
        }
    }

    // 禁用返回键
    @Override
    public void onBackPressed() {

    }


    @Override
    public void onClick(View v) {
        // Skipping only satisfies the minimum display time, so login and the background task must
        // still finish before navigation.
        if (v.getId() == R.id.tv_jump) {
            isReachMinimumTime = true;
            initComplete();
        }
    }


    /**
     * Timer callbacks run off the main thread, so the label update is posted to the UI thread.
     * From 5 the label shows 4, 3, 2, 1, and at 0 the timer is cancelled and the label hidden.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    totalDelaySecond = totalDelaySecond - 1;
                    tvJump.setText("跳过 " + totalDelaySecond);
                    if (totalDelaySecond <= 0) {
                        timer.cancel();
                        tvJump.setVisibility(View.GONE);
                    }

                }
            });
        }
    };


    /**
     * doInBackground always returns a message with what 0, so onPostExecute always marks loading
     * complete. The result is also kept in the msg field.
     */
    private class InitAsyncTask extends AsyncTask<Context, Integer, Message> {
        @Override
        protected Message doInBackground(Context... ctx) {
            msg = new Message();
            msg.what = 0;
            return msg;
        }

        @Override
        protected void onPostExecute(Message result) {
            if (result.what == 0 || result.what == 1) {
                isLoadComplete = true;
                initComplete();
            }
        }
    }
}
