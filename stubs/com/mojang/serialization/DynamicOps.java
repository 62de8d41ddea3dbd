// Stand-in for the host's interface com.mojang.serialization.DynamicOps.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createInt(int value);

    DataResult<Number> getNumberValue(T input);
}
