/*
 * Cuts a list into pages of split items and cycles through them, holding the pages, the page count
 * and the current page index.
 */
package com.pelvivel.appcommon.widget

class SwapBean<T> {
    var datas: MutableList<List<T>> = mutableListOf()
    var currentIndex: Int = 0
    var totalPage: Int = 0
    var split = 5

    constructor()

    constructor(split: Int) {
        this.split = split
    }

    fun spliceList(data : List<T>){
        // Empty input clears the pages but leaves totalPage and currentIndex as they were.
        datas.clear()
        if (data.isNotEmpty()){
            // With split 5, 12 items give 2 full pages and last 2, so totalPage becomes 3 with
            // ranges 0–5, 5–10 and 10–12. 10 items give last 0, which is reset to 5, and 2 pages.
            totalPage = data.size / split
            var last = data.size % split
            var x =  if (last == 0) this else null
            if (x == null){
                // 不能整除，多出一页
                totalPage += 1
            } else {
                // 能整除，最后一页是满页
                last = split
            }
            for (i in 0 until totalPage) {
                //每一页 split 个
               datas.add(if(i < totalPage - 1){
                   // subList returns views of the passed list, so a later size change to that list
                   // invalidates the pages.
                   data.subList((i) * split, (i + 1) * split)
               }else{
                   data.subList((totalPage - 1) * split, (totalPage - 1) * split + last)
               })
            }
        }

    }

    /**
     * Advances the index and wraps to page 0 after the last page; with no pages it stays at 0.
     */
    fun getNextPage() = if (currentIndex < totalPage - 1) {
        currentIndex += 1
        currentIndex
    } else {
        currentIndex = 0
        currentIndex
    }


    /**
     * An out-of-range index, e.g. before any pages exist, yields an empty list instead of
     * throwing.
     */
    fun getCurrentData(): List<T> = try {
        datas[currentIndex]
    } catch (e: Exception) {
        arrayListOf<T>()
    }

}
