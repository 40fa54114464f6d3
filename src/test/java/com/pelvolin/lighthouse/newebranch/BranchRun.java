package com.pelvolin.lighthouse.newebranch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import java.time.Duration;
import java.util.List;

/** List rows of the e-branch pages, which are laid out on frames: time is let go by while waiting for them. */
final class BranchRun {
    private BranchRun() {
    }

    /** The activity's texts once it shows the text. */
    static List<String> shown(Activity activity, String text) {
        try {
            return AppRun.waitFor(text, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                layOut(activity.getWindow().getDecorView());
                List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
                return texts.contains(text) ? texts : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView()) + lists(activity.getWindow().getDecorView()));
        }
    }

    /** The shown text view with the text once the activity's own layout draws it (no list is laid out for it). */
    static View drawn(Activity activity, String text) {
        try {
            return AppRun.waitFor(text, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return find(activity.getWindow().getDecorView(), text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView()) + lists(activity.getWindow().getDecorView()));
        }
    }

    private static String lists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            return " list " + list.getWidth() + "x" + list.getHeight() + " rows " + list.getChildCount() + " items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount());
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(lists(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Lays out the shown lists that hold more items than rows but got no size (a list nested in wrap_content parents). */
    private static void layOut(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && view.getHeight() == 0
                && ((RecyclerView) view).getAdapter().getItemCount() > ((RecyclerView) view).getChildCount()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Taps the shown row with the text (its nearest parent that listens for clicks). */
    static void tapRow(Activity activity, String text) {
        View view = AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return find(activity.getWindow().getDecorView(), text);
        });
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        ModuleRun.click(view);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
