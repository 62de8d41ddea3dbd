// Stand-in for the host's class net.minecraft.Util.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
