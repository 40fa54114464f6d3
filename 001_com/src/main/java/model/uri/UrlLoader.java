/*
 * Serves http and https Uris by turning them into a GlideUrl from uri.toString() and passing that,
 * with size and options, to an inner ModelLoader for GlideUrl. That inner loader decides the key
 * and the fetcher. StreamFactory gets the inner loader from multiFactory for GlideUrl to
 * InputStream.
 */
package model.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.image.option.Options;

/**
 * 实现网络Uri的ModelLoader，将Uri转换为GlideUrl后交给内部的ModelLoader加载
 */
public class UrlLoader<Data> implements ModelLoader<Uri, Data> {
    //网络Uri类型的scheme
    private static final Set<String> SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    //GlideUrl到Data的ModelLoader
    private final ModelLoader<GlideUrl, Data> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                                  @NonNull Options options) {
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A Uri with no scheme gives null, which is not in the set, so it returns false.
        return SCHEMES.contains(uri.getScheme());
    }

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> newLoader(SpUtil2 multiFactory) {
            return new UrlLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            //Do nothing.
        }
    }
}
