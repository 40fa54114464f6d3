/*
 * Scans a QR code, or decodes one from a picked gallery image, and accepts it only if the text
 * contains "checkQTpro". An accepted code is stored and sent to the server through
 * LorlevexApiRequests.appendTerminalParam, and a successful reply opens
 * LorlevexZhengshuDetailActivity with the returned data. A rejected code or a failed request calls
 * onPause then onResume so the camera can scan again. Camera results arrive through
 * onResultCallback and gallery results through onActivityResult, and both feed the same handleCode
 * path.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.zhengshu;
import com.king.zxing.c_2;
import com.king.zxing.k_2;

import hybrid.PhotoPicker;

import api3.LorlevexApiRequests;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

import qrcode.QrImageDecoder;

import com.pelvolin.frame.http.response.ZResponse;

public class NetsudyCaptureZhengshuActivity extends c_2 {
    /**
     * Set by handleCode just before recognizeCertificate runs, which reads it as the request
     * parameter.
     */
    private String qrCode;
    /**
     * Passed as the last value of the setup chain in onCreate; nothing in this class assigns it.
     */
    private boolean immersive;

    @Override
    public int c() {
        return R.layout.activity_netsudy_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a()
                .y(false)
                .B(true)
                .i(k_2.e)
                .f(100f)
                .h(immersive);

        ((ImageView) findViewById(R.id.iv_finish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetsudyCaptureZhengshuActivity.this.finish();
            }
        });
        findViewById(R.id.iv_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is passed here, but onActivityResult does not check it.
                PhotoPicker.pickImage(NetsudyCaptureZhengshuActivity.this, 1);
            }
        });
    }

    @Override
    public boolean onResultCallback(String result) {
        handleCode(result);
        return true;
    }

    private void handleCode(String result) {
        // A null or empty result, or text lacking the marker, is rejected. For example, "abc"
        // shows the toast and scanning restarts.
        if (TextUtils.isEmpty(result) || !result.contains("checkQTpro")) {
            ToastUtil.toastShort("无效码");
            // 重新开始扫码
            onPause();
            onResume();
        }
        else {
            this.qrCode = result;
            recognizeCertificate();
        }
    }

    private void recognizeCertificate() {
        LorlevexApiRequests.appendTerminalParam(qrCode, new ZResponse<zhengshu>(zhengshu.class, NetsudyCaptureZhengshuActivity.this, "识别中。。。") {
            @Override
            public void onSuccess(Response response, zhengshu entity) {
                // Only a non-null entity opens the detail screen, with entity.data under the key
                // "bean". A null entity leaves the user on this screen without restarting the
                // scan.
                if (entity != null) {
                    Intent intent = new Intent(NetsudyCaptureZhengshuActivity.this, LorlevexZhengshuDetailActivity.class);
                    intent.putExtra("bean", entity.data);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The base error handling runs first, then scanning restarts the same way as for
                // an invalid code.
                super.onError(code, msg);
                onPause();
                onResume();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is handled, because requestCode and resultCode are not checked.
        if (data != null) {
            Uri uri = data.getData();
            // Asks the MediaStore for the DATA column to turn the picked content URI into a file
            // path. Only the first row is read.
            String[] imgs = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, imgs, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(imgs[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            // An undecodable image only shows a long toast and does not restart scanning. Decoded
            // text goes through the same validation as camera results.
            String result = QrImageDecoder.decodeText(path);
            if (TextUtils.isEmpty(result))
                ToastUtil.toastLong("识别失败");
            else
                handleCode(result);
        }
    }
}
