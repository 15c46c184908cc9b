package meteor.androidgpmusic.freemusic.database.local.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A past search, keyed by its text, so saving the same query again replaces the row.
 */
@Entity
public class SearchRecord {
    @Id
    private String query;

    public SearchRecord() {

    }

    public SearchRecord(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
