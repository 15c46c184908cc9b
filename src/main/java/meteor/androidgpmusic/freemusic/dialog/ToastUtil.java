package meteor.androidgpmusic.freemusic.dialog;

import android.widget.Toast;

import meteor.androidgpmusic.freemusic.app.AppContext;

/**
 * Short toasts on the application context; call them on the main thread.
 */
public class ToastUtil {
    public static void showMessage(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        showMessage(message);
    }
}
