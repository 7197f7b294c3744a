// Stand-in for Retrofit's MoshiConverterFactory (obfuscated name), handing on to retrofit2.converter.moshi.MoshiConverterFactory.
package d.b.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class a_2 extends Converter.Factory {
    private final MoshiConverterFactory delegate = MoshiConverterFactory.create();

    public static a_2 a() {
        return new a_2();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }
}
