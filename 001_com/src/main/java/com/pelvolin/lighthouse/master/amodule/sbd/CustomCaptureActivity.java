/*
 * QR-code scan screen built on the ZXing CaptureActivity, using its own layout. After the parent's
 * setup, onCreate tunes the capture helper: no beep, vibration on, QR formats only, and a
 * brightness threshold of 100 lux. It also wires the close icon. Scan results go unchanged to the
 * parent's handling.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

import android.os.Bundle;
import android.widget.ImageView;

import com.pelvolin.lighthouse.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;

public class CustomCaptureActivity extends CaptureActivity {

	private boolean flashlightEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 扫码参数配置
		CaptureHelper captureManager = getCaptureHelper();
		captureManager.playBeep(false);
		captureManager.vibrate(true);
		captureManager.decodeFormats(DecodeFormatManager.QR_CODE_FORMATS);
		captureManager.brightEnoughLux(100f);
		// flashlightEnabled is private and is not set in this class, so it keeps its default false
		// and continuous scanning is off.
		captureManager.continuousScan(flashlightEnabled);
		ImageView ivClose = (ImageView) findViewById(R.id.iv_finish);
		ivClose.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public boolean onResultCallback(String result) {
		return super.onResultCallback(result);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_custom_capture;
	}
}
