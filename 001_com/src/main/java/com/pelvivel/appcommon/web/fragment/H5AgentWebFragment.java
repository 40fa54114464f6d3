/*
 * Hosts a web page through AgentWeb inside a pull-to-refresh layout, with a toolbar, two popup
 * menus, a JavaScript bridge and the camera, album and file pickers that web upload fields need.
 * onViewCreated sets the order: initView wires the toolbar, the builder chain collects the
 * subclass hooks (parent view, web layout, client, settings, URL), the user agent is extended,
 * go() loads the page, then javainterface and initRefreshLayout run. For uploads,
 * MyChromeWebClient stores the page's callback in mUploadCallbackAboveL or mUploadMessage and
 * starts a picker or the camera. onActResult later delivers the chosen Uri(s), or null, and clears
 * that field. getWebLayout must run inside the builder before initRefreshLayout, because it is
 * what sets mSmartRefreshWebLayout.
 */
package com.pelvivel.appcommon.web.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.web.widgets.FsSmartRefreshWebLayout;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.AbsAgentWebUIController;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import hybrid.ImageUtils2;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import up.ClipboardHelper;

import com.just.agentweb.geek.common.UIController;

/**
 * 利用 AgentWeb  支持 SmartRefreshLayout 下拉刷新。
 */
public abstract class H5AgentWebFragment extends SlbBaseFragment {
    /**
     * First assigned a fresh BridgeWebView in onViewCreated, then reassigned by getWebLayout
     * during the builder chain, so afterwards it is the refresh layout's own web view.
     */
    protected BridgeWebView mBridgeWebView;
    /**
     * Null until go() returns in onViewCreated; the menu and click handlers check for null because
     * they can outlive or precede that point.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Read once by initRefreshLayout at the end of onViewCreated, so a subclass must set it before
     * then for it to have any effect.
     */
    protected boolean needRefresh = true;
    /**
     * Overwritten from the fragment arguments in initView, defaulting to true when the key is
     * absent.
     */
    protected boolean isdatetime = false;
    protected ImageView mFinishImageView, mMoreImageView;
    protected ImageView mBackImageView;
    protected View mLineView;
    protected TextView mTitleTextView, mMoreTextView;
    protected PopupMenu mPopupMenu;
    /**
     * Created in onViewCreated just before the builder reads it through getAgentWebUIController,
     * so that getter returns null before onViewCreated.
     */
    private AbsAgentWebUIController mAgentWebUIController;
    /**
     * Request code for the album pick started from showSelectDialog; onActResult branches on it.
     */
    private final static int FCR = 1;
    /**
     * Set only by getWebLayout; initRefreshLayout dereferences it, so it must have been populated
     * by the builder's setWebLayout call first.
     */
    private FsSmartRefreshWebLayout mSmartRefreshWebLayout = null;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private ErrorLayoutEntity mErrorLayoutEntity;
    /**
     * Pending single-Uri upload callback from the openFileChooser overloads; every result path
     * either delivers to it or sends null and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri upload callback from onShowFileChooser; result handling checks this one
     * before mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private String mCameraRequest;
    /**
     * Absolute path of the camera output file, set only on the pre-Android-10 path of openCamera
     * and read back in onActivityResultAboveL.
     */
    private String mCameraImagePath;
    String compressPath = "";

    private String filePath = "";
    /**
     * Where the camera writes its photo: on Android 10 and later a new MediaStore row, below that
     * a FileProvider content Uri. onActivityResultAboveL may replace it with a MediaStore Uri
     * after capture.
     */
    private Uri imageUri;
    private static final int PHOTO_REQUEST = 100;

    /**
     * Last page load progress reported to the middleware chrome client; it is only stored here.
     */
    private int progress;
    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
        // Back first tries the web view's own history and finishes the host activity only when
        // there is nothing to go back to. Three different ids (more icon, more text, toolbar more
        // text) all route to the subclass's onclickMore.
        @Override
        public void onClick(View v) {
            int ids = v.getId();
            if (ids == R.id.iv_back) {
                if (!mAgentWeb.back()) {
                    getActivity().finish();
                }
            } else if (ids == R.id.iv_finish) {
                onclickX(v);

            } else if (ids == R.id.iv_more) {
                onclickMore(v);

            } else if (ids == R.id.tv_more) {
                onclickMore(v);

            } else if (ids == R.id.tv_toorbar_more) {
                onclickMore(v);
            }
        }
    };
    private int REQUESTCODE_FROM_ACTIVITY = 9999;

    protected PopupMenu.OnMenuItemClickListener mOnMenuItemClickListeners = new PopupMenu.OnMenuItemClickListener() {
        // Year selector menu used by showPoPups. Each known item copies its title onto the toolbar
        // label and loads a fixed page for that year. Known items return true to consume the
        // click; unknown ids return false.
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int ids = item.getItemId();
            if (ids == R.id.time1) {

                // The null check keeps a tap before onViewCreated finishes from failing; the label
                // is then left unchanged as well.
                if (mAgentWeb != null) {
                    mMoreTextView.setText(item.getTitle());
                    mAgentWeb.getUrlLoader().loadUrl("https://www.portal.example/web/portal/zhuanti/app2021dyjydspzb/index.html");

                }
                return true;

            } else if (ids == R.id.time2) {

                if (mAgentWeb != null) {
                    mMoreTextView.setText(item.getTitle());
                    mAgentWeb.getUrlLoader().loadUrl("https://www.portal.example/web/portal/zhuanti/dsp2022/mobilevideo/index.html");

                }
                return true;

            } else if (ids == R.id.time3) {

                if (mAgentWeb != null) {
                    mMoreTextView.setText(item.getTitle());
                    mAgentWeb.getUrlLoader().loadUrl("https://www.portal.example/web/portal/zhuanti/dsp202324/app/app2023gmjlhd.html");

                }
                return true;

            } else if (ids == R.id.time4) {

                if (mAgentWeb != null) {
                    mMoreTextView.setText(item.getTitle());
                    mAgentWeb.getUrlLoader().loadUrl("https://www.portal.example/web/portal/app2024gmjlhd.html");

                }
                return true;

            } else if (ids == R.id.time5) {

                if (mAgentWeb != null) {
                    mMoreTextView.setText(item.getTitle());
                    mAgentWeb.getUrlLoader().loadUrl("https://www.portal.example/web/portal/zhuanti/dsp2025/2025gmjlhdapp.html");

                }
                return true;

            }
            return false;
        }
    };

    protected PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        // Toolbar menu used by showPoPup. It handles reload, copying or opening the current URL,
        // clearing the cache and loading the error page. Each handled item returns true.
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int ids = item.getItemId();
            if (ids == R.id.refresh) {
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().reload();

                }
                return true;

            } else if (ids == R.id.copy) {

                if (mAgentWeb != null) {
                    // Uses the web view's current URL, so after in-page navigation this copies the
                    // page being shown rather than the one from getUrl.
                    ClipboardHelper.copy(getActivity(), mAgentWeb.getWebCreator().getWebView().getUrl());

                }
                return true;

            } else if (ids == R.id.default_browser) {
                if (mAgentWeb != null) {
                    ClipboardHelper.openBrowser(getActivity(), mAgentWeb.getWebCreator().getWebView().getUrl());
                }
                return true;
            } else if (ids == R.id.default_clean) {
                toCleanWebCache();
                return true;
            } else if (ids == R.id.error_website) {
                loadErrorWebSite();
                return true;
            }
            return false;
        }
    };

    protected abstract void onclickMore(View v);

    protected abstract void onclickX(View v);

    @NonNull
    protected ErrorLayoutEntity getErrorLayoutEntity() {
        if (mErrorLayoutEntity == null) {
            mErrorLayoutEntity = new ErrorLayoutEntity();
        }
        return mErrorLayoutEntity;
    }


    @NonNull
    protected abstract ViewGroup getAgentWebParent();

    @Nullable
    protected IAgentWebSettings getAgentWebSettings() {
        return com.just.agentweb.AgentWebSettingsImpl.getInstance();

    }

    @Nullable
    protected AbsAgentWebUIController getAgentWebUIController() {
        return mAgentWebUIController;
    }

    @Nullable
    protected IWebLayout getWebLayout() {
        mSmartRefreshWebLayout = new FsSmartRefreshWebLayout(getActivity());
        mBridgeWebView = mSmartRefreshWebLayout.getWebView();
        return mSmartRefreshWebLayout;
    }

    @ColorInt
    protected int getIndicatorColor() {
        return -1;

    }

    protected int getIndicatorHeight() {
        return -1;
    }

    /**
     * Empty hook that the middleware chrome client calls with every received page title;
     * subclasses override it to show the title.
     */
    protected void setTitle(WebView view, String title) {

    }

    @NonNull
    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        return mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress = newProgress;
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                setTitle(view, title);
            }
        };
    }

    @NonNull
    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        // Pass-through middleware that adds no behaviour of its own to the web client chain.
        return mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
    }

    @Nullable
    protected PermissionInterceptor getPermissionInterceptor() {
        // A null interceptor is handed straight to setPermissionInterceptor in the builder.
        return null;
    }

    @Nullable
    protected com.just.agentweb.WebChromeClient getWebChromeClient() {
        return null;
    }


    @Nullable
    protected WebView getWebView() {
        return null;
    }


    @Nullable
    protected abstract WebViewClient getWebViewClient();;

    @Nullable
    protected String getUrl() {
        return "";
    }

    /**
     * Called right after go(), so mAgentWeb is already set when a subclass registers its bridge
     * handlers here.
     */
    protected abstract void javainterface();

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        // Assumes the refresh layout's root is a SmartRefreshLayout; the cast would fail for any
        // other root.
        final SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) this.mSmartRefreshWebLayout.getLayout();
        if (needRefresh) {
            mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {

                @Override
                public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                    // The spinner is stopped after a fixed 2000 ms, whether or not the reload has
                    // actually finished.
                    mAgentWeb.getUrlLoader().reload();
                    mSmartRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }, 2000);
                }
            });
        } else {
            // With needRefresh false the pull gesture is switched off entirely, so no listener is
            // needed.
            mSmartRefreshLayout.setEnableRefresh(false);
        }


    }


    protected void loadErrorView() {
        // Posting onto the web view's queue runs the error display on the UI thread after work
        // already queued there.
        mBridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                getAgentWebUIController().onMainFrameError(getWebView(), 10010, "发生错误", getWebView().getUrl());
            }
        });

    }


    /**
     * 加载刷新出错的网址
     */

    protected void loadErrorWebSite() {
        // No-op until mAgentWeb exists; reached from the toolbar menu's error_website item.
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
        }

    }


    /**
     * 进入系统相机
     */
    private void openCamera() {
        // Android 10 and later store the capture through MediaStore; older versions use an app
        // file shared through FileProvider.
        boolean mIsNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机应用
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            // This path leaves mCameraImagePath unset, which is why onActivityResultAboveL only
            // reads that path below Android 10.
            if (mIsNewVersion) {
                imageUri = createImageUri();
            } else {
                try {
                    // A failed file creation is only logged, leaving photoFile null so the
                    // FileProvider step is skipped.
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    // 通过FileProvider创建一个content类型的Uri
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.example.app.provider", photoFile);
                }
            }
            // The camera is launched only when an output Uri exists; the photo is then written to
            // imageUri instead of being returned in the result intent.
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // 对目标应用临时授权该Uri所代表的文件的写权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, PHOTO_REQUEST);
            }

        }
    }

    /**
     * Applies one visibility constant (such as View.VISIBLE or View.GONE) to both the back button
     * and the divider line.
     */
    private void pageNavigator(int tag) {
        mBackImageView.setVisibility(tag);
        mLineView.setVisibility(tag);
    }


    // 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
    private Uri createImageUri() {
        // Inserting empty ContentValues creates a new image row whose Uri the camera can write
        // into; external storage is used when mounted, internal otherwise.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存拍照图片的文件
     */
    private File createImageFile() throws IOException {
        // The pattern yields a 15-character stamp (8 date digits, an underscore, 6 time digits),
        // so two captures within the same second get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".png";
        // The pictures directory under the app's external files area is created if missing before
        // the file object is built in it.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        File tempFile = new File(storageDir, imageFileName);
        // Returns null when the storage holding the file is not mounted, which openCamera treats
        // as "no file" and skips the FileProvider step.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }


    /**
     * Routes activity results by request code to the pending upload callback: PHOTO_REQUEST for
     * the camera, FCR for the album, REQUESTCODE_FROM_ACTIVITY for the file picker, and anything
     * else cancels.
     */
    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PHOTO_REQUEST) {
            // Nothing to deliver when no upload is pending, for example after the callback was
            // already answered.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            // Worked cases: result not OK gives null; OK with no data Uri gives imageUri, since
            // the camera wrote to EXTRA_OUTPUT; OK with a data Uri gives that Uri.
            Uri result = resultCode != Activity.RESULT_OK ? null
                    : data == null || data.getData() == null ? imageUri : data.getData();
            if (mUploadCallbackAboveL != null) {
                // The multi-Uri callback ignores the result computed above and derives its own
                // array in onActivityResultAboveL.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        } else if (requestCode == FCR) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;

            Uri result = null;
            Uri[] results = null;
            // The first and last checks always hold inside this branch, so in effect this only
            // tests for RESULT_OK.
            if (requestCode == FCR && resultCode == Activity.RESULT_OK && requestCode == 1) {
                // The single-Uri callback gets the picked Uri directly, or null without data, and
                // the method returns before the shared delivery below.
                if (null == mUploadCallbackAboveL) {
                    mUploadMessage.onReceiveValue(data == null ? null : data.getData());
                    mUploadMessage = null;
                    return;
                }
                if (data == null) {
                    // data为null并且之前拍照的请求不为null时为拍照
                    if (mCameraRequest != null) {
                        result = afterChosePic(filePath, compressPath);
                        results = new Uri[]{result};
                    }
                } else {
                    // A picked item yields a one-element array built from the data string.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }


            }


            // On a non-OK result results is still null, so this sends null, which cancels the
            // pending upload.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(results);
                mUploadCallbackAboveL = null;
            } else {
                // Reached for the single-Uri callback only when the result was not OK, because the
                // OK case returned earlier.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUESTCODE_FROM_ACTIVITY && data != null && resultCode == Activity.RESULT_OK) {
            String dataString = data.getDataString();
            Uri[] results = null;
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(results);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(results == null ? null : results[0]);
                mUploadMessage = null;
            }
        } else {
            // Any other request code, or a cancelled or empty picker result, answers the pending
            // callback with null. A WebView file chooser stays blocked until its callback receives
            // a value.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }


    }

    /**
     * Builds the Uri array for the multi-Uri callback after a camera capture, then delivers it and
     * clears the field.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        // Only camera results are handled here, and only while a multi-Uri callback is pending.
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // Below Android 10 the captured file is copied into MediaStore with insertImage,
                // and the returned content Uri replaces imageUri. From Android 10 on, imageUri is
                // already a MediaStore Uri.
                boolean mIsNewVersion = Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.Q;
                if (!mIsNewVersion) {
                    try {
                        File mCameraFile = new File(mCameraImagePath);
                        imageUri = Uri.parse(
                                MediaStore.Images.Media.insertImage(
                                        getActivity().getContentResolver(),
                                        mCameraFile.getAbsolutePath(),
                                        mCameraFile.getName(), "添加图片")
                        );
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data carries multi-selection results; one array slot is filled per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string overrides any clip data. For example, three clip items plus a data
                // string yield a one-element array holding the data string.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // Delivering and then clearing means a later result for this request returns early at the
        // guard above.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }



    /**
     * Error page settings read by onViewCreated: layoutRes defaults to the library's error layout,
     * and reloadId stays 0 unless set.
     */
    protected static class ErrorLayoutEntity {
        private int layoutRes = R.layout.agentweb_error_page;
        private int reloadId;

        public void setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }


    /**
     * Inner, non-static class so that it can store upload callbacks in the fragment's fields and
     * start pickers from the fragment.
     */
    public class MyChromeWebClient extends com.just.agentweb.WebChromeClient {

        /**
         * When the activity is gone or finishing, the request is denied without a dialog. The
         * dialog cannot be dismissed by back or an outside tap, so the user must pick allow or
         * deny. The third invoke argument is false, so the choice is not retained for later
         * requests from the origin.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("位置信息")
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                            MyChromeWebClient.super.onGeolocationPermissionsShowPrompt(origin, callback);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .create()
                    .show();
        }

        // 调用文件选择器
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> value, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means this client now owns the callback and must eventually call
            // onReceiveValue on it. The chooser params are ignored and the generic file picker is
            // always used.
            mUploadCallbackAboveL = value;
            selectFiles();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // This overload offers the camera-or-album dialog; the other two go straight to the
            // file picker.
            mUploadMessage = uploadMsg;
            showSelectDialog();

        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            selectFiles();

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            selectFiles();
        }

    }


    /**
     * 直接选择文件上传
     */
    private void selectFiles() {

        // Asks for the storage permission through XXPermissions. Denial answers the pending
        // callback with null, so the page is not left waiting. When granted, a GET_CONTENT picker
        // opens; its result returns under REQUESTCODE_FROM_ACTIVITY.
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);

                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String[] types = new String[]{"image/*", "video/*"};
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
                startActivityForResult(intent, REQUESTCODE_FROM_ACTIVITY);
            }


        });


    }

    /**
     * 弹窗选择相机或相册
     */
    private void showSelectDialog() {
        // Non-cancelable, so back or an outside tap cannot close it; one of the three items must
        // be chosen. Camera leads to PHOTO_REQUEST and album to FCR.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle("请选择");
        builder.setItems(new String[]{"相机", "相册", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        checkPermissionAndCamera();

                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // Started from the activity with request code FCR,
                        // which onActResult matches.
                        requireActivity().startActivityForResult(intent, FCR);
                        break;
                    case 2:
                        // Cancel sends null to the page. Only the single-Uri field is cleared
                        // here, because this dialog is opened only from the single-Uri
                        // openFileChooser overload.
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                        } else if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        break;
                }
            }
        });
        builder.create().show();


    }


    /**
     * Requests camera and storage permission together; a grant opens the camera, and a denial
     * answers the pending upload with null.
     */
    private void checkPermissionAndCamera() {
        XXPermissions.with(this).permission("android.permission.CAMERA").permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                openCamera();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });


    }

    /**
     * Compresses the image at destPath with ImageUtils2, using cachedPath for the output, and
     * returns a file Uri to the result. Compression errors are only logged.
     */
    private Uri afterChosePic(String destPath, String cachedPath) {
        File file = null;
        // 压缩图片
        try {
            file = ImageUtils2.saveCompressedImage(destPath, cachedPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);

    }

    /**
     * getArguments must be non-null here. Shows either the year selector label or the title, never
     * both, based on isdatetime. The finish icon and divider start hidden and the back icon
     * visible.
     */
    protected void initView(View mRootView) {
        isdatetime = getArguments().getBoolean("isdatetime", true);
        mBackImageView = mRootView.findViewById(R.id.iv_back);
        mLineView = mRootView.findViewById(R.id.view_line);

        mFinishImageView = mRootView.findViewById(R.id.iv_finish);

        mTitleTextView = mRootView.findViewById(R.id.toolbar_title);
        mMoreImageView = mRootView.findViewById(R.id.iv_more);
        mMoreTextView = mRootView.findViewById(R.id.tv_toorbar_more);

        mBackImageView.setOnClickListener(mOnClickListener);
        mFinishImageView.setOnClickListener(mOnClickListener);
        mMoreImageView.setOnClickListener(mOnClickListener);
        mMoreTextView.setOnClickListener(mOnClickListener);

        mFinishImageView.setVisibility(View.GONE);
        mMoreTextView.setVisibility(View.GONE);
        mMoreTextView.setText("2025年");
        // Only a right-side drawable is set, the arrow marking the label as a dropdown.
        mMoreTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sel_arrow, 0);
        if (isdatetime) {
            mMoreTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setVisibility(View.GONE);

        } else {
            mMoreTextView.setVisibility(View.GONE);
            mTitleTextView.setVisibility(View.VISIBLE);
        }
        mBackImageView.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.GONE);


    }

    /**
     * mPopupMenu is shared with showPoPups, so whichever of the two runs first fixes the menu
     * resource and listener for the fragment's lifetime.
     */
    protected void showPoPup(View v) {

        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(getActivity(), v);
            mPopupMenu.inflate(R.menu.toolbar_menu);
            mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);
        }
        mPopupMenu.show();

    }

    /**
     * Same lazy creation as showPoPup, but with the year menu and its listener.
     */
    protected void showPoPups(View v) {
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(getActivity(), v);
            mPopupMenu.inflate(R.menu.toolbar_moredata_menu);
            mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListeners);
        }
        mPopupMenu.show();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        ErrorLayoutEntity mErrorLayoutEntity = getErrorLayoutEntity();

        mBridgeWebView = new BridgeWebView(getActivity());
        IAgentWebSettings mAgentWebSettings = getAgentWebSettings();
        mAgentWebUIController = new UIController(getActivity());
        AgentWeb.PreAgentWeb mAgentBuilder = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebLayout(getWebLayout())
                .setWebView(getWebView())
                .setAgentWebWebSettings(mAgentWebSettings)
                .setWebViewClient(getWebViewClient())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebChromeClient(new MyChromeWebClient())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(getAgentWebUIController())
                .setMainFrameErrorView(mErrorLayoutEntity.layoutRes, mErrorLayoutEntity.reloadId)
                .useMiddlewareWebChrome(getMiddleWareWebChrome())
                .useMiddlewareWebClient(getMiddleWareWebClient())
                .addJavascriptInterface("AndroidBridge", new WebAppInterface())
                .createAgentWeb()
                .ready();

        // The settings are changed after ready() but before go(), so the first page load already
        // sends the extended user agent. The two tokens are appended with no separator.
        WebSettings settings = mAgentWebSettings.getWebSettings();
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua.concat("dtphone").concat("app20"));

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);//触控缩放手势
        settings.setSupportZoom(false);
        // The first assignment of mAgentWeb; this starts loading getUrl().
        mAgentWeb = mAgentBuilder.go(getUrl());
        mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        javainterface();

        initRefreshLayout();
    }



    /**
     * Each lifecycle method forwards to AgentWeb before the fragment's own handling, and skips
     * that step if creation never finished.
     */
    @Override
    public void onPause() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Tears down the web view when the fragment's view goes away, which happens before the
     * fragment's own onDestroy.
     */
    @Override
    public void onDestroyView() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }


    // JS调Android的代码（必须是使用 @JavascriptInterface 注解的方法）
    public class WebAppInterface {
        /**
         * JavascriptInterface methods run on a WebView background thread, so navigation and finish
         * are posted to the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Called from page script: goes back in web history, or closes the host activity when
         * there is no history left.
         */
        @JavascriptInterface
        public void notifyHistoryBack() {
            handler.post(() -> {
                if (!mAgentWeb.back()) {
                    requireActivity().finish();
                }
            });

        }


    }

    /**
     * No-op, and no toast, before AgentWeb exists; otherwise it clears the web cache and confirms
     * with a long toast.
     */
    protected void toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();

            ToastUtils.showLong("已清理缓存");

        }
    }


}
