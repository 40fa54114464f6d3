// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves; written from the app's calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player view of the library's normal skin. The app only places it in a layout and keeps a
 * reference to it, so here it is the frame the player's surface and controls would fill.
 */
public class NormalGSYVideoPlayer extends FrameLayout {

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
