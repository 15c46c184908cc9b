/*
 * An empty type with no members; DiscoverModule holds one in home_banner.
 */
package meteor.androidgpmusic.freemusic.module;

public class HomeBanner {

}
