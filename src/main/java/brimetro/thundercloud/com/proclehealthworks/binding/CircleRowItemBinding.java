/*
 * Binds one circle row. executeBindings writes the circle's name and description into two text
 * views and, on a full invalidate, attaches three click listeners built in the constructor. Each
 * listener calls back into onItemClick with its source id, which reads the current circle and
 * listener and routes the click to onCircleClicked, onCircleSelected or onCircleAction.
 * setVariable stores a circle or listener, sets a dirty bit and requests a rebind. The slot
 * numbers in the id map, the casts and the 10-slot count must agree.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;

/**
 * Binds one circle item: the name and description text, plus three click listeners that send
 * clicks to the CircleListener.
 */
public class CircleRowItemBinding extends CircleItemBaseBinding implements brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener.ItemClickCallback {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 9 are the id-only views. Slots 1 to 4 are the tagged views that have
        // expressions or listeners. Every slot must stay below the count of 10.
        sViewsWithIds.put(R.id.rl_Profile, 5);
        sViewsWithIds.put(R.id.imgAttendProfile, 6);
        sViewsWithIds.put(R.id.connected, 7);
        sViewsWithIds.put(R.id.userInfoLayout, 8);
        sViewsWithIds.put(R.id.linearLayoutButtons, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOptionsCallback;
    /**
     * All three callbacks are final and assigned with new in the constructor, so they are never
     * null once construction finishes.
     */
    @Nullable
    private final android.view.View.OnClickListener mProfileCallback;
    @Nullable
    private final android.view.View.OnClickListener mAttendCallback;

    /**
     * The initial -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CircleRowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array that the private constructor
        // casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CircleRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base parameter expects, so changing a view's type in
        // the layout makes the cast throw ClassCastException at inflation.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[8]
        );
        // These four views carry expressions or listeners, so their placeholder tags are cleared.
        this.attendButton.setTag(null);
        this.optionsButton.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be retrieved from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Each ItemClickListener calls onItemClick with its own source id. The ids 1, 2 and 3 must
        // match the cases handled there.
        mOptionsCallback = new brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener(this, 3);
        mProfileCallback = new brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener(this, 1);
        mAttendCallback = new brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener(this, 2);
        // Runs after the callbacks are created, so the first executeBindings attaches them rather
        // than nulls.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the circle and sets bit 0x1. Variable id 8 is the listener and sets bit
        // 0x2. Bit 0x4 is the full invalidate.
        if (3 == variableId) {
            // A variable of another type throws ClassCastException here; a null circle is accepted
            // and later clears both texts.
            circle = (Circle) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.circle);
            requestRebind();
        } else if (8 == variableId) {
            // For example, setting only the listener gives dirtyFlags 0x2, and both 0x2 & 0x5 and
            // 0x2 & 0x4 are 0, so that pass changes no view.
            listener = (brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter.CircleListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    // sourceId: 1 = root layout, 2 = attend button, 3 = options button
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current circle and listener at click time, so a listener set after binding is
        // still used. With a null listener the click is ignored, but the circle may be null when
        // it is passed on.
        brimetro.thundercloud.com.proclehealthworks.model.Circle circle = this.circle;
        brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter.CircleListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        int sourceId1 = sourceId;

        // For example, a tap on the attend button arrives as sourceId 2 and calls
        // onCircleSelected(circle); an id outside 1 to 3 matches no case and does nothing.
        switch(sourceId1) {
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onCircleAction(circle);}
                break;
            }
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onCircleClicked(circle);}
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onCircleSelected(circle);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both stay null unless the circle is dirty and non-null; a null value then clears its
        // text view.
        java.lang.String circleDescription = null;
        java.lang.String circleName = null;
        // Read once, so the read block and the write block see the same circle.
        brimetro.thundercloud.com.proclehealthworks.model.Circle circle = this.circle;

        // Mask 0x5 means a circle change (0x1) or a full invalidate (0x4). A listener change (0x2)
        // alone does not touch the text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (circle != null) {
                // read circle.description
                circleDescription = circle.getDescription();
                // read circle.name
                circleName = circle.getName();
            }
        }
        // The listeners are only attached on a full invalidate. They are built once and read the
        // listener field when a click happens, so they do not need rebinding when the listener
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.attendButton.setOnClickListener(mAttendCallback);
            this.optionsButton.setOnClickListener(mOptionsCallback);
            this.rootLayout.setOnClickListener(mProfileCallback);
        }
        // For example, after invalidateAll, dirtyFlags is 0x4 and 0x4 & 0x5 = 4, so both texts are
        // written from the current circle, or cleared if none was set.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, circleDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, circleName);
        }
    }

    /**
     * @return true if the binding requires to be bound again.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any leftover bit counts as pending, including a listener-only 0x2 whose pass changes no
        // view.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        // Assigning 0x4 replaces any pending 0x1 or 0x2. Nothing is lost, since a 0x4 pass rereads
        // the circle and the listener is read at click time.
        synchronized (this) {
            // Bit 0x4 triggers both the listener setup and the text bind, because 0x4 is part of
            // the 0x5 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        return false;
    }
}
