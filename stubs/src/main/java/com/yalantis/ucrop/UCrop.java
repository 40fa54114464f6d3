// Stand-in for the uCrop library (com.yalantis.ucrop, not served), written from the app's calls:
// of/withOptions/setImageEngine/start/startEdit. There is no crop screen: start and startEdit
// write the source picture unchanged to the destination and hand the destination back to the
// fragment as a finished crop (result OK with the output uri, as the picker reads it).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> sources;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> sources) {
        this.source = source;
        this.destination = destination;
        this.sources = sources;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, new ArrayList<>());
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> sources) {
        return new UCrop(source, destination, sources);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /**
     * Real uCrop opens its crop screen here, and the fragment's onActivityResult runs later, when
     * that screen closes. This stub calls onActivityResult itself, before start returns, and never
     * reads the options or the image engine.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        deliver(activity, fragment, requestCode);
    }

    public void startEdit(Activity activity, Fragment fragment, int requestCode) {
        deliver(activity, fragment, requestCode);
    }

    private void deliver(Activity activity, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = activity.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // Only the output uri is added here, while real uCrop also puts the cropped image's
            // width, height, offsets and aspect ratio in the result.
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            // Any failure gives RESULT_CANCELED here, where real uCrop reports a failed crop with
            // its own error result code and an error extra.
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, data);
        }
    }

    /** The crop screen's settings; kept for the screen, which this stand-in does not show. */
    public static class Options {
        private final android.os.Bundle values = new android.os.Bundle();

        public void setHideBottomControls(boolean hide) {
            values.putBoolean("hideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            values.putBoolean("freeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            values.putBoolean("showCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            values.putBoolean("showCropGrid", show);
        }

        public void setCircleDimmedLayer(boolean circle) {
            values.putBoolean("circleDimmedLayer", circle);
        }

        public void withAspectRatio(float x, float y) {
            values.putFloat("aspectRatioX", x);
            values.putFloat("aspectRatioY", y);
        }

        public void setCropOutputPathDir(String dir) {
            values.putString("cropOutputPathDir", dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            values.putBoolean("cropDragSmoothToCenter", smooth);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            values.putStringArray("skipCropMimeType", mimeTypes);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            values.putBoolean("forbidCropGifWebp", forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            values.putBoolean("forbidSkipMultipleCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            values.putFloat("maxScaleMultiplier", multiplier);
        }

        public void setStatusBarColor(int color) {
            values.putInt("statusBarColor", color);
        }

        public void setToolbarColor(int color) {
            values.putInt("toolbarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            values.putInt("toolbarWidgetColor", color);
        }

        public void isDarkStatusBarBlack(boolean dark) {
            values.putBoolean("darkStatusBarBlack", dark);
        }
    }
}
