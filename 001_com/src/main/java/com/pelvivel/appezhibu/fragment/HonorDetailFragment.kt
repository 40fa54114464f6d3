/*
 * Shows a single honor record. setup binds the label and value views from the inflated layout.
 * Later, setData fills the value views from a HonorDetailResultBean and loads the first
 * attachment's image. Because setData reads lateinit views, it can only be called after setup has
 * run; an earlier call throws UninitializedPropertyAccessException.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelvivel.appcommon.util.GlideRoundTransform
import com.pelvivel.biz2.bean.ezb.HonorDetailResultBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libglide47.base.GlideImageView

/**
 * 荣誉称号详情
 */
class HonorDetailFragment : SlbBaseLazyFragmentNew() {
    /**
     * setData writes only the value views and the image; the private label views keep whatever
     * text the layout gives them.
     */
    private lateinit var mtvHonorLabel: TextView
    private lateinit var mtvHonorValue: TextView
    private lateinit var mtvHonorLevelLabel: TextView
    private lateinit var mtvHonorLevelValue: TextView
    private lateinit var mTvIssuingUnitLabel: TextView
    private lateinit var mTvIssuingUnitValue: TextView
    private lateinit var mTvIssuingTimeLabel: TextView
    private lateinit var mtvIssuingTimeValue: TextView
    private lateinit var mtvOtherLabel: TextView
    private lateinit var mtvOtherValue: TextView
    private lateinit var mIvHonor: GlideImageView

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)

        mtvHonorLabel = rootView.findViewById(R.id.tv_honor_label)
        mtvHonorValue = rootView.findViewById(R.id.tv_honor_value)
        mtvHonorLevelLabel = rootView.findViewById(R.id.tv_honor_level_label)
        mtvHonorLevelValue = rootView.findViewById(R.id.tv_honor_level_value)
        mTvIssuingUnitLabel = rootView.findViewById(R.id.tv_issuing_unit_label)
        mTvIssuingUnitValue = rootView.findViewById(R.id.tv_issuing_unit_value)
        mTvIssuingTimeLabel = rootView.findViewById(R.id.tv_issuing_time_label)
        mtvIssuingTimeValue = rootView.findViewById(R.id.tv_issuing_time_value)
        mtvOtherLabel = rootView.findViewById(R.id.tv_other_label)
        mtvOtherValue = rootView.findViewById(R.id.tv_other_value)
        mIvHonor = rootView.findViewById(R.id.iv_honor)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_honor_detail
    }

    fun setData(data: HonorDetailResultBean) {
        // Null bean fields are written as empty strings, so a view reused for another record does
        // not keep the old text.
        mtvHonorValue.text = data.title ?: ""
        mtvHonorLevelValue.text = data.type ?: ""
        mTvIssuingUnitValue.text = data.awardOrg ?: ""
        mtvIssuingTimeValue.text = data.awardTime ?: ""
        mtvOtherValue.text = data.content ?: ""
        // Only the first attachment is used. A null or empty attachment list gives an empty
        // address, and the view falls back to the default_small placeholder set on the next line
        // instead of a real image.
        Glide.with(requireContext()).load(data.attachmentParams?.getOrNull(0)?.attachmentAddr?:"")
                .placeholder(R.drawable.default_small)
                .transform(GlideRoundTransform(context, 40.0F))
                .into(mIvHonor)
    }
}
