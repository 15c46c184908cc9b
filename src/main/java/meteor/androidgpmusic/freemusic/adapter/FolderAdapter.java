/*
 * Binds a list of Folder objects to item_folder rows, setting each row's name and thumbnail and
 * sending a tap on the row to the IFolderListener with that row's Folder. The adapter reads the
 * given list by position and keeps no copy, so the caller's list is what is shown.
 */
package meteor.androidgpmusic.freemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.util.ImageUtil;

/**
 * A row per folder, its name and thumbnail; a tap goes to the listener. The caller sets the
 * adapter and layout manager on the RecyclerView it passes.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public interface IFolderListener {
        void onFolderItemClick(Folder folder);
    }

    private final Context mContext;
    private final List<Folder> mFolderList;
    private final IFolderListener mListener;

    /**
     * The list is kept by reference, so later changes to it reach the rows only after the adapter
     * is notified.
     */
    public FolderAdapter(Context context, List<Folder> folderList, RecyclerView recyclerView, IFolderListener listener) {
        mContext = context;
        mFolderList = folderList;
        mListener = listener;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        final Folder folder = mFolderList.get(position);
        holder.mName.setText(folder.getFolder_name());
        // A thumbnail is loaded only when it is non-null and contains "http". Any other value,
        // such as "" or a file name, falls back to ic_cover. Setting one or the other on every
        // bind also replaces the image a recycled holder showed before.
        if (folder.getThumbnail() != null && folder.getThumbnail().contains("http")) {
            ImageUtil.loadImage(mContext, folder.getThumbnail(), holder.mThumbnail);
        } else {
            holder.mThumbnail.setImageResource(R.drawable.ic_cover);
        }
        // A new listener is set on each bind and captures this position's folder, so a recycled
        // row never reports the folder it held earlier.
        holder.itemView.setOnClickListener(v -> mListener.onFolderItemClick(folder));
    }

    @Override
    public int getItemCount() {
        return mFolderList.size();
    }

    /**
     * Looks up the name and thumbnail views once per inflated row, so binding needs no
     * findViewById calls.
     */
    static class FolderHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final ImageView mThumbnail;

        FolderHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.folder_name);
            mThumbnail = itemView.findViewById(R.id.folder_thumbnail);
        }
    }
}
