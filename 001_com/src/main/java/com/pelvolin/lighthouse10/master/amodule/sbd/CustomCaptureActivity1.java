/*
 * A QR scanning screen built on the library's CaptureActivity with the activity_custom_capture
 * layout. onCreate sets up the capture helper: beep off, vibration on, QR formats only, a 100 lux
 * brightness threshold, and continuous scan taken from a field. A close button finishes the
 * screen. When the launching intent sets isShowPhoto, a photo button opens an image picker with
 * request code 1. The picked image is resolved to a file path and decoded by QrImageDecoder. Text
 * found is returned under "SCAN_RESULT" with RESULT_OK; otherwise a toast is shown and the screen
 * stays open.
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
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;

import hybrid.PhotoPicker;

import qrcode.QrImageDecoder;

import com.pelvolin.frame.util.ToastUtil;

public class CustomCaptureActivity1 extends CaptureActivity {

    /**
     * Never assigned here, so it stays false and continuous scanning is off.
     */
    private boolean beepEnabled;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is handled, without checking requestCode or resultCode; the
        // picker launched below uses request code 1.
        if (data != null) {
            Uri uri = data.getData();
            // Reads the MediaStore DATA column of the picked content Uri to turn it into a file
            // path, since QrImageDecoder.decodeText takes a path.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            //获取图片路径
            int columnIndex = cursor.getColumnIndex(proj[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            String result = QrImageDecoder.decodeText(path);
            // No code found in the image: the user gets a toast and can scan with the camera or
            // pick another image.
            if (result == null) {
                ToastUtil.toastShort("未识别到二维码");
            } else {
                Intent intent = new Intent();
                // A caller reading "SCAN_RESULT" after RESULT_OK gets the decoded text, the same
                // contract as CustomCaptureActivity.
                intent.putExtra("SCAN_RESULT", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .brightEnoughLux(100.0f)
                .continuousScan(beepEnabled);

        findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The photo button is shown and wired only when the intent extra is true; without the
        // extra it keeps its layout visibility.
        if (getIntent().getBooleanExtra("isShowPhoto", false)) {
            findViewById(R.id.iv_photos).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPicker.pickImage(CustomCaptureActivity1.this, 1);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the iv_finish and iv_photos views looked up in onCreate.
        return R.layout.activity_custom_capture;
    }

    @Override
    public boolean onResultCallback(String result) {
        return super.onResultCallback(result);
    }

}
