// Stand-in for Retrofit's RxJava2CallAdapterFactory (obfuscated name): adapts d.n's calls to the Rx stand-in's Single (b.b.s).
package d.a.a;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;

public final class h {

    public static h a() {
        return new h();
    }

    /**
     * A Single that sends a new call on each subscription and emits the converted body. A response
     * outside 2xx is emitted as Retrofit's HttpException, a failed call as its IOException.
     */
    public <T> b.b.s<T> adapt(Call.Factory client, Request request, Converter<ResponseBody, T> converter) {
        return b.b.s.a(emitter -> {
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    MediaType type = body.contentType();
                    throw new HttpException(retrofit2.Response.error(ResponseBody.create(type, body.bytes()), response));
                }
                emitter.a(converter.convert(body));
            } catch (Exception error) {
                emitter.a(error);
            }
        });
    }
}
