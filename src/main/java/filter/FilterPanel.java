/*
 * Builds an adapter with one item per MagicFilterType and lazily puts a single horizontal
 * RecyclerView for it into whatever layout show is given. Click handling goes straight to the
 * adapter, and the same list view is reused on every show call.
 */
package filter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.record.adapter.FiltersAdapter;
import com.dalretec.record.gpufilter.helper.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

import model.FilterItem;

/**
 * The filter picker of the recorder: a horizontal list shown in (and hidden from) a given layout.
 */
public class FilterPanel {

    public final Activity activity;
    public final FiltersAdapter adapter;
    public RecyclerView recyclerView;

    public FilterPanel(Activity activity) {
        this.activity = activity;
        List<FilterItem> items = new ArrayList<>();
        // Items follow the enum's declaration order, and each is labelled with its constant name.
        for (MagicFilterType type : MagicFilterType.values()) {
            items.add(new FilterItem(type, type.name()));
        }
        adapter = new FiltersAdapter(items);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /** Shows the list in the layout, or hides the layout when it is already shown. */
    public void show(LinearLayout layout) {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
        // The first show into a layout attaches the list and makes the layout visible; later calls
        // with the same layout only toggle between VISIBLE and GONE. The list must not still sit
        // in another layout, since addView rejects a child that already has a parent.
        if (recyclerView.getParent() != layout) {
            layout.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
