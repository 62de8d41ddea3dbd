// Stand-in for the host's class net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT,
            ResourceLocation.withDefaultNamespace("item.armor.equip_leather"),
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("item.armor.equip_leather")));
    public static final SoundEvent BUNDLE_DROP_CONTENTS = register("item.bundle.drop_contents");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
