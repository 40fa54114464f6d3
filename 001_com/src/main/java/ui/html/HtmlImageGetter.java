/*
 * Supplies images to Html.fromHtml text shown in a TextView, loading them with Glide. getDrawable
 * returns an empty wrapper at once and fills it when Glide delivers the image, scaled to the
 * screen width. The TextView's text is then set again so its layout picks up the new size.
 * Animated GIFs are kept in a set so recycle can detach and free them, and the getter stores
 * itself as a tag on the TextView under img_tag.
 */
package ui.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.pelvolin.lighthouse10.R;

import gif.GifDrawable;
import transition.Transition;

import java.util.HashSet;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private HashSet<GifDrawable> drawables;

    public HtmlImageGetter(final Context context, final TextView textView) {
        this.context = context;
        this.textView = textView;
        this.drawables = new HashSet<>();
        textView.setTag(R.id.img_tag, this);
    }

    /**
     * Compares the text after the last dot and ignores case. "a/b.GIF" counts as a gif, but
     * "a/b.gif?x=1" does not, and neither does a url with no dot after index 0.
     */
    private static boolean isGif(String url) {
        int i = url.lastIndexOf('.');
        if (i > 0) {
            String gif = "gif";
            String ext = url.substring(i + 1);
            if (gif.toUpperCase().equals(ext.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Detaches each GIF from the TextView before recycling it so no further frame redraws reach
     * the view, then empties the set.
     */
    public void recycle() {
        for (GifDrawable drawable : drawables) {
            drawable.setCallback(null);
            drawable.recycle();
        }
        drawables.clear();
    }

    @Override
    public Drawable getDrawable(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }

        if (isGif(imgUrl)) {
            GifTarget gifTarget = new GifTarget();
            Glide.with(context)
                    .asGif()
                    .load(imgUrl)
                    .into(gifTarget);
            return gifTarget.getWrapper();
        }
        BitmapTarget bitmapTarget = new BitmapTarget();
        Glide.with(context).asBitmap().load(imgUrl).into(bitmapTarget);
        return bitmapTarget.getWrapper();
    }

    private class GifTarget extends SimpleTarget<GifDrawable> {
        private DrawableWrapper gifDrawable;
        private int padding;

        public GifTarget() {
            this.gifDrawable = new DrawableWrapper();
            this.padding = DisplayUtil.dip2px(context, 0.0F);
        }

        @Override
        public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
            int screenWidth = ScreenUtil.getScreenWidth(context);
            int imageHeight = resource.getIntrinsicHeight();
            int imageWidth = resource.getIntrinsicWidth();
            // Scales to the screen width minus padding on both sides and keeps the aspect ratio.
            // With no padding, a 200x100 GIF on a 1080 px screen gets height 100*1080/200 = 540.
            int height = imageHeight * (screenWidth - padding * 2) / imageWidth;

            Rect rect = new Rect(padding, padding, screenWidth - padding, height);
            resource.setBounds(rect);
            gifDrawable.setBounds(rect);
            gifDrawable.setDrawable(resource);

            drawables.add(resource);

            // The TextView becomes the drawable callback, so each animated frame invalidates it
            // and it redraws.
            resource.setCallback(textView);
            resource.start();
            // 无限循环
            resource.setLoopCount(-1);

            // Setting the same text again makes the TextView lay out anew, so the image span uses
            // the wrapper's new bounds.
            textView.setText(textView.getText());
            textView.invalidate();
        }

        public DrawableWrapper getWrapper() {
            return gifDrawable;
        }
    }

    private class BitmapTarget extends SimpleTarget<Bitmap> {
        private final DrawableWrapper drawable;
        private int padding;

        public BitmapTarget() {
            this.drawable = new DrawableWrapper();
            this.padding = DisplayUtil.dip2px(context, 0.0F);
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            BitmapDrawable temp = new BitmapDrawable(context.getResources(), resource);

            int screenWidth = ScreenUtil.getScreenWidth(context);
            int imageHeight = temp.getIntrinsicHeight();
            int imageWidth = temp.getIntrinsicWidth();
            // Same scaling as the GIF path, applied to the bitmap's intrinsic size.
            int height = imageHeight * (screenWidth - padding * 2) / imageWidth;

            Rect rect = new Rect(padding, padding, screenWidth - padding, height);

            temp.setBounds(rect);
            drawable.setBounds(rect);
            drawable.setDrawable(temp);

            textView.setText(textView.getText());
            textView.invalidate();
        }

        public DrawableWrapper getWrapper() {
            return drawable;
        }
    }
}
