/*
 * Shows one reader page image, loaded from the url in the fragment arguments, in a zoomable view
 * scaled to fit the center. A tap on the image asks the hosting ReaderPageActivity to toggle its
 * operation bar.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.zcolin.gui.ZoomImageView;

public class ReaderPageFragment extends BaseFragment {
    /**
     * The url is stored under "url" and read back in createView when the image is loaded.
     */
    public static ReaderPageFragment newInstance(String url) {
        Bundle            args = new Bundle();
        args.putString("url", url);
        ReaderPageFragment fragment = new ReaderPageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_page;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        ZoomImageView zoomImageView = getView(R.id.zoomImageView);
        zoomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        zoomImageView.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                toggleCoverView();
            }
        });
        ImageLoaderUtils.displayImageWithThumbnails(this, getArguments().getString("url"), zoomImageView, 0.3f, R.drawable.bg_reader_loading);
    }


    /**
     * Casts the host, so this fragment must be placed in a ReaderPageActivity.
     */
    private void toggleCoverView() {
        ((ReaderPageActivity) mActivity).toggleOperationBar();
    }
}
