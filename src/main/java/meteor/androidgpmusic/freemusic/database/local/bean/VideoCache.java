/*
 * Stores one row per song per folder, with a generated Long key and the song's text fields copied
 * from a MusicBean. Rows made from a MusicBean get their folder from the caller before insertion,
 * while greenDAO reads stored rows back through the full nine-argument constructor. Every column,
 * play time, duration and view count included, is kept as a String.
 */
package meteor.androidgpmusic.freemusic.database.local.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import meteor.androidgpmusic.freemusic.module.MusicBean;

/**
 * One song stored in one folder. The same song in two folders is two rows; mFolderId holds the
 * folder's ID and mLastPlayTime the play time as a millisecond string.
 */
@Entity
public class VideoCache {
    /**
     * A null id on insert lets greenDAO have SQLite assign the next row id, which is why the key
     * is a boxed Long and not a long.
     */
    @Id(autoincrement = true)
    private Long id;
    private String mVideoId;
    private String mFolderId;
    /**
     * This is a text column, so comparing play times as strings orders them by number only when
     * both have the same digit count: "999" sorts after "1000".
     */
    private String mLastPlayTime;
    private String title;
    private String thumbnails;
    private String channelTitle;
    private String duration;
    private String viewCount;

    /**
     * An empty constructor for filling a row field by field.
     */
    public VideoCache() {

    }

    /**
     * All columns in table order, as VideoCacheDao reads them.
     */
    public VideoCache(Long id, String mVideoId, String mFolderId, String mLastPlayTime,
                      String title, String thumbnails, String channelTitle, String duration,
                      String viewCount) {
        this.id = id;
        this.mVideoId = mVideoId;
        this.mFolderId = mFolderId;
        this.mLastPlayTime = mLastPlayTime;
        this.title = title;
        this.thumbnails = thumbnails;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.viewCount = viewCount;
    }

    /**
     * Copies the song; id and mFolderId stay null until the caller sets the folder and inserts.
     */
    public VideoCache(MusicBean musicBean) {
        // Copies seven of the nine fields. Each is taken from the bean as it is, null included.
        this.mVideoId = musicBean.getVideoId();
        this.mLastPlayTime = musicBean.getLastPlayTime();
        this.title = musicBean.getTitle();
        this.thumbnails = musicBean.getThumbnails();
        this.channelTitle = musicBean.getChannelTitle();
        this.duration = musicBean.getDuration();
        this.viewCount = musicBean.getViewCount();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors keep the m prefix in their names, so callers use getMVideoId and setMFolderId,
     * not getVideoId.
     */
    public String getMVideoId() {
        return mVideoId;
    }

    public void setMVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getMFolderId() {
        return mFolderId;
    }

    public void setMFolderId(String mFolderId) {
        this.mFolderId = mFolderId;
    }

    public String getMLastPlayTime() {
        return mLastPlayTime;
    }

    public void setMLastPlayTime(String mLastPlayTime) {
        this.mLastPlayTime = mLastPlayTime;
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
}
