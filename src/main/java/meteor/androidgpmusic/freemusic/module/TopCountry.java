/*
 * Groups one country's chart data: an update time string, the top songs, top music videos,
 * trending music videos, and an artist list. Every list starts empty, so a new instance returns
 * empty rather than null lists. Each setter swaps in the caller's list reference, so a null passed
 * to a setter makes the matching getter return null.
 */
package meteor.androidgpmusic.freemusic.module;

import java.util.ArrayList;
import java.util.List;

public class TopCountry {

    /**
     * Kept as a string; it is never parsed or compared here.
     */
    private String update_time;

    private List<MusicBean> top_songs_list = new ArrayList<MusicBean>();

    private List<MusicBean> top_mv_list = new ArrayList<MusicBean>();

    private List<MusicBean> trending_mv_list = new ArrayList<MusicBean>();

    /**
     * Holds ArtistBean entries, each of which carries its own MusicBean list.
     */
    private List<ArtistBean> artist_list = new ArrayList<>();


    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<MusicBean> getTop_songs_list() {
        return top_songs_list;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * the getter.
     */
    public void setTop_songs_list(List<MusicBean> top_songs_list) {
        this.top_songs_list = top_songs_list;
    }

    public List<MusicBean> getTop_mv_list() {
        return top_mv_list;
    }

    public void setTop_mv_list(List<MusicBean> top_mv_list) {
        this.top_mv_list = top_mv_list;
    }

    public List<MusicBean> getTrending_mv_list() {
        return trending_mv_list;
    }

    public void setTrending_mv_list(List<MusicBean> trending_mv_list) {
        this.trending_mv_list = trending_mv_list;
    }

    public List<ArtistBean> getArtist_list() {
        return artist_list;
    }

    public void setArtist_list(List<ArtistBean> artist_list) {
        this.artist_list = artist_list;
    }
}
