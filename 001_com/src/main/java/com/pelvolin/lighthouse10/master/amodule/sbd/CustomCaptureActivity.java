/*
 * A QR scanning screen built on c_2 that uses the activity_custom_capture layout. onCreate
 * configures the object returned by a() through a call chain, wires a close button, and optionally
 * shows a photo button that opens an image picker with request code 1. The picked image's content
 * Uri is resolved to a file path through MediaStore and decoded by QrImageDecoder. Decoded text is
 * returned to the caller under "SCAN_RESULT" with RESULT_OK and the screen closes; otherwise a
 * toast is shown and scanning continues.
 */
package com.pelvolin.lighthouse10.master.amodule.sbd;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.king.zxing.c_2;
import com.king.zxing.k_2;

import hybrid.PhotoPicker;

import qrcode.QrImageDecoder;

import com.pelvolin.frame.util.ToastUtil;

public class CustomCaptureActivity extends c_2 {

    /**
     * Never assigned here, so it stays false; it is the argument to the last call in the chain in
     * onCreate.
     */
    private boolean beepEnabled;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled, without checking requestCode or resultCode; the
        // picker below uses request code 1.
        if (data != null) {
            Uri uri = data.getData();
            // Reads the DATA column of the picked content Uri to get a file path, because
            // QrImageDecoder.decodeText takes a path string.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            //获取图片路径
            int columnIndex = cursor.getColumnIndex(proj[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            String result = QrImageDecoder.decodeText(path);
            // A null decode means no code was found, so the user sees a toast and the screen stays
            // open to scan or pick again.
            if (result == null) {
                ToastUtil.toastShort("未识别到二维码");
            } else {
                Intent intent = new Intent();
                // SBDActivity reads this same "SCAN_RESULT" key once it gets RESULT_OK.
                intent.putExtra("SCAN_RESULT", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a()
                .y(false)
                .B(true)
                .i(k_2.e)
                .f(100.0f)
                .h(beepEnabled);

        findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The photo button is made visible and wired only when the launching intent sets
        // isShowPhoto to true; otherwise it keeps the visibility from the layout.
        if (getIntent().getBooleanExtra("isShowPhoto", false)) {
            findViewById(R.id.iv_photos).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPicker.pickImage(CustomCaptureActivity.this, 1);
                }
            });
        }
    }

    @Override
    public int c() {
        // Returns the activity_custom_capture layout id, which holds the iv_finish and iv_photos
        // views used in onCreate.
        return R.layout.activity_custom_capture;
    }

    @Override
    public boolean onResultCallback(String result) {
        return super.onResultCallback(result);
    }

}
