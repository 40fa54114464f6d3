package com.pelvolin.frame.app;

import android.content.Context;

import java.io.File;

/**
 * Where the frame keeps its files on the device, all under the app's own cache directory.
 */
public final class FramePathConst {

    /**
     * Folder name of the image loader's (Glide's) disk cache inside the cache directory.
     */
    private static final String IMAGE_CACHE_DIR = "image_manager_disk_cache";

    private static volatile FramePathConst instance;

    public static FramePathConst getInstance() {
        if (instance == null) {
            synchronized (FramePathConst.class) {
                if (instance == null) {
                    instance = new FramePathConst();
                }
            }
        }
        return instance;
    }

    private FramePathConst() {
    }

    /**
     * The folder of the cached images, whose size the settings page shows and clears.
     */
    public String getPathImgCache() {
        Context context = AppContext.getContext();
        File dir = context == null ? new File(System.getProperty("java.io.tmpdir"), IMAGE_CACHE_DIR) : new File(context.getCacheDir(), IMAGE_CACHE_DIR);
        return dir.getAbsolutePath();
    }
}
