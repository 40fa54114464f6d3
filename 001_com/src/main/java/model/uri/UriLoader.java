/*
 * Turns a local android Uri into LoadData that pairs an ObjectKey built from the Uri with a
 * fetcher from the UriFetcherFactory given at construction. handles accepts only the file,
 * android.resource and content schemes, so http and https Uris are left to other loaders. Each of
 * the three nested factories plays both roles. As a ModelLoaderFactory it returns a UriLoader that
 * wraps itself, and as a UriFetcherFactory it builds the Glide local-Uri fetcher for its data type
 * (ParcelFileDescriptor, InputStream or AssetFileDescriptor) from a ContentResolver.
 */
package model.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.image.option.Options;
import signature.ObjectKey;

/**
 * 构建DataFetcher的抽象Uri Loader，根据具体的UriFetcherFactory构建。
 * Uri分为content、android.resource和file
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    //Uri的scheme类型
    private static final Set<String> SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                    ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));
    //持有外部的Loader，构建DataFetcher
    private final UriFetcherFactory<Data> dataFetcherFactory;

    public UriLoader(UriFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                                  @NonNull Options options) {
        // Width, height and options are not used, so one Uri requested at two sizes gets a key
        // built from the same Uri and the same kind of fetcher.
        return new LoadData<>(new ObjectKey(uri),
                dataFetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // The scheme string must match exactly; a Uri with no scheme gives null, which the set
        // does not contain, so it is not handled.
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Modes a method for building {@link DataFetcher}s for a specific
     * data type from {@link Uri}s.
     *
     * @param <Data> The type of data that will be loaded (ie
     *               {@link java.io.InputStream}).
     */
    public interface UriFetcherFactory<Data> {

        /***
         * Returns a new fetcher for the given Uri.
         *
         * @param uri The Uri that the {@link DataFetcher}
         *            will use to load data.
         */
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    /**
     * newLoader ignores multiFactory because this loader needs no other loader, and the factory
     * itself supplies the fetchers.
     */
    public static class FileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {
        private final ContentResolver contentResolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // A new fetcher is made on every call, so no fetcher state is shared between loads.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        /**
         * Nothing needs releasing, since the factory holds only the ContentResolver it was given.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> newLoader(SpUtil2 multiFactory) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Same shape as FileDescriptorFactory, but it yields fetchers that open the Uri as an
     * InputStream.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
        private final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> newLoader(SpUtil2 multiFactory) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Same shape again, for AssetFileDescriptor data.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        private final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> newLoader(SpUtil2 multiFactory) {
            return new UriLoader<>(this);
        }
    }
}
