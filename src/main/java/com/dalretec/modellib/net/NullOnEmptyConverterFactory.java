/*
 * Wraps the next converter so that a body whose declared length is zero converts to null instead
 * of being parsed. contentLength is -1 when the length is unknown, so such bodies still go to the
 * delegate.
 */
package com.dalretec.modellib.net;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * @describe 响应体为空时返回 null，否则交给下一个转换器
 */

public class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looks up the converter registered after this factory, which in ApiGenerator is the Gson
        // one.
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                if (body.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
