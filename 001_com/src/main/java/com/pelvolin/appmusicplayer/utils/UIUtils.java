package com.pelvolin.appmusicplayer.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvolin.appmusicplayer.R;
import com.pelvolin.appmusicplayer.event.PlayModeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * View helpers of the player screens.
 */
public class UIUtils {
    /** Taps closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * True when this tap comes less than half a second after the last one that was let through,
     * so the caller should ignore it.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Shows the play mode on {@code modeView}. With {@code isChange} it first switches to the next
     * mode (list loop, then repeat one, then random), stores it, says it in a toast and posts a
     * {@link PlayModeEvent}.
     */
    public static void updatePlayMode(ImageView modeView, boolean isChange) {
        int mode = MusicConfig.getPlayMode();
        Context context = modeView.getContext();
        if (isChange) {
            mode = (mode + 1) % 3;
            MusicConfig.savePlayMode(mode);
            Toast.makeText(context, modeName(mode), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PlayModeEvent(mode));
        }
        switch (mode) {
            case MusicConfig.PLAY_MODE_REPEAT:
                modeView.setImageResource(R.drawable.musicplayer_ic_mode_repeat);
                break;
            case MusicConfig.PLAY_MODE_RANDOM:
                modeView.setImageResource(R.drawable.musicplayer_ic_mode_random);
                break;
            default:
                modeView.setImageResource(R.drawable.musicplayer_ic_mode_loop);
                break;
        }
        modeView.setContentDescription(context.getString(modeName(mode)));
    }

    private static int modeName(int mode) {
        switch (mode) {
            case MusicConfig.PLAY_MODE_REPEAT:
                return R.string.musicplayer_mode_repeat;
            case MusicConfig.PLAY_MODE_RANDOM:
                return R.string.musicplayer_mode_random;
            default:
                return R.string.musicplayer_mode_loop;
        }
    }
}
