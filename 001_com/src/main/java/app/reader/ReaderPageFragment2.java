/*
 * Shows one reader page image from the URL given to newInstance, in a zoomable view fitted to its
 * bounds. It passes 0.3 as the thumbnail argument and a loading drawable as the placeholder.
 * Tapping the photo asks the host ReaderPageActivity to toggle its bars.
 */
package app.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.zcolin.gui.ZoomImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class ReaderPageFragment2 extends BaseFragment {

    public static ReaderPageFragment2 newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        ReaderPageFragment2 fragment = new ReaderPageFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_page;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        ZoomImageView imageView = (ZoomImageView) getView(R.id.zoomImageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                closeReader();
            }
        });
        // The URL is read back from the arguments under "url", where newInstance stored it.
        String url = getArguments().getString("url");
        ImageLoaderUtils.displayImageWithThumbnails(this, url, imageView, 0.3f, R.drawable.bg_reader_loading);

    }

    /**
     * Only toggles the host's bars; the cast requires the host to be ReaderPageActivity.
     */
    private void closeReader() {
        ReaderPageActivity activity = (ReaderPageActivity) mActivity;
        activity.toggleBars();
    }
}
