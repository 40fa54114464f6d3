/*
 * Shows a vertically flipping marquee of fixed notice lines parsed from HTML as red text. The five
 * items are added only on API 24 and above, so on older devices the marquee gets an empty list.
 * Tapping an item shows a long toast with its position, text and view. call casts its argument to
 * String and toasts it.
 */
package com.pelvivel.appindexdt.two.education;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMF;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LorlevexNoticeFragment extends SlbBaseLazyFragmentNew {

    private SimpleMarqueeView simpleMarqueeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lorlevex_notice_fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        simpleMarqueeView = rootView.findViewById(R.id.marqueeView1);
        initMarqueeView1();
    }

    private void initMarqueeView1() {
        SimpleMF<Spanned> marqueeFactory3 = new SimpleMF<>(getActivity());
        List<Spanned> datas3 = new ArrayList<>();
        // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so
        // older versions skip the whole block.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            datas3.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
            datas3.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
            datas3.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
            datas3.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));
            datas3.add(Html.fromHtml("<font color=\"#ff0000\">习近平向2021中关村论坛视频致贺习近平向...</font>", Html.FROM_HTML_MODE_COMPACT));

        }
        // The factory gets its data before it is attached, and flipping starts only after both
        // steps.
        marqueeFactory3.setData(datas3);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory3);
        simpleMarqueeView.startFlipping();
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, Spanned>() {
            @Override
            public void onItemClickListener(TextView mView, Spanned mData, int mPosition) {
                // The toast formats the position, the Spanned text and the view's toString into
                // one string.
                ToastUtils.showLong(String.format("mPosition:%s,mData:%s,mView:%s,.", mPosition, mData, mView));
            }
        });
    }

    @Override
    public void call(Object value) {
        // Any value that is not a String makes this cast throw a ClassCastException.
        String ids = (String) value;
        ToastUtils.showLong(ids);
    }
}
