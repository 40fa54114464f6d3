/*
 * Shows one newspaper issue as a swipeable pager of pages whose ids come from a catalogue request,
 * with a progress view, a seek bar and a page counter kept in step. onCreate checks the passed
 * resource, builds the views, then starts the catalogue and collect-state requests; the catalogue
 * reply builds the adapter and restores the last saved page. The pager index is 0-based while the
 * seek bar, progress view, counter and catalogue result are 1-based, so each crossing adds or
 * subtracts one. The current index is saved to the local database on stop, and pending requests
 * are cancelled on destroy.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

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
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderNewspaperAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.entity.ReaderHistory;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ReaderNewspaperActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot 0 holds the catalogue request tag, slot 1 the collect-state query and slot 2 the
     * collect toggle; all three are passed to ZHttp.cancelRequest in onDestroy.
     */
    private String[]               requestTag = new String[3];
    private ZViewPager             viewPager;
    private LinearLayout           llBottom;
    private TextView               tvHistory;
    private TextView               tvCatalogue;
    private TextView               tvShare;
    private TextView               tvCollect;
    private ReaderResourceInfo     resourceInfo;
    private ReaderNewspaperAdapter adapter;
    private ZHorProgressView       progressView;
    /**
     * The 1-based page shown by the progress view once the catalogue loads.
     */
    private int                    initProgress = 1;
    private SeekBar                seekBar;
    private TextView               tvSeekBar;
    /**
     * Page ids flattened from the catalogue, in pager order; null until the catalogue request
     * succeeds.
     */
    private ArrayList<Integer>     listId;
    private int                    count;
    private String                 readerPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_newspaper);
        // Without a resource there is nothing to load, so the screen closes at once.
        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        // A resource with no id, or with the "无" id, is opened as a web page from its link instead
        // of as pages.
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            finish();
            return;
        }
        // Joins type, resource id and issue id with underscores; type 2, id "55" and issue "7"
        // give "2_55_7".
        readerPageId = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        setToolbarTitle(resourceInfo.resourceName);
        initRes();
        setOperationBarVisible(false);
        UmengAnalyzeMrg.analyzeReaderBrowse(this, resourceInfo.resourceName, resourceInfo.resourceId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter exists only after a successful catalogue load, so nothing is saved if the
        // pages never appeared.
        if (adapter != null) {
            saveReaderHistory(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void initRes() {
        viewPager = getView(R.id.viewPager);
        llBottom = getView(R.id.ll_bottom);
        tvHistory = getView(R.id.tv_op_history);
        tvCatalogue = getView(R.id.tv_op_catalogue);
        tvCollect = getView(R.id.tv_op_collect);
        tvShare = getView(R.id.tv_op_share);
        progressView = getView(R.id.progressView);
        tvSeekBar = getView(R.id.tv_seekbar);
        seekBar = getView(R.id.seekBar);
        tvCatalogue.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        // Type 3 resources get no history button.
        if (resourceInfo.resourceType == 3) {
            tvHistory.setVisibility(View.GONE);
        }
        // Both requests start here, so views and listeners must be bound above before any reply
        // arrives.
        viewPager.setCatchTouchException(true);
        requestNetData();
        requestCollectStateData();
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

    public void requestNetData() {
        requestTag[0] = ReaderApiMgr.requestCatalogueData(resourceInfo.resourceType, resourceInfo.issueId, new ZStringResponse(this, "正在加载……") {
            @Override
            public void onError(int errType, Call call, Exception e) {
                ToastUtil.toastShort("加载失败");
            }

            @Override
            public void onSuccess(Response response, final String str) {
                try {
                    BookanCatalogueReply resObj = GsonUtil.stringToBean(str, BookanCatalogueReply.class);
                    // With null data no adapter is built, so the pager stays empty and onStop
                    // saves nothing.
                    if (resObj.data != null) {
                        listId = new ArrayList<>();
                        // Sublevels are appended group by group; groups of 3 and 2 sublevels give
                        // five ids and count 5.
                        for (int i = 0; i < resObj.data.size(); i++) {
                            for (int j = 0; j < resObj.data.get(i).sublevels.size(); j++) {
                                listId.add(resObj.data.get(i).sublevels.get(j).id);
                            }
                        }
                        count = listId.size();
                        // Progress text style 2, maximum = page count, current = 1.
                        progressView.setProgressTextStyle(2).setMaxProgress(count).setProgress(initProgress);
                        initSeekBar(count);
                        // The seek bar is set up before the adapter so its page listener is in
                        // place when history moves the pager.
                        setUpAdapter(listId);

                    }
                } catch (Exception e) {
                    // A parse failure is reported and toasted. A network error is toasted in
                    // onError.
                    AnalyzeUtil.reportError(ReaderNewspaperActivity.this, "ReaderApiMgr.requestBookData()数据解析出错:" + str);
                    ToastUtil.toastShort("数据解析出错");
                }
            }
        });
    }

    private void setUpAdapter(ArrayList<Integer> listId) {
        adapter = new ReaderNewspaperAdapter(getSupportFragmentManager(), listId);
        viewPager.setAdapter(adapter);
        //设置当前页
        setCurentPageByHistory();
    }


    private void setCurentPageByHistory() {
        // The history row is found by resourceInfo.id, and its page is the 0-based index saved in
        // onStop, so it is used without conversion.
        ReaderHistory readerHistory = DaoManager.getDaoHelper().queryObject(ReaderHistory.class, resourceInfo.id);
        if (readerHistory != null) {
            viewPager.setCurrentItem(readerHistory.currentPage);
        }
    }

    private void initSeekBar(final int count) {
        tvSeekBar.setText(1 + "/" + count);
        // The bar's range is 0 to count while pages are 1 to count; position 0 maps to index -1
        // and is ignored when tracking stops.
        seekBar.setMax(count);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is the 1-based page (as onPageSelected sets it). For example,
                // progress 4 of 20 reads "4/20".
                tvSeekBar.setText(progress + "/" + count);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar holds the 1-based page (as onPageSelected sets it); the pager's
                // index is one less.
                int page = seekBar.getProgress() - 1;
                if (page >= 0) {
                    viewPager.setCurrentItem(page);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int currentPage) {
                // The pager index is 0-based; index 4 shows page 5 on all three displays.
                progressView.setProgress(currentPage + 1);
                seekBar.setProgress(currentPage + 1);
                tvSeekBar.setText((currentPage + 1) + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void requestCollectStateData() {
        requestTag[1] = ReaderApiMgr.requestCollectStateData(resourceInfo.id, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                // Any nonzero collect_state marks the button as collected; an error leaves it as
                // it was.
                tvCollect.setSelected(resObj.collect_state != 0);
            }

            @Override
            public void onError(int errType, String excpMsg) {
            }
        });
    }

    public void operateCollectState() {
        // A selected (collected) button sends operate 0, an unselected one sends 1.
        int operate = tvCollect.isSelected() ? 0 : 1;
        requestTag[2] = ReaderApiMgr.operateCollectState(resourceInfo.id, operate, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                // The button flips only after the server accepts, so a failed request leaves it
                // unchanged.
                tvCollect.setSelected(!tvCollect.isSelected());
                // After collecting the result code is 0 (RESULT_CANCELED); after un-collecting it
                // is -1 (RESULT_OK).
                setResult(tvCollect.isSelected() ? 0 : -1);
            }
        });
    }

    /**
     * 保存阅览进度
     */
    private void saveReaderHistory(int currentPage) {
        // insertOrReplace keeps one history row per resource, overwritten on every stop.
        ReaderHistory readerHistory = new ReaderHistory(resourceInfo, currentPage);
        DaoManager.getDaoHelper().insertOrReplaceObject(readerHistory);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCatalogue) {
            Intent intent = new Intent(mActivity, NewsPaperCatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            // The catalogue screen gets the same id list and count, so its 1-based page numbers
            // match this pager.
            intent.putIntegerArrayListExtra("listId", listId);
            intent.putExtra("count", count);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Page is 1-based; a missing extra gives -1 and, like 0, is ignored, while
                        // page 3 moves the pager to index 2.
                        int page = data.getIntExtra("page", -1);
                        if (page >= 1) {
                            viewPager.setCurrentItem(page - 1);
                            // The bars are hidden after the jump so the chosen page is shown full
                            // screen.
                            setOperationBarVisible(false);
                        }
                    }
                }
            });
        } else if (v == tvCollect) {
            // Collecting needs a logged-in user; otherwise only a toast is shown and no request is
            // sent.
            if (UserMgr.isLogin()) {
                operateCollectState();
            } else {
                ToastUtils.showLong("请先登录");
            }
        } else if (v == tvShare) {
            // The shared link is the resource link with the issue id appended as a query, e.g.
            // linkUrl + "?issueId=7".
            ShareSocialMgr.showShare(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" + resourceInfo.issueId, resourceInfo.originalCover);
        } else if (v == tvHistory) {
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivity(intent);
        }
    }
}
