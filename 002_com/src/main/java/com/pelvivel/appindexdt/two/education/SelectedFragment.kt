/*
 * Builds the featured education tab. It finds its views, gives each list and the class banner an
 * empty adapter, and wires click handlers that open web pages or in-app screens. setup starts a
 * pull-to-refresh, and its handler sends seven presenter requests. Each result comes back through
 * one of the view-interface callbacks, which hands the data to the matching adapter. The
 * presenter, adapters and views are all created in findView, so setLinsenter and every callback
 * depend on it having run first. Only the three video callbacks stop the refresh animation.
 */
package com.pelvivel.appindexdt.two.education

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.SwapView
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appcommon.widget.title.addAdditionView
import com.pelvivel.appindexdt.ChooseActivity
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.EduResourcesAdapter
import com.pelvivel.appindexdt.adapter.HszgAdapter
import com.pelvivel.appindexdt.adapter.IndexTeacherAdapter
import com.pelvivel.appindexdt.adapter.KjyiAdapter
import com.pelvivel.appindexdt.adapter.SelectedClassAdapter
import com.pelvivel.appindexdt.adapter.SelectedCommonAdapter
import com.pelvivel.appindexdt.adapter.SelectedRankingAdapter
import com.pelvivel.biz2.bean.propaganda.BookYewuN
import com.pelvivel.biz2.bean.propaganda.ClassBean
import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu
import com.pelvivel.biz2.bean.propaganda.DktVideoBean
import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu
import com.pelvivel.biz2.bean.propaganda.OpenClassYewu
import com.pelvivel.biz2.bean.propaganda.RankingYewu
import com.pelvivel.biz2.bean.propaganda.TeacherYewu
import com.pelvivel.biz2.presenter.propaganda.SelectedPresenter
import com.pelvivel.biz2.view.propagandad.BookView
import com.pelvivel.biz2.view.propagandad.DduResourcesView
import com.pelvivel.biz2.view.propagandad.DktVidoView
import com.pelvivel.biz2.view.propagandad.GoodCourseView
import com.pelvivel.biz2.view.propagandad.OpenClassView
import com.pelvivel.biz2.view.propagandad.RankingView
import com.pelvivel.biz2.view.propagandad.TeacherView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import me.jessyan.autosize.utils.AutoSizeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Description:优选界面
 */
class SelectedFragment : SlbBaseLazyFragmentNew(), DktVidoView, TeacherView, BookView, RankingView,
    GoodCourseView, DduResourcesView, OpenClassView, View.OnClickListener {

    private lateinit var mFl: FrameLayout
    private lateinit var mClFirst: LinearLayout
    private lateinit var mSwapView: SwapView
    private lateinit var mTeacherTitleView: TitleView
    private lateinit var mGKKTitleView: TitleView
    private lateinit var mKcTitleView: TitleView
    private lateinit var mJYZDTitleView: TitleView

    private lateinit var mHszgTitleView: TitleView
    private lateinit var rcHszg: XRecyclerView
    private lateinit var hszgAdapyer: HszgAdapter

    private lateinit var mkjyyTitleView: TitleView
    private var iv_player: ImageView? = null
    private var tvktzy: TextView? = null
    private var tvMnzc: TextView? = null
    private var tvJlyd: TextView? = null
    private var tvBjdt: TextView? = null
    private var tvKcb: TextView? = null

    /**
     * Gets a cover thumbnail in onDktVidoSuccess when the video result carries a screenshot path.
     */
    private var adPlayer: NormalGSYVideoPlayer? = null
    private var ivCoverDkt: GlideImageView? = null
    /**
     * The refresh handler set on this view is what starts all data loading, both from autoRefresh
     * in setup and from user pulls.
     */
    private var smarLayout: SmartRefreshLayout? = null

    private var rcyTeacher: RecyclerView? = null
    private var indexTeacherAdapter: IndexTeacherAdapter? = null

    private var rcySelectedCourse: RecyclerView? = null
    private var selCourseAdapter: SelectedCommonAdapter? = null

    private var rcyEduReources: RecyclerView? = null
    private var eduResourcesAdapter: EduResourcesAdapter? = null

    private var rcyKjyy: RecyclerView? = null
    private var kjyyAdapter: KjyiAdapter? = null

    private var rcyRaking: RecyclerView? = null
    private var rakingAdapter: SelectedRankingAdapter? = null

    /**
     * The banner is typed to its item bean and adapter, so onOpenClassSuccess must pass it a list
     * of ClassBean through classAdapter.
     */
    private var bannerClass: Banner<ClassBean, SelectedClassAdapter>? = null
    private var classAdapter: SelectedClassAdapter? = null

    private var roundLinesIndicator: CircleIndicator? = null
    /**
     * Created in findView and registered as the receiver of the teacher, book, ranking, course,
     * resource and open-class results. Every request goes through it with a safe call, so nothing
     * is sent before findView runs.
     */
    private var mPresenter: SelectedPresenter? = null
    private lateinit var mScrollView: NestedScrollView

    override fun getLayoutId(): Int = R.layout.fragment_two_education_selected

    /**
     * The order matters. findView creates the adapters that setLinsenter attaches listeners to,
     * since those are null before then and the safe calls would skip them. setLinsenter installs
     * the refresh handler that autoRefresh then triggers.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView!!)
        setLinsenter()
        smarLayout?.autoRefresh()
    }

    /**
     * Looks up every view, sets up the presenter, and gives each list an empty adapter and layout
     * manager. This lets the result callbacks later replace data with setNewData without any null
     * checks on the lists.
     */
    private fun findView(rootView: View) {
        mFl = rootView.findViewById(R.id.flParent)
        smarLayout = rootView.findViewById(R.id.smarkLayout)
        mClFirst = rootView.findViewById(R.id.cl_first)
        adPlayer = rootView.findViewById(R.id.detail_player)
        ivCoverDkt = rootView.findViewById(R.id.iv_dtdkt)
        tvktzy = rootView.findViewById(R.id.tv_ktzy)
        tvMnzc = rootView.findViewById(R.id.tv_mnzc)
        tvJlyd = rootView.findViewById(R.id.tv_jlyd)
        tvBjdt = rootView.findViewById(R.id.tv_bjdt)
        tvKcb = rootView.findViewById(R.id.tv_kcb)

        mTeacherTitleView = rootView.findViewById(R.id.titleview_teacher)
        mTeacherTitleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // Reads the stored font scale from MMKV, with "1.0" as the default, and adds it as
                // a size parameter, giving "&size=1.0" by default. A stored value that is not
                // numeric makes toFloat throw here.
                val sfont = MmkvUtils.getInstance().get_common("fontSize", "1.0")
                var fontSize = sfont.toFloat()
                StartUtil.startWebAct(requireActivity(), CommonWebUrl.DYWLXY_GDSZ + "&size=" + fontSize, true)
            }
        })

        mGKKTitleView = rootView.findViewById(R.id.titleView_gkk)
        mGKKTitleView.setListener(object : OnMoreListener {
            override fun showMore() {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.TjOpenClassActivity{act}", true
                )
            }
        })

        mKcTitleView = rootView.findViewById(R.id.titleView_kc)
        mJYZDTitleView = rootView.findViewById(R.id.titleView_jyzd)
        // Must run after mJYZDTitleView is assigned on the line above. The inflater uses it as the
        // parent for layout params, and reading the lateinit field earlier would throw.
        loadAdditionView()
        mJYZDTitleView.setListener(object : OnMoreListener {
            override fun showMore() {
                StartUtil.startWebAct(requireActivity(), CommonWebUrl.DYWLXY_JYZY, true);
            }
        })
        mkjyyTitleView = rootView.findViewById(R.id.titleView_kjyy)
        mkjyyTitleView.setListener(SelectedFragmentFindViewKjyyMoreListener())

        mHszgTitleView = rootView.findViewById(R.id.titleView_hszg)
        mHszgTitleView.setListener(SelectedFragmentFindViewHszgMoreListener())
        rcHszg = rootView.findViewById(R.id.rcy_hszg)
        hszgAdapyer = HszgAdapter(ArrayList())
        mSwapView = rootView.findViewById(R.id.swapView)
        mSwapView.setListener(SelectedFragmentFindViewSwapListener())
        rcHszg.adapter = hszgAdapyer


        iv_player = rootView.findViewById(R.id.iv_player)
        rcyTeacher = rootView.findViewById(R.id.rcy_teacher)
        rcySelectedCourse = rootView.findViewById(R.id.rcy_selected_course)
        rcyEduReources = rootView.findViewById(R.id.rcy_education)
        rcyKjyy = rootView.findViewById(R.id.rcy_kjyy)
        rcyRaking = rootView.findViewById(R.id.rcy_selected_ranking)
        bannerClass = rootView.findViewById(R.id.banner_tjtkb)
        roundLinesIndicator = rootView.findViewById(R.id.indicator)

        mScrollView = rootView.findViewById(R.id.scrollView)
        mPresenter = SelectedPresenter()
        mPresenter?.onCreate(this)
        // The presenter keeps a separate view reference for each result type, and this fragment
        // implements all of them, so every response returns to one of the callbacks below.
        mPresenter?.setTeacherView(this)
        mPresenter?.setBookView(this)
        mPresenter?.setRankingView(this)
        mPresenter?.setGoodCourseView(this)
        mPresenter?.setDduResourcesView(this)
        mPresenter?.setOpenClassView(this)

        indexTeacherAdapter = IndexTeacherAdapter()
        // Starts the teacher list empty. The teacher click handler in setLinsenter reads its items
        // by position.
        indexTeacherAdapter?.setNewData(ArrayList())
        val linearLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        rcyTeacher?.layoutManager = linearLayoutManager
        rcyTeacher?.adapter = indexTeacherAdapter
        //精品课程
        selCourseAdapter = SelectedCommonAdapter(ArrayList())
        val selCourseManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        rcySelectedCourse?.layoutManager = selCourseManager
        rcySelectedCourse?.adapter = selCourseAdapter
        //教育资源
        eduResourcesAdapter = EduResourcesAdapter(ArrayList())
        val eduResourcesCourseManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        rcyEduReources?.layoutManager = eduResourcesCourseManager
        rcyEduReources?.adapter = eduResourcesAdapter

        //开卷有益
        kjyyAdapter = KjyiAdapter(ArrayList())
        val kjyyManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        rcyKjyy?.layoutManager = kjyyManager
        rcyKjyy?.adapter = kjyyAdapter
        //排行榜
        rakingAdapter = SelectedRankingAdapter(ArrayList())
        val rankingManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        rcyRaking?.layoutManager = rankingManager
        rcyRaking?.adapter = rakingAdapter
        // Child clicks on a ranking card read that position's bean and pass its title to
        // ChooseActivity as the "type" extra. A null bean or title puts a null extra.
        rakingAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = rakingAdapter!!.data[position] as RankingYewu.RankingBean?
            val title = bean?.title
            val intent = Intent(activity, ChooseActivity::class.java)
            intent.putExtra("type", title)
            startActivity(intent)
        }

        //课程表
        bannerClass?.setLoopTime(8000)
        classAdapter = SelectedClassAdapter(ArrayList())
        bannerClass?.setAdapter(classAdapter)
        // false keeps the indicator in its own place in the layout instead of attaching it inside
        // the banner. Its normal and selected dot colours are set below.
        bannerClass?.setIndicator(roundLinesIndicator, false)
        bannerClass?.setIndicatorGravity(1)
        bannerClass?.setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
        bannerClass?.setIndicatorSelectedColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * Builds a two-tab switch (hot and recommended) and places it inside the guidance title view.
     * Tapping one tab turns its text red and shows the underline drawable. The other tab goes
     * grey, and passing resource 0 removes its image.
     */
    private fun loadAdditionView() {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_education_additional, mJYZDTitleView, false)
        val tvHot = view.findViewById<TextView>(R.id.tv_jyzd_hot)
        val ivHot = view.findViewById<ImageView>(R.id.iv_jyzd_hot)
        val tvRecommand = view.findViewById<TextView>(R.id.tv_jyzd_recommand)
        val ivRecommand = view.findViewById<ImageView>(R.id.iv_jyzd_recommand)
        tvHot.setOnClickListener {
            tvHot.setTextColor(Color.parseColor("#E50D18"))
            tvRecommand.setTextColor(Color.parseColor("#666666"))
            ivHot.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            ivRecommand.setImageResource(0)
        }
        tvRecommand.setOnClickListener {
            tvRecommand.setTextColor(Color.parseColor("#E50D18"))
            tvHot.setTextColor(Color.parseColor("#666666"))
            ivRecommand.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            ivHot.setImageResource(0)
        }
        // Constrained to all four parent edges so it is centred in the title view, with a 15dp top
        // margin. Both lengths are converted through AutoSizeUtils so they scale with the screen.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintSet.PARENT_ID
        params.bottomToBottom = ConstraintSet.PARENT_ID
        params.startToStart = ConstraintSet.PARENT_ID
        params.endToEnd = ConstraintSet.PARENT_ID
        params.topMargin = AutoSizeUtils.dp2px(context, 15f)
        addAdditionView(mJYZDTitleView, view, params, AutoSizeUtils.dp2px(context, 100f))
    }

    /**
     * Attaches click handlers to the shortcut texts, the class banner, and the teacher, resource
     * and book lists, and installs the refresh handler. It relies on findView having created every
     * adapter.
     */
    private fun setLinsenter() {
        tvktzy?.setOnClickListener(this)
        tvMnzc?.setOnClickListener(this)
        tvJlyd?.setOnClickListener(this)
        tvBjdt?.setOnClickListener(this)
        tvKcb?.setOnClickListener(this)
        iv_player?.setOnClickListener(this)
        // The item's type picks the target. "cadre" opens an in-app class detail screen with the
        // item id as a query parameter, and "member" opens the item's appUrl in the web activity.
        // A null item or any other type matches neither branch, so nothing opens.
        classAdapter?.setOnBannerListener { data, position ->
            if (data?.type.equals("cadre")) {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity{act}" + "?id=" + data!!.id,
                    true
                )
            } else if (data?.type.equals("member")) {
                StartUtil.startWebAct(requireActivity(), data!!.appUrl, true)
            }
        }
        indexTeacherAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads the clicked teacher bean and opens its appUrl. If the adapter or its data
                // is null, an explicit NullPointerException is thrown rather than a cast failure.
                val bean = (indexTeacherAdapter?.data?.get(position)
                        ?: throw NullPointerException("null cannot be cast to non-null type com.pelvivel.biz2.bean.propaganda.TeacherYewu.TeacherBean")) as TeacherYewu.TeacherBean
                StartUtil.startWebAct(requireActivity(), bean.appUrl, true)
            }
        })

        eduResourcesAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the tapped resource's appUrl. The position indexes the adapter's current
                // data, which onDduResourcesSuccess limits to nine items.
                StartUtil.startWebAct(requireActivity(), eduResourcesAdapter!!.data[position].appUrl,true)
            }
        })

        kjyyAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The library launch is passed as a lambda to loginTowhere, so that call decides
                // whether and when it runs. The item is read by position only when the lambda
                // executes.
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    StartOldAppUtil.startLibrary(requireContext(),kjyyAdapter!!.data[position]);
                }
            }
        })

        smarLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Each pull sends seven independent requests and each answers through its own
                // callback pair. Only the video request's callbacks call finishRefresh, so the
                // spinner stops when the video answers, whatever the others do.
                mPresenter?.getDktVideo("/api/edu/v1/app/course/find/new")
                mPresenter?.getTeacherList("/api/edu/v1/app/teachers/show", 1, 3)
                mPresenter?.getBookList("/api/edu/v1/app/open/book/beneficial", 1, 3)
                mPresenter?.getRankingList("/api/edu/v1/app/rank/selected", 3)
                mPresenter?.getGoodCourseList("/api/edu/v1/app/class/selected")
                // Asks for nine resources. onDduResourcesSuccess also trims the result to nine.
                mPresenter?.getDduResourcesList("/api/edu/v1/app/educational/resource", "0.0", "0.0", 9)
                mPresenter?.getOpenClassList("/api/edu/v1/app/open/class/recommend", 1, 10)
            }
        })
    }


    /**
     * Sends each shortcut text to its own in-app screen by view id. An unmatched id falls through
     * every branch and does nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_ktzy) {
            StartUtil.startActForHios(
                requireActivity(),
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassWorkListActivity{act}",
                true
            )
        } else if (v?.id == R.id.tv_mnzc) {
            StartUtil.startActForHios(
                requireActivity(),
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dt.DtdktSimulationTestActivity{act}",
                true
            )
        } else if (v?.id == R.id.tv_jlyd) {
            StartUtil.startActForHios(
                requireActivity(),
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktFriendCircleActivity{act}", true
            )
        } else if (v?.id == R.id.tv_bjdt) {
            // Adds the current month as six digits, year then two-digit month, formatted in the
            // device's default locale.
            StartUtil.startActForHios(
                requireActivity(),
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassHourStatisticsActivity{act}" + "?Month=" + SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Date()),
                true
            )
        } else if (v?.id == R.id.tv_kcb) {
            StartUtil.startActForHios(
                requireActivity(),
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassScheduleActivity{act}",
                true
            )
        }
    }

    /**
     * Stops the refresh first, then builds a CENTER_CROP ImageView as the player cover. The cover
     * is only loaded and set when the result exists and its screenshot path is non-empty;
     * otherwise the player keeps its previous thumbnail.
     */
    override fun onDktVidoSuccess(bean: DktVideoBean) {
        smarLayout?.finishRefresh()
        // 增加封面
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val path = bean.result?.screenshotPath
        if (null != bean.result && !TextUtils.isEmpty(path)) {
            GlideUtils.loadLargeImage(requireContext(), path, imageView)
            adPlayer?.setThumbImageView(imageView)
        }
    }

    override fun onDktVidoNodata(bean: String?) {
        smarLayout?.finishRefresh()
    }

    override fun onDktVidoFail(msg: String?) {
        smarLayout?.finishRefresh()
    }

    override fun onTeacherSuccess(bean: TeacherYewu) {
    }

    override fun onTeacherNodata(bean: String?) {
    }

    override fun onTeacherFail(msg: String?) {
    }

    override fun onBoolkSuccess(bean: BookYewuN) {
        // setNewData replaces the whole book list with the response, so each refresh shows only
        // the latest page.
        kjyyAdapter?.setNewData(bean.result)
    }

    override fun onBookNodata(bean: String?) {
    }

    override fun onBookFail(msg: String?) {
    }

    override fun onRankingSuccess(bean: RankingYewu) {
        rakingAdapter?.setNewData(bean.result)
    }

    override fun onRankingNodata(bean: String?) {
    }

    override fun onRankingFail(msg: String?) {
    }

    override fun onGoodCourseSuccess(bean: GoodCourseYwu) {
        selCourseAdapter?.setNewData(bean.result)
    }

    override fun onGoodCourseNodata(bean: String?) {
    }

    override fun onGoodCourseFail(msg: String?) {
    }

    /**
     * Caps the shown resources at nine. For example, a 12-item result shows subList(0, 9), which
     * is items 0 to 8. A result of nine or fewer is passed through unchanged.
     */
    override fun onDduResourcesSuccess(bean: DduResourcesYewu) {
        if (bean.result.size > 9 && null != eduResourcesAdapter) {
            eduResourcesAdapter?.setNewData(bean.result.subList(0, 9))
        } else {
            eduResourcesAdapter?.setNewData(bean.result)
        }
    }

    override fun onDduResourcesNodata(bean: String?) {
    }

    override fun onDduResourcesFail(msg: String?) {
    }

    /**
     * result is passed to its own addAll, so its current items are appended again before the same
     * list object goes to the banner. With a standard list, three classes become six banner pages.
     */
    override fun onOpenClassSuccess(bean: OpenClassYewu) {
        val result = bean.result
        result.addAll(result);
        classAdapter?.setDatas(bean.result)
    }

    override fun onOpenClassNodata(bean: String?) {
    }

    override fun onOpenClassFail(msg: String?) {
    }

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle, so arguments are never null.
         */
        fun newInstance(): SelectedFragment {
            val args = Bundle()
            val fragment = SelectedFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets arguments only when a bundle is given. With null, the fragment keeps its default
         * arguments.
         */
        fun getInstance(bundle: Bundle?): SelectedFragment {
            val mEasyWebFragment = SelectedFragment()
            bundle?.let {
                mEasyWebFragment.setArguments(it)
            }
            return mEasyWebFragment
        }
    }
}
