/*
 * QR scanning screen with camera preview, torch, gallery import and rescan. setup calls findview,
 * which sets a transparent status bar, keeps the screen on, and builds the ScanManager and the
 * scan presenter in initView. Decoded results arrive in scanResult. Only text carrying both the
 * DT_SSO and SSO_LOGIN markers is parsed as JSON, and its code is sent through the presenter. When
 * the presenter reports success, OnCommonSuccess opens the result screen with that code and closes
 * this one. Camera and storage access go through EasyPermissions, which re-runs the annotated
 * checking methods after a grant.
 */
package com.pelvivel.appmy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.user.FScanInfoBean;
import com.pelvivel.biz2.presenter.user.UserScanPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.zxinglibs3.Saoma3CommonScanActivity2;
import com.pelvivel.zxinglibs3.saoma3zxing.ScanListener;
import com.pelvivel.zxinglibs3.saoma3zxing.ScanManager;
import com.pelvivel.zxinglibs3.saoma3zxing.decode.Utils;
import com.google.zxing.Result;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫一扫 界面
 *
 */
@SwipeBack(true)
public class MyScanAct extends SlbBase implements EasyPermissions.PermissionCallbacks, ScanListener, View.OnClickListener, FsCommonView {


    /**
     * Request codes for the camera and storage permission prompts; both differ from
     * PHOTOREQUESTCODE, which is used for the gallery pick.
     */
    public static final int RC_CAMERA = 0x01;
    public static final int RC_READ_PHOTO = 0x02;
    static final String TAG = Saoma3CommonScanActivity2.class.getSimpleName();
    TextView title;
    TextView tv_scan_result;
    Button rescan;
    ImageView scan_image;
    ImageView authorize_return;
    TextView scan_hint;
    TextView qrcode_g_gallery;
    TextView iv_light;
    ScanManager scanManager;
    View scanContainer;
    View scanCropView;
    ImageView scanLine;
    SurfaceView scanPreview = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    /**
     * The annotation makes EasyPermissions call this method again once the RC_CAMERA grant
     * arrives, so the same method then starts scanning.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        String[] params = new String[]{Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, params)) {
            startScan();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), RC_CAMERA, params);
        }
    }

    @AfterPermissionGranted(RC_READ_PHOTO)
    private void checkExternalStoragePermissions() {
        // Both read and write storage access are required before the gallery opens. After a grant,
        // the annotation re-runs this method and the picker opens.
        String[] params = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, params)) {
            showPictures(PHOTOREQUESTCODE);
        } else {
            // 没有权限的时候，调用EasyPermissions.requestPermissions方法
            EasyPermissions.requestPermissions(this, getString(R.string.permission_external_storage), RC_READ_PHOTO, params);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("onPermissionsGranted", requestCode + "");
        // Any grant, for camera or storage, shows the preview again and tells the scan manager its
        // surface is available; scanError may have hidden the preview.
        if (scanManager != null) {
            scanPreview.setVisibility(View.VISIBLE);
            scanManager.setHasSurface(true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("onPermissionsDenied", requestCode + "");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result so EasyPermissions can dispatch the grant or denial callbacks
        // and re-run the annotated methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 接收权限授权的反馈结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // When scanning has stopped, the decoded frame sent with the result is shown as a mutable
        // ARGB_8888 copy, or the image is cleared if no bitmap bytes came with it. The rescan
        // button and the image are made visible afterwards in every case.
        if (!scanManager.isScanning()) {
            rescan.setVisibility(View.VISIBLE);
            scan_image.setVisibility(View.VISIBLE);
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            if (null != compressedBitmap) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(compressedBitmap, 0,
                        compressedBitmap.length, null);
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                scan_image.setImageBitmap(bitmap);
            } else {
                scan_image.setImageBitmap(null);
            }

        }
        rescan.setVisibility(View.VISIBLE);
        scan_image.setVisibility(View.VISIBLE);
        // Only a login QR code is acted on, and its text must contain both markers. A JSON parse
        // failure is logged and nothing is sent. Otherwise the code is kept in scanResult for
        // OnCommonSuccess and posted to the server.
        if (rawResult.getText().contains("DT_SSO") && rawResult.getText().contains("SSO_LOGIN")) {
            FScanInfoBean info = null;
            try {
                info = GsonUtils.fromJson(rawResult.getText(), FScanInfoBean.class);
            } catch (RuntimeException e) {
                Log.e(TAG, "scanResult parse", e);
            }
            if (info != null) {
                scanResult = info.getCode();
                userScanPresenter.userScan("", scanResult);
            }
        } else if (rawResult.getText().contains("TENCENT_ADD_FRIENDS:")) {

        }


    }


    /**
     * Code from the last accepted login QR code, passed on to the result screen.
     */
    private String scanResult;

    private void findview() {
        // 状态栏透明
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        // dark==true 状态栏黑色字体
        BarUtils.setStatusBarLightMode(this, false);

        // Keeps the display awake while the camera preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();

    }

    @Override
    public void OnCommonSuccess(String str) {
        // Opens the result screen through an action string built from the package name, passing
        // the stored code as the "code" extra. The scanner then finishes so it is not left on the
        // back stack.
        Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.MyScanResultAct");
        intent.putExtra("code",scanResult);
        startActivity(intent);
        finish();
    }

    private FScanInfoBean bean;


    public void initView() {
        rescan = findViewById(R.id.service_register_rescan);
        scan_image = findViewById(R.id.scan_image);
        authorize_return = findViewById(R.id.authorize_return);
        title = findViewById(R.id.common_title_TV_center);
        scan_hint = findViewById(R.id.scan_hint);
        tv_scan_result = findViewById(R.id.tv_scan_result);
        scanPreview = findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);

        // The gallery, torch, rescan and back controls all share this activity's onClick.
        qrcode_g_gallery = findViewById(R.id.qrcode_g_gallery);
        qrcode_g_gallery.setOnClickListener(this);
        iv_light = findViewById(R.id.iv_light);
        iv_light.setOnClickListener(this);
        rescan.setOnClickListener(this);
        authorize_return.setOnClickListener(this);

        // 初始化 ScanManager
        scanManager = new ScanManager(this, scanPreview, scanContainer, scanCropView, scanLine, 768, this);

        // The presenter reports back through this activity's FsCommonView callbacks.
        userScanPresenter = new UserScanPresenter();
        userScanPresenter.onCreate(this);
    }



    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled. The file path comes from the media DATA
        // column, falling back to Utils.getPath when that column is null, and the image at that
        // path is then handed to the scan manager.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTOREQUESTCODE:
                    // 获取选中图片的路径
                    Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor.moveToFirst()) {
                        String photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        if (photoPath == null) {
                            photoPath = Utils.getPath(getApplicationContext(), data.getData());
                        }
                        scanManager.scanningImage(photoPath);
                    }
                    cursor.close();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qrcode_g_gallery) {
            checkExternalStoragePermissions();
        } else if (v.getId() == R.id.iv_light) {
            scanManager.switchLight();
        } else if (v.getId() == R.id.service_register_rescan) {
            checkCameraPermissions();
        } else if (v.getId() == R.id.authorize_return) {
            finish();
        }
    }


    public void startScan() {
        // Rescan happens only when the rescan button is showing, which is after a result; onResume
        // hides the button. For example, after a result, tapping rescan passes the camera check,
        // hides the button and the image, and restarts the scanner.
        if (rescan.getVisibility() == View.VISIBLE) {
            rescan.setVisibility(View.INVISIBLE);
            scan_image.setVisibility(View.GONE);
            scanManager.reScan();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The scan manager is resumed and paused together with the activity, and the rescan button
        // starts hidden each time the screen returns.
        scanManager.onResume();
        rescan.setVisibility(View.INVISIBLE);
        scan_image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }
    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown. The null check covers a destroy that
        // happens before initView has run.
        if (userScanPresenter!=null){
            userScanPresenter.onDestory();
        }
        super.onDestroy();
    }
    /**
     * Request code for the gallery pick that onActResult handles.
     */
    final int PHOTOREQUESTCODE = 1111;
    private UserScanPresenter userScanPresenter;


    @Override
    public void OnCommonNodata(String str) {
        ToastUtils.showLong(str);
    }

    @Override
    public void OnlCommonFail(String str) {
        ToastUtils.showLong(str);
    }

    /**
     * 打开系统图库选择图片
     */
    public void showPictures(int requestCode) {
        // Lets the user pick any image type from the system gallery; the result returns to
        // onActResult with the given request code.
        Intent innerIntent = new Intent(Intent.ACTION_PICK); // 选择图片的action
        innerIntent.setType("image/*");
        startActivityForResult(innerIntent, requestCode);
    }



    @Override
    public void scanError(Exception e) {
        // 相机出错时隐藏预览
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            scanPreview.setVisibility(View.INVISIBLE);
        }
        checkCameraPermissions();
    }
    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // All view lookup and scanner construction happens here, after the base setup.
        findview();
    }
}
