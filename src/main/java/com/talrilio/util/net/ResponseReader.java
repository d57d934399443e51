/*
 * Reads a whole HttpResponse body into a String and logs it at debug level. The body is decoded as
 * UTF-8 when the entity names no charset, and any IOException becomes a NetworkException.
 */
package com.talrilio.util.net;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.talrilio.util.log.AppLog;

public class ResponseReader {

    private static final String tag = ResponseReader.class.getSimpleName();

    private final HttpResponse response;

    public ResponseReader(HttpResponse response) {
        this.response = response;
    }

    public String readBody() throws NetworkException {
        HttpEntity entity = null;

        try {
            entity = response.getEntity();

            // With a null entity, EntityUtils throws IllegalArgumentException, which is not caught
            // here, and the finally block skips cleanup.
            String result = EntityUtils.toString(entity, HTTP.UTF_8);
            AppLog.debug(tag,"Response:"+result);
            return result;
        } catch (IOException e) {
            throw new NetworkException(e.getMessage(), e);
        } finally {
            if (entity != null && !entity.isStreaming()) {
                try {
                    entity.consumeContent();
                } catch (IOException e) {
                    // Throwing from finally replaces the result or exception of the try block.
                    throw new NetworkException(e.getMessage(), e);
                }
            }
        }
    }

}
