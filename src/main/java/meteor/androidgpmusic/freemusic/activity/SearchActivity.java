/*
 * Starts from a keyword taken from the Intent, puts it in the search box and runs search on it at
 * once. search saves a trimmed, non-blank query through DBHelper and then rebuilds the record
 * list. The clear button and each row's delete button change the stored records and rebuild the
 * list the same way, so the list shows DBHelper's records after each change.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.SearchRecord;

/**
 * A search box opened with a keyword, which is searched at once. Each search is recorded, and the
 * past searches are listed, each with delete, plus clear all.
 */
public class SearchActivity extends BaseActivity {
    private static final String ARG_KEYWORD = "ARG_KEYWORD";
    private EditText mSearchEt;
    private LinearLayout mRecordList;

    /**
     * Starts the screen with the keyword to search. A null keyword gives an empty box and saves
     * nothing.
     */
    public static void actionStart(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(ARG_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchEt = findViewById(R.id.search_et);
        mRecordList = findViewById(R.id.record_list);
        findViewById(R.id.btn_search).setOnClickListener(v -> search(mSearchEt.getText().toString()));
        findViewById(R.id.btn_clear).setOnClickListener(v -> {
            DBHelper.deleteAllSearchRecords();
            loadRecords();
        });
        String keyword = getIntent().getStringExtra(ARG_KEYWORD);
        mSearchEt.setText(keyword);
        // A missing extra is null, so it becomes "" and search never calls trim on null. A blank
        // query only refreshes the list.
        search(keyword == null ? "" : keyword);
    }

    private void search(String query) {
        // Only the trimmed text is saved, so "  rock " and "rock" store the same query, which
        // SearchRecord keeps as one row. Blank input saves nothing.
        if (!query.trim().isEmpty()) {
            DBHelper.saveSearchRecord(query.trim());
        }
        loadRecords();
    }

    private void loadRecords() {
        // Clears the old rows first. Without this, each reload would append a second copy of every
        // record.
        mRecordList.removeAllViews();
        for (final SearchRecord record : DBHelper.getAllSearchRecords()) {
            View row = getLayoutInflater().inflate(R.layout.item_delete_row, mRecordList, false);
            ((TextView) row.findViewById(R.id.row_text)).setText(record.getQuery());
            // Each row captures its own record, so the tap deletes that query only and then
            // rebuilds the whole list.
            row.findViewById(R.id.row_delete).setOnClickListener(v -> {
                DBHelper.deleteSearchRecord(record.getQuery());
                loadRecords();
            });
            mRecordList.addView(row);
        }
    }
}
