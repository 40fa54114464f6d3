/*
 * Checks comments on an exchange-garden post. Both tests open the same post through the home page
 * and the garden list, and they type into the comment dialog the post opens. Afterwards they look
 * for the result in the server's comment list or in the refusal toast. The teardown removes the
 * local comment record and the server comment with the shared text, so each test starts with no
 * earlier comment on the post.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktFriendCircleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktFriendCircleDetailByIdActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DtdktPostReplyTest {
    /**
     * The same text is used by both tests and by the teardown, which finds the stored comment by
     * it.
     */
    private static final String TEXT = "我们支部也要把自我革命落到实处。";

    @After
    public void closeTheApp() {
        // The local record is keyed by the post id and the user id joined together. Deleting it
        // keeps the first test's comment from counting against the second test.
        FriendCircleDetailComment mark = DaoManager.getDaoHelper().queryObject(FriendCircleDetailComment.class, "po-2hash-u-1001");
        if (mark != null) DaoManager.getDaoHelper().deleteObject(mark);
        LhEduRun.close();
        // Only the comment with TEXT is removed, since the refused second comment is never stored.
        JsonObject mine = AppRun.server().store.find("lhDtdktPostComments", "commentContent", TEXT);
        if (mine != null) AppRun.server().store.list("lhDtdktPostComments").remove(mine);
    }

    /** A post of the exchange garden opens with its stored comments; a reply is stored and listed. */
    @Test
    public void aPostOpensWithItsCommentsAndTakesAReply() {
        Activity post = openPost();
        LhEduRun.shown(post, "说得很好，自我革命要从身边小事做起。");
        say(post, TEXT);
        LhEduRun.shown(post, TEXT);
        JsonObject stored = AppRun.waitFor("the stored reply", () -> AppRun.server().store.find("lhDtdktPostComments", "commentContent", TEXT));
        // The stored comment must belong to post po-2 and the signed-in user.
        assertEquals("po-2 hash-u-1001", stored.get("postId").getAsString() + " " + stored.get("createUserId").getAsString());
    }

    /** One comment per post in five minutes: a second one is refused with the app's message and not sent. */
    @Test
    public void aSecondCommentWithinFiveMinutesIsRefused() {
        Activity post = openPost();
        say(post, TEXT);
        LhEduRun.shown(post, TEXT);
        // This comes straight after the first comment, well inside five minutes, so it should meet
        // the refusal toast.
        say(post, "再说一句");
        AppRun.waitFor("the refusal", () -> "请稍后发表您的观点".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppRun.server().store.find("lhDtdktPostComments", "commentContent", "再说一句"));
    }

    /**
     * Takes the path a user takes, from the home page through the garden to post 支部学习交流分享. It
     * waits for the post body so that callers start on a loaded page.
     */
    private static Activity openPost() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tap(home, "交流园地");
        DtdktFriendCircleActivity list = LhEduRun.started(home, DtdktFriendCircleActivity.class);
        LhEduRun.tap(list, "支部学习交流分享");
        Activity post = LhEduRun.started(list, DtdktFriendCircleDetailByIdActivity.class);
        LhEduRun.shown(post, "我们支部组织了集中观看……");
        return post;
    }

    /**
     * Tapping the comment field opens a dialog. The wait lasts until the latest dialog is showing
     * and holds an edit field, and then the text is typed and sent.
     */
    private static void say(Activity post, String text) {
        LhEduRun.tapId(post.getWindow().getDecorView(), R.id.ed_comment);
        Dialog box = AppRun.waitFor("the comment box", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && input(d.getWindow().getDecorView()) != null ? d : null;
        });
        input(box.getWindow().getDecorView()).setText(text);
        MyRun.tapText(box.getWindow().getDecorView(), "发送");
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
