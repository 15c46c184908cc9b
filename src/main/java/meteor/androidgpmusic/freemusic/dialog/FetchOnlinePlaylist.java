/*
 * Shows a titled MaterialDialog with no buttons, holding an AddToPlaylistAdapter of the playlist
 * Folders given to newInstance, so a row tap is the only choice besides cancelling. The playlists
 * travel in the fragment arguments as Parcelable Folders and are read back in onCreateDialog. The
 * listener lives only in a field.
 */
package meteor.androidgpmusic.freemusic.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.adapter.AddToPlaylistAdapter;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;

/**
 * Lists the account's playlists; a tap hands the playlist to the folder listener and closes. The
 * listener may be set after show(), so it is read at tap time.
 */
public class FetchOnlinePlaylist extends DialogFragment {
    private static final String ARG_PLAYLISTS = "ARG_PLAYLISTS";
    /**
     * Held only in this field, not in the arguments, so a recreated fragment starts with it null
     * until setFolderListener is called again.
     */
    private AddToPlaylistAdapter.FolderListener mFolderListener;

    public static FetchOnlinePlaylist newInstance(ArrayList<Folder> playlists) {
        FetchOnlinePlaylist dialog = new FetchOnlinePlaylist();
        Bundle args = new Bundle();
        // Copied into a new ArrayList, so later changes to the caller's list do not alter what the
        // dialog was given.
        args.putParcelableArrayList(ARG_PLAYLISTS, new ArrayList<>(playlists));
        dialog.setArguments(args);
        return dialog;
    }

    public void setFolderListener(AddToPlaylistAdapter.FolderListener folderListener) {
        mFolderListener = folderListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the arguments come from saved state, Folder's CREATOR rebuilds each playlist here.
        ArrayList<Folder> playlists = requireArguments().getParcelableArrayList(ARG_PLAYLISTS);
        RecyclerView recyclerView = new RecyclerView(requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(new AddToPlaylistAdapter(requireActivity(), playlists, folder -> {
            // With no listener set, the tap still dismisses the dialog and the choice is dropped.
            if (mFolderListener != null) {
                mFolderListener.onFolderClick(folder);
            }
            dismiss();
        }));
        return new MaterialDialog.Builder(requireActivity())
                .title(R.string.choose_playlist)
                .customView(recyclerView, false)
                .build();
    }
}
