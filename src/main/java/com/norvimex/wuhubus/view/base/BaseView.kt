/*
 * Declares progress, empty, error and message-layout display callbacks for views.
 */
package com.norvimex.wuhubus.view.base

interface BaseView {

    fun showProgress()

    fun hideProgress()

    fun showEmpty()

    fun showError(errorMessage: String)


    fun showMessageLayout(show: Boolean)
}
