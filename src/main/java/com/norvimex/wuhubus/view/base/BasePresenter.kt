package com.norvimex.wuhubus.view.base

/**
 * Holds the view between attachView and detachView; mView is null while detached.
 */
open class BasePresenter<V> {

    var mView: V? = null

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        mView = null
    }

    fun isViewAttached(): Boolean {
        return mView != null
    }
}
