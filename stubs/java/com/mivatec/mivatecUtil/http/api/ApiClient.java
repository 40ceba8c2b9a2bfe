/**
 * Stand-in for the in-house HTTP client's ApiClient: turns an interface whose methods carry
 * {@link GET}/{@link POST} and whose parameters carry {@link Param}/{@link Body}/{@link Part}
 * into a working service (a java.lang.reflect.Proxy). Each call returns a re-subscribable
 * {@link Observable} that sends the request over java.net.HttpURLConnection.
 */
package com.mivatec.mivatecUtil.http.api;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiClient {

    /** Headers added to every request; asked again for each request. */
    public interface HeaderProvider {
        Map<String, String> getHeaders();
    }

    private static volatile JsonParser jsonParser;

    public static void setJsonParser(JsonParser parser) {
        jsonParser = parser;
    }

    static JsonParser getJsonParser() {
        if (jsonParser == null)
            throw new IllegalStateException("ApiClient.setJsonParser was not called");
        return jsonParser;
    }

    @SuppressWarnings("unchecked")
    public static <S> S create(Class<S> service, final String baseUrl, final HeaderProvider headers) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class)
                    return method.invoke(this, args);
                return buildObservable(method, args, baseUrl, headers);
            }
        });
    }

    private static Observable<Object> buildObservable(Method method, Object[] args, String baseUrl, HeaderProvider headers) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        if (get == null && post == null)
            throw new IllegalStateException(method.getName() + " has no @GET or @POST");
        List<String[]> params = new ArrayList<>();
        List<Object[]> parts = new ArrayList<>();
        String json = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Param) {
                    if (arg != null)
                        params.add(new String[]{((Param) annotation).value(), String.valueOf(arg)});
                } else if (annotation instanceof Body) {
                    json = getJsonParser().objectToJson(arg);
                } else if (annotation instanceof Part && arg != null) {
                    String name = ((Part) annotation).value();
                    if (arg instanceof File) {
                        parts.add(new Object[]{name, arg});
                    } else {
                        for (Object file : (Iterable<?>) arg)
                            parts.add(new Object[]{name, file});
                    }
                }
            }
        }
        ApiRequest request = new ApiRequest(get != null ? "GET" : "POST", baseUrl + (get != null ? get.value() : post.value()),
                headers, params, json, parts);
        return new Observable<>(request, answerType(method));
    }

    /** null for Observable&lt;String&gt; (the body is handed over as it is). */
    private static TypeInfo answerType(Method method) {
        Type type = method.getGenericReturnType();
        if (!(type instanceof ParameterizedType))
            return null;
        Type answer = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (answer == String.class)
            return null;
        if (answer instanceof ParameterizedType && List.class.isAssignableFrom((Class<?>) ((ParameterizedType) answer).getRawType()))
            return new TypeInfo((Class) ((ParameterizedType) answer).getActualTypeArguments()[0], true);
        return new TypeInfo((Class) answer, false);
    }
}
