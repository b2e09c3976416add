// Written by hand in place of the class the data binding compiler makes per app:
// DataBindingUtil does `new DataBinderMapperImpl()` and asks it for every layout's binding.
package androidx.databinding;

/**
 * MergedDataBinderMapper asks each added mapper in turn; this one adds only the app package's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalvovan.woo.DataBinderMapperImpl());
  }
}
