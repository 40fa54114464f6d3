/*
 * Reads a locally stored book whose pages arrive as a list of strings in a ParcelItem and are
 * paged through a ZViewPager. The toolbar and the bottom operation bar are shown and hidden
 * together, starting hidden. The catalogue button opens DownloadCatalogueActivity with
 * readerPageId and bookName. A returned 1-based "page" moves the pager to that item and hides the
 * bars again.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZViewPager;

import java.util.List;

import app.model3.ParcelItem;
import com.pelvolin.frame.util.ToastUtil;
import reader.ui.StringPagerAdapter;

/**
 * 阅读器-本地图书阅读器
 */
public class DownloadBookReadActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout opBar;
    private TextView      catalogueButton;
    private ZViewPager    viewPager;
    /**
     * Page contents handed to StringPagerAdapter, one pager item per entry.
     */
    private List<String>  pageList;
    private String        readerPageId;
    private String        bookName;
    private StringPagerAdapter adapter;

    /**
     * Sets both bars at once; opBar changes even when there is no action bar, and GONE frees its
     * space.
     */
    private void setBarVisible(boolean visible) {
        ActionBar bar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }

        opBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initAdapter() {
        adapter = new StringPagerAdapter(getSupportFragmentManager(), pageList);
        viewPager.setAdapter(adapter);
    }

    /**
     * The current state is taken from the action bar, so without one neither bar changes.
     */
    public void toggleBar() {
        ActionBar bar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (bar != null) {
            setBarVisible(!bar.isShowing());
        }
    }

    public void initRes() {
        viewPager = (ZViewPager) getView(R.id.viewPager);
        opBar = (LinearLayout) getView(R.id.ll_opriation);
        catalogueButton = (TextView) getView(R.id.tv_op_catalogue);

        viewPager.setCatchTouchException(true);
        catalogueButton.setOnClickListener(this);

        initAdapter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_op_catalogue) {
            Intent intent = new Intent(mActivity, DownloadCatalogueActivity.class);
            intent.putExtra("readerPageId", readerPageId);
            intent.putExtra("bookName", bookName);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A missing extra gives -1, and pages below 1 are ignored; page 7 moves
                        // the pager to index 6.
                        int targetPage = data.getIntExtra("page", -1);
                        if (targetPage >= 1) {
                            viewPager.setCurrentItem(targetPage - 1);
                            setBarVisible(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_book_read);
        ParcelItem parcelItem = mBundle.getParcelable("data");
        if (parcelItem == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        // ParcelItem fields are reused: tags hold the page list, code the book name, and name the
        // key passed on as readerPageId.
        pageList = parcelItem.tags;
        bookName = parcelItem.code;
        readerPageId = parcelItem.name;

        setToolbarTitle(bookName);
        initRes();
        // Must follow initRes, because setBarVisible dereferences opBar, which initRes assigns.
        setBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
