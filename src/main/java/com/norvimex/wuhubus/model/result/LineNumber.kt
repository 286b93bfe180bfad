/*
 * Declares an empty result type: no fields, constructor parameters or methods.
 */
package com.norvimex.wuhubus.model.result

class LineNumber
