/*
 * Builds a map from bus route display names to four-digit code strings, creating a new map on each
 * call.
 */
package com.norvimex.wuhubus

import java.util.HashMap

object Constant {
    /**
     * Callers get a mutable copy each time; the two suspended "临2" names share the code "9995", so
     * the map can't be inverted one-to-one.
     */
    fun getLineMaps(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["游1路"] = "0040"
        map["临1路"] = "9997"
        map["专线1号线"] = "9992"
        map["215区"] = "9985"
        map["特1路"] = "9991"
        map["临2区(暂停营运)"] = "9995"
        map["游2路"] = "9988"
        map["特2路"] = "9993"
        map["临2路(暂停营运)"] = "9995"
        map["特3路"] = "9994"
        map["游3路"] = "9987"
        map["特4路"] = "9989"
        map["特5路"] = "9986"
        map["特6路"] = "9983"
        map["游5路"] = "9984"
        return map
    }
}
