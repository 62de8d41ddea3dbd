// Stand-in for the host's class net.neoforged.fml.loading.FMLEnvironment (the launcher sets dist).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
