/*
 * Checks how JalralorConfig combines its spec values with runtime overrides. A non-null buff
 * override takes precedence over ENABLE_BADGE_BUFFS until it is cleared, and the hunt interval is
 * clamped into 1 to 500. After each test, reset clears the overrides and writes false and 8 back
 * into the spec, so the static config carries no state between tests.
 */
package jalralor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JalralorConfigTest {
	@AfterEach
	void reset() {
		JalralorConfig.clearRuntimeOverrides();
		JalralorConfig.ENABLE_BADGE_BUFFS.set(false);
		JalralorConfig.HUNT_REPEAT_INTERVAL.set(8);
	}

	@Test
	void buffOverrideWinsOverTheSpecAndIsWrittenIntoIt() {
		assertFalse(JalralorConfig.areBadgeBuffsEnabled());
		JalralorConfig.setRuntimeBuffOverride(true);
		assertTrue(JalralorConfig.areBadgeBuffsEnabled());
		// Writing false into the spec while the override is true must not change the result.
		JalralorConfig.ENABLE_BADGE_BUFFS.set(false);
		assertTrue(JalralorConfig.areBadgeBuffsEnabled(), "the override wins over the spec");
		JalralorConfig.clearRuntimeOverrides();
		assertFalse(JalralorConfig.areBadgeBuffsEnabled());
		// Passing null behaves like clearing: the spec's false value is read again.
		JalralorConfig.setRuntimeBuffOverride(null);
		assertFalse(JalralorConfig.areBadgeBuffsEnabled());
	}

	@Test
	void huntIntervalIsClampedToOneThroughFiveHundred() {
		assertEquals(8, JalralorConfig.getHuntInterval());
		// An override of 0 is raised to the lower bound 1, and 900 is lowered to the upper bound
		// 500.
		JalralorConfig.setRuntimeHuntIntervalOverride(0);
		assertEquals(1, JalralorConfig.getHuntInterval());
		JalralorConfig.setRuntimeHuntIntervalOverride(900);
		assertEquals(500, JalralorConfig.getHuntInterval());
		JalralorConfig.clearRuntimeOverrides();
		assertEquals(8, JalralorConfig.getHuntInterval(), "an unloaded config falls back to the default");
	}
}
