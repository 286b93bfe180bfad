package com.norvimex.wuhubus.model.result

/**
 * Answer to getArriveInfo. result is null when no bus is coming to the stop.
 */
class BusDistance(val result: Result?) {
    class Result(val distance: String?, val plate: String, val willArriveTime: String?)
}
