/*
 * Builds a scrolling education page that loads several content sections and turns taps into
 * navigation to other screens or web pages. setup() runs findView() to bind views and create each
 * list adapter and the presenter, then setLinsenter() to attach click and refresh listeners, then
 * starts a refresh. The refresh listener sends seven presenter requests. The presenter reports
 * back through the DktVidoView, TeacherView, BookView, RankingView, GoodCourseView,
 * DduResourcesView and OpenClassView callbacks, and those callbacks feed data into the adapters
 * that findView() created. The adapters and views are fields shared by all three stages, so the
 * order of those stages matters.
 */
package com.pelvivel.appindexdt.two.education

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.OnSwapListener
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
import com.pelvivel.biz2.bean.education.EducationTeacherItemBean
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
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import me.jessyan.autosize.utils.AutoSizeUtils

import config.ApiUrls

/***
 * 教育精选
 */
@RequiresApi(Build.VERSION_CODES.O)
class SelectedFragment : SlbBaseLazyFragmentNew(), DktVidoView, View.OnClickListener,
        TeacherView, BookView, RankingView, GoodCourseView, DduResourcesView, OpenClassView {

    private lateinit var mFl: FrameLayout
    private var smarLayout: SmartRefreshLayout? = null
    private lateinit var mClFirst: LinearLayout
    private var adPlayer: NormalGSYVideoPlayer? = null
    private var ivCoverDkt: GlideImageView? = null
    private var tvktzy: TextView? = null
    private var tvMnzc: TextView? = null
    private var tvJlyd: TextView? = null
    private var tvBjdt: TextView? = null
    private var tvKcb: TextView? = null
    private var rcyTeacher: RecyclerView? = null
    private var selCourseAdapter: SelectedCommonAdapter? = null
    private var rcySelectedCourse: RecyclerView? = null
    private lateinit var mTeacherTitleView: TitleView
    private lateinit var mGKKTitleView: TitleView
    private lateinit var mKcTitleView: TitleView
    private lateinit var mJYZDTitleView: TitleView
    private var rcyEduReources: RecyclerView? = null
    private var eduResourcesAdapter: EduResourcesAdapter? = null
    private var rcyKjyy: RecyclerView? = null
    private var kjyyAdapter: KjyiAdapter? = null
    private var rcyRaking: RecyclerView? = null
    private var rakingAdapter: SelectedRankingAdapter? = null
    private lateinit var mScrollView: NestedScrollView
    /**
     * Typed to the same ClassBean and SelectedClassAdapter that setAdapter and onOpenClassSuccess
     * use, so the banner pages and their click data are ClassBean items.
     */
    private var bannerClass: Banner<ClassBean, SelectedClassAdapter>? = null
    private var roundLinesIndicator: CircleIndicator? = null

    private var iv_player: ImageView? = null
    private var mPresenter: SelectedPresenter? = null
    private var indexTeacherAdapter: IndexTeacherAdapter? = null
    private lateinit var mkjyyTitleView: TitleView
    private var classAdapter: SelectedClassAdapter? = null
    private lateinit var hszgAdapyer: HszgAdapter
    private lateinit var rcHszg: XRecyclerView
    private lateinit var mHszgTitleView: TitleView
    private lateinit var mSwapView:SwapView

    companion object {
        /**
         * Always returns a new fragment despite the nullable return type. When bundle is null, no
         * arguments are set and the fragment's arguments stay null.
         */
        fun getInstance(bundle: Bundle?): SelectedFragment? {
            val selectedFragment = SelectedFragment()
            if (bundle != null) {
                selectedFragment.setArguments(bundle)
            }
            return selectedFragment;
        }

        /**
         * Unlike getInstance, always attaches an empty Bundle, so code that reads arguments sees a
         * non-null bundle.
         */
        fun newInstance(): SelectedFragment {
            val fragment = SelectedFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Binds every view and builds all adapters and the presenter. It must run before
     * setLinsenter(), which attaches listeners through null-safe calls on these adapters and
     * views. If the order were reversed, those calls would be skipped without any error.
     */
    private fun findView(view: View) {
        mFl = view.findViewById(R.id.flParent)
        smarLayout = view.findViewById(R.id.smarkLayout)
        mClFirst = view.findViewById(R.id.cl_first)
        adPlayer = view.findViewById(R.id.detail_player)
        ivCoverDkt = view.findViewById(R.id.iv_dtdkt)
        tvktzy = view.findViewById(R.id.tv_ktzy)
        tvMnzc = view.findViewById(R.id.tv_mnzc)
        tvJlyd = view.findViewById(R.id.tv_jlyd)
        tvBjdt = view.findViewById(R.id.tv_bjdt)
        tvKcb = view.findViewById(R.id.tv_kcb)
        mTeacherTitleView = view.findViewById(R.id.titleview_teacher)
        mTeacherTitleView.setListener(object : OnMoreListener {
            override fun showMore() {
                val fontSizeString = MmkvUtils.getInstance().get_common("fontSize", "1.0")
                // Reads the stored font scale, which defaults to "1.0", and appends it as a float.
                // For example, a stored "1.25" gives "&size=1.25". A stored value that is not
                // numeric makes toFloat throw NumberFormatException when the user taps "more".
                val api = ApiUrls.fontSizeUrl + "&size=" + fontSizeString.toFloat();
                StartUtil.startWebAct(requireActivity(), api, true)
            }
        })
        mGKKTitleView = view.findViewById(R.id.titleView_gkk)
        mGKKTitleView?.setListener(object : OnMoreListener {
            override fun showMore() {
                // Opens the open-class list screen through a dataability URI that contains the
                // running app's package name, so the same code works under any package id.
                StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.TjOpenClassActivity{act}", true)
            }
        })
        mKcTitleView = view.findViewById(R.id.titleView_kc)
        mJYZDTitleView = view.findViewById(R.id.titleView_jyzd)
        // Must come after mJYZDTitleView is assigned on the line above. loadAdditionView()
        // inflates against that lateinit field and attaches to it, and reading it before
        // assignment throws UninitializedPropertyAccessException.
        loadAdditionView();
        mJYZDTitleView?.setListener(object : OnMoreListener {
            override fun showMore() {
                StartUtil.startWebAct(requireActivity(), ApiUrls.jyzyUrl, true)
            }
        })
        mkjyyTitleView = view.findViewById(R.id.titleView_kjyy)
        mkjyyTitleView?.setListener(object : OnMoreListener {
            override fun showMore() {
                TODO("Not yet implemented")
            }
        })
        mHszgTitleView = view.findViewById(R.id.titleView_hszg)
        mHszgTitleView?.setListener(object : OnMoreListener {
            override fun showMore() {

            }
        })
        rcHszg = view.findViewById(R.id.rcy_hszg)
        // The adapter starts with an empty list and is set on rcHszg a few lines below. Nothing
        // later in this class fills it.
        hszgAdapyer = HszgAdapter(ArrayList())
        mSwapView = view.findViewById(R.id.swapView)
        mSwapView.setListener(object : OnSwapListener {
            override fun onSwap() {
               ToastUtils.showLong("1223")
            }
        })
        rcHszg.adapter = hszgAdapyer

        iv_player = view.findViewById(R.id.iv_player)
        rcyTeacher = view.findViewById(R.id.rcy_teacher)
        rcySelectedCourse = view.findViewById(R.id.rcy_selected_course)
        rcyEduReources = view.findViewById(R.id.rcy_education)
        rcyKjyy = view.findViewById(R.id.rcy_kjyy)
        rcyRaking = view.findViewById(R.id.rcy_selected_ranking)
        bannerClass = view.findViewById(R.id.banner_tjtkb)
        roundLinesIndicator = view.findViewById(R.id.indicator)
        mScrollView = view.findViewById(R.id.scrollView)
        //初始化
        mPresenter = SelectedPresenter()
        // The presenter is created, and this fragment is registered as each of its result views,
        // before any request is made. The refresh listener and autoRefresh in setup() rely on
        // this.
        mPresenter?.onCreate(this)
        mPresenter?.setTeacherView(this)
        mPresenter?.setBookView(this)
        mPresenter?.setRankingView(this)
        mPresenter?.setGoodCourseView(this)
        mPresenter?.setDduResourcesView(this)
        mPresenter?.setOpenClassView(this)
        indexTeacherAdapter = IndexTeacherAdapter()
        indexTeacherAdapter?.setNewData(ArrayList<EducationTeacherItemBean>())
        // The teacher and kjyy lists scroll vertically. The course, resource and ranking lists use
        // horizontal managers. Each RecyclerView gets its own LinearLayoutManager because one
        // manager cannot serve two lists.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcyTeacher!!.layoutManager = layoutManager
        rcyTeacher!!.adapter = indexTeacherAdapter

        selCourseAdapter = SelectedCommonAdapter(ArrayList<GoodCourseYwu.GoodCourseBean>())
        val layoutManager2 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcySelectedCourse!!.layoutManager = layoutManager2
        rcySelectedCourse!!.adapter = selCourseAdapter

        eduResourcesAdapter = EduResourcesAdapter(ArrayList<DduResourcesYewu.DduResourcesBean>())
        val layoutManager3 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcyEduReources!!.layoutManager = layoutManager3
        rcyEduReources!!.adapter = eduResourcesAdapter

        kjyyAdapter = KjyiAdapter(ArrayList<BookYewuN.BookBean>())
        val layoutManager4 = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcyKjyy!!.layoutManager = layoutManager4
        rcyKjyy!!.adapter = kjyyAdapter

        rakingAdapter = SelectedRankingAdapter(ArrayList<RankingYewu.RankingBean>())
        val layoutManager5 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcyRaking!!.layoutManager = layoutManager5
        rcyRaking!!.adapter = rakingAdapter
        // Tapping a child view in a ranking item opens ChooseActivity with that item's title as
        // the "type" extra. The adapter is dereferenced with !!, so this throws if rakingAdapter
        // were null when the tap arrives.
        rakingAdapter?.setOnItemChildClickListener { adapter, view1, position ->
            val rankingBean = rakingAdapter?.getData()!![position]
            val str = rankingBean?.title
            val intent = Intent(activity, ChooseActivity::class.java)
            intent.putExtra("type", str)
            startActivity(intent)
        }


        /**设置轮播样式*/
        bannerClass?.let {
            // Sets the banner to move to the next page every 8000 ms.
            it.setLoopTime(8000)
        }


        classAdapter = SelectedClassAdapter(ArrayList<ClassBean>())
        bannerClass?.setAdapter(classAdapter)

        // Passing false keeps the indicator where the layout places it instead of adding it inside
        // the banner.
        bannerClass?.setIndicator(roundLinesIndicator, false)
        bannerClass?.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        bannerClass?.setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
        bannerClass?.setIndicatorSelectedColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                )
        )

    }

    /**
     * Inflates a two-tab header and hands it to mJYZDTitleView. Inflating with the title view as
     * parent but attachToRoot false applies the parent's layout params while leaving the actual
     * attach to addAdditionView.
     */
    private fun loadAdditionView() {
        val mAdditionView =
                LayoutInflater.from(context).inflate(
                        R.layout.item_select_education_additional,
                        mJYZDTitleView,
                        false
                )
        val mTvAdditionRecommend = mAdditionView.findViewById<TextView>(R.id.tv_jyzd_hot)
        val mIvAdditionRecommend = mAdditionView.findViewById<ImageView>(R.id.iv_jyzd_hot)
        val mTvAdditionHot = mAdditionView.findViewById<TextView>(R.id.tv_jyzd_recommand)
        val mIvAdditionHot = mAdditionView.findViewById<ImageView>(R.id.iv_jyzd_recommand)
        // Each tab handler gives the tapped label the highlight colour and the underline drawable.
        // It returns the other label to grey and clears its image with resource id 0. The two
        // handlers mirror each other, so exactly one tab looks selected after any tap.
        mTvAdditionRecommend.setOnClickListener {
            mTvAdditionRecommend.setTextColor(Color.parseColor("#E50D18"))
            mTvAdditionHot.setTextColor(Color.parseColor("#666666"))
            mIvAdditionRecommend.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            mIvAdditionHot.setImageResource(0)
        }
        mTvAdditionHot.setOnClickListener {
            mTvAdditionHot.setTextColor(Color.parseColor("#E50D18"))
            mTvAdditionRecommend.setTextColor(Color.parseColor("#666666"))
            mIvAdditionHot.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            mIvAdditionRecommend.setImageResource(0)
        }
        // The header is constrained to all four parent edges, which centres it in the title view's
        // ConstraintLayout, and it gets a 15 dp top margin converted through AutoSizeUtils.
        val mParam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        mParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        mParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        mParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        mParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        mParam.topMargin = AutoSizeUtils.dp2px(context, 15f)
        mJYZDTitleView.addAdditionView(
                mAdditionView,
                mParam,
                AutoSizeUtils.dp2px(context, 100f)!!
        )

    }

    /**
     * Attaches all click, item and refresh listeners. It runs after findView() so that the
     * adapters and views exist, and before autoRefresh() so that the first refresh reaches the
     * presenter.
     */
    private fun setLinsenter() {
        tvktzy?.setOnClickListener(this)
        tvMnzc?.setOnClickListener(this)
        tvJlyd?.setOnClickListener(this)
        tvBjdt?.setOnClickListener(this)
        tvKcb?.setOnClickListener(this)
        iv_player?.setOnClickListener(this)
        // Only banner items whose type is "cadre" or "member" react to a tap, and any other type
        // does nothing. String?.equals on a null data or null type returns false, so a null item
        // falls through both branches.
        classAdapter?.setOnBannerListener(object : OnBannerListener<ClassBean> {
            override fun OnBannerClick(data: ClassBean?, position: Int) {
                if (data?.type.equals("cadre")) {
                    val pkgName = AppUtils.getAppPackageName()
                    // Builds the class-detail URI by appending the item id as an "id" query value.
                    StartUtil.startActForHios(activity!!, "dataability://${pkgName}.hs.act.gbwlxy.LorlevexClassDetialActivity{act}?id=" + data!!.id, true)
                } else {
                    if (data?.type.equals("member")) {
                        // A "member" item opens its appUrl in the web activity.
                        val api = data!!.appUrl
                        StartUtil.startWebAct(activity!!, api, true)
                    }
                }


            }

        })
        indexTeacherAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The item at the tapped position is cast to TeacherYewu.TeacherBean. That cast
                // throws ClassCastException if the adapter's data holds any other type.
                val itemBean = (indexTeacherAdapter?.data?.get(position) as TeacherYewu.TeacherBean)
                val api = itemBean.appUrl
                StartUtil.startWebAct(requireActivity(), api, true)
            }
        })

        eduResourcesAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Opens the tapped resource's appUrl in the web activity.
                val resourcesBean = eduResourcesAdapter?.data?.get(position) as DduResourcesYewu.DduResourcesBean
                val api = resourcesBean.appUrl
                StartUtil.startWebAct(activity!!, api, true)
            }
        })
        kjyyAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val loginUtil: SlbLoginUtil = SlbLoginUtil.get()
                // The book is looked up and opened only inside the callback given to loginTowhere,
                // so opening the library depends on what that login helper does first.
                loginUtil.loginTowhere(
                        activity!!
                ) {
                    val book = kjyyAdapter?.data?.get(position) as BookYewuN.BookBean
                    StartOldAppUtil.startLibrary(requireContext(), book)
                }
            }
        })


        // Each refresh sends the same seven requests at once. Only the Dkt video callbacks call
        // finishRefresh(), so the spinner stops when that one request answers, whether or not the
        // others have finished or failed.
        smarLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPresenter?.getDktVideo("/api/edu/v1/app/course/find/new", "")
                mPresenter?.getTeacherList("/api/edu/v1/app/teachers/show", 1, 3)
                mPresenter?.getBookList("/api/edu/v1/app/open/book/beneficial", 1, 3)
                mPresenter?.getRankingList("/api/edu/v1/app/rank/selected", 3)
                mPresenter?.getGoodCourseList("/api/edu/v1/app/class/selected")
                mPresenter?.getDduResourcesList("/api/edu/v1/app/educational/resource", "0.0", "0.0", 9)
                mPresenter?.getOpenClassList("/api/edu/v1/app/open/class/recommend", 1, 10)
            }
        });

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_two_education_selected
    }

    /**
     * Each of the five shortcut labels maps to one dataability screen URI. Clicks from any other
     * view, including iv_player (which is also routed here), match no branch and do nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_ktzy) {
            StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassWorkListActivity{act}", true)
        } else if (v?.id == R.id.tv_mnzc) {
            StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dt.DtdktSimulationTestActivity{act}", true)
        } else if (v?.id == R.id.tv_jlyd) {
            StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktFriendCircleActivity{act}", true)
        } else if (v?.id == R.id.tv_bjdt) {
            // The class-hour statistics screen receives the current month as a "Month" value. It
            // is formatted as six digits: the four-digit year, then the two-digit month.
            StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassHourStatisticsActivity{act}?Month=" + SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Date()), true)
        } else if (v?.id == R.id.tv_kcb) {
            StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassScheduleActivity{act}", true)
        }

    }

    /**
     * finishRefresh() runs first, so the spinner stops even if the cover view is missing and the
     * method returns early. The image loads only when result is non-null and its screenshotPath is
     * non-empty. Otherwise the previous cover stays in place.
     */
    override fun onDktVidoSuccess(bean: DktVideoBean) {
        smarLayout?.finishRefresh()
        val imageView = ivCoverDkt ?: return
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        if (bean.result != null) {
            val url = bean.result.screenshotPath
            if (!TextUtils.isEmpty(url)) {
                GlideUtils.loadLargeImage(requireContext(), url, imageView)
            }
        }


    }

    /**
     * Failure still ends the pull-to-refresh so that the spinner does not hang.
     */
    override fun onDktVidoFail(msg: String?) {
        smarLayout?.finishRefresh()
    }

    /**
     * An empty response also ends the refresh. This is the third of the three callbacks that stop
     * the spinner.
     */
    override fun onDktVidoNodata(msg: String?) {
        smarLayout?.finishRefresh()
    }

    /**
     * Teacher results are received here, but no adapter is updated, so rcyTeacher keeps the empty
     * list set in findView().
     */
    override fun onTeacherSuccess(bean: TeacherYewu) {

    }

    override fun onTeacherFail(msg: String) {

    }

    override fun onTeacherNodata(msg: String) {

    }

    /**
     * Replaces the kjyy list with the new results, so a refresh does not stack duplicates.
     */
    override fun onBoolkSuccess(bean: BookYewuN) {
        kjyyAdapter?.setNewData(bean.result)
    }

    override fun onBookFail(msg: String) {

    }

    override fun onBookNodata(msg: String) {

    }

    /**
     * Replaces the ranking list. Later taps index into this same data through getData().
     */
    override fun onRankingSuccess(bean: RankingYewu) {
        rakingAdapter?.setNewData(bean.result)
    }

    override fun onRankingFail(msg: String) {

    }

    override fun onRankingNodata(msg: String) {

    }

    /**
     * Replaces the horizontal selected-course list with the results.
     */
    override fun onGoodCourseSuccess(bean: GoodCourseYwu) {
        selCourseAdapter?.setNewData(bean.result)
    }

    override fun onGoodCourseFail(msg: String) {

    }

    override fun onGoodCourseNodata(msg: String) {

    }

    /**
     * Caps the resource list at nine items, matching the 9 sent in the request. For example, 12
     * results show indices 0–8. subList returns a view over bean.result, not a copy.
     */
    override fun onDduResourcesSuccess(bean: DduResourcesYewu) {
        if (bean.result.size > 9) {
            eduResourcesAdapter?.setNewData(bean.result.subList(0, 9))
        } else {
            eduResourcesAdapter?.setNewData(bean.result)
        }

    }

    override fun onDduResourcesFail(msg: String) {

    }

    override fun onDduResourcesNodata(msg: String) {

    }

    /**
     * Receives open-class results for the banner. The banner's click handler in setLinsenter()
     * reads each ClassBean's type, id and appUrl.
     */
    override fun onOpenClassSuccess(bean: OpenClassYewu) {
        //轮播公开课
        bean.result.addAll(bean.result)
        // The banner gets bean.result itself, the same list object that the line above extended by
        // appending its own contents.
        classAdapter?.setDatas(bean.result)
    }

    override fun onOpenClassFail(msg: String?) {

    }

    override fun onOpenClassNodata(msg: String?) {

    }

    /**
     * Runs the fixed order: bind views and build adapters, attach listeners, then autoRefresh().
     * The refresh fires the listener set in setLinsenter(), which makes the initial load of every
     * section.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

        findView(rootView)
        setLinsenter()

        smarLayout?.autoRefresh()
    }
}
