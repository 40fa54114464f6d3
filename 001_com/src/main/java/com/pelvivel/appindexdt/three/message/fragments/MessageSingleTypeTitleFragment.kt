package com.pelvivel.appindexdt.three.message.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentCommonTitleBinding
import com.pelvivel.libutils.app.LocalBroadcastManagers

class MessageSingleTypeTitleFragment: CommonTitleFragment() {
    /**
     * This fragment clears nothing itself. Tapping the right side only sends the local broadcast
     * "TAG_MESSAGE_READ_ALL", and whatever listens for it does the work.
     */
    override fun setup(rootView: View?, time: Bundle?) {
        super.setup(rootView, time)

        (mDataBinding as FragmentCommonTitleBinding).navTitle.run {
            // The icon and the text are both made visible, but the click listener sits on
            // rightLayout, not on either of them.
            rightImageView.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.icon_message_clean)
            }
            rightTextView.run {
                visibility = View.VISIBLE
                text = "清除未读"
            }

            rightLayout.setOnClickListener {
                LocalBroadcastManagers.getInstance(this@MessageSingleTypeTitleFragment.context).sendBroadcast(Intent("TAG_MESSAGE_READ_ALL"))
            }
        }
    }
}
