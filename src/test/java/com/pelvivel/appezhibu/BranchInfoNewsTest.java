package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvivel.appezhibu.activity.LearnRecordShareActivity;
import com.pelvivel.appezhibu.activity.XXDTActivity;
import com.pelvivel.appezhibu.fragment.XXDTFragment1;
import com.pelvivel.appezhibu.fragment.XXDTFragment2;
import com.pelvivel.appezhibu.fragment.XXDTFragment3;
import com.pelvivel.appezhibu.fragment.XXDTFragment4;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareBean;
import com.pelvivel.biz2.bean.ezb.FEzbAnnounceBean;
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.biz2.bean.ezb.FEzbSWGKBean;
import com.pelvivel.ezhibu.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * 学习动态, started by its action with no extras as the branch panel's
 * 信息动态 starts it, opens with its four pages: 最新 lists the branch's stored notices, disclosed
 * articles and public shares, 通知公告 its notices, 党务公开 its disclosed articles, and 支部分享 the
 * signed-in member's branch's stored shares. Its add button opens the share form, where
 * the typed text and a picture picked from the album (uploaded) are published, stored and then
 * listed under 最新 and, with its text, branch and picture, under 支部分享; the filter's buttons show
 * their words.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchInfoNewsTest {
    private static final String TYPED = "十二月主题党日学习体会：坚定理想信念。";
    private JsonObject saved;
    private JsonObject uploaded;

    @After
    public void closeTheApp() {
        AppRun.close();
        if (saved != null) AppRun.server().store.list("ezbShares").remove(saved);
        if (uploaded != null) AppRun.server().store.list("lhcFiles").remove(uploaded);
    }

    private static List<String> listed(View page, Function<Object, String> title) {
        RecyclerView list = page.findViewById(R.id.baserecycleview_recycler_view1);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(title.apply(o));
        return out.isEmpty() ? null : out;
    }

    private static List<String> storedTitles(String collection, String orgField, String titleField) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppRun.server().store.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if ("org-1001".equals(o.get(orgField).getAsString())) out.add(o.get(titleField).getAsString());
        }
        return out;
    }

    /** Selects the pager's page by its tab's word and lets the slide to it end. */
    private static void page(Activity news, String tab) {
        MyRun.tapText(news.findViewById(R.id.tl), tab);
        // The pager's slide to the page ends (this test draws no frames to run it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        news.findViewById(R.id.vp).computeScroll();
    }

    /** A share the stand-in refuses (it has no text) leaves the form open with its add-picture cell. */
    @Test
    public void aRefusedShareKeepsItsAddPictureCell() {
        Activity centre = MyRun.personalCentre();
        LearnRecordShareActivity share = AppRun.build(LearnRecordShareActivity.class, new Intent(centre, LearnRecordShareActivity.class));
        RecyclerView pics = share.findViewById(R.id.rv_pic);
        AppRun.waitFor("the add cell", () -> pics.getChildAt(0));
        MyRun.tapText(share.getWindow().getDecorView(), "发布");
        AppRun.waitFor("the refusal", () -> {
            android.widget.Toast t = ShadowToast.getLatestToast();
            String text = t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", AppRun.texts(t.getView()));
            return "提交失败".equals(text) ? true : null;
        });
        assertFalse(share.isFinishing());
        assertEquals(1, pics.getAdapter().getItemCount());
        AppRun.onScreen(pics.getChildAt(0).findViewById(R.id.cl_add), 48);
    }

    @Test
    public void theBranchSharePageListsTheStoredShares() throws Exception {
        Activity centre = MyRun.personalCentre();
        centre.startActivity(new Intent(centre.getPackageName() + ".hs.act.slbapp.XXDTActivity"));
        Activity news = AppRun.next(centre, XXDTActivity.class);
        assertTrue(AppRun.texts(news.findViewById(R.id.tl)).containsAll(Arrays.asList("最新", "通知公告", "党务公开", "支部分享")));

        // 最新: the branch's notices, disclosed articles and public shares, with their kinds.
        View latest = MyRun.fragment(news, XXDTFragment1.class).getView();
        List<String> dynamics = AppRun.waitFor("the latest", () -> listed(latest, o -> ((FEzbNoticeListBean.ResultBean) o).getTitle()));
        List<String> expected = new ArrayList<>(storedTitles("ezbNotices", "orgId", "title"));
        expected.addAll(storedTitles("ezbSwgkArticles", "ezbOrgId", "articleTitle"));
        for (JsonElement e : AppRun.server().store.list("ezbShares")) {
            JsonObject o = e.getAsJsonObject();
            if ("org-1001".equals(o.get("branchId").getAsString()) && !o.get("isPrivate").getAsBoolean()) {
                expected.add(o.has("title") && !o.get("title").isJsonNull() ? o.get("title").getAsString() : o.get("content").getAsString());
            }
        }
        assertTrue(expected.contains("学习心得"));
        assertTrue(dynamics.containsAll(expected));
        assertEquals(expected.size(), dynamics.size());
        AppRun.waitFor("the latest rows", () -> AppRun.texts(latest).containsAll(Arrays.asList("通知公告", "三务公开", "支部分享", "学习心得")));
        AppRun.onScreen(((RecyclerView) latest.findViewById(R.id.baserecycleview_recycler_view1)).getChildAt(0));

        // 通知公告: the branch's notices that the member received.
        page(news, "通知公告");
        View notices = MyRun.fragment(news, XXDTFragment2.class).getView();
        List<String> noticeTitles = AppRun.waitFor("the notices", () -> listed(notices, o -> ((FEzbAnnounceBean) o).getTitle()));
        assertEquals(storedTitles("ezbNotices", "orgId", "title"), noticeTitles);
        AppRun.waitFor("the notices' rows", () -> AppRun.texts(notices).containsAll(Arrays.asList("关于开展十二月主题党日活动的通知", "2026-12-10 09:00")));
        AppRun.onScreen(((RecyclerView) notices.findViewById(R.id.baserecycleview_recycler_view1)).getChildAt(0));

        // 党务公开: the branch's disclosed articles, newest first, with their sources.
        page(news, "党务公开");
        View articles = MyRun.fragment(news, XXDTFragment3.class).getView();
        List<String> articleTitles = AppRun.waitFor("the articles", () -> listed(articles, o -> ((FEzbSWGKBean) o).getArticleTitle()));
        assertEquals(storedTitles("ezbSwgkArticles", "ezbOrgId", "articleTitle"), articleTitles);
        AppRun.waitFor("the articles' rows", () -> AppRun.texts(articles).containsAll(Arrays.asList("第一党支部2026年党费收缴情况公示", "来源：e支部", "关于发展党员对象的公示", "来源：发展党员")));
        AppRun.onScreen(((RecyclerView) articles.findViewById(R.id.baserecycleview_recycler_view1)).getChildAt(0));

        // The share filter shows on 支部分享 only.
        assertFalse(news.findViewById(R.id.iv_shareFilter).isShown());
        page(news, "支部分享");
        AppRun.onScreen(news.findViewById(R.id.iv_shareFilter), 24);
        AppRun.onScreen(news.findViewById(R.id.iv_back));
        View page = MyRun.fragment(news, XXDTFragment4.class).getView();
        RecyclerView list = page.findViewById(R.id.baserecycleview_recycler_view1);
        List<String> listed = AppRun.waitFor("the shares", () -> {
            List<String> out = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((EzbLearningRecordShareBean) o).getTitle());
            return out.isEmpty() ? null : out;
        });
        List<String> stored = new ArrayList<>();
        for (JsonElement e : AppRun.server().store.list("ezbShares")) {
            JsonObject o = e.getAsJsonObject();
            if ("org-1001".equals(o.get("branchId").getAsString()) && !o.get("isPrivate").getAsBoolean()) stored.add(o.get("title").getAsString());
        }
        assertTrue(stored.contains("学习心得"));
        assertEquals(stored, listed);
        // The stored share is a recommended one: its row shows 推荐.
        AppRun.waitFor("the share's row", () -> AppRun.texts(page).containsAll(Arrays.asList("学习心得", "张三", "第一党支部", "推荐")));
        AppRun.onScreen(list.getChildAt(0));

        View add = AppRun.onScreen(page.findViewById(R.id.iv_addShare), 24);
        MyRun.tap(add);
        LearnRecordShareActivity share = AppRun.next(news, LearnRecordShareActivity.class);
        View form = share.getWindow().getDecorView();
        AppRun.onScreen(share.findViewById(R.id.iv_back), 24);
        assertTrue(AppRun.texts(form).containsAll(Arrays.asList("0/2000", "公开", "私密", "发布")));
        MyRun.input(form, "请输入分享内容").setText(TYPED);
        assertEquals(TYPED.length() + "/2000", ((TextView) share.findViewById(R.id.tv_count)).getText().toString());
        // Public is chosen at first; 私密 moves the mark to it, 公开 back.
        AppRun.onScreen(share.findViewById(R.id.iv_public_dh), 8);
        assertFalse(share.findViewById(R.id.iv_private_dh).isShown());
        MyRun.tapText(form, "私密");
        AppRun.onScreen(share.findViewById(R.id.iv_private_dh), 8);
        assertFalse(share.findViewById(R.id.iv_public_dh).isShown());
        MyRun.tapText(form, "公开");
        AppRun.onScreen(share.findViewById(R.id.iv_public_dh), 8);
        assertFalse(share.findViewById(R.id.iv_private_dh).isShown());

        // The upload address has come (getUploadPath's reply) before a picture is picked.
        AppRun.waitFor("the upload address", () -> field(share, "baseUpLoadUrl"));
        File picked = new File(share.getCacheDir(), "share.png");
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", picked);
        RecyclerView pics = share.findViewById(R.id.rv_pic);
        View addCell = AppRun.onScreen(AppRun.waitFor("the add cell", () -> pics.getChildAt(0)).findViewById(R.id.cl_add), 48);
        MyRun.tap(addCell);
        View sheet = AppRun.waitFor("the picture sheet", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("拍照", "从手机相册选择")) ? d.getWindow().getDecorView() : null;
        });
        MyRun.tapText(sheet, "从手机相册选择");
        // The album (PictureSelector's own screen) gives the picked picture back.
        ShadowActivity.IntentForResult album = AppRun.waitFor("the album", () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(share).getNextStartedActivityForResult(); i != null; i = shadowOf(share).getNextStartedActivityForResult()) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().startsWith("com.luck.picture")) return i;
            }
            return null;
        });
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(share).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // The uploaded picture joins the grid after the add cell.
        AppRun.waitFor("the uploaded picture", () -> pics.getAdapter().getItemCount() == 2 && pics.getChildCount() == 2);
        AppRun.onScreen(pics.getChildAt(1).findViewById(R.id.iv_pic), 48);

        MyRun.tapText(form, "发布");
        AppRun.waitFor("the published share", share::isFinishing);
        saved = AppRun.server().store.find("ezbShares", "content", TYPED);
        assertEquals("org-1001", saved.get("branchId").getAsString());
        assertFalse(saved.get("isPrivate").getAsBoolean());
        String url = saved.getAsJsonArray("filePath").get(0).getAsJsonObject().get("attachmentAddr").getAsString();
        uploaded = AppRun.server().store.find("lhcFiles", "url", url);
        assertEquals("share.png", uploaded.get("fileName").getAsString());

        // Opened again, 学习动态's 最新 lists the new share with its picture.
        centre.startActivity(new Intent(centre.getPackageName() + ".hs.act.slbapp.XXDTActivity"));
        Activity again = AppRun.next(centre, XXDTActivity.class);
        View latestAgain = MyRun.fragment(again, XXDTFragment1.class).getView();
        AppRun.waitFor("the new share in 最新", () -> {
            List<String> titles = listed(latestAgain, o -> ((FEzbNoticeListBean.ResultBean) o).getTitle());
            return titles != null && titles.contains(TYPED);
        });
        // Its row shows its picture at a size that can be seen.
        AppRun.onScreen(row(latestAgain.findViewById(R.id.baserecycleview_recycler_view1), TYPED).findViewById(R.id.iv4), 48);

        // 支部分享 lists it with its text, my branch's name and its picture.
        page(again, "支部分享");
        View mine = row(MyRun.fragment(again, XXDTFragment4.class).getView().findViewById(R.id.baserecycleview_recycler_view1), TYPED);
        assertTrue(AppRun.texts(mine).contains("第一党支部"));
        AppRun.onScreen(mine.findViewById(R.id.iv4), 48);

        // The share filter's buttons show their words.
        MyRun.tap(again.findViewById(R.id.iv_shareFilter));
        AppRun.waitFor("the filter's buttons", () -> AppRun.texts(again.getWindow().getDecorView()).containsAll(Arrays.asList("取消", "确定")));
    }

    /** The list's shown row holding that text, once it is there. */
    private static View row(RecyclerView list, String text) {
        return AppRun.waitFor(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            return null;
        });
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
