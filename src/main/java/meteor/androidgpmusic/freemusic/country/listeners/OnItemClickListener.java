/*
 * Single-method callback that is handed one Country through onItemClicked.
 */
package meteor.androidgpmusic.freemusic.country.listeners;

import meteor.androidgpmusic.freemusic.country.Country;

public interface OnItemClickListener {
    public void onItemClicked(Country country);
}
