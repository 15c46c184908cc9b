/*
 * Carries one artist's chart entry between Android components as a Parcelable: its id, title, view
 * count, thumbnail, current and previous ranks, periods on chart, country, and a list of MusicBean
 * tracks. All values are kept as strings, so ranks and counts are never parsed here. writeToParcel
 * and the Parcel constructor must stay mirror images. CREATOR links the two when a Parcel is read
 * back.
 */
package meteor.androidgpmusic.freemusic.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArtistBean implements Parcelable {
    private String id;
    private String title;
    private String viewCount;
    private String thumbnail;
    private String currentRanks;
    private String previousRanks;
    private String periodsOnChart;
    private String country;
    private List<MusicBean> musicList;

    /**
     * Leaves every field null, so callers fill the bean through the setters.
     */
    public ArtistBean(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering or adding a
     * field on only one side would shift every later value into the wrong field.
     */
    protected ArtistBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        viewCount = in.readString();
        thumbnail = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
        periodsOnChart = in.readString();
        country = in.readString();
        // Builds each list element with MusicBean.CREATOR, so MusicBean's own parcel layout must
        // match what writeTypedList stored; a list written as null comes back as null.
        musicList = in.createTypedArrayList(MusicBean.CREATOR);
    }

    /**
     * Android calls this to rebuild beans from a Parcel and to size arrays of them during
     * unparcelling.
     */
    public static final Creator<ArtistBean> CREATOR = new Creator<ArtistBean>() {
        @Override
        public ArtistBean createFromParcel(Parcel in) {
            return new ArtistBean(in);
        }

        @Override
        public ArtistBean[] newArray(int size) {
            return new ArtistBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCurrentRanks() {
        return currentRanks;
    }

    public void setCurrentRanks(String currentRanks) {
        this.currentRanks = currentRanks;
    }

    public String getPreviousRanks() {
        return previousRanks;
    }

    public void setPreviousRanks(String previousRanks) {
        this.previousRanks = previousRanks;
    }

    public String getPeriodsOnChart() {
        return periodsOnChart;
    }

    public void setPeriodsOnChart(String periodsOnChart) {
        this.periodsOnChart = periodsOnChart;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicBean> musicList) {
        this.musicList = musicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings, then the list, in the same order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(viewCount);
        dest.writeString(thumbnail);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
        dest.writeString(periodsOnChart);
        dest.writeString(country);
        // Each MusicBean writes its own fields after a count, so MusicBean must itself be
        // Parcelable.
        dest.writeTypedList(musicList);
    }
}
