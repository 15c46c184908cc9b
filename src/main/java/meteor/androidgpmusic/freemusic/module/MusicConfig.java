/*
 * Holds a music bean string, hot search keys, and an update time as a long. Only getters exist, so
 * the fields default to null and 0.
 */
package meteor.androidgpmusic.freemusic.module;

public class MusicConfig {

	private String musicBean;
	private String hot_search_keys;
	private long data_update_time;

	public String getMusicBean() {
		return musicBean;
	}

	public String getHot_search_keys() {
		return hot_search_keys;
	}

	public long getData_update_time() {
		return data_update_time;
	}
}
