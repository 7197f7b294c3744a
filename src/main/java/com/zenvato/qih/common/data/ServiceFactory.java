package com.zenvato.qih.common.data;

import android.net.TrafficStats;

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.x;

/**
 * Services are built on the static retrofit builder, which initRetrofit replaces on every call.
 * Each path then adds only its own converter, so the XML and JSON converters never pile up on one
 * builder.
 */
public class ServiceFactory {


    private static d.n.a_2 retrofit;

     /**
      * Every socket from this factory is tagged with the calling thread's TrafficStats tag, so its
      * traffic is counted under that tag.
      */
     private static SocketFactory socketFactory = new TaggingSocketFactory(SocketFactory.getDefault()) {
        @Override protected Socket configureSocket(Socket socket) throws IOException {
            TrafficStats.tagSocket(socket);
            System.out.println("configured");
            return socket;
        }
    };

    /**
     * One static builder serves every service, so anything set on it persists across initRetrofit
     * calls. The two 35-second values apply to all services.
     */
    private static x.a_2 httpClientBuilder = new x.a_2()
            .a(socketFactory)
            .b(35L, TimeUnit.SECONDS).a(35L, TimeUnit.SECONDS);

    /**
     * initRetrofit must run first: it swaps in a fresh builder, so the converter added next is the
     * only one on it.
     */
    public static <S> S createService(Class<S> serviceClass) {
        initRetrofit();
        retrofit.a(TikXmlConverterFactory.create());
        return retrofit.a().a(serviceClass);
    }

    private static void initRetrofit() {

        retrofit = new d.n.a_2()
                .a("https://www.audio-library.example")
                .a(d.a.a.h.a())
                .a(httpClientBuilder.b());

        // The shared builder keeps its a() collection between calls, so it is emptied here before
        // b() is passed a second time.
        httpClientBuilder.a().clear();
        retrofit.a(httpClientBuilder.b());
    }

    public static <S> S createJsonService(Class<S> serviceClass) {
        initRetrofit();
        retrofit.a(d.b.a.a_2.a());
        return retrofit.a().a(serviceClass);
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
         * Default leaves the socket unchanged. Every createSocket overload below routes through
         * here, so one override covers all of them.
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
