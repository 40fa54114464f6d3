package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeForumTest {
    private static final String TEXT = "全会精神要落到每一项具体工作上。";

    @After
    public void closeTheApp() {
        JsonObject mine = AppRun.server().store.find("lorlevex4PostComments", "commentContent", TEXT);
        if (mine != null) {
            AppRun.server().store.list("lorlevex4PostComments").remove(mine);
            FriendCircleDetailComment mark = DaoManager.getDaoHelper().queryObject(FriendCircleDetailComment.class, "lp-1" + mine.get("createUserId").getAsString());
            if (mark != null) DaoManager.getDaoHelper().deleteObject(mark);
        }
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 33 (started as the training home's forum entry would: no listener is set on it): posts listed, one opened, a comment stored. */
    @Test
    public void theForumListsPostsAndAPostTakesAComment() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        LorlevexFriendCircleActivity list = AppRun.build(LorlevexFriendCircleActivity.class, new Intent(training, LorlevexFriendCircleActivity.class));
        LorlevexFriendCircleListAdapter posts = LhRun.adapter(list, LorlevexFriendCircleListAdapter.class);
        AppRun.waitFor("the posts", () -> posts.getDatas().size() == 2);
        assertEquals(Arrays.asList("培训考试复习资料分享", "专题班学习心得交流"), CollegeRun.each(posts.getDatas(), p -> p.postName));
        CollegeRun.tapItem(list, LorlevexFriendCircleListAdapter.class, 1);
        LorlevexFriendCircleDetailByIdActivity post = MyRun.started(list, LorlevexFriendCircleDetailByIdActivity.class);
        LhRun.shown(post, "专题班学习心得交流");
        LhRun.shown(post, "学以致用，关键在落实。");
        MyRun.tap(post.findViewById(R.id.ed_comment));
        Dialog box = AppRun.waitFor("the comment box", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && CollegeRun.input(d.getWindow().getDecorView()) != null ? d : null;
        });
        CollegeRun.input(box.getWindow().getDecorView()).setText(TEXT);
        MyRun.tap(box.findViewById(R.id.dialog_comment_send));
        JsonObject stored = AppRun.waitFor("the stored comment", () -> AppRun.server().store.find("lorlevex4PostComments", "commentContent", TEXT));
        assertEquals("lp-1", stored.get("postId").getAsString());
        LhRun.shown(post, TEXT);
    }
}
