package unnamed

import androidx.fragment.app.Fragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.fragment.recommend.AppFragment
import com.pelvivel.appindexdt.main.fragment.recommend.BannerFragment
import com.pelvivel.appindexdt.main.fragment.recommend.DKTFragment
import com.pelvivel.appindexdt.main.fragment.recommend.DtrmFragment
import com.pelvivel.appindexdt.main.fragment.recommend.DwlmFragment
import com.pelvivel.appindexdt.main.fragment.recommend.FxbyFragment
import com.pelvivel.appindexdt.main.fragment.recommend.HjzpzbFragment
import com.pelvivel.appindexdt.main.fragment.recommend.HstjFragment
import com.pelvivel.appindexdt.main.fragment.recommend.NewsBreakfastFragment
import com.pelvivel.appindexdt.main.fragment.recommend.NightReadFragment
import com.pelvivel.appindexdt.main.fragment.recommend.SmVideoFragment
import com.pelvivel.appindexdt.main.fragment.recommend.SpecialColumFragment
import com.pelvivel.appindexdt.main.fragment.recommend.TzggFragment
import com.pelvivel.appindexdt.main.fragment.recommend.YxzpzbFragment

/**
 * The recommend page's container -> block map: NavRecommendFragment turns a page-config module
 * code into one of its containers (fragment_item_N) and asks here which block fragment fills it.
 * Each block is the one whose identity key matches the module code (BANNER banner, TZGG notices,
 * TJYY apps, XWZCC news breakfast, DTDKT lecture videos, ZTZL special column, HJZPZB / YXZPZB
 * award and excellent works, XMTDSP short videos, HSTJ audio/book picks, DTYDWZ night reading,
 * DWRM hot picks, DWLM party links, XXSBBY role models).
 */
object FragmentRouter {

    private val containers: Map<Int, Class<out Fragment>> = mapOf(
        R.id.fragment_item_0 to BannerFragment::class.java,
        R.id.fragment_item_1 to TzggFragment::class.java,
        R.id.fragment_item_2 to AppFragment::class.java,
        R.id.fragment_item_3 to NewsBreakfastFragment::class.java,
        R.id.fragment_item_4 to DKTFragment::class.java,
        R.id.fragment_item_5 to SpecialColumFragment::class.java,
        R.id.fragment_item_8 to FxbyFragment::class.java,
        R.id.fragment_item_9 to HjzpzbFragment::class.java,
        R.id.fragment_item_10 to YxzpzbFragment::class.java,
        R.id.fragment_item_11 to SmVideoFragment::class.java,
        R.id.fragment_item_13 to HstjFragment::class.java,
        R.id.fragment_item_14 to NightReadFragment::class.java,
        R.id.fragment_item_15 to DtrmFragment::class.java,
        R.id.fragment_item_18 to DwlmFragment::class.java
    )

    /** The block fragment class for a container id; an id with no block is a caller's error. */
    fun contractfragmentClass(containerId: Int): Class<out Fragment> {
        return containers[containerId]
            ?: throw UnsupportedOperationException("no block for container $containerId")
    }
}
