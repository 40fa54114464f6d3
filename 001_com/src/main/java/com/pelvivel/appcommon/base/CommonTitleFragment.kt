/*
 * Data-binding fragment that shows a title, taken from its arguments, in its nav bar.
 * getTitleFragment builds an instance with that argument already set.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import android.view.View
import com.pelvivel.common.R
import com.pelvivel.common.databinding.FragmentCommonTitleBinding

open class CommonTitleFragment:SlbBaseDataBindingFragment<FragmentCommonTitleBinding>() {

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // If arguments are present but hold no title string, this throws; if there are no
        // arguments at all, no title is set.
        arguments?.let {
            it.getString(TAG_TITLE)?.also { title ->
                mDataBinding.navTitle.getTitleTextView().text= title
            }?:let {
                throw RuntimeException("请检查是否设置了Title")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_common_title

    companion object{
        const val TAG_TITLE = "title"

        /**
         * Factory that stores the title under TAG_TITLE.
         */
        fun getTitleFragment(title:String):CommonTitleFragment{
            val titleFragment = CommonTitleFragment()
            val bundle = Bundle().apply {
                putString(TAG_TITLE,title)
            }
            titleFragment.arguments = bundle
            return titleFragment
        }
    }
}
