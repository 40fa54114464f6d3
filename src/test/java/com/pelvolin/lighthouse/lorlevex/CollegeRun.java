package com.pelvolin.lighthouse.lorlevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

    /** Taps a list row by its text, once the list has been laid out (layout passes run on frames, so time is let go by). */
    static void tapRow(Activity activity, String text) {
        AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layOut(activity.getWindow().getDecorView());
            return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
        });
        LhRun.tap(activity, text);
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

    /** One field of each item of a list. */
    static <T> List<String> each(List<T> items, Function<T, String> field) {
        List<String> out = new ArrayList<>();
        for (T item : items) out.add(field.apply(item));
        return out;
    }
}
