/*
 * Pages through a downloaded book with a pager whose adapter is built from the page id list in the
 * ReaderParam extra. onCreate has to store the extra's fields before initViews, because
 * initViewPager reads pageIds. The action bar and the operation bar start hidden and are always
 * switched together through setControlsVisible, and toggleActionBar flips them based on whether
 * the action bar is currently showing. The catalogue button opens DownloadCatalogueActivity with
 * this book's readerPageId and name, and ReadResultCallback receives the outcome.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.bookreader.ui.adapter.BookReadPagerAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.entity.ReaderParam;
import com.zcolin.gui.ZViewPager;

import java.util.List;

public class DownloadBookReadActivity extends BaseActivity implements View.OnClickListener {

    private BookReadPagerAdapter pagerAdapter;
    private LinearLayout opBar;
    ZViewPager viewPager;
    private TextView catalogueButton;
    /**
     * Page ids in the order given by ReaderParam; the pager adapter gets this list when it is
     * built.
     */
    private List<String> pageIds;
    private String bookName;
    /**
     * DownloadCatalogueActivity uses this value as the key when it looks up the cached catalogue.
     */
    private String readerPageId;

    private void initViewPager() {
        pagerAdapter = new BookReadPagerAdapter(getSupportFragmentManager(), pageIds);
        viewPager.setAdapter(pagerAdapter);
    }

    public void initViews() {
        viewPager = (ZViewPager) findView(R.id.viewPager);
        opBar = (LinearLayout) findView(R.id.ll_opriation);
        catalogueButton = (TextView) findView(R.id.tv_op_catalogue);
        viewPager.setCatchTouchException(true);
        catalogueButton.setOnClickListener(this);
        initViewPager();
    }

    /**
     * The action bar's current visibility drives the toggle: showing hides both bars, hidden shows
     * both; with no support action bar nothing changes.
     */
    public void toggleActionBar() {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            setControlsVisible(!actionBar.isShowing());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_op_catalogue:
                Intent intent = new Intent(activity, DownloadCatalogueActivity.class);
                intent.putExtra("readerPageId", readerPageId);
                intent.putExtra("bookName", bookName);
                // The result of the catalogue screen comes back through ReadResultCallback instead
                // of onActivityResult.
                startActivityWithCallback(intent, new ReadResultCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_book_read);
        ReaderParam data = extras.getParcelable("data");
        if (data == null) {
            ToastUtil.show("数据传递错误！");
            finish();
            return;
        }

        pageIds = data.pageIds;
        bookName = data.bookName;
        readerPageId = data.readerPageId;
        setToolbarTitle(bookName);
        initViews();
        // Reading starts with both bars hidden, so the page takes the whole screen.
        setControlsVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setControlsVisible(boolean show) {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        // The operation bar follows the flag even when no action bar exists, so the two bars can
        // drift out of step only in that case.
        opBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
