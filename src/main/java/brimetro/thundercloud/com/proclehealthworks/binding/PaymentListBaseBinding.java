/*
 * Base class for a payment list screen binding. It keeps the recycler view, proceed button, note
 * layouts, scroll view and toolbar as public final fields and holds the bindable PaymentListInfo
 * that a subclass turns into list contents. The two text views passed to the constructor are not
 * stored.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.model.PaymentListInfo;

public abstract class PaymentListBaseBinding extends ViewDataBinding {


    public final RecyclerView mRecyclerView;
    public final Button mProceedButton;
    public final RelativeLayout mNoteTextLayout;
    public final ScrollView mScrollView;
    public final RelativeLayout mNoteLayout;
    public final View mToolbarLayout;
    /**
     * Set through the subclass setter, which also schedules a rebind.
     */
    @Bindable
    protected PaymentListInfo mPaymentListInfo;

    protected PaymentListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView mRecyclerView,
                                     Button proceed,
                                     RelativeLayout mNoteTextLayout,
                                     ScrollView scrollView,
                                     TextView mTextViewNote,
                                     RelativeLayout textViewNoteLayout,
                                     TextView mNoteText,
                                     View toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mRecyclerView = mRecyclerView;
        // Field and parameter names differ here: proceed becomes mProceedButton and, below,
        // textViewNoteLayout becomes mNoteLayout.
        this.mProceedButton = proceed;
        this.mNoteTextLayout = mNoteTextLayout;
        this.mScrollView = scrollView;
        this.mNoteLayout = textViewNoteLayout;
        this.mToolbarLayout = toolbarLayout;

    }
}
