package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktFriendCircleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktFriendCircleDetailByIdActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DtdktPostReplyTest {
    private static final String TEXT = "我们支部也要把自我革命落到实处。";

    @After
    public void closeTheApp() {
        LhEduRun.close();
        JsonObject mine = AppRun.server().store.find("lhDtdktPostComments", "commentContent", TEXT);
        if (mine != null) AppRun.server().store.list("lhDtdktPostComments").remove(mine);
    }

    /** Job 121: a post of the exchange garden opens with its stored comments; a reply is stored and listed. */
    @Test
    public void aPostOpensWithItsCommentsAndTakesAReply() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.tv_friend_circle);
        DtdktFriendCircleActivity list = LhEduRun.started(home, DtdktFriendCircleActivity.class);
        LhEduRun.tap(list, "支部学习交流分享");
        DtdktFriendCircleDetailByIdActivity post = LhEduRun.started(list, DtdktFriendCircleDetailByIdActivity.class);
        LhEduRun.shown(post, "我们支部组织了集中观看……");
        LhEduRun.shown(post, "说得很好，自我革命要从身边小事做起。");
        LhEduRun.tapId(post.getWindow().getDecorView(), R.id.ed_comment);
        Dialog box = AppRun.waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != null && input(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null ? ShadowDialog.getLatestDialog() : null);
        input(box.getWindow().getDecorView()).setText(TEXT);
        MyRun.tapText(box.getWindow().getDecorView(), "发送");
        LhEduRun.shown(post, TEXT);
        JsonObject stored = AppRun.waitFor("the stored reply", () -> AppRun.server().store.find("lhDtdktPostComments", "commentContent", TEXT));
        assertEquals("po-2 hash-u-1001", stored.get("postId").getAsString() + " " + stored.get("createUserId").getAsString());
    }

    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
