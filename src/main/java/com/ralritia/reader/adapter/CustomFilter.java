/*
 * Filter wired to a RecyclerViewAdapter: filtering builds a new list from the full list it was
 * given, and publishing swaps that list into the adapter.
 */
package com.ralritia.reader.adapter;

import android.widget.Filter;

import com.ralritia.reader.model.ModelFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the files whose name contains the typed text, ignoring case; empty text keeps them all.
 */
public class CustomFilter extends Filter {

    /**
     * The full list is never changed, so each new query filters all files again.
     */
    private final List<Object> filterList;
    private final RecyclerViewAdapter adapter;

    public CustomFilter(List<Object> filterList, RecyclerViewAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<Object> filtered = new ArrayList<>();
        // Null and empty text both become "", which every name contains. Example: "Rep" keeps
        // "annual_report.pdf".
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
        for (Object item : filterList) {
            // Every item must be a ModelFile, or the cast throws.
            if (((ModelFile) item).getFileName().toLowerCase(Locale.getDefault()).contains(query)) {
                filtered.add(item);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread after filtering, so the adapter's list is swapped there.
        adapter.mRecyclerViewItems = (List<Object>) results.values;
        adapter.notifyDataSetChanged();
    }
}
