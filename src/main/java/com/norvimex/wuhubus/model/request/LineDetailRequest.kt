/*
 * Pairs a line name with the "lineDetail" command in a Request envelope.
 */
package com.norvimex.wuhubus.model.request

class LineDetailRequest(params: LineDetail) : Request<LineDetailRequest.LineDetail?>(
    "lineDetail", params
) {
    class LineDetail(var lineName: String?)
}
