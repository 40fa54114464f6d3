package com.pelvolin.lighthouse.gbxx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelvolin.qhdj.AppRun;

/** Steps of the cadre-study tests: lists laid out until they show a text, and TabLayout tabs. */
final class GbxxFRun {
    private GbxxFRun() {
    }

    /** The activity's window once it shows the text (lists that got no size here are laid out first). */
    static View laidOut(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            layOut(root);
            return AppRun.texts(root).contains(text) ? true : null;
        });
        return root;
    }

    private static void layOut(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Taps a TabLayout tab by its title (a tab takes its tap in its own view). */
    static void tapTab(Activity activity, String title) {
        View tab = AppRun.waitFor("the tab " + title, () -> tabView(activity.getWindow().getDecorView(), title));
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tabView(View view, String title) {
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (tabs.getTabAt(i).getText() != null && title.contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i).view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tabView(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
