package androidx.databinding;

/**
 * The entry mapper that a data-binding build generates and DataBindingUtil instantiates: it joins
 * the app's own mapper (and through it the libraries' ones).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velvatra.fileclean.zen.DataBinderMapperImpl());
    }
}
