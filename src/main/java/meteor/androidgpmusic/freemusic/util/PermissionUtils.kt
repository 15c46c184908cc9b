/*
 * Builds the storage and notification permission lists once, when the object is first initialised,
 * choosing entries by API level through VersionUtils. The has* checks then test every entry of the
 * matching list against the given Activity. An empty list counts as granted.
 */
package meteor.androidgpmusic.freemusic.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * The two codes differ so that a permission result can be matched to the request that made it.
     */
    val STORAGE_REQUESTCODE = 101
    val NOTIFICATION_REQUESTCODE = 102
    private var storagePermissions: Array<String>
    private var notificationPermissions: Array<String>

    val permissionsToRequest:Array<String>
        get() = storagePermissions

    val notificationPermission:Array<String>
        get() = notificationPermissions
    init {
        val p:MutableList<String> = java.util.ArrayList()
        if(VersionUtils.hasT()){
            // From API 33 media access alone; notifications have their own set below.
            p.add(Manifest.permission.READ_MEDIA_AUDIO)
        }else{
            p.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // For example, API 29 gets READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, API 31 gets
        // only READ_EXTERNAL_STORAGE, and API 33 gets only READ_MEDIA_AUDIO.
        if(!VersionUtils.hasR()){
            p.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        storagePermissions = p.toTypedArray()
        val n:MutableList<String> = java.util.ArrayList()
        if(VersionUtils.hasT()){
            n.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Below API 33 this array is empty, so hasNotificationPermissions returns true without
        // checking anything.
        notificationPermissions = n.toTypedArray()
    }

    /**
     * Returns false at the first permission not granted, so true means every listed permission is
     * held.
     */
    fun hasStoragePermissions(context: Activity):Boolean{
        for(p: String in storagePermissions){
            if(ContextCompat.checkSelfPermission(context, p)!= PackageManager.PERMISSION_GRANTED){
                return false
            }
        }
        return true
    }

    fun hasNotificationPermissions(context: Activity):Boolean{
        for(p: String in notificationPermissions){
            if(ContextCompat.checkSelfPermission(context, p)!= PackageManager.PERMISSION_GRANTED){
                return false
            }
        }
        return true
    }
}
