/*
 * Scans QR codes from the camera or from a picked gallery image, accepts only text containing
 * "checkQTpro", and looks that text up on the server to open a detail screen. Camera results
 * arrive in onResultCallback and gallery images in onActivityResult, which resolves the image path
 * and decodes it first; both paths meet in scanResult. scanResult stores the accepted text in
 * shareUrl before classSigin sends it. Invalid codes and failed lookups call onPause then onResume
 * so scanning can carry on.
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
import com.pelvolin.lighthouse.lorlevex.http.entity.zhengshu;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexSignUpDialog;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.util.CodeUtils;

import okhttp3.Response;

public class NetsudyCaptureZhengshuActivity extends CaptureActivity {
    private String id;
    private boolean isContinuousScan; // 是否连扫

    @Override
    public int getLayoutId() {
        return R.layout.activity_netsudy_capture;
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The base onCreate sets up the layout from getLayoutId, so it has to run before the
        // capture helper is configured and before the views below are looked up.
        super.onCreate(icicle);

        // 用于配置个性化解码操作(可选)
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .brightEnoughLux(100)
                .continuousScan(isContinuousScan);

        ImageView ivFinish = findViewById(R.id.iv_finish);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen image comes back through onActivityResult, which acts on any result
                // that carries an Intent and does not look at the request or result code.
                PhotoUtils.openPic(NetsudyCaptureZhengshuActivity.this,1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            // 获取图片路径：
            Uri selectedImage = data.getData();
            String[] filePathColumns={MediaStore.Images.Media.DATA};
            // Asks MediaStore for the file path in the DATA column. A null cursor, an empty cursor
            // or a missing column leaves imagePath null, which is reported as a failed recognition
            // below.
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,null, null);
            String imagePath = null;
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        if (columnIndex >= 0) {
                            imagePath = c.getString(columnIndex);
                        }
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the row throws.
                    c.close();
                }
            }
            if (TextUtils.isEmpty(imagePath)) {
                ToastUtil.toastLong("识别失败");
                return;
            }
            // Decodes the image file itself. A null or empty result counts as unreadable, and so
            // does a code that decodes but fails the check in scanResult.
            String code = CodeUtils.parseQRCode(imagePath);
            if(TextUtils.isEmpty(code)){
                ToastUtil.toastLong("识别失败");
            }else { scanResult(code);}

        }
    }

    @Override
    public boolean onResultCallback(String result) {

        // Camera results go through the same check and lookup as images picked from the gallery.
        scanResult(result);
        return true;
    }
    /**
     * The last accepted code text, which is set in scanResult and read by classSigin and by the
     * share button in showSuccessDialog.
     */
    private String shareUrl;
    private void scanResult(String content){
        // A null or empty string, or any text without the "checkQTpro" substring, is rejected
        // before any network call.
        if(TextUtils.isEmpty(content) || !content.contains("checkQTpro")){
            ToastUtil.toastShort("无效码");
            // Calling the lifecycle methods directly re-runs the base class's pause and resume
            // steps so the scanner can take another code.
            onPause();
            onResume();
        }else {
            shareUrl = content;
            classSigin();
        }
    }


    private void classSigin() {
        // The ZResponse built with this activity and a message shows "识别中。。。" while the request
        // runs.
        LorlevexApiMgr.zhengshuxinxi(shareUrl,new ZResponse<zhengshu>(zhengshu.class, this, "识别中。。。") {

            @Override
            public void onSuccess(Response response, zhengshu resObj) {

                // A null reply does nothing. Otherwise its data goes to the detail screen as the
                // "bean" extra, and the scanner stays on the back stack.
                if (resObj != null) {
                    Intent intent1 = new Intent(NetsudyCaptureZhengshuActivity.this, LorlevexZhengshuDetailActivity.class);
                    intent1.putExtra("bean", resObj.data);
                    startActivity(intent1);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                onPause();
                onResume();
            }
        });
    }

    private void showSuccessDialog() {
        // Both buttons dismiss and finish the scanner; the yes button first offers shareUrl for
        // sharing with a fixed title and icon.
        LorlevexSignUpDialog dialog = LorlevexSignUpDialog.instance(this);
        dialog.init();
        dialog.setOnNOClickListener(new LorlevexSignUpDialog.OnNOClickListener() {
            @Override
            public void onClick(LorlevexSignUpDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnYesClickListener(new LorlevexSignUpDialog.OnYesClickListener() {
            @Override
            public void onClick(LorlevexSignUpDialog dialog) {
                dialog.dismiss();
                ShareSocialMgr.showWechatAndMomentsShare(NetsudyCaptureZhengshuActivity.this,
                        "班级邀请", "班级邀请", shareUrl,
                        "https://app.study-portal.example/r/cms/qilu/qilu/common/img/wx-icon.png");
                finish();
            }
        });
        dialog.show();
    }

}
