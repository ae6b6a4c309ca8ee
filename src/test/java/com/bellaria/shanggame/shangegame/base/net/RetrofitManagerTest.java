package com.bellaria.shanggame.shangegame.base.net;

import static org.junit.Assert.assertEquals;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Assume;
import org.junit.Test;

import retrofit2.http.GET;

/**
 * RetrofitManager's services call paths under AppConstants.serverUrl and read the BaseResult envelope.
 */
public class RetrofitManagerTest {

    interface Ping {
        @GET("user/open_picture")
        Observable<BaseResult<String>> ping();
    }

    @Test
    public void requestsGoToServerUrl() throws Exception {
        URI server = URI.create(AppConstants.serverUrl);
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(server.getHost(), server.getPort()), 0);
        } catch (BindException e) {
            Assume.assumeNoException("the server port is in use", e);
            return;
        }
        http.createContext("/", exchange -> {
            byte[] body = ("{\"code\":200,\"msg\":\"ok\",\"data\":\"" + exchange.getRequestURI().getPath() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        try {
            BaseResult<String> result = RetrofitManager.create(Ping.class).ping().blockingFirst();
            assertEquals(200, result.getCode());
            assertEquals(server.getPath() + "user/open_picture", result.getData());
        } finally {
            http.stop(0);
        }
    }
}
