/*
 * Connects a HelplineActivity to its layout. The constructor looks up the toolbar and the five
 * TextInputLayout and EditText pairs and stores them in the activity's fields. It also attaches a
 * click listener to the send button that forwards to onSendClick. unbind reverses all of this in
 * one pass, clearing the activity fields and detaching the button listener, and may run only once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class HelplineActivity_ViewBinding implements Unbinder {
    private HelplineActivity target;

    /**
     * Kept only so that unbind can remove the listener, because the activity holds no field for
     * the send button.
     */
    private View sendButtonView;

    public HelplineActivity_ViewBinding(final HelplineActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or has another view class, so the layout must
        // supply every id listed here with matching types.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTilFullName = Utils.findRequiredViewAsType(source, R.id.tilFullName, "field 'mTilFullName'", TextInputLayout.class);
        target.mFullNameEditText = Utils.findRequiredViewAsType(source, R.id.fullNameEditText, "field 'mFullNameEditText'", EditText.class);
        target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'mTilEmail'", TextInputLayout.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmailEditText'", EditText.class);
        target.mTilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tilPhoneNumber, "field 'mTilPhoneNumber'", TextInputLayout.class);
        target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'mPhoneNumberEditText'", EditText.class);
        target.mTilQuestion = Utils.findRequiredViewAsType(source, R.id.tilQuestion, "field 'mTilQuestion'", TextInputLayout.class);
        target.mQuestionEditText = Utils.findRequiredViewAsType(source, R.id.questionEditText, "field 'mQuestionEditText'", EditText.class);
        target.mTilDescription = Utils.findRequiredViewAsType(source, R.id.tilDescription, "field 'mTilDescription'", TextInputLayout.class);
        target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'mDescriptionEditText'", EditText.class);
        // The description string names the method this view feeds, and appears in the failure
        // message if the send button is absent.
        view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendClick'");
        sendButtonView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double
        // tap on send reaches onSendClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSendClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HelplineActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTilFullName = null;
        target.mFullNameEditText = null;
        target.mTilEmail = null;
        target.mEmailEditText = null;
        target.mTilPhoneNumber = null;
        target.mPhoneNumberEditText = null;
        target.mTilQuestion = null;
        target.mQuestionEditText = null;
        target.mTilDescription = null;
        target.mDescriptionEditText = null;

        // Detaching the listener drops the anonymous class, which captures the activity, so the
        // button no longer keeps the activity reachable after unbinding.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
