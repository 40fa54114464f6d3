/*
 * Scans an enrolment code with a capture activity from the zxing package. Text arrives either from
 * the camera through a(String) or from a picked gallery image through onActivityResult. Both paths
 * go to handleScanResult, which accepts only text holding enrollmentQrCode?id= with something
 * after it. The part after that marker is taken as the class id and sent as a sign-up request.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.widget.SelectDialog;
import com.pelvolin.lighthouse.study.api.LorlevexApi;

public class NetsudyCaptureActivity extends com.king.zxing.h {

    private String scannedClassId;
    private boolean playBeep;
    String scannedUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.king.zxing.j captureManager = a();
        boolean vibrate = false;
        captureManager.c(vibrate);
        captureManager.d(true);
        captureManager.a(com.king.zxing.n.e);
        captureManager.a(100.0F);
        captureManager.a(playBeep);
        ((ImageView) findViewById(R.id.iv_finish)).setOnClickListener(new CaptureFinishListener(this));
        // The photos button opens a dialog for choosing an image source.
        findViewById(R.id.iv_photos).setOnClickListener(new CapturePhotosListener(this));
    }

    final void showImageSourceDialog() {
        SelectDialog dialog = SelectDialog.create(this);
        dialog.init();
        dialog.setConfirmListener(new ImageSourceConfirmListener(this));
        dialog.setCancelListener(new ImageSourceCancelListener(this));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that carries data is handled the same way, whatever its request code. The
        // first row's DATA column of the picked image is its file path, and that path is passed on
        // for reading.
        if (data != null) {
            Uri uri = data.getData();
            String[] colIds = new String[]{MediaStore.Images.ImageColumns.DATA};
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(uri, colIds, null, null, null);
            cursor.moveToFirst();
            String data1 = cursor.getString(cursor.getColumnIndex(colIds[0]));
            cursor.close();
            String resultString = com.king.zxing.a.a_2.a(data1);
            // An empty result shows a failure toast, and any other text is checked like a camera
            // scan.
            if (TextUtils.isEmpty(resultString)) {
                ToastUtil.toastShort("识别失败");
            } else {
                handleScanResult(resultString);
            }
        }
    }

    private void handleScanResult(String result) {
        // For …/enrollmentQrCode?id=42 the split gives two parts, and the id is 42. Any text after
        // the id stays with it, so id=42&x=1 yields 42&x=1, and only the part after the first
        // marker is used.
        if (!TextUtils.isEmpty(result) && result.contains("enrollmentQrCode?id")
                && result.split("enrollmentQrCode\\?id=").length > 1) {
            scannedUrl = result;
            scannedClassId = result.split("enrollmentQrCode\\?id=")[1];
            enrollByScan();
        } else {
            ToastUtil.toastLong("无效码");
            // On an invalid code, onPause and onResume are called directly in turn on this
            // activity.
            onPause();
            onResume();
        }
    }

    private void enrollByScan() {
        LorlevexApi.signUpClass(scannedClassId, new ScanSignUpCallback(this, BaseReplyBeanLorlevex.class, this, "报名中..."));
    }

    @Override
    public int c() {
        return R.layout.activity_netsudy_capture;
    }

    @Override
    public boolean a(String result) {
        handleScanResult(result);
        return true;
    }

}
