/*
 * Shows one newspaper issue as swipeable pages, with a bottom bar for catalogue, collect, share
 * and history actions. onCreate checks the passed resource and sends entries without a usable
 * resource id to the web view screen. It then builds the UI, which starts the issue detail and
 * collect-state requests and keeps their handles in ID so onDestroy can cancel them. loadCount
 * sets up the seek bar and page listeners, and the reading position is saved on stop and restored
 * when the pager adapter is created. setFullScreen and openCloseActionBar show or hide the action
 * bar and bottom bar together.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.app.stats.StatsManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.entity.ReadPosition;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.readmodule.api.ReaderApi;
import com.pelvolin.lighthouse.readmodule.ui.adapter.NewsPagerAdapter;
import com.zcolin.gui.ZHorProgressView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

public class ReaderNewspaperActivity extends BaseActivity implements View.OnClickListener {

    ZViewPager viewPager;

    ZHorProgressView progressView;

    private LinearLayout ll_bottom;

    private TextView tv_op_history;
    private TextView tv_op_catalogue;
    TextView tv_op_collect;
    private TextView tv_op_share;

    SeekBar seekBar;
    TextView tv_seekbar;

    private ReaderResourceInfo resourceInfo;

    /**
     * Request handles by slot: 0 for the issue detail, 1 for the collect state, 2 for the collect
     * toggle; a new call into a slot replaces the earlier handle.
     */
    private String[] ID = new String[3];
    private String mId;

    private NewsPagerAdapter adapter;

    ArrayList<Integer> listId;
    int count;
    int selectedPos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_newspaper);
        // A missing resource ends the screen at once, and the return keeps initUI from running on
        // null data.
        resourceInfo = (ReaderResourceInfo) mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toast("数据传递错误！");
            finish();
            return;
        }
        // An absent id or the placeholder id "无" sends the link URL to ReaderPageWebActivity
        // instead, and this screen closes without building its UI.
        if (resourceInfo.resourceId == null || "无".equals(resourceInfo.resourceId)) {
            Intent intent = new Intent(mActivity, ReaderPageWebActivity.class);
            intent.putExtra("data", resourceInfo.linkUrl);
            startActivity(intent);
            finish();
            return;
        }
        // Key built as type_resourceId_issueId, e.g. type 2, resource "15" and issue "301" give
        // "2_15_301".
        mId = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;
        setActionBarTitle(resourceInfo.resourceName);
        initUI();
        // Reading starts with both the action bar and the bottom bar hidden; openCloseActionBar
        // brings them back.
        setFullScreen(false);

        StatsManager.recordRead(this, resourceInfo.resourceName, resourceInfo.resourceId);
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests recorded in ID before the activity is torn down.
        HttpManager.cancelRequests(ID);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves the page each time the screen leaves view after the pages have loaded, so reopening
        // resumes on that page.
        if (adapter != null) {
            savePosition(viewPager.getCurrentItem());
        }
    }

    public void initUI() {

        viewPager = (ZViewPager) getView(R.id.viewPager);

        ll_bottom = (LinearLayout) getView(R.id.ll_bottom);

        tv_op_history = (TextView) getView(R.id.tv_op_history);
        tv_op_catalogue = (TextView) getView(R.id.tv_op_catalogue);
        tv_op_collect = (TextView) getView(R.id.tv_op_collect);
        tv_op_share = (TextView) getView(R.id.tv_op_share);

        progressView = (ZHorProgressView) getView(R.id.progressView);

        tv_seekbar = (TextView) getView(R.id.tv_seekbar);
        seekBar = (SeekBar) getView(R.id.seekBar);

        tv_op_catalogue.setOnClickListener(this);
        tv_op_collect.setOnClickListener(this);
        tv_op_share.setOnClickListener(this);
        tv_op_history.setOnClickListener(this);

        // resource type 3 has no reading history
        if (resourceInfo.resourceType == 3) {
            tv_op_history.setVisibility(View.GONE);
        }

        viewPager.setCatchTouchException(true);
        fetchAllCatalogue();
        checkIsCollect();
    }

    public void checkIsCollect() {
        ID[1] = ReaderApi.fetchCollectState(resourceInfo.id,
                                            new NewspaperCollectStateCallback(this, ReaderCollectStateReply.class));
    }

    public void fetchAllCatalogue() {
        ID[0] = ReaderApi.fetchIssueDetail(resourceInfo.resourceType, resourceInfo.issueId, new NewspaperLoadCallback(this, this,
                                            "正在加载……"));
    }

    /**
     * Sizes the seek bar and label for itemCount pages, starting at page 1, e.g. 12 pages give the
     * label "1/12" and a max of 12, then attaches seek and page-change listeners that get the same
     * count.
     */
    final void loadCount(int itemCount) {
        tv_seekbar.setText("1/" + itemCount);
        seekBar.setMax(itemCount);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new NewspaperSeekBarListener(this, itemCount));

        viewPager.setOnPageChangeListener(new NewspaperPageChangeListener(this, itemCount));
    }

    public void collectOperation() {
        // The button's selected state picks the request: unselected sends op 1, selected sends op
        // 0, and NewspaperCollectToggleCallback handles the reply.
        int op = !tv_op_collect.isSelected() ? 1 : 0;
        ID[2] = ReaderApi.changeCollectState(resourceInfo.id, op, new NewspaperCollectToggleCallback(this, ReaderCollectStateReply.class, mActivity));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_op_catalogue) {
            // The catalogue screen gets the resource plus listId and count, and its result comes
            // back through NewspaperCatalogueResultCallback.
            Intent intent = new Intent(mActivity, NewsPaperCatalogueActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            intent.putIntegerArrayListExtra("listId", listId);
            intent.putExtra("count", count);
            startActivityWithCallback(intent, new NewspaperCatalogueResultCallback(this));
        }
        else if (v == tv_op_collect) {
            collectOperation();
        }
        else if (v == tv_op_share) {
            // The shared link is linkUrl with the issue id added as a query, e.g. issue "301"
            // gives linkUrl + "?issueId=301".
            ShareSocialMgr.showShare(mActivity, resourceInfo.resourceName, null, resourceInfo.linkUrl + "?issueId=" +
                                                resourceInfo.issueId, resourceInfo.originalCover);
        }
        else if (v == tv_op_history) {
            Intent intent = new Intent(mActivity, MagazineHistoryActivity.class);
            intent.putExtra("resourceInfo", resourceInfo);
            startActivity(intent);
        }
    }

    /**
     * insertOrReplace overwrites a row with the same key, so repeated saves keep only the latest
     * page; setReadPosition reads it back by resourceInfo.id.
     */
    private void savePosition(int currPos) {
        ReadPosition readPosition = new ReadPosition(resourceInfo, currPos);
        DbManager.getInstance().insertOrReplace(readPosition);
    }

    private void setReadPosition() {
        // When nothing has been saved, the pager stays on its first item.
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
     * The adapter must be set before setReadPosition, because setCurrentItem has no pages to move
     * to without it; a non-null adapter also enables the save in onStop.
     */
    private void init(ArrayList<Integer> listId) {
        adapter = new NewsPagerAdapter(getSupportFragmentManager(), listId);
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
