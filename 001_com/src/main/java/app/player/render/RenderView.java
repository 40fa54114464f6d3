/*
 * Contract for a video surface: a player is attached, the view is exposed for layout, and size,
 * scale and rotation are pushed in.
 */
package app.player.render;

import android.view.View;

import androidx.annotation.NonNull;

public interface RenderView {


    void attachPlayer(@NonNull xyz.doikki.videoplayer.player.a_2 player);
    View getView();
    void release();

    void setScaleType(int scaleType);
    void setVideoSize(int videoWidth, int videoHeight);
    void setVideoRotation(int degree);
}
