package com.pelvolin.lighthouse.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.reader.amodule.activity.DownloadBookReadActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.DownloadCatalogueActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchResultActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderDownloadAdapter;
import com.pelvolin.lighthouse.reader.amodule.fragment.BooksList2Fragment;
import com.pelvolin.lighthouse.reader.amodule.fragment.BookshelfFragment;
import com.pelvolin.lighthouse.reader.amodule.fragment.ReaderDownloadFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderMyCollectAdapter;
import com.pelvolin.lighthouse.reader.amodule.service.ReaderDownloadService;
import com.pelvolin.lighthouse.reader.entity.ReaderPage;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;
import com.sun.net.httpserver.HttpServer;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReaderBookshelfTest {

    private final JsonObject title = new JsonObject();
    private HttpServer pages;
    private JsonArray bookPages;

    @After
    public void closeTheApp() {
        LhEduRun.close();
        AppRun.server().store.list("lhReaderBooks").remove(title);
        if (pages != null) pages.stop(0);
        if (bookPages != null) {
            AppRun.server().store.find("lhReaderIssues", "issueId", "5001").add("paperUrls", bookPages);
            forgetCachedPages();
        }
    }

    /** The book's pages as the book reader keeps them from an earlier opening (the addresses of then). */
    private static void forgetCachedPages() {
        ReaderPage cached = DaoManager.getDaoHelper().queryObject(ReaderPage.class, "1_rb-1_5001");
        if (cached != null) DaoManager.getDaoHelper().deleteObject(cached);
    }

    /** The bookshelf tab opens on the signed-in reader's collection, as the stand-in keeps it; its edit bar holds 取消, 全选 and 删除. */
    @Test
    public void theBookshelfShowsTheReadersCollection() {
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "书架");
        ReaderMyCollectAdapter adapter = LhEduRun.adapter(reader, ReaderMyCollectAdapter.class);
        List<String> books = AppRun.waitFor("the collected books", () -> {
            List<String> b = new ArrayList<>();
            adapter.getDatas().forEach(r -> b.add(r.resourceName));
            return b.isEmpty() ? null : b;
        });
        assertEquals(List.of("求是", "共产党宣言"), books);
        // Signed in, the collection shows no 登录 (the button lies in the signed-out panel, which is hidden).
        View collect = MyRun.fragment(reader, BookshelfFragment.class).getFragmentByPos(0).getView();
        assertFalse(AppRun.texts(collect).contains("登录"));
        AppRun.onScreen(collect.findViewById(R.id.pullLoadMoreRecyclerView));
        // The shelf's edit button shows its choose-all, delete and cancel bar; 取消 hides it again.
        View shelf = MyRun.fragment(reader, BookshelfFragment.class).getView();
        AppRun.onScreen(shelf.findViewById(R.id.toolbar_btn_right), 48);
        MyRun.tapText(shelf, "编辑");
        AppRun.waitFor("the bar shown", () -> shelf.findViewById(R.id.ll_operation).getVisibility() == View.VISIBLE ? true : null);
        // 取消, 全选 and 删除 stand in the bar, below the status bar's band it is padded for.
        for (int id : new int[] {R.id.tv_cancel, R.id.tv_choose_all, R.id.tv_delete}) inBar(shelf, AppRun.onScreen(shelf.findViewById(id), 48));
        // Each book's 24dp check mark lies on its own cover, and its name stays right below the cover.
        for (String book : books) markedOnCover(collect, book);
        MyRun.tapText(shelf, "全选");
        MyRun.tapText(shelf, "取消");
        AppRun.waitFor("the bar hidden", () -> shelf.findViewById(R.id.ll_operation).getVisibility() == View.GONE ? true : null);
        editShown(shelf);
    }

    /** A removal that the server refuses is not reported as done: its error shows, and the books stay checked in edit mode. */
    @Test
    public void aRefusedRemovalFromTheCollectionShowsItsError() throws Exception {
        String remove = "/app/v2/addcolbook.jspx";
        // The server lives for the whole run: its handler is put back after this test.
        Method registered = StandInServer.class.getDeclaredMethod("registered", String.class);
        registered.setAccessible(true);
        StandInServer.Handler original = (StandInServer.Handler) registered.invoke(AppRun.server(), remove);
        JsonObject refused = new JsonObject();
        refused.addProperty("code", 500);
        refused.addProperty("message", "服务繁忙");
        AppRun.server().route(remove, req -> refused);
        try {
            ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
            LhEduRun.tap(reader, "书架");
            ReaderMyCollectAdapter adapter = LhEduRun.adapter(reader, ReaderMyCollectAdapter.class);
            AppRun.waitFor("the collected books", () -> adapter.getDatas().isEmpty() ? null : true);
            View shelf = MyRun.fragment(reader, BookshelfFragment.class).getView();
            MyRun.tapText(shelf, "编辑");
            MyRun.tapText(shelf, "全选");
            MyRun.tapText(shelf, "删除");
            AppRun.waitFor("the error", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_operation).getVisibility());
        } finally {
            AppRun.server().route(remove, original);
        }
    }

    /** The shelf's edit button shows its word 编辑 beside its 24dp icon, and takes a 48dp tap. */
    private static void editShown(View shelf) {
        TextView edit = AppRun.onScreen(shelf.findViewById(R.id.toolbar_btn_right), 48);
        assertEquals("编辑", edit.getText().toString());
        assertTrue(edit.getCompoundDrawables()[0].getBounds().height() >= 24 * edit.getResources().getDisplayMetrics().density);
    }

    /**
     * Fails unless the book's row shows its 24dp check mark within its cover, and its name right below the cover,
     * with a see-through grey cover drawn over the whole cover.
     */
    private static void markedOnCover(View collect, String book) {
        View row = AppRun.waitFor("the check mark in the row of " + book, () -> {
            ViewGroup list = collect.findViewById(R.id.pullLoadMoreRecyclerView);
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, book, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) if (v.getId() == R.id.tv_name && ((View) v.getParent()).findViewById(R.id.iv_collect_check).isShown()) return (View) v.getParent();
            return null;
        });
        View cover = row.findViewById(R.id.iv_bookcover), name = row.findViewById(R.id.tv_name);
        View check = AppRun.onScreen(row.findViewById(R.id.iv_collect_check), 24);
        int[] c = new int[2], m = new int[2], n = new int[2];
        cover.getLocationInWindow(c);
        check.getLocationInWindow(m);
        name.getLocationInWindow(n);
        assertTrue(book + "'s mark at " + m[0] + "," + m[1] + " on its cover at " + c[0] + "," + c[1],
                new Rect(c[0], c[1], c[0] + cover.getWidth(), c[1] + cover.getHeight()).contains(new Rect(m[0], m[1], m[0] + check.getWidth(), m[1] + check.getHeight())));
        assertEquals(book + "'s name right below its cover", c[1] + cover.getHeight(), n[1]);
        ImageView gray = AppRun.onScreen(row.findViewById(R.id.iv_gray_cover));
        int[] g = new int[2];
        gray.getLocationInWindow(g);
        assertEquals(book + "'s grey cover over its cover", List.of(c[0], c[1], cover.getWidth(), cover.getHeight()), List.of(g[0], g[1], gray.getWidth(), gray.getHeight()));
        assertEquals(book + "'s grey cover drawn see-through", PixelFormat.TRANSLUCENT, gray.getDrawable() == null ? PixelFormat.UNKNOWN : gray.getDrawable().getOpacity());
        assertEquals(new Rect(0, 0, gray.getWidth(), gray.getHeight()), gray.getDrawable().getBounds());
        ViewGroup frame = (ViewGroup) gray.getParent();
        assertTrue(book + "'s grey cover drawn above its cover, below its mark", frame.indexOfChild(cover) < frame.indexOfChild(gray) && frame.indexOfChild(gray) < frame.indexOfChild(check));
    }

    /** Fails unless the view lies in the shelf's bar, below the status bar's band that the bar is padded for. */
    private static void inBar(View shelf, View view) {
        View bar = shelf.findViewById(R.id.rl_toolbar);
        int[] b = new int[2], v = new int[2];
        bar.getLocationInWindow(b);
        view.getLocationInWindow(v);
        assertTrue(v[1] + " in the bar at " + b[1] + "+" + bar.getPaddingTop(), v[1] >= b[1] + bar.getPaddingTop() && v[1] + view.getHeight() <= b[1] + bar.getHeight());
    }

    /**
     * A book downloaded from the library: 我的下载 opens while its first page (the cover) is still
     * coming, then lists the finished book with its whole cover, which reads from there (a tap shows
     * 目录, which lists its chapters) and is deleted with 删除.
     */
    @Test
    public void aDownloadedBookReadsFromTheShelf() throws Exception {
        // The book's pages, the first held half-sent until the shelf has been opened.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNIvNGPFTEMLQkAf9xyASokhUIAAAAASUVORK5CYII=");
        CountDownLatch held = new CountDownLatch(1), sent = new CountDownLatch(1);
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.setExecutor(Executors.newCachedThreadPool());
        pages.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png, 0, png.length / 2);
                out.flush();
                if (ex.getRequestURI().getPath().endsWith("/1.png")) {
                    sent.countDown();
                    held.await(60, TimeUnit.SECONDS);
                }
                out.write(png, png.length / 2, png.length - png.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        pages.start();
        forgetCachedPages();
        JsonObject book = AppRun.server().store.find("lhReaderIssues", "issueId", "5001");
        bookPages = book.getAsJsonArray("paperUrls").deepCopy();
        for (JsonElement p : book.getAsJsonArray("paperUrls")) {
            p.getAsJsonObject().addProperty("paperBigUrl", "http://127.0.0.1:" + pages.getAddress().getPort() + "/" + p.getAsJsonObject().get("page") + ".png");
        }
        title.addProperty("id", 9900);
        title.addProperty("isTitle", true);
        title.addProperty("resourceType", 3);
        title.addProperty("resourceName", "宣言类图书");
        title.addProperty("issueName", "");
        AppRun.server().store.add("lhReaderBooks", title);
        // The system binds the download service (Robolectric binds none by itself).
        Application app = RuntimeEnvironment.getApplication();
        ReaderDownloadService service = Robolectric.setupService(ReaderDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReaderDownloadService.class), service.onBind(new Intent(app, ReaderDownloadService.class)));

        // The library's search, its 图书 category's 更多, the book, 下载.
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "灯塔图书");
        MyRun.tapText(MyRun.fragment(reader, BooksList2Fragment.class).getView(), "搜索");
        ReaderSearchActivity search = LhEduRun.started(reader, ReaderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("宣言");
        MyRun.tapText(((ViewGroup) search.findViewById(R.id.et_search).getParent()), "搜索");
        ReaderSearchResultActivity result = LhEduRun.started(search, ReaderSearchResultActivity.class);
        RecyclerView rows = ((ZRecyclerView) result.findViewById(R.id.recyclerview)).getRecyclerView();
        AppRun.waitFor("the found books", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        LhEduRun.tap(result, "更多");
        ResourceListActivity byCategory = LhEduRun.started(result, ResourceListActivity.class);
        LhEduRun.tap(byCategory, "共产党宣言");
        ReaderPageActivity opened = LhEduRun.started(byCategory, ReaderPageActivity.class);
        AppRun.waitFor("the pages", () -> ((ViewPager) opened.findViewById(R.id.viewPager)).getAdapter() != null);
        barShown(opened.findViewById(R.id.viewPager), opened.findViewById(R.id.ll_bottom));
        LhEduRun.tap(opened, "下载");
        File folder = new File(PathConst.CACHE + "reader/1_rb-1_5001");
        AppRun.waitFor("the first page coming", () -> sent.getCount() == 0 && folder.exists());

        // 我的下载 opens meanwhile; the book is listed, and once its last page is in, done.
        LhEduRun.tap(reader, "书架");
        View shelf = MyRun.fragment(reader, BookshelfFragment.class).getView();
        TabLayout tabs = shelf.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) if ("我的下载".contentEquals(tabs.getTabAt(i).getText())) MyRun.tap(tabs.getTabAt(i).view);
        // The pager's scroll to the tab's page settles (on the next frame drawn; Robolectric draws none).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) shelf.findViewById(R.id.viewpager)).computeScroll();
        ReaderDownloadAdapter downloads = LhEduRun.adapter(reader, ReaderDownloadAdapter.class);
        View listed = MyRun.fragment(reader, BookshelfFragment.class).getFragmentByPos(2).getView();
        AppRun.waitFor("the book listed", () -> downloads.getDatas().size() == 1 ? true : null);
        // A page stands in the book's folder only when whole: no cover yet, and after a refresh the whole first page.
        assertNull(downloads.getDatas().get(0).coverImg);
        held.countDown();
        LhEduRun.shown(reader, "已下载...下载完成");
        ((ReaderDownloadFragment) MyRun.fragment(reader, BookshelfFragment.class).getFragmentByPos(2)).refreshData();
        AppRun.onScreen(AppRun.waitFor("the cover", () -> downloads.getDatas().get(0).coverImg != null ? listed.findViewById(R.id.iv_bookcover) : null), 48);
        assertEquals(png.length, new File(downloads.getDatas().get(0).coverImg).length());

        // The book opens full screen; a tap on its page shows 目录, which lists its chapters.
        MyRun.tapText(listed, "共产党宣言");
        DownloadBookReadActivity read = LhEduRun.started(reader, DownloadBookReadActivity.class);
        View bar = read.findViewById(R.id.ll_opriation);
        assertEquals(View.GONE, bar.getVisibility());
        View page = AppRun.onScreen(shownPage(read.findViewById(R.id.viewPager)));
        barShown(read.findViewById(R.id.viewPager), bar);
        AppRun.onScreen(read.findViewById(R.id.tv_op_catalogue), 48);
        MyRun.tapText(bar, "目录");
        LhEduRun.shown(LhEduRun.started(read, DownloadCatalogueActivity.class), "序言");
        // Another tap hides the bar again.
        tapPage(page);
        assertEquals(View.GONE, bar.getVisibility());

        // On the shelf, the edit button (its word and icon once a tab is chosen), the book's check mark and 删除 take it off the list.
        editShown(shelf);
        MyRun.tapText(shelf, "编辑");
        markedOnCover(listed, "共产党宣言");
        MyRun.tap(AppRun.onScreen(listed.findViewById(R.id.iv_collect_check), 24));
        MyRun.tapText(shelf, "删除");
        AppRun.waitFor("the book deleted", () -> downloads.getDatas().isEmpty() && !folder.exists() ? true : null);
    }

    /** A book being downloaded is kept as downloaded only once its last page is in, not while that page is still coming. */
    @Test
    public void aBookIsDownloadedOnlyOnceItsLastPageIsIn() throws Exception {
        // The book's pages, the last (3.png) held until the rest are in.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNIvNGPFTEMLQkAf9xyASokhUIAAAAASUVORK5CYII=");
        CountDownLatch held = new CountDownLatch(1);
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.setExecutor(Executors.newCachedThreadPool());
        pages.createContext("/", ex -> {
            try {
                if (ex.getRequestURI().getPath().endsWith("/3.png")) held.await(60, TimeUnit.SECONDS);
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(png);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        pages.start();
        forgetCachedPages();
        JsonObject book = AppRun.server().store.find("lhReaderIssues", "issueId", "5001");
        bookPages = book.getAsJsonArray("paperUrls").deepCopy();
        for (JsonElement p : book.getAsJsonArray("paperUrls")) {
            p.getAsJsonObject().addProperty("paperBigUrl", "http://127.0.0.1:" + pages.getAddress().getPort() + "/" + p.getAsJsonObject().get("page") + ".png");
        }
        title.addProperty("id", 9900);
        title.addProperty("isTitle", true);
        title.addProperty("resourceType", 3);
        title.addProperty("resourceName", "宣言类图书");
        title.addProperty("issueName", "");
        AppRun.server().store.add("lhReaderBooks", title);
        Application app = RuntimeEnvironment.getApplication();
        ReaderDownloadService service = Robolectric.setupService(ReaderDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReaderDownloadService.class), service.onBind(new Intent(app, ReaderDownloadService.class)));
        File folder = new File(PathConst.CACHE + "reader/1_rb-1_5001");
        try {
            // The library's search, its 图书 category's 更多, the book, 下载.
            ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
            LhEduRun.tap(reader, "灯塔图书");
            MyRun.tapText(MyRun.fragment(reader, BooksList2Fragment.class).getView(), "搜索");
            ReaderSearchActivity search = LhEduRun.started(reader, ReaderSearchActivity.class);
            ((EditText) search.findViewById(R.id.et_search)).setText("宣言");
            MyRun.tapText(((ViewGroup) search.findViewById(R.id.et_search).getParent()), "搜索");
            ReaderSearchResultActivity result = LhEduRun.started(search, ReaderSearchResultActivity.class);
            RecyclerView rows = ((ZRecyclerView) result.findViewById(R.id.recyclerview)).getRecyclerView();
            AppRun.waitFor("the found books", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            LhEduRun.tap(result, "更多");
            ResourceListActivity byCategory = LhEduRun.started(result, ResourceListActivity.class);
            LhEduRun.tap(byCategory, "共产党宣言");
            ReaderPageActivity opened = LhEduRun.started(byCategory, ReaderPageActivity.class);
            AppRun.waitFor("the pages", () -> ((ViewPager) opened.findViewById(R.id.viewPager)).getAdapter() != null);
            barShown(opened.findViewById(R.id.viewPager), opened.findViewById(R.id.ll_bottom));
            LhEduRun.tap(opened, "下载");
            // The second page is in and handled (the service moved on to the last page, which is held).
            ReaderDownloadService.DownloadBinder binder = (ReaderDownloadService.DownloadBinder) service.onBind(new Intent(app, ReaderDownloadService.class));
            AppRun.waitFor("the second page in", () -> binder.index == 2 && new File(folder, "1").length() == png.length ? true : null);
            assertEquals("", UserMgr.getDownloadState("1_rb-1_5001"));
            held.countDown();
            AppRun.waitFor("the book downloaded", () -> "1_rb-1_5001".equals(UserMgr.getDownloadState("1_rb-1_5001")) ? true : null);
            assertEquals(png.length, new File(folder, "2").length());
        } finally {
            held.countDown();
            File[] saved = folder.listFiles();
            if (saved != null) for (File f : saved) f.delete();
            folder.delete();
        }
    }

    @Test
    public void aCatalogueNotKeptOnThePhoneStopsRefreshing() {
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        Intent intent = new Intent(reader, DownloadCatalogueActivity.class)
                .putExtra("readerPageId", "no-such-book").putExtra("bookName", "共产党宣言");
        DownloadCatalogueActivity catalogue = AppRun.build(DownloadCatalogueActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((ZRecyclerView) catalogue.findViewById(R.id.pullRecyclerView)).isRefreshing());
    }

    /** The picture of the page that the pager shows (the reader reopens a book at the page last read). */
    private static View shownPage(ViewPager pager) {
        return AppRun.waitFor("the shown page", () -> {
            pager.computeScroll();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View picture = pager.getChildAt(i).findViewById(R.id.zoomImageView);
                int[] at = new int[2];
                if (picture != null) picture.getLocationInWindow(at);
                if (picture != null && at[0] == 0 && picture.getWidth() > 0) return picture;
            }
            return null;
        });
    }

    /** Taps the shown page until the bar shows: on a loaded machine its picture may not be drawn yet, and a tap lands only on the picture. */
    private static void barShown(ViewPager pager, View bar) {
        AppRun.waitFor("the reader's bar", () -> {
            if (bar.isShown()) return true;
            tapPage(AppRun.onScreen(shownPage(pager)));
            return null;
        });
    }

    /** A single tap on the page, confirmed once the double-tap time has passed. */
    private static void tapPage(View page) {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }
}
