/*
 * Binds clicks on the add-card button to AddCardActivity.onAddCardButtonClick, and undoes that
 * binding in unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;
    private View addCardView;

    public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks btnAddCard; the text names the bound method in that error.
        View view = Utils.findRequiredView(source, R.id.btnAddCard, "method 'onAddCardButtonClick'");
        addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddCardButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
