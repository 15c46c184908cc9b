/*
 * Shows a title and description, passed in as arguments, with confirm and cancel buttons, and
 * reports the chosen button to the hosting activity. newInstance stores the text in the argument
 * bundle, so it survives the fragment being recreated, and onCreateDialog reads it back from
 * there.
 */
package meteor.androidgpmusic.freemusic.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import meteor.androidgpmusic.freemusic.R;

/**
 * Explains why a permission is needed. The hosting activity implements Listener and hears confirm
 * as true, cancel as false.
 */
public class PermissionDialog extends DialogFragment {
    /**
     * Bundle keys; newInstance writes with these same constants and onCreateDialog reads with
     * them.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";

    public interface Listener {
        void onButtonClick(boolean confirmed);
    }

    public static PermissionDialog newInstance(String title, String description) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast runs when the dialog is built, so an activity that does not implement Listener
        // fails with a ClassCastException here rather than on a click.
        final Listener listener = (Listener) requireActivity();
        return new MaterialDialog.Builder(requireActivity())
                .title(requireArguments().getString(ARG_TITLE))
                .content(requireArguments().getString(ARG_DESCRIPTION))
                .positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .onPositive((dialog, which) -> listener.onButtonClick(true))
                .onNegative((dialog, which) -> listener.onButtonClick(false))
                .build();
    }
}
