package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.RuntimeEnvironment;

/** A screen that nothing in the app starts, opened by its manifest entry once the app has started. */
final class ScrRun {

    private ScrRun() {
    }

    static <T extends Activity> T byManifest(Class<T> type, Intent intent) {
        HomeRun.main();
        return open(type, intent);
    }

    /** The screen opened by its manifest entry in the app already started. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        return AppRun.build(type, intent);
    }

    /** The items of the first list under the view that has any. */
    static java.util.List<?> listed(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) v).getAdapter()).getData();
            if (!data.isEmpty()) return data;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                java.util.List<?> data = listed(((android.view.ViewGroup) v).getChildAt(i));
                if (data != null) return data;
            }
        }
        return null;
    }

    static <T extends Activity> T byManifest(Class<T> type) {
        return byManifest(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }
}
