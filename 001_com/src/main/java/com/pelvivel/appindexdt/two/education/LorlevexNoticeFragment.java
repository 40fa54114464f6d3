/*
 * Shows a vertically flipping notice line in a lazily loaded fragment. setup finds the marquee
 * view, then initMarqueeView1 builds five red HTML-styled entries and gives them to a factory that
 * makes one TextView per entry. The factory goes to the view, flipping starts, and a tap shows a
 * toast with the position, the text and the view.
 */
package com.pelvivel.appindexdt.two.education;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.galdarix.cellarette.baselibrary.marqueelibrary.MarqueeFactory;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

import marquee.SimpleMarqueeFactory;
import marqueelistener.BranchSession;

public class LorlevexNoticeFragment extends SlbBaseLazyFragmentNew {

    private SimpleMarqueeView simpleMarqueeView;

    private void initMarqueeView1() {
        // The type arguments fix each item as a TextView and each data entry as styled Spanned
        // text.
        MarqueeFactory<TextView, Spanned> marqueeFactory = new SimpleMarqueeFactory<>(getActivity());
        List<Spanned> data = new ArrayList<>();
        // FROM_HTML_MODE_COMPACT needs API 24 or higher; the font tag colors the text red.
        data.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
        data.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
        data.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
        data.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
        data.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
        // Data is set on the factory before the factory reaches the view and before startFlipping,
        // so the view has items to show.
        marqueeFactory.setData(data);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
        simpleMarqueeView.setOnItemClickListener(new BranchSession<TextView, Spanned>() {
            @Override
            public void onItemClickListener(TextView mView, Spanned mData, int mPosition) {
                ToastUtils.showLong(String.format("mPosition:%s,mData:%s,mView:%s,.", mPosition, mData, mView));
            }
        });
    }

    @Override
    public void call(Object data) {
        // The value is cast to String, so any other type throws ClassCastException before the
        // toast.
        ToastUtils.showLong((String) data);
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // The view must be found before initMarqueeView1, which uses it without a null check.
        simpleMarqueeView = rootView.findViewById(R.id.marqueeView1);
        initMarqueeView1();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lorlevex_notice_fragment;
    }
}
