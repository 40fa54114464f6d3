package com.pelvivel.appindexdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Reads and taps a shown popup (a dialog), laying out its lists that have more items than rows (a nested list gets no room here). */
final class PopRun {

    private PopRun() {
    }

    /** Waits until the latest dialog shows the text, then gives all its shown texts. */
    static List<String> shown(String text) {
        try {
            return AppRun.texts(AppRun.waitFor(text, () -> root(text)));
        } catch (AssertionError e) {
            StringBuilder b = new StringBuilder(e.getMessage());
            for (Dialog d : ShadowDialog.getShownDialogs()) b.append(" | ").append(d.isShowing()).append(AppRun.texts(d.getWindow().getDecorView()));
            throw new AssertionError(b.toString());
        }
    }

    /** Taps the row (or the nearest clickable parent) of the shown text in the latest dialog. */
    static void tap(String text) {
        View view = AppRun.waitFor(text, () -> root(text) == null ? null : find(root(text), text));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id in the newest shown dialog that holds one. */
    static View view(int id) {
        return AppRun.waitFor("a dialog's view " + id, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                View v = dialogs.get(i).isShowing() ? dialogs.get(i).getWindow().getDecorView().findViewById(id) : null;
                if (v != null) return v;
            }
            return null;
        });
    }

    /** The view of the newest shown dialog that shows the text (others, as an update notice, may stand above it). */
    static View root(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            View root = dialogs.get(i).getWindow().getDecorView();
            layOut(root);
            if (find(root, text) != null) return root;
        }
        return null;
    }

    private static void layOut(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getChildCount() < ((RecyclerView) view).getAdapter().getItemCount()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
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
