/*
 * Runs a barcode scan on the back camera. The camera opens only when the preview surface exists
 * and the screen is resumed, and each opened camera starts scanning. Scanning asks the camera for
 * one preview frame at a time. ZXing decodes each frame on a HandlerThread that lives from
 * onResume to onPause. A miss asks for the next frame on the main thread; a hit stops the preview
 * and calls the listener there. The scan line animates while scanning is on. A picture file can be
 * decoded instead, on a thread of its own.
 */
package com.pelvivel.zxinglibs3.saoma3zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelvivel.zxinglibs3.saoma3zxing.decode.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a scan on a camera preview: opens the back camera on the SurfaceView once its surface is
 * there, decodes preview frames with ZXing inside the crop view's area of the container until a
 * code is found, moves the scan line meanwhile, and reports to the {@link ScanListener} on the main
 * thread. Also decodes a picked picture.
 */
public class ScanManager {

    /** One-dimensional bar codes. */
    public static final int BARCODE_MODE = 0x100;
    /** QR and other two-dimensional codes. */
    public static final int QRCODE_MODE = 0x200;
    /** Both kinds. */
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    private final Activity activity;
    private final SurfaceView scanPreview;
    private final View scanContainer;
    private final View scanCropView;
    private final ImageView scanLine;
    private final ScanListener listener;
    /**
     * Results from the decode thread and the picture thread come back to the main thread through
     * this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader serves every frame; it is used only on the decode thread and is reset after each
     * decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Registered in onResume and removed in onPause.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setHasSurface(true);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The preview size is chosen by the camera; a new surface size needs no change.
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
        }
    };

    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean hasSurface;
    private boolean resumed;
    /**
     * Gates requestFrame. Once scanning is false, no new frame is requested and a result that
     * arrives late is dropped.
     */
    private boolean scanning;
    private boolean lightOn;

    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer, View scanCropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.activity = activity;
        this.scanPreview = scanPreview;
        this.scanContainer = scanContainer;
        this.scanCropView = scanCropView;
        this.scanLine = scanLine;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(scanMode));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    private static List<BarcodeFormat> formats(int scanMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        // For example, ALL_MODE (0x300) has both bits set and gets all thirteen formats: nine
        // one-dimensional and four two-dimensional.
        if ((scanMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((scanMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
            formats.add(BarcodeFormat.DATA_MATRIX);
            formats.add(BarcodeFormat.PDF_417);
            formats.add(BarcodeFormat.AZTEC);
        }
        return formats;
    }

    /** Says whether the preview surface is there; the camera opens as soon as it is and the screen is shown. */
    public void setHasSurface(boolean hasSurface) {
        this.hasSurface = hasSurface;
        // The check camera == null stops a second surfaceCreated from opening the camera twice.
        if (hasSurface && resumed && camera == null) {
            openCamera();
        }
    }

    /** True while preview frames are being decoded, false once a code was found or a picture is read. */
    public boolean isScanning() {
        return scanning;
    }

    public void onResume() {
        resumed = true;
        // A new decode thread is made on each resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        scanPreview.getHolder().addCallback(surfaceCallback);
        // The surface may already exist before the callback is added, so it is checked and the
        // camera opened here directly.
        hasSurface = scanPreview.getHolder().getSurface() != null && scanPreview.getHolder().getSurface().isValid();
        if (hasSurface) {
            openCamera();
        }
    }

    public void onPause() {
        resumed = false;
        // With scanning off, a frame still being decoded is thrown away when its result reaches
        // the main thread.
        scanning = false;
        scanLine.clearAnimation();
        closeCamera();
        if (decodeThread != null) {
            // quit drops queued decode tasks. A frame being decoded still finishes, and its result
            // is ignored because scanning is false.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        scanPreview.getHolder().removeCallback(surfaceCallback);
    }

    /** Starts decoding preview frames again after a result. */
    public void reScan() {
        // Without a camera, this only tries to open one; openCamera starts scanning itself when it
        // succeeds.
        if (camera == null) {
            if (hasSurface && resumed) {
                openCamera();
            }
            return;
        }
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        startScanning();
    }

    /** Turns the torch on or off, where the camera has one. */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return;
            }
            lightOn = !lightOn;
            parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // If the camera rejects the change, lightOn is reset to false.
            lightOn = false;
        }
    }

    /** Stops the camera scan and decodes the picture at that path instead. */
    public void scanningImage(final String photoPath) {
        // Camera decoding stops first, so a frame already being decoded cannot also report a
        // result.
        scanning = false;
        scanLine.clearAnimation();
        new Thread(() -> {
            try {
                Result result = Utils.decodeImage(photoPath);
                mainHandler.post(() -> listener.scanResult(result, new Bundle()));
            } catch (NotFoundException | RuntimeException e) {
                // A picture with no readable code, or any runtime failure while reading it,
                // reaches the listener as scanError.
                mainHandler.post(() -> listener.scanError(new Exception("图片中未识别到二维码", e)));
            }
        }, "scan-image").start();
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The display is turned 90 degrees for a portrait screen, and decode turns each
            // frame's data the same way.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(scanPreview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // Whatever was opened is released before the error is reported, so a later reScan can
            // open the camera again.
            closeCamera();
            fail(e);
            return;
        }
        startScanning();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            lightOn = false;
        }
    }

    private void fail(Exception e) {
        scanning = false;
        listener.scanError(new Exception("相机打开出错，请检查是否禁止了相机权限", e));
    }

    private void startScanning() {
        scanning = true;
        // The line moves from the top of the crop view down to 90 percent of its height in three
        // seconds, then starts again from the top.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        requestFrame();
    }

    /** Asks the camera for the next preview frame and decodes it on the decode thread. */
    private void requestFrame() {
        if (!scanning || camera == null || decodeHandler == null) {
            return;
        }
        // The handler is captured now, because onPause may clear the field before the frame
        // arrives.
        final Handler target = decodeHandler;
        // A one-shot callback delivers a single frame, and the next one is requested only after
        // this frame's decode, so frames are decoded one after another.
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            // Width and height are swapped because the crop is measured on the frame turned to
            // portrait; a 1920x1080 preview gives a frame 1080 wide and 1920 high.
            final Rect crop = cropRect(size.height, size.width);
            target.post(() -> decode(data, size.width, size.height, crop));
        });
    }

    /**
     * The crop view's area of the container in the portrait frame's coordinates (the whole frame
     * while the views are not laid out).
     */
    private Rect cropRect(int frameWidth, int frameHeight) {
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        // Before layout the views report zero sizes, so the whole frame is searched.
        if (containerWidth == 0 || containerHeight == 0 || scanCropView.getWidth() == 0) {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        int[] container = new int[2];
        int[] crop = new int[2];
        scanContainer.getLocationInWindow(container);
        scanCropView.getLocationInWindow(crop);
        // Window positions are scaled from view pixels to frame pixels. For example, a 720-pixel
        // crop 180 pixels from the left of a 1080-wide container, in a 720-wide frame, gives left
        // 120 and width 480.
        int left = (crop[0] - container[0]) * frameWidth / containerWidth;
        int top = (crop[1] - container[1]) * frameHeight / containerHeight;
        int width = scanCropView.getWidth() * frameWidth / containerWidth;
        int height = scanCropView.getHeight() * frameHeight / containerHeight;
        // The rectangle is clamped into the frame, because PlanarYUVLuminanceSource rejects a crop
        // that reaches outside its data.
        left = Math.max(0, Math.min(left, frameWidth - 1));
        top = Math.max(0, Math.min(top, frameHeight - 1));
        return new Rect(left, top, Math.min(frameWidth, left + width), Math.min(frameHeight, top + height));
    }

    /** Decodes one landscape NV21 frame turned to portrait; a found code ends the scan. */
    private void decode(byte[] data, int width, int height, Rect crop) {
        // Only the first width*height bytes of NV21 are luminance, the only plane ZXing reads, so
        // the chroma bytes are left out.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) of the landscape frame moves to row x, column height-1-y, a
                // clockwise quarter turn. With height 1080, the top-left pixel lands at column
                // 1079 of the first row.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The portrait frame is height wide and width high, matching the swapped sizes given to
        // cropRect.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                crop.left, crop.top, crop.width(), crop.height(), false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            result = null;
        } finally {
            // reset clears the reader's state between frames, whether or not this frame held a
            // code.
            reader.reset();
        }
        if (result == null) {
            mainHandler.post(this::requestFrame);
            return;
        }
        final Result found = result;
        final Bundle bundle = new Bundle();
        bundle.putByteArray("barcode_bitmap", thumbnail(source));
        mainHandler.post(() -> {
            // A result that comes after onPause, after another result, or while the screen is
            // finishing is dropped.
            if (!scanning || activity.isFinishing()) {
                return;
            }
            scanning = false;
            scanLine.clearAnimation();
            if (camera != null) {
                // The preview stops on a result; reScan starts it again.
                camera.stopPreview();
            }
            listener.scanResult(found, bundle);
        });
    }

    private static byte[] thumbnail(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        return out.toByteArray();
    }
}
