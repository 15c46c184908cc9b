/*
 * Base screen that applies the configured theme on create and rebuilds itself on resume if that
 * setting has changed since. It also runs a storage-permission flow: checkPermission stores a
 * callback and answers at once when access is already held, otherwise it shows a PermissionDialog.
 * Confirming that dialog reaches onButtonClick, which asks the system, and
 * onRequestPermissionsResult passes the outcome to the stored callback. Notification permission is
 * requested separately, and its result reaches no callback.
 */
package meteor.androidgpmusic.freemusic.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import meteor.androidgpmusic.freemusic.R
import meteor.androidgpmusic.freemusic.dialog.PermissionCallback
import meteor.androidgpmusic.freemusic.dialog.PermissionDialog
import meteor.androidgpmusic.freemusic.theme.ThemeHelper
import meteor.androidgpmusic.freemusic.util.PermissionUtils

open class BaseActivity : AppCompatActivity(), PermissionDialog.Listener {
    private var callback: PermissionCallback? = null
    /**
     * Theme applied in onCreate; onResume compares the current setting with it to catch a change
     * made while this screen was not in front.
     */
    private var currentTheme: String? = null

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentTheme = ThemeHelper.getThemeConfig(this)
        ThemeHelper.setTheme(this, currentTheme)
    }

    
    override fun onResume() {
        super.onResume()
        val theme = ThemeHelper.getThemeConfig(this)
        if (currentTheme != theme) {
            recreate()
        }
    }

    
    override fun onPause() {
        super.onPause()
    }

    fun checkPermission(context: Activity, callback: PermissionCallback) {
        // Stored before the check so that a result arriving later through
        // onRequestPermissionsResult reaches it; a newer call replaces any callback still pending.
        this.callback = callback
        if (PermissionUtils.hasStoragePermissions(context)) {
            callback.permissionRequest(true)
        } else {
            val dialog = PermissionDialog.newInstance(getString(R.string.access_external_storage), getString(R.string.storage_permission_description))
            dialog.show(supportFragmentManager, "permission")
        }
    }

    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtils.STORAGE_REQUESTCODE) {
            // An empty results array counts as denied, and otherwise every entry must be granted
            // for the callback to get true.
            var grantResult = false
            if (grantResults.isNotEmpty()) {
                grantResult = true
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        grantResult = false
                        break
                    }
                }
            }
            callback?.permissionRequest(grantResult)
        }
    }

    /**
     * A declined dialog requests nothing, so the stored callback is never answered for that check.
     */
    override fun onButtonClick(confirmed: Boolean) {
        if (confirmed) {
            ActivityCompat.requestPermissions(this, PermissionUtils.permissionsToRequest, PermissionUtils.STORAGE_REQUESTCODE)
        }
    }

    /**
     * Does nothing when the permission is already held.
     */
    fun requestNotificationPermission() {
        if (!PermissionUtils.hasNotificationPermissions(this)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.notificationPermission, PermissionUtils.NOTIFICATION_REQUESTCODE)
        }
    }
}
