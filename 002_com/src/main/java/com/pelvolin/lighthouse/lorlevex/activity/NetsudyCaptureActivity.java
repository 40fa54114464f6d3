/*
 * Scans QR codes with the camera or decodes one from a gallery image, and signs the user up to a
 * class when the text holds an enrollment id. Camera results come in through onResultCallback and
 * gallery picks through onActivityResult; both end in scanResult. scanResult stores the id and the
 * full scanned text, then sends the sign-up request. On success, a dialog offers to share the
 * scanned text to WeChat and Moments, or just to close. Either button finishes the activity.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.dangqun.PhotoUtils;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexSignUpDialog;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.util.CodeUtils;

import okhttp3.Response;

public class NetsudyCaptureActivity extends CaptureActivity {
    /**
     * Never assigned, so it stays false and continuous scanning is configured off.
     */
    private boolean isContinuousScan;//是否连续扫码
    /**
     * Both are written by scanResult before use. id_2 is read by the sign-up request and shareUrl
     * by the share button.
     */
    private String id_2;
    private String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_netsudy_capture;
    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // 扫码参数配置
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .brightEnoughLux(100)
                .continuousScan(isContinuousScan);

        ImageView ivFinish = (ImageView) findViewById(R.id.iv_finish);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetsudyCaptureActivity.this.finish();
            }
        });
        findViewById(R.id.iv_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 opens the picture chooser. The result handler below checks
                // neither the request code nor the result code, only that data is non-null.
                PhotoUtils.openPic(NetsudyCaptureActivity.this, 1);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // Resolves the picked image's file path from the MediaStore DATA column. A null
            // cursor, a missing column or an empty cursor leaves imagePath null, which ends in the
            // 识别失败 toast.
            Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            String imagePath = null;
            if (c != null) {
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                if (columnIndex >= 0 && c.moveToFirst()) {
                    imagePath = c.getString(columnIndex);
                }
                c.close();
            }
            String decodeQRCode = imagePath == null ? null : CodeUtils.parseQRCode(imagePath);
            if (TextUtils.isEmpty(decodeQRCode)) {
                ToastUtil.toastLong("识别失败");
            } else {
                scanResult(decodeQRCode);
            }
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        scanResult(result);
        return true;
    }


    private void scanResult(String s) {
        // Worked example: "…/enrollmentQrCode?id=42" splits on the escaped pattern into the prefix
        // and "42", so id_2 becomes "42". Text ending right at "id=" splits into a single piece,
        // because trailing empty strings are dropped, and is rejected as invalid.
        if (!TextUtils.isEmpty(s) && s.contains("enrollmentQrCode?id")
                && s.split("enrollmentQrCode\\?id=").length > 1) {//扫码二维码
            shareUrl = s;
            id_2 = s.split("enrollmentQrCode\\?id=")[1];
            classSigin();
        } else {
            ToastUtil.toastShort("无效码");
            // The pause and resume callbacks run back to back after the toast so the capture
            // screen can go on scanning.
            onPause();
            onResume();
        }
    }

    private void classSigin() {

        // The second argument is passed as null. A failure is left to the base ZResponse handling
        // and the scanner stays open.
        LorlevexApiMgr.classSigin(id_2, null, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, NetsudyCaptureActivity.this, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                ToastUtil.toastShort("报名成功");
                showSuccessDialog();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    //显示成功弹窗
    private void showSuccessDialog() {
        LorlevexSignUpDialog dialog = LorlevexSignUpDialog.instance(this);
        dialog.init();
        // The "no" button only closes the dialog and the scanner.
        dialog.setOnNOClickListener(new LorlevexSignUpDialog.OnNOClickListener() {

            @Override
            public void onClick(LorlevexSignUpDialog dialog) {
                dialog.dismiss();
                NetsudyCaptureActivity.this.finish();
            }
        });

        dialog.setOnYesClickListener(new LorlevexSignUpDialog.OnYesClickListener() {
            @Override
            public void onClick(LorlevexSignUpDialog dialog) {
                dialog.dismiss();
                // Title and description are both "班级邀请". The shared link is the whole scanned text
                // kept in shareUrl, not just the id.
                ShareSocialMgr.showWechatAndMomentsShare(NetsudyCaptureActivity.this,
                        "班级邀请",
                        "班级邀请",
                        shareUrl,
                        "https://app.studyportal.example/r/cms/qilu/qilu/common/img/wx-icon.png");
                NetsudyCaptureActivity.this.finish();
            }
        });

        dialog.show();
    }

}
