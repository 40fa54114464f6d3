/*
 * Pages through a downloaded book's images in a ViewPager and offers a jump to a catalogue entry.
 * The entity passed as "data" supplies the image list, the name and readerPageId. The catalogue
 * button opens DownloadCatalogueActivity with that id and name. The page it returns moves the
 * pager. The toolbar and the bottom bar are shown and hidden together, and both start hidden.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.DownloadBookReadAdapter;
import com.pelvolin.lighthouse.reader.entity.DownloadBookEntity;
import com.zcolin.gui.ZViewPager;

import java.util.List;

public class DownloadBookReadActivity extends BaseActivity implements View.OnClickListener {
    private ZViewPager            viewPager;
    private LinearLayout          llOpriation;
    private TextView              tvOpCatalogue;
    private DownloadBookReadAdapter adapter;

    private List<String> listBookImgs;

    private String bookName;
    private String readerPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_book_read);

        // Without the entity there is nothing to show, so the screen closes right after the toast.
        DownloadBookEntity data = mBundle.getParcelable("data");
        if (data == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }

        listBookImgs = data.bookImgs;
        bookName = data.name;
        readerPageId = data.readerPageId;

        setToolbarTitle(bookName);
        initRes();
        // Reading starts full screen, with both bars hidden.
        setOperationBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initRes() {
        viewPager = (ZViewPager) getView(R.id.viewPager);
        llOpriation = (LinearLayout) getView(R.id.ll_opriation);
        tvOpCatalogue = (TextView) getView(R.id.tv_op_catalogue);

        viewPager.setCatchTouchException(true);
        tvOpCatalogue.setOnClickListener(this);
        setUpAdapter();
    }

    //region  处理目录
    public void toggleOperationBar() {
        // The bottom bar's visibility decides the toggle; the toolbar follows it.
        setOperationBarVisible(llOpriation.getVisibility() != View.VISIBLE);
    }

    private void setOperationBarVisible(boolean isShow) {
        // The reader's own toolbar (there is no action bar) shows and hides with the bottom bar.
        View toolbar = getView(R.id.toolbar);
        // If there is no toolbar view, only the bottom bar changes.
        if (toolbar != null) {
            toolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        llOpriation.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    //endregion

    private void setUpAdapter() {
        // Each image string becomes one pager page, in list order.
        adapter = new DownloadBookReadAdapter(getSupportFragmentManager(), listBookImgs);
        viewPager.setAdapter(adapter);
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
                    if (resultCode == RESULT_OK) {
                        // Catalogue pages count from 1, so page 3 selects pager item 2. A missing
                        // extra gives -1 and, like 0, is ignored. Both bars are hidden after a
                        // jump.
                        int page = data.getIntExtra("page", -1);
                        if (page >= 1) {
                            viewPager.setCurrentItem(page - 1);
                            setOperationBarVisible(false);
                        }
                    }
                }
            });
        }
    }

}
