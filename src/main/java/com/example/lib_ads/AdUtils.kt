/*
 * Holds small ad helpers, including a percent-weighted random true/false pick.
 */
package com.example.lib_ads

import android.content.Context

import java.util.Random

object AdUtils {
    @JvmOverloads
    fun showAdOption(context: Context?, intervalMillis: Long = 60 * 60 * 1000L): Boolean {
        return true
    }

    fun getRandomBoolean(percent: Int): Boolean {
        // Draws from 1 to 100, so percent 30 gives true about three times in ten.
        return Random().nextInt(100) + 1 <= percent
    }
}
