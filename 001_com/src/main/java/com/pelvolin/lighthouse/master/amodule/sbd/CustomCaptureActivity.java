package com.pelvolin.lighthouse.master.amodule.sbd;

import android.os.Bundle;
import android.widget.ImageView;

import com.pelvolin.lighthouse.R;
import com.king.zxing.h;
import com.king.zxing.j;
import com.king.zxing.n;

public class CustomCaptureActivity extends h {

	private boolean flashlightEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 扫码参数配置
		j captureManager = a();
		captureManager.c(false);
		captureManager.d(true);
		captureManager.a(n.e);
		captureManager.a(100f);
		captureManager.a(flashlightEnabled);
		ImageView ivClose = (ImageView) findViewById(R.id.iv_finish);
		ivClose.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public boolean a(String result) {
		return super.a(result);
	}

	@Override
	public int c() {
		return R.layout.activity_custom_capture;
	}
}
