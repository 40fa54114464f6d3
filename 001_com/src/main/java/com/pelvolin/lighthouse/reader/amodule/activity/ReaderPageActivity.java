/*
 * Shows the pages of one issue in a swipeable pager, with a bottom bar for catalogue, collect,
 * share, history and download. The page list is read first from a database copy keyed by mId. It
 * is requested from the server only when that copy is missing, unreadable or empty. onCreate also
 * registers on the event bus and binds the download service. The download button reuses the page
 * list already held and then requests the issue detail through DownloadCatalogueCallback. The
 * reading position is saved on every stop and restored once the pager adapter is created, and the
 * two bars are shown or hidden together.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.app.stats.StatsManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.service.ReaderDownloadService;
import com.pelvolin.lighthouse.reader.entity.DownloadDeleteEvent;
import com.pelvolin.lighthouse.reader.entity.ReadPosition;
import com.pelvolin.lighthouse.reader.entity.ReaderPage;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.readmodule.api.ReaderApi;
import com.pelvolin.lighthouse.readmodule.ui.adapter.PageAdapter;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 阅读器阅览界面
 */
public class ReaderPageActivity extends BaseActivity implements View.OnClickListener {

    ZViewPager viewPager;

    ZHorProgressView progressView;

    private LinearLayout ll_bottom;

    private TextView tv_op_history;
    private TextView tv_op_catalogue;
    TextView tv_op_collect;
    private TextView tv_op_share;
    private TextView tv_op_download;

    SeekBar seekBar;
    TextView tv_seekbar;

    String mId;
    ReaderResourceInfo resourceInfo;

    /**
     * Request handles: 0 for the page list, 1 for the collect state, 2 for the collect toggle;
     * onDestroy cancels these three.
     */
    private String[] ID = new String[3];

    private PageAdapter adapter;
    public int count;

    /**
     * Page list parsed from the database copy; it stays null when no copy was found or parsing
     * failed.
     */
    private BookanReaderPageReply reply;

    /**
     * Page list chosen for the current download run, taken from reply or fetchedReply.
     */
    ArrayList<BookanReaderPageReply.PaperUrl> fetchedPaperUrls;

    /**
     * Starting page, taken from resourceInfo.start in onCreate.
     */
    int selectedPos;

    ReaderDownloadService.DownloadBinder downloadBinder;
    private ServiceConnection downConn = new DownloadConnection(this);

    /**
     * Cover taken from the same reply as fetchedPaperUrls for the current download run.
     */
    String originalCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_readerpage);
        resourceInfo = (ReaderResourceInfo) mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toast("数据传递错误！");
            finish();
            return;
        }
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            finish();
            return;
        }
        // Database key for the page list copy, e.g. type 1, resource "88" and issue "7" give
        // "1_88_7".
        mId = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        selectedPos = resourceInfo.start;
        setActionBarTitle(resourceInfo.resourceName);
        initUI();
        setFullScreen(false);

        StatsManager.recordRead(this, resourceInfo.resourceName, resourceInfo.resourceId);

        // This registration is what lets onDeleteDownloadEvent receive posted DownloadDeleteEvent
        // objects.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // BIND_AUTO_CREATE starts the download service if it is not already running while this
        // binding exists.
        bindService(new Intent(this, ReaderDownloadService.class), downConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        HttpManager.cancelRequests(ID);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stores the pager's current item at every stop so the next open can resume there.
        savePosition(viewPager.getCurrentItem());
    }

    public void initUI() {
        viewPager = (ZViewPager) getView(R.id.viewPager);

        ll_bottom = (LinearLayout) getView(R.id.ll_bottom);

        tv_op_history = (TextView) getView(R.id.tv_op_history);
        tv_op_catalogue = (TextView) getView(R.id.tv_op_catalogue);
        tv_op_collect = (TextView) getView(R.id.tv_op_collect);
        tv_op_share = (TextView) getView(R.id.tv_op_share);
        tv_seekbar = (TextView) getView(R.id.tv_seekbar);

        tv_op_download = (TextView) getView(R.id.tv_op_download);

        tv_op_catalogue.setOnClickListener(this);
        tv_op_collect.setOnClickListener(this);
        tv_op_share.setOnClickListener(this);
        tv_op_history.setOnClickListener(this);
        tv_op_download.setOnClickListener(this);
        // The label and seek bar are first sized from resourceInfo.count, e.g. a count of 40 gives
        // "1/40" and a seek bar max of 40.
        tv_seekbar.setText("1/" + resourceInfo.count);

        seekBar = (SeekBar) getView(R.id.seekBar);
        seekBar.setMax(resourceInfo.count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new PageSeekListener(this));

        progressView = (ZHorProgressView) getView(R.id.progressView);

        progressView.b(2).a(resourceInfo.count).setProgress(1);

        // resource type 3 has no reading history
        if (resourceInfo.resourceType == 3) {
            tv_op_history.setVisibility(View.GONE);
        }

        viewPager.setCatchTouchException(true);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        fetchAllCatalogue();
        checkIsCollect();
    }


    public void checkIsCollect() {
        ID[1] = ReaderApi.fetchCollectState(resourceInfo.id,
                                            new CollectStateCallback(this, ReaderCollectStateReply.class));
    }

    // uses the cached page list if there is one, else loads it from the server
    public void fetchAllCatalogue() {
        ReaderPage page = DbManager.getInstance().queryById(ReaderPage.class, mId);
        if (page != null) {
            String s = page.getContent();
            // A parse failure is only logged; reply keeps whatever value it had, and the check
            // below decides what happens next.
            try {
                reply = GsonUtil.stringToBean(s, BookanReaderPageReply.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reply != null) {
                // Only a non-empty page list is used; a null or empty list is treated like no copy
                // and goes to fetchData.
                if (reply.data.paperUrls != null && reply.data.paperUrls.size() > 0) {
                    init(reply.data.paperUrls);
                    new com.google.gson.JsonObject();
                    return;
                }
            }
            fetchData();
        }
        else {
            fetchData();
        }
    }

    public void fetchData() {
        // The handle goes into ID[0] so onDestroy can cancel it, and PageLoadCallback receives the
        // reply.
        ID[0] = ReaderApi.fetchReaderPages(resourceInfo, new PageLoadCallback(this, this,
                                            "正在加载……"));
    }

    public void collectOperation() {
        // The button's selected state picks the request: unselected sends op 1, selected sends op
        // 0.
        int op = !tv_op_collect.isSelected() ? 1 : 0;
        ID[2] = ReaderApi.changeCollectState(resourceInfo.id, op, new CollectToggleCallback(this, ReaderCollectStateReply.class, mActivity));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_op_catalogue) {
            Intent intent = new Intent(mActivity, CatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivityWithCallback(intent, new CatalogueResultCallback(this));
        }
        else if (v == tv_op_collect) {
            collectOperation();
        }
        else if (v == tv_op_share) {
            // The shared link is linkUrl with the issue id added as a query, e.g. issue "7" gives
            // linkUrl + "?issueId=7".
            ShareSocialMgr.showShare(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" +
                                                resourceInfo.issueId, resourceInfo.originalCover);
        }
        else if (v == tv_op_history) {
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivity(intent);
        }
        else if (v == tv_op_download) {
            // The database copy takes precedence over fetchedReply; if neither has a non-empty
            // page list, the click does nothing.
            if (reply != null) {
                if (reply.data.paperUrls != null && reply.data.paperUrls.size() > 0) {
                    originalCover = reply.data.originalCover;
                    fetchedPaperUrls = reply.data.paperUrls;

                    // count restarts at zero for each download run.
                    count = 0;

                    ToastUtil.toast("正在下载");
                    downloadAll();
                    return;
                }
            }
            if (fetchedReply != null) {
                if (fetchedReply.data.paperUrls != null && fetchedReply.data.paperUrls.size() > 0) {
                    originalCover = fetchedReply.data.originalCover;
                    fetchedPaperUrls = fetchedReply.data.paperUrls;

                    count = 0;

                    ToastUtil.toast("正在下载");
                    downloadAll();
                }
            }
        }
    }

    /**
     * Runs for each DownloadDeleteEvent posted on the default bus and calls onDownloadDeleted on
     * the service binder.
     */
    @Subscribe
    public void onDeleteDownloadEvent(DownloadDeleteEvent eventData) {
        downloadBinder.onDownloadDeleted();
    }

    /**
     * Requests the issue detail for this resource; the reply goes to DownloadCatalogueCallback.
     */
    private void downloadAll() {
        ReaderApi.fetchIssueDetail(resourceInfo.resourceType, resourceInfo.issueId, new DownloadCatalogueCallback(this));
    }

    private void savePosition(int currPos) {
        ReadPosition readPosition = new ReadPosition(resourceInfo, currPos);
        DbManager.getInstance().insertOrReplace(readPosition);
    }

    private void setReadPosition() {
        // The position is looked up by resourceInfo.id; when nothing has been saved, the pager
        // stays on its first item.
        ReadPosition readPosition = DbManager.getInstance().queryById(ReadPosition.class, resourceInfo.id);
        if (readPosition != null) {
            viewPager.setCurrentItem(readPosition.position);
        }
    }

    /**
     * true shows both bars and false hides both; without an action bar only the bottom bar
     * changes.
     */
    private void setFullScreen(boolean show) {
        ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            }
            else {
                actionBar.hide();
            }
        }
        ll_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Second source of pages for the download action, used when reply is absent or has no pages.
     */
    BookanReaderPageReply fetchedReply;

    /**
     * The adapter must be set before setReadPosition, because setCurrentItem has no pages to move
     * to without it.
     */
    private void init(ArrayList<BookanReaderPageReply.PaperUrl> pageUrls) {
        adapter = new PageAdapter(getSupportFragmentManager(), pageUrls);
        viewPager.setAdapter(adapter);

        setReadPosition();

    }

    /**
     * Toggles both bars: a showing action bar means hide, otherwise show; with no action bar
     * nothing changes.
     */
    public void openCloseActionBar() {
        ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            boolean isCurrentVisible = true;
            if (actionBar.isShowing()) {
                isCurrentVisible = false;
            }
            setFullScreen(isCurrentVisible);

        }
    }
}
