package com.pelvolin.lighthouse.amodule.apps.brisanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.qhdj.AppRun;

import java.time.Duration;
import java.util.List;

/** Helpers for the older e-branch screens, whose pages sit in wrap_content pagers that get no height here. */
public final class BrisaRun {
    private BrisaRun() {
    }

    /** Waits until the activity shows the text, laying out the lists that hold items but no rows yet; gives all shown texts. */
    public static List<String> shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        try {
            return AppRun.waitFor(text, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                layOut(root);
                List<String> texts = AppRun.texts(root);
                return texts.contains(text) ? texts : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(root));
        }
    }

    private static void layOut(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0 && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }
}
