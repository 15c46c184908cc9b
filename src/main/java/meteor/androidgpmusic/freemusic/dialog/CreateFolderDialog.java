package meteor.androidgpmusic.freemusic.dialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;

public class CreateFolderDialog {
    /**
     * A dialog asking for a name; confirm creates a user folder of that name, then tells the
     * listener. With allowEmptyInput false, confirm stays disabled until a name is typed; a blank
     * name creates nothing.
     */
    public static MaterialDialog createAddDialog(Activity activity, final IDialogInterface listener, boolean allowEmptyInput) {
        return new MaterialDialog.Builder(activity)
                .title(R.string.create_folder)
                .input(activity.getString(R.string.folder_name_hint), "", allowEmptyInput, (dialog, input) -> {
                    String name = input.toString().trim();
                    if (!name.isEmpty()) {
                        Folder folder = new Folder();
                        folder.setFolder_name(name);
                        folder.setCreate_time(System.currentTimeMillis() + "");
                        folder.setUpdate_time(System.currentTimeMillis() + "");
                        folder.setFolder_type("FOLDER_TYPE_USER");
                        DBHelper.createUserFolder(folder);
                    }
                    listener.OnPositiveClick();
                })
                .positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .onNegative((dialog, which) -> listener.OnNegativeClick())
                .build();
    }
}
