/*
 * Builds a title bar that shows its right icon and a fixed text. A tap on the right area sends a
 * TAG_MESSAGE_READ_ALL local broadcast. MessageSingleTypeContentFragment's receiver turns that
 * broadcast into an all-read request for its module.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentCommonTitleBinding
import com.pelvivel.libutils.app.LocalBroadcastManagers

class MessageSingleTypeTitleFragment : CommonTitleFragment() {
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        (mDataBinding as FragmentCommonTitleBinding).navTitle.rightImageView.run {
            // Both right-side views are made visible here.
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_message_clean)
        }
        (mDataBinding as FragmentCommonTitleBinding).navTitle.rightTextView.run {
            visibility = View.VISIBLE
            text = "清除未读"
        }
        (mDataBinding as FragmentCommonTitleBinding).navTitle.rightLayout.setOnClickListener {
            // Goes through LocalBroadcastManagers, so only receivers registered with it receive
            // this intent, which carries no extras.
            LocalBroadcastManagers.getInstance(context).sendBroadcast(Intent(MessageSingleTypeContentFragment.TAG_MESSAGE_READ_ALL))
        }
    }

}
