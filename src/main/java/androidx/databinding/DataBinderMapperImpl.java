/*
 * Builds the top-level binder mapper; its constructor adds the app package's mapper, so layout
 * lookups reach that mapper's bindings.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates. It merges the app's mapper, which in turn adds the
 * data-binding adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new brimetro.thundercloud.com.proclehealthworks.DataBinderMapperImpl());
  }
}
