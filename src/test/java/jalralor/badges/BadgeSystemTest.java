/*
 * Checks the badge system on a dedicated server: buffs from badges carried in a case or loose,
 * region set bonuses, tooltips, opening and naming mystery pouches, the /jalralor commands and
 * their permission levels, pouches as kill rewards, pouches added to chest loot and trades, and
 * per-world settings. Before each test, seven config values are set back to their defaults and a
 * fresh server is started, because tests change the shared config. Several tests post NeoForge
 * events directly and read what the handlers add to the event's lists or tables. The text helper
 * flattens components into translation keys with bracketed arguments, so expectations compare
 * keys, not localized strings.
 */
package jalralor.badges;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Launcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

import jalralor.config.JalralorConfig;
import jalralor.event.BadgeSystemEvents;
import jalralor.event.BadgeSystemEvents.BadgeSpec;
import jalralor.event.BadgeSystemEvents.JalralorWorldData;
import jalralor.init.JalralorModItems;
import jalralor.item.MysteryBadgePouchItem;

class BadgeSystemTest {
	private MinecraftServer server;

	/** A hostile mob of the given max health. */
	private static class Brute extends LivingEntity implements Enemy {
		Brute(Level level, double maxHealth) {
			super(new EntityType<>(0.6F, 1.95F), level);
			getAttribute(Attributes.MAX_HEALTH).setBaseValue(maxHealth);
			setHealth((float) maxHealth);
		}
	}

	@BeforeAll
	static void load() {
		Launcher.load(Dist.DEDICATED_SERVER);
	}

	@BeforeEach
	@SuppressWarnings({"unchecked", "rawtypes"})
	void start() {
		// The raw ConfigValue type lets one loop reset values of different types; each is set to
		// its own default.
		for (ModConfigSpec.ConfigValue v : List.of(JalralorConfig.ENABLE_BADGE_BUFFS, JalralorConfig.REQUIRE_BADGE_CASE_FOR_BUFFS,
				JalralorConfig.MAX_ACTIVE_BADGES, JalralorConfig.ENABLE_REGION_SET_BONUS, JalralorConfig.ENABLE_CHEST_LOOT,
				JalralorConfig.ENABLE_VILLAGER_TRADES, JalralorConfig.HUNT_REPEAT_INTERVAL))
			v.set(v.getDefault());
		server = Launcher.startServer();
	}

	@Test
	void badgesInACarriedCaseBuffOnceASecondUntilGoneOrBuffsOff() {
		ServerPlayer p = Launcher.addPlayer(server, "buffs");
		run(p, 2, "/jalralor buffs on");
		p.getInventory().add(caseWith(MysteryBadgePouchItem.getBadgesForRegion("kanto")));
		// Buffs are applied on a 20-tick cycle: after 19 ticks no modifier exists, and one more
		// tick applies them.
		Launcher.tick(server, 19);
		assertFalse(p.getAttribute(Attributes.MAX_HEALTH).hasModifier(id("badge_buff_the_rainbow_badge_1")));
		Launcher.tick(server, 1);
		// rainbow +2, the full kanto set +4
		assertEquals(26.0, p.getMaxHealth());
		// The volcano badge lowers burning time by a quarter, stored as a -0.25 modifier under an
		// id made from the badge name.
		assertEquals(-0.25, p.getAttribute(Attributes.BURNING_TIME).getModifier(id("badge_buff_the_volcano_badge_1")).amount());
		assertTrue(p.hasEffect(MobEffects.FIRE_RESISTANCE) && p.hasEffect(MobEffects.DAMAGE_RESISTANCE));
		// add put the case into the first free slot, index 0, so clearing index 0 removes every
		// kanto badge at once.
		p.getInventory().items.set(0, ItemStack.EMPTY);
		Launcher.tick(server, 20);
		assertEquals(20.0, p.getMaxHealth(), "badges no longer carried lose their modifiers");
		p.getInventory().add(caseWith(List.of(JalralorModItems.THE_STORM_BADGE.get())));
		Launcher.tick(server, 20);
		// The storm badge adds 1.5 to the player's base attack damage of 1.0.
		assertEquals(2.5, p.getAttributeValue(Attributes.ATTACK_DAMAGE));
		run(p, 2, "/jalralor buffs off");
		// Switching buffs off removes the modifiers during the command itself, without waiting for
		// the next 20-tick cycle.
		assertEquals(1.0, p.getAttributeValue(Attributes.ATTACK_DAMAGE), "buffs off strips the modifiers at once");
		Launcher.tick(server, 20);
		assertEquals(1.0, p.getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	@Test
	void looseBadgesCountOnlyWithoutTheCaseRuleAndAtMostMaxActive() {
		ServerPlayer p = Launcher.addPlayer(server, "loose");
		JalralorConfig.ENABLE_BADGE_BUFFS.set(true);
		p.getInventory().add(new ItemStack(JalralorModItems.THE_STORM_BADGE.get()));
		Launcher.tick(server, 20);
		// The case rule is on by default, so a loose storm badge gives no bonus and attack damage
		// stays at 1.0.
		assertEquals(1.0, p.getAttributeValue(Attributes.ATTACK_DAMAGE));
		JalralorConfig.REQUIRE_BADGE_CASE_FOR_BUFFS.set(false);
		Launcher.tick(server, 20);
		assertEquals(2.5, p.getAttributeValue(Attributes.ATTACK_DAMAGE));
		// cased badges come first: with a cap of 8 the 8 kanto badges push the loose one out
		p.getInventory().add(caseWith(MysteryBadgePouchItem.getBadgesForRegion("kanto")));
		Launcher.tick(server, 20);
		// 2.0 is the base 1.0 plus the earth badge's 1; the loose storm badge's 1.5 is no longer
		// counted.
		assertEquals(2.0, p.getAttributeValue(Attributes.ATTACK_DAMAGE), "only the earth badge's +1 is left");
		assertEquals(8, BadgeSystemEvents.collectActiveBadges(p).size());
		JalralorConfig.MAX_ACTIVE_BADGES.set(7);
		Launcher.tick(server, 20);
		// With a cap of 7, fewer than eight kanto badges are active, so the kanto set bonus is
		// removed as well.
		assertEquals(1.0, p.getAttributeValue(Attributes.ATTACK_DAMAGE), "the 8th badge, earth, is past the cap");
		assertFalse(p.getAttribute(Attributes.MAX_HEALTH).hasModifier(id("set_bonus_kanto")));
	}

	@Test
	void badgeTooltipGivesRegionAndPowersOnlyWhenBuffsAreOn() {
		ServerPlayer p = Launcher.addPlayer(server, "tips");
		Item volcano = JalralorModItems.THE_VOLCANO_BADGE.get();
		// With buffs off, a badge's tooltip has only its region line; turning buffs on adds the
		// passive-power line.
		assertEquals(List.of("tooltip.jalralor.badge.region[region.jalralor.kanto]"), tooltip(p, volcano));
		run(p, 2, "/jalralor buffs on");
		assertEquals(List.of("tooltip.jalralor.badge.region[region.jalralor.kanto]",
				"tooltip.jalralor.badge.passive[effect.minecraft.fire_resistance, -25% attribute.name.generic.burning_time]"), tooltip(p, volcano));
		// The pouch is not a badge, so the tooltip handler adds no lines for it.
		assertEquals(List.of(), tooltip(p, JalralorModItems.MYSTERY_BADGE_POUCH.get()));
	}

	@Test
	void pouchGivesABadgeOfItsPoolAndIsUsedUpOnlyInSurvival() {
		ServerPlayer p = Launcher.addPlayer(server, "opener");
		List<Item> orange = MysteryBadgePouchItem.getBadgesForRegion("orange");
		// An exclusive orange pouch with a count of 2 goes in the main hand. In survival, each use
		// removes one pouch.
		p.setItemInHand(InteractionHand.MAIN_HAND, MysteryBadgePouchItem.createExclusivePouch("orange", 2));
		use(p);
		assertEquals(1, p.getMainHandItem().getCount());
		// The main hand is inventory index 0, so the first drawn badge goes to index 1.
		Item first = p.getInventory().items.get(1).getItem();
		assertTrue(orange.contains(first));
		assertTrue(MysteryBadgePouchItem.getUnlockedBadgesFromData(p).contains(first));
		use(p);
		// With one pouch left, the badge takes the pouch's place in the hand.
		assertTrue(orange.contains(p.getMainHandItem().getItem()), "the last pouch turns into the badge");
		// instabuild is creative mode's infinite-items flag. The pouch keeps its count and stays
		// the same stack object, while the badge goes to index 2, the next free slot.
		p.getAbilities().instabuild = true;
		ItemStack pouch = MysteryBadgePouchItem.createGeneralPouch(1);
		p.setItemInHand(InteractionHand.MAIN_HAND, pouch);
		use(p);
		assertSame(pouch, p.getMainHandItem());
		assertEquals(1, pouch.getCount());
		assertTrue(MysteryBadgePouchItem.getAllBadges().contains(p.getInventory().items.get(2).getItem()));
		// name and tooltip follow the mode
		ItemStack boosted = MysteryBadgePouchItem.createBoostedPouch(40, 1, "kanto", "Johto");
		// A boosted pouch names its regions after normalizing them, so Johto becomes johto; more
		// than one region is joined with " & ".
		assertEquals("item.jalralor.mystery_badge_pouch (region.jalralor.kanto & region.jalralor.johto)", text(boosted.getItem().getName(boosted)));
		assertEquals("item.jalralor.mystery_badge_pouch", text(pouch.getItem().getName(pouch)));
		assertEquals("tooltip.jalralor.pouch.boosted[40,region.jalralor.kanto & region.jalralor.johto]", hover(boosted).get(0));
		assertEquals("tooltip.jalralor.pouch.exclusive[region.jalralor.orange]", hover(MysteryBadgePouchItem.createExclusivePouch("orange", 1)).get(0));
		assertEquals(List.of("tooltip.jalralor.pouch.general", "tooltip.jalralor.pouch.use_hint"), hover(pouch));
	}

	@Test
	void jalralorCommandsNeedLevelTwoWhereAskedAndRejectUnknownRegions() {
		ServerPlayer p = Launcher.addPlayer(server, "cmd");
		p.getInventory().add(new ItemStack(JalralorModItems.THE_BOULDER_BADGE.get()));
		run(p, 0, "/jalralor");
		// The status shows one of 85 badges collected and a hunt count of 0 of 8 kills, from a
		// single loose boulder badge.
		assertEquals(List.of("command.jalralor.status.collection[1/85]", "command.jalralor.status.hunt[0/8,0]"), messages(p));
		// A level-0 source gets one reply and the buffs stay off, which the next line checks.
		assertEquals(1, run(p, 0, "/jalralor buffs on").size());
		assertFalse(JalralorConfig.areBadgeBuffsEnabled(), "level 0 may not switch buffs");
		assertEquals(List.of("command.jalralor.buffs.enabled"), run(p, 2, "/jalralor buffs on").stream().map(BadgeSystemTest::text).toList());
		assertTrue(JalralorConfig.areBadgeBuffsEnabled());
		p.getSystemMessages().clear();
		run(p, 0, "/jalralor status");
		// The case rule keeps the loose boulder badge out, so 0 of the cap of 8 are active; this
		// is the third status line.
		assertEquals("command.jalralor.status.active_badges[0/8]", messages(p).get(2));
		run(p, 2, "/jalralor hunt 12");
		assertEquals(12, JalralorConfig.getHuntInterval());
		run(p, 0, "/jalralor pouch general");
		// Index 0 holds the boulder badge, so an empty index 1 shows the level-0 pouch command
		// gave nothing.
		assertTrue(p.getInventory().items.get(1).isEmpty(), "level 0 gets no pouch");
		run(p, 2, "/jalralor pouch general");
		run(p, 2, "/jalralor pouch exclusive KALOS");
		run(p, 2, "/jalralor pouch boosted hoenn sinnoh 40");
		run(p, 2, "/jalralor pouch boosted galar paldea");
		assertEquals(List.of("item.jalralor.mystery_badge_pouch", "item.jalralor.mystery_badge_pouch (region.jalralor.kalos)",
				"item.jalralor.mystery_badge_pouch (region.jalralor.hoenn & region.jalralor.sinnoh)",
				"item.jalralor.mystery_badge_pouch (region.jalralor.galar & region.jalralor.paldea)"),
				p.getInventory().items.subList(1, 5).stream().map(s -> text(s.getItem().getName(s))).toList());
		// Index 4 is the galar and paldea pouch, made without a chance, so it carries the default
		// boost chance of 75.
		assertEquals(75, data(p.getInventory().items.get(4)).getInt(MysteryBadgePouchItem.TAG_BOOST_CHANCE));
		// The exclusive command reports the region after normalizing it, while the boosted command
		// reports it as typed.
		assertEquals(List.of("command.jalralor.pouch.invalid_region[sevii]"), run(p, 2, "/jalralor pouch exclusive Sevii").stream().map(BadgeSystemTest::text).toList());
		assertEquals(List.of("command.jalralor.pouch.invalid_region[Sevii]"), run(p, 2, "/jalralor pouch boosted kanto Sevii").stream().map(BadgeSystemTest::text).toList());
		assertTrue(p.getInventory().items.get(5).isEmpty());
	}

	@Test
	void everyIntervalthHostileKillGivesAPouchAndTheCountSurvivesRespawn() {
		ServerPlayer p = Launcher.addPlayer(server, "hunter");
		run(p, 2, "/jalralor hunt 2");
		// A kill of a 20-health brute counts toward the hunt interval of 2.
		kill(p, 20);
		assertEquals(1, BadgeSystemEvents.getHuntCount(p));
		Launcher.tick(server, 6);
		kill(p, 16);
		kill(null, 40);
		// A 16-health brute and a kill with no killing player both leave the count at 1.
		assertEquals(1, BadgeSystemEvents.getHuntCount(p), "weak mobs and kills by no player don't count");
		assertTrue(p.getInventory().items.get(0).isEmpty());
		kill(p, 20);
		assertEquals(2, BadgeSystemEvents.getHuntCount(p));
		// The second counted kill reaches the interval, so a pouch lands in index 0 and a reward
		// message follows.
		assertSame(JalralorModItems.MYSTERY_BADGE_POUCH.get(), p.getInventory().items.get(0).getItem());
		assertTrue(text(p.getSystemMessages().getLast()).startsWith("message.jalralor.hunt.reward"));
		ServerPlayer respawned = new ServerPlayer(server, server.overworld(), "hunter");
		// A Clone event with wasDeath set to true stands in for a respawn. The hunt count is
		// copied to the new player object.
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, p, true));
		assertEquals(2, BadgeSystemEvents.getHuntCount(respawned));
	}

	@Test
	void chestLootAndTradesGetPouchesWhileTheirOptionsAreOn() {
		LootTable dungeon = loot("minecraft", "chests/simple_dungeon");
		LootPool pool = dungeon.pools().getFirst();
		// The pouch pool in the simple dungeon table has a 25% roll chance.
		assertEquals(0.25F, ((LootItemRandomChanceCondition) pool.conditions.getFirst()).probability());
		LootItem entry = (LootItem) pool.entries.getFirst();
		// The entry's first function turns a plain pouch into a boosted kanto and sinnoh pouch.
		ItemStack drop = entry.functions.getFirst().apply(new ItemStack(entry.item));
		assertEquals("item.jalralor.mystery_badge_pouch (region.jalralor.kanto & region.jalralor.sinnoh)", text(drop.getItem().getName(drop)));
		assertEquals(1, loot("minecraft", "chests/end_city_treasure").pools().size());
		assertEquals(0, loot("minecraft", "chests/village/village_weaponsmith").pools().size());
		// Loot is added only to chosen tables in the minecraft namespace; a table with the same
		// path in another namespace gets nothing.
		assertEquals(0, loot("other", "chests/simple_dungeon").pools().size());
		Map<Integer, List<ItemListing>> cartographer = trades(VillagerProfession.CARTOGRAPHER);
		// sizes lists levels 1 to 5 in order, because a HashMap iterates these small Integer keys
		// in ascending order. The cartographer gets 1 trade at level 2, 2 at levels 3 and 4, and 1
		// at level 5.
		assertEquals(List.of(0, 1, 2, 2, 1), sizes(cartographer));
		// The level-2 cartographer offer costs 12 of its first item and gives a pouch for kanto
		// and johto. The offer is built with no trader.
		MerchantOffer offer = cartographer.get(2).getFirst().getOffer(null, RandomSource.create());
		assertEquals(12, offer.getItemCostA().count());
		assertEquals("kanto,johto", data(offer.getResult()).getString(MysteryBadgePouchItem.TAG_REGIONS_CSV));
		assertEquals(List.of(0, 0, 1, 1, 0), sizes(trades(VillagerProfession.SHEPHERD)));
		assertEquals(List.of(0, 0, 0, 0, 0), sizes(trades(VillagerProfession.LIBRARIAN)));
		// post returns the event it was given, so the trade lists the handlers filled can be read
		// from it.
		WandererTradesEvent wanderer = NeoForge.EVENT_BUS.post(new WandererTradesEvent(new ArrayList<>(), new ArrayList<>()));
		assertEquals(1, wanderer.getGenericTrades().size());
		assertEquals(Items.DIAMOND, wanderer.getRareTrades().get(1).getOffer(null, RandomSource.create()).getItemCostB().orElseThrow().item());
		JalralorConfig.ENABLE_CHEST_LOOT.set(false);
		JalralorConfig.ENABLE_VILLAGER_TRADES.set(false);
		// With both options off, the same events add no loot pool and no trades.
		assertEquals(0, loot("minecraft", "chests/simple_dungeon").pools().size());
		assertEquals(List.of(0, 0, 0, 0, 0), sizes(trades(VillagerProfession.CARTOGRAPHER)));
		assertEquals(0, NeoForge.EVENT_BUS.post(new WandererTradesEvent(new ArrayList<>(), new ArrayList<>())).getRareTrades().size());
	}

	@Test
	void commandSettingsAreKeptPerWorldAndAppliedAtServerStart() {
		ServerPlayer p = Launcher.addPlayer(server, "admin");
		run(p, 2, "/jalralor hunt 3");
		run(p, 2, "/jalralor buffs on");
		// The saved tag is taken while hunt is 3 and buffs are on.
		CompoundTag saved = JalralorWorldData.get(server).save(new CompoundTag(), server.registryAccess());
		// the config file is set back meanwhile; a new world goes by it
		JalralorConfig.HUNT_REPEAT_INTERVAL.set(8);
		JalralorConfig.ENABLE_BADGE_BUFFS.set(false);
		MinecraftServer reopened = Launcher.startServer();
		// A new server with no saved settings follows the config file.
		assertEquals(8, JalralorConfig.getHuntInterval());
		assertFalse(JalralorConfig.areBadgeBuffsEnabled());
		// The saved tag is put in the new world's data storage under jalralor_settings before the
		// start event is posted, so the handler finds it there.
		reopened.overworld().getDataStorage().set("jalralor_settings", JalralorWorldData.load(saved, reopened.registryAccess()));
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(reopened));
		assertEquals(3, JalralorConfig.getHuntInterval());
		assertTrue(JalralorConfig.areBadgeBuffsEnabled());
	}

	@Test
	void regionSetBonusNeedsEightBadgesFourForOrangeFiveForHarmony() {
		ServerPlayer p = Launcher.addPlayer(server, "sets");
		JalralorConfig.ENABLE_BADGE_BUFFS.set(true);
		// A cap of 85 lets every badge in the four cases count, so only the set rules decide the
		// bonuses.
		JalralorConfig.MAX_ACTIVE_BADGES.set(85);
		List<Item> harmony = MysteryBadgePouchItem.getBadgesForRegion("harmony");
		p.getInventory().add(caseWith(MysteryBadgePouchItem.getBadgesForRegion("orange")));
		p.getInventory().add(caseWith(harmony.subList(0, 4)));
		p.getInventory().add(caseWith(MysteryBadgePouchItem.getBadgesForRegion("kanto").subList(0, 7)));
		p.getInventory().add(caseWith(MysteryBadgePouchItem.getBadgesForRegion("paldea").subList(0, 8)));
		Launcher.tick(server, 20);
		// Orange's 4 of 4 and paldea's 8 of 8 earn bonuses. Harmony's 4 of 5 and kanto's 7 of 8 do
		// not.
		assertEquals(List.of("orange", "paldea"), setBonuses(p));
		p.getInventory().add(caseWith(harmony.subList(4, 5)));
		Launcher.tick(server, 20);
		// The fifth harmony badge completes that set.
		assertEquals(List.of("harmony", "orange", "paldea"), setBonuses(p));
		JalralorConfig.ENABLE_REGION_SET_BONUS.set(false);
		Launcher.tick(server, 20);
		assertEquals(List.of(), setBonuses(p));
	}

	@Test
	void powerTextShowsMultipliedAsSignedPercentAndFlatWithItsSign() {
		// Multiplied operations are shown as signed percents, so 0.15 becomes +15% and -0.25
		// becomes -25%.
		assertEquals("+15% attribute.name.generic.movement_speed", power(Attributes.MOVEMENT_SPEED, 0.15, Operation.ADD_MULTIPLIED_BASE));
		assertEquals("-25% attribute.name.generic.burning_time", power(Attributes.BURNING_TIME, -0.25, Operation.ADD_MULTIPLIED_TOTAL));
		assertEquals("+1.5 attribute.name.generic.armor", power(Attributes.ARMOR, 1.5, Operation.ADD_VALUE));
		// A flat -1.0 is written without a decimal part.
		assertEquals("-1 attribute.name.generic.attack_damage", power(Attributes.ATTACK_DAMAGE, -1.0, Operation.ADD_VALUE));
		// Knockback resistance is expected as a percent even with ADD_VALUE: 0.2 shows as +20%.
		assertEquals("+20% attribute.name.generic.knockback_resistance", power(Attributes.KNOCKBACK_RESISTANCE, 0.2, Operation.ADD_VALUE));
		// With a primary amount of 0.0 the armor part is left out. The rest appear in order:
		// effect, immunity, freeze immunity, then the secondary attribute.
		assertEquals("effect.minecraft.regeneration, tooltip.jalralor.badge.immunity[effect.minecraft.poison], tooltip.jalralor.badge.freeze_immunity, +2 attribute.name.generic.luck",
				text(BadgeSystemEvents.buildMojangStylePowerComponent(new BadgeSpec("x", Attributes.ARMOR, 0.0, Operation.ADD_VALUE,
						Attributes.LUCK, 2.0, Operation.ADD_VALUE, MobEffects.REGENERATION, 0, MobEffects.POISON, true))));
	}

	@Test
	void regionNamesAreTrimmedAndLowerCasedWithEveryDottedOrDotlessI() {
		assertEquals("kanto", MysteryBadgePouchItem.normalizeRegionKey("  KANTO "));
		// Both the dotted capital İ and the dotless ı become a plain i, so both spellings give
		// sinnoh.
		assertEquals("sinnoh", MysteryBadgePouchItem.normalizeRegionKey("SİNNOH"));
		assertEquals("sinnoh", MysteryBadgePouchItem.normalizeRegionKey("sınnoh"));
		assertEquals("", MysteryBadgePouchItem.normalizeRegionKey(null));
		assertTrue(MysteryBadgePouchItem.isValidRegion("Harmony"));
		assertFalse(MysteryBadgePouchItem.isValidRegion("sevii"));
		assertEquals("region.jalralor.galar", text(MysteryBadgePouchItem.getRegionDisplayComponent(" Galar")));
		// A known region gives its translation key, while an unknown one is shown as the literal
		// text it was given.
		assertEquals("Sevii", text(MysteryBadgePouchItem.getRegionDisplayComponent("Sevii")));
	}

	@Test
	void pouchesDrawFromTheirPools() {
		ServerPlayer p = Launcher.addPlayer(server, "pools");
		p.getAbilities().instabuild = true;
		List<Item> galar = MysteryBadgePouchItem.getBadgesForRegion("galar");
		// withChance sets 100 after creation, bypassing the clamp, so every one of the 40 draws
		// comes from galar.
		assertTrue(galar.containsAll(draws(p, withChance(MysteryBadgePouchItem.createBoostedPouch(75, 1, "galar"), 100))));
		List<Item> missed = draws(p, withChance(MysteryBadgePouchItem.createBoostedPouch(75, 1, "galar", "paldea"), 0));
		assertTrue(missed.stream().noneMatch(galar::contains));
		assertTrue(missed.stream().noneMatch(MysteryBadgePouchItem.getBadgesForRegion("paldea")::contains));
		// With a chance of 0 every draw misses the boost, and the misses come from more than three
		// of the other regions.
		assertTrue(missed.stream().map(MysteryBadgePouchItem::getRegionOfBadge).distinct().count() > 3, "a missed boost draws from every other region");
		assertTrue(draws(p, MysteryBadgePouchItem.createExclusivePouch("sevii", 1)).stream().map(MysteryBadgePouchItem::getRegionOfBadge).distinct().count() > 3,
				"an unknown region draws like a general pouch");
	}

	@Test
	void chanceHuntIntervalAndSavedSettingsAreClamped() {
		// The boost chance is clamped to the range 10 to 95, so 5 becomes 10 and 100 becomes 95.
		assertEquals(10, data(MysteryBadgePouchItem.createBoostedPouch(5, 1, "kanto")).getInt(MysteryBadgePouchItem.TAG_BOOST_CHANCE));
		assertEquals(95, data(MysteryBadgePouchItem.createBoostedPouch(100, 1, "kanto")).getInt(MysteryBadgePouchItem.TAG_BOOST_CHANCE));
		ServerPlayer p = Launcher.addPlayer(server, "clamps");
		for (String cmd : List.of("/jalralor hunt 0", "/jalralor hunt 501", "/jalralor pouch boosted kanto johto 9", "/jalralor pouch boosted kanto johto 96"))
			assertEquals(1, run(p, 2, cmd).size(), cmd);
		assertEquals(8, JalralorConfig.getHuntInterval());
		assertTrue(p.getInventory().items.get(0).isEmpty());
		CompoundTag tag = new CompoundTag();
		tag.putBoolean("HasCustomHuntInterval", true);
		tag.putInt("HuntInterval", 900);
		// Saved hunt intervals are clamped to the range 1 to 500 on load and when set, so 900 and
		// 1000 become 500 and 0 becomes 1. A null registry access is enough for this data.
		assertEquals(500, JalralorWorldData.load(tag, null).save(new CompoundTag(), null).getInt("HuntInterval"));
		tag.putInt("HuntInterval", 0);
		assertEquals(1, JalralorWorldData.load(tag, null).save(new CompoundTag(), null).getInt("HuntInterval"));
		JalralorWorldData data = JalralorWorldData.load(new CompoundTag(), null);
		data.setHuntInterval(1000);
		assertEquals(500, data.save(new CompoundTag(), null).getInt("HuntInterval"));
	}

	private List<Component> run(ServerPlayer p, int level, String command) {
		CommandSourceStack source = new CommandSourceStack(server, p, level);
		server.getCommands().performPrefixedCommand(source, command);
		// Returns the replies the source received, one per message.
		return source.getMessages();
	}

	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("jalralor", path);
	}

	private ItemStack caseWith(List<Item> badges) {
		ListTag list = new ListTag();
		for (int i = 0; i < badges.size(); i++) {
			CompoundTag entry = (CompoundTag) new ItemStack(badges.get(i)).save(server.registryAccess());
			// Each badge is saved with its list index as Slot, under CaseInventory in the golden
			// case's custom data.
			entry.putInt("Slot", i);
			list.add(entry);
		}
		CompoundTag tag = new CompoundTag();
		tag.put("CaseInventory", list);
		ItemStack box = new ItemStack(JalralorModItems.BADGE_CASE_GOLDEN.get());
		box.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return box;
	}

	private static List<String> setBonuses(ServerPlayer p) {
		return p.getAttribute(Attributes.MAX_HEALTH).getModifiers().stream().map(m -> m.id().getPath())
				.filter(s -> s.startsWith("set_bonus_")).map(s -> s.substring(10)).sorted().toList();
	}

	private static void use(ServerPlayer p) {
		p.getMainHandItem().getItem().use(p.level(), p, InteractionHand.MAIN_HAND);
	}

	/** Opens the pouch 40 times (the player is in creative, so it stays) and returns the badges drawn. */
	private static List<Item> draws(ServerPlayer p, ItemStack pouch) {
		p.setItemInHand(InteractionHand.MAIN_HAND, pouch);
		List<Item> drawn = new ArrayList<>();
		for (int i = 0; i < 40; i++) {
			use(p);
			// The pouch is in index 0, so each badge lands in index 1; clearing it keeps the next
			// draw there.
			drawn.add(p.getInventory().items.get(1).getItem());
			p.getInventory().items.set(1, ItemStack.EMPTY);
		}
		return drawn;
	}

	private static ItemStack withChance(ItemStack pouch, int chance) {
		// data returns a copy, so the changed tag has to be set back on the stack.
		CompoundTag tag = data(pouch);
		tag.putInt(MysteryBadgePouchItem.TAG_BOOST_CHANCE, chance);
		pouch.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return pouch;
	}

	private static CompoundTag data(ItemStack stack) {
		return stack.get(DataComponents.CUSTOM_DATA).copyTag();
	}

	private void kill(ServerPlayer killer, double maxHealth) {
		// 1000 damage kills any brute used here. A null killer makes a kill with no player behind
		// it.
		new Brute(server.overworld(), maxHealth).hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, killer, killer), 1000.0F);
	}

	private static List<String> tooltip(ServerPlayer p, Item item) {
		List<Component> lines = new ArrayList<>();
		// Posts a tooltip event with an empty list and returns only the lines the handlers add.
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), p, lines, TooltipFlag.NORMAL, Item.TooltipContext.of(p.level())));
		return lines.stream().map(BadgeSystemTest::text).toList();
	}

	private static List<String> hover(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		// Calls the item's own appendHoverText, so these lines come from the item rather than from
		// event handlers.
		stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
		return lines.stream().map(BadgeSystemTest::text).toList();
	}

	private static List<String> messages(ServerPlayer p) {
		return p.getSystemMessages().stream().map(BadgeSystemTest::text).toList();
	}

	private static LootTable loot(String namespace, String path) {
		// An empty table is posted in a load event, so any pools it has afterwards came from the
		// handlers.
		LootTable table = LootTable.lootTable().build();
		NeoForge.EVENT_BUS.post(new LootTableLoadEvent(ResourceLocation.fromNamespaceAndPath(namespace, path), table));
		return table;
	}

	private static Map<Integer, List<ItemListing>> trades(VillagerProfession profession) {
		Map<Integer, List<ItemListing>> trades = new HashMap<>();
		// Levels 1 to 5 start as empty lists, so every size counts only the trades the handler
		// added.
		for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
		NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
		return trades;
	}

	private static List<Integer> sizes(Map<Integer, List<ItemListing>> trades) {
		return trades.values().stream().map(List::size).toList();
	}

	private static String power(Holder<Attribute> attribute, double amount, Operation op) {
		return text(BadgeSystemEvents.buildMojangStylePowerComponent(new BadgeSpec("x", attribute, amount, op, null, 0.0, Operation.ADD_VALUE, null, 0, null, false)));
	}

	/** The text with each translation's arguments in brackets. */
	private static String text(Object o) {
		if (!(o instanceof Component c)) return String.valueOf(o);
		// A translatable part gives its key plus its arguments, flattened recursively and joined
		// by commas in brackets. Any other content must be plain text, or the cast fails.
		String own = c.getContents() instanceof TranslatableContents t
				? t.getKey() + (t.getArgs().length == 0 ? "" : Arrays.stream(t.getArgs()).map(BadgeSystemTest::text).collect(Collectors.joining(",", "[", "]")))
				: ((PlainTextContents) c.getContents()).text();
		// Siblings are flattened and appended, so a key a with argument b and a literal sibling "
		// c" gives "a[b] c".
		return own + c.getSiblings().stream().map(BadgeSystemTest::text).collect(Collectors.joining());
	}
}
