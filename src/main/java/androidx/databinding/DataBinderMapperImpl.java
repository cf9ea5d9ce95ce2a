package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates. The app's mapper brings in, through its
 * dependencies, the mappers of com.dravetix.screencapturecore, com.dravetix.code and the base
 * adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.dravetix.screenrecording.DataBinderMapperImpl());
  }
}
