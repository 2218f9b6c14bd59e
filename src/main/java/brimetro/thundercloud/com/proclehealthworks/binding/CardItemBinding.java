/*
 * Binds one payment card row by writing the card number and brand into a text view and a radio
 * button. A dirty-bit mask records which variables changed. Setting the presenter or the card
 * marks a bit and requests a rebind. executeBindings then takes and clears the mask under the
 * lock, reads the card only when its bit or the full-rebind bit is set, and attaches the click
 * listener on a full rebind. A click on the label reaches onItemClick, which passes the current
 * card to the presenter as a delete request.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;
import brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.PaymentCardAdapter;

public class CardItemBinding extends CardItemBaseBinding implements ItemClickListener.ItemClickCallback {


    /**
     * Lists views that have an id but no binding expression; cardNumberLayout goes into slot 4 of
     * the bindings array so the constructor can hand it to the base class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardNumberLayout, 4);
    }

    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks the presenter as changed, 0x2 the card response, and 0x4 a full rebind. The
     * mask starts with all bits set, and invalidateAll in the constructor then replaces it.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 views
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[2]
                , (RadioButton) bindings[1]
        );
        // Clears the tag each mapped view carried from the layout once it has been found.
        this.mCardNumberLabel.setTag(null);
        this.mCardNumberText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mBrandRadio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings attaches the listener and
        // fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x6 and 0x4 tests in executeBindings both match
            // 0x4, so any pending single-variable bits are covered.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 and 18 are the only variable ids this layout accepts; any other id returns false so
        // the caller knows the variable does not belong here.
        if (8 == variableId) {
            setPresenter((PaymentCardAdapter.PaymentRadioHandler) variable);
        } else if (18 == variableId) {
            setCardResponse((CardResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is not tested in executeBindings, so a new presenter updates no view; onItemClick
     * reads the field at click time instead.
     */
    public void setPresenter(@Nullable PaymentCardAdapter.PaymentRadioHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes the next executeBindings re-read the card number and brand.
     */
    public void setCardResponse(@Nullable CardResponse CardResponse) {
        this.mCardResponse = CardResponse;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cardResponse);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are tracked, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse cardResponse = this.mCardResponse;
        java.lang.String cardResponseCardNumber = null;
        java.lang.String cardResponseBrand = null;
        // 0x6 selects the card bit and the full-rebind bit. For example, after only setPresenter
        // the mask is 0x1, 0x1 & 0x6 is 0, and no text is rewritten.
        long dirtyFlagsInv = dirtyFlags & 0x6L;
        if (dirtyFlagsInv != 0) {
            // With a null card both strings stay null, and both views receive null text below.
            if (cardResponse != null) {
                cardResponseCardNumber = cardResponse.getCardNumber();
                cardResponseBrand = cardResponse.getBrand();
            }
        }
        // Attached only on a full rebind, since mCallback1 is final and never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mCardNumberLabel.setOnClickListener(mCallback1);
        }
        // batch finished
        if (dirtyFlagsInv != 0) {
            TextViewBindingAdapter.setText(this.mCardNumberText, cardResponseCardNumber);
            TextViewBindingAdapter.setText(this.mBrandRadio, cardResponseBrand);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Copies the fields to locals so the null check and the call see the same values even if a
        // setter runs meanwhile.
        PaymentCardAdapter.PaymentRadioHandler presenter = mPresenter;
        CardResponse cardResponse = mCardResponse;

        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the click does nothing; when a presenter exists it receives the card
        // even if the card is null.
        if (presenterJavaLangObjectNull) {
            presenter.onCardDeleteRequested(cardResponse);
        }
    }
}
