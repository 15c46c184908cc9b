package com.example.lib_ads

import android.content.pm.ApplicationInfo

object AppUtils {
    /**
     * False until syncIsDebug runs; AdmobConfig reads it once, so the splash syncs it first.
     */
    private var isDebug = false

    fun syncIsDebug(info: ApplicationInfo) {
        isDebug = (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun isDebug(): Boolean {
        return isDebug
    }
}
