/*
 * Declares a request type with no fields, constructor parameters or methods.
 */
package com.norvimex.wuhubus.model.request

class NearestStationRequest
