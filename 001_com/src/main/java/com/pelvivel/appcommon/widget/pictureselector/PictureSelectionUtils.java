package com.pelvivel.appcommon.widget.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.MediaPlayerEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The picture picker settings shared by the forms that attach pictures (opinions, shares): one
 * image engine, player, style and language for the album, the camera and the preview, and the two
 * ways in: the album and the camera alone. Both start from what the form's grid already holds, so
 * the picker shows those items as picked.
 */
public class PictureSelectionUtils {

    /** The screen the picker opens from; set by the form before it opens the picker. */
    public static Context context;

    /** Loads pictures with Glide into the picker's grid, album covers and previews. */
    public static ImageEngine imageEngine = new GlideImageEngine();

    public static VideoPlayerEngine videoPlayerEngine = new MediaPlayerEngine();

    public static PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    /** The picker follows the system language. */
    public static int language = LanguageConfig.SYSTEM_LANGUAGE;

    /** The forms attach pictures only. */
    public static int chooseMode = SelectMimeType.ofImage();

    public static void setContext(Context context) {
        PictureSelectionUtils.context = context;
    }

    /** The album, with at most maxSelectNum pictures and maxSelectVideoNum videos. */
    public static PictureSelectionModel getIntoAlbum(Context context, GridImageAdapter adapter,
                                                     int maxSelectNum, int maxSelectVideoNum) {
        return PictureSelector.create(context)
                .openGallery(chooseMode)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setSelectorUIStyle(selectorStyle)
                .setLanguage(language)
                .isDisplayCamera(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .setSelectedData(adapter.getData());
    }

    /** The camera alone: the taken picture is added to what the grid holds. */
    public static PictureSelectionCameraModel AlonePhotograph(Context context, GridImageAdapter adapter) {
        return PictureSelector.create(context)
                .openCamera(chooseMode)
                .setLanguage(language)
                .setSelectedData(adapter.getData());
    }

    private static class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
