/*
 * Checks that a suggestion typed into the form opened from the suggestion box is stored with its
 * title and the member's account number, and that the form then closes. The test notes the stored
 * list's size before submitting, and the @After method trims the list back to that size so later
 * tests see it unchanged.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.opinion.activity.AddOpinionActivity;
import com.pelvivel.appezhibu.opinion.activity.OpinionActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.ezhibu.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The suggestion box's add button opens the form; its submit stores the member's suggestion. */
@RunWith(RobolectricTestRunner.class)
public class BranchSuggestionSubmitTest {
    /**
     * The server's suggestion list itself: the test sees the form's new entry appear in it, so
     * trimming it here undoes the submit.
     */
    private JsonArray stored;
    private int before;

    @After
    public void closeTheApp() {
        while (stored != null && stored.size() > before) stored.remove(stored.size() - 1);
        AppRun.close();
    }

    @Test
    public void theFormsSubmitStoresTheSuggestion() {
        MyRun.personalCentre();
        stored = AppRun.server().store.list("idxscrSuggestions");
        before = stored.size();
        Activity box = AppRun.build(OpinionActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpinionActivity.class));
        // addView may be a container, so clickable finds the view that actually holds the
        // listener. A null result keeps the wait polling.
        View add = AppRun.waitFor("the add button", () -> clickable(box.findViewById(R.id.addView)));
        MyRun.tap(add);
        Intent intent = AppRun.started(box, AddOpinionActivity.class.getName());
        Activity form = AppRun.build(AddOpinionActivity.class, intent);
        MyRun.input(form.getWindow().getDecorView(), "请输入意见主题").setText("希望增加党史讲座");
        MyRun.input(form.getWindow().getDecorView(), "请输入意见描述").setText("每月一次");
        MyRun.tap(form.findViewById(R.id.tv_submit));
        // The submit only counts once the list has grown, so the read below never sees the old
        // last entry.
        AppRun.waitFor("the stored suggestion", () -> stored.size() > before ? true : null);
        JsonObject saved = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("希望增加党史讲座", saved.get("title").getAsString());
        // The stored username is the signed-in account's number, showing that the form sends the
        // member and not only the typed text.
        assertEquals("13800000001", saved.get("username").getAsString());
        AppRun.waitFor("the form closes", () -> form.isFinishing() ? true : null);
    }

    /**
     * Returns v itself when it is null or has a click listener. Otherwise it returns the first
     * descendant with a listener, depth-first, or null when none has one.
     */
    private static View clickable(View v) {
        if (v == null || v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = clickable(((ViewGroup) v).getChildAt(i));
            if (hit != null) return hit;
        }
        return null;
    }
}
