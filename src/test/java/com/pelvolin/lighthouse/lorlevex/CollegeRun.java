package com.pelvolin.lighthouse.lorlevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.qhdj.AppRun;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** From the app's start to the cadre network college, entered by its home banner and signed in. */
final class CollegeRun {
    private CollegeRun() {
    }

    /** The college's five-tab screen, on its home tab. */
    static LorlevexMainActivity college() {
        Activity main = LhRun.mainWithModuleBanner("干部网络学院");
        LhRun.tap(main, "干部网络学院");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        return MyRun.started(main, LorlevexMainActivity.class);
    }

    /**
     * Taps a list row by its text, once the list has been laid out (layout passes run on frames, so
     * time is let go by; the row is tapped at once, before a later pass of its parents lays it away).
     */
    static void tapRow(Activity activity, String text) {
        View row = shownText(activity, text);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        MyRun.tap(row);
    }

    /** The shown text view of that text, once the lists around it have been laid out. */
    static View shownText(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layOut(activity.getWindow().getDecorView());
            return find(activity.getWindow().getDecorView(), text);
        });
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays out the shown lists that hold items but no rows yet (a list nested in wrap_content parents gets no size here). */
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

    /**
     * Taps the row of the item at index of the list whose adapter is of exactly that type (also
     * inside a ZRecyclerView's concat adapter), scrolled to and laid out first where it has no row
     * there yet (a nested list gets no size here, and a row may fill the whole list).
     */
    static void tapItem(Activity activity, Class<?> type, int index) {
        MyRun.tap(row(activity, type, index));
    }

    /** The laid-out row of the item at index of the list whose adapter is of exactly that type (see tapItem). */
    static View row(Activity activity, Class<?> type, int index) {
        RecyclerView list = AppRun.waitFor(type.getSimpleName(), () -> list(activity.getWindow().getDecorView(), type));
        int position = index;
        if (list.getAdapter() instanceof ConcatAdapter) {
            for (RecyclerView.Adapter<?> a : ((ConcatAdapter) list.getAdapter()).getAdapters()) {
                if (a.getClass() == type) break;
                position += a.getItemCount();
            }
        }
        int at = position;
        RecyclerView.ViewHolder row = AppRun.waitFor("row " + index, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (list.findViewHolderForAdapterPosition(at) == null) {
                list.scrollToPosition(at);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
            }
            return list.findViewHolderForAdapterPosition(at);
        });
        return row.itemView;
    }

    private static RecyclerView list(View view, Class<?> type) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) view).getAdapter();
            if (a != null && a.getClass() == type && a.getItemCount() > 0) return (RecyclerView) view;
            if (a instanceof ConcatAdapter) {
                for (RecyclerView.Adapter<?> inner : ((ConcatAdapter) a).getAdapters()) {
                    if (inner.getClass() == type && inner.getItemCount() > 0) return (RecyclerView) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands in the answered paper (its hand-in button, then the confirmation) and follows to the result screen. */
    static com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity handIn(Activity answer) {
        MyRun.tap(AppRun.waitFor("the hand-in button", () -> answer.findViewById(com.pelvolin.lighthouse.R.id.next)));
        android.app.Dialog confirm = AppRun.waitFor("the hand-in confirmation", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof com.zcolin.gui.ZConfirm && d.isShowing() ? d : null;
        });
        MyRun.tapText(confirm.getWindow().getDecorView(), "确定");
        return MyRun.started(answer, com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity.class);
    }

    /** Taps the view of that id in the shown dialog that holds it. */
    static void tapInDialog(int view) {
        android.app.Dialog d = AppRun.waitFor("the dialog", () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(view) != null ? latest : null;
        });
        MyRun.tap(d.findViewById(view));
    }

    /** Taps the word in the shown dialog that holds it. */
    static void tapInDialog(String word) {
        android.app.Dialog d = AppRun.waitFor("the dialog with " + word, () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && AppRun.texts(latest.getWindow().getDecorView()).contains(word) ? latest : null;
        });
        MyRun.tapText(d.getWindow().getDecorView(), word);
    }

    /** Starts the opened one-question paper, chooses the option of that text once the question shows, and hands the paper in. */
    static com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity answerAndHandIn(Activity answer, String question, String option) {
        tapInDialog(com.pelvolin.lighthouse.R.id.tv_yes);
        AppRun.waitFor("the question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(question)));
        LhRun.tap(answer, option);
        return handIn(answer);
    }

    /** The first text field under view. */
    static android.widget.EditText input(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** One field of each item of a list. */
    static <T> List<String> each(List<T> items, Function<T, String> field) {
        List<String> out = new ArrayList<>();
        for (T item : items) out.add(field.apply(item));
        return out;
    }
}
