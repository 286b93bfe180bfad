/*
 * Carries a line name, station id and integer type under the "getArriveInfo" command in a Request
 * envelope.
 */
package com.norvimex.wuhubus.model.request

class BusDistanceRequest(params: BusDistance) : Request<BusDistanceRequest.BusDistance?>(
    "getArriveInfo", params
) {
    class BusDistance(
        var lineName: String?,
        var stationId: String?,
        var type: Int
    )
}
