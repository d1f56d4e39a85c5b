/*
 * Builds a Retrofit ApiService pinned to one endpoint URL, with a fresh OkHttp client on every
 * createRequest call. An interceptor swaps each outgoing request's URL for the target while
 * keeping the query Retrofit built, so the path declared on the ApiService method is discarded.
 * Retrofit's base URL is only the target's root. Replies are decoded by the shared Gson converter,
 * whose parse errors are rethrown as plain RuntimeExceptions.
 */
package com.evnoto.supplier.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the service bound to one endpoint URL: every call of the returned service goes to exactly
 * that URL. Replies are read with Gson; a reply whose shape does not fit fails with a
 * RuntimeException carrying Gson's cause text ("java.lang.IllegalStateException: ...").
 */
public class HttpUtil {

    private static final GsonConverterFactory GSON = GsonConverterFactory.create(new Gson());

    public static ApiService createRequest(String url) {
        return createRequest("HttpUtil", url);
    }

    public static ApiService createRequest(final String tag, final String url) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed http
        // or https URL, so a bad host setting fails here, before any request is made.
        final HttpUrl target = HttpUrl.get(url);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Keeps scheme, host, port and path from target and takes only the encoded
                        // query from Retrofit's request. For example, target .../api/taskList with
                        // a request query page=1 goes out as .../api/taskList?page=1. A query
                        // already present in target is replaced, and it is dropped when the
                        // request has none.
                        Request request = chain.request().newBuilder()
                                .url(target.newBuilder().encodedQuery(chain.request().url().encodedQuery()).build()).build();
                        if (BaseUrl.getInstance().isLog) {
                            // Logs the configured URL, not the final one carrying the query.
                            Log.d(tag, "request: " + url);
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // resolve("/") yields the scheme, host and port root ending in a slash, which Retrofit
        // accepts as a base URL; the real path comes from the interceptor.
        return new Retrofit.Builder()
                .baseUrl(target.resolve("/"))
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        final Converter<ResponseBody, ?> gson = GSON.responseBodyConverter(type, annotations, retrofit);
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws IOException {
                                try {
                                    return gson.convert(value);
                                } catch (JsonParseException e) {
                                    // Only the message is carried over. IOExceptions from reading
                                    // the body are not caught, and in an enqueued call Retrofit
                                    // reports either one through onFailure.
                                    throw new RuntimeException(e.getMessage());
                                }
                            }
                        };
                    }

                    @Override
                    public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                        // Request bodies use Gson unchanged.
                        return GSON.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
