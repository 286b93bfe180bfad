/*
 * Pairs a line name with the "searchLine" command in a Request envelope.
 */
package com.norvimex.wuhubus.model.request

class LineNumberRequest(params: LineNumber) : Request<LineNumberRequest.LineNumber?>(
    "searchLine", params
) {
    class LineNumber(var lineName: String?)
}
