package com.pelvivel.appcommon.widget

/**
 * 对list数据拆成二维数组 适用于用户在展示数据时,可以在现有同类数据中随意更换展示
 * 也可以根据split参数限制需要展示的各页内容的数量
 * 功能调用顺序: 实例化（无参使用默认展示数量为5） → spliceList（数据拆分） → getCurrentData 或 getNextPage
 */
class SwapBean<T> {
    var datas: MutableList<List<T>> = ArrayList()
    var currentIndex: Int = 0
    var totalPage: Int = 0
    var split = 5

    constructor() {}

    /**
     * split为每页展示的数据显示条数
     */
    constructor(split: Int) {
        this.split = split
    }

    /**
     * 数据拆分(二维)
     */
    fun spliceList(data: List<T>) {
        if (!data.isEmpty()) {
            totalPage = data.size / split
            val remainder = data.size % split
            // 最后一页的条数: 整除时为split, 否则为余数
            var lastSplit = split
            if (remainder != 0) {
                ++totalPage
                lastSplit = remainder
            }
            for (i in 0 until totalPage) {
                if (i < totalPage - 1)
                    datas.add(data.subList(i * split, (i + 1) * split))
                else
                    datas.add(data.subList((totalPage - 1) * split, (totalPage - 1) * split + lastSplit))
            }
        }
    }
    /**
     * 获取当前页的数据
     */
    fun getCurrentData(): List<T> {
        return try {
            datas[currentIndex]
        } catch (e: Exception) {
            ArrayList()
        }

    }
    /**
     * 获取下一页的条目
     */
    fun getNextPage(): Int {
        if (currentIndex < totalPage - 1)
            currentIndex += 1
        else
            currentIndex = 0
        return currentIndex
    }

    /**
     * The index of the next page, moving on as getNextPage() does; Kotlin callers read it as a
     * property (swapBean.nextPage).
     */
    val nextPage: Int
        @JvmName("nextPageIndex") get() = getNextPage()

    /** The current page, as getCurrentData() gives it, for Kotlin callers (swapBean.currentData). */
    val currentData: List<T>
        @JvmName("currentPageData") get() = getCurrentData()
}
