package com.draradex.solarmanpro.okhttp.adapter;

import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * fastjson converter for the API. @Body beans and lists go out as JSON. A success body is the
 * payload itself (there is no envelope) and is read straight into the RetBean. An empty body gives
 * an empty bean. Beans that expose getCommon() receive a bare JSON array, string, number or
 * boolean body as their "common" value.
 */
public class IgenFastJsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private static final String COMMON_KEY = "common";

    /**
     * Parcelable's default getStability() is a getter to fastjson; without this every Parcelable
     * bean would go out with a "stability" property the server does not know.
     */
    private static final PropertyFilter PARCELABLE_FILTER = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String name, Object value) {
            return !(object instanceof Parcelable && "stability".equals(name));
        }
    };

    public static IgenFastJsonConverterFactory create() {
        return new IgenFastJsonConverterFactory();
    }

    private IgenFastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>();
    }

    private static class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) throws IOException {
            // The same element may appear twice in a list, so it is written out again instead of
            // as a fastjson "$ref".
            byte[] bytes = JSON.toJSONBytes(value, new SerializeFilter[]{PARCELABLE_FILTER},
                    SerializerFeature.DisableCircularReferenceDetect);
            return RequestBody.create(MEDIA_TYPE, bytes);
        }
    }

    private static class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        FastJsonResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                String body = value.string().trim();
                if (body.isEmpty()) {
                    body = "{}";
                } else if (!body.startsWith("{") && hasCommon(type)) {
                    JSONObject wrapper = new JSONObject();
                    wrapper.put(COMMON_KEY, JSON.parse(body));
                    body = wrapper.toJSONString();
                }
                return JSON.parseObject(body, type);
            } finally {
                value.close();
            }
        }

        private static boolean hasCommon(Type type) {
            Type rawType = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            if (!(rawType instanceof Class)) {
                return false;
            }
            try {
                ((Class<?>) rawType).getMethod("getCommon");
                return true;
            } catch (NoSuchMethodException e) {
                return false;
            }
        }
    }
}
