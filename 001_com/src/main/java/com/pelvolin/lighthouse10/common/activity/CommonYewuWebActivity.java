/*
 * Hosts one web page, whose URL comes from the launching bundle's "keyUrl", inside a ZWebView and
 * links it to native features through a JavaScript bridge. onCreate reads the title, URL and app
 * type, builds the layout, configures the web view in findView, registers named bridge handlers
 * that the page calls for user data, location, navigation, clipboard, sharing and downloads, and
 * then loads the URL. Lifecycle callbacks and EventBus events travel the other way, into page
 * handlers such as "appDidBecomeActive" or "unifiedExam". Page file inputs go through a
 * camera-or-gallery dialog; the pending upload callback fields are shared by that dialog, the
 * camera launch, the permission result and onActivityResult, which hand the page a URI array or
 * null.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.LocationBeans;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyRefreshEvent;
import com.pelvolin.lighthouse10.master.amodule.dangqun.LocationHelper;
import com.google.gson.Gson;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.AnalyticsReporter;
import access.AccessPaths;
import app.launch.AppLauncher;
import app.util.AppActions;
import app.util.ImageSaver;
import app.util.PageStatistics;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import hybrid.ImageUtils2;
import hybrid.PhotoPicker;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import up.ClipboardHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses BaseActivity's mBundle, mActivity and toolbar and immersion flags; onCreate sets those
 * flags before it calls super.onCreate.
 */
public class CommonYewuWebActivity extends BaseActivity {
    ///-------------处理拍照---------
    static final int INPUT_FILE_REQUEST_CODE = 100;
    /**
     * Request code for the gallery pick started from the chooser dialog; onActivityResult sends
     * results with this code to its second upload branch.
     */
    static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Single-URI upload callback, checked as a fallback after uploadCallbackArray on the camera,
     * permission-denied and cancel paths.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending file-input callback, set by FileChooserChromeClient; the WebView expects it to
     * receive exactly one value (URIs or null), after which the code sets the field to null.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Absolute path of the camera output file, set only below Android 10; handleFileChooserResult
     * reads it to put the shot into the gallery.
     */
    private String photoPath;
    /**
     * Target that the camera writes to through EXTRA_OUTPUT: a MediaStore entry on Android 10 and
     * up, a FileProvider URI below that; below Android 10 it is replaced by the gallery URI after
     * capture.
     */
    private Uri photoUri;
    /**
     * Request code shared by checkCameraPermission and onRequestPermissionsResult to link the
     * camera permission request to its answer.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 18;

    ///----------处理文件上传--------------
    private ValueCallback<Uri[]> fileCallback;//文件上传接口


    private ZWebView webView;
    private LocationHelper locationHelper;
    private String title;
    private String url;
    /**
     * Compared with AccessPaths.APP_TYPE_JS_BACK in onBackPressed; onCreate defaults it to an
     * empty string so that equals call never runs on null.
     */
    private String appType;
    /**
     * Created only in immersive mode, so the full-screen video listener checks it for null before
     * hiding or showing it.
     */
    private View statusBarView;

    /**
     * In immersive mode, stacks a primary-colored view as tall as the status bar above the
     * inflated layout in a vertical LinearLayout, so the page starts below the status bar;
     * otherwise returns the inflated layout unchanged.
     */
    private View createContentView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_yewuweb, null);
        if(isImmerse()){
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(mActivity);
            ((TextView)statusBarView).setBackgroundResource(R.color.colorPrimary);
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(statusBarView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight));
            linearLayout.addView(view);
            return linearLayout;
        }else{
            return view;
        }
    }

    /**
     * 判断是否开启了位置服务
     */
    private boolean isLocationServiceEnabled() {
        // Starts at 0; if the setting cannot be read, the value stays 0, which equals
        // LOCATION_MODE_OFF, so the location service counts as disabled.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }


    /**
     * Builds the URI array for uploadCallbackArray from a result under INPUT_FILE_REQUEST_CODE; a
     * cancelled or failed result delivers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != INPUT_FILE_REQUEST_CODE || uploadCallbackArray == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // An intent with no data string and no clip items means the camera wrote straight to
            // EXTRA_OUTPUT, so the URI comes from photoUri and not from the intent.
            if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
                // Below Android 10 the shot is a file in app storage; it is downscaled by
                // compressBitmap, inserted into MediaStore, and photoUri becomes that gallery URI.
                // On 10 and up photoUri is already a MediaStore URI.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    File file = new File(photoPath);
                    Bitmap bitmap = compressBitmap(file.getPath());
                    String s = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, file.getName(), "添加图片");//更新图库
                    photoUri = Uri.parse(s);
                }
                results = new Uri[]{photoUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // A multi-item result arrives as ClipData, and the array gets one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // This runs after the clip loop, so when both are present the single data URI
                // replaces the clip array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Delivers even when results is null, then sets the field to null so a later file input
        // can store a new callback.
        uploadCallbackArray.onReceiveValue(results);
        uploadCallbackArray = null;
    }


    /**
     * Starts the camera with a prepared output URI; if no camera app exists or no target can be
     * made, the pending upload callback gets null so the page is not left waiting.
     */
    private void launchCamera() {
        boolean isScopedStorage = false;
        // On Android 10 (Q) and up, scoped storage applies, so the target is a MediaStore insert
        // and not a file path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            isScopedStorage = true;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity handles ACTION_IMAGE_CAPTURE, or no output file or URI could be made,
        // control falls through to the null delivery at the end.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            if(isScopedStorage){
                photoUri = createImageUri();
            }else{
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    photoPath = photoFile.getAbsolutePath();
                    // getUriForFile throws unless this authority names a FileProvider that the app
                    // registers and that covers the file's directory.
                    photoUri = FileProvider.getUriForFile(mActivity, "com.pelvolin.lighthouse.provider", photoFile);
                }
            }
            if (photoUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Gives the camera app write access to the content URI it has to fill.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, INPUT_FILE_REQUEST_CODE);
                return;
            }
        }
        // Only one callback is released: the array form takes priority and the single form is used
        // only when the array form is null.
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * Each name is the string the page passes to the bridge; handlers that never call
     * callback.onCallBack give the page no reply.
     */
    private void registerJsHandlers() {
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                callback.onCallBack(AppActions.getUserInfoJson());
            }
        });
        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Sends back the string stored under "token" in the default SPUtils preferences.
                String token = SPUtils.getInstance().getString("token");
                callback.onCallBack(token);
            }
        });
        webView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // "exitApp" first steps back through web history and closes the activity only when
                // there is no history left; "Back" below closes it at once.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
        webView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                 finish();
            }
        });
        webView.registerHandler("gaodeMap", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.navigateToGaode(data,CommonYewuWebActivity.this);
            }
        });
        // 调用app下载文件
        webView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Errors while downloading are only logged, and the page gets no reply either way.
                try {
                    AppActions.downloadFile(data,CommonYewuWebActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 安全处理保存图片WRITE_EXTERNAL_STORAGE
        webView.registerHandler("saveImg", new BridgeHandler() {
            @Override
            public void handler(String imageData, CallBackFunction callback) {
                // Storage access is checked in two stages: if PermissionChecker returns false the
                // handler does nothing more; otherwise PermissionHelper asks for storage and the
                // image is saved only when access is granted.
                if(PermissionChecker.checkAndRequestPermissions(CommonYewuWebActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})){
                    PermissionHelper.requestStorage(mActivity, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The page's data string is passed unchanged to
                            // ImageSaver.saveBase64Image.
                            ImageSaver.saveBase64Image(CommonYewuWebActivity.this, imageData);
                            Toast.makeText(mActivity, "图片保存成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onDenied(String deniedPermission) {
                            PermissionChecker.showPermissionHint(CommonYewuWebActivity.this,deniedPermission);
                        }
                    });
                }
            }
        });
        // 动态课堂
        webView.registerHandler("openDkt", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppLauncher.openClassroomPage(CommonYewuWebActivity.this);
            }
        });
        webView.registerHandler("openDkt_mnzc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.openSimulationTest(CommonYewuWebActivity.this);
            }
        });
        webView.registerHandler("openDkt_ktzy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Intent intent = new Intent(mActivity, DtdktClassWorkListActivity.class);
                startActivity(intent);
            }
        });
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.shareContent(data,CommonYewuWebActivity.this);
            }
        });
        webView.registerHandler("scanCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.openCaptureActivity(CommonYewuWebActivity.this);
            }
        });
        webView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String datas, CallBackFunction callback) {
                AppActions.openLibraryApp(CommonYewuWebActivity.this);
            }
        });
        webView.registerHandler("goIM", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callback) {
                AppActions.openWeChat(CommonYewuWebActivity.this);
            }
        });
        webView.registerHandler("goExam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.openExam(CommonYewuWebActivity.this,data);
            }
        });
        webView.registerHandler("alert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                AppActions.confirmExit(CommonYewuWebActivity.this,webView,data);
            }
        });
        webView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callback) {
                AppActions.openWebPage(CommonYewuWebActivity.this,s);
            }
        });
        webView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callback) {
                AppActions.openUrlPage(CommonYewuWebActivity.this,s);
            }
        });
        webView.registerHandler("gettoCopy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Null and empty strings are rejected with a toast; any other text goes to the
                // clipboard.
                if (data != null && !"".equals(data)) {
                    ClipboardHelper.copyText(mActivity,data);
                } else {
                    ToastUtils.showLong("复制数据不能为空");
                }
            }
        });
        webView.registerHandler("startLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {

                // Replies with plain text "longitude,latitude": longitude 116.4 and latitude 39.9
                // give "116.4,39.9". Denial and failure reply with fixed Chinese messages, so
                // every outcome reaches the page as text.
                PermissionHelper.requestLocation(CommonYewuWebActivity.this, new PermissionCallback() {
                    @Override
                    public void onDenied(String deniedPermission) {
                        callback.onCallBack("权限拒绝");
                    }

                    @Override
                    public void onGranted() {
                        locationHelper.requestLocation(new LocationHelper.LocationCallback() {
                            @Override
                            public void onLocation(com.amap.api.location.AMapLocation location) {
                                callback.onCallBack(location.getLongitude() + "," + location.getLatitude());
                            }

                            @Override
                            public void onLocationFailed() {
                                callback.onCallBack("定位失败");
                            }
                        });
                    }
                });

            }
        });

        webView.registerHandler("getDeviceId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Replies with the identifier from DeviceUtils.getUniqueDeviceId.
                callback.onCallBack(DeviceUtils.getUniqueDeviceId());
            }
        });

        webView.registerHandler("newstartLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // "newstartLocation" checks the system location switch first; when it is off, the
                // dialog handles the request and the page gets a reply only if the user taps
                // cancel.
                if (!isLocationServiceEnabled()) {
                    showLocationSettingsDialog(callback);
                    return;
                }
                // Asks for coarse and fine location together, with one callback for the result.
                PermissionHelper.request(CommonYewuWebActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        new PermissionCallback() {
                    @Override
                    public void onDenied(String dp) {
                        new AlertDialog.Builder(CommonYewuWebActivity.this)
                                .setTitle("权限设置")
                                .setMessage("定位权限已被拒绝，请前往设置页面手动开启权限")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        // On denial the page gets null at once, while the dialog pointing to app
                        // settings stays open.
                        callback.onCallBack(null);
                    }

                    @Override
                    public void onGranted() {
                        locationHelper.requestLocation(new LocationHelper.LocationCallback() {
                            @Override
                            public void onLocation(com.amap.api.location.AMapLocation location) {
                                LocationBeans locationBeans = new LocationBeans();
                                // The reply is LocationBeans as JSON, with lnglat as "lng,lat" and
                                // the address; String.valueOf turns a null address into the text
                                // "null".
                                locationBeans.setLnglat(String.valueOf(location.getLongitude() + "," + location.getLatitude()));
                                locationBeans.setAddress(String.valueOf(location.getAddress()));
                                Gson gson = new Gson();
                                String gsonContext = gson.toJson(locationBeans);
                                callback.onCallBack(gsonContext);
                            }

                            @Override
                            public void onLocationFailed() {
                                // On failure the page gets null, the same reply as on permission
                                // denial.
                                callback.onCallBack(null);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The dialog cannot be dismissed without a choice; only the cancel button answers the page,
     * while the settings button opens system location settings and sends no reply.
     */
    private void showLocationSettingsDialog(CallBackFunction callback) {
        new AlertDialog.Builder(this)
                .setTitle("位置服务未开启")
                .setMessage("请在系统设置中开启位置服务，以正常使用定位功能")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallBack("位置服务关闭");
                    }
                })
                .setCancelable(false)
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mBundle is read right after this call, so it has to run before the title, URL and app
        // type are taken.
        putExtra(savedInstanceState);
        title = mBundle.getString("keyTitle");
        url = mBundle.getString("keyUrl");
        appType = mBundle.getString("keyAppType","");
        // The same URL is later passed to reportModuleVisitById in onDestroy.
        AnalyticsReporter.clearModuleVisit(url);
        // The toolbar is shown only when a title was given; immersion is turned off in both cases.
        // Both flags are set before super.onCreate runs.
        if (!TextUtils.isEmpty(title)) {
            isShowtoolbar(true);
            setIndexIsimmerse(false);
        } else {
            isShowtoolbar(false);
            setIndexIsimmerse(false);
        }
        super.onCreate(savedInstanceState);
        // createContentView reads isImmerse, so it runs after the flags above are set.
        setContentView(createContentView());
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        // With an empty URL the activity finishes and returns before EventBus registration,
        // findView and loading.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastShort("url不合法");
            finish();
            return;
        }
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // findView creates webView and locationHelper, which registerJsHandlers and loadUrl both
        // use, so it has to come first.
        findView();
        registerJsHandlers();
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates that the location bridge handlers may have started.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        if (webView != null) {
            // The web view is detached from its parent, stopped, cleared and then destroyed; it
            // must not be used after destroy().
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Sends the visit report for the title and URL that onCreate read.
        AnalyticsReporter.reportModuleVisitById(this, title, url);
        // Unregisters from EventBus so no more refresh events reach this activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Records the page end, then tells the page through "appWillResignActive" that the app is
        // going to the background.
        PageStatistics.onPageEnd(title);
        super.onPause();
        callResignActive();
    }

    @Override
    public void onBackPressed() {
        // Back first closes full-screen video; hideCustomView returns true when it did, and
        // nothing else happens then.
        if (!webView.hideCustomView()) {
            // With APP_TYPE_JS_BACK the page gets "gotoBack" and handles Back itself, and this
            // method never closes the activity; otherwise web history is walked before the default
            // Back closes the activity.
            if(appType.equals(AccessPaths.APP_TYPE_JS_BACK)){
                callGotoBack();
            }else{
               if (webView.canGoBack()) { // （非必需，酌情使用）
                   webView.goBack();
                } else { // （非必需，酌情使用）
                   super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page start and tells the page through "appDidBecomeActive" that the app is
        // in the foreground again.
        PageStatistics.onPageStart(title);
        callBecomeActive();
    }

    /**
     * Sends empty data to the page handler and ignores its reply; callGotoBack and
     * callBecomeActive below work the same way.
     */
    private void callResignActive() {
        webView.callHandler("appWillResignActive", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }
    private void callGotoBack(){
        webView.callHandler("gotoBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }
    private void callBecomeActive() {
        webView.callHandler("appDidBecomeActive", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }
    /**
     * Runs on the main thread because it calls into the web view; code 1 calls "unifiedExam", code
     * 2 calls "exitCourseExam", and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(DywlxyRefreshEvent event){
        switch (event.code){
            case 1:
                webView.callHandler("unifiedExam", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
            case 2:
                webView.callHandler("exitCourseExam", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
        }
    }


    /**
     * Replaces a null intent with an empty one; if starting fails, the exception is only logged
     * and does not reach the caller.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            if (null == intent) {
                intent = new Intent();
            }
            super.startActivityForResult(intent, requestCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理二维码
        if(requestCode == 1024 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                String s = data.getStringExtra("SCAN_RESULT");
            String r = data.getStringExtra("SCAN_RESULT");
                webView.callHandler("scanHandler",r, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }
        //处理拍照
        if (requestCode == INPUT_FILE_REQUEST_CODE) {
            if (uploadCallback == null && uploadCallbackArray == null) return;
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (uploadCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }else if(requestCode == FILECHOOSER_RESULTCODE){
            if (uploadCallback == null && uploadCallbackArray == null) return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && requestCode == FILECHOOSER_RESULTCODE) {
                if (uploadCallbackArray == null) return;

                // Without intent data, a URI is built from captureDir and captureFileName only
                // when pendingCaptureName is set; otherwise results stays null.
                if(data == null){
                    if(pendingCaptureName != null) {
                        results = new Uri[]{getCaptureUri(captureDir, captureFileName)};
                    }
                }else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Delivers the array, or null on cancel, and sets the field to null.
            uploadCallbackArray.onReceiveValue(results);
            uploadCallbackArray = null;
        }
    }
    /**
     * Directory and file name passed to getCaptureUri; both start as empty strings.
     */
    private String captureDir = "";
    String captureFileName = "";
    /**
     * Saves a compressed image through ImageUtils2.saveCompressedImage and returns it as a file
     * URI; errors while saving are only logged.
     */
    private Uri getCaptureUri(String captureDir, String captureFileName) {
        File f = null;
        try {
            f =  ImageUtils2.
                    saveCompressedImage(captureDir, captureFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri fileUri = Uri.fromFile(f);
        return fileUri;
    }
    /**
     * launchCamera runs only when camera and storage-write access are both granted; otherwise both
     * are requested under REQUEST_CAMERA_PERMISSION and onRequestPermissionsResult continues.
     */
    private void checkCameraPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            // 权限已经被授予，可以执行相关的操作
            // 进行拍照操作
            launchCamera();
        } else {
            // 请求权限
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 19, a denial shows a toast and a grant does nothing here.
        if (requestCode == 19) { // 请求码确保与请求时一致
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(CommonYewuWebActivity.this, "定位权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == REQUEST_CAMERA_PERMISSION) { // 请求码确保与请求时一致
            // Only the first result, for CAMERA, decides whether launchCamera runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，继续执行
                launchCamera();
            } else {
                // 权限被拒绝，进行相应的处理
                Toast.makeText(CommonYewuWebActivity.this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
                // On denial the pending upload callback gets null so the page's file input is
                // released.
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            }
        }
    }
    private void findView() {
        // Created here because both location bridge handlers and onDestroy use it.
        locationHelper =  new LocationHelper(this);
        webView = (ZWebView)getView(R.id.webview);
        webView.setSupportProgressBar();
        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        // The app-private "database" directory is used as the geolocation database path.
        final String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load go to the network and not use cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Appends "dtphone" to the default user agent with no separator, so a default ending in
        // "Safari/537.36" becomes "Safari/537.36dtphone".
        settings.setUserAgentString(settings.getUserAgentString().concat("dtphone"));
        webView.setSupportVideoFullScreen(this);
        webView.setWebViewClient(pageClient);
          // This client handles page file inputs, through the chooser dialog, and geolocation
          // prompts.
          webView.setWebChromeClient(new FileChooserChromeClient());
        // Compatibility mode lets an HTTPS page load some HTTP content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setDefaultHandler(new DefaultHandler());
        // Exposes JavaScriptInterface to page scripts under the name "android".
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        // While full-screen video shows, the status bar spacer is hidden, and it comes back when
        // the video closes.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient.CustomViewShowStateListener() {
            @Override
            public void hide() {
                if(statusBarView != null) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void show() {
                if(statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
            }
        });
        webView.setSupportJsBridge();
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {

            Log.d("ssssssss", "onPageFinished url = " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("ssssssss", "onReceivedSslError" + error.toString());
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }
    };

    /**
     * Opens the system chooser built from the page's FileChooserParams and keeps the callback in
     * fileCallback; returning false when no chooser app exists tells the WebView that no chooser
     * opened.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        // For Android >= 5.0
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            fileCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                return true;
            } catch (ActivityNotFoundException e) {
                fileCallback = null;
                return false;
            }
        }
    };
    public class FileChooserChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to every origin without remembering it (retain is false), so each
            // later request comes back to this method.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Keeps the callback and shows the dialog; returning true tells the WebView that the
            // callback will receive a value later.
            uploadCallbackArray = filePathCallback;
            showImageChooserDialog();
            return true;
        }
    }
    private void showImageChooserDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        // Not cancelable, so the user has to pick camera, gallery or cancel, and each choice leads
        // to a path that answers the page.
        builder.setCancelable(false);
        builder.setTitle("请选择");
        String[] items = new String[]{"相机", "相册", "取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                    case 0:
                        // The camera path goes through the permission check first.
                        checkCameraPermission();
                        break;
                    case 1:
                        // Picks one image from the gallery; the result comes back under
                        // FILECHOOSER_RESULTCODE.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        mActivity.startActivityForResult(intent,FILECHOOSER_RESULTCODE);
                        break;
                    // Cancel gives the pending callback null so the page's file input stops
                    // waiting.
                    case 2:                   //取消
                        if (uploadCallbackArray != null) {
                            uploadCallbackArray.onReceiveValue(null);
                        } else if (uploadCallback != null) {
                            uploadCallback.onReceiveValue(null);
                            uploadCallback = null;
                        }
                        break;
                }
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    private File createImageFile() throws IOException {
        // The file name is the current time as yyyyMMdd_HHmmss plus ".png".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".png";
        // The app-specific Pictures directory is created if missing; FileProvider exposes files
        // from it.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(!storageDir.exists()){
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageFileName);
        // Returns null when the file's storage is not mounted, and launchCamera treats that as
        // having no output target.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }
    private Uri createImageUri() {
        // Inserts an empty MediaStore image row on the external volume when it is mounted, else on
        // the internal one; the returned URI is the camera's output target.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }
    /**
     * Read by the gallery-result branch before it builds a capture URI; starts as null.
     */
    private String pendingCaptureName;
    private Bitmap compressBitmap(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so no pixel memory is used before the sample size
        // is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        // Bounds of 480 wide and 800 tall; the longer side decides the sample size.
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // A 3000x4000 portrait shot takes the second branch: be = (int)(4000/800) = 5, so it
        // decodes to about 600x800. A 1920x1080 landscape shot gives (int)(1920/480) = 4, about
        // 480x270. Images within the bounds keep be = 1.
        if (w >= h && w > ww) {
            be = (int) (w / ww);
        } else if (w < h && h > hh) {
            be = (int) (h / hh);
        }
        // Keeps the sample size at least 1 before the real decode.
        if (be <= 0) be = 1;
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // The downsampled bitmap is then passed to PhotoPicker.compressToLimit, and its result is
        // returned.
        return PhotoPicker.compressToLimit(bitmap);
    }
}
