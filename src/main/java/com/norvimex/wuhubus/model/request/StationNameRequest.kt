/*
 * Declares a request class that holds no data and defines no behaviour.
 */
package com.norvimex.wuhubus.model.request

class StationNameRequest
