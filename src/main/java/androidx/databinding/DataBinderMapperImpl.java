package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Bindings for the app's own layouts are found only through the mapper added here.
   */
  DataBinderMapperImpl() {
    addMapper(new com.valvatec.model.viewer.DataBinderMapperImpl());
  }
}
