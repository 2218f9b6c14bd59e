/*
 * initializeViews takes the toolbar from the base class's data binding and installs it as the
 * action bar. It then builds a SaveCallFragment whose arguments carry the intent's request string
 * under the same key, and places it in R.id.container.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ToolbarContainerBinding;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.SaveCallFragment;

/**
 * Hosts SaveCallFragment outside the call screen, for a call that ended elsewhere; the extra
 * "SAVE_COLLABORATION_REQUEST" (the request as JSON) is handed on to the fragment.
 */
public class SaveCallActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_call_layout;
    }

    @Override
    protected void initializeViews() {
        // The cast requires the base class to have inflated this layout into a
        // ToolbarContainerBinding; any other binding type throws ClassCastException.
        ToolbarContainerBinding toolbarBinding = (ToolbarContainerBinding) binding;
        Toolbar toolbar = toolbarBinding.toolbar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);

        SaveCallFragment fragment = new SaveCallFragment();
        Bundle args = new Bundle();
        // A missing extra is passed on as null, so the fragment sees the key with a null value.
        args.putString("SAVE_COLLABORATION_REQUEST", getIntent().getStringExtra("SAVE_COLLABORATION_REQUEST"));
        fragment.setArguments(args);
        replaceFragment(fragment, R.id.container, false);
    }
}
