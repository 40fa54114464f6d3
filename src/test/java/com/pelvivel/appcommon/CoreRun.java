package com.pelvivel.appcommon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** From the app's start to its main screen, and the dialogs, texts and starts the tests look at. */
final class CoreRun {

    private CoreRun() {
    }

    /** The main screen, opened from the privacy screen's OK. */
    static Activity main() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        return AppRun.next(privacy);
    }

    /** The showing dialog that shows the text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** Waits for the dialog showing the message, then taps its button of that text. */
    static void tapInDialog(String message, String button) {
        Dialog d = AppRun.waitFor(message, () -> dialogWith(message));
        find(d.getWindow().getDecorView(), button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next intent the activity started with that action, or null (others are passed over). */
    static Intent startedWith(Activity from, String action) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    /** Waits until the activity shows the text, then gives all shown texts. */
    static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
