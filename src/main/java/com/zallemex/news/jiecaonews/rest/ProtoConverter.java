/*
 * Retrofit converter between protobuf messages and HTTP bodies: fromBody checks the target class
 * and the response content type, then calls the message class's static parseFrom reflectively;
 * toBody serializes a message to bytes tagged as application/x-protobuf.
 */
package com.zallemex.news.jiecaonews.rest;

import com.google.protobuf.AbstractMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class ProtoConverter implements Converter {

    @Override
    public Object fromBody(TypedInput typedInput, Type type)
            throws ConversionException {
        // A parameterized target such as List<X> is not a Class and is rejected here, before any
        // body is read.
        if (!(type instanceof Class<?>)) {
            throw new IllegalArgumentException("Expected a raw Class<?> but was " + type);
        }
        final Class<?> c = (Class<?>) type;
        if (!AbstractMessageLite.class.isAssignableFrom(c)) {
            throw new IllegalArgumentException("Expected a protobuf message but was "
                    + c.getName());
        }

        final String mimeType = typedInput.mimeType();
        // A substring check, so a header such as "application/x-protobuf; charset=utf-8" still
        // passes.
        if (!mimeType.contains("application/x-protobuf")) {
            throw new ConversionException("Response content type was not a proto: " + mimeType);
        }

        try {
            // generated messages provide a static parseFrom(InputStream)
            final Method parseMethod = c.getMethod("parseFrom", InputStream.class);
            return parseMethod.invoke(null, typedInput.in());
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the parser's own exception as the
            // cause.
            throw new ConversionException(c.getName() + ".parseFrom() failed", e.getCause());
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Expected a protobuf message but was "
                    + c.getName());
        } catch (IllegalAccessException e) {
            // Treated as impossible for a public parseFrom, so it surfaces as an assertion error
            // rather than a conversion failure.
            throw new AssertionError();
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        if (!(object instanceof AbstractMessageLite)) {
            throw new IllegalArgumentException("Expected a protobuf message but was "
                    + (object != null ? object.getClass().getName() : "null"));
        }

        byte[] buffer = ((AbstractMessageLite) object).toByteArray();
        return new TypedByteArray("application/x-protobuf", buffer);
    }

}
