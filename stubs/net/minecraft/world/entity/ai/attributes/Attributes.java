// Stand-in for the host's class net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0.0, 0.0, 30.0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("generic.armor_toughness", 0.0, 0.0, 20.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("player.block_break_speed", 1.0, 0.0, 1024.0);
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 4.5, 0.0, 64.0);
    public static final Holder<Attribute> BURNING_TIME = register("generic.burning_time", 1.0, 0.0, 1024.0);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3.0, 0.0, 64.0);
    public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = register("generic.fall_damage_multiplier", 1.0, 0.0, 100.0);
    public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0.42, 0.0, 32.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> LUCK = register("generic.luck", 0.0, -1024.0, 1024.0);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Holder<Attribute> OXYGEN_BONUS = register("generic.oxygen_bonus", 0.0, 0.0, 1024.0);
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = register("generic.safe_fall_distance", 3.0, -1024.0, 1024.0);
    public static final Holder<Attribute> SNEAKING_SPEED = register("player.sneaking_speed", 0.3, 0.0, 1.0);
    public static final Holder<Attribute> STEP_HEIGHT = register("generic.step_height", 0.6, 0.0, 10.0);
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = register("player.submerged_mining_speed", 0.2, 0.0, 20.0);

    public static Holder<Attribute> register(ResourceLocation id, Attribute attribute) {
        ((MappedRegistry<Attribute>) BuiltInRegistries.ATTRIBUTE).register(id, attribute);
        return BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute);
    }

    /**
     * Attributes are registered without the syncable flag, unlike the game, where many of these
     * are marked to sync to clients.
     */
    private static Holder<Attribute> register(String name, double def, double min, double max) {
        return register(ResourceLocation.withDefaultNamespace(name), new RangedAttribute("attribute.name." + name, def, min, max));
    }
}
