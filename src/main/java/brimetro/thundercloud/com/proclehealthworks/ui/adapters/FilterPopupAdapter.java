/*
 * Backs a filter popup whose rows are checkboxes followed by one footer row that calls
 * FooterClickListener. The selection is one integer, the product of the primes of the checked
 * rows, so a row shows checked when the value divides by its prime and toggling it multiplies or
 * divides by that prime. Row 0 stands for all filters, and a change that would leave the value at
 * 1 is refused. Mode 1 reports to the dashboard listener, other modes to FilterChangeListener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ArrowRowBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.CheckableItemBinding;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public class FilterPopupAdapter extends ArrayAdapter {
    private Activity activity;
    private final DashboardListener dashboardListener;
    private final FilterChangeListener filterListener;
    private final FooterClickListener footerListener;
    private int mode;
    // Selected filters encoded as the product of the primes in multipliers.
    private int value;
    private ArrayList<String> labels;
    private HashMap<Integer, Integer> divisors;
    private int[] multipliers = {1, 2, 3, 5, 7, 11};
    private int color;

    public FilterPopupAdapter(final Activity act, int mode2, int value2, ArrayList labels1, FilterPopupAdapter.FooterClickListener footerListener, FilterPopupAdapter.DashboardListener dashboardListener,
                       FilterChangeListener filterChangeListener, int colour) {
        super(act, 0);
        this.activity = act;
        this.footerListener = footerListener;
        this.dashboardListener = dashboardListener;
        this.filterListener = filterChangeListener;
        this.labels = labels1;
        this.value = value2;
        this.mode = mode2;
        this.color = colour;

        if (this.divisors == null) {
            this.divisors = new HashMap<>();
        } else {
            this.divisors.clear();
        }

        // Only the first labels.size() - 1 positions get a prime, since the last label is the
        // footer; more than seven labels would index past the end of multipliers and throw. For
        // five labels the map is {0:1, 1:2, 2:3, 3:5}.
        for (int i = 0; i < labels1.size() - 1; i++) {
            this.divisors.put(i, this.multipliers[i]);
        }
    }

    @Override
    public int getCount() {
        return this.labels.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return this.labels.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i < this.labels.size() - 1) {
            final CheckableItemBinding binding;
            // A recycled view is reused only if its tag holds a CheckableItemBinding, so a footer
            // view passed back here is not reused as a checkbox row.
            if (view == null || !(view.getTag() instanceof CheckableItemBinding)) {
                binding = (CheckableItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.popup_list_item, viewGroup, false);
                view = binding.getRoot();
            } else {
                binding = (CheckableItemBinding) view.getTag();
            }
            view.setTag(binding);
            String text = this.labels.get(i);
            binding.parentLayout.setBackgroundColor(this.color);
            binding.checkBox.setText(text);
            // Row 0 is checked only when every prime is present: 30 (2 x 3 x 5) in mode 1, 2310 (2
            // x 3 x 5 x 7 x 11) otherwise. Other rows are checked when the value divides by their
            // prime; for example, value 10 checks rows 1 and 3 (primes 2 and 5) but not row 2
            // (prime 3).
            boolean checked = !(i == 0 ? this.mode == 1 ? this.value != 30 : this.value != 2310 : (this.value % this.divisors.get(i)) != 0);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire onFilterToggled.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(checked);
            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.checkBox.toggle();
                }
            });
            binding.checkBox.setTag(i);
            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    compoundButton.isShown();
                    FilterPopupAdapter.onFilterToggled(FilterPopupAdapter.this, ((Integer) compoundButton.getTag()).intValue(), isChecked, compoundButton);
                }
            });
        } else {
            ArrowRowBinding arrowRowBinding = (ArrowRowBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.popup_list_footer, viewGroup, false);
            arrowRowBinding.parentLayout.setBackgroundColor(this.color);
            view = arrowRowBinding.getRoot();
            view.setTag(arrowRowBinding);
            arrowRowBinding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FilterPopupAdapter.this.footerListener.onFooterClick();
                }
            });
        }
        return view;
    }

    /**
     * Rows 1 to 3 always, and rows 4 and 5 only in mode 2, multiply the value by their prime when
     * checked and divide when unchecked. Checking row 0 sets the full product, and unchecking it
     * leaves the value unchanged. For example, value 30 with row 2 unchecked becomes 10, and
     * checking it again gives 30.
     */
    static void onFilterToggled(FilterPopupAdapter filterPopupAdapter, int position, boolean isChecked, CompoundButton compoundButton) {
        int newValue = filterPopupAdapter.value;
        if (position != 0) {
            if (position == 1 || position == 2 || position == 3) {
                if (isChecked) {
                    newValue *= filterPopupAdapter.divisors.get(position);
                } else {
                    newValue /= filterPopupAdapter.divisors.get(position);
                }
            } else if ((position == 4 || position == 5) && filterPopupAdapter.mode == 2) {
                if (isChecked) {
                    newValue *= filterPopupAdapter.divisors.get(position);
                } else {
                    newValue /= filterPopupAdapter.divisors.get(position);
                }
            }
        } else if (isChecked) {
            if (filterPopupAdapter.mode == 1) {
                newValue = 30;
            } else {
                newValue = 2310;
            }
        }
        // A result of 1 means no filter would remain checked, so the change is refused: the box is
        // set back to checked without its listener, and the list rebinds from the unchanged value.
        // For example, value 2 with row 1 unchecked gives 2 / 2 = 1.
        if (newValue == 1) {
            DialogUtils.showOkMessageDialog(filterPopupAdapter.activity, filterPopupAdapter.activity.getString(R.string.error), filterPopupAdapter.activity.getString(R.string.filter_error));
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(true);
            filterPopupAdapter.notifyDataSetChanged();
        } else {
            filterPopupAdapter.value = newValue;
            filterPopupAdapter.notifyDataSetChanged();
            // In mode 1 the dashboard listener is cast to DashboardActivity, so it must be one;
            // other modes call filterListener, which must then be non-null.
            if (filterPopupAdapter.mode == 1) {
                ((DashboardActivity) filterPopupAdapter.dashboardListener).onKmTypeSelected(filterPopupAdapter.value);
            } else {
                filterPopupAdapter.filterListener.onFilterChanged(filterPopupAdapter.value);
            }
        }
    }

    public interface DashboardListener {
    }

    public interface FilterChangeListener {
        void onFilterChanged(int i);
    }

    public interface FooterClickListener {
        void onFooterClick();
    }
}
