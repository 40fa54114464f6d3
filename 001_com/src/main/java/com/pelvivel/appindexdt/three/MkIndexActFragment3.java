/*
 * Shows headline titles in a scrolling marquee. setup binds a HomePresenter to this fragment as
 * its headlines view and requests the headlines, and call() repeats the same request. A successful
 * response comes back through onHeadlinesSuccess, which builds one red-styled line per headline
 * and starts the SimpleMarqueeView flipping. Tapping a line opens the mobileUrl of the headline at
 * the same position. The presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.three;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu;
import com.pelvivel.biz2.presenter.home.HomePresenter;
import com.pelvivel.biz2.view.home.DtHeadlinesView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.galdarix.cellarette.baselibrary.marqueelibrary.MarqueeFactory;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

import com.galdarix.cellarette.baselibrary.marqueelibrary.util.OnItemClickListener;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMF;
import com.just.agentweb.geek.hois3.HiosHelperNew;

public class MkIndexActFragment3 extends SlbBaseLazyFragmentNew implements DtHeadlinesView {
    private SimpleMarqueeView simpleMarqueeView;
    private HomePresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mk_indexact_fragment3;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        simpleMarqueeView = view.findViewById(R.id.marqueeView1);
        mPresenter = new HomePresenter();
        // The view is attached before the request so the response can reach onHeadlinesSuccess.
        mPresenter.setDtHeadlinesV(this);
        mPresenter.getHeadLines("/api/index/v2/app/headlines", 0,3);
    }


    private void initMarqueeView1(HomeHeadLinesYeWu bean){
        // Bails out when detached, since the factory needs a context and the click handler needs
        // the activity.
        if(getActivity()==null){
            return;
        }

        MarqueeFactory<TextView, Spanned> marqueeFactory = new SimpleMF<>(getContext());
        List<Spanned> infos = new ArrayList<>();
        for (HomeHeadLinesYeWu.HeadLinesBean headLinesBean : bean.result) {
            // Each title is wrapped in a red font tag, and Html.fromHtml in compact mode turns the
            // tag into colour styling.
            String info = "<font color=\"#ff0000\">" + headLinesBean.title + "</font>";
            Spanned spanned = Html.fromHtml(info,Html.FROM_HTML_MODE_COMPACT);
            infos.add(spanned);
        }
        // The infos list follows bean.result order, which is what lets the click position index
        // straight back into bean.result.
        marqueeFactory.setData(infos);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();

        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, Spanned>() {
            @Override
            public void onItemClickListener(TextView holder, Spanned data, int position) {
                // Position 2, for example, opens bean.result.get(2).mobileUrl, the third headline
                // shown.
                HiosHelperNew.resolveAd(getActivity(),getActivity(),bean.result.get(position).mobileUrl );

            }
        });
    }

    @Override
    public void call(Object data) {
        // Refreshing ignores data; each later success builds a new factory and replaces the
        // marquee content.
        mPresenter.getHeadLines("/api/index/v2/app/headlines", 0,3);
    }



    @Override
    public void onDestroy() {
        if(mPresenter!=null){
            mPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onHeadlinesSuccess(@NonNull HomeHeadLinesYeWu result) {
        // Both null checks run despite the @NonNull annotation, so a missing body or list leaves
        // the marquee unchanged.
        if(result==null){
            return;
        }
        if(result.result==null){
            return;
        }
        initMarqueeView1(result);

    }

    /**
     * On failure or no data, whatever the marquee already shows stays in place.
     */
    @Override
    public void onHeadlinesFail(@Nullable String msg) {

    }

    @Override
    public void onHeadlinesNodata(@Nullable String msg) {

    }
}
