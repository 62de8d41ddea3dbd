// Stand-in for the host's class com.mojang.serialization.MapCodec (a type marker for block codecs).
package com.mojang.serialization;

public class MapCodec<A> {
}
