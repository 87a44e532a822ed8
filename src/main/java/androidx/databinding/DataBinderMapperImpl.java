package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads; it starts from the app's mapper, which adds the
 * base-adapter and common-library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding can construct it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.daldevel.newclean.DataBinderMapperImpl());
    }
}
