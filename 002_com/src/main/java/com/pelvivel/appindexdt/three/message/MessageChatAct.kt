/*
 * Builds a one-tab message screen: setup runs findView, which wires the back arrow, creates a
 * MessageContentFragment and binds a ViewPager and TabLayout to it through an inner pager adapter.
 * mFragments and mTitles are read by the same position in the adapter's item and title lookups, so
 * the fragment list is filled before the adapter is attached.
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

class MessageChatAct : SlbBase(), View.OnClickListener {

    private var mIvleft: ImageView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mAdapter: MyPagerAdapter
    /**
     * Titles are looked up by the same index as mFragments, one title per page.
     */
    private var mTitles = arrayOf("消息")

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_chat
    }

    private fun findView() {
        mIvleft = findViewById(R.id.iv_left)
        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)
        mIvleft!!.setOnClickListener(this)
        // 配置MyFlutterViewContainer，构建结果不加入页面
        val builder =
            MyFlutterBoostFragment.MyCachedEngineFragmentBuilder().shouldAttachEngineToActivity(false).url("home")
        builder.build<Fragment>()
        val messageFragment = MessageContentFragment.newInstance()
        // If newInstance yields null, no page is added and the pager shows zero tabs.
        messageFragment?.let {
            mFragments.add(it)
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        // setupWithViewPager runs after the adapter is set, so the tabs are created from its
        // getCount and getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> finish()
            R.id.iv_left -> finish()
        }
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
