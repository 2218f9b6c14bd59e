/*
 * Backs a list view with one row per AreasOfInterest, identified for selection by its sub-area's
 * link id. checkedIds starts as a copy of selected and then changes only through the check box
 * listeners set in getView. getCheckedIds returns that live vector, and getUncheckedIds derives
 * its complement over the current list.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AreasOfInterest;

/**
 * Lists areas of interest with their sub-area. When editable, each row has a check box that starts
 * checked for the link ids in selected; the checked and unchecked link ids are read back.
 */
public class AreasOfInterestAdapter extends BaseAdapter {
    private Context context;
    private List<AreasOfInterest> areasOfInterest;
    private boolean editable;
    /**
     * Holds link ids, not row positions. Because selected is copied in, toggling never changes the
     * caller's vector.
     */
    private Vector<Integer> checkedIds = new Vector<>();

    public AreasOfInterestAdapter(Context context, List<AreasOfInterest> areasOfInterest, boolean editable, Vector<Integer> selected) {
        this.context = context;
        this.areasOfInterest = areasOfInterest;
        this.editable = editable;
        if (selected != null) {
            checkedIds.addAll(selected);
        }
    }

    @Override
    public int getCount() {
        return areasOfInterest.size();
    }

    @Override
    public Object getItem(int position) {
        return areasOfInterest.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id; the list has no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_area_of_interest, parent, false);
        AreasOfInterest item = areasOfInterest.get(position);
        final int linkId = item.getSubAreasOfInterest().getLinkId();
        ((TextView) view.findViewById(R.id.tvAreaOfInterest)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tvSubAreaOfInterest)).setText(item.getSubAreasOfInterest().getName());
        CheckBox checkBox = view.findViewById(R.id.cbAreaOfInterest);
        checkBox.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The old listener is removed first. Otherwise setChecked on a recycled view would fire
        // the previous row's listener and add or remove the wrong link id.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedIds.contains(linkId));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!checkedIds.contains(linkId)) {
                    checkedIds.add(linkId);
                }
            } else {
                // Integer.valueOf makes this remove(Object); a plain int would call remove(int)
                // and delete by index.
                checkedIds.remove(Integer.valueOf(linkId));
            }
        });
        return view;
    }

    public Vector<Integer> getCheckedIds() {
        // Returns the adapter's own vector, so later toggles show up in it.
        return checkedIds;
    }

    public Vector<Integer> getUncheckedIds() {
        Vector<Integer> uncheckedIds = new Vector<>();
        // Example: rows with link ids 4, 7 and 9 and checkedIds {7} give [4, 9]. Checked ids not
        // in the list are never reported.
        for (AreasOfInterest item : areasOfInterest) {
            int linkId = item.getSubAreasOfInterest().getLinkId();
            if (!checkedIds.contains(linkId)) {
                uncheckedIds.add(linkId);
            }
        }
        return uncheckedIds;
    }
}
