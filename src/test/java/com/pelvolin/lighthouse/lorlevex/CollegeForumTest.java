/*
 * Robolectric tests of the 朋友圈 forum reached from the training home: the list loads two posts, and
 * the second post is opened. On that post the first test types TEXT into the KeyMapDialog comment
 * box and sends it, then expects the comment in the server's lorlevex4PostComments under post lp-1
 * and on the post's screen. The second test sends from the keyboard with the box empty and expects
 * a toast asking for content. Teardown looks up the comment by TEXT and deletes it from the store,
 * together with a local FriendCircleDetailComment record, before closing the app.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexFriendCircleActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexFriendCircleDetailByIdActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexFriendCircleListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeForumTest {
    /**
     * The comment text serves both as the typed input and as the key teardown uses to find the
     * stored comment.
     */
    private static final String TEXT = "全会精神要落到每一项具体工作上。";

    @After
    public void closeTheApp() {
        // The lookup gives null when no comment was sent, as in the keyboard test or a failure
        // before sending, and cleanup is then skipped.
        JsonObject mine = AppRun.server().store.find("lorlevex4PostComments", "commentContent", TEXT);
        if (mine != null) {
            AppRun.server().store.list("lorlevex4PostComments").remove(mine);
            // The local record's key is the post id joined directly to the commenter's id, for
            // example "lp-1" followed by the stored createUserId; deleting it keeps later runs
            // from finding it.
            FriendCircleDetailComment mark = DaoManager.getDaoHelper().queryObject(FriendCircleDetailComment.class, "lp-1" + mine.get("createUserId").getAsString());
            if (mark != null) DaoManager.getDaoHelper().deleteObject(mark);
        }
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** 朋友圈 on the training home lists the posts; one opened takes a comment, which is stored. */
    @Test
    public void theForumListsPostsAndAPostTakesAComment() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        LhRun.tap(training, "朋友圈");
        LorlevexFriendCircleActivity list = MyRun.started(training, LorlevexFriendCircleActivity.class);
        LorlevexFriendCircleListAdapter posts = LhRun.adapter(list, LorlevexFriendCircleListAdapter.class);
        // The names are read only once the adapter holds both posts, since they load after the
        // screen starts.
        AppRun.waitFor("the posts", () -> posts.getDatas().size() == 2);
        assertEquals(Arrays.asList("培训考试复习资料分享", "专题班学习心得交流"), CollegeRun.each(posts.getDatas(), p -> p.postName));
        // Position 1 is the second post, 专题班学习心得交流, in the order asserted above.
        CollegeRun.tapItem(list, LorlevexFriendCircleListAdapter.class, 1);
        LorlevexFriendCircleDetailByIdActivity post = MyRun.started(list, LorlevexFriendCircleDetailByIdActivity.class);
        LhRun.shown(post, "专题班学习心得交流");
        LhRun.shown(post, "学以致用，关键在落实。");
        MyRun.tap(post.findViewById(R.id.ed_comment));
        // The box is the dialog of the fragment tagged KeyMapDialog, taken only once that fragment
        // is resumed and its dialog is showing.
        Dialog box = AppRun.waitFor("the comment box", () -> {
            DialogFragment f = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("KeyMapDialog");
            return f != null && f.isResumed() && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        EditText input = CollegeRun.input(box.getWindow().getDecorView());
        View send = box.findViewById(R.id.dialog_comment_send);
        input.setText(TEXT);
        // The tap waits until the send button is shown and enabled and the input really holds
        // TEXT.
        AppRun.waitFor("the send button", () -> send.isShown() && send.isEnabled() && TEXT.contentEquals(input.getText()));
        MyRun.tap(send);
        // The store is polled until a comment with TEXT appears; its postId must be lp-1, the post
        // that was opened.
        JsonObject stored = AppRun.waitFor("the stored comment", () -> AppRun.server().store.find("lorlevex4PostComments", "commentContent", TEXT));
        assertEquals("lp-1", stored.get("postId").getAsString());
        LhRun.shown(post, TEXT);
    }

    /** The keyboard's send key on an empty comment box asks for a comment, like the send button, and sends nothing. */
    @Test
    public void theKeyboardSendKeyChecksTheComment() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        LhRun.tap(training, "朋友圈");
        LorlevexFriendCircleActivity list = MyRun.started(training, LorlevexFriendCircleActivity.class);
        LorlevexFriendCircleListAdapter posts = LhRun.adapter(list, LorlevexFriendCircleListAdapter.class);
        AppRun.waitFor("the posts", () -> posts.getDatas().size() == 2);
        CollegeRun.tapItem(list, LorlevexFriendCircleListAdapter.class, 1);
        LorlevexFriendCircleDetailByIdActivity post = MyRun.started(list, LorlevexFriendCircleDetailByIdActivity.class);
        LhRun.shown(post, "学以致用，关键在落实。");
        MyRun.tap(post.findViewById(R.id.ed_comment));
        Dialog box = AppRun.waitFor("the comment box", () -> {
            DialogFragment f = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("KeyMapDialog");
            return f != null && f.isResumed() && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        EditText input = CollegeRun.input(box.getWindow().getDecorView());
        // Clearing earlier toasts ensures the toast asserted below can only come from the send
        // key.
        ShadowToast.reset();
        // The IME send action is fired on the still-empty input without tapping the send button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }
}
