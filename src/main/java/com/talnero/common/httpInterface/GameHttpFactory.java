/*
 * Builds request clients from annotated interfaces with a JDK dynamic proxy, so every call on the
 * proxy goes to request. request instantiates the host class named by the interface's UploadAHost
 * annotation and appends "/" and the @Url method name. It adds each @Param argument as a
 * URL-encoded query pair, then makes a blocking HttpURLConnection call and parses the UTF-8 body
 * with Gson into the method's generic return type. Network, status and parse failures surface from
 * request as GameException.
 */
package com.talnero.common.httpInterface;

import com.google.gson.Gson;
import com.talnero.common.netcore.GameException;
import com.talnero.common.netcore.IHost;
import com.talnero.common.netcore.Param;
import com.talnero.common.netcore.Url;
import com.talnero.common.netcore.UploadTestNetCore.UploadAHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Turns a request interface into calls: each @GET @Url method asks host + "/" + method with its
 * @Param values as the query, and reads the JSON reply into the method's return type.
 */
public class GameHttpFactory implements IHttpInteface {

    private static final GameHttpFactory instance = new GameHttpFactory();
    private final Gson gson = new Gson();

    public static IHttpInteface getInstance(int type) {
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T requestData(final Class<T> clazz) {
        // Proxy accepts only interfaces, so passing a class here throws IllegalArgumentException;
        // each call builds a new proxy bound to clazz.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                (proxy, method, args) -> request(clazz, method, args));
    }

    private Object request(Class<?> clazz, Method method, Object[] args) throws Exception {
        Url url = method.getAnnotation(Url.class);
        // Runs before the try, so a missing UploadAHost or Url annotation, or a host class without
        // an accessible no-argument constructor, fails here with an error other than
        // GameException.
        IHost host = (IHost) clazz.getAnnotation(UploadAHost.class).host().getDeclaredConstructor().newInstance();
        StringBuilder address = new StringBuilder(host.getHost()).append('/').append(url.method());
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < paramAnnotations.length; i++) {
            for (Annotation annotation : paramAnnotations[i]) {
                if (annotation instanceof Param) {
                    // The first @Param opens the query with '?' and later ones use '&'; null
                    // becomes an empty value, and parameters without @Param are left out. E.g. "a
                    // b" for id and null for p give ?id=a+b&p=.
                    address.append(address.indexOf("?") < 0 ? '?' : '&')
                            .append(((Param) annotation).value()).append('=')
                            .append(URLEncoder.encode(args[i] == null ? "" : String.valueOf(args[i]), "UTF-8"));
                }
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            // Every status other than 200 is an error, including other 2xx codes, and the body is
            // then not read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new GameException("HTTP " + status + " from " + url.method());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read signals the end of the stream with -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // Gson maps the body to the declared return type, such as the JsonObject that
                // CloudFetcher expects; an empty body gives null.
                return gson.fromJson(body.toString("UTF-8"), method.getGenericReturnType());
            }
        } catch (GameException e) {
            throw e;
        } catch (Exception e) {
            throw new GameException("request " + url.method() + " failed", e);
        }
    }
}
