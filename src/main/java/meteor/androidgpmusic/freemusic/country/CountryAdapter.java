/*
 * Binds Country objects to country_row rows, showing each name and passing a tapped row's Country
 * to the listener. setCountries swaps in a whole new list and redraws, which is how filtered
 * search results replace the full list.
 */
package meteor.androidgpmusic.freemusic.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.country.listeners.OnItemClickListener;

/**
 * Shows one country name a row; a tap on a row passes its Country to the OnItemClickListener.
 */
class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    /**
     * Not final, because setCountries replaces it. The list is held by reference, not copied.
     */
    private List<Country> countries;

    private final OnItemClickListener listener;

    CountryAdapter(List<Country> countries, OnItemClickListener listener) {
        this.countries = countries;
        this.listener = listener;
    }

    /**
     * Replaces the shown list, e.g. with the result of a search.
     */
    void setCountries(List<Country> countries) {
        this.countries = countries;
        // The new list can differ in size and content, so a full refresh is used rather than
        // per-item notices.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Country country = countries.get(position);
        holder.name.setText(country.getName());
        // Set on each bind with this row's country, so a recycled holder reports its current
        // country and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.country_name);
        }
    }
}
