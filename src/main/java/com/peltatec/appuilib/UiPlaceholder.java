/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltatec.appuilib;

public final class UiPlaceholder
{
}
