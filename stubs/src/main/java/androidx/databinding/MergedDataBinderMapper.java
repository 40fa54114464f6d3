package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A mapper that asks a list of mappers in turn. {@link #addMapper(DataBinderMapper)} also adds,
 * once per class, every mapper reachable through {@link DataBinderMapper#collectDependencies()};
 * {@link #addMapper(String)} names a package whose DataBinderMapperImpl is loaded by reflection the
 * first time a look-up finds nothing.
 */
public class MergedDataBinderMapper extends DataBinderMapper {

    private static final String TAG = "MergedDataBinderMapper";

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
        boolean added;
        synchronized (mExistingMappers) {
            added = mExistingMappers.add(mapperClass);
        }
        if (added) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /** Loads {@code packageName + ".DataBinderMapperImpl"} when a look-up first needs it. */
    protected void addMapper(String packageName) {
        mFeatureBindingMappers.add(packageName + ".DataBinderMapperImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getLayoutId(tag);
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return convertBrIdToString(id);
        }
        return null;
    }

    /** Loads the named mappers not loaded yet; true when any was added. */
    private boolean loadFeatures() {
        boolean found = false;
        for (String mapper : mFeatureBindingMappers) {
            try {
                Class<?> aClass = Class.forName(mapper);
                if (DataBinderMapper.class.isAssignableFrom(aClass)) {
                    int before = mMappers.size();
                    addMapper((DataBinderMapper) aClass.getDeclaredConstructor().newInstance());
                    mFeatureBindingMappers.remove(mapper);
                    // Here a mapper counts as found only when adding it put at least one new class
                    // into the list; the library's MergedDataBinderMapper reports a find for every
                    // mapper it loads and instantiates.
                    found |= mMappers.size() > before;
                } else {
                    mFeatureBindingMappers.remove(mapper);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // A name whose class cannot be loaded is dropped here and never tried again; the
                // library logs a missing class but keeps its name for the next look-up.
                Log.w(TAG, "unable to load data binding mapper " + mapper + ": " + e);
                mFeatureBindingMappers.remove(mapper);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "unable to instantiate data binding mapper " + mapper, e);
                mFeatureBindingMappers.remove(mapper);
            }
        }
        return found;
    }
}
