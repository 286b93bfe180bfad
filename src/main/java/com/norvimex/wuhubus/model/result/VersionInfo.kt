package com.norvimex.wuhubus.model.result

/**
 * One release note file: its version number, the notes and where to download it.
 */
class VersionInfo(val number: Int, val info: String, val link: String)
