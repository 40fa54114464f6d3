package playerutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolin.appmusicplayer.bean.Music;

/**
 * Loads the album art of a track for the playing screen: the big cover, else the normal one, else
 * the small one. The callback gets the picture, or null when the track has none or it fails to
 * load.
 */
public final class AlbumArtLoader {

    /** Hears the loaded album art (null when there is none). */
    public interface Callback {
        void onLoaded(@Nullable Bitmap bitmap);
    }

    private AlbumArtLoader() {
    }

    public static void loadArt(Context context, @Nullable Music music, Callback callback) {
        String url = coverOf(music);
        if (TextUtils.isEmpty(url)) {
            callback.onLoaded(null);
            return;
        }
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoaded(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static String coverOf(@Nullable Music music) {
        if (music == null) {
            return null;
        }
        if (!TextUtils.isEmpty(music.getCoverBig())) {
            return music.getCoverBig();
        }
        if (!TextUtils.isEmpty(music.getCoverUri())) {
            return music.getCoverUri();
        }
        return music.getCoverSmall();
    }
}
