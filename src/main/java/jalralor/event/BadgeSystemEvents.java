/*
 * Badge behaviour rests on one table, built on first use, that maps each badge item to a
 * BadgeSpec; the once-per-second player tick, the tooltip handler and the active-badge scan all
 * read it. The tick turns badges found in cases, or loose in the inventory, into tagged transient
 * attribute modifiers and refreshed effects. It then strips any tagged modifier that is no longer
 * wanted. Whether buffs are on, and how many hunts earn a pouch, come from config; the
 * server-start handler and the admin commands override both from values kept in overworld saved
 * data. Hunt wins reach recordHuntVictory from a reflective battle-victory subscription or from
 * death events, and the count lives in the player's persistent NBT so clones carry it over.
 */
package jalralor.event;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetComponentsFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import jalralor.config.JalralorConfig;
import jalralor.init.JalralorModItems;
import jalralor.item.MysteryBadgePouchItem;

/**
 * Server-side badge rules: it applies badge buffs each second, adds pouches to trades and chest
 * loot, counts hunt wins toward pouch rewards, and registers the /jalralor command.
 */
@EventBusSubscriber(modid = "jalralor")
public class BadgeSystemEvents {

    /**
     * Key for the hunt counter. It is written both at the root of the player's persistent data and
     * inside its PlayerPersisted compound, and getHuntCount prefers the copy in PlayerPersisted.
     */
    public static final String HUNT_COUNT_KEY = "jalralor_hunt_count";
    /**
     * Boolean flag put in a cobblemon entity's persistent data when a player hits it. A later
     * death while this flag is set earns no hunt credit.
     */
    public static final String PLAYER_DAMAGED_TAG = "jalralor_player_damaged";
    /**
     * Id of the zero-valued marker modifier. It lacks the badge_buff_ and set_bonus_ prefixes, so
     * removeStaleBadgeModifiers never strips it.
     */
    private static final ResourceLocation SERVER_BUFFS_SYNC_ID = ResourceLocation.fromNamespaceAndPath("jalralor", "server_buffs_sync");
    /**
     * Tab-completion hints only; the chance argument itself accepts any integer from 10 to 95.
     */
    private static final List<String> SUGGESTED_CHANCES = List.of("10", "25", "50", "75", "80", "90");
    /**
     * Hints for the hunt interval argument, which accepts 1 to 500, the same range
     * JalralorWorldData clamps to.
     */
    private static final List<String> SUGGESTED_HUNT_INTERVALS = List.of("4", "8", "10", "16", "20", "32");
    /**
     * Prints up to two decimals with trailing zeros dropped, and Locale.ROOT keeps a dot separator
     * whatever the server locale, so 2.0 prints as 2 and 1.5 as 1.5.
     */
    private static final DecimalFormat CLEAN_NUMBER = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Last game tick at which each player's hunt was counted; recordHuntVictory drops another
     * credit that comes within five ticks of it.
     */
    private static final Map<UUID, Long> RECENT_PLAYER_HUNT_TICK = new ConcurrentHashMap<>();
    /**
     * Static, so tryRegisterCobblemonEvents does its work at most once per running process, across
     * every server start in it.
     */
    private static boolean cobblemonHookAttempted = false;

    /**
     * World-level overrides for the buff switch and the hunt interval, stored in the overworld's
     * data storage under jalralor_settings. Each value has a has-custom flag, so a world where no
     * command was ever run keeps following the config rather than the defaults held here.
     */
    public static class JalralorWorldData extends SavedData {
        private static final String DATA_NAME = "jalralor_settings";
        private boolean hasCustomBuffSetting = false;
        private boolean buffsEnabled = false;
        private boolean hasCustomHuntInterval = false;
        /**
         * onServerStarted ignores this value while hasCustomHuntInterval is false, even though
         * save writes it.
         */
        private int huntInterval = 8;

        /**
         * The null third argument means no data-fixer type is given, so the stored tag is read as
         * is, with no upgrade steps.
         */
        public static SavedData.Factory<JalralorWorldData> factory() {
            return new SavedData.Factory<>(
                    JalralorWorldData::new,
                    JalralorWorldData::load,
                    null
            );
        }

        /**
         * Loads or creates the instance kept by the overworld, so every dimension shares one copy;
         * computeIfAbsent returns the cached object on later calls.
         */
        public static JalralorWorldData get(MinecraftServer server) {
            ServerLevel overworld = server.overworld();
            return overworld.getDataStorage().computeIfAbsent(factory(), DATA_NAME);
        }

        /**
         * Each pair is read only when its flag key exists, so a tag without it leaves the defaults
         * in place. A stored interval outside 1 to 500 is clamped: 0 becomes 1 and 900 becomes
         * 500.
         */
        public static JalralorWorldData load(CompoundTag tag, HolderLookup.Provider registries) {
            JalralorWorldData data = new JalralorWorldData();
            if (tag.contains("HasCustomBuffSetting")) {
                data.hasCustomBuffSetting = tag.getBoolean("HasCustomBuffSetting");
                data.buffsEnabled = tag.getBoolean("BuffsEnabled");
            }
            if (tag.contains("HasCustomHuntInterval")) {
                data.hasCustomHuntInterval = tag.getBoolean("HasCustomHuntInterval");
                data.huntInterval = Math.clamp(tag.getInt("HuntInterval"), 1, 500);
            }
            return data;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
            tag.putBoolean("HasCustomBuffSetting", this.hasCustomBuffSetting);
            tag.putBoolean("BuffsEnabled", this.buffsEnabled);
            tag.putBoolean("HasCustomHuntInterval", this.hasCustomHuntInterval);
            tag.putInt("HuntInterval", this.huntInterval);
            return tag;
        }

        /**
         * Marks the value as custom and flags the data dirty so it is written on the next world
         * save. It does not change the live config; the command handlers set that separately.
         */
        public void setBuffsEnabled(boolean enabled) {
            this.hasCustomBuffSetting = true;
            this.buffsEnabled = enabled;
            this.setDirty();
        }

        /**
         * Clamps the same way load does, so 600 is stored as 500.
         */
        public void setHuntInterval(int interval) {
            this.hasCustomHuntInterval = true;
            this.huntInterval = Math.clamp(interval, 1, 500);
            this.setDirty();
        }
    }

    /**
     * Describes one badge: its region, up to two attribute modifiers, an optional effect kept on
     * the holder, an optional effect it removes, and whether freezing is cleared. A null holder or
     * a zero amount marks a slot as unused, and the tick, tooltip and stale-modifier code all skip
     * such slots.
     */
    public record BadgeSpec(
            String region,
            Holder<Attribute> attribute,
            double amount,
            AttributeModifier.Operation operation,
            Holder<Attribute> secondAttribute,
            double secondAmount,
            AttributeModifier.Operation secondOperation,
            Holder<MobEffect> potionEffect,
            int amplifier,
            Holder<MobEffect> immunityEffect,
            boolean freezeImmunity
    ) {
    }

    /**
     * Filled by ensureSpecsInitialized. Its key set also decides which items count as badges in
     * collectActiveBadges and which get badge tooltips.
     */
    private static final Map<Item, BadgeSpec> BADGE_SPECS = new HashMap<>();
    private static boolean specsInitialized = false;

    /**
     * Built on first use rather than at class load, so each item supplier is resolved with get
     * only when a tick, tooltip or badge scan first needs it. The flag is raised before the reg
     * calls, but the whole method is synchronized, so another thread waits for the full table
     * instead of returning early on the flag.
     */
    private static synchronized void ensureSpecsInitialized() {
        if (specsInitialized) return;
        specsInitialized = true;
        // Each reg call adds one entry. The short form sets only the first attribute; the long
        // form adds, in order, the second attribute, the granted effect, its amplifier, the
        // removed effect and the freeze flag. The region string is what the set bonus counts, so
        // the number of badges given a region here decides whether its threshold can be reached.
        reg(JalralorModItems.THE_BOULDER_BADGE, "kanto", Attributes.ARMOR, 1.5, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_CASCADE_BADGE, "kanto", NeoForgeMod.SWIM_SPEED, 0.20, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_THUNDER_BADGE, "kanto", Attributes.MOVEMENT_SPEED, 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_RAINBOW_BADGE, "kanto", Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE);
        // Here the trailing MobEffects.POISON sits in the removed-effect slot, so it is cleared
        // from the holder rather than granted; the granted-effect slot before it is null.
        reg(JalralorModItems.THE_SOUL_BADGE, "kanto", Attributes.SNEAKING_SPEED, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.POISON, false);
        reg(JalralorModItems.THE_MARSH_BADGE, "kanto", Attributes.BLOCK_INTERACTION_RANGE, 0.50, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_VOLCANO_BADGE, "kanto", Attributes.BURNING_TIME, -0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.FIRE_RESISTANCE, 0, null, false);
        reg(JalralorModItems.THE_EARTH_BADGE, "kanto", Attributes.KNOCKBACK_RESISTANCE, 0.15, AttributeModifier.Operation.ADD_VALUE, Attributes.ATTACK_DAMAGE, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_CORAL_EYE_BADGE, "orange", Attributes.OXYGEN_BONUS, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.WATER_BREATHING, 0, null, false);
        reg(JalralorModItems.THE_SEA_RUBY_BADGE, "orange", Attributes.SUBMERGED_MINING_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_SPIKE_SHELL_BADGE, "orange", Attributes.ARMOR_TOUGHNESS, 1.5, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_JADE_STAR_BADGE, "orange", Attributes.LUCK, 1.5, AttributeModifier.Operation.ADD_VALUE, Attributes.ATTACK_SPEED, 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_ZEPHYR_BADGE, "johto", Attributes.SAFE_FALL_DISTANCE, 2.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_HIVE_BADGE, "johto", Attributes.BLOCK_BREAK_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_PLAIN_BADGE, "johto", Attributes.MOVEMENT_SPEED, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.ARMOR, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_FOG_BADGE, "johto", Attributes.SNEAKING_SPEED, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.NIGHT_VISION, 0, MobEffects.BLINDNESS, false);
        reg(JalralorModItems.THE_STORM_BADGE, "johto", Attributes.ATTACK_DAMAGE, 1.5, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_MINERAL_BADGE, "johto", Attributes.ARMOR, 2.0, AttributeModifier.Operation.ADD_VALUE);
        // The final true clears frozen ticks each second, and MOVEMENT_SLOWDOWN in the removed
        // slot strips slowness from the holder.
        reg(JalralorModItems.THE_GLACIER_BADGE, "johto", Attributes.ARMOR_TOUGHNESS, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.MOVEMENT_SLOWDOWN, true);
        reg(JalralorModItems.THE_RISING_BADGE, "johto", Attributes.ATTACK_DAMAGE, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_STONE_BADGE, "hoenn", Attributes.BLOCK_BREAK_SPEED, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.ARMOR, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_KNUCKLE_BADGE, "hoenn", Attributes.ATTACK_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_DYNAMO_BADGE, "hoenn", Attributes.ATTACK_SPEED, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.MOVEMENT_SPEED, 0.06, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_HEAT_BADGE, "hoenn", Attributes.BURNING_TIME, -0.35, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.ATTACK_DAMAGE, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_BALANCE_BADGE, "hoenn", Attributes.ARMOR, 1.5, AttributeModifier.Operation.ADD_VALUE, Attributes.ARMOR_TOUGHNESS, 1.5, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_FEATHER_BADGE, "hoenn", Attributes.FALL_DAMAGE_MULTIPLIER, -0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.JUMP_STRENGTH, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_MIND_BADGE, "hoenn", Attributes.ENTITY_INTERACTION_RANGE, 0.40, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_RAIN_BADGE, "hoenn", NeoForgeMod.SWIM_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_COAL_BADGE, "sinnoh", Attributes.BLOCK_BREAK_SPEED, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.DIG_SPEED, 0, null, false);
        reg(JalralorModItems.THE_FOREST_BADGE, "sinnoh", Attributes.MAX_HEALTH, 3.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_COBBLE_BADGE, "sinnoh", Attributes.ATTACK_DAMAGE, 1.5, AttributeModifier.Operation.ADD_VALUE, Attributes.ATTACK_SPEED, 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_FEN_BADGE, "sinnoh", Attributes.SUBMERGED_MINING_SPEED, 0.30, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.WATER_BREATHING, 0, null, false);
        reg(JalralorModItems.THE_RELIC_BADGE, "sinnoh", Attributes.SNEAKING_SPEED, 0.20, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.DARKNESS, false);
        reg(JalralorModItems.THE_MINE_BADGE, "sinnoh", Attributes.ARMOR, 2.5, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_ICICLE_BADGE, "sinnoh", Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, true);
        reg(JalralorModItems.THE_BEACON_BADGE, "sinnoh", Attributes.MOVEMENT_SPEED, 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.MOVEMENT_SPEED, 0, null, false);
        reg(JalralorModItems.THE_TRIO_BADGE, "unova", Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, Attributes.ATTACK_DAMAGE, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_BASIC_BADGE, "unova", Attributes.ARMOR, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.HUNGER, false);
        reg(JalralorModItems.THE_INSECT_BADGE, "unova", Attributes.STEP_HEIGHT, 0.50, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_BOLT_BADGE, "unova", Attributes.MOVEMENT_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_QUAKE_BADGE, "unova", Attributes.BLOCK_BREAK_SPEED, 0.20, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_JET_BADGE, "unova", Attributes.JUMP_STRENGTH, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.SAFE_FALL_DISTANCE, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_FREEZE_BADGE, "unova", Attributes.ARMOR_TOUGHNESS, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, true);
        reg(JalralorModItems.THE_LEGEND_BADGE, "unova", Attributes.ATTACK_DAMAGE, 2.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_BUG_BADGE, "kalos", Attributes.BLOCK_INTERACTION_RANGE, 0.60, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_CLIFF_BADGE, "kalos", Attributes.KNOCKBACK_RESISTANCE, 0.20, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_RUMBLE_BADGE, "kalos", Attributes.ATTACK_SPEED, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_PLANT_BADGE, "kalos", Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.REGENERATION, 0, null, false);
        reg(JalralorModItems.THE_VOLTAGE_BADGE, "kalos", Attributes.BLOCK_BREAK_SPEED, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.MOVEMENT_SPEED, 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_FAIRY_BADGE, "kalos", Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.WITHER, false);
        reg(JalralorModItems.THE_PSYCHIC_BADGE, "kalos", Attributes.LUCK, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.LEVITATION, false);
        reg(JalralorModItems.THE_ICEBERG_BADGE, "kalos", Attributes.ARMOR, 1.5, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.DAMAGE_RESISTANCE, 0, null, true);
        reg(JalralorModItems.THE_GRASS_BADGE, "galar", Attributes.MAX_HEALTH, 4.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_WATER_BADGE, "galar", NeoForgeMod.SWIM_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.OXYGEN_BONUS, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_FIRE_BADGE, "galar", Attributes.ATTACK_DAMAGE, 1.5, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.FIRE_RESISTANCE, 0, null, false);
        reg(JalralorModItems.THE_FIGHTING_BADGE, "galar", Attributes.ATTACK_DAMAGE, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.DAMAGE_BOOST, 0, null, false);
        reg(JalralorModItems.THE_GHOST_BADGE, "galar", Attributes.SNEAKING_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.WEAKNESS, false);
        reg(JalralorModItems.THE_FAIRY_BADGE_GALAR, "galar", Attributes.LUCK, 2.0, AttributeModifier.Operation.ADD_VALUE, Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_ROCK_BADGE, "galar", Attributes.ARMOR, 2.5, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_ICE_BADGE, "galar", Attributes.ARMOR_TOUGHNESS, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, true);
        reg(JalralorModItems.THE_DARK_BADGE, "galar", Attributes.ATTACK_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.BLINDNESS, false);
        reg(JalralorModItems.THE_DRAGON_BADGE, "galar", Attributes.ATTACK_DAMAGE, 2.0, AttributeModifier.Operation.ADD_VALUE, Attributes.ARMOR_TOUGHNESS, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_BUG_BADGE_PALDEA, "paldea", Attributes.STEP_HEIGHT, 0.5, AttributeModifier.Operation.ADD_VALUE, Attributes.MOVEMENT_SPEED, 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_GRASS_BADGE_PALDEA, "paldea", Attributes.MAX_HEALTH, 3.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_ELECTRIC_BADGE_PALDEA, "paldea", Attributes.MOVEMENT_SPEED, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_WATER_BADGE_PALDEA, "paldea", NeoForgeMod.SWIM_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_NORMAL_BADGE_PALDEA, "paldea", Attributes.ATTACK_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_GHOST_BADGE_PALDEA, "paldea", Attributes.ENTITY_INTERACTION_RANGE, 0.40, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_PSYCHIC_BADGE_PALDEA, "paldea", Attributes.BLOCK_INTERACTION_RANGE, 0.60, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_ICE_BADGE_PALDEA, "paldea", Attributes.ARMOR, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, true);
        reg(JalralorModItems.STARFALL_STREET_DARK_BADGE, "paldea", Attributes.MOVEMENT_SPEED, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.DARKNESS, false);
        reg(JalralorModItems.STARFALL_STREET_FIRE_BADGE, "paldea", Attributes.BURNING_TIME, -0.40, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.STARFALL_STREET_POISON_BADGE, "paldea", Attributes.ARMOR, 1.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.POISON, false);
        reg(JalralorModItems.STARFALL_STREET_FAIRY_BADGE, "paldea", Attributes.ARMOR_TOUGHNESS, 2.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.STARFALL_STREET_FIGHTNING_BADGE, "paldea", Attributes.ATTACK_DAMAGE, 2.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_ROCK_BADGE_PATHOF_LEGENDS, "paldea", Attributes.BLOCK_BREAK_SPEED, 0.18, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        reg(JalralorModItems.THE_FLYING_BADGE, "paldea", Attributes.FALL_DAMAGE_MULTIPLIER, -0.30, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.SAFE_FALL_DISTANCE, 3.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_STEEL_BADGE, "paldea", Attributes.ARMOR, 2.5, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, MobEffects.DIG_SLOWDOWN, false);
        reg(JalralorModItems.THE_GROUND_BADGE, "paldea", Attributes.KNOCKBACK_RESISTANCE, 0.25, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_DRAGON_BADGE_PATHOF_LEGENDS, "paldea", Attributes.ATTACK_DAMAGE, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
        reg(JalralorModItems.THE_TRANQUILITY_BADGE, "harmony", Attributes.MAX_HEALTH, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.REGENERATION, 0, null, false);
        reg(JalralorModItems.THE_FREEDOM_BADGE, "harmony", Attributes.MOVEMENT_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Attributes.JUMP_STRENGTH, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, null, 0, null, false);
        reg(JalralorModItems.THE_PRIDE_BADGE, "harmony", Attributes.ATTACK_DAMAGE, 2.0, AttributeModifier.Operation.ADD_VALUE);
        reg(JalralorModItems.THE_HARMONY_BADGE, "harmony", Attributes.LUCK, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0.0, AttributeModifier.Operation.ADD_VALUE, MobEffects.HERO_OF_THE_VILLAGE, 0, null, false);
        reg(JalralorModItems.THE_PATIENCE_BADGE, "harmony", Attributes.ARMOR, 2.0, AttributeModifier.Operation.ADD_VALUE, Attributes.ARMOR_TOUGHNESS, 2.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
    }

    /**
     * Short form: one attribute modifier and nothing else. The unused second slot is filled with
     * null, 0.0 and ADD_VALUE, and no effects or freeze flag are set.
     */
    private static void reg(Supplier<Item> itemSup, String region, Holder<Attribute> attr, double amount, AttributeModifier.Operation op) {
        reg(itemSup, region, attr, amount, op, null, 0.0, AttributeModifier.Operation.ADD_VALUE, null, 0, null, false);
    }

    private static void reg(
            Supplier<Item> itemSup,
            String region,
            Holder<Attribute> attr1,
            double amount1,
            AttributeModifier.Operation op1,
            Holder<Attribute> attr2,
            double amount2,
            AttributeModifier.Operation op2,
            Holder<MobEffect> potion,
            int amp,
            Holder<MobEffect> immunity,
            boolean freezeImmunity
    ) {
        // Resolves the supplier now. If an item is registered twice, only the later spec remains,
        // because put replaces the earlier value.
        BADGE_SPECS.put(itemSup.get(), new BadgeSpec(region, attr1, amount1, op1, attr2, amount2, op2, potion, amp, immunity, freezeImmunity));
    }

    /**
     * Builds the one-line power text for tooltips: granted effect, then removed effect, then
     * freeze immunity, then up to two attribute parts. For the Earth badge it reads like +15%
     * <knockback resistance>, +1 <attack damage>. A spec with no active part yields an empty
     * component.
     */
    public static MutableComponent buildMojangStylePowerComponent(BadgeSpec spec) {
        List<Component> parts = new ArrayList<>();
        if (spec.potionEffect() != null) {
            parts.add(Component.translatable(spec.potionEffect().value().getDescriptionId()));
        }
        if (spec.immunityEffect() != null) {
            parts.add(Component.translatable("tooltip.jalralor.badge.immunity", Component.translatable(spec.immunityEffect().value().getDescriptionId())));
        }
        if (spec.freezeImmunity()) {
            parts.add(Component.translatable("tooltip.jalralor.badge.freeze_immunity"));
        }
        if (spec.attribute() != null && spec.amount() != 0.0) {
            parts.add(formatSingleAttribute(spec.attribute(), spec.amount(), spec.operation()));
        }
        if (spec.secondAttribute() != null && spec.secondAmount() != 0.0) {
            parts.add(formatSingleAttribute(spec.secondAttribute(), spec.secondAmount(), spec.secondOperation()));
        }
        // A separator goes before every part except the first, so a single part gets no comma and
        // no parts give an empty result.
        MutableComponent joined = Component.empty();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                joined.append(Component.literal(", "));
            }
            joined.append(parts.get(i));
        }
        return joined;
    }

    /**
     * Multiplied operations print as percents. Knockback resistance does too, even though it is
     * added as a flat value, because its amounts are fractions of a 0-to-1 range. Examples: 0.08
     * ADD_MULTIPLIED_BASE becomes 8 and prints +8%; -0.25 prints -25%; 1.5 ADD_VALUE prints +1.5.
     */
    private static Component formatSingleAttribute(Holder<Attribute> attr, double amount, AttributeModifier.Operation op) {
        boolean isPercent = op == AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                || op == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                || attr == Attributes.KNOCKBACK_RESISTANCE;
        double displayVal = isPercent ? (amount * 100.0) : amount;
        // Zero counts as positive and gets a plus; negative values already carry a minus from
        // CLEAN_NUMBER, so no sign is added here.
        String sign = displayVal >= 0 ? "+" : "";
        String num = CLEAN_NUMBER.format(displayVal) + (isPercent ? "%" : "");
        return Component.literal(sign + num + " ").append(Component.translatable(attr.value().getDescriptionId()));
    }

    /**
     * Runs the whole buff pass on the server, once per second for each player. Order matters:
     * unlocked data is synced first, then the client marker. Every wanted modifier id is gathered
     * while applying, and only then are leftovers removed, so a badge that stays active is never
     * removed and added again.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // The ServerPlayer pattern both rules out client-side players and binds the typed player
        // used below.
        if (player.level().isClientSide || !(player instanceof ServerPlayer serverPlayer)) return;
        // tickCount belongs to each entity, so players are handled on different ticks. A multiple
        // of 20 means once per second: ticks 20, 40, 60 and so on.
        if (player.tickCount % 20 != 0) return;
        ensureSpecsInitialized();
        // Called on every pass, even with buffs off, so unlock tracking does not depend on the
        // buff switch.
        MysteryBadgePouchItem.syncInventoryBadgesToUnlockedData(serverPlayer);
        boolean buffsEnabled = JalralorConfig.areBadgeBuffsEnabled();
        // The marker follows the current switch every pass, so a client's tooltips catch up within
        // a second of a config change.
        syncBuffStateToClient(serverPlayer, buffsEnabled);
        // With buffs off, an empty wanted set strips every badge and set-bonus modifier the player
        // still has. Effects already given are no longer refreshed and run out on their own.
        if (!buffsEnabled) {
            removeStaleBadgeModifiers(serverPlayer, Set.of());
            return;
        }
        List<Item> activeBadges = collectActiveBadges(serverPlayer);
        Set<ResourceLocation> desiredModifierIds = new HashSet<>();
        Map<String, Integer> regionCounts = new HashMap<>();
        for (Item badge : activeBadges) {
            BadgeSpec spec = BADGE_SPECS.get(badge);
            if (spec == null) continue;
            // Counts active badges per region for the set bonus. Each badge counts once, because
            // collectActiveBadges has already removed duplicates.
            regionCounts.merge(spec.region(), 1, Integer::sum);
            if (spec.attribute() != null && spec.amount() != 0.0) {
                ResourceLocation modId1 = modifierIdFor(badge, 1);
                desiredModifierIds.add(modId1);
                AttributeInstance inst1 = serverPlayer.getAttribute(spec.attribute());
                // Transient modifiers are not saved with the player, so this tick adds them again
                // after a relog. The hasModifier check leaves a modifier that is already present
                // untouched instead of adding a duplicate.
                if (inst1 != null && !inst1.hasModifier(modId1)) {
                    inst1.addTransientModifier(new AttributeModifier(modId1, spec.amount(), spec.operation()));
                }
            }
            // The second slot gets its own id ending in _2, so both of a badge's modifiers can sit
            // on the same attribute without clashing.
            if (spec.secondAttribute() != null && spec.secondAmount() != 0.0) {
                ResourceLocation modId2 = modifierIdFor(badge, 2);
                desiredModifierIds.add(modId2);
                AttributeInstance inst2 = serverPlayer.getAttribute(spec.secondAttribute());
                if (inst2 != null && !inst2.hasModifier(modId2)) {
                    inst2.addTransientModifier(new AttributeModifier(modId2, spec.secondAmount(), spec.secondOperation()));
                }
            }
            if (spec.potionEffect() != null) {
                applySmoothPotionEffect(serverPlayer, spec.potionEffect(), spec.amplifier());
            }
            // Removed effects are cleared once per second, so a blocked effect can still act for
            // up to 20 ticks before it goes.
            if (spec.immunityEffect() != null && serverPlayer.hasEffect(spec.immunityEffect())) {
                serverPlayer.removeEffect(spec.immunityEffect());
            }
            // Clears freeze build-up once per second; up to 20 ticks of freezing can build in
            // between passes.
            if (spec.freezeImmunity() && serverPlayer.getTicksFrozen() > 0) {
                serverPlayer.setTicksFrozen(0);
            }
        }
        if (JalralorConfig.ENABLE_REGION_SET_BONUS.get()) {
            for (Map.Entry<String, Integer> entry : regionCounts.entrySet()) {
                String region = entry.getKey();
                int count = entry.getValue();
                // Thresholds are 4 badges for orange, 5 for harmony and 8 for any other region.
                // Example: 8 active johto badges add set_bonus_johto, +4 max health, plus
                // Resistance at amplifier 0. Two complete regions give two separate health
                // modifiers but share one effect.
                int required = "orange".equals(region) ? 4 : ("harmony".equals(region) ? 5 : 8);
                if (count >= required) {
                    ResourceLocation setModId = ResourceLocation.fromNamespaceAndPath("jalralor", "set_bonus_" + region);
                    desiredModifierIds.add(setModId);
                    AttributeInstance maxHealth = serverPlayer.getAttribute(Attributes.MAX_HEALTH);
                    if (maxHealth != null && !maxHealth.hasModifier(setModId)) {
                        maxHealth.addTransientModifier(new AttributeModifier(setModId, 4.0, AttributeModifier.Operation.ADD_VALUE));
                    }
                    applySmoothPotionEffect(serverPlayer, MobEffects.DAMAGE_RESISTANCE, 0);
                }
            }
        }
        // Runs last, so it sees every id gathered above. Anything tagged but not wanted, such as a
        // badge taken out of its case, is removed here.
        removeStaleBadgeModifiers(serverPlayer, desiredModifierIds);
    }

    // A zero-value modifier on a synced attribute lets the client know whether buffs are enabled on the server.
    private static void syncBuffStateToClient(ServerPlayer player, boolean enabled) {
        // The marker is added or removed only when its state differs, so repeated calls each
        // second change nothing. If the player has no instance for this attribute, the sync is
        // skipped entirely.
        AttributeInstance inst = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE);
        if (inst == null) return;
        if (enabled) {
            if (!inst.hasModifier(SERVER_BUFFS_SYNC_ID)) {
                inst.addTransientModifier(new AttributeModifier(SERVER_BUFFS_SYNC_ID, 0.0, AttributeModifier.Operation.ADD_VALUE));
            }
        } else if (inst.hasModifier(SERVER_BUFFS_SYNC_ID)) {
            inst.removeModifier(SERVER_BUFFS_SYNC_ID);
        }
    }

    /**
     * Decides, on either side, whether tooltips show powers. The marker modifier means the server
     * has buffs on. Without it, a client with no local server running answers false; otherwise, or
     * when there is no player, the local config decides.
     */
    private static boolean areBuffsEnabledForTooltip(Player player) {
        if (player != null) {
            AttributeInstance inst = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE);
            if (inst != null && inst.hasModifier(SERVER_BUFFS_SYNC_ID)) return true;
            if (ServerLifecycleHooks.getCurrentServer() == null) return false;
        }
        return JalralorConfig.areBadgeBuffsEnabled();
    }

    /**
     * Effects are given as ambient, with hidden particles but a shown icon, and renewed before
     * they run out rather than every second. Night vision lasts 320 ticks and is renewed at 220 or
     * less, so with 20-tick checks it never falls to 200, where the game starts to flash it. Other
     * effects last 160 ticks and are renewed at 40 or less, or when a weaker level is active.
     */
    private static void applySmoothPotionEffect(ServerPlayer player, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance existing = player.getEffect(effect);
        if (effect == MobEffects.NIGHT_VISION) {
            if (existing == null || existing.getDuration() <= 220) {
                player.addEffect(new MobEffectInstance(effect, 320, amplifier, true, false, true));
            }
        } else {
            if (existing == null || existing.getDuration() <= 40 || existing.getAmplifier() < amplifier) {
                player.addEffect(new MobEffectInstance(effect, 160, amplifier, true, false, true));
            }
        }
    }

    /**
     * For example, an item path of the_boulder_badge gives
     * jalralor:badge_buff_the_boulder_badge_1. The item's namespace is dropped.
     */
    private static ResourceLocation modifierIdFor(Item badge, int index) {
        // Index 1 and 2 tell a badge's two modifier slots apart. Both ids share the badge_buff_
        // prefix that removeStaleBadgeModifiers looks for.
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(badge);
        return ResourceLocation.fromNamespaceAndPath("jalralor", "badge_buff_" + key.getPath() + "_" + index);
    }

    /**
     * Only the attributes listed here are scanned, so a badge modifier on any other attribute
     * would never be taken off. Ids are collected first and removed after the loop, so the
     * modifier collection is not changed while it is being read.
     */
    private static void removeStaleBadgeModifiers(ServerPlayer player, Set<ResourceLocation> activeIds) {
        List<Holder<Attribute>> trackedAttributes = List.of(
                Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS, Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED,
                Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED, Attributes.KNOCKBACK_RESISTANCE,
                Attributes.BLOCK_BREAK_SPEED, Attributes.SUBMERGED_MINING_SPEED, Attributes.SAFE_FALL_DISTANCE,
                Attributes.FALL_DAMAGE_MULTIPLIER, Attributes.JUMP_STRENGTH, Attributes.STEP_HEIGHT,
                Attributes.BLOCK_INTERACTION_RANGE, Attributes.ENTITY_INTERACTION_RANGE, Attributes.SNEAKING_SPEED,
                Attributes.BURNING_TIME, Attributes.OXYGEN_BONUS, Attributes.LUCK, NeoForgeMod.SWIM_SPEED
        );
        for (Holder<Attribute> holder : trackedAttributes) {
            AttributeInstance inst = player.getAttribute(holder);
            if (inst == null) continue;
            List<ResourceLocation> toRemove = new ArrayList<>();
            for (AttributeModifier mod : inst.getModifiers()) {
                // A modifier is removed only if it is in this mod's namespace, uses one of the two
                // buff prefixes and is not wanted. Other mods' modifiers and the sync marker are
                // left alone.
                if (mod.id().getNamespace().equals("jalralor")
                        && (mod.id().getPath().startsWith("badge_buff_") || mod.id().getPath().startsWith("set_bonus_"))
                        && !activeIds.contains(mod.id())) {
                    toRemove.add(mod.id());
                }
            }
            for (ResourceLocation id : toRemove) {
                inst.removeModifier(id);
            }
        }
    }

    /**
     * Case contents are scanned before loose badges, so when the cap is hit, badges in cases win.
     * The LinkedHashSet keeps first-seen order and drops duplicates. Example: with a cap of 3, a
     * case holding A and B plus loose C, D and A gives A, B, C. Main inventory and offhand slots
     * are scanned; armor slots are not.
     */
    public static List<Item> collectActiveBadges(Player player) {
        ensureSpecsInitialized();
        Set<Item> uniqueActive = new LinkedHashSet<>();
        int maxBadges = JalralorConfig.MAX_ACTIVE_BADGES.get();
        boolean requireCase = JalralorConfig.REQUIRE_BADGE_CASE_FOR_BUFFS.get();
        // Sized for main slots plus offhand; the list just gathers the stacks that both passes
        // below read.
        List<ItemStack> allStacks = new ArrayList<>(player.getInventory().items.size() + player.getInventory().offhand.size());
        allStacks.addAll(player.getInventory().items);
        allStacks.addAll(player.getInventory().offhand);
        for (ItemStack invStack : allStacks) {
            if (invStack.isEmpty()) continue;
            // Every non-empty stack is offered to the case reader. Returned items that have no
            // spec are ignored.
            List<Item> insideCase = MysteryBadgePouchItem.extractBadgesFromCaseStack(invStack, player.level());
            for (Item b : insideCase) {
                if (BADGE_SPECS.containsKey(b)) {
                    uniqueActive.add(b);
                    // Returns as soon as the cap is reached, so no further stacks are read.
                    if (uniqueActive.size() >= maxBadges) return new ArrayList<>(uniqueActive);
                }
            }
        }
        // When a case is required, loose badges grant nothing, even if the cap has not been
        // reached.
        if (!requireCase) {
            for (ItemStack invStack : allStacks) {
                if (invStack.isEmpty() || !BADGE_SPECS.containsKey(invStack.getItem())) continue;
                uniqueActive.add(invStack.getItem());
                if (uniqueActive.size() >= maxBadges) return new ArrayList<>(uniqueActive);
            }
        }
        return new ArrayList<>(uniqueActive);
    }

    /**
     * Every badge tooltip gets the region line. The power line is added only when
     * areBuffsEnabledForTooltip says buffs are on. Items without a spec get nothing.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ensureSpecsInitialized();
        ItemStack stack = event.getItemStack();
        BadgeSpec spec = BADGE_SPECS.get(stack.getItem());
        if (spec == null) return;
        // The region name is copied before styling, so applying gold does not alter the component
        // that getRegionDisplayComponent returned.
        Component regionComp = MysteryBadgePouchItem.getRegionDisplayComponent(spec.region()).copy().withStyle(ChatFormatting.GOLD);
        event.getToolTip().add(Component.translatable("tooltip.jalralor.badge.region", regionComp).withStyle(ChatFormatting.GRAY));
        if (areBuffsEnabledForTooltip(event.getEntity())) {
            Component powerComp = buildMojangStylePowerComponent(spec).withStyle(ChatFormatting.BLUE);
            event.getToolTip().add(Component.translatable("tooltip.jalralor.badge.passive", powerComp).withStyle(ChatFormatting.GRAY));
        }
    }

    /**
     * Adds pouch trades to cartographers and shepherds when trades are enabled. get(level) picks
     * the trade list for a villager level, 2 to 5 here. Each MerchantOffer takes a cost, a result,
     * max uses, villager xp and a price multiplier. The pouch factory is called inside each
     * listing, so it runs again every time an offer is created.
     */
    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (!JalralorConfig.ENABLE_VILLAGER_TRADES.get()) return;
        if (event.getType() == VillagerProfession.CARTOGRAPHER) {
            event.getTrades().get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 12),
                    MysteryBadgePouchItem.createBoostedPouch(75, 1, "kanto", "johto"),
                    6, 10, 0.05f));
            event.getTrades().get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 14),
                    MysteryBadgePouchItem.createBoostedPouch(75, 1, "hoenn", "sinnoh"),
                    6, 15, 0.05f));
            event.getTrades().get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 18),
                    MysteryBadgePouchItem.createExclusivePouch("kanto", 1),
                    4, 20, 0.05f));
            event.getTrades().get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 16),
                    MysteryBadgePouchItem.createBoostedPouch(75, 1, "unova", "kalos"),
                    5, 20, 0.05f));
            event.getTrades().get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 20),
                    MysteryBadgePouchItem.createExclusivePouch("sinnoh", 1),
                    4, 25, 0.05f));
            // The region is drawn for each generated offer, so two level-5 cartographers can sell
            // different exclusive pouches.
            event.getTrades().get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 22),
                    MysteryBadgePouchItem.createExclusivePouch(rand.nextBoolean() ? "kalos" : "hoenn", 1),
                    4, 30, 0.05f));
        }
        if (event.getType() == VillagerProfession.SHEPHERD) {
            event.getTrades().get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 10),
                    MysteryBadgePouchItem.createGeneralPouch(1),
                    8, 12, 0.05f));
            event.getTrades().get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 14),
                    MysteryBadgePouchItem.createBoostedPouch(75, 1, "orange", "johto"),
                    5, 20, 0.05f));
        }
    }

    /**
     * The generic trade offers a galar/paldea boosted pouch. The two rare trades also ask for one
     * diamond, passed as the optional second cost.
     */
    @SubscribeEvent
    public static void onWandererTrades(WandererTradesEvent event) {
        if (!JalralorConfig.ENABLE_VILLAGER_TRADES.get()) return;
        event.getGenericTrades().add((trader, rand) -> new MerchantOffer(
                new ItemCost(Items.EMERALD, 15),
                MysteryBadgePouchItem.createBoostedPouch(75, 1, "galar", "paldea"),
                4, 15, 0.05f));
        event.getRareTrades().add((trader, rand) -> new MerchantOffer(
                new ItemCost(Items.EMERALD, 20),
                Optional.of(new ItemCost(Items.DIAMOND, 1)),
                MysteryBadgePouchItem.createExclusivePouch("galar", 1),
                3, 25, 0.05f));
        event.getRareTrades().add((trader, rand) -> new MerchantOffer(
                new ItemCost(Items.EMERALD, 20),
                Optional.of(new ItemCost(Items.DIAMOND, 1)),
                MysteryBadgePouchItem.createExclusivePouch("paldea", 1),
                3, 25, 0.05f));
    }

    /**
     * Adds one extra pool to eight vanilla chest tables. The pool rolls once and passes its
     * random-chance condition with the listed probability; 0.25, for example, puts a pouch in
     * about one dungeon chest in four. Tables in other namespaces, and vanilla tables not named
     * here, are left unchanged.
     */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        if (!JalralorConfig.ENABLE_CHEST_LOOT.get()) return;
        ResourceLocation name = event.getName();
        if (!"minecraft".equals(name.getNamespace())) return;
        String path = name.getPath();
        ItemStack pouchTemplate = null;
        float chance = 0.0f;
        if (path.equals("chests/simple_dungeon") || path.equals("chests/abandoned_mineshaft")) {
            // The first argument is the same chance value the boosted command passes, followed by
            // the two regions the pouch favours.
            pouchTemplate = MysteryBadgePouchItem.createBoostedPouch(70, 1, "kanto", "sinnoh");
            chance = 0.25f;
        } else if (path.equals("chests/desert_pyramid") || path.equals("chests/jungle_temple")) {
            pouchTemplate = MysteryBadgePouchItem.createBoostedPouch(75, 1, "hoenn", "orange");
            chance = 0.35f;
        } else if (path.equals("chests/ancient_city") || path.equals("chests/stronghold_corridor")) {
            pouchTemplate = MysteryBadgePouchItem.createBoostedPouch(75, 1, "kalos", "unova");
            chance = 0.40f;
        } else if (path.equals("chests/bastion_treasure") || path.equals("chests/end_city_treasure")) {
            pouchTemplate = MysteryBadgePouchItem.createBoostedPouch(80, 1, "galar", "paldea");
            chance = 0.45f;
        }
        // Tables not matched above leave the template null, so no pool is added.
        if (pouchTemplate != null && chance > 0.0f) {
            // The loot entry names only the item, so the template's custom data is copied onto
            // every generated pouch. Other components the factory may have set are not carried
            // over, and a template without custom data yields a plain pouch.
            CustomData customData = pouchTemplate.get(DataComponents.CUSTOM_DATA);
            LootPoolSingletonContainer.Builder<?> entryBuilder = LootItem.lootTableItem(JalralorModItems.MYSTERY_BADGE_POUCH.get());
            if (customData != null) {
                entryBuilder.apply(SetComponentsFunction.setComponent(DataComponents.CUSTOM_DATA, customData));
            }
            LootPool pool = LootPool.lootPool()
                    .setRolls(ConstantValue.exactly(1.0f))
                    .when(LootItemRandomChanceCondition.randomChance(chance))
                    .add(entryBuilder)
                    .build();
            event.getTable().addPool(pool);
        }
    }

    /**
     * On every server start, overrides left over from an earlier world in the same process are
     * cleared first. This world's saved choices are then applied, so only values set by command in
     * this world differ from config.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        JalralorConfig.clearRuntimeOverrides();
        JalralorWorldData worldData = JalralorWorldData.get(event.getServer());
        if (worldData.hasCustomBuffSetting) {
            JalralorConfig.setRuntimeBuffOverride(worldData.buffsEnabled);
        }
        if (worldData.hasCustomHuntInterval) {
            JalralorConfig.setRuntimeHuntIntervalOverride(worldData.huntInterval);
        }
        tryRegisterCobblemonEvents();
    }

    // Cobblemon is an optional dependency, so its battle victory event is hooked through reflection.
    private static synchronized void tryRegisterCobblemonEvents() {
        // Marked as attempted before anything can fail, so an absent mod or a failed lookup is not
        // retried on later server starts.
        if (cobblemonHookAttempted) return;
        cobblemonHookAttempted = true;
        // Without the cobblemon mod nothing is hooked, and hunts then come only from
        // onLivingDeath's hostile-mob path.
        if (!ModList.get().isLoaded("cobblemon")) return;
        try {
            Class<?> eventsClass = Class.forName("com.cobblemon.mod.common.api.events.CobblemonEvents");
            @SuppressWarnings({"unchecked", "rawtypes"})
            Class<? extends Enum> priorityClass = (Class<? extends Enum>) Class.forName("com.cobblemon.mod.common.api.Priority");
            // Priority.NORMAL is looked up by name; if the enum or constant cannot be found, the
            // outer catch ends the hook quietly.
            Object normalPriority = Enum.valueOf(priorityClass, "NORMAL");
            // BATTLE_VICTORY may be a static field or a getter on a singleton INSTANCE, and
            // getStaticOrInstanceProperty tries both.
            Object victoryObservable = getStaticOrInstanceProperty(eventsClass, "BATTLE_VICTORY", "getBATTLE_VICTORY");
            // For each winning actor, its player UUIDs are mapped to online players, and each
            // player found gets recordHuntVictory. Errors are swallowed per actor and for the
            // whole event, so one failing actor does not stop the others and nothing is thrown
            // back to the event source.
            subscribeCobblemonObservable(victoryObservable, normalPriority, evt -> {
                try {
                    Method getWinners = evt.getClass().getMethod("getWinners");
                    Object winnersObj = getWinners.invoke(evt);
                    if (winnersObj instanceof Iterable<?> winners) {
                        for (Object actor : winners) {
                            if (actor == null) continue;
                            try {
                                Method getPlayerUUIDs = actor.getClass().getMethod("getPlayerUUIDs");
                                Object uuids = getPlayerUUIDs.invoke(actor);
                                // Entries that are not UUIDs, and players not online at that
                                // moment, are skipped; credit needs the player to be online.
                                if (uuids instanceof Iterable<?> uuidIter && ServerLifecycleHooks.getCurrentServer() != null) {
                                    for (Object u : uuidIter) {
                                        if (u instanceof UUID uuid) {
                                            ServerPlayer sp = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(uuid);
                                            if (sp != null) recordHuntVictory(sp);
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {}
                        }
                    }
                } catch (Throwable ignored) {}
            });
        } catch (Throwable ignored) {}
    }

    /**
     * Returns the public static field if there is one, otherwise calls the getter on the INSTANCE
     * singleton, otherwise null. subscribeCobblemonObservable treats null as nothing to subscribe
     * to.
     */
    private static Object getStaticOrInstanceProperty(Class<?> cls, String fieldName, String getterName) {
        try {
            Field f = cls.getField(fieldName);
            return f.get(null);
        } catch (Throwable ignored) {
            try {
                Field instField = cls.getField("INSTANCE");
                Object inst = instField.get(null);
                Method m = cls.getMethod(getterName);
                return m.invoke(inst);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Finds a public two-parameter subscribe method and passes it the priority plus a listener. If
     * the listener type is a Consumer, the handler is passed as is; for any other interface a
     * dynamic proxy is built. The search stops after the first call that succeeds, and an overload
     * that throws just moves it on.
     */
    private static void subscribeCobblemonObservable(Object observable, Object priority, Consumer<Object> handler) {
        if (observable == null) return;
        for (Method m : observable.getClass().getMethods()) {
            if ("subscribe".equals(m.getName()) && m.getParameterCount() == 2) {
                Class<?> paramType = m.getParameterTypes()[1];
                try {
                    if (Consumer.class.isAssignableFrom(paramType)) {
                        m.invoke(observable, priority, handler);
                        return;
                    }
                    if (paramType.isInterface()) {
                        Object unitInstance = null;
                        try {
                            unitInstance = Class.forName("kotlin.Unit").getField("INSTANCE").get(null);
                        } catch (Throwable ignored) {}
                        final Object finalUnit = unitInstance;
                        // Every proxied call with exactly one argument goes to the handler.
                        // kotlin.Unit.INSTANCE is returned as the result; if that class cannot be
                        // loaded, the proxy returns null.
                        Object proxy = Proxy.newProxyInstance(paramType.getClassLoader(), new Class<?>[]{paramType}, (p, method, args) -> {
                            if (args != null && args.length == 1) handler.accept(args[0]);
                            return finalUnit;
                        });
                        m.invoke(observable, priority, proxy);
                        return;
                    }
                } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Any entity whose type id is in the cobblemon namespace counts, whatever its class.
     */
    private static boolean isCobblemonEntity(Entity entity) {
        if (entity == null) return false;
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        return id != null && "cobblemon".equals(id.getNamespace());
    }

    /**
     * Flags a cobblemon target when a player attacks it; onLivingIncomingDamage covers hits that
     * arrive by other routes.
     */
    @SubscribeEvent
    public static void onPlayerAttackEntity(AttackEntityEvent event) {
        Entity target = event.getTarget();
        if (target != null && !target.level().isClientSide && isCobblemonEntity(target)) {
            target.getPersistentData().putBoolean(PLAYER_DAMAGED_TAG, true);
        }
    }

    /**
     * Also catches ranged and indirect hits: a player as the credited source, such as an arrow's
     * shooter, or as the direct entity flags the victim.
     */
    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide || !isCobblemonEntity(victim)) return;
        DamageSource src = event.getSource();
        if (src.getEntity() instanceof Player || src.getDirectEntity() instanceof Player) {
            victim.getPersistentData().putBoolean(PLAYER_DAMAGED_TAG, true);
        }
    }

    /**
     * Runs when a new player entity replaces the old one, for example on respawn. The old
     * PlayerPersisted contents are merged over what the new entity already has, using a copy so
     * the two entities share no tag. The hunt count is then written to both places.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag oldRoot = event.getOriginal().getPersistentData();
        CompoundTag oldPersisted = oldRoot.getCompound("PlayerPersisted");
        if (!oldPersisted.isEmpty()) {
            CompoundTag newRoot = event.getEntity().getPersistentData();
            // getCompound gives a fresh empty tag when the key is absent, so the merged tag has to
            // be put back under the key.
            CompoundTag newPersisted = newRoot.getCompound("PlayerPersisted");
            newPersisted.merge(oldPersisted.copy());
            newRoot.put("PlayerPersisted", newPersisted);
        }
        // A zero count is not copied, so the new entity keeps its own value.
        int oldCount = getHuntCount(event.getOriginal());
        if (oldCount > 0) {
            setHuntCount(event.getEntity(), oldCount);
        }
    }

    /**
     * Reads the PlayerPersisted copy when it holds an int; otherwise it reads the root value,
     * which is 0 when absent.
     */
    public static int getHuntCount(Player player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompound("PlayerPersisted");
        if (persisted.contains(HUNT_COUNT_KEY, Tag.TAG_INT)) {
            return persisted.getInt(HUNT_COUNT_KEY);
        }
        return root.getInt(HUNT_COUNT_KEY);
    }

    /**
     * Writes both places so getHuntCount and onPlayerClone agree. The PlayerPersisted tag is put
     * back in case getCompound created a new one.
     */
    public static void setHuntCount(Player player, int count) {
        CompoundTag root = player.getPersistentData();
        root.putInt(HUNT_COUNT_KEY, count);
        CompoundTag persisted = root.getCompound("PlayerPersisted");
        persisted.putInt(HUNT_COUNT_KEY, count);
        root.put("PlayerPersisted", persisted);
    }

    /**
     * Counts one hunt and hands out a pouch on every interval-th hunt. A second credit for the
     * same player within five game ticks is dropped, so a battle-victory callback and a death
     * event a tick apart count once. Example with interval 8: the count goes from 7 to 8, 8 % 8 is
     * 0, and a pouch is given; at 9 nothing is given.
     */
    public static void recordHuntVictory(ServerPlayer killer) {
        if (killer == null || !JalralorConfig.ENABLE_HUNT_REWARDS.get()) return;
        long nowTick = killer.serverLevel().getGameTime();
        Long lastTick = RECENT_PLAYER_HUNT_TICK.get(killer.getUUID());
        // abs makes the window work in both directions: a stored 1003 with now at 1000 also gives
        // 3 and is dropped.
        if (lastTick != null && Math.abs(nowTick - lastTick) <= 5L) {
            return;
        }
        RECENT_PLAYER_HUNT_TICK.put(killer.getUUID(), nowTick);
        int count = getHuntCount(killer) + 1;
        setHuntCount(killer, count);
        int interval = JalralorConfig.getHuntInterval();
        if (count > 0 && count % interval == 0) {
            // harmony is not in this list, so hunt rewards never name it. Two independent draws
            // from nine regions match one time in nine, and then an exclusive pouch of that region
            // is given instead of a boosted one.
            String[] regions = {"kanto", "orange", "johto", "hoenn", "sinnoh", "unova", "kalos", "galar", "paldea"};
            String r1 = regions[killer.getRandom().nextInt(regions.length)];
            String r2 = regions[killer.getRandom().nextInt(regions.length)];
            ItemStack reward = r1.equals(r2) ? MysteryBadgePouchItem.createExclusivePouch(r1, 1) : MysteryBadgePouchItem.createBoostedPouch(75, 1, r1, r2);
            // The name is taken from a copy because adding the stack to the inventory can use it
            // up, which would leave an empty stack to describe.
            Component pouchBracketed = MysteryBadgePouchItem.formatBracketedItemName(reward.copy(), ChatFormatting.GOLD);
            // If the pouch does not fit, it is dropped as an item entity at the player instead.
            if (!killer.getInventory().add(reward)) {
                killer.drop(reward, false);
            }
            // Sends the inventory change to the client right away.
            killer.inventoryMenu.broadcastChanges();
            killer.sendSystemMessage(Component.translatable("message.jalralor.hunt.reward", pouchBracketed).withStyle(ChatFormatting.GRAY));
        }
    }

    /**
     * A cobblemon entity gives nothing if it is owned or was hurt directly by a player; otherwise
     * the owner found by resolvePokemonBattleWinner is credited. While the cobblemon mod is
     * loaded, no other death counts. Without it, a hostile mob with at least 20 max health killed
     * by a player counts: a zombie (20) does, a spider (16) does not.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!JalralorConfig.ENABLE_HUNT_REWARDS.get()) return;
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide) return;
        boolean isCobblemonPokemon = isCobblemonEntity(victim);
        boolean cobblemonLoaded = ModList.get().isLoaded("cobblemon");
        if (isCobblemonPokemon) {
            if (victim instanceof OwnableEntity ownableVictim && ownableVictim.getOwner() != null) return;
            if (wasDamagedByPlayerDirectly(victim, event.getSource())) return;
            ServerPlayer pokemonBattleWinner = resolvePokemonBattleWinner(victim, event.getSource());
            if (pokemonBattleWinner != null) {
                recordHuntVictory(pokemonBattleWinner);
            }
            return;
        }
        if (cobblemonLoaded) {
            return;
        }
        if (victim instanceof Enemy && victim.getMaxHealth() >= 20.0f && event.getSource().getEntity() instanceof ServerPlayer sp) {
            recordHuntVictory(sp);
        }
    }

    /**
     * True if the attack or damage handlers set the flag, if the killing blow came from a player,
     * or if a player was the last attacker or holds kill credit.
     */
    private static boolean wasDamagedByPlayerDirectly(LivingEntity victim, DamageSource source) {
        if (victim.getPersistentData().getBoolean(PLAYER_DAMAGED_TAG)) return true;
        if (source.getEntity() instanceof Player || source.getDirectEntity() instanceof Player) return true;
        return victim.getLastHurtByMob() instanceof Player || victim.getKillCredit() instanceof Player;
    }

    /**
     * If the killer is a player-owned cobblemon entity, its owner wins. Falls, lava, fire,
     * suffocation, drowning, cactus, cramming and starving credit nobody. Otherwise the owner of
     * the nearest player-owned cobblemon entity, within 32 blocks of the victim's box on each
     * axis, wins by squared distance; spectators are skipped. Example: owned entities 5 and 12
     * blocks away give the 5-block one's owner.
     */
    private static ServerPlayer resolvePokemonBattleWinner(LivingEntity wildPokemon, DamageSource source) {
        Entity attacker = source.getEntity();
        if (attacker != null && isCobblemonEntity(attacker) && attacker instanceof OwnableEntity ownable && ownable.getOwner() instanceof ServerPlayer sp) {
            return sp;
        }
        if (source.is(DamageTypes.FALL) || source.is(DamageTypes.LAVA) || source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.IN_WALL) || source.is(DamageTypes.DROWN) || source.is(DamageTypes.CACTUS) || source.is(DamageTypes.CRAMMING) || source.is(DamageTypes.STARVE)) {
            return null;
        }
        AABB searchBox = wildPokemon.getBoundingBox().inflate(32.0);
        // The filter already requires a server-player owner; the loop checks again to bind that
        // owner and to drop spectators.
        List<Entity> nearbyEntities = wildPokemon.level().getEntities(wildPokemon, searchBox, e -> isCobblemonEntity(e) && e instanceof OwnableEntity own && own.getOwner() instanceof ServerPlayer);
        ServerPlayer closestOwner = null;
        double closestDist = Double.MAX_VALUE;
        for (Entity playerPokemon : nearbyEntities) {
            if (playerPokemon instanceof OwnableEntity own && own.getOwner() instanceof ServerPlayer sp && !sp.isSpectator()) {
                double d = playerPokemon.distanceToSqr(wildPokemon);
                if (d < closestDist) {
                    closestDist = d;
                    closestOwner = sp;
                }
            }
        }
        return closestOwner;
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Bare /jalralor and /jalralor status both show status. buffs, hunt and pouch need
        // permission level 2, and every branch that uses getPlayerOrException must be run by a
        // player.
        event.getDispatcher().register(Commands.literal("jalralor")
                .executes(ctx -> sendPlayerStatus(ctx.getSource().getPlayerOrException()))
                .then(Commands.literal("status")
                        .executes(ctx -> sendPlayerStatus(ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("buffs")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.literal("on")
                                .executes(ctx -> {
                                    // Order: the live config first so ticks see the change at
                                    // once, then saved data so the choice survives restarts, then
                                    // markers for online players so their tooltips update.
                                    JalralorConfig.setRuntimeBuffOverride(true);
                                    JalralorWorldData.get(ctx.getSource().getServer()).setBuffsEnabled(true);
                                    for (ServerPlayer sp : ctx.getSource().getServer().getPlayerList().getPlayers()) {
                                        syncBuffStateToClient(sp, true);
                                    }
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.jalralor.buffs.enabled").withStyle(ChatFormatting.GRAY), true);
                                    return 1;
                                }))
                        .then(Commands.literal("off")
                                .executes(ctx -> {
                                    // Turning buffs off also strips all badge modifiers from
                                    // online players now, instead of waiting for their next pass.
                                    JalralorConfig.setRuntimeBuffOverride(false);
                                    JalralorWorldData.get(ctx.getSource().getServer()).setBuffsEnabled(false);
                                    for (ServerPlayer sp : ctx.getSource().getServer().getPlayerList().getPlayers()) {
                                        syncBuffStateToClient(sp, false);
                                        removeStaleBadgeModifiers(sp, Set.of());
                                    }
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.jalralor.buffs.disabled").withStyle(ChatFormatting.GRAY), true);
                                    return 1;
                                })))
                .then(Commands.literal("hunt")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("interval", IntegerArgumentType.integer(1, 500))
                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(SUGGESTED_HUNT_INTERVALS, builder))
                                .executes(ctx -> {
                                    // The argument already limits the value to 1 to 500, so the
                                    // clamp in setHuntInterval changes nothing here.
                                    int interval = IntegerArgumentType.getInteger(ctx, "interval");
                                    JalralorConfig.setRuntimeHuntIntervalOverride(interval);
                                    JalralorWorldData.get(ctx.getSource().getServer()).setHuntInterval(interval);
                                    Component numComp = Component.literal(String.valueOf(interval)).withStyle(ChatFormatting.GOLD);
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.jalralor.hunt.interval_set", numComp).withStyle(ChatFormatting.GRAY), true);
                                    return 1;
                                })))
                .then(Commands.literal("pouch")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.literal("general")
                                .executes(ctx -> {
                                    // getPlayerOrException fails the command when the source has
                                    // no player, such as the console, before any pouch is made.
                                    ServerPlayer sp = ctx.getSource().getPlayerOrException();
                                    ItemStack pouch = MysteryBadgePouchItem.createGeneralPouch(1);
                                    Component pouchName = MysteryBadgePouchItem.formatBracketedItemName(pouch.copy(), ChatFormatting.GOLD);
                                    givePouchToPlayer(sp, pouch);
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.jalralor.pouch.given", pouchName).withStyle(ChatFormatting.GRAY), false);
                                    return 1;
                                }))
                        .then(Commands.literal("exclusive")
                                .then(Commands.argument("region", StringArgumentType.word())
                                        .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(MysteryBadgePouchItem.VALID_REGIONS, builder))
                                        .executes(ctx -> {
                                            ServerPlayer sp = ctx.getSource().getPlayerOrException();
                                            // Input is normalized before validation, and the
                                            // failure message shows the normalized text, whereas
                                            // the boosted path shows the raw input.
                                            String region = MysteryBadgePouchItem.normalizeRegionKey(StringArgumentType.getString(ctx, "region"));
                                            if (!MysteryBadgePouchItem.isValidRegion(region)) {
                                                ctx.getSource().sendFailure(Component.translatable("command.jalralor.pouch.invalid_region", region));
                                                return 0;
                                            }
                                            ItemStack pouch = MysteryBadgePouchItem.createExclusivePouch(region, 1);
                                            Component pouchName = MysteryBadgePouchItem.formatBracketedItemName(pouch.copy(), ChatFormatting.GOLD);
                                            givePouchToPlayer(sp, pouch);
                                            ctx.getSource().sendSuccess(() -> Component.translatable("command.jalralor.pouch.given", pouchName).withStyle(ChatFormatting.GRAY), false);
                                            return 1;
                                        }))
                        )
                        .then(Commands.literal("boosted")
                                .then(Commands.argument("region1", StringArgumentType.word())
                                        .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(MysteryBadgePouchItem.VALID_REGIONS, builder))
                                        .then(Commands.argument("region2", StringArgumentType.word())
                                                .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(MysteryBadgePouchItem.VALID_REGIONS, builder))
                                                .executes(ctx -> giveBoostedPouchCommand(ctx.getSource(), StringArgumentType.getString(ctx, "region1"), StringArgumentType.getString(ctx, "region2"), 75))
                                                .then(Commands.argument("chance", IntegerArgumentType.integer(10, 95))
                                                        .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(SUGGESTED_CHANCES, builder))
                                                        .executes(ctx -> giveBoostedPouchCommand(ctx.getSource(), StringArgumentType.getString(ctx, "region1"), StringArgumentType.getString(ctx, "region2"), IntegerArgumentType.getInteger(ctx, "chance")))
                                                )
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Shared by the boosted branch with and without a chance; without one, 75 is passed. Both
     * regions are normalized and checked in turn, so only the first invalid one is reported, and
     * nothing is given when the command returns 0.
     */
    private static int giveBoostedPouchCommand(CommandSourceStack source, String rawR1, String rawR2, int chance) throws CommandSyntaxException {
        ServerPlayer sp = source.getPlayerOrException();
        String r1 = MysteryBadgePouchItem.normalizeRegionKey(rawR1);
        String r2 = MysteryBadgePouchItem.normalizeRegionKey(rawR2);
        if (!MysteryBadgePouchItem.isValidRegion(r1)) {
            source.sendFailure(Component.translatable("command.jalralor.pouch.invalid_region", rawR1));
            return 0;
        }
        if (!MysteryBadgePouchItem.isValidRegion(r2)) {
            source.sendFailure(Component.translatable("command.jalralor.pouch.invalid_region", rawR2));
            return 0;
        }
        ItemStack pouch = MysteryBadgePouchItem.createBoostedPouch(chance, 1, r1, r2);
        // Boosted pouches are named in aqua here, while the other command pouches use gold.
        Component pouchName = MysteryBadgePouchItem.formatBracketedItemName(pouch.copy(), ChatFormatting.AQUA);
        givePouchToPlayer(sp, pouch);
        source.sendSuccess(() -> Component.translatable("command.jalralor.pouch.given", pouchName).withStyle(ChatFormatting.GRAY), false);
        return 1;
    }

    /**
     * Gives a copy and, if it does not fit, drops another copy, so the caller's stack is never
     * changed and the name built from it stays valid.
     */
    private static void givePouchToPlayer(ServerPlayer sp, ItemStack pouch) {
        if (!sp.getInventory().add(pouch.copy())) {
            sp.drop(pouch.copy(), false);
        }
        sp.inventoryMenu.broadcastChanges();
    }

    /**
     * Prints the collection count, hunt progress and, when buffs are on, the number of active
     * badges. Progress is the hunt count modulo the interval: 19 hunts with interval 8 shows 3/8
     * and a total of 19. The collection count is printed against a fixed 85.
     */
    private static int sendPlayerStatus(ServerPlayer player) {
        int huntCount = getHuntCount(player);
        int interval = JalralorConfig.getHuntInterval();
        int stepProgress = huntCount % interval;
        // Owned badges come from MysteryBadgePouchItem's own tracking, not from the active-badge
        // scan.
        int ownedTotal = MysteryBadgePouchItem.collectPlayerOwnedBadges(player).size();
        Component collectionVal = Component.literal(ownedTotal + "/85").withStyle(ChatFormatting.GOLD);
        Component cycleVal = Component.literal(stepProgress + "/" + interval).withStyle(ChatFormatting.WHITE);
        Component totalVal = Component.literal(String.valueOf(huntCount)).withStyle(ChatFormatting.YELLOW);
        player.sendSystemMessage(Component.translatable("command.jalralor.status.collection", collectionVal).withStyle(ChatFormatting.GRAY));
        player.sendSystemMessage(Component.translatable("command.jalralor.status.hunt", cycleVal, totalVal).withStyle(ChatFormatting.GRAY));
        // The active count uses the same scan as the tick, so it respects both the cap and the
        // case requirement.
        if (JalralorConfig.areBadgeBuffsEnabled()) {
            int activeCount = collectActiveBadges(player).size();
            int maxActive = JalralorConfig.MAX_ACTIVE_BADGES.get();
            Component activeVal = Component.literal(activeCount + "/" + maxActive).withStyle(ChatFormatting.GREEN);
            player.sendSystemMessage(Component.translatable("command.jalralor.status.active_badges", activeVal).withStyle(ChatFormatting.GRAY));
        }
        return 1;
    }
}
