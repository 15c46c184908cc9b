/*
 * Holds one folder row as thirteen nullable String columns, with ID as the greenDAO primary key.
 * greenDAO fills it through the full constructor and the accessors, while Parcel transfer goes
 * through writeToParcel and the Parcel constructor, which must list the fields in the same order.
 * Adding a column therefore means changing the full constructor, both Parcel methods and the
 * accessors together.
 */
package meteor.androidgpmusic.freemusic.database.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored folder of songs: a user folder, a saved database playlist or a YouTube playlist, told
 * apart by folder_type. Songs point at it through VideoCache.mFolderId, which holds this ID.
 * Parcelable so it can be passed as an Intent extra.
 */
@Entity
public class Folder implements Parcelable {
    /**
     * This is a String primary key, unlike VideoCache's Long, so greenDAO's autoincrement does not
     * apply to it.
     */
    @Id
    private String ID;
    private String folder_name;
    /**
     * Holds the kind as a plain string. CreateFolderDialog writes "FOLDER_TYPE_USER" for folders
     * the user makes.
     */
    private String folder_type;
    /**
     * Both times are text. CreateFolderDialog writes System.currentTimeMillis() as a decimal
     * millisecond count.
     */
    private String create_time;
    private String update_time;
    /**
     * FolderAdapter loads this only if it contains "http". Any other value shows the default
     * cover.
     */
    private String thumbnail;
    private String unique_id;
    private String db_type;
    private String db_type_id;
    private String db_type_category;
    private String playlist_id;
    /**
     * Counts are kept as text, so any numeric use has to parse them first.
     */
    private String video_count;
    private String views;

    /**
     * An empty constructor for building a folder field by field, as CreateFolderDialog does.
     */
    public Folder() {

    }

    /**
     * All columns in table order, as FolderDao reads them.
     */
    public Folder(String ID, String folder_name, String folder_type, String create_time,
                  String update_time, String thumbnail, String unique_id, String db_type,
                  String db_type_id, String db_type_category, String playlist_id,
                  String video_count, String views) {
        this.ID = ID;
        this.folder_name = folder_name;
        this.folder_type = folder_type;
        this.create_time = create_time;
        this.update_time = update_time;
        this.thumbnail = thumbnail;
        this.unique_id = unique_id;
        this.db_type = db_type;
        this.db_type_id = db_type_id;
        this.db_type_category = db_type_category;
        this.playlist_id = playlist_id;
        this.video_count = video_count;
        this.views = views;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    protected Folder(Parcel in) {
        // writeString and readString carry null through unchanged, so unset columns are still null
        // after the round trip.
        ID = in.readString();
        folder_name = in.readString();
        folder_type = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        thumbnail = in.readString();
        unique_id = in.readString();
        db_type = in.readString();
        db_type_id = in.readString();
        db_type_category = in.readString();
        playlist_id = in.readString();
        video_count = in.readString();
        views = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Folder objects from a Parcel,
     * for example for getParcelableArrayList in FetchOnlinePlaylist.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_type() {
        return folder_type;
    }

    public void setFolder_type(String folder_type) {
        this.folder_type = folder_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getDb_type() {
        return db_type;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public String getDb_type_id() {
        return db_type_id;
    }

    public void setDb_type_id(String db_type_id) {
        this.db_type_id = db_type_id;
    }

    public String getDb_type_category() {
        return db_type_category;
    }

    public void setDb_type_category(String db_type_category) {
        this.db_type_category = db_type_category;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public String getVideo_count() {
        return video_count;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Swapping video_count and
        // views here would exchange their values on the other side with no error.
        dest.writeString(ID);
        dest.writeString(folder_name);
        dest.writeString(folder_type);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(thumbnail);
        dest.writeString(unique_id);
        dest.writeString(db_type);
        dest.writeString(db_type_id);
        dest.writeString(db_type_category);
        dest.writeString(playlist_id);
        dest.writeString(video_count);
        dest.writeString(views);
    }
}
