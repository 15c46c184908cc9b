package meteor.androidgpmusic.freemusic.country;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.country.listeners.BottomSheetInteractionListener;
import meteor.androidgpmusic.freemusic.country.listeners.OnCountryPickerListener;
import meteor.androidgpmusic.freemusic.country.listeners.OnItemClickListener;

/**
 * A list of all ISO countries in a dialog at the bottom of the screen, optionally with a search
 * box. Made with the Builder; showDialog returns the dialog unshown, so the caller can add a dismiss
 * listener first.
 */
public class CountryPicker implements BottomSheetInteractionListener, OnItemClickListener {

    public static final int SORT_BY_NONE = 0;
    public static final int SORT_BY_NAME = 1;

    private static final int BACKGROUND_COLOR = Color.WHITE;
    private static final int TEXT_COLOR = 0xFF212121;
    private static final int HINT_COLOR = 0xFF757575;

    private final OnCountryPickerListener onCountryPickerListener;

    private final boolean canSearch;

    /**
     * All countries, in the chosen order; searching shows a filtered copy and leaves this as is.
     */
    private final List<Country> countries;

    private EditText searchEditText;

    private RecyclerView countriesRecyclerView;

    private CountryAdapter adapter;

    private Dialog dialog;

    private CountryPicker(Builder builder) {
        onCountryPickerListener = builder.onCountryPickerListener;
        canSearch = builder.canSearch;
        countries = loadCountries(builder.sortBy);
    }

    /**
     * Builds the picker dialog for the activity but does not show it; call show() on the result.
     */
    public Dialog showDialog(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.country_picker, null);
        initiateUi(view);
        setCustomStyle(view);
        setupRecyclerView(view);
        setSearchEditText();

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A plain background drops the dialog theme's insets, so the sheet spans the full width.
            window.setBackgroundDrawable(new ColorDrawable(BACKGROUND_COLOR));
            window.setGravity(Gravity.BOTTOM);
            int height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        return dialog;
    }

    @Override
    public void initiateUi(View v) {
        searchEditText = v.findViewById(R.id.country_search);
        countriesRecyclerView = v.findViewById(R.id.country_list);
    }

    @Override
    public void setCustomStyle(View v) {
        v.setBackgroundColor(BACKGROUND_COLOR);
        searchEditText.setTextColor(TEXT_COLOR);
        searchEditText.setHintTextColor(HINT_COLOR);
    }

    @Override
    public void setupRecyclerView(View v) {
        adapter = new CountryAdapter(countries, this);
        countriesRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        countriesRecyclerView.setAdapter(adapter);
    }

    /**
     * Hides the search box unless canSearch; otherwise each change of its text filters the list.
     */
    @Override
    public void setSearchEditText() {
        if (!canSearch) {
            searchEditText.setVisibility(View.GONE);
            return;
        }
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    /**
     * Passes the country to the listener first, then dismisses, so a dismiss listener sees the pick
     * already made.
     */
    @Override
    public void onItemClicked(Country country) {
        if (onCountryPickerListener != null) {
            onCountryPickerListener.onSelectCountry(country);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the countries whose name contains the query, ignoring case; an empty query shows all.
     */
    private void search(String query) {
        String needle = query.trim().toLowerCase(Locale.getDefault());
        List<Country> result = new ArrayList<>();
        for (Country country : countries) {
            if (country.getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                result.add(country);
            }
        }
        adapter.setCountries(result);
    }

    /**
     * Names are in the device language; SORT_BY_NAME orders them with a Collator, so accented
     * names sit with their base letter. Any other value keeps the code order of getISOCountries.
     */
    private static List<Country> loadCountries(int sortBy) {
        List<Country> list = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            list.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        if (sortBy == SORT_BY_NAME) {
            final Collator collator = Collator.getInstance();
            Collections.sort(list, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return collator.compare(a.getName(), b.getName());
                }
            });
        }
        return list;
    }

    /**
     * Collects the picker's options; unset, search is on and the order is SORT_BY_NONE.
     */
    public static class Builder {

        private OnCountryPickerListener onCountryPickerListener;

        private boolean canSearch = true;

        private int sortBy = SORT_BY_NONE;

        /**
         * Kept for the call chain only: the dialog is made from the activity given to showDialog,
         * so the context is not stored.
         */
        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener onCountryPickerListener) {
            this.onCountryPickerListener = onCountryPickerListener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        /**
         * SORT_BY_NAME (1) or SORT_BY_NONE (0).
         */
        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
