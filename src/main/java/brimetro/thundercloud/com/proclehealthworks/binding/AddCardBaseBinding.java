/*
 * Abstract base for a card-entry screen binding. It exposes the toolbar view as a public final
 * field, so callers can reach it without a findViewById lookup.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AddCardBaseBinding extends ViewDataBinding {

    // views with ids
    @NonNull
    public final android.view.View toolbarLayout;

    protected AddCardBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.Button btnAddCard
        , com.stripe.android.view.CardInputWidget cardInputWidget
        , android.view.View toolbarLayout
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the only
        // subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
    }

}
