// Stand-in for OkHttp's OkHttpClient and its Builder (obfuscated names), handing on to okhttp3.OkHttpClient.
package okhttp3;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

public final class x {
    /** The real client that d.n's services send their calls over. */
    public final OkHttpClient client;

    x(OkHttpClient client) {
        this.client = client;
    }

    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a_2 a(SocketFactory socketFactory) {
            builder.socketFactory(socketFactory);
            return this;
        }

        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public List<Interceptor> a() {
            return builder.interceptors();
        }

        public x b() {
            return new x(builder.build());
        }
    }
}
