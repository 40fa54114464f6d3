/*
 * Builds the dialog's views in onCreate and then calls load, which fetches a picture and stores
 * the token, secretKey and imageWidth that the later steps read. Dragging the slider moves the
 * piece by the progress times scale(), and releasing it runs check with that progress. A passed
 * check closes the dialog and calls the listener, and a failed one calls load again. Both requests
 * go through post, which runs them off the main thread and hands the reply back through the
 * main-thread handler. The slider stays disabled until a picture has loaded, so check never runs
 * without a token.
 */
package com.pelvivel.appcommon.widget.captchadialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.captchadialog.utils.AESUtil;
import com.pelvivel.appcommon.widget.captchadialog.utils.ImageCaptchUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Slider captcha ("CaptchaVO" in the start-up config): the server sends a background picture with
 * a gap and the piece that fills it; the user drags the slider to move the piece into the gap. The
 * position goes to the server for checking; when it passes, the dialog closes and hands the
 * captcha verification (token and position, AES-encrypted with the server's key) to the listener,
 * which sends it with its own request. A failed check loads a new picture.
 * <p>
 * Server: POST login_url+"/sso/captcha/get" {captchaType} → repData {originalImageBase64,
 * jigsawImageBase64, token, secretKey}; POST login_url+"/sso/captcha/check" {captchaType, token,
 * pointJson} → repCode "0000" when passed.
 */
public class BlockPuzzleDialog extends Dialog {

    public interface OnResultsListener {
        void onResultsClick(String rawCaptchaVO);
    }

    /**
     * Sent as captchaType in both the get and the check request bodies.
     */
    private static final String CAPTCHA_TYPE = "blockPuzzle";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp calls back on its own threads; every view change is posted through this handler so it
     * runs on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnResultsListener listener;

    private ImageView background;
    private ImageView piece;
    private SeekBar slider;
    private TextView tips;

    /**
     * Taken from the latest get reply and read by check; load replaces them each time a new
     * picture arrives.
     */
    private String token;
    private String secretKey;
    /**
     * Width of the server's picture in its own pixels; it stays 0 until the first picture decodes,
     * and scale() treats 0 as unknown.
     */
    private int imageWidth;

    public BlockPuzzleDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("请完成安全验证");
        root.addView(title);

        FrameLayout picture = new FrameLayout(context);
        background = new ImageView(context);
        background.setAdjustViewBounds(true);
        piece = new ImageView(context);
        piece.setAdjustViewBounds(true);
        picture.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the background so it is drawn on top; START gravity puts a translation of 0
        // at the picture's left edge.
        picture.addView(piece, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        root.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        slider = new SeekBar(context);
        // Stays off until load has a picture and token, so no drag can reach check early.
        slider.setEnabled(false);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts server pixels; for example, a 310 px picture shown 620 px wide
                // gives a scale of 2, so a progress of 50 moves the piece 100 px.
                piece.setTranslationX(progress * scale());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each release sends exactly one check, using the slider's position at that
                // moment.
                check(seekBar.getProgress());
            }
        });
        root.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tips = new TextView(context);
        tips.setText("向右拖动滑块填充拼图");
        root.addView(tips);
        setContentView(root);
        load();
    }

    /** Shown width of the picture per pixel of the server's picture. */
    private float scale() {
        // Falls back to 1 before layout or before a picture loads, which also avoids dividing by
        // zero.
        return imageWidth <= 0 || background.getWidth() <= 0 ? 1f : (float) background.getWidth() / imageWidth;
    }

    private void load() {
        slider.setEnabled(false);
        // Resetting the progress also fires onProgressChanged, which moves the piece back to the
        // left edge.
        slider.setProgress(0);
        JSONObject json = new JSONObject();
        json.put("captchaType", CAPTCHA_TYPE);
        post("/sso/captcha/get", json, reply -> {
            JSONObject data = reply.getJSONObject("repData");
            // A reply with no repData, including an empty or unparsable one, shows the message and
            // leaves the slider disabled.
            if (data == null) {
                tips.setText(failMessage(reply));
                return;
            }
            token = data.getString("token");
            secretKey = data.getString("secretKey");
            Bitmap bg = ImageCaptchUtil.base64ToBitmap(data.getString("originalImageBase64"));
            Bitmap jigsaw = ImageCaptchUtil.base64ToBitmap(data.getString("jigsawImageBase64"));
            // The token and key are already stored at this point, but the slider stays disabled,
            // so they are not used.
            if (bg == null || jigsaw == null) {
                tips.setText("验证图片加载失败");
                return;
            }
            imageWidth = bg.getWidth();
            background.setImageBitmap(bg);
            piece.setImageBitmap(jigsaw);
            piece.setTranslationX(0);
            // The piece stops with its right edge on the picture's right edge; for example, 310 −
            // 47 gives a range of 263. The floor of 1 keeps a range when the piece is as wide as
            // the picture.
            slider.setMax(Math.max(1, bg.getWidth() - jigsaw.getWidth()));
            slider.setEnabled(true);
            tips.setText("向右拖动滑块填充拼图");
        });
    }

    private void check(int x) {
        // Prevents a second drag while this check is in flight; load or dismissal ends that state.
        slider.setEnabled(false);
        JSONObject point = new JSONObject();
        point.put("x", x);
        // Only x comes from the slider; y is always 5.
        point.put("y", 5);
        // Kept in plain form because a passed check reuses it to build the verification.
        String pointJson = point.toJSONString();
        JSONObject json = new JSONObject();
        json.put("captchaType", CAPTCHA_TYPE);
        json.put("token", token);
        // Encrypted with the secretKey from the same get reply as the token.
        json.put("pointJson", AESUtil.encode(pointJson, secretKey));
        post("/sso/captcha/check", json, reply -> {
            if ("0000".equals(reply.getString("repCode"))) {
                // The token and the plain point are joined with "---" and encrypted with the same
                // key; the result is all the listener receives.
                String verification = AESUtil.encode(token + "---" + pointJson, secretKey);
                // The dialog is closed before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onResultsClick(verification);
                }
            } else {
                tips.setText(failMessage(reply));
                // The failure message stays visible until the new picture loads, at which point
                // load replaces it with the drag hint.
                load();
            }
        });
    }

    private static String failMessage(JSONObject reply) {
        String msg = reply.getString("repMsg");
        // A null or empty repMsg falls back to the default retry text.
        return msg == null || msg.isEmpty() ? "验证失败，请重试" : msg;
    }

    /**
     * Each call arrives on the main thread and only while the dialog is showing.
     */
    private interface Reply {
        void on(JSONObject reply);
    }

    /** Posts json to the captcha service and hands the parsed reply to the main thread. */
    private void post(String path, JSONObject json, Reply reply) {
        Request request = new Request.Builder()
                .url(AppUrlUtils.login_url + path)
                .post(RequestBody.create(JSON, json.toJSONString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> {
                    tips.setText("网络异常，点击重试");
                    // The tips text becomes a retry button; its click listener clears itself, so
                    // one tap starts one load.
                    tips.setOnClickListener(v -> {
                        tips.setOnClickListener(null);
                        load();
                    });
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on the OkHttp thread, so no network read runs on the main
                // thread.
                String body = response.body() == null ? null : response.body().string();
                JSONObject parsed;
                try {
                    parsed = body == null ? null : JSONObject.parseObject(body);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                // A missing or unparsable body becomes an empty object, so the callbacks find no
                // repData or repCode and take their failure paths.
                JSONObject result = parsed == null ? new JSONObject() : parsed;
                main.post(() -> {
                    // Replies that arrive after the dialog is dismissed are dropped, so views and
                    // the listener are not touched after dismissal.
                    if (isShowing()) {
                        reply.on(result);
                    }
                });
            }
        });
    }
}
