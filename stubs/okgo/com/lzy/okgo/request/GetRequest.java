// Stand-in for the OkGo library (com.lzy.okgo), written from this app's calls: a GET request
// that OkDownload.request(tag, request) downloads.
package com.lzy.okgo.request;

/**
 * Carries only the url, unlike OkGo's request with headers and params.
 */
public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
