/*
 * Shows one magazine issue as swipeable pages, or hands it to the web reader when it has no
 * resource id. The page list comes from a local ReaderPage record keyed by readerPageId if that
 * record parses and has pages. Otherwise it comes from the server, whose raw reply is then stored
 * under the same key; either way setUpAdapter fills the pager and restores the saved page. The
 * seek bar, progress view and counter show the 1-based page, while the pager uses 0-based indexes.
 * Bottom-bar buttons open the catalogue, history and share screens, toggle the collected state on
 * the server, and start an offline download through a bound ReaderDownloadService that reports
 * progress back over EventBus.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderPageAdapter;
import com.pelvolin.lighthouse.reader.amodule.service.ReaderDownloadService;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.entity.CollectUpdateEvent;
import com.pelvolin.lighthouse.reader.entity.DeleteDownloadBookEvent;
import com.pelvolin.lighthouse.reader.entity.DownloadBookProgressEvent;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogue;
import com.pelvolin.lighthouse.reader.entity.ReaderHistory;
import com.pelvolin.lighthouse.reader.entity.ReaderPage;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.google.gson.JsonObject;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slots for cancellable request tags: 0 for the page list, 1 for the collect-state query, 2
     * for the collect toggle; onDestroy cancels all three together.
     */
    private String[]                       requestTag = new String[3];
    private ZViewPager                     viewPager;
    private ZHorProgressView               progressView;
    private ReaderResourceInfo             resourceInfo;
    private ReaderPageAdapter              adapter;
    private String                         readerPageId;
    /**
     * Holds the last reply parsed from the local cache, and the next field holds the last reply
     * from the server; the download button prefers the cached one when it has pages.
     */
    private BookanReaderPageReply          cacheResObj;
    private BookanReaderPageReply          serverResObj;
    /**
     * Set only once the service connection calls back; until then it is null.
     */
    private ReaderDownloadService.DownloadBinder downloadBinder;
    private String                         coverSmallImg;
    /**
     * The page list and cover are captured when a download starts and read later, in onFinished of
     * the catalogue request.
     */
    private ArrayList<BookanReaderPageReply.PaperUrl> listPaperUrls;
    /**
     * Starting page taken from the resource info and saved with the downloaded catalogue.
     */
    private int start;
    /**
     * Public, and reset to 0 whenever a download starts.
     */
    public  int index;

    //底部功能栏
    private LinearLayout llBottom;
    private TextView     tvCatalogue, tvHistory, tvCollect, tvDownload, tvShare;
    private TextView     tvSeekBar;
    private SeekBar      seekBar;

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
        // A resource without an id (null or the literal "无") has no page data here. It opens in
        // ReaderPageWebActivity by link URL, and this screen closes before any view, EventBus or
        // service setup.
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            finish();
            return;
        }
        // Key shared by the page cache, the catalogue cache and the download state; for example,
        // type 1, id "abc" and issue 5 give "1_abc_5".
        readerPageId = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        start = resourceInfo.start;
        setToolbarTitle(resourceInfo.resourceName);
        initRes();
        // Reading starts with both bars hidden; toggleOperationBar shows them.
        setOperationBarVisible(false);
        UmengAnalyzeMrg.analyzeReaderBrowse(this, resourceInfo.resourceName, resourceInfo.resourceId);
        // Registration comes after the early returns, which is why onDestroy checks isRegistered
        // before unregistering.
        EventBus.getDefault().register(this);
        Intent bindIntent = new Intent(this, ReaderDownloadService.class);
        // The binder from this binding is what the download button and the delete event later use.
        bindService(bindIntent, connection, BIND_AUTO_CREATE); //绑定Download Service
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 跳转网页阅读时页面未初始化
        if (viewPager != null) {
            saveReaderHistory(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void initRes() {
        viewPager = getView(R.id.viewPager);
        llBottom = getView(R.id.ll_bottom);
        tvHistory = getView(R.id.tv_op_history);
        tvCatalogue = getView(R.id.tv_op_catalogue);
        tvCollect = getView(R.id.tv_op_collect);
        tvShare = getView(R.id.tv_op_share);
        tvSeekBar = getView(R.id.tv_seekbar);
        tvDownload = getView(R.id.tv_op_download);
        // The download state stored for a finished issue equals its key, so a match marks the
        // issue as already downloaded.
        if (UserMgr.getDownloadState(readerPageId).equals(readerPageId)) {
            tvDownload.setText("下载完成");
        }

        tvCatalogue.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvDownload.setOnClickListener(this);

        // The counter starts at page 1 of resourceInfo.count, and the seek bar uses the same
        // 1..count scale, although its minimum is 0.
        tvSeekBar.setText("1/" + resourceInfo.count);
        seekBar = getView(R.id.seekBar);
        seekBar.setMax(resourceInfo.count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekBar.setText(progress + "/" + resourceInfo.count);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                // The seek bar holds the 1-based page (as onPageSelected sets it); the pager's
                // index is one less.
                int page = seekBar.getProgress() - 1;
                // Progress 0 would give -1, so it is ignored; for example, progress 5 moves the
                // pager to item 4.
                if (page >= 0) {
                    viewPager.setCurrentItem(page);
                }
            }
        });
        progressView = getView(R.id.progressView);
        progressView.setProgressTextStyle(2)
                .setMaxProgress(resourceInfo.count)
                .setProgress(1);
        // Type 3 resources hide the history button.
        if (resourceInfo.resourceType == 3) {
            tvHistory.setVisibility(View.GONE);
        }
        viewPager.setCatchTouchException(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the progress view, seek bar and counter on the 1-based page; for example,
            // pager item 0 shows 1/count.
            public void onPageSelected(int position) {
                progressView.setProgress(position + 1);
                seekBar.setProgress(position + 1);
                tvSeekBar.setText((position + 1) + "/" + resourceInfo.count);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // Both requests start only after the views they update have been found.
        requestData();
        requestCollectStateData();
    }

    private void setCurentPageByHistory() {
        // History is keyed by resourceInfo.id, not readerPageId, and stores the 0-based pager
        // item, so that item goes straight back to the pager.
        ReaderHistory history = DaoManager.getDaoHelper().queryObject(ReaderHistory.class, resourceInfo.id);
        if (history != null) {
            viewPager.setCurrentItem(history.currentPage);
        }
    }

    private void saveReaderHistory(int currentPage) {
        // Called from onStop with the current item and replaces any earlier record for this
        // resource.
        ReaderHistory bean = new ReaderHistory(resourceInfo, currentPage);
        DaoManager.getDaoHelper().insertOrReplaceObject(bean);
    }

    public void toggleOperationBar() {
        // The bottom bar's visibility decides the toggle; the toolbar follows it.
        setOperationBarVisible(llBottom.getVisibility() != View.VISIBLE);
    }

    private void setOperationBarVisible(boolean isShow) {
        // The reader's own toolbar (there is no action bar) shows and hides with the bottom bar.
        View toolbar = getView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        llBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 如果本地有缓存，直接使用本地数据；如果本地没有缓存，请求新数据并保存至本地
     */
    public void requestData() {
        // A cached row whose JSON fails to parse or has no pages falls through to the network,
        // just like a missing row.
        ReaderPage readerPage = DaoManager.getDaoHelper().queryObject(ReaderPage.class, readerPageId);
        if (readerPage != null) {
            String body = readerPage.getContent();
            try {
                cacheResObj = GsonUtil.stringToBean(body, BookanReaderPageReply.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cacheResObj != null && cacheResObj.data.paperUrls != null && cacheResObj.data.paperUrls.size() > 0) {
                setUpAdapter(cacheResObj.data.paperUrls);
                JsonObject jsonObject = new JsonObject();
            } else { //缓存内容为空
                requestNetData();
            }
        } else {
            requestNetData();
        }
    }

    public void requestNetData() {
        // The returned tag is kept so onDestroy can cancel this request.
        requestTag[0] = ReaderApiMgr.requestBookData(resourceInfo, new ZStringResponse(this, "正在加载……") {
            public void onError(int code, Call call, Exception e) {
                ToastUtil.toastShort("数据加载失败！");
            }

            public void onSuccess(Response response, String body) {
                try {
                    serverResObj = GsonUtil.stringToBean(body, BookanReaderPageReply.class);
                    // A reply with no pages is neither cached nor shown, and no message is given.
                    if (serverResObj.data.paperUrls != null && serverResObj.data.paperUrls.size() > 0) {

                        //保存数据到本地
                        ReaderPage bean = new ReaderPage();
                        bean.setId(readerPageId);
                        // The raw body is cached, so requestData can later parse it exactly as it
                        // parses a server reply.
                        bean.setContent(body);
                        bean.setBookName(resourceInfo.resourceName);
                        bean.setIssueName(resourceInfo.issueName);
                        DaoManager.getDaoHelper().insertOrReplaceObject(bean);

                        setUpAdapter(serverResObj.data.paperUrls);
                    }
                } catch (Exception e) {
                    // Any failure in parsing or saving lands here and reports the body through
                    // AnalyzeUtil.
                    AnalyzeUtil.reportError(ReaderPageActivity.this, "ReaderApiMgr.requestBookData()数据解析出错:" + body);
                    ToastUtil.toastShort("数据解析出错");
                }
            }
        });
    }

    private void setUpAdapter(ArrayList<BookanReaderPageReply.PaperUrl> paperUrls) {
        // Either the cache path or the network path calls this, and it replaces any adapter
        // already set.
        adapter = new ReaderPageAdapter(getSupportFragmentManager(), paperUrls);
        viewPager.setAdapter(adapter);
        setCurentPageByHistory(); //在读取完期刊内容后再恢复到当前的浏览页面
    }

    public void requestCollectStateData() {
        requestTag[1] = ReaderApiMgr.requestCollectStateData(resourceInfo.id, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
            public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                // Any non-zero collect_state counts as collected; on error the button keeps its
                // current state.
                tvCollect.setSelected(resObj.collect_state != 0);
            }

            public void onError(int code, String error) {
            }
        });
    }

    public void operateCollectState() {
        int operate = tvCollect.isSelected() ? 0 : 1;//1收藏，0取消收藏
        requestTag[2] = ReaderApiMgr.operateCollectState(resourceInfo.id, operate, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
            public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                // The selection flips only after the server reports success.
                tvCollect.setSelected(!tvCollect.isSelected());
                // The result code is 0 (RESULT_CANCELED) after collecting and -1 (RESULT_OK) after
                // removing the item from the collection.
                setResult(tvCollect.isSelected() ? 0 : -1);
                // Other screens hear the new state: tag 7788, with 1 for collected and 0 for not.
                EventBus.getDefault().post(new CollectUpdateEvent(7788, tvCollect.isSelected() ? 1 : 0));
            }
        });
    }

    public void onClick(View v) {
        if (v == tvCatalogue) {
            Intent intent = new Intent(mActivity, CatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // The catalogue returns a 1-based page, so page 3 selects pager item 2; a
                        // missing extra gives -1 and is ignored.
                        int page = data.getIntExtra("page", -1);
                        if (page >= 1) {
                            viewPager.setCurrentItem(page - 1);
                            setOperationBarVisible(false);
                        }
                    }
                }
            });
        } else if (v == tvCollect) {
            // Collecting needs a logged-in user; otherwise only a prompt is shown.
            if (UserMgr.isLogin()) {
                operateCollectState();
            } else {
                ToastUtils.showLong("请先登录");
            }
        } else if (v == tvShare) {
            // The shared link is the resource URL with the issue id appended as a query parameter.
            ShareSocialMgr.showShare(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" + resourceInfo.issueId, resourceInfo.originalCover);
        } else if (v == tvHistory) {
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivity(intent);
        } else if (v == tvDownload) {
            // Downloading needs a page list that is already loaded, from the cache first or else
            // from the server; with neither, the click does nothing.
            if (cacheResObj != null && cacheResObj.data.paperUrls != null && cacheResObj.data.paperUrls.size() > 0) {
                coverSmallImg = cacheResObj.data.originalCover;
                listPaperUrls = cacheResObj.data.paperUrls;
                index = 0;
                ToastUtil.toastShort("正在下载");
                requestDownloadCatalogueData();

            } else if (serverResObj != null && serverResObj.data.paperUrls != null && serverResObj.data.paperUrls.size() > 0) {
                coverSmallImg = serverResObj.data.originalCover;
                listPaperUrls = serverResObj.data.paperUrls;
                index = 0;
                ToastUtil.toastShort("正在下载");
                requestDownloadCatalogueData();
            }
        }
    }

    /**
     * 为下载请求目录
     */
    private void requestDownloadCatalogueData() {
        // Fetches the catalogue before the pages so it can be stored under the same key for
        // offline reading.
        ReaderApiMgr.requestCatalogueData(resourceInfo.resourceType, resourceInfo.issueId, new ZStringResponse() {
            public void onSuccess(Response response, String body) {
                BookanCatalogueReply resObj = GsonUtil.stringToBean(body, BookanCatalogueReply.class);
                if (resObj.data != null) {
                    //保存目录到本地
                    ReaderCatalogue bean = new ReaderCatalogue();
                    bean.setId(readerPageId);
                    bean.setCatalogue(body); //包含了所有的目录
                    bean.setStart(start);
                    DaoManager.getDaoHelper().insertOrReplaceObject(bean);
                }
            }

            public void onError(int code, Call call, Exception e) {
            }

            public void onFinished() {
                // The download starts here rather than in onSuccess, so it does not depend on the
                // catalogue reply having data or being saved.
                downloadBinder.startDownload(readerPageId, listPaperUrls, coverSmallImg);
            }
        });
    }

    /**
     * 删除下载时取消下载
     * @param event
     */
    @Subscribe
    public void onDeleteDownloadEvent(DeleteDownloadBookEvent event) {
        // Uses the default thread mode, so it runs on the posting thread, and cancels whatever the
        // bound service is downloading.
        downloadBinder.cancleDownload();
    }


    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored for use by the download button and the delete event.
            downloadBinder = (ReaderDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadState(DownloadBookProgressEvent event){
        // Runs on the main thread because it changes a view; the event's progress text replaces
        // the button label.
        tvDownload.setText(event.progress);
    }

}
