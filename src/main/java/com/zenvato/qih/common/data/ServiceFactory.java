/*
 * Builds Retrofit service implementations that share one OkHttp client configuration: every socket
 * is created through a wrapper that tags it with TrafficStats, and reads and connects time out
 * after 35 seconds. Each createService or createJsonService call rebuilds the Retrofit builder,
 * adds an XML or a Moshi JSON converter, and creates the requested interface.
 */
package com.zenvato.qih.common.data;

import android.net.TrafficStats;

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class ServiceFactory {


    /**
     * Replaced on every initRetrofit call and then extended by the calling create method; both
     * create methods share this one static field.
     */
    private static Retrofit.Builder retrofit;

     /**
      * Declared before httpClientBuilder because static initializers run in textual order; if it
      * were moved below, the client builder would receive null.
      */
     private static SocketFactory socketFactory = new TaggingSocketFactory(SocketFactory.getDefault()) {
        @Override protected Socket configureSocket(Socket socket) throws IOException {
            TrafficStats.tagSocket(socket);
            System.out.println("configured");
            return socket;
        }
    };

    /**
     * Static and shared, so any option set on it applies to every client built from it.
     */
    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
            .socketFactory(socketFactory)
            .readTimeout(35L, TimeUnit.SECONDS).connectTimeout(35L, TimeUnit.SECONDS);

    public static <S> S createService(Class<S> serviceClass) {
        initRetrofit();
        retrofit.addConverterFactory(TikXmlConverterFactory.create());
        return retrofit.build().create(serviceClass);
    }

    private static void initRetrofit() {

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("qih.api.url", "https://www.audio-library.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build());

        // The shared builder keeps its interceptors() between calls, so they are cleared here before
        // the client is built a second time.
        httpClientBuilder.interceptors().clear();
        // Replaces the client set above with one built after the interceptors were cleared.
        retrofit.client(httpClientBuilder.build());
    }

    public static <S> S createJsonService(Class<S> serviceClass) {
        initRetrofit();
        retrofit.addConverterFactory(MoshiConverterFactory.create());
        return retrofit.build().create(serviceClass);
    }

    /**
     * Delegating socket factory that lets subclasses configure every socket it creates.
     */
    static class TaggingSocketFactory extends SocketFactory {
        private final SocketFactory delegate;

        TaggingSocketFactory(SocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Hook for subclasses; the base version returns the socket unchanged, and all five
         * createSocket overloads pass their new socket through it.
         */
        protected Socket configureSocket(Socket socket) throws IOException {
            return socket;
        }

        @Override
        public Socket createSocket() throws IOException {
            return configureSocket(delegate.createSocket());
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return configureSocket(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                throws IOException {
            return configureSocket(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return configureSocket(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                                   int localPort) throws IOException {
            return configureSocket(delegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
