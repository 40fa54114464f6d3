/*
 * Shows one honor record: its title, level, issuing unit, issuing time and other content as text,
 * plus its first attached image. setup binds all the views and setData fills them, so setData must
 * come after setup or the lateinit fields throw.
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

class HonorDetailFragment : SlbBaseLazyFragmentNew() {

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

    override fun getLayoutId(): Int {
        return R.layout.fragment_honor_detail
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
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

    fun setData(data: HonorDetailResultBean) {
        // Null fields become empty text, so a value from an earlier call is cleared instead of
        // left showing.
        mtvHonorValue.text = data.title ?: ""
        mtvHonorLevelValue.text = data.type ?: ""
        mTvIssuingUnitValue.text = data.awardOrg ?: ""
        mtvIssuingTimeValue.text = data.awardTime ?: ""
        mtvOtherValue.text = data.content ?: ""

        // The image comes from the first attachment only; a null or empty list gives an empty
        // address. Glide shows default_small while loading and rounds the result with
        // GlideRoundTransform at 40f. requireContext throws if the fragment is not attached when
        // this is called.
        Glide.with(requireContext()).load(data.attachmentParams?.getOrNull(0)?.attachmentAddr ?: "")
            .placeholder(R.drawable.default_small)
            .transform(GlideRoundTransform(context, 40f))
            .into(mIvHonor)
    }
}
