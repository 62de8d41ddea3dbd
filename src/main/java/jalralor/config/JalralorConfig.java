/*
 * Defines the common TOML config spec, with a badge_buffs and a badge_pouch section, and wraps two
 * of its values in accessors. Each accessor checks an in-memory override first, then the spec
 * value, and returns a hard-coded default if reading throws. The setters store the override and
 * also write it into the spec and save, so the change outlasts clearRuntimeOverrides.
 */
package jalralor.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common configuration.
 *
 * Everything is read defensively: if the config didn't load yet we fall back
 * to sensible defaults instead of throwing.
 */
public class JalralorConfig {

	public static final ModConfigSpec COMMON_SPEC;

	// ── [badge_buffs] ──
	public static final ModConfigSpec.BooleanValue ENABLE_BADGE_BUFFS;
	public static final ModConfigSpec.BooleanValue REQUIRE_BADGE_CASE_FOR_BUFFS;
	public static final ModConfigSpec.IntValue MAX_ACTIVE_BADGES;
	public static final ModConfigSpec.BooleanValue ENABLE_REGION_SET_BONUS;

	// ── [badge_pouch] ──
	public static final ModConfigSpec.BooleanValue ENABLE_CHEST_LOOT;
	public static final ModConfigSpec.BooleanValue ENABLE_VILLAGER_TRADES;
	public static final ModConfigSpec.BooleanValue ENABLE_HUNT_REWARDS;
	public static final ModConfigSpec.IntValue HUNT_REPEAT_INTERVAL;

	static {
		ModConfigSpec.Builder b = new ModConfigSpec.Builder();

		b.push("badge_buffs");
		ENABLE_BADGE_BUFFS = b
				.define("enableBadgeBuffs", false);
		REQUIRE_BADGE_CASE_FOR_BUFFS = b
				.define("requireBadgeCaseForBuffs", true);
		MAX_ACTIVE_BADGES = b.defineInRange("maxActiveBadges", 8, 1, 85);
		ENABLE_REGION_SET_BONUS = b
				.define("enableRegionSetBonus", true);
		b.pop();

		b.push("badge_pouch");
		ENABLE_CHEST_LOOT = b
				.define("enableChestLoot", true);
		ENABLE_VILLAGER_TRADES = b
				.define("enableVillagerTrades", true);
		ENABLE_HUNT_REWARDS = b
				.define("enableHuntRewards", true);
		HUNT_REPEAT_INTERVAL = b.defineInRange("huntRepeatInterval", 8, 1, 500);
		b.pop();

		COMMON_SPEC = b.build();
	}

	// ── Runtime overrides ────────────────────────────────────────────────────
	//
	// When set, these take precedence over the values read from the config spec.

	private static Boolean runtimeBuffOverride = null;
	/**
	 * A null override means not set, so the accessors fall through to the spec.
	 */
	private static Integer runtimeHuntIntervalOverride = null;

	// ── Convenience accessors ────────────────────────────────────────────────

	public static boolean areBadgeBuffsEnabled() {
		if (runtimeBuffOverride != null) return runtimeBuffOverride;
		try {
			return ENABLE_BADGE_BUFFS.get();
		} catch (Throwable t) {
			return false;
		}
	}

	public static void setRuntimeBuffOverride(Boolean override) {
		runtimeBuffOverride = override;
		// Also write the value into the config spec and save it to the TOML file.
		try {
			// Passing null clears only the in-memory override; the spec and the file keep their
			// last value.
			if (override != null) {
				ENABLE_BADGE_BUFFS.set(override);
				ENABLE_BADGE_BUFFS.save();
				COMMON_SPEC.save();
			}
		} catch (Throwable ignored) {
		}
	}

	public static int getHuntInterval() {
		if (runtimeHuntIntervalOverride != null)
			return Math.max(1, runtimeHuntIntervalOverride);
		try {
			return Math.max(1, HUNT_REPEAT_INTERVAL.get());
		} catch (Throwable t) {
			// This fallback equals the spec default of 8 and is used when the config cannot be
			// read.
			return 8;
		}
	}

	public static void setRuntimeHuntIntervalOverride(int interval) {
		// Keeps the value inside the spec's 1..500 range, so set() gets a legal value: 0 becomes 1
		// and 900 becomes 500.
		int clamped = Math.clamp(interval, 1, 500);
		runtimeHuntIntervalOverride = clamped;
		try {
			HUNT_REPEAT_INTERVAL.set(clamped);
			HUNT_REPEAT_INTERVAL.save();
			COMMON_SPEC.save();
		} catch (Throwable ignored) {
		}
	}

	/** Reset cached overrides. */
	public static void clearRuntimeOverrides() {
		// Values already saved by the setters stay in the spec, so afterwards the accessors return
		// those saved values, not the defaults.
		runtimeBuffOverride = null;
		runtimeHuntIntervalOverride = null;
	}
}
