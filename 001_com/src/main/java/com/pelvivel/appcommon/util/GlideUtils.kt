/*
 * Loads network or resource images into ImageViews through Glide, each helper pairing a fixed
 * placeholder and error drawable with an optional chain of bitmap transformations: center crop,
 * circle, or rounded corners. Most helpers first read the shared "nopic" string from MmkvUtils.
 * Glide runs only when that value is exactly "false", which is also the default when the key is
 * unset; otherwise the fallback drawable is set directly and no request is made. Each call builds
 * a fresh RequestOptions, adds transforms in order, then applies it to the request. The list
 * helpers and needDefaultPic let callers produce the same fallbacks without a view.
 */
package com.pelvivel.appcommon.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelvivel.common.R
import com.pelvivel.libglide47.base.transformation.GlideCircleTransformation
import com.pelvivel.libutils.data.MmkvUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import com.pelvolin.frame.imageloader.CircleTransform
import java.util.ArrayList

/**
 * Holds no state of its own; every call reads the nopic setting again, so a change takes effect on
 * the next load.
 */
object GlideUtils {
    fun loadCircleImage(context: Context, url: String?, view: ImageView) {
        // CenterCrop runs before CircleTransform, so the bitmap is first scaled to fill the view
        // and then clipped to a circle.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.def_cricly)
            .error(R.drawable.def_cricly)
            .transforms(CenterCrop(), CircleTransform())

        // Any stored value other than exactly "false" (not only "true") skips Glide and shows the
        // fallback drawable.
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.def_cricly)
        }
    }

    /**
     * Same as the URL version, but loads a drawable resource id through Glide so it gets the same
     * circular crop.
     */
    fun loadCircleImage(context: Context, res: Int, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.def_cricly)
            .error(R.drawable.def_cricly)
            .transforms(CenterCrop(), CircleTransform())

        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            Glide.with(context).load(res).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.def_cricly)
        }
    }

    /**
     * Skips the nopic check and adds no transformation, so this image is fetched even when images
     * are switched off.
     */
    fun loadSmall(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.annualreportbg)
            .error(R.drawable.annualreportbg)
        Glide.with(context).load(url).apply(requestOptions).into(view)
    }

    /**
     * Same as loadSmall, differing only in the fallback drawable.
     */
    fun loadSmall1(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.annualreportbg1)
            .error(R.drawable.annualreportbg1)
        Glide.with(context).load(url).apply(requestOptions).into(view)
    }

    /**
     * The caller's res serves as placeholder, error image and nopic fallback alike.
     */
    fun loadCircleImage(context: Context, url: String?, view: ImageView, res: Int) {
        val requestOptions = RequestOptions()
            .placeholder(res)
            .error(res)
            .transforms(CenterCrop(), CircleTransform())

        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(res)
        }
    }

    fun loadLarge(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_large)
            .error(R.drawable.default_large)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_large)
        }
    }

    fun loadSmallCircular(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_small_circular)
            .error(R.drawable.default_small_circular)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            // The returned options are discarded; the call changes requestOptions in place, so it
            // must come before apply.
            requestOptions.transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), GlideCircleTransformation())
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_small_circular)
        }
    }

    fun loadSmallImage(context: Context, url: String?, view: ImageView) {
        // A null url becomes an empty string, and the call resolves to the five-argument overload
        // with needCenterCrop false, so only rounded corners are applied.
        loadSmallImage(context, url ?: "", view, true, false)
    }

    /**
     * Also forwards to the five-argument overload, passing url unchanged and turning center crop
     * off even though that overload defaults it to on.
     */
    @SuppressLint("CheckResult")
    fun loadSmallImage(context: Context, url: String?, view: ImageView, needRound: Boolean = true) {
        loadSmallImage(context, url, view, needRound, false)
    }

    fun loadSmallVImage(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_small_ver)
            .error(R.drawable.default_small_ver)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            // 4dp is converted to pixels by AutoSizeUtils at each call, and rounding follows the
            // crop so the corners sit on the final frame.
            requestOptions.transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(AutoSizeUtils.dp2px(context,4.0f)))
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_small_ver)
        }
    }

    /**
     * Unlike loadSmallImage, center crop is off by default here.
     */
    fun loadSmallImageVertical(context: Context, url: String?, view: ImageView, needRound: Boolean = true, needCenterCrop: Boolean = false) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_small_ver)
            .error(R.drawable.default_small_ver)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {

            // List order is transform order: crop first, then rounding.
            var list = arrayListOf<Transformation<Bitmap>>()
           if(needCenterCrop){
               list.add(com.bumptech.glide.load.resource.bitmap.CenterCrop())
           }
            if(needRound){
                list.add(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            }
            requestOptions.transform(*list.toTypedArray())
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_small_ver)
        }
    }

    /**
     * Always crops and rounds when images are enabled; there are no flags.
     */
    fun loadLargeImage(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_large)
            .error(R.drawable.default_large)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            var list = arrayListOf<Transformation<Bitmap>>()
            list.add(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            list.add(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            requestOptions.transforms(*list.toTypedArray())
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_large)
        }
    }

    /**
     * Rounds corners without cropping; the nopic branch shows default_large, not the
     * default_smalls placeholder.
     */
    fun loadLargeImageWithAll(context: Context, url: String?, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_smalls)
            .error(R.drawable.default_smalls)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            requestOptions.transform(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_large)
        }
    }

    fun loadLargeNormalImage(context: Context, url: String?, view: ImageView) {
        // A null url returns at once, so the view keeps whatever it showed before.
        if (url == null) return
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_smalls)
            .error(R.drawable.default_smalls)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            requestOptions.transform(CenterCrop())
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_large)
        }
    }

    @SuppressLint("CheckResult")
    fun loadLargeNo(context: Context, url: String?, view: ImageView, needRound: Boolean = false) {
        // Null url shows default_large without consulting the nopic setting.
        if (url == null){
            view.setImageResource(R.drawable.default_large)
            return
        }
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_large)
            .error(R.drawable.default_large)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            // With needRound false no transformation is added.
            if(needRound){
                requestOptions.transforms( RoundedCorners(AutoSizeUtils.dp2px(context,4f)))
            }
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_large)
        }
    }

    /**
     * The three-argument and four-argument loadSmallImage overloads both land here.
     */
    @SuppressLint("CheckResult")
    fun loadSmallImage(context: Context, url: String?, view: ImageView, needRound: Boolean = true, needCenterCrop: Boolean = true) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_smalls)
            .error(R.drawable.default_smalls)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            var list = arrayListOf<Transformation<Bitmap>>()
            if(needCenterCrop){
                list.add(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            }
            if(needRound){
                list.add(RoundedCorners(AutoSizeUtils.dp2px(context, 4f)))
            }
            // With both flags false the list is empty and no transform call is made.
            if (list.isNotEmpty()) requestOptions.transforms(*list.toTypedArray())
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_smalls)
        }
    }
    @SuppressLint("CheckResult")
    fun loadSmallImage(context: Context, url: String?, view: ImageView, needRound: Boolean = true, roundRadius: Int = AutoSizeUtils.dp2px(context, 4f), needCenterCrop: Boolean = true) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_smalls)
            .error(R.drawable.default_smalls)
        if (MmkvUtils.getInstance().get_common("nopic", "false").equals("false")) {
            var list = arrayListOf<Transformation<Bitmap>>()
            if(needCenterCrop){
                list.add(com.bumptech.glide.load.resource.bitmap.CenterCrop())
            }
            if(needRound){
                list.add(RoundedCorners(roundRadius))
            }
            if (list.isNotEmpty()) requestOptions.transforms(*list.toTypedArray())
            Glide.with(context).load(url).apply(requestOptions).into(view)
        } else {
            view.setImageResource(R.drawable.default_smalls)
        }
    }

    /**
     * Yields one default_smalls id per element; element values are ignored, e.g. three items give
     * three identical ids and an empty list gives an empty list.
     */
    fun defaultSmallList(list: List<Any>): List<Int> = ArrayList<Int>(list.size).let { l->
        list.forEach {
            l.add(R.drawable.default_smalls)
        }
        return@let l
    }

    /**
     * Same as defaultSmallList, with default_large.
     */
    fun defaultLargeList(list: List<Any>): List<Int> = ArrayList<Int>(list.size).let { l->
        list.forEach {
            l.add(R.drawable.default_large)
        }
        return@let l
    }

    // "nopic" == "true" means images are switched off and only default drawables are shown
    fun needDefaultPic() :Boolean{
        // An unset key reads as "false", so this returns false; a value that is neither "true" nor
        // "false" also returns false here while the load helpers still show fallbacks.
        return  MmkvUtils.getInstance().get_common("nopic", "false").equals("true")
    }
}
