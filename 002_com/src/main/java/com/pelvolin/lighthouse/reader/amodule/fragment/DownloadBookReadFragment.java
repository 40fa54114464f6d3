/*
 * Shows one downloaded page image, whose URL comes from the arguments, in a zoomable view; tapping
 * the image toggles the hosting activity's operation bar.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.DownloadBookReadActivity;
import com.zcolin.gui.ZoomImageView;

public class DownloadBookReadFragment extends BaseFragment
{
    public static DownloadBookReadFragment newInstance(String url)
    {
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        DownloadBookReadFragment fragment = new DownloadBookReadFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_reader_page;
    }

    @Override
    protected void createView(Bundle savedInstanceState)
    {
        ZoomImageView view = getView(R.id.zoomImageView);
        // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // 点击页面呼出/取消toolbar
        view.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener()
        {
            @Override
            public void onPhotoTap(View view, float x, float y)
            {
                toggleCoverView();
            }
        });

        // newInstance always stores this key, so the fragment must be created through it.
        String url = getArguments().getString("url");
        ImageLoaderUtils.displayImageWithThumbnails(this, url, view, 0.3f, R.drawable.bg_reader_loading);
    }

    /**
     * The cast means this fragment only works inside DownloadBookReadActivity; any other host
     * throws ClassCastException on the first tap.
     */
    private void toggleCoverView()
    {
        ((DownloadBookReadActivity) mActivity).toggleOperationBar();
    }
}
