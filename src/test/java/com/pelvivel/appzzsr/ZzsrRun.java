package com.pelvivel.appzzsr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import java.util.List;

/** What the political-birthday tests share: waiting for shown texts and tapping a list row by its text. */
final class ZzsrRun {

    private ZzsrRun() {
    }

    /** Waits until the screen shows all the texts, then gives every shown text. */
    static List<String> shown(Activity screen, String... texts) {
        return AppRun.waitFor(String.join(", ", texts), () -> {
            List<String> t = AppRun.texts(screen.getWindow().getDecorView());
            return t.containsAll(List.of(texts)) ? t : null;
        });
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity screen, String text) {
        View row = find(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        MyRun.tap(row);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
