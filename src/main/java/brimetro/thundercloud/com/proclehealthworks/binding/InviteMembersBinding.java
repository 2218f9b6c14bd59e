/*
 * Exposes the views of a member-invite screen as non-null public fields: role spinner, title,
 * member list, content layout and search field. It also declares two bindable variables, an item
 * model and the owning fragment, that a concrete subclass sets and binds. The constructor forwards
 * the base arguments to ViewDataBinding and then keeps the five views it stores.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.model.InviteMemberItemModel;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.InviteMembersFragment;

public abstract class InviteMembersBinding extends ViewDataBinding {

    @NonNull
    public final Spinner roleSpinner;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView membersList;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final EditText searchEditText;


    /**
     * Both variables are protected so that a subclass setter can assign them directly before
     * requesting a rebind.
     */
    @Bindable
    protected InviteMemberItemModel itemModel;
    @Bindable
    protected InviteMembersFragment fragment;

    /**
     * The order of the view parameters here fixes the order in which a subclass must pass its
     * mapped views.
     */
    protected InviteMembersBinding(Object bindingComponent_1, View root_1, int localFieldCount_1, LinearLayout inviteLayout_1, TextView title_1, RelativeLayout content_1, RecyclerView recyclerView_1, EditText editText_1, Spinner spinner_1, TextView roleFilter_1) {
        super(bindingComponent_1, root_1, localFieldCount_1);
        this.titleView = title_1;
        this.contentLayout = content_1;
        this.membersList = recyclerView_1;
        this.searchEditText = editText_1;
        this.roleSpinner = spinner_1;
    }
}
