/*
 * Binds LegalDocumentActivity's toolbar, web view and Continue button from the inflated layout and
 * routes debounced clicks on the button to onContinueClick; unbind clears those references and
 * detaches the listener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class LegalDocumentActivity_ViewBinding implements Unbinder {
  private LegalDocumentActivity target;

  private View continueButton;

  public LegalDocumentActivity_ViewBinding(final LegalDocumentActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.legalContentWebView = Utils.findRequiredViewAsType(source, R.id.legalContentWebView, "field 'legalContentWebView'", WebView.class);
    // The button is kept in a field only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinueClick'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LegalDocumentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.legalContentWebView = null;

    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
