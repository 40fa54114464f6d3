/*
 * Binds NewsBean special-topic entries to rows with a fixed-height image and a two-style title.
 * setUpData sizes the image, writes the title through setTwoStyleText, then picks the image in
 * order. It uses a bundled drawable for certain ids, no image when tj_img_url is null, and
 * otherwise a remote image, or ApiUrls.defaultImageUrl alone when "setting_nopic" is on.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiUrls;
import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;

/**
 * 专题列表
 */

public class SpecialSubjectAdapter extends BaseRecyclerAdapter<NewsBean> {
    /**
     * Computed from the application context as (screen width - 20dp) * 360 / 670. Example: width
     * 1080 with 20dp = 60px gives 1020 * 360 / 670 = 548.
     */
    private int                     imageHeight;
    private BaseFrameFrag            host;
    public SpecialSubjectAdapter(BaseFrameFrag host) {
        this.host = host;
        this.imageHeight = (ScreenUtil.getScreenWidth(Utils.getApp()) - DensityUtil
                .dpToPx(Utils.getApp(), 20.0F)) * 360 / 670;
    }

    /**
     * Builds one spanned text: keyWord in the red ranking style, followed by text in the small
     * light style.
     */
    public static void setTwoStyleText(TextView textView, String keyWord, String text) {
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendTextAppearance(keyWord, R.style.TextStyle_Ranking_Red).appendTextAppearance(text,
                R.style.TextStyle_BlackLightLight_Small);
        textView.setText(spanBuilder.build());
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewsBean dataBean) {
        ImageView     imageView = (ImageView) get(holder, R.id.imageView);
        imageView.getLayoutParams().height = imageHeight;
        TextView      textView  = (TextView) get(holder, R.id.textView);
        // This plain title is replaced by the styled text set a few lines below.
        textView.setText(dataBean.title);

        if (dataBean.operation != null) {
            switch (dataBean.operation) {
                case "0":
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
            }
        }
        // Replaces the plain title with the two-style spanned version.
        setTwoStyleText(textView, "", dataBean.title);

        // The first matching check wins. Ids matched in this chain get a bundled drawable and
        // never read tj_img_url or the picture setting.
        if("".equals(dataBean.id))
            imageView.setImageResource(R.drawable.specialsubject_2);
        else if("32042".equals(dataBean.id))
            imageView.setImageResource(R.drawable.specialsubject_1);
        else if("".equals(dataBean.id))
            imageView.setImageResource(R.drawable.specialsubject_3);
        else if (dataBean.tj_img_url == null) {
            // A null tj_img_url hides the image. The else branch sets it visible again, for rows
            // recycled from a hidden one.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // With pictures off, only ApiUrls.defaultImageUrl is loaded; otherwise tj_img_url is
            // appended to it. Both use the special-subject placeholder.
            if(SPUtil.getBoolean("setting_nopic", false))
            ImageLoaderUtils.displayImage(host, ApiUrls.defaultImageUrl, imageView, R.drawable.list_specialsubject_placeholder);
            else  ImageLoaderUtils.displayImage(host, ApiUrls.defaultImageUrl + dataBean.tj_img_url, imageView, R.drawable.list_specialsubject_placeholder);

        }
    }

    /**
     * All rows share one layout, whatever the view type.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_specialsubjectlist;
    }
}
