package com.norvimex.wuhubus.model.result

/**
 * Answer to lineDetail: each direction's stops as [code, name] pairs, and the service hours.
 */
class LineDetail(val result: Result) {
    class Result(
        val upLineStationList: List<List<String>>,
        val downLineStationList: List<List<String>>,
        val startendTime: String?
    )
}
