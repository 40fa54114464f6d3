/*
 * Binds collected short videos into list cells. Each cell shows a title, a like count, a
 * screenshot over a blurred background image, and a selection checkbox. Both images get a height
 * of half the screen width. In no-picture mode the images load a shared placeholder URL instead.
 * Edit mode and no-picture mode are read from SPUtil preferences on every bind, while selection is
 * held on each item's isChecked flag.
 */
package collect.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import net.ApiUrls;

public class SmallVideoAdapter extends BaseRecyclerAdapter<SmallVideoListReply.DatalistBean> {


    private BaseFrameFrag host;
    private boolean showCheckbox;
    /**
     * This is computed once in the constructor from the app's screen width. For example, a
     * 1080-pixel-wide screen gives 540-pixel-tall images. It is not recomputed later, for instance
     * after the screen width changes.
     */
    private int itemWidth;

    public SmallVideoAdapter(BaseFrameFrag host, boolean showCheckbox) {
        super();
        this.host = host;
        this.showCheckbox=showCheckbox;
        itemWidth = ScreenUtil.getScreenWidth(Utils.getApp()) / 2;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_collect_samllviod;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Builds the text in two parts: the tag in the red ranking style, followed by the text in the
     * small style.
     */
    public static void setStyledText(TextView view, String tagString, String textStr) {
        SpanBuilder sb = new SpanBuilder();
        sb.appendTextAppearance(tagString, R.style.TextStyle_Ranking_Red).appendTextAppearance(textStr, R.style.TextStyle_BlackLightLight_Small);
        view.setText(sb.build());
    }

    public void checkItem(boolean isChecked, ImageView checkBox) {
        if (isChecked) {
            checkBox.setImageResource(R.drawable.collect_checked_icon);
        } else {
            checkBox.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }


    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final SmallVideoListReply.DatalistBean item) {
        RelativeLayout relativeLayout = getView(holder, R.id.rl_item_news);
        ImageView imageView = get(holder, R.id.imageView);
        ImageView ivBg = get(holder, R.id.imageView_bg);
        // Both image heights are set on every bind, before any image is loaded, so recycled cells
        // keep a uniform size.
        imageView.getLayoutParams().height = itemWidth;
        ivBg.getLayoutParams().height = itemWidth;
        TextView tvtitle = getView(holder, R.id.textView);
        TextView tvHeart = getView(holder, R.id.tv_heart);
        View divider = getView(holder, R.id.divider);
        final ImageView checkBox = getView(holder, R.id.iv_collect_check);
        View rlTime = get(holder, R.id.rl_time_tag);


        tvtitle.setText(item.name);
        // Only counts strictly above 10000 are scaled, so exactly 10000 shows as "10000". For
        // example, 15600 becomes 15600 / 10000.0 = 1.56, which is formatted as "1.6w".
        if(item.likeSum>10000){
            //大于1万的用万为单位，显示一位小数
            tvHeart.setText(new DecimalFormat("0.0").format(item.likeSum/10000.0)+"w");
        }else {
            tvHeart.setText(item.likeSum+"");
        }

        // This replaces the plain title set above with the styled version. Because the tag is
        // empty, only item.name appears, in the small style.
        setStyledText(tvtitle, "", item.name);

        // Only a null URL hides the screenshot. An empty string still leaves the view visible and
        // is passed to the loader.
        if (item.videoScreenshotUrl == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiUrls.placeholderImageUrl, imageView);
            } else {
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.videoScreenshotUrl, imageView);
            }
        }

        // The blurred background follows the same null and no-picture rules as the screenshot,
        // with bg_placeholder also passed to the loader.
        if (item.videoBlurScreenshotUrl == null) {
            ivBg.setVisibility(View.GONE);
        } else {
            ivBg.setVisibility(View.VISIBLE);
            if (SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiUrls.placeholderImageUrl, ivBg, R.drawable.bg_placeholder);
            } else {
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.videoBlurScreenshotUrl, ivBg, R.drawable.bg_placeholder);
            }
        }

        // Both branches reset checkbox visibility and background color, so a recycled cell never
        // keeps the other mode's look.
        if(SPUtil.getBoolean("COLLECT_IS_CHECKED",Boolean.FALSE)){
            checkBox.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        }else {
            checkBox.setVisibility(View.GONE);
            relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        checkItem(item.isChecked, checkBox);
        // The click flips the flag on the bound item and redraws the icon from it, so the
        // selection follows the data.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isChecked = !item.isChecked;
                checkItem(item.isChecked, checkBox);
            }
        });
        // The last cell hides its bottom divider. The decision uses the item count at bind time.
        int count = getItemCount();
        if (position == count - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }


    }


}
