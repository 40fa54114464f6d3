/*
 * Loads images into ImageViews through Glide, with fixed placeholder and error drawables and
 * optional centre-crop, rounded-corner or circle transformations. Every loader except loadSmall
 * first reads the "nopic" entry of the common MMKV store. Only when that entry reads "false" does
 * the loader start a Glide request; otherwise it puts the default drawable straight into the view
 * with no network load. The three-argument and needRadius loadSmallImage overloads forward to the
 * flag-driven variant, which builds its transformation list at run time, while the other loaders
 * use a fixed chain. needDefaultPic and the default-list helpers let callers produce the same
 * fallback drawables themselves.
 */
package com.pelvivel.appcommon.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelvolin.frame.imageloader.CircleTransform
import com.pelvivel.common.R
import com.pelvivel.libglide47.base.transformation.GlideCircleTransformation
import com.pelvivel.libutils.data.MmkvUtils
import me.jessyan.autosize.utils.AutoSizeUtils

object GlideUtils {

    /**
     * Turns a null URL into an empty string and forwards with rounding on and centre-crop off.
     * Because the fifth argument is a Boolean, the call resolves to the needRadius/needCenterCrop
     * overload, not the one taking a pixel radius.
     */
    fun loadSmallImage(context: Context, imageUrl: String?, imageView: ImageView) {
        loadSmallImage(context, imageUrl ?: "", imageView, true, false)
    }

    /**
     * Forwards with centre-crop off, so only corner rounding is applied when needRadius is true;
     * the URL is passed on unchanged, null included.
     */
    fun loadSmallImage(context: Context, imageUrl: String?, imageView: ImageView, needRadius: Boolean = true) {
        loadSmallImage(context, imageUrl, imageView, needRadius, false)
    }

    fun loadSmallImage(context: Context, imageUrl: String?, imageView: ImageView, needRadius: Boolean = true, needCenterCrop: Boolean = true) {
        // "false" is passed as the fallback for the store read, and any stored value other than
        // the exact string "false" skips Glide and shows icon_com_default1.
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)

            // Transformations are collected at run time so each flag can be dropped on its own.
            // CenterCrop is added before RoundedCorners so the corners are cut on the cropped
            // bounds the view actually shows.
            val list = ArrayList<Transformation<Bitmap>>()
            if (needCenterCrop) {
                list.add(CenterCrop())
            }
            if (needRadius) {
                // The 4 dp radius is converted to pixels for the current screen, for example 12 px
                // at a density factor of 3.
                list.add(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            }
            // transform() changes this RequestOptions in place, so its return value is not kept;
            // the list is spread as varargs.
            options.transform(*list.toTypedArray())

            // Glide.with(context) ties the request to the lifecycle of that context.
            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * Works like the needRadius/needCenterCrop overload, but the corner radius is given in pixels.
     * Its default is evaluated from context at each call and equals the 4 dp used elsewhere.
     */
    fun loadSmallImage(context: Context, imageUrl: String?, imageView: ImageView, needRadius: Boolean = true,
                       radius: Int = AutoSizeUtils.dp2px(context, 4f), needCenterCrop: Boolean = true) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)

            val list = ArrayList<Transformation<Bitmap>>()
            if (needCenterCrop) {
                list.add(CenterCrop())
            }
            if (needRadius) {
                list.add(RoundedCorners(radius))
            }
            options.transform(*list.toTypedArray())

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * Differs from the flag-driven loadSmallImage only in defaulting needCenterCrop to false, so
     * the bitmap is not cropped unless the caller asks for it.
     */
    fun loadSmallImageVertical(context: Context, imageUrl: String?, imageView: ImageView, needRadius: Boolean = true, needCenterCrop: Boolean = false) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)

            val list = ArrayList<Transformation<Bitmap>>()
            if (needCenterCrop) {
                list.add(CenterCrop())
            }
            if (needRadius) {
                list.add(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            }
            options.transform(*list.toTypedArray())

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * Unlike the other loaders, this never reads the "nopic" setting and always starts a Glide
     * request, with annualreportbg as placeholder and error image and no transformation.
     */
    fun loadSmall(context: Context, imageUrl: String?, imageView: ImageView) {
        val options = RequestOptions()
            .placeholder(R.drawable.annualreportbg)
            .error(R.drawable.annualreportbg)

        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .into(imageView)
    }

    /**
     * default_small_circular serves as placeholder, error image and no-picture fallback. The
     * bitmap is centre-cropped first so the circle is cut from the cropped image that fills the
     * view.
     */
    fun loadSmallCircular(context: Context, imageUrl: String?, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.default_small_circular)
                .error(R.drawable.default_small_circular)
                .transform(CenterCrop(), GlideCircleTransformation())

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.default_small_circular)
        }
    }

    /**
     * Always centre-crops and rounds the corners by 4 dp, with no flags, giving the same request
     * as loadLargeImage.
     */
    fun loadSmallVImage(context: Context, imageUrl: String?, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)
                .transform(CenterCrop(), RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    fun loadLargeImage(context: Context, imageUrl: String?, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)
                .transform(CenterCrop(), RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * With no transformation set, Glide derives scaling from the ImageView's scaleType.
     */
    fun loadLarge(context: Context, imageUrl: String?, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * Rounds the corners by 4 dp without cropping first, so the corners are cut on the whole
     * decoded image rather than on a view-sized crop.
     */
    fun loadLargeImageWithAll(context: Context, imageUrl: String?, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)
                .transform(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }

    }

    fun loadLargeNormalImage(context: Context, imageUrl: String?, imageView: ImageView) {
        // A null URL returns without touching the view, which keeps whatever it showed before; an
        // empty string still goes to Glide.
        imageUrl?.also {
            if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
                val options = RequestOptions()
                    .placeholder(R.drawable.icon_com_default1)
                    .error(R.drawable.icon_com_default1)
                    .transform(CenterCrop())
                Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.icon_com_default1)
            }
        }
    }

    /**
     * Works like loadLargeNormalImage without the crop, but a null URL puts the default drawable
     * into the view instead of leaving it unchanged.
     */
    fun loadLargeNo(context: Context, imageUrl: String?, imageView: ImageView) {
        imageUrl?.also {
            if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
                val options = RequestOptions()
                    .placeholder(R.drawable.icon_com_default1)
                    .error(R.drawable.icon_com_default1)
                Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.icon_com_default1)
            }
        } ?: kotlin.run {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    fun loadCircleImage(context: Context, imageUrl: String?, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)
                .transform(CenterCrop(), CircleTransform())

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * Loads a drawable resource id through Glide with the same crop-and-circle chain; the "nopic"
     * setting still replaces it with the default drawable.
     */
    fun loadCircleImage(context: Context, imageUrl: Int, imageView: ImageView) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(R.drawable.icon_com_default1)
                .error(R.drawable.icon_com_default1)
                .transform(CenterCrop(), CircleTransform())

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_com_default1)
        }
    }

    /**
     * The caller's defRes is used as placeholder, as error image and as the no-picture fallback.
     */
    fun loadCircleImage(context: Context, imageUrl: String?, imageView: ImageView, defRes: Int) {
        if (MmkvUtils.getInstance().get_common("nopic", "false") == "false") {
            val options = RequestOptions()
                .placeholder(defRes)
                .error(defRes)
                .transform(CenterCrop(), CircleTransform())

            Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        } else {
            imageView.setImageResource(defRes)
        }
    }

    /**
     * Returns true only when the stored value is exactly "true".
     */
    fun needDefaultPic(): Boolean {
        return MmkvUtils.getInstance().get_common("nopic", "false") == "true"
    }

    /**
     * Maps each element to icon_com_default1 without reading it, so the result has the input's
     * size and an empty list gives an empty list.
     */
    fun defaultSmallList(list: List<Any>): List<Int> {
        return list.map { R.drawable.icon_com_default1 }
    }

    /**
     * Produces the same output as defaultSmallList: one default drawable id per element.
     */
    fun defaultLargeList(list: List<Any>): List<Int> {
        return list.map { R.drawable.icon_com_default1 }
    }

}
