/*
 * Decorates an HTTP entity so reading its content yields decompressed gzip data, wrapping the
 * wrapped entity's stream in a new GZIPInputStream on each call.
 */
package com.talrilio.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipHttpEntity extends HttpEntityWrapper {

    public GzipHttpEntity(final HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException {
        // The GZIPInputStream constructor reads the gzip header at once, throwing an IOException
        // if it is missing.
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    // The decompressed length is not known in advance.
    @Override
    public long getContentLength() {
        return -1;
    }
}
