/*
 * Shows a newspaper or magazine issue as a swipeable pager, with one page for each sub-level id
 * gathered from the issue's catalogue. onCreate checks the passed resource info, then initRes
 * wires the views and starts the catalogue and collect-state requests. The catalogue reply builds
 * the id list, sets up the seek bar and page counter, attaches the adapter and restores the stored
 * reading position. The pager, seek bar and counter are kept in step by shared listeners; the seek
 * bar counts from 1 and the pager from 0. The current page is saved on stop once pages are bound,
 * and the tracked requests are cancelled on destroy.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanCatalogueReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import app.analytics.AnalyticsReporter;
import app.content.ReaderApi;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;
import db.DatabaseManager;
import app.http.RequestHelper;
import app.model3.ReaderResource;
import okhttp3.Call;
import okhttp3.Response;
import reader.ui.IntegerPagerAdapter;
import app.util.PageStatistics;
import app.launch.ShareHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 报刊杂志
 */
public class ReaderNewspaperActivity extends BaseActivity implements View.OnClickListener {
    private ZViewPager viewPager;

    private LinearLayout bottomLayout;
    private TextView historyText;
    private TextView catalogueText;
    private TextView collectText;
    private TextView shareText;
    private ZHorProgressView progressView;
    private TextView seekBarText;
    private SeekBar seekBar;

    /**
     * Equals the size of sublevelIds once the catalogue has loaded; until then it stays 0, and
     * that 0 is what the catalogue screen receives.
     */
    private int pageCount; // 页数
    private IntegerPagerAdapter pagerAdapter;
    /**
     * Flattened ids of every sub-level of every catalogue entry, in catalogue order, so index i is
     * pager position i; null until the catalogue loads.
     */
    private ArrayList<Integer> sublevelIds;
    /**
     * All three slots go to RequestHelper.cancelRequests in onDestroy, so a slot for a request
     * never started is still null there.
     */
    private String[] requests = new String[3]; // 0-catalogue,1-collectState,2-operateCollect

    private ReaderResourceInfo resourceInfo;

    /**
     * Built in onCreate by joining type, id and issue with underscores; for example, type 3, id 42
     * and issue 7 give "3_42_7".
     */
    private String resourceKey;
    /**
     * Starting progress given to progressView when the catalogue arrives.
     */
    private int initialPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reader_newspaper);

        // The resource must arrive in the extras under "resourceInfo"; without it the screen
        // closes, and the return keeps later lines from dereferencing null.
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {  // resourceId为空或“无”时以网页方式打开
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            finish();
            return;
        }

        resourceKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        setToolbarTitle(resourceInfo.resourceName);
        initRes();
        // Both bars start hidden and are shown again only through setBarsVisible(true), for
        // example from toggleBars.
        setBarsVisible(false);
        AnalyticsReporter.reportReaderBrowse(this, resourceInfo.resourceName, resourceInfo.resourceId);
    }

    public void initRes() {
        viewPager = getView(R.id.viewPager);
        bottomLayout = getView(R.id.ll_bottom);
        historyText = getView(R.id.tv_op_history);
        catalogueText = getView(R.id.tv_op_catalogue);
        collectText = getView(R.id.tv_op_collect);
        shareText = getView(R.id.tv_op_share);
        seekBarText = getView(R.id.tv_seekbar);
        seekBar = getView(R.id.seekBar);
        progressView = getView(R.id.progressView);

        catalogueText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        historyText.setOnClickListener(this);

        // Resources of type 3 get no history entry.
        if (resourceInfo.resourceType == 3) {
            historyText.setVisibility(View.GONE);
        }

        viewPager.setCatchTouchException(true);

        // The two requests fill different fields and views, so neither callback depends on the
        // other having finished.
        loadCatalogue();
        loadCollectState();
    }

    @Override
    public void onClick(View v) {
        if (v == catalogueText) {
            Intent intent = new Intent(mActivity, NewsPaperCatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            // If the catalogue has not loaded yet, this list is null and the count is 0.
            intent.putIntegerArrayListExtra("listId", sublevelIds);
            intent.putExtra("count", pageCount);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The catalogue screen returns a 1-based page; a missing extra yields -1
                        // and is ignored, while page 5, for example, moves the pager to index 4
                        // and hides the bars.
                        int page = data.getIntExtra("page", -1);
                        if (page >= 1) {
                            viewPager.setCurrentItem(page - 1);
                            setBarsVisible(false);
                        }
                    }
                }
            });
        } else if (v == collectText) {
            if (UserSession.isLoggedIn()) {
                toggleCollect();
            } else {
                ToastUtils.showLong("请先登录");
            }
        } else if (v == shareText) {
            // The share link carries the issue as a query parameter, for example linkUrl +
            // "?issueId=7".
            ShareHelper.shareToAnyPlatform(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" + resourceInfo.issueId, resourceInfo.originalCover);
        } else if (v == historyText) {
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 保存阅读位置
        if (pagerAdapter != null) {
            int position = viewPager.getCurrentItem();
            saveReadPosition(position);
        }
    }

    // ===========================报刊具体业务===================================

    public void toggleCollect() {
        // Sends 1 to collect when the button is not selected and 0 to remove it; the button flips
        // only in onSuccess, so a failed call leaves it unchanged.
        final int state = collectText.isSelected() ? 0 : 1;
        requests[2] = ReaderApi.operateCollect(resourceInfo.id, state, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
            @Override
            public void onSuccess(Response call, ReaderCollectStateReply reply) {
                collectText.setSelected(!collectText.isSelected());
                setResult(collectText.isSelected() ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
            }
        });
    }

    public void toggleBars() {
        // The bottom bar's visibility decides the toggle; the toolbar follows it (there is no
        // action bar).
        setBarsVisible(bottomLayout.getVisibility() != View.VISIBLE);
    }

    public void loadCollectState() {
        requests[1] = ReaderApi.getCollectState(resourceInfo.id, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
            @Override
            public void onSuccess(Response call, ReaderCollectStateReply reply) {
                // Any non-zero collect_state counts as collected; errors are ignored, so the
                // button keeps its prior state.
                collectText.setSelected(reply.collect_state != 0);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void loadCatalogue() {
        // The catalogue is requested by resource type and issue id.
        requests[0] = ReaderApi.getResourceCategoryList(resourceInfo.resourceType, resourceInfo.issueId, new DialogRequest(this, "正在加载……") {
            @Override
            public void onSuccess(Response call, String response) {
                try {
                    BookanCatalogueReply catalogueReply = GsonUtil.stringToBean(response, BookanCatalogueReply.class);
                    // With null data nothing is bound: the pager stays empty and pagerAdapter
                    // stays null, so onStop saves nothing.
                    if (catalogueReply.data != null) {
                        sublevelIds = new ArrayList<>();
                        // Example: two catalogue entries with 3 and 2 sub-levels give 5 ids, so
                        // pageCount is 5 and pager positions run from 0 to 4.
                        for (int i = 0; i < catalogueReply.data.size(); i++) {
                            for (int j = 0; j < catalogueReply.data.get(i).sublevels.size(); j++) {
                                sublevelIds.add(catalogueReply.data.get(i).sublevels.get(j).id);
                            }
                        }
                        pageCount = sublevelIds.size();
                        progressView.b(2).a(pageCount).setProgress(initialPage);
                        // Controls are set up before the adapter is bound, so the page listener is
                        // already in place when restoreReadPosition moves the pager and the
                        // counter follows it.
                        setupPageControls(pageCount);
                        bindPages(sublevelIds);
                    }
                } catch (Exception e) {
                    PageStatistics.reportError(ReaderNewspaperActivity.this, "ReaderApiMgr.requestBookData()数据解析出错:" + response);
                    ToastUtil.toastShort("数据解析出错");
                }
            }

            @Override
            public void onError(int type, Call call, Exception e) {
                ToastUtil.toastShort("加载失败");
            }
        });
    }

    private void bindPages(ArrayList<Integer> sublevelIds) {
        // A new adapter is created on each successful load, built from the flattened id list.
        pagerAdapter = new IntegerPagerAdapter(getSupportFragmentManager(), sublevelIds);
        viewPager.setAdapter(pagerAdapter);
        // need load read position
        restoreReadPosition();
    }

    private void setupPageControls(final int count) {
        seekBarText.setText("1/" + count);
        // Max equals the page count and progress starts at 1; progress can still reach 0, which
        // onStopTrackingTouch turns into -1 and skips.
        seekBar.setMax(count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The counter follows the drag live, but the pager only moves once the touch ends.
                seekBarText.setText(progress + "/" + count);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The 1-based seek bar progress is converted to the 0-based pager index.
                int progress = seekBar.getProgress() - 1;
                if (progress >= 0) {
                    viewPager.setCurrentItem(progress);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The 0-based position becomes a 1-based page; for example, position 4 of 5 shows
                // "5/5" on the seek bar, counter and progress view.
                progressView.setProgress(position + 1);
                seekBar.setProgress(position + 1);
                seekBarText.setText((position + 1) + "/" + count);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void restoreReadPosition() {
        // Looks up the saved record by resourceInfo.id; its position is the 0-based pager index
        // that saveReadPosition stored.
        ReaderResource readerResource = DatabaseManager.getSessionHolder().find(ReaderResource.class, resourceInfo.id);
        if (readerResource != null) {
            viewPager.setCurrentItem(readerResource.position);
        }
    }

    private void saveReadPosition(int position) {
        // Each save builds a new record from the resource info and the 0-based pager position.
        ReaderResource readerResource = new ReaderResource(resourceInfo, position);
        DatabaseManager.getSessionHolder().save(readerResource);
    }

    private void setBarsVisible(boolean visible) {
        // The toolbar is looked up on every call and null-checked, while the bottom bar is assumed
        // to exist.
        View toolbar = getView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
