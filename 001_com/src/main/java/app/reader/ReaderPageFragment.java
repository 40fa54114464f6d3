/*
 * Shows one page image, from the path passed to newInstance, in a zoomable view stretched to fill
 * it with FIT_XY. A tap on the image calls the host activity's toggleBar through closeActivity.
 */
package app.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.DownloadBookReadActivity;
import com.zcolin.gui.ZoomImageView;

public class ReaderPageFragment extends BaseFragment {

    /**
     * create a new instance of ReaderPageFragment
     */
    public static ReaderPageFragment newInstance(String path) {
        Bundle args = new Bundle();
        args.putString("url", path);
        ReaderPageFragment fragment = new ReaderPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_page;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        final ZoomImageView photoView = getView(R.id.zoomImageView);


        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        photoView.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                closeActivity();
            }
        });

        // The path is read from the arguments, where newInstance stored it under url.
        String url = getArguments().getString("url");
        ImageLoaderUtils.displayImage(this, url, photoView, 0.3f, R.drawable.bg_reader_loading);
    }

    /**
     * Casts mActivity, so the host must be a DownloadBookReadActivity; any other host throws
     * ClassCastException on tap.
     */
    private void closeActivity() {
        ((DownloadBookReadActivity) mActivity).toggleBar();
    }
}
