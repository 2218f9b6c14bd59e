/*
 * Abstract ViewDataBinding parent for image viewer bindings; the constructor takes the close and
 * full-screen image views and passes binding component, root and field count upward.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewerBindingBase extends ViewDataBinding {
  protected ImageViewerBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView closeImage, @NonNull ImageView fullScreenImage) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
