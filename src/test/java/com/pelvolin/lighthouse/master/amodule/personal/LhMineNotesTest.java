/*
 * Robolectric test of the notebook reached through MineRun.notes. It saves a new note and checks
 * its owner in the store. It then opens a listed note's detail, taps the grid's empty cell, and
 * deletes the note through the confirm dialog. The teardown restores the store's notes from the
 * copy taken at the start.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.R;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.personal.note.NoteDetailActivity;
import com.pelvolin.lighthouse.master.amodule.personal.note.NotesAddDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LhMineNotesTest {
    /**
     * Notes in the store before the test; the teardown empties the live list and refills it from
     * this copy.
     */
    private JsonArray stored;

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        JsonArray notes = AppRun.server().store.list("lhmineNotes");
        while (notes.size() > 0) notes.remove(0);
        notes.addAll(stored);
    }

    /** The notebook lists the member's notes, and a note written there is stored as his; a listed note's detail shows it and deletes it. */
    @Test
    public void aNoteWrittenIsStored() {
        stored = AppRun.server().store.list("lhmineNotes").deepCopy();
        MineRun.signedIn();
        MineRun.shown(MineRun.notes, "学习党章心得：坚持全心全意为人民服务。");
        MineRun.tap(MineRun.notes, "新建笔记");
        NotesAddDetailActivity add = MineRun.started(NotesAddDetailActivity.class, MineRun.notes);
        ((EditText) add.findViewById(R.id.ed_note)).setText("今天参加了主题党日活动");
        MineRun.tap(add, "完成");
        JsonObject note = AppRun.waitFor("the stored note", () -> AppRun.server().store.find("lhmineNotes", "content", "今天参加了主题党日活动"));
        // The saved note's addUserId is the signed-in member's number.
        assertEquals("13800000001", note.get("addUserId").getAsString());

        // A listed note opens its detail; deleted there, it is gone from the store.
        MineRun.tap(MineRun.notes, "学习党章心得：坚持全心全意为人民服务。");
        NoteDetailActivity detail = MineRun.started(NoteDetailActivity.class, MineRun.notes);
        TextView content = detail.findViewById(R.id.ed_note);
        AppRun.waitFor("the note's content", () -> "学习党章心得：坚持全心全意为人民服务。".contentEquals(content.getText()) ? true : null);
        // The grid's empty cell (the note has no image) opens no photo viewer.
        GridView grid = detail.findViewById(R.id.myGridView);
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        // The loop above drains earlier started activities, so the null check that follows sees
        // only what this click on the last cell starts.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        assertNull(shadowOf(detail).getNextStartedActivity());
        MineRun.tap(detail, "删除");
        // Deletion waits on the dialog's 确定.
        MyRun.tapText(AppRun.waitFor("the confirm dialog", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        // Done once lhmine-n1, the listed note, is no longer in the store.
        AppRun.waitFor("the deletion", () -> AppRun.server().store.find("lhmineNotes", "id", "lhmine-n1") == null ? true : null);
    }
}
