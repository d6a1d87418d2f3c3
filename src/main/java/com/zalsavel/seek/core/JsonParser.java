/*
 * Single-method contract turning a JSON string into a value of type T.
 */
package com.zalsavel.seek.core;

public interface JsonParser<T> {
    T parse(String json);
}
