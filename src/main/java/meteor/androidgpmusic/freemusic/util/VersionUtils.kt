package meteor.androidgpmusic.freemusic.util

import android.os.Build

object VersionUtils {

    @JvmStatic
    fun hasR():Boolean{
        // API 30 is Android 11.
        return Build.VERSION.SDK_INT >= 30
    }

    @JvmStatic
    fun hasT():Boolean{
        return Build.VERSION.SDK_INT >= 33 //安卓13
    }
}
