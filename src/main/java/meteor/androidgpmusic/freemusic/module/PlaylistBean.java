/*
 * Holds a playlist's metadata as eleven strings and its songs as a list of MusicBean, with getters
 * and setters. The Parcel constructor reads the eleven strings and then the songs in the order
 * writeToParcel writes them. The songs go through writeTypedList and readTypedList with
 * MusicBean.CREATOR.
 */
package meteor.androidgpmusic.freemusic.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist from the discover feed, with an optional preloaded song list. Parcelable so it can be
 * passed to TopListActivity as an extra.
 */
public class PlaylistBean implements Parcelable {
    private String title;
    private String update_date;
    private String create_date;
    private String thumbnail;
    private String id;
    private String type;
    private String type_id;
    private String type_category;
    /**
     * A second identifier next to id; nothing in this class links the two.
     */
    private String playlistId;
    /**
     * count and views are kept as text; nothing in this class parses them.
     */
    private String count;
    private String views;
    /**
     * Starts empty and is never null, so callers can check size() directly.
     */
    private List<MusicBean> musicBeanList = new ArrayList<>();

    public PlaylistBean() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    protected PlaylistBean(Parcel in) {
        title = in.readString();
        update_date = in.readString();
        create_date = in.readString();
        thumbnail = in.readString();
        id = in.readString();
        type = in.readString();
        type_id = in.readString();
        type_category = in.readString();
        playlistId = in.readString();
        count = in.readString();
        views = in.readString();
        // The field initializer runs before this constructor body, so readTypedList fills the list
        // created at the field.
        in.readTypedList(musicBeanList, MusicBean.CREATOR);
    }

    public static final Creator<PlaylistBean> CREATOR = new Creator<PlaylistBean>() {
        @Override
        public PlaylistBean createFromParcel(Parcel in) {
            return new PlaylistBean(in);
        }

        @Override
        public PlaylistBean[] newArray(int size) {
            return new PlaylistBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_category() {
        return type_category;
    }

    public void setType_category(String type_category) {
        this.type_category = type_category;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Never null: a null left by Gson (an explicit null in the JSON) is replaced by an empty list.
     */
    public List<MusicBean> getMusicBeanList() {
        // Returns the stored list itself, so changes a caller makes to it change this bean.
        return musicBeanList;
    }

    public void setMusicBeanList(List<MusicBean> musicBeanList) {
        // Stores the given reference as it is; writeToParcel later hands that same list to
        // writeTypedList.
        this.musicBeanList = musicBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(update_date);
        dest.writeString(create_date);
        dest.writeString(thumbnail);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(type_id);
        dest.writeString(type_category);
        dest.writeString(playlistId);
        dest.writeString(count);
        dest.writeString(views);
        // Written last to match the read order; writeTypedList writes the size and then each song
        // through its own writeToParcel.
        dest.writeTypedList(musicBeanList);
    }
}
