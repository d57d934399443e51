package com.talrilio.util;

/**
 * Resource ids
 */
public final class ResourceIds {
}
