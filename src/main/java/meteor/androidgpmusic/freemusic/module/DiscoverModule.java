/*
 * Groups the discover-screen sections: a home banner, several PlaylistBean lists and a MusicBean
 * list. Every field starts non-null, either as an empty list or an empty banner. Only topcharts,
 * top_country and genres have getters; the other fields are package-private.
 */
package meteor.androidgpmusic.freemusic.module;

import java.util.ArrayList;
import java.util.List;

public class DiscoverModule {

	HomeBanner home_banner = new HomeBanner();

    List<PlaylistBean> top_country = new ArrayList<PlaylistBean>();

    List<PlaylistBean> spotlight_square = new ArrayList<PlaylistBean>();

    List<PlaylistBean> genres = new ArrayList<PlaylistBean>();

    List<PlaylistBean> artist = new ArrayList<PlaylistBean>();
	
	List<PlaylistBean> topcharts = new ArrayList<PlaylistBean>();
	
	List<PlaylistBean> mood = new ArrayList<PlaylistBean>();
	
	List<MusicBean> latest_music = new ArrayList<MusicBean>();

	public List<PlaylistBean> getTopcharts() {
		return topcharts;
	}

    public List<PlaylistBean> getTop_country() {
        return top_country;
    }

	public List<PlaylistBean> getGenres() {
		return genres;
	}
	
	

}
