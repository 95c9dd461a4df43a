package androidx.databinding;

/**
 * The app's merged binding mapper, written by hand where the data binding compiler would generate
 * it. The app module's mapper is looked up by name, so layouts bind once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("net.elrilin.relax.sounds");
    }
}
