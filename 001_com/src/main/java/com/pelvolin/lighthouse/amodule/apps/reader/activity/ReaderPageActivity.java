/*
 * Shows the pages of a book or magazine issue in a swipeable pager, with a seek bar and progress
 * view kept in step with the current page. onCreate checks the passed ReaderResourceInfo and
 * builds a cache key from it. It then wires the views and loads the page list, first from the
 * local ReaderPage table and otherwise from BookanApi, caching any non-empty network reply. The
 * last viewed page is stored in onStop and restored once pages are shown. The bottom bar handles
 * the catalogue, history, sharing and the collect toggle, and pending requests are cancelled in
 * onDestroy.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.http.response.StringResponseCallback;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.BookanApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.reader.adapter.ReaderPageAdapter;
import com.pelvolin.lighthouse.db.DbHelper;
import com.pelvolin.lighthouse.db.entity.ReaderHistory;
import com.pelvolin.lighthouse.db.entity.ReaderPage;
import com.pelvolin.lighthouse.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.http.bookan.entity.BookanReaderPageReply;
import com.pelvolin.lighthouse.http.master.entity.ReaderCollectStateReply;
import com.google.gson.JsonObject;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 书籍、期刊内容详情展示页面
 */

public class ReaderPageActivity extends BaseActivity implements View.OnClickListener {
    private ZViewPager         viewPager;
    private ReaderResourceInfo resourceInfo;
    private ReaderPageAdapter  adapter;
    private TextView           historyView, catalogueView, collectView, shareView, seekbarText;
    private SeekBar            seekBar;
    private LinearLayout       bottomLayout;
    private ZHorProgressView   progressView;
    /**
     * Cache key for the page list, built in onCreate as resourceType_resourceId_issueId; it must
     * be set before initViews, because loadCachedPages reads it.
     */
    private String             resourceKey;
    /**
     * Request handles for cancellation: slot 0 is the page fetch, slot 1 the collect-state query
     * and slot 2 the collect toggle; a new call in a slot replaces the older handle.
     */
    private String[]           requestIds = new String[3];

    /**
     * desc：保存阅读历史
     */
    private void saveProgress(int currentItem) {
        // Receives the pager's zero-based index from onStop; restoreProgress later looks the
        // record up by resourceInfo.id.
        ReaderHistory entity = new ReaderHistory(resourceInfo, currentItem);
        DbHelper.getInstance().insertOrReplace(entity);
    }

    private void showPages(ArrayList<BookanReaderPageReply.PaperUrl> paperUrls) {
        // A new adapter is built for each page list, so a later network result fully replaces
        // pages shown from the cache.
        adapter = new ReaderPageAdapter(getSupportFragmentManager(), paperUrls);
        viewPager.setAdapter(adapter);
        // Restoring runs only after the adapter is set, so the pager has pages to move to.
        restoreProgress();
    }

    /**
     * desc：显示或隐藏actionBar和底部操作栏
     */
    private void toggleChrome(boolean show) {
        // The bottom bar is shown or hidden even when there is no support action bar.
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        bottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void restoreProgress() {
        ReaderHistory readerHistory = DbHelper.getInstance().queryById(ReaderHistory.class, resourceInfo.id);
        if (readerHistory != null) {
            // Without a saved record the pager stays on its first page.
            viewPager.setCurrentItem(readerHistory.currentItem);
        }
    }

    /**
     * desc：初始化view
     */
    public void initViews() {
        viewPager = (ZViewPager) getView(R.id.viewPager);
        bottomLayout = (LinearLayout) getView(R.id.ll_bottom);
        historyView = (TextView) getView(R.id.tv_op_history);
        catalogueView = (TextView) getView(R.id.tv_op_catalogue);
        collectView = (TextView) getView(R.id.tv_op_collect);
        shareView = (TextView) getView(R.id.tv_op_share);
        seekbarText = (TextView) getView(R.id.tv_seekbar);
        catalogueView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        historyView.setOnClickListener(this);

        //显示当前进度,seekbar
        seekbarText.setText("1/" + resourceInfo.count);
        seekBar = (SeekBar) getView(R.id.seekBar);
        // The seek bar range is 0..count, and it starts at 1 to match page index 0.
        seekBar.setMax(resourceInfo.count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows progress + 1, so progress 4 reads "5/count".
                seekbarText.setText((progress + 1) + "/" + resourceInfo.count);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is one ahead of the page index. Dragging to 5 opens index 4, the
                // fifth page. ViewPager clamps values past the last page.
                int progress = seekBar.getProgress();
                if (progress >= 0) {
                    viewPager.setCurrentItem(Math.max(progress - 1, 0));
                }
            }
        });
        progressView = (ZHorProgressView) getView(R.id.progressView);
        progressView.b(2).a(resourceInfo.count).setProgress(1);
        //图书时屏蔽历史记录按钮
        if (resourceInfo.resourceType == 3) {
            historyView.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page indices are zero-based while the displays are one-based: selecting index 0
                // sets progress 1 and shows "1/count".
                progressView.setProgress(position + 1);
                seekBar.setProgress(position + 1);
                seekbarText.setText((position + 1) + "/" + resourceInfo.count);
            }
        });
        // The cached or fetched page list comes first; the collect state is requested separately
        // and only sets the collect button.
        loadCachedPages();
        loadCollectState();
    }


    /**
     * desc：切换actionBar显示状态
     */
    public void toggleActionBar() {
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            // The new state is the opposite of the action bar's current visibility, so bar and
            // bottom layout stay in step; if there is no action bar, nothing changes.
            toggleChrome(!actionBar.isShowing());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == catalogueView) {      //目录
            Intent toCatalogueIntent = new Intent(mActivity, CatalogueActivity.class);
            toCatalogueIntent.putExtra("resourceInfo", resourceInfo);
            startActivityWithCallback(toCatalogueIntent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // The catalogue returns a one-based page: page 3 opens index 2. A missing
                        // extra gives -1, and any value below 1 is ignored.
                        int page = data.getIntExtra("page", -1);
                        if (page >= 1) {
                            viewPager.setCurrentItem(page - 1);
                            toggleChrome(false);
                        }
                    }
                }
            });
        } else if (v == collectView) {
            toggleCollect();
        } else if (v == shareView) {
            // The shared link is linkUrl with "?issueId=" and the issue id appended.
            ShareSocialMgr.showShare(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" + resourceInfo.issueId, resourceInfo.originalCover);
        } else if (v == historyView) {
            Intent toHistoryIntent = new Intent(mActivity, MagazineHistoryActivity.class);
            toHistoryIntent.putExtra("resourceInfo", resourceInfo);
            startActivity(toHistoryIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_readerpage);

        // A missing extra ends the screen before any view is wired, so the fields set by initViews
        // stay null.
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
        } else if (resourceInfo.resourceId == null || TextUtils.equals("无", resourceInfo.resourceId)) {
            /** 资源ID为空或为"无"时，进入显示网页的Activity*/
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            // Finishing removes this screen, so going back from the web page skips it.
            finish();
        } else {
            // For example, type 1, id "abc" and issue 7 give the key "1_abc_7".
            resourceKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
            setToolbarTitle(resourceInfo.resourceName);
            initViews();
            // This has to follow initViews, because bottomLayout is assigned there; the reader
            // opens with its chrome hidden.
            toggleChrome(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels all three request slots, so callbacks do not reach views after destruction.
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves on every stop, so leaving the app or opening the catalogue also records the page.
        saveProgress(viewPager.getCurrentItem());
    }

    /**
     * 从数据库中加载
     */
    public void loadCachedPages() {
        ReaderPage readerPage = DbHelper.getInstance().queryById(ReaderPage.class, resourceKey);
        if (readerPage != null) {
            BookanReaderPageReply bookanReaderPageReply = GsonUtil.stringToBean(readerPage.getJson(), BookanReaderPageReply.class);
            // A cached reply with no pages counts as a cache miss and falls through to the
            // network.
            if (bookanReaderPageReply.data.paperUrls != null && bookanReaderPageReply.data.paperUrls.size() > 0) {
                showPages(bookanReaderPageReply.data.paperUrls);
                new JsonObject();
            } else {
                fetchPages();
            }
        } else {
            fetchPages();
        }
    }

    /**
     * 从网络获取
     */
    public void fetchPages() {
        // The callback takes this activity and a loading message for its progress display.
        requestIds[0] = BookanApi.getReaderPages(resourceInfo, new StringResponseCallback(ReaderPageActivity.this, "正在加载……") {
            @Override
            public void onError(int what, Call call, Exception ex) {
                ToastUtil.toastShort("数据加载失败！");
            }

            @Override
            public void onSuccess(Response response, String jsonStr) {
                BookanReaderPageReply reply = GsonUtil.stringToBean(jsonStr, BookanReaderPageReply.class);
                // Only replies that contain pages are stored, so an empty result is neither cached
                // nor shown.
                if (reply.data.paperUrls != null && reply.data.paperUrls.size() > 0) {
                    ReaderPage entity = new ReaderPage();
                    entity.setKey(resourceKey);
                    entity.setJson(jsonStr);
                    DbHelper.getInstance().insertOrReplace(entity);
                    showPages(reply.data.paperUrls);
                }
            }
        });
    }

    /**
     * 获取收藏状态
     */
    public void loadCollectState() {
        // Errors are ignored, which leaves the collect button unselected.
        requestIds[1] = BookanApi.getCollectState(resourceInfo.id, new HttpResponseCallback<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
            @Override
            public void onError(int code, String msg) {}

            @Override
            public void onSuccess(Response response, ReaderCollectStateReply result) {
                // Any non-zero collect_state counts as collected.
                collectView.setSelected(result.collect_state != 0);
            }
        });
    }

    public void toggleCollect() {
        // Type 0 is sent when the resource is currently collected and 1 when it is not.
        int type = collectView.isSelected() ? 0 : 1;
        requestIds[2] = BookanApi.setCollectState(resourceInfo.id, type, new HttpResponseCallback<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, ReaderCollectStateReply result) {
                // The button flips only after the server confirms; a failed request leaves it as
                // it was.
                collectView.setSelected(!collectView.isSelected());
                // RESULT_OK is set when the resource ends up uncollected, and RESULT_CANCELED when
                // it ends up collected.
                setResult(!collectView.isSelected() ? RESULT_OK : RESULT_CANCELED);
            }
        });
    }
}
