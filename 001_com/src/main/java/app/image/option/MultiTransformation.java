/*
 * Chains several transformations into one. transform feeds each step the previous step's output,
 * in constructor order, and returns the last result. Equality, hash code and the disk cache key
 * all derive from the ordered list, so the same steps in a different order count as a different
 * chain.
 */
package app.image.option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * 依次应用多个 Transformation
 */
public class MultiTransformation<T> implements Transformation<T> {

    private final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is rejected here, which ensures transform always returns the result of at
        // least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            this.transformations = Arrays.asList(transformations);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation) o;
            return this.transformations.equals(other.transformations);
        } else {
            return false;
        }
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;
        Iterator<? extends Transformation<T>> iterator = this.transformations.iterator();

        while (iterator.hasNext()) {
            Transformation<T> transformation = iterator.next();
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // An intermediate result is recycled once the next step has produced a different
            // object. The caller's input resource is never recycled, nor is a result that a step
            // returned unchanged. Example with steps A then B: A's output is recycled after B
            // returns a new resource, while the original input stays untouched.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;
        }
        return previous;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        Iterator<? extends Transformation<T>> iterator = this.transformations.iterator();

        while (iterator.hasNext()) {
            Transformation<T> transformation = iterator.next();
            // Each step writes its own key bytes in chain order, so reordering steps changes the
            // digest.
            transformation.updateDiskCacheKey(messageDigest);
        }

    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }
}
