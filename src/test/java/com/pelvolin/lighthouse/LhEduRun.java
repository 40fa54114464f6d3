package com.pelvolin.lighthouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvolin.qhdj.AppRun;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** For the education modules' tests (dyjy, gbxx, dtdkt, reader): from the start to a module's home banner, and LhRun's steps opened to their packages. */
public final class LhEduRun {
    private LhEduRun() {
    }

    /** From the app's start, taps the home banner of that title and gives the module screen it opens, signing in only if asked. */
    public static <T extends Activity> T open(String banner, Class<T> screen) {
        // Starts left over from an earlier test (e.g. a permission request) would be taken for this one's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Activity main = null;
        for (int attempt = 1; main == null; attempt++) {
            try {
                main = mainWithBanner(banner);
                LhRun.tap(main, banner);
            } catch (AssertionError notShown) {
                // After other tests the home page sometimes comes up without its banner: start again.
                if (attempt == 3) throw notShown;
                main = null;
                AppRun.close();
            }
        }
        Intent first = startedOf(main, screen.getName(), SlbLoginNewActivity.class.getName());
        if (SlbLoginNewActivity.class.getName().equals(first.getComponent().getClassName())) {
            LhRun.signIn(AppRun.build(SlbLoginNewActivity.class, first));
            first = startedOf(main, screen.getName());
        }
        return AppRun.build(screen, first);
    }

    private static JsonArray originalBanners;

    /** The main screen with the stand-in's module banner of that title ("lhBanners") alone on the home page (a turning banner could hide it). */
    private static Activity mainWithBanner(String title) {
        JsonArray banners = AppRun.server().store.list("banners");
        if (originalBanners == null) originalBanners = banners.deepCopy();
        JsonArray ordered = new JsonArray();
        for (JsonElement b : AppRun.server().store.list("lhBanners")) {
            if (title.equals(b.getAsJsonObject().get("title").getAsString())) ordered.add(b);
        }
        while (banners.size() > 0) banners.remove(0);
        banners.addAll(ordered);
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        // The privacy screen may ask for permissions too: take the main screen's start only.
        return com.pelvivel.appmy.MyRun.started(privacy, IndexAct.class);
    }

    /** The next activity of one of those classes that the given one started (other starts are passed over). */
    public static Intent startedOf(Activity from, String... names) {
        return AppRun.waitFor(String.join(" or ", names), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                String name = resolved(from, i);
                for (String n : names) {
                    if (n.equals(name)) {
                        i.setClassName(from, n);
                        return i;
                    }
                }
            }
            return null;
        });
    }

    /** The activity that the given one started of that class. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        return AppRun.build(type, startedOf(from, type.getName()));
    }

    private static String resolved(Activity from, Intent i) {
        ResolveInfo r = from.getPackageManager().resolveActivity(i, 0);
        return r == null ? null : r.activityInfo.name;
    }

    /** Closes the app and puts the stand-in's home banners back. */
    public static void close() {
        AppRun.close();
        if (originalBanners != null) {
            JsonArray banners = AppRun.server().store.list("banners");
            while (banners.size() > 0) banners.remove(0);
            banners.addAll(originalBanners);
            originalBanners = null;
        }
    }

    /** Taps the first shown view of that id under root that listens for clicks (rows may repeat a part's ids). */
    public static void tapId(View root, int id) {
        View view = AppRun.waitFor("a clickable view " + id, () -> clickable(root, id));
        com.pelvivel.appmy.MyRun.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View clickable(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tap(Activity activity, String text) {
        LhRun.tap(activity, text);
    }

    /** A home's four-item part spans the page; its title, tab and 查看更多 are scrolled onto the screen in turn. Gives 查看更多. */
    public static View viewMore(View part, String title, String tab) {
        AppRun.waitFor("the part across the page", () -> part.getWidth() > 0 && part.getWidth() == ((View) part.getParent()).getWidth());
        AppRun.scrolledTo(within(part, title));
        AppRun.scrolledTo(within(part, tab));
        return AppRun.scrolledTo(within(part, "查看更多"));
    }

    private static View within(View part, String text) {
        return AppRun.waitFor(text, () -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            part.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : found.get(0);
        });
    }

    /** Lays root out at a phone's width; true when the list holds rows that stand one under another, each with a width. */
    public static boolean stacked(View root, ViewGroup list) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getWidth() == 0 || i > 0 && row.getTop() < list.getChildAt(i - 1).getBottom()) return false;
        }
        return list.getChildCount() > 1;
    }

    /** The shown view of that id, laid out with a height, in the list row that shows the text. */
    public static View inRow(Activity activity, String text, int id) {
        return AppRun.waitFor(activity.getResources().getResourceEntryName(id) + " in the row of " + text, () -> rowView(activity.getWindow().getDecorView(), text, id));
    }

    private static View rowView(View view, String text, int id) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = ((ViewGroup) view).getChildAt(i);
                View found = AppRun.texts(row).contains(text) ? row.findViewById(id) : null;
                if (found != null && found.isShown() && found.getHeight() > 0) return found;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowView(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True when the first list row's options (R.id.ll_layout, as exam papers have them) stand one under another. */
    public static boolean optionsStacked(Activity exam) {
        ViewGroup options = exam.findViewById(com.pelvolin.lighthouse.R.id.ll_layout);
        return stacked((View) options.getParent(), options);
    }

    public static List<String> shown(Activity activity, String text) {
        return LhRun.shown(activity, text);
    }

    public static <A> A adapter(Activity activity, Class<A> type) {
        return LhRun.adapter(activity, type);
    }

    /** The list adapter of that type on the page that the pager shows (its neighbours are laid out too). */
    public static <A> A pageAdapter(androidx.viewpager.widget.ViewPager pager, Class<A> type) {
        return AppRun.waitFor(type.getSimpleName() + " on the shown page", () -> {
            androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            return page.getView() == null ? null : listAdapter(page.getView(), type);
        });
    }

    private static <A> A listAdapter(View view, Class<A> type) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            Object a = ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
            if (a instanceof androidx.recyclerview.widget.ConcatAdapter) {
                for (Object inner : ((androidx.recyclerview.widget.ConcatAdapter) a).getAdapters()) {
                    if (type.isInstance(inner)) return type.cast(inner);
                }
            }
            return type.isInstance(a) ? type.cast(a) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                A found = listAdapter(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
