package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.pelvolin.qhdj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binding runtime stand-in, driven the way the generated bindings and mappers drive it:
 * a binding for layout/brvah_quick_view_load_more (a layout without binding tags) written like the
 * generated XBindingImpl classes, and a module mapper for it like the generated
 * DataBinderMapperImpl classes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    static final int BR_TEXT = 1;
    static final String ROOT_TAG = "layout/brvah_quick_view_load_more_0";

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        inflater = LayoutInflater.from(context);
        DataBindingUtil.sMapper.addMapper(new TestMapper());
    }

    @Test
    public void inflateAsksTheMapperAndMapsViewsById() {
        LoadMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.brvah_quick_view_load_more, null, false);

        assertNotNull(binding);
        View root = binding.getRoot();
        assertTrue(root instanceof FrameLayout);
        assertSame(root.findViewById(R.id.loading_text), binding.loadingText);
        assertSame(root.findViewById(R.id.tv_prompt), binding.prompt);
        assertSame(root.findViewById(R.id.load_more_load_end_view), binding.endView);
        // the constructor cleared the layout tag and stored the binding on the root
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(binding, DataBindingUtil.findBinding(binding.prompt));
        assertSame(binding, DataBindingUtil.bind(root));
        assertTrue(binding.hasPendingBindings());
    }

    @Test
    public void inflateIntoParentBindsTheAddedChild() {
        LinearLayout parent = new LinearLayout(context);
        parent.addView(new View(context));

        LoadMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.brvah_quick_view_load_more, parent, true);

        assertEquals(2, parent.getChildCount());
        assertSame(parent.getChildAt(1), binding.getRoot());
    }

    @Test
    public void generatedInflateGoesThroughInflateInternal() {
        LoadMoreBinding binding = LoadMoreBinding.inflate(inflater, null, false);
        assertNotNull(binding.loadingText);
    }

    @Test
    public void bindOfATaggedViewFindsTheLayoutByTag() {
        View root = inflater.inflate(R.layout.brvah_quick_view_load_more, null, false);
        root.setTag(ROOT_TAG);

        LoadMoreBinding binding = DataBindingUtil.bind(root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.loading_text), binding.loadingText);
    }

    @Test(expected = IllegalArgumentException.class)
    public void bindOfAViewWithoutLayoutTagFails() {
        DataBindingUtil.bind(new FrameLayout(context));
    }

    @Test
    public void setVariableAndExecutePendingBindingsRunTheGeneratedCode() {
        LoadMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.brvah_quick_view_load_more, null, false);
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        int runs = binding.executions;

        assertTrue(binding.setVariable(BR_TEXT, "hello"));
        assertFalse(binding.setVariable(99, "ignored"));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();

        assertEquals("hello", binding.loadingText.getText().toString());
        assertEquals(runs + 1, binding.executions);
        assertFalse(binding.hasPendingBindings());
        // nothing pending: no new pass
        binding.executePendingBindings();
        assertEquals(runs + 1, binding.executions);
    }

    @Test
    public void requestRebindRunsOnTheMainThreadOnceTheRootIsAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.brvah_quick_view_load_more, null, false);
        binding.setVariable(BR_TEXT, "later");
        shadowOf(Looper.getMainLooper()).idle();
        // detached root: the rebind waits
        assertTrue(binding.hasPendingBindings());
        assertEquals(0, binding.executions);

        activity.setContentView(binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(binding.hasPendingBindings());
        assertEquals("later", binding.loadingText.getText().toString());
        assertEquals(1, binding.executions);

        binding.setVariable(BR_TEXT, "again");
        binding.setVariable(BR_TEXT, "again!");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("again!", binding.loadingText.getText().toString());
        assertEquals("two requests, one pass", 2, binding.executions);
    }

    @Test
    public void setContentViewBindsTheActivityLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadMoreBinding binding = DataBindingUtil.setContentView(activity, R.layout.brvah_quick_view_load_more);

        assertNotNull(binding);
        assertSame(activity.findViewById(R.id.loading_text), binding.loadingText);
        binding.setVariable(BR_TEXT, "shown");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown", ((TextView) activity.findViewById(R.id.loading_text)).getText().toString());
    }

    @Test
    public void aLifecycleOwnerHoldsRebindsUntilStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreBinding binding = DataBindingUtil.setContentView(activity, R.layout.brvah_quick_view_load_more);
        shadowOf(Looper.getMainLooper()).idle();
        TestOwner owner = new TestOwner();
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        binding.setLifecycleOwner(owner);
        assertSame(owner, binding.getLifecycleOwner());

        binding.setVariable(BR_TEXT, "started");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.hasPendingBindings());

        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        assertFalse(binding.hasPendingBindings());
        assertEquals("started", binding.loadingText.getText().toString());
    }

    @Test
    public void mapBindingsReadsBindingTagsIdsAndIncludes() {
        // the shape the binding compiler writes: a root tagged layout/NAME_0, a view without id
        // tagged binding_1, a view with an id, and an included binding layout tagged with its own
        // layout tag inside the view tagged binding_2
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/outer_0");
        TextView tagged = new TextView(context);
        tagged.setTag("binding_1");
        root.addView(tagged);
        LinearLayout holder = new LinearLayout(context);
        holder.setTag("binding_2");
        root.addView(holder);
        View included = inflater.inflate(R.layout.brvah_quick_view_load_more, holder, false);
        included.setTag(ROOT_TAG);
        holder.addView(included);
        TextView withId = new TextView(context);
        withId.setId(R.id.tv_prompt);
        root.addView(withId);

        OuterBinding binding = new OuterBinding(null, root);

        assertSame(root, binding.rootView);
        assertSame(tagged, binding.title);
        assertSame(holder, binding.holder);
        assertSame(withId, binding.withId);
        assertNotNull(binding.included);
        assertSame(included, binding.included.getRoot());
        // views of the included layout belong to the included binding only
        assertSame(included.findViewById(R.id.tv_prompt), binding.included.prompt);

        // the included binding rebinds as part of the outer one
        binding.executePendingBindings();
        assertFalse(binding.included.hasPendingBindings());
        binding.included.setVariable(BR_TEXT, "inner");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("inner", binding.included.loadingText.getText().toString());
    }

    @Test
    public void observedFieldsAndPropertyCallbacks() {
        LoadMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.brvah_quick_view_load_more, null, false);
        binding.executePendingBindings();

        final List<Integer> changed = new ArrayList<>();
        binding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        binding.setVariable(BR_TEXT, "x");
        assertEquals(1, changed.size());
        assertEquals(BR_TEXT, (int) changed.get(0));

        SimpleObservable model = new SimpleObservable();
        binding.observe(model);
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        model.notifyPropertyChanged(7);
        assertTrue(binding.hasPendingBindings());
        assertEquals(7, binding.lastFieldChange);

        binding.unbind();
        binding.executePendingBindings();
        model.notifyPropertyChanged(8);
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void mergedMapperFollowsCollectDependenciesOncePerClass() {
        MergedDataBinderMapper merged = new MergedDataBinderMapper();
        merged.addMapper(new ParentMapper());
        merged.addMapper(new TestMapper());

        View root = inflater.inflate(R.layout.brvah_quick_view_load_more, null, false);
        root.setTag(ROOT_TAG);
        assertTrue(merged.getDataBinder(null, root, R.layout.brvah_quick_view_load_more) instanceof LoadMoreBinding);
        assertEquals(R.layout.brvah_quick_view_load_more, merged.getLayoutId(ROOT_TAG));
        assertEquals("_all", merged.convertBrIdToString(0));
        assertEquals(0, merged.getLayoutId("layout/unknown_0"));
    }

    @Test
    public void theAppMapperLoadsTheModuleMappersByName() {
        // TestMapper has no name for BR id 0: the app's mapper chain (loaded by reflection) has
        // the adapters library's mapper, which does
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
        assertNull(DataBindingUtil.convertBrIdToString(123456));
    }

    @Test
    public void textViewBindingAdapterLeavesEqualTextAlone() {
        TextView view = new TextView(context);
        TextViewBindingAdapter.setText(view, "abc");
        CharSequence first = view.getText();
        TextViewBindingAdapter.setText(view, new StringBuilder("abc"));
        assertSame(first, view.getText());
        TextViewBindingAdapter.setText(view, null);
        assertEquals("", view.getText().toString());
    }

    // ------------------------------------------------------------------ generated-style classes

    /** Like a generated XBinding/XBindingImpl pair, for layout/brvah_quick_view_load_more. */
    public static class LoadMoreBinding extends ViewDataBinding {
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
            sViewsWithIds.put(R.id.loading_text, 1);
            sViewsWithIds.put(R.id.tv_prompt, 2);
            sViewsWithIds.put(R.id.load_more_load_end_view, 3);
        }

        public final TextView loadingText;
        public final TextView prompt;
        public final FrameLayout endView;
        private final FrameLayout mboundView0;
        private String mText;
        private long mDirtyFlags = 0xffffffffffffffffL;
        int executions;
        int lastFieldChange = -1;

        public LoadMoreBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
        }

        private LoadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 1);
            this.loadingText = (TextView) bindings[1];
            this.prompt = (TextView) bindings[2];
            this.endView = (FrameLayout) bindings[3];
            this.mboundView0 = (FrameLayout) bindings[0];
            this.mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        public static LoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return ViewDataBinding.<LoadMoreBinding>inflateInternal(inflater, R.layout.brvah_quick_view_load_more,
                    root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        void observe(Observable observable) {
            updateRegistration(0, observable);
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return mDirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            if (variableId == BR_TEXT) {
                mText = (String) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR_TEXT);
                requestRebind();
                return true;
            }
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            lastFieldChange = fieldId;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            executions++;
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(loadingText, mText);
            }
        }
    }

    /** A binding with binding_N tags, an id and an include, like the generated ones. */
    static class OuterBinding extends ViewDataBinding {
        private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
            sIncludes.setIncludes(2, new String[] {"brvah_quick_view_load_more"}, new int[] {3},
                    new int[] {R.layout.brvah_quick_view_load_more});
            sViewsWithIds.put(R.id.tv_prompt, 4);
        }

        final LinearLayout rootView;
        final TextView title;
        final LinearLayout holder;
        final LoadMoreBinding included;
        final TextView withId;
        private long mDirtyFlags = 0xffffffffffffffffL;

        OuterBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }

        private OuterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 1);
            rootView = (LinearLayout) bindings[0];
            title = (TextView) bindings[1];
            holder = (LinearLayout) bindings[2];
            included = (LoadMoreBinding) bindings[3];
            withId = (TextView) bindings[4];
            rootView.setTag(null);
            title.setTag(null);
            holder.setTag(null);
            setContainedBinding(included);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                mDirtyFlags = 0x1L;
            }
            included.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return included.hasPendingBindings();
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                mDirtyFlags = 0;
            }
            executeBindingsOn(included);
        }
    }

    /** Like a generated module DataBinderMapperImpl with one layout. */
    static class TestMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.brvah_quick_view_load_more) {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (ROOT_TAG.equals(tag)) {
                    return new LoadMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for brvah_quick_view_load_more is invalid. Received: " + tag);
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return ROOT_TAG.equals(tag) ? R.layout.brvah_quick_view_load_more : 0;
        }

        @Override
        public String convertBrIdToString(int localId) {
            return localId == BR_TEXT ? "text" : null;
        }
    }

    /** A mapper with no layouts that lists the adapters library's mapper and TestMapper. */
    static class ParentMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int localId) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            List<DataBinderMapper> result = new ArrayList<>();
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            result.add(new TestMapper());
            return result;
        }
    }

    static class SimpleObservable implements Observable {
        private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

        @Override
        public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            callbacks.remove(callback);
        }

        void notifyPropertyChanged(int id) {
            for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onPropertyChanged(this, id);
            }
        }
    }

    static class TestOwner implements LifecycleOwner {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
