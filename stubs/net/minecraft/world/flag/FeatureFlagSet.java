// Stand-in for the host's class net.minecraft.world.flag.FeatureFlagSet.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static FeatureFlagSet of() {
        return FeatureFlags.DEFAULT_FLAGS;
    }
}
