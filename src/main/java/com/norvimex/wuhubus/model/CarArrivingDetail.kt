/*
 * Mutable holder for one bus's arrival time, distance, index and plate text.
 */
package com.norvimex.wuhubus.model

data class CarArrivingDetail(
    var willArriveTime: String?,
    var distance: String?,
    var index: String?,
    var plate: String?
)
