/*
 * Single-method callback that receives one Country through onSelectCountry.
 */
package meteor.androidgpmusic.freemusic.country.listeners;

import meteor.androidgpmusic.freemusic.country.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
