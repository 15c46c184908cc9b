package meteor.androidgpmusic.freemusic.country.listeners;

import android.view.View;

/**
 * Callbacks that build a bottom sheet dialog; three take the inflated view, while the search setup
 * takes none.
 */
public interface BottomSheetInteractionListener {
    /**
     * Initiates ui elements of background bottom sheet dialog
     *
     * @param v inflated view
     */
    public void initiateUi(View v);

    /**
     * Set the styles for background bottom sheet ui elements.
     *
     * @param v inflated view
     */
    public void setCustomStyle(View v);

    /**
     * Sets up the RecyclerView used in the BottomSheetDialog
     *
     * @param v inflated view
     */
    public void setupRecyclerView(View v);

    /**
     * Sets and UI and search property on the EditText search view.
     */
    public void setSearchEditText();
}
