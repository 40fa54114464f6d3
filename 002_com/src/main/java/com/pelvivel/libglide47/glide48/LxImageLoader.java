/*
 * Loads images through Glide: loadImage shows a placeholder and decodes at the source's full size
 * into an ImageView, while getImageFile downloads the source to a cached file.
 */
package com.pelvivel.libglide47.glide48;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelvivel.libbase.R;

import java.io.File;

public class LxImageLoader implements LXImageLoaderOnclick {

    @Override
    public void loadImage(Object url, ImageView imageView) {

        Glide.with(imageView).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_defs_loading)
                        .override(Target.SIZE_ORIGINAL)
                )
                .into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object url) {
        try {
            FutureTarget<File> target = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit();
            // get() blocks the calling thread until the download finishes or fails; any exception,
            // including interruption, is printed and turned into a null result.
            File file = target.get();
            return file;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
