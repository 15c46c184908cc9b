/*
 * Holds one song as seven strings with getters and setters, and can be built empty, from a stored
 * VideoCache row, or from a Parcel. writeToParcel and the Parcel constructor must write and read
 * the seven strings in the same order; a new field has to go at the same position in both.
 */
package meteor.androidgpmusic.freemusic.module;

import android.os.Parcel;
import android.os.Parcelable;

import meteor.androidgpmusic.freemusic.database.local.bean.VideoCache;

/**
 * One song as the app passes it around. Parcelable for Android components, and plain fields so
 * Gson can write and read it as is.
 */
public class MusicBean implements Parcelable {
    /**
     * Used to tell songs apart, as when TopListFragment skips songs a folder already holds.
     */
    private String videoId;
    private String title;
    private String thumbnails;
    private String channelTitle;
    /**
     * Kept as text as received; nothing in this class parses duration, view count or play time.
     */
    private String duration;
    private String viewCount;
    private String lastPlayTime;

    /**
     * Empty constructor; every field starts as null until a setter fills it.
     */
    public MusicBean() {

    }

    /**
     * Copies a song stored in a folder; the folder id and row id are not kept.
     */
    public MusicBean(VideoCache videoCache) {
        videoId = videoCache.getMVideoId();
        title = videoCache.getTitle();
        thumbnails = videoCache.getThumbnails();
        channelTitle = videoCache.getChannelTitle();
        duration = videoCache.getDuration();
        viewCount = videoCache.getViewCount();
        lastPlayTime = videoCache.getMLastPlayTime();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    protected MusicBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        thumbnails = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        viewCount = in.readString();
        lastPlayTime = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single songs and arrays from a Parcel; PlaylistBean passes
     * it to readTypedList for its song list.
     */
    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(String lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString takes null, so an unset field is written as null and read back as null.
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(thumbnails);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(viewCount);
        dest.writeString(lastPlayTime);
    }
}
