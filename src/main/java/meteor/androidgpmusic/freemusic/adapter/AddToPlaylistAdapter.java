package meteor.androidgpmusic.freemusic.adapter;

import android.content.Context;

import java.util.List;

import meteor.androidgpmusic.freemusic.database.local.bean.Folder;

/**
 * The folder rows of FolderAdapter, for picking the folder a song or playlist goes to.
 */
public class AddToPlaylistAdapter extends FolderAdapter {
    public interface FolderListener {
        void onFolderClick(Folder folder);
    }

    public AddToPlaylistAdapter(Context context, List<Folder> folderList, FolderListener listener) {
        super(context, folderList, null, listener::onFolderClick);
    }
}
