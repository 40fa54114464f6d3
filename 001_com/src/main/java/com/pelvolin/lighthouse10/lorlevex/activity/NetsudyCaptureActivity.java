/*
 * Scans a class enrollment QR code, either from the camera through onResultCallback or from a
 * gallery image decoded by QrImageDecoder, and both paths feed handleScanResult. A valid code
 * yields an id that enroll sends to the server. On success an invite dialog lets the user share
 * the scanned text, and either button closes the screen. An invalid code shows a toast and leaves
 * the scanner open.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.king.zxing.c_2;
import com.king.zxing.k_2;

import app.launch.ShareHelper;

import hybrid.PhotoPicker;

import api3.LorlevexApiRequests;

import app.dialog3.SignupDialog;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.util.ToastUtil;

import qrcode.QrImageDecoder;

import okhttp3.Response;

/**
 * 描述：扫码报名班级
 */
public class NetsudyCaptureActivity extends c_2 {
    /**
     * Nothing in this class assigns it, so the value passed to h in onCreate is false.
     */
    private boolean beepEnabled;
    private String scannedUrl;
    private String enrollId;

    /**
     * Supplies the capture screen's layout resource.
     */
    @Override
    public int c() {
        return R.layout.activity_netsudy_capture;
    }

    @Override
    public boolean onResultCallback(String result) {
        // Every result is routed here, and true is returned whether or not the code turns out
        // valid.
        handleScanResult(result);
        return true;
    }

    /**
     * 处理扫描结果
     */
    private void handleScanResult(String result) {
        // The text must contain enrollmentQrCode?id and split on enrollmentQrCode?id= into at
        // least two parts; for example, ".../enrollmentQrCode?id=42" gives enrollId "42". A text
        // ending in "id=" fails, because split drops the trailing empty part.
        if (TextUtils.isEmpty(result) || !result.contains("enrollmentQrCode?id")
                || result.split("enrollmentQrCode\\?id=").length < 2) {
            ToastUtil.toastShort("无效码");
            onPause();
            onResume();
        } else {
            scannedUrl = result;
            // If the marker appears more than once, only the text between the first and second
            // occurrence is used.
            enrollId = result.split("enrollmentQrCode\\?id=")[1];
            enroll();
        }
    }


    /**
     * 显示邀请好友弹窗
     */
    private void showInviteDialog() {
        SignupDialog dialog = SignupDialog.create(this);
        dialog.build();
        dialog.setOnNoClickListener(new SignupDialog.NoClickListener() {
            @Override
            public void onNoClick(SignupDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnYesClickListener(new SignupDialog.YesClickListener() {
            @Override
            public void onYesClick(SignupDialog dialog) {
                dialog.dismiss();
                // The whole scanned text, not just the id, is what gets shared.
                ShareHelper.shareWithoutQqAndQzone(NetsudyCaptureActivity.this, "班级邀请", "班级邀请", scannedUrl, "https://share.example/img/wx-icon.png");
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 处理相册返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null Intent is handled as the image picked through PhotoPicker.pickImage with
        // request code 1.
        if (data != null) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // Resolves the picked Uri to a file path through the MediaStore DATA column, then
            // decodes the QR text from that file.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            String path = QrImageDecoder.decodeText(cursor.getString(cursor.getColumnIndex(proj[0])));
            cursor.close();
            if (TextUtils.isEmpty(path)) {
                ToastUtil.toastLong("识别失败");
            } else {
                handleScanResult(path);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //扫码设置
        a().y(false).B(true).i(k_2.e).f(100).h(beepEnabled);

        findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关闭
                finish();
            }
        });
        findViewById(R.id.iv_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//打开相册
                PhotoPicker.pickImage(NetsudyCaptureActivity.this, 1);
            }
        });
    }


    /**
     * Sends the enrollId set by handleScanResult just before this call; the second argument to
     * signClass is null.
     */
    private void enroll() {
        // This shows "报名中..." while the request runs. Only success shows the "报名成功" toast and
        // the invite dialog; an error shows its message.
        LorlevexApiRequests.signClass(enrollId, null, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, this, "报名中...") {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onSuccess(Response call, BaseReplyBeanLorlevex lorlevex) {
                ToastUtil.toastShort("报名成功");
                showInviteDialog();
            }
        });
    }
}
