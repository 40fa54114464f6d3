package com.pelvolin.lighthouse.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** From the app's start (privacy OK, main screen) to the older app's five-tab shell, by its manifest entry. */
final class LhShellRun {
    private LhShellRun() {
    }

    static MainActivity shell() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return AppRun.build(MainActivity.class, intent);
    }

    /** Lays the screen out (list rows show only then) and gives the shown view with the text under root. */
    static View shown(Activity activity, View root, String text) {
        View decor = activity.getWindow().getDecorView();
        try {
            return AppRun.waitFor(text, () -> {
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 1920);
                return LhMainRun.find(root, text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(root));
        }
    }

    /** Taps the view with the text: its nearest listening parent, or its row of a list. */
    static void tap(Activity activity, View root, String text) {
        View view = shown(activity, root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            MyRun.tap(view);
        }
    }

    /** Waits until the list adapter of that type under the activity holds news with all the titles. */
    static void lists(Activity activity, Class<? extends BaseRecyclerAdapter<NewsBean>> type, String... titles) {
        BaseRecyclerAdapter<NewsBean> adapter = LhMainRun.adapter(activity, type);
        AppRun.waitFor(String.join(", ", titles), () -> {
            List<String> shown = new ArrayList<>();
            for (NewsBean n : adapter.getDatas()) shown.add(n.title);
            return shown.containsAll(Arrays.asList(titles)) ? shown : null;
        });
    }

    static void tap(Activity activity, String text) {
        tap(activity, activity.getWindow().getDecorView(), text);
    }
}
