package com.example.lib_ads

/**
 * Told when the slogan image of the native splash ad is tapped.
 */
interface SplashListener {
    fun sloganClick()
}
