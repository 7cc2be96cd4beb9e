/*
 * Builds the Retrofit instance used for API calls. The OkHttp client has a connect timeout and a
 * cookie jar that stores and loads cookies through Base.i(). One interceptor adds token and ostype
 * headers to every request and another logs traffic. Retrofit takes its base URL from
 * Base.i().getApiUrl() and parses bodies with FastJson. The builder is kept so initRetrofit can
 * later rebuild against the current URL.
 */
package com.norbevel.wonder.base.api;

import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.fastjson.FastJsonConverterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class Api {
    private static final String TAG = Api.class.getSimpleName();

    /**
     * Value is in seconds and applies to the connect timeout only; read and write timeouts keep
     * OkHttp's defaults.
     */
    private final int DEFAULT_TIMEOUT = 10;

    public Retrofit retrofit;

    private OkHttpClient.Builder builder;

    public Api() {
        init();
    }

    private void init() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Cookie storage is delegated both ways: cookies from each response are
                        // handed to Base.i(), and loadForRequest asks it for the cookies of the
                        // target URL.
                        Base.i().setCookie(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return Base.i().getCookies(url);
                    }
                }).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // The token is read on each request, so a new token is used without
                        // rebuilding the client. addHeader appends and does not replace an
                        // existing header.
                        Request request = original.newBuilder()
                                .method(original.method(), original.body())
                                .headers(original.headers())
                                .addHeader("token", Base.i().getToken())
                                .addHeader("ostype", "3")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor());
        initRetrofit();
    }

    public void initRetrofit() {
        if (retrofit != null) {
            retrofit = null;
        }
        // The URL is read on every call. Calling initRetrofit after it changes builds a new
        // Retrofit with a fresh client; references to the old instance keep the old URL.
        String url = Base.i().getApiUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(builder.build())
                .build();
    }
}
