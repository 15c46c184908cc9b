/*
 * Builds a MaterialDialog anchored to the bottom of the screen for one MusicBean passed in the
 * fragment arguments. Its custom view is a RecyclerView of the folders DBHelper offers, and a tap
 * saves the song there, shows a toast and dismisses. The positive button favourites or
 * unfavourites the song, chosen by the favourite state read once when the dialog is built.
 */
package meteor.androidgpmusic.freemusic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.adapter.AddToPlaylistAdapter;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.module.MusicBean;

/**
 * Actions on one song, at the bottom of the screen: favourite or unfavourite it, or tap a folder to
 * add it there.
 */
public class BottomMoreDialog extends DialogFragment {
    private static final String ARG_MUSIC = "ARG_MUSIC";

    /**
     * fromFolder is accepted for the callers; the sheet offers the same actions from every list.
     */
    public static BottomMoreDialog newInstance(MusicBean musicBean, boolean fromFolder) {
        BottomMoreDialog dialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        // The song travels in the arguments Bundle, so it comes back with the fragment if the
        // system recreates it. This requires MusicBean to be Parcelable.
        args.putParcelable(ARG_MUSIC, musicBean);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MusicBean musicBean = requireArguments().getParcelable(ARG_MUSIC);
        // Read once here. The button label and its action both use this value, so they agree even
        // if the state changes while the dialog is open.
        final boolean favorite = DBHelper.isFavoriteVideo(musicBean);
        RecyclerView recyclerView = new RecyclerView(requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Folders are fetched when the dialog is created, so a folder made later shows up only the
        // next time the dialog opens.
        recyclerView.setAdapter(new AddToPlaylistAdapter(requireActivity(), DBHelper.getFoldersToAddMusic(), folder -> {
            DBHelper.saveToFolder(musicBean, folder);
            ToastUtil.showMessage(getString(R.string.added_to, folder.getFolder_name()));
            dismiss();
        }));
        MaterialDialog dialog = new MaterialDialog.Builder(requireActivity())
                .title(musicBean.getTitle())
                .customView(recyclerView, false)
                .positiveText(favorite ? R.string.unfavorite : R.string.favorite)
                .onPositive((d, which) -> {
                    // When favorite is true the button read "unfavorite", so a tap removes the
                    // song. When it is false, a tap adds the song.
                    if (favorite) {
                        DBHelper.deleteFromFavorite(musicBean);
                    } else {
                        DBHelper.saveToFavorite(musicBean);
                    }
                })
                .build();
        // Moves the dialog to the bottom edge. This is done on the built dialog, whose window is
        // ready by then.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
