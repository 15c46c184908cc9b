/*
 * Compares SDK_INT with API 30 and 33; @JvmStatic lets Java callers use these as static methods.
 */
package meteor.androidgpmusic.freemusic.util

import android.os.Build

object VersionUtils {

    @JvmStatic
    fun hasR():Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    @JvmStatic
    fun hasT():Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU //安卓13
    }
}
