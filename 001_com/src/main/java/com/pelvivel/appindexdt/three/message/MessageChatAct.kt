/*
 * Shows two swipeable pages, message content and a Flutter page, under a TabLayout with a back
 * button. setup calls findView, which adds the fragments to mFragments, attaches MyPagerAdapter to
 * the ViewPager and links the TabLayout to it. The adapter reads mFragments and mTitles by the
 * same index, so each title follows the order in which the fragments were added.
 */
package com.pelvivel.appindexdt.three.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.mideto.im.wrapper.view.MyFlutterBoostFragment
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.three.message.fragments.MessageContentFragment
import com.google.android.material.tabs.TabLayout
import com.idlefish.flutterboost.containers.FlutterBoostFragment

class MessageChatAct : SlbBase(), View.OnClickListener {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private val mFragments = ArrayList<Fragment>()
    private var mAdapter: MyPagerAdapter? = null
    private var mIvleft: ImageView? = null
    /**
     * Titles are matched to pages by position: the first title goes with the first fragment in
     * mFragments.
     */
    private var mTitles = arrayOf(
        "消息",
        "聊天"
    )

    override fun getLayoutId(): Int{
        return R.layout.activity_message_chat
    }


    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    private fun findView() {
        mIvleft = findViewById(R.id.iv_left)
        tabLayout = findViewById<TabLayout>(R.id.tablayout)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
        mIvleft!!.setOnClickListener(this)
        // The Flutter page is built from a cached engine on the "home" url, and the engine is not
        // attached to this activity.
        val flutterFragment = MyFlutterBoostFragment.MyCachedEngineFragmentBuilder()
            .shouldAttachEngineToActivity(false)
            .url("home")
            .build<FlutterBoostFragment>()
        //消息
        val newInstance = MessageContentFragment.newInstance()
        // When newInstance returns null, only the Flutter page is added, so the pager shows a
        // single page.
        if (newInstance != null) {
            mFragments.add(newInstance)
        }
        mFragments.add(flutterFragment)

        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.setAdapter(mAdapter);
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager);
    }

    /**
     * Both handled ids close the activity. A null view or any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_right -> {
                finish()
            }
            R.id.iv_left -> {
                finish()
            }
        }
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        /**
         * The page count follows mFragments, so it is fixed once findView has run.
         */
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

    }
}
