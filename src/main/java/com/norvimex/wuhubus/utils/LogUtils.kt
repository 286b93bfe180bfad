package com.norvimex.wuhubus.utils

import android.util.Log

/**
 * Logs under the simple class name of the caller, passed as `this`.
 */
fun showDLog(caller: Any, message: String) {
    Log.d(caller.javaClass.simpleName, message)
}

fun showELog(caller: Any, message: String) {
    Log.e(caller.javaClass.simpleName, message)
}
