package meteor.androidgpmusic.freemusic.dialog;

/**
 * Told whether the asked permissions were granted.
 */
public interface PermissionCallback {
    void permissionRequest(Boolean request);
}
