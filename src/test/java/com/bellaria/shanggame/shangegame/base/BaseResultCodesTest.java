/*
 * Feeds Gson-parsed results with codes 200, 1032 and 500 into three consumers and checks one
 * shared, ordered log of their callbacks and of the view methods they call. Only
 * BaseResultConsumer and BConsumer are given the proxy view. BaseConsumer can report only through
 * its own onSuccess and onError.
 */
package com.bellaria.shanggame.shangegame.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The result codes: 200 is success, 1032 (login expired) sends the view to the login, any other
 * code reports the server's message.
 */
public class BaseResultCodesTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * The proxy answers every BaseView call with null and logs only the method name, so the
     * expected lists mix view method names with the "success"/"error" entries.
     */
    private final BaseContract.BaseView view = (BaseContract.BaseView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{BaseContract.BaseView.class}, (p, m, a) -> {
                calls.add(m.getName());
                return null;
            });

    private final BaseResultConsumer<BaseContract.BaseView, String> resultConsumer =
            new BaseResultConsumer<BaseContract.BaseView, String>(view) {
                @Override
                public void onSuccess(String data) {
                    calls.add("success " + data);
                }

                @Override
                public void onError(String msg) {
                    calls.add("error " + msg);
                }
            };

    private final BaseConsumer<String> consumer = new BaseConsumer<String>() {
        @Override
        void onSuccess(String data) {
            calls.add("success " + data);
        }

        @Override
        void onError(String message) {
            calls.add("error " + message);
        }
    };

    @SuppressWarnings("unchecked")
    private static BaseResult<String> result(String json) {
        // Parsed through the raw class, so data keeps whatever type Gson gives the JSON value; a
        // JSON string arrives as a String.
        return new Gson().fromJson(json, BaseResult.class);
    }

    @Test
    public void code200IsSuccess() {
        BaseResult<String> ok = result("{\"code\":200,\"msg\":\"ok\",\"data\":\"games\"}");
        resultConsumer.accept(ok);
        consumer.accept(ok);
        new BConsumer<>(view).accept(ok);
        // BaseConsumer holds no view, so the two hide calls, which come before its success entry,
        // must come from resultConsumer after its onSuccess; BConsumer adds nothing on success.
        assertEquals(Arrays.asList("success games", "hideSubLoading", "hideLoading", "success games"), calls);
    }

    @Test
    public void code1032GoesToLogin() {
        BaseResult<String> expired = result("{\"code\":1032,\"msg\":\"token\"}");
        consumer.accept(expired);
        new BConsumer<>(view).accept(expired);
        // The single toBaseLogin must come from BConsumer, the only one of the two given the view;
        // BaseConsumer logs no error for this code.
        assertEquals(Arrays.asList("toBaseLogin"), calls);
    }

    @Test
    public void otherCodeReportsTheMessage() {
        BaseResult<String> failed = result("{\"code\":500,\"msg\":\"no game\"}");
        resultConsumer.accept(failed);
        consumer.accept(failed);
        new BConsumer<>(view).accept(failed);
        // Here resultConsumer hides the loading before it calls onError, the reverse of its
        // success order.
        assertEquals(Arrays.asList("hideSubLoading", "hideLoading", "error no game", "error no game"), calls);
    }
}
