/*
 * Shows a full-screen camera preview with a centred square and a green scan line, and lets a
 * ScanManager decode codes inside that square. The first decoded text goes back as the "result"
 * extra with RESULT_OK; any scan error closes the screen with RESULT_CANCELED. The views are built
 * in code in onCreate and handed to the manager. onResume and onPause pass on to the manager,
 * which opens and closes the camera and the decode thread.
 */
package com.pelvivel.zxinglibs3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.pelvivel.zxinglibs3.saoma3zxing.ScanListener;
import com.pelvivel.zxinglibs3.saoma3zxing.ScanManager;

/**
 * The scanner module's common scan screen: a full-screen camera preview with a square crop area
 * and a moving scan line; the first code found is handed back to the caller as the "result" extra.
 */
public class Saoma3CommonScanActivity2 extends Activity implements ScanListener {

    private ScanManager scanManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        container.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each side of the crop square is two thirds of the screen width, for example 720 pixels
        // on a screen 1080 pixels wide.
        int side = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        FrameLayout crop = new FrameLayout(this);
        container.addView(crop, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        ImageView line = new ImageView(this);
        line.setBackgroundColor(0xff00c853);
        // The line is 4 pixels high and spans the square; the manager animates it downwards.
        crop.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        setContentView(container);
        // ALL_MODE makes the manager look for both one-dimensional and two-dimensional codes, and
        // this activity receives its results.
        scanManager = new ScanManager(this, preview, container, crop, line, ScanManager.ALL_MODE, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        Intent data = new Intent();
        data.putExtra("result", rawResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void scanError(Exception e) {
        // Every error, including a camera that cannot be opened, ends the screen without a result
        // text.
        setResult(RESULT_CANCELED);
        finish();
    }
}
