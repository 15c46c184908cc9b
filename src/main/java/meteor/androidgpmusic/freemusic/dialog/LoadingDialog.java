/*
 * Builds a progress dialog that cannot be cancelled, with an indeterminate spinner and the loading
 * text; the fragment only creates it, so whoever shows it must also dismiss it.
 */
package meteor.androidgpmusic.freemusic.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import meteor.androidgpmusic.freemusic.R;

/**
 * A spinner shown while a request runs; the caller dismisses it.
 */
public class LoadingDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set on the fragment, so back presses and taps outside do not close it; only a dismiss in
        // code does.
        setCancelable(false);
        return new MaterialDialog.Builder(requireActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }
}
