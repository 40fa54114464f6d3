/*
 * A guide screen built as a RelativeLayout that inflates a layout holding a ViewPager, a dot row
 * and an image container. setData stacks one full-size Glide-loaded ImageView per URL in the
 * container and, if a page layout was registered, builds one pager page per URL from it. As the
 * pager scrolls, onPageScrolled fades the image for the current position so the next one beneath
 * shows through, and on the last page it reveals and wires the views registered by
 * setSplashItemOnClick. setSplashItemOnClick must therefore be called before setData, and setPoint
 * after it, since dots are only built once pages exist.
 */
package com.pelvivel.libbase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pelvivel.libbase.R;
import com.pelvivel.libutils.app.BaseApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AlphaViewString extends RelativeLayout implements ViewPager.OnPageChangeListener {


    private LinearLayout vg;
    private ImageView iv_point;
    /**
     * 底部小圆点数组*
     */
    private ImageView[] ivPointArray;
    private ViewPager vp;

    /**
     * mVisible stays -1 until initdata applies it; mVis and mGri hold the XML attribute values
     * read by setAttributeSet.
     */
    private int mVisible = -1,mVis,mGri;
    /**
     * 底部小点图片*
     */
    private int[] mIndicatorRes = {R.drawable.splash_dot_normal_but,R.drawable.splash_dot_press_but};
    /**
     * Image URLs in page order; Layouts holds one layout resource per pager page.
     */
    private String[] imagesIds = {};
    private Integer[] Layouts = {};
    private LayoutInflater from;
    private ArrayList<ImageView> myImageViews;
    private View view;
    private Context mContext;
    private RelativeLayout relativeLayout;
    private List<View> viewList;
    /**
     * Reference value for the fade: alpha is the distance of the scroll offset from 1.
     */
    private float mF = 1.0f;
    public int item_lay;
    public OnClickListener onClickListener;
    public int[] clicks;

    public AlphaViewString(Context context) {
        super(context);
        init(context);
        initdata();
    }

    public AlphaViewString(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init and initdata so that initdata can apply the dot
        // visibility and gravity.
        setAttributeSet(context,attrs);
        init(context);
        initdata();
    }

    public AlphaViewString(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributeSet(context,attrs);
        init(context);
        initdata();
    }

    public AlphaViewString(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAttributeSet(context,attrs);
        init(context);
        initdata();
    }

    private void init(Context context) {
        mContext = context;
        from = LayoutInflater.from(getContext());
        view = from.inflate(R.layout.activity_splash_base, this, true);
        vg = (LinearLayout) view.findViewById(R.id.guide_ll_point_base);
        vp = (ViewPager) view.findViewById(R.id.guide_vp_base);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_base);
    }

    private void initViewPager() {
        //设置适配器
        viewList = new ArrayList<View>();
        // viewList is reset before this early return, so it is never null after construction and
        // is empty until pages are set.
        if (Layouts == null || Layouts.length == 0) return;
        for (int i = 0; i < Layouts.length; i++) {
            View inflate = from.inflate(Layouts[i], null);
            // Each page's id is set to its layout resource id, which is how onPageScrolled
            // recognises the item_lay page.
            inflate.setId(Layouts[i]);
            viewList.add(inflate);
        }
        vp.setAdapter(new GuidePageAdapter(viewList));
        // Removing first keeps this view registered once even when pages are rebuilt by repeated
        // setData calls.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
    }

    class GuidePageAdapter extends PagerAdapter {
        private List<View> viewList;

        public GuidePageAdapter(List<View> butterKnife) {
            this.viewList = butterKnife;
        }

        @Override
        public int getCount() {
            if (viewList != null) {
                return viewList.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are kept and reused, so a view still attached elsewhere is detached
            // before being added again.
            if (viewList.get(position).getParent() != null)
                ((ViewGroup) viewList.get(position).getParent()).removeView(viewList.get(position));
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }
    }

    private void initdata() {
        // The attribute defaults to View.VISIBLE, which is 0, so dots show unless the XML sets
        // another value, and any other value hides them; the Context-only constructor leaves mVis
        // at 0 and mGri at 0.
        setPointVisbile(mVis == 0?View.VISIBLE:View.GONE);
        setPointGravity(mGri);
        initViewPager();
    }

    private void setAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlphaView);
        mVis = ta.getInt(R.styleable.AlphaView_pointvisbile, View.VISIBLE);
        mGri = ta.getInt(R.styleable.AlphaView_pointgravity, Gravity.CENTER_HORIZONTAL);
        ta.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void setImages(String[] imageUrls) {
        this.imagesIds = imageUrls;
        setImageViews();
    }


    private void setLayouts(Integer[] layouts) {
        this.Layouts = layouts;
        initViewPager();
    }

    private void setImageViews() {
        if (myImageViews != null) {
            // Images from an earlier setData are removed so repeated calls replace rather than
            // stack them.
            for (ImageView old : myImageViews) relativeLayout.removeView(old);
        }
        myImageViews = new ArrayList<>();
        if (imagesIds == null || imagesIds.length == 0) return;
        for (int i = 0; i < imagesIds.length; i++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(layoutParams);
            // Images are added in reverse, so the last child added, drawn on top, shows the first
            // URL; with three URLs, children 0, 1, 2 load URLs 2, 1, 0.
            Glide.with(BaseApp.get().getApplicationContext()).load(imagesIds[imagesIds.length - 1 - i]).into(image);
            relativeLayout.addView(image);
            myImageViews.add(image);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            // The offset is rounded to two places; offset 0 gives alpha 1, offset 0.25 gives 0.75,
            // so the top image fades out as the next page slides in.
            String aa = new DecimalFormat("##0.00").format(positionOffset);
            Float a = Float.valueOf(aa);
            float abs = Math.abs(a - mF);
            Log.e("mz:", "---------"+a+"---------:" + abs);
            // This index picks the ImageView that loaded imagesIds[position].
            myImageViews.get(imagesIds.length - 1 - position).setAlpha(abs);
            // When setSplashItemOnClick was never called, clicks is null and the resulting
            // exception is caught below after the fade has already been applied.
            if(viewList.size() == 0 || clicks.length == 0) return;
            // The click views are revealed and wired on every scroll callback while the last page
            // is current, only if that page was built from item_lay.
            if(vp.getCurrentItem() == viewList.size() - 1 ){
                View view = viewList.get(viewList.size() - 1);
                if(view.getId() == item_lay){
                    for(int i:clicks){
                        view.findViewById(i).setVisibility(View.VISIBLE);
                        view.findViewById(i).setOnClickListener(onClickListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPageSelected(int position) {
        if (getPointVisible() == View.VISIBLE && ivPointArray != null) {
            // The loop runs over the image count, which matches the dot count when pages come from
            // setData.
            for (int i = 0, length = imagesIds.length; i < length; i++) {
                ivPointArray[position].setBackgroundResource(mIndicatorRes[1]);
                if (position != i) {
                    ivPointArray[i].setBackgroundResource(mIndicatorRes[0]);
                }
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setPointGravity(int gravity) {
        vg.setGravity(gravity);
    }

    public void setVp(ViewPager vp){
        this.vp = vp;
    }


    /**
     * 传入对应的图片 和布局 信息
     */
    public void setData(String[] images){
        setImages(images);
        // Without a registered page layout, only the fading images are shown and no pager pages
        // are built.
        if(item_lay == 0) return;
        Integer[] it = new Integer[images.length];
        for(int i=0;i<images.length;i++){
            it[i] = item_lay;
        }
        setLayouts(it);
    }

    /**
     * 设置引导页底部的Point
     *
     * @param resId_selected 选中的图片
     * @param resId_noSelect 未选中的图片
     * @param width          指示器的宽
     * @param height         指示器高度
     * @param margin_left    指示器左边距
     * @param margin_top     指示器上边距
     * @param margin_right   指示器右边距
     * @param margin_bottom  指示器下边距
     */
    public void setPoint(@DrawableRes int resId_selected, @DrawableRes int resId_noSelect, int width, int height, int margin_left,int margin_top,int margin_right,int margin_bottom) {
        // Dots are built only when visible and when pages exist, so this must follow setData.
        if (mVisible != View.VISIBLE) return;
        if(viewList == null || viewList.size() == 0) return;
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0, length = viewList.size(); i < length; i++) {
            //新建一个imageview对象,并通过循环每次都走一次新建的过程
            //新建该对象的目的是为了显示圆点
            iv_point = new ImageView(mContext);
            // Zero for any size or margin means a default in pixels: 50 by 50, margins 30, 40, 30,
            // 20.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width == 0?50:width,height == 0?50:height);
            //添加间距
            lp.setMargins(margin_left == 0?30:margin_left, margin_top == 0?40:margin_top, margin_right == 0?30:margin_right, margin_bottom == 0?20:margin_bottom);
            iv_point.setLayoutParams(lp);
            //循环为该数组元素赋值
            ivPointArray[i] = iv_point;
            //默认第一张图片显示选中的效果
            if (i == 0) {
                // Zero drawable ids keep the current dot resources, which onPageSelected also
                // reads later.
                if (resId_selected != 0) mIndicatorRes[1] = resId_selected;
                iv_point.setBackgroundResource(mIndicatorRes[1]);
            } else {
                if (resId_noSelect != 0) mIndicatorRes[0] = resId_noSelect;
                iv_point.setBackgroundResource(mIndicatorRes[0]);
            }
            //把imageview添加到布局文件中显示
            vg.addView(ivPointArray[i]);
        }
    }

    /**
     * 设置是否显示引导页底部的Point
     * @param mVisible  Initial visibility (value of
     * {@link android.view.View#VISIBLE}, {@link android.view.View#INVISIBLE}, or {@link android.view.View#GONE}).
     */
    public void setPointVisbile(int mVisible) {
        this.mVisible = mVisible;
        // INVISIBLE is treated like GONE here, so the dot row either shows or collapses.
        if (mVisible == View.VISIBLE) {
            vg.setVisibility(mVisible);
        } else {
            vg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前vp对应的标识layout 布局中 点击具体的控件
     * @param onClickListener 布局中的点击事件
     * @param item_lay vp对应的布局界面
     * @param ids item_lay布局中否有控件需要监听
     */
    public void setSplashItemOnClick(OnClickListener onClickListener,int item_lay,int... ids){
        this.onClickListener = onClickListener;
        this.item_lay = item_lay;
        // Stored only; takes effect when setData builds pages and the user scrolls to the last
        // page.
        this.clicks = ids;
    }

    private int getPointVisible() {
        return mVisible ;
    }

    public ViewPager getVp() {
        return vp;
    }

}
