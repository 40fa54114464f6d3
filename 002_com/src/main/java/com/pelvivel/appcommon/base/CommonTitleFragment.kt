/*
 * Shows a fragment whose title bar text comes from the TAG_TITLE argument; getTitleFragment
 * creates it with that argument already set.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import android.view.View
import com.pelvivel.common.R
import com.pelvivel.common.databinding.FragmentCommonTitleBinding

open class CommonTitleFragment : SlbBaseDataBindingFragment<FragmentCommonTitleBinding>() {
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // With no arguments bundle the title text is left untouched, but a bundle without
        // TAG_TITLE throws.
        arguments?.let { bundle ->
            val title = bundle.getString(TAG_TITLE)
            if (title != null) {
                mDataBinding.navTitle.titleTextView.text = title
            } else {
                throw RuntimeException("请检查是否设置了Title")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_title
    }

    companion object {
        const val TAG_TITLE = "title"

        /**
         * Use this factory so setup finds the title it requires.
         */
        fun getTitleFragment(title: String): CommonTitleFragment {
            return CommonTitleFragment().apply {
                val bundle = Bundle().apply {
                    putString(TAG_TITLE, title)
                }
                arguments = bundle
            }
        }
    }
}
