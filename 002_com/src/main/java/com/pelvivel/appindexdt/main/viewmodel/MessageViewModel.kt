/*
 * Holds a single Int count in LiveData that starts at 0, is replaced by setCount, and is reset to
 * 0 when the ViewModel is cleared.
 */
package com.pelvivel.appindexdt.main.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MessageViewModel(application: Application) : AndroidViewModel(application) {
    private val _countLiveData = MutableLiveData<Int>()
    val coun :MutableLiveData<Int>
        get() = _countLiveData
    init {
        _countLiveData.value = 0
    }

    /**
     * LiveData's value setter must run on the main thread, so callers on other threads need
     * postValue instead.
     */
    fun setCount(count :Int){
        _countLiveData.value=count
    }
    override fun onCleared() {
        super.onCleared()
        _countLiveData.value = 0
    }
}
