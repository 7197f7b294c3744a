// Stand-in for Retrofit and its Builder (obfuscated names): services are proxies sending real OkHttp calls, bodies converted by the real converter factories.
package d;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class n {
    /** Replaces the base URL that the code gives, e.g. with the content server's on this machine. */
    static final String BASE_URL_PROPERTY = "qih.api.url";

    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final d.a.a.h callAdapter;
    /** A real Retrofit with the added converter factories, asked only for body converters. */
    private final Retrofit converters;

    n(HttpUrl baseUrl, OkHttpClient client, d.a.a.h callAdapter, List<Converter.Factory> factories) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.callAdapter = callAdapter;
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl.resolve("/")).client(client);
        for (Converter.Factory factory : factories) {
            builder.addConverterFactory(factory);
        }
        converters = builder.build();
    }

    @SuppressWarnings("unchecked")
    public <S> S a(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                if (callAdapter == null) {
                    throw new IllegalStateException("No call adapter for " + method.getGenericReturnType());
                }
                Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                Converter<ResponseBody, Object> converter = converters.responseBodyConverter(bodyType, method.getAnnotations());
                Request request = new Request.Builder().url(url(method, args)).build();
                return callAdapter.adapt(client, request, converter);
            }
        });
    }

    /** The GET path with each {name} filled from its @d.c.s parameter, resolved (and encoded) against the base URL. */
    private HttpUrl url(Method method, Object[] args) {
        String path = method.getAnnotation(d.c.f.class).a();
        Annotation[][] parameters = method.getParameterAnnotations();
        for (int i = 0; i < parameters.length; i++) {
            for (Annotation annotation : parameters[i]) {
                if (annotation instanceof d.c.s) {
                    String value = URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8).replace("+", "%20");
                    path = path.replace("{" + ((d.c.s) annotation).a() + "}", value);
                }
            }
        }
        return baseUrl.resolve(path);
    }

    public static final class a_2 {
        private String baseUrl;
        private OkHttpClient client;
        private d.a.a.h callAdapter;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(d.a.a.h factory) {
            callAdapter = factory;
            return this;
        }

        public a_2 a(okhttp3.x client) {
            this.client = client.client;
            return this;
        }

        public a_2 a(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public n a() {
            String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
            return new n(HttpUrl.get(url), client != null ? client : new OkHttpClient(), callAdapter, converterFactories);
        }
    }
}
