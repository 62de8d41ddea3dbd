// Stand-in for the host's class net.minecraft.core.component.DataComponents.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "custom_data",
            DataComponentType.<CustomData>builder().persistent(CompoundTag.CODEC.xmap(CustomData::of, CustomData::copyTag)).build());
    /** Only ever removed by the mod, so its value type is left open. */
    public static final DataComponentType<Object> CONTAINER = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "container",
            DataComponentType.builder().build());
    /** A name given at an anvil; saved as its plain text. */
    public static final DataComponentType<Component> CUSTOM_NAME = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "custom_name",
            DataComponentType.<Component>builder().persistent(CompoundTag.CODEC.xmap(t -> Component.literal(t.getString("text")), name -> {
                CompoundTag t = new CompoundTag();
                t.putString("text", name.getString());
                return t;
            })).build());
}
