// Stand-in for the host's class net.minecraft.world.InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Both arguments are discarded, unlike the host class, which keeps them.
     */
    public InteractionResultHolder(InteractionResult result, T object) {
    }

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

    public static <T> InteractionResultHolder<T> consume(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return isClientSide ? success(object) : consume(object);
    }
}
