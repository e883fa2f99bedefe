package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads (written by hand: no data-binding compiler runs here).
 * It adds the app's mapper, the mediaPicker module's and the base-adapters library's.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.weldatra.advodroid.DataBinderMapperImpl());
        addMapper(new com.weldatra.advodroid.mediaPicker.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
