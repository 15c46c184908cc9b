/*
 * Lists every folder from DBHelper.getFoldersToManage as a row with its name and a delete button.
 * Deleting removes the folder through DBHelper and rebuilds the whole list from the database.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;

/**
 * The folders of My library, each with delete.
 */
public class ManageListActivity extends BaseActivity {
    private LinearLayout mFolderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        mFolderList = findViewById(R.id.manage_list);
        loadFolders();
    }

    private void loadFolders() {
        // Old rows are removed first, otherwise each rebuild after a delete would append a second
        // copy of the list.
        mFolderList.removeAllViews();
        for (final Folder folder : DBHelper.getFoldersToManage()) {
            // The row is inflated without attaching, so it gets the list's layout params, and it
            // is added below.
            View row = getLayoutInflater().inflate(R.layout.item_delete_row, mFolderList, false);
            ((TextView) row.findViewById(R.id.row_text)).setText(folder.getFolder_name());
            row.findViewById(R.id.row_delete).setOnClickListener(v -> {
                DBHelper.deleteFolder(folder);
                loadFolders();
            });
            mFolderList.addView(row);
        }
    }
}
