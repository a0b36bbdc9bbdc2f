/*
 * Turns a raw response string into an object of the given reflected type.
 */
package com.xh.libnetwork;

import java.lang.reflect.Type;

public interface Convert<T> {
    T convert(String response, Type type);
}
