/*
 * Generic envelope holding a command name and its parameter object; each subclass fixes the
 * command and the parameter type.
 */
package com.norvimex.wuhubus.model.request

open class Request<T>(var cmd: String?, var params: T?)
