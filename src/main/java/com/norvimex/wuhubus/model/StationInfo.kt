/*
 * Station id and name, where toString returns just the name for list display.
 */
package com.norvimex.wuhubus.model

data class StationInfo(val id: String, val name: String) {
    override fun toString(): String {
        return name
    }
}
