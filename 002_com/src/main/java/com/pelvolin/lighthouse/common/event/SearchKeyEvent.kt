package com.pelvolin.lighthouse.common.event

/**
 * 搜索关键字;
 */
class SearchKeyEvent (var searchText: String?)
