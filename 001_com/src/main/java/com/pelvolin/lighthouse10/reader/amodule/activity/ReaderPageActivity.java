/*
 * Shows one reader resource as a swipeable pager of pages, with a seek bar, label and progress
 * view kept in step with the selected page and a bottom bar for catalogue, collect, share, history
 * and download. onCreate builds a key from type, id and issue, wires the views in initRes, and
 * then loadCachedPages either reuses page JSON stored under that key in the local database or
 * fetches it through requestPageData, which stores the JSON before filling the pager. Both paths
 * end in setPaperAdapter, which jumps to the page position that onStop saves. Downloads run
 * through the bound ReaderDownloadService binder, and download state comes back as EventBus
 * events.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.amodule.service.ReaderDownloadService;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanCatalogueReply;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanReaderPageReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reader.ui.PaperPagerAdapter;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;

import app.content.ReaderApi;

import app.model3.ArticleInfo;
import app.model3.DeleteDownloadEvent;
import app.model3.IntPair;
import app.model3.KeyValue;
import app.model3.ListItem;
import app.model3.ReaderResource;

import app.launch.ShareHelper;
import app.launch.UserSession;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.util.PageStatistics;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;
import db.DatabaseManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 内容首页数据展示界面
 */
public class ReaderPageActivity extends BaseActivity implements View.OnClickListener {
    private String   resourceKey;                      //资源key，唯一标识一个资源
    /**
     * Reset to 0 before each download is started from a click.
     */
    public int       downloadPage;
    private int      startPage;                        //开始阅读页
    private String   originalCover;
    /**
     * Page data parsed from the database copy; the download click checks it before
     * readerPageReply.
     */
    private BookanReaderPageReply     cachedPageReply;
    /**
     * Page data parsed from the network reply; used for downloading only when there is no usable
     * cached copy.
     */
    private BookanReaderPageReply     readerPageReply;
    private PaperPagerAdapter pageAdapter;
    private ReaderResourceInfo            resourceInfo;
    /**
     * Set together with originalCover when a download is clicked, and handed to the binder once
     * startDownload's catalogue request finishes.
     */
    private ArrayList<BookanReaderPageReply.PaperUrl> paperUrls;
    /**
     * Stays null until onServiceConnected runs, because bindService delivers the binder
     * asynchronously.
     */
    private ReaderDownloadService.DownloadBinder      downloadBinder;
    /**
     * Slot 0 holds the page request, slot 1 the collect-state request and slot 2 the collect
     * toggle; onDestroy cancels all three.
     */
    private String[] requestHandles = new String[3];
    private ZViewPager viewPager;
    private TextView       seekText;
    private SeekBar        seekBar;
    private ZHorProgressView progressView;
    private LinearLayout   bottomLayout;
    private TextView       catalogueButton;
    private TextView       collectButton;
    private TextView       shareButton;
    private TextView       historyButton;
    private TextView downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_readerpage);
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        // A null id or the placeholder "无" means there are no pages to fetch, so the link URL
        // opens in ReaderPageWebActivity and this screen closes.
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            finish();
            return;
        }
        // 资源资源id = 类型 + id + 期数
        resourceKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        startPage = resourceInfo.start;
        setToolbarTitle(resourceInfo.resourceName);
        initRes();
        // Has to run after initRes, because it reads bottomLayout, which initRes assigns.
        setBarsVisible(false);
        AnalyticsReporter.reportReaderBrowse(this, resourceInfo.resourceName, resourceInfo.resourceId);
        // Needed for the two @Subscribe methods to receive delete and download-state events.
        EventBus.getDefault().register(this);
        Intent it = new Intent(this, ReaderDownloadService.class);
        bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ReaderDownloadService.DownloadBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public void initRes() {
        viewPager = getView(R.id.viewPager);
        bottomLayout = getView(R.id.ll_bottom);
        historyButton = getView(R.id.tv_op_history);
        catalogueButton = getView(R.id.tv_op_catalogue);
        collectButton = getView(R.id.tv_op_collect);
        shareButton = getView(R.id.tv_op_share);
        seekText = getView(R.id.tv_seekbar);
        downloadButton = getView(R.id.tv_op_download);
        // The button shows as finished when the session's stored downloaded key matches this
        // resource's key.
        if (UserSession.getDownloadedKey(resourceKey).equals(resourceKey)) {
            downloadButton.setText("下载完成");
        }
        catalogueButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        seekText.setText("1/" + resourceInfo.count);
        seekBar = getView(R.id.seekBar);
        // The seek bar range is 0 to count and starts at 1, the same as the progress view.
        seekBar.setMax(resourceInfo.count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The pager jumps to the seek bar's value when the drag ends; with progress 3 it
                // shows item 3.
                int progress = seekBar.getProgress();
                if (progress >= 0) {
                    viewPager.setCurrentItem(progress);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows progress + 1 over the page count.
                seekText.setText((progress + 1) + "/" + resourceInfo.count);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        progressView = getView(R.id.progressView);
        progressView.b(2).a(resourceInfo.count).setProgress(1);

        // History is hidden for resource type 3.
        if (resourceInfo.resourceType == 3) {
            historyButton.setVisibility(View.GONE);
        }
        viewPager.setCatchTouchException(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int curPage) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int selectedPage) {
                // All three indicators use selectedPage + 1: selecting index 2 gives progress 3
                // and the label "3/N".
                progressView.setProgress(selectedPage + 1);
                seekBar.setProgress(selectedPage + 1);
                seekText.setText((selectedPage + 1) + "/" + resourceInfo.count);
            }
        });
        // Page loading and the collect-state request are started from here, after every view above
        // is assigned.
        loadCachedPages();
        requestCollectState();
    }

    /**
     * Shows or hides the action bar and the bottom bar together, so they stay in the same state.
     */
    private void setBarsVisible(boolean visible) {
        ActionBar bar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the action bar's showing state to decide the new state; without an action bar nothing
     * changes.
     */
    public void toggleBars() {
        ActionBar bar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (bar != null) {
            setBarsVisible(!bar.isShowing());
        }
    }

    public void toggleCollect() {
        // Sends 0 when the button is selected (already collected) and 1 otherwise, and keeps the
        // handle in slot 2 so it can be cancelled.
        requestHandles[2] = ReaderApi.operateCollect(resourceInfo.id, collectButton.isSelected() ? 0 : 1, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
            @Override
            public void onSuccess(Response call, ReaderCollectStateReply reply) {
                // The button flips only after the server call succeeds, so a failed request leaves
                // it as it was.
                collectButton.setSelected(!collectButton.isSelected());
                setResult(collectButton.isSelected() ? 0 : -1);
                // The event carries 1 when the resource is now collected and 0 when it is not.
                EventBus.getDefault().post(new IntPair(7788, collectButton.isSelected() ? 1 : 0));
            }
        });
    }

    /**
     * 检查是否存在一个可用的缓存数据供逻辑使用，如果没有将调起网络请求
     */
    public void loadCachedPages() {
        // Looks up the record that requestPageData saves: its url field holds the raw page JSON,
        // keyed by resourceKey.
        ArticleInfo dbEntity = DatabaseManager.getSessionHolder().load(ArticleInfo.class, resourceKey);
        if (dbEntity != null) {
            String entity = dbEntity.getUrl();
            try {
                // A parse failure leaves cachedPageReply null, so the check below fails and the
                // network request runs.
                cachedPageReply = GsonUtil.stringToBean(entity, BookanReaderPageReply.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty page list counts as no cache.
            if (cachedPageReply != null && cachedPageReply.data.paperUrls != null && cachedPageReply.data.paperUrls.size() > 0) {
                setPaperAdapter(cachedPageReply.data.paperUrls);
                new com.google.gson.JsonObject();
                return;
            }
        }
        requestPageData();
    }


    /**
     * 恢复上次阅读位置信息
     */
    private void restoreReadProgress() {
        // The record is looked up by resourceInfo.id, the same key saveReadProgress writes through
        // ReaderResource.
        ReaderResource readerResource = DatabaseManager.getSessionHolder().load(ReaderResource.class, resourceInfo.id);
        if (readerResource != null) {
            viewPager.setCurrentItem(readerResource.position);
        }
    }

    /**
     * 设置图文适配器
     */
    private void setPaperAdapter(ArrayList<BookanReaderPageReply.PaperUrl> data) {
        // A new adapter replaces any old one each time page data arrives.
        pageAdapter = new PaperPagerAdapter(getSupportFragmentManager(), data);
        viewPager.setAdapter(pageAdapter);
        // Runs after the adapter is set so that setCurrentItem has pages to move to.
        restoreReadProgress();
    }

    /**
     * 请求收藏状态
     */
    public void requestCollectState() {
        // Errors are ignored, so the button stays unselected when the state cannot be read.
        requestHandles[1] = ReaderApi.getCollectState(resourceInfo.id, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
            @Override
            public void onSuccess(Response call, ReaderCollectStateReply reply) {
                // Any nonzero collect_state marks the button as selected.
                collectButton.setSelected(reply.collect_state != 0);
            }

            @Override
            public void onError(int code, String errMsg) {
            }
        });
    }

    /**
     * 请求单刊物数据
     */
    public void requestPageData() {
        // The DialogRequest shows a loading dialog while the page data loads.
        requestHandles[0] = ReaderApi.getResourcePages(resourceInfo, new DialogRequest(this, "正在加载……") {
            @Override
            public void onSuccess(Response t, String strJson) {
                try {
                    readerPageReply = GsonUtil.stringToBean(strJson, BookanReaderPageReply.class);
                    // With no pages the reply is neither cached nor shown, so the pager stays
                    // empty.
                    if (readerPageReply.data.paperUrls == null || readerPageReply.data.paperUrls.size() <= 0) {
                        return;
                    }
                    // The title field holds resourceKey and the url field the raw JSON, which is
                    // the layout loadCachedPages reads back.
                    ArticleInfo dbEntity = new ArticleInfo();
                    dbEntity.setTitle(resourceKey);
                    dbEntity.setUrl(strJson);
                    dbEntity.setSummary(resourceInfo.resourceName);
                    dbEntity.setAuthor(resourceInfo.issueName);
                    DatabaseManager.getSessionHolder().insertOrReplace(dbEntity);
                    setPaperAdapter(readerPageReply.data.paperUrls);
                } catch (Exception e) {
                    // The raw JSON is logged with the error so a bad reply can be inspected.
                    PageStatistics.logError(ReaderPageActivity.this, "ReaderApiMgr.requestBookData()数据解析出错:" + strJson);
                    ToastUtil.toastShort("数据解析出错");
                    return;
                }
            }

            @Override
            public void onError(int code, okhttp3.Call request, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == catalogueButton) {
            Intent intent = new Intent(mActivity, CatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // The catalogue returns a 1-based page: 5 selects pager index 4, and
                        // anything below 1, including a missing extra (-1), is ignored.
                        int page = data.getIntExtra("page", -1);
                        if (page < 1) {
                            return;
                        }
                        viewPager.setCurrentItem(page - 1);
                        setBarsVisible(false);
                    }
                }
            });
        } else if (view == collectButton) {
            if (UserSession.isLogin()) {
                toggleCollect();
            } else {
                ToastUtils.showLong("请先登录");
            }
        } else if (view == shareButton) {
            // The shared link is the resource link with the issue id appended as a query
            // parameter.
            ShareHelper.shareToAnyPlatform(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" + resourceInfo.issueId, resourceInfo.originalCover);
        } else if (view == historyButton) {
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivity(intent);
        } else if (view == downloadButton) {
            // The cached reply is preferred over the network reply; when neither has pages the
            // click does nothing.
            if (cachedPageReply != null && cachedPageReply.data.paperUrls != null && cachedPageReply.data.paperUrls.size() > 0) {
                BookanReaderPageReply.Data data = cachedPageReply.data;
                originalCover = data.originalCover;
                paperUrls = data.paperUrls;
                downloadPage = 0;
                ToastUtil.toastShort("正在下载");
                startDownload();
                return;
            }
            if (readerPageReply != null && readerPageReply.data.paperUrls != null && readerPageReply.data.paperUrls.size() > 0) {
                BookanReaderPageReply.Data data = readerPageReply.data;
                originalCover = data.originalCover;
                paperUrls = data.paperUrls;
                downloadPage = 0;
                ToastUtil.toastShort("正在下载");
                startDownload();
            }
        }
    }

    private void startDownload() {
        // Fetches the catalogue for the issue first and stores the raw reply as a ListItem under
        // resourceKey, with startPage in its count field.
        ReaderApi.getResourceCategoryList(resourceInfo.resourceType, resourceInfo.issueId, new DialogRequest() {
            @Override
            public void onSuccess(Response call, String result) {
                BookanCatalogueReply catalogueReply = GsonUtil.stringToBean(result, BookanCatalogueReply.class);
                if (catalogueReply.data != null) {
                    ListItem entity = new ListItem();
                    entity.setTitle(resourceKey);
                    entity.setSubtitle(result);
                    entity.setCount(startPage);
                    DatabaseManager.getSessionHolder().insertOrReplace(entity);
                }
            }

            @Override
            public void onError(int code, okhttp3.Call call, Exception e) {
            }

            @Override
            public void onFinished() {
                // The binder is started from onFinished, not from onSuccess, using the URLs and
                // cover captured when the button was clicked.
                downloadBinder.start(resourceKey, paperUrls, originalCover);
            }
        });
    }

    @Subscribe
    public void onDeleteDownloadEvent(DeleteDownloadEvent event) {
        // A delete-download event cancels the running download through the binder.
        downloadBinder.cancel();
    }

    /**
     * Runs on the main thread because it changes a view; the event's key becomes the button text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadState(KeyValue keyValue) {
        downloadButton.setText(keyValue.key);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current pager index each time the screen stops, so restoreReadProgress can
        // return to it.
        saveReadProgress(viewPager.getCurrentItem());
    }

    /**
     * 保存阅读数据
     */
    private void saveReadProgress(int progress) {
        ReaderResource readerResource = new ReaderResource(resourceInfo, progress);
        DatabaseManager.getSessionHolder().insertOrReplace(readerResource);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending page, collect-state and collect requests before the activity is torn
        // down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }
}
