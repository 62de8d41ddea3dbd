// Stand-in for the host's class net.minecraft.world.inventory.MenuType; keeps the factory it was made with.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory, FeatureFlagSet requiredFeatures) {
        this.constructor = null;
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory) {
        return factory != null ? factory.create(containerId, inventory, null) : constructor.create(containerId, inventory);
    }

    /** NeoForge's form: the factory reads the extra data the server wrote. */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        return factory != null ? factory.create(containerId, inventory, extraData) : constructor.create(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
