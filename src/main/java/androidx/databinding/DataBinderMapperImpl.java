package androidx.databinding;

/**
 * Generated per app by the data-binding compiler (DataBindingUtil instantiates it by this name);
 * not in databinding-runtime's classes.jar. Merges the app module's mapper (which brings the
 * base adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenvolia.audio.DataBinderMapperImpl());
    }
}
