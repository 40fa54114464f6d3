/*
 * Loads headlines from /api/index/v1/app/headlines and shows their titles in red in a flipping
 * marquee; tapping a line opens that headline's mobileUrl. setup creates the HomePresenter,
 * registers this fragment as its headline view and makes the first request. call repeats the
 * request, and each successful reply rebuilds the marquee. Empty and failed replies change
 * nothing, so the marquee keeps its last content.
 */
package com.pelvivel.appindexdt.three;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu;
import com.pelvivel.biz2.presenter.home.HomePresenter;
import com.pelvivel.biz2.view.home.DtHeadlinesView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMF;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.OnItemClickListener;
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.ArrayList;
import java.util.List;

public class MkIndexActFragment3 extends SlbBaseLazyFragmentNew implements DtHeadlinesView {


    private HomePresenter mPresenter;
    private SimpleMarqueeView simpleMarqueeView;


    @Override
    public void call(Object o) {
        mPresenter.getHeadLines("/api/index/v1/app/headlines");
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.onDestory();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mk_indexact_fragment3;

    }

    @Override
    protected void setup(View v, Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        simpleMarqueeView = (SimpleMarqueeView) v.findViewById(R.id.marqueeView1);
        mPresenter = new HomePresenter();
        mPresenter.setDtHeadlinesV(this);
        mPresenter.getHeadLines("/api/index/v1/app/headlines");
    }

    private void initMarqueeView1(HomeHeadLinesYeWu bean){
        // Stops if the fragment is detached, since the factory needs a context.
        if (getActivity()==null)return;
        // A fresh factory and list are built on every success, so the marquee shows only the
        // latest headlines.
        SimpleMF<Spanned> marqueeFactory3 = new SimpleMF<>(getContext());
        List<Spanned> datas3 = new ArrayList<>();

        for (HomeHeadLinesYeWu.HeadLinesBean p:bean.result) {
            // On API 24 and up, the title is wrapped in a red font tag and parsed as HTML, so any
            // markup inside the title is also interpreted. Older versions colour the plain title
            // with one span from 0 to its length, for example 0 to 5 for a five-character title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                datas3.add(Html.fromHtml("<font color=\"#ff0000\">" + p.title + "</font>", Html.FROM_HTML_MODE_COMPACT));
            }else{
                SpannableString spannableString=new SpannableString(p.title);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),0,p.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                datas3.add(spannableString);
            }
        }
        marqueeFactory3.setData(datas3);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory3);
        simpleMarqueeView.startFlipping();

        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, Spanned>() {
            @Override
            public void onItemClickListener(TextView mView, Spanned mData, int mPosition) {
                // mPosition indexes bean.result directly. This matches because datas3 was filled
                // from bean.result in the same order, one entry per headline.
                HiosHelperNew.resolveAd(getActivity(),getActivity(),bean.result.get(mPosition).mobileUrl);
            }
        });

    }

    @Override
    public void onHeadlinesSuccess(HomeHeadLinesYeWu bean) {
        // A missing bean or result list leaves the current marquee untouched.
        if(bean==null||bean.result==null)return;
        initMarqueeView1(bean);
    }

    @Override
    public void onHeadlinesNodata(String msg) {

    }

    @Override
    public void onHeadlinesFail(String Msg) {

    }
}
