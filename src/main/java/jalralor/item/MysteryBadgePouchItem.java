/*
 * Turns a pouch item into a random badge item when a player uses it on the server, drawing from a
 * fixed table that maps region keys to lists of badge suppliers. The create* factories write each
 * pouch's mode (general, exclusive or boosted), region list and boost chance into custom data;
 * getMode, getRegions and getBoostChance read them back for the name, the tooltip and the roll.
 * The roll leans toward badges the player has not recorded yet. Owned badges are found by scanning
 * the inventory and any case stacks in it into a list in the player's persistent data, and that
 * list is then read back as items. The region table is filled lazily, so every method that reads
 * it calls ensureRegionsInitialized first.
 */
package jalralor.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import jalralor.init.JalralorModItems;

public class MysteryBadgePouchItem extends Item {
	/**
	 * Keys inside the stack's custom data. The regions are written twice, as a string list and as
	 * a comma-joined string, and getRegions reads the joined copy only when the list gives
	 * nothing.
	 */
	public static final String TAG_MODE = "PouchMode";
	public static final String TAG_REGIONS = "PouchRegions";
	public static final String TAG_REGIONS_CSV = "PouchRegionsCsv";
	public static final String TAG_BOOST_CHANCE = "BoostChance";
	/**
	 * Key of a string list of badge registry ids, kept inside the "PlayerPersisted" compound of
	 * the player's persistent data.
	 */
	public static final String UNLOCKED_BADGES_KEY = "jalralor_unlocked_badges";

	public static final String MODE_GENERAL = "general";
	public static final String MODE_EXCLUSIVE = "exclusive";
	public static final String MODE_BOOSTED = "boosted";

	/**
	 * Only getRegionDisplayComponent uses this list, to choose between a translation key and
	 * literal text; isValidRegion checks the keys of REGION_BADGES instead. Both hold the same ten
	 * keys.
	 */
	public static final List<String> VALID_REGIONS = List.of(
			"kanto",
			"orange",
			"johto",
			"hoenn",
			"sinnoh",
			"unova",
			"kalos",
			"galar",
			"paldea",
			"harmony");

	/**
	 * Maps a region key to its badge suppliers, which are resolved on each lookup rather than
	 * stored as items. Insertion order is kept, so getAllBadges and getRegionOfBadge walk the
	 * regions from kanto to harmony.
	 */
	private static final Map<String, List<Supplier<Item>>> REGION_BADGES = new LinkedHashMap<>();
	private static boolean regionsInitialized = false;

	/**
	 * Synchronized, so concurrent first callers wait until one of them has filled the table; every
	 * later call returns at the flag check.
	 */
	private static synchronized void ensureRegionsInitialized() {
		if (regionsInitialized)
			return;
		regionsInitialized = true;
		REGION_BADGES.put("kanto", List.of(
				JalralorModItems.THE_BOULDER_BADGE,
				JalralorModItems.THE_CASCADE_BADGE,
				JalralorModItems.THE_THUNDER_BADGE,
				JalralorModItems.THE_RAINBOW_BADGE,
				JalralorModItems.THE_SOUL_BADGE,
				JalralorModItems.THE_MARSH_BADGE,
				JalralorModItems.THE_VOLCANO_BADGE,
				JalralorModItems.THE_EARTH_BADGE));
		REGION_BADGES.put("orange", List.of(
				JalralorModItems.THE_CORAL_EYE_BADGE,
				JalralorModItems.THE_SEA_RUBY_BADGE,
				JalralorModItems.THE_SPIKE_SHELL_BADGE,
				JalralorModItems.THE_JADE_STAR_BADGE));
		REGION_BADGES.put("johto", List.of(
				JalralorModItems.THE_ZEPHYR_BADGE,
				JalralorModItems.THE_HIVE_BADGE,
				JalralorModItems.THE_PLAIN_BADGE,
				JalralorModItems.THE_FOG_BADGE,
				JalralorModItems.THE_STORM_BADGE,
				JalralorModItems.THE_MINERAL_BADGE,
				JalralorModItems.THE_GLACIER_BADGE,
				JalralorModItems.THE_RISING_BADGE));
		REGION_BADGES.put("hoenn", List.of(
				JalralorModItems.THE_STONE_BADGE,
				JalralorModItems.THE_KNUCKLE_BADGE,
				JalralorModItems.THE_DYNAMO_BADGE,
				JalralorModItems.THE_HEAT_BADGE,
				JalralorModItems.THE_BALANCE_BADGE,
				JalralorModItems.THE_FEATHER_BADGE,
				JalralorModItems.THE_MIND_BADGE,
				JalralorModItems.THE_RAIN_BADGE));
		REGION_BADGES.put("sinnoh", List.of(
				JalralorModItems.THE_COAL_BADGE,
				JalralorModItems.THE_FOREST_BADGE,
				JalralorModItems.THE_COBBLE_BADGE,
				JalralorModItems.THE_FEN_BADGE,
				JalralorModItems.THE_RELIC_BADGE,
				JalralorModItems.THE_MINE_BADGE,
				JalralorModItems.THE_ICICLE_BADGE,
				JalralorModItems.THE_BEACON_BADGE));
		REGION_BADGES.put("unova", List.of(
				JalralorModItems.THE_TRIO_BADGE,
				JalralorModItems.THE_BASIC_BADGE,
				JalralorModItems.THE_INSECT_BADGE,
				JalralorModItems.THE_BOLT_BADGE,
				JalralorModItems.THE_QUAKE_BADGE,
				JalralorModItems.THE_JET_BADGE,
				JalralorModItems.THE_FREEZE_BADGE,
				JalralorModItems.THE_LEGEND_BADGE));
		REGION_BADGES.put("kalos", List.of(
				JalralorModItems.THE_BUG_BADGE,
				JalralorModItems.THE_CLIFF_BADGE,
				JalralorModItems.THE_RUMBLE_BADGE,
				JalralorModItems.THE_PLANT_BADGE,
				JalralorModItems.THE_VOLTAGE_BADGE,
				JalralorModItems.THE_FAIRY_BADGE,
				JalralorModItems.THE_PSYCHIC_BADGE,
				JalralorModItems.THE_ICEBERG_BADGE));
		REGION_BADGES.put("galar", List.of(
				JalralorModItems.THE_GRASS_BADGE,
				JalralorModItems.THE_WATER_BADGE,
				JalralorModItems.THE_FIRE_BADGE,
				JalralorModItems.THE_FIGHTING_BADGE,
				JalralorModItems.THE_GHOST_BADGE,
				JalralorModItems.THE_FAIRY_BADGE_GALAR,
				JalralorModItems.THE_ROCK_BADGE,
				JalralorModItems.THE_ICE_BADGE,
				JalralorModItems.THE_DARK_BADGE,
				JalralorModItems.THE_DRAGON_BADGE));
		// The eighteen Paldea suppliers are passed as a raw Supplier array to the varargs List.of,
		// which gives an unchecked conversion to List<Supplier<Item>>.
		REGION_BADGES.put("paldea", List.of(
				new Supplier[] {
					JalralorModItems.THE_BUG_BADGE_PALDEA,
					JalralorModItems.THE_GRASS_BADGE_PALDEA,
					JalralorModItems.THE_ELECTRIC_BADGE_PALDEA,
					JalralorModItems.THE_WATER_BADGE_PALDEA,
					JalralorModItems.THE_NORMAL_BADGE_PALDEA,
					JalralorModItems.THE_GHOST_BADGE_PALDEA,
					JalralorModItems.THE_PSYCHIC_BADGE_PALDEA,
					JalralorModItems.THE_ICE_BADGE_PALDEA,
					JalralorModItems.STARFALL_STREET_DARK_BADGE,
					JalralorModItems.STARFALL_STREET_FAIRY_BADGE,
					JalralorModItems.STARFALL_STREET_FIGHTNING_BADGE,
					JalralorModItems.STARFALL_STREET_POISON_BADGE,
					JalralorModItems.STARFALL_STREET_FIRE_BADGE,
					JalralorModItems.THE_ROCK_BADGE_PATHOF_LEGENDS,
					JalralorModItems.THE_FLYING_BADGE,
					JalralorModItems.THE_STEEL_BADGE,
					JalralorModItems.THE_GROUND_BADGE,
					JalralorModItems.THE_DRAGON_BADGE_PATHOF_LEGENDS
				}));
		REGION_BADGES.put("harmony", List.of(
				JalralorModItems.THE_TRANQUILITY_BADGE,
				JalralorModItems.THE_FREEDOM_BADGE,
				JalralorModItems.THE_PRIDE_BADGE,
				JalralorModItems.THE_HARMONY_BADGE,
				JalralorModItems.THE_PATIENCE_BADGE));
	}

	public MysteryBadgePouchItem() {
		// Pouches stack to 16. Stacks with different custom data (mode, regions or boost) do not
		// merge.
		super(new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON));
	}

	public static String normalizeRegionKey(String raw) {
		if (raw == null)
			return "";
		return raw.trim()
				.replace('İ', 'i')
				.replace('I', 'i')
				.replace('ı', 'i')
				.toLowerCase(Locale.ROOT);
	}

	/**
	 * A blank or unknown key normalizes to something that is not in the table, so it returns
	 * false.
	 */
	public static boolean isValidRegion(String raw) {
		ensureRegionsInitialized();
		return REGION_BADGES.containsKey(normalizeRegionKey(raw));
	}

	/**
	 * A general pouch carries no custom data at all; getMode treats missing data as general.
	 */
	public static ItemStack createGeneralPouch(int count) {
		return new ItemStack(JalralorModItems.MYSTERY_BADGE_POUCH.get(), count);
	}

	/**
	 * The region is not checked against the table. A blank region leaves the list empty and writes
	 * no CSV copy, so getRegions returns nothing and the pouch acts like a general one. An unknown
	 * region gives an empty candidate pool, and rollBadgeForPlayer then falls back to all badges.
	 */
	public static ItemStack createExclusivePouch(String region, int count) {
		String norm = normalizeRegionKey(region);
		ItemStack stack = new ItemStack(JalralorModItems.MYSTERY_BADGE_POUCH.get(), count);
		CompoundTag tag = new CompoundTag();
		tag.putString(TAG_MODE, MODE_EXCLUSIVE);
		ListTag list = new ListTag();
		if (!norm.isEmpty()) {
			list.add(StringTag.valueOf(norm));
			tag.putString(TAG_REGIONS_CSV, norm);
		}
		tag.put(TAG_REGIONS, list);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return stack;
	}

	/**
	 * The boost is clamped to 10..95, so 5 becomes 10 and 120 becomes 95. Regions are normalized,
	 * blanks are dropped and duplicates are removed with order kept: ("Kanto", "kanto", " johto")
	 * stores [kanto, johto] and the CSV "kanto,johto".
	 */
	public static ItemStack createBoostedPouch(int boostPercent, int count, String... regions) {
		ItemStack stack = new ItemStack(JalralorModItems.MYSTERY_BADGE_POUCH.get(), count);
		CompoundTag tag = new CompoundTag();
		tag.putString(TAG_MODE, MODE_BOOSTED);
		tag.putInt(TAG_BOOST_CHANCE, Math.clamp(boostPercent, 10, 95));
		ListTag list = new ListTag();
		List<String> normList = new ArrayList<>();
		for (String r : regions) {
			String norm = normalizeRegionKey(r);
			if (!norm.isEmpty() && !normList.contains(norm)) {
				normList.add(norm);
				list.add(StringTag.valueOf(norm));
			}
		}
		tag.put(TAG_REGIONS, list);
		tag.putString(TAG_REGIONS_CSV, String.join(",", normList));
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return stack;
	}

	/**
	 * Resolves the suppliers at call time and skips null suppliers and items that are null or air.
	 * An unknown region returns an immutable empty list.
	 */
	public static List<Item> getBadgesForRegion(String region) {
		ensureRegionsInitialized();
		List<Supplier<Item>> suppliers = REGION_BADGES.get(normalizeRegionKey(region));
		if (suppliers == null)
			return Collections.emptyList();
		List<Item> result = new ArrayList<>(suppliers.size());
		for (Supplier<Item> s : suppliers) {
			if (s == null)
				continue;
			Item item = s.get();
			if (item != null && item != Items.AIR)
				result.add(item);
		}
		return result;
	}

	/**
	 * Flattens every region in table order without removing duplicates, so an item listed under
	 * two regions would appear twice and weigh double in a uniform pick.
	 */
	public static List<Item> getAllBadges() {
		ensureRegionsInitialized();
		List<Item> all = new ArrayList<>();
		for (List<Supplier<Item>> list : REGION_BADGES.values()) {
			for (Supplier<Item> s : list) {
				if (s == null)
					continue;
				Item item = s.get();
				if (item != null && item != Items.AIR)
					all.add(item);
			}
		}
		return all;
	}

	/**
	 * Linear scan that returns the first region whose supplier yields this exact item instance.
	 * The rest of the class uses a non-null result as its test for whether an item is a badge.
	 */
	public static String getRegionOfBadge(Item item) {
		if (item == null || item == Items.AIR)
			return null;
		ensureRegionsInitialized();
		for (Map.Entry<String, List<Supplier<Item>>> entry : REGION_BADGES.entrySet()) {
			for (Supplier<Item> s : entry.getValue()) {
				if (s != null && s.get() == item)
					return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Known keys become the translation key "region.jalralor.<key>". Anything else is shown as the
	 * raw input without normalizing.
	 */
	public static Component getRegionDisplayComponent(String regionKey) {
		String norm = normalizeRegionKey(regionKey);
		if (VALID_REGIONS.contains(norm)) {
			return Component.translatable("region.jalralor." + norm);
		}

		return Component.literal(regionKey);
	}

	/**
	 * Joins the display components with " & ", so [kanto, johto] shows as the kanto name, " & ",
	 * then the johto name. An empty list gives an empty component.
	 */
	public static MutableComponent formatRegionsComponent(List<String> regions) {
		MutableComponent joined = Component.empty();

		for (int i = 0; i < regions.size(); i++) {
			if (i > 0)
				joined.append(Component.literal(" & "));
			joined.append(getRegionDisplayComponent(regions.get(i)));
		}
		return joined;
	}

	/**
	 * Bracketed, colored name of the stack, with a hover event that shows the item when the chat
	 * line is hovered.
	 */
	public static Component formatBracketedItemName(ItemStack stack, ChatFormatting color) {
		MutableComponent name = Component.translatable(stack.getItem().getDescriptionId());
		return ComponentUtils.wrapInSquareBrackets(name)
				.withStyle(style -> style.withColor(color)
						.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ITEM,
								new HoverEvent.ItemStackInfo(stack))));
	}

	/**
	 * Missing data or a missing or empty mode string counts as general. Any other string is
	 * returned as stored, even one that is not among the three modes.
	 */
	private static String getMode(ItemStack stack) {
		CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		if (cd.isEmpty())
			return MODE_GENERAL;
		CompoundTag tag = cd.copyTag();
		String mode = tag.getString(TAG_MODE);
		return mode.isEmpty() ? MODE_GENERAL : mode;
	}

	/**
	 * Each list entry is normalized and blanks are dropped, but duplicates are kept. The tag is
	 * read from a copy, so the stack is never changed here.
	 */
	private static List<String> getRegions(ItemStack stack) {
		CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		if (cd.isEmpty())
			return Collections.emptyList();
		CompoundTag tag = cd.copyTag();
		List<String> res = new ArrayList<>();
		if (tag.contains(TAG_REGIONS, Tag.TAG_LIST)) {
			ListTag list = tag.getList(TAG_REGIONS, Tag.TAG_STRING);
			for (int i = 0; i < list.size(); i++) {
				String norm = normalizeRegionKey(list.getString(i));
				if (!norm.isEmpty())
					res.add(norm);
			}
		}
		// Fall back to the comma-separated copy when the list tag is missing or empty
		if (res.isEmpty() && tag.contains(TAG_REGIONS_CSV, Tag.TAG_STRING)) {
			String csv = tag.getString(TAG_REGIONS_CSV);
			for (String part : csv.split(",")) {
				String norm = normalizeRegionKey(part);
				if (!norm.isEmpty())
					res.add(norm);
			}
		}
		return res;
	}

	/**
	 * Defaults to 75 when there is no data or no key. A stored value is returned without clamping
	 * again.
	 */
	private static int getBoostChance(ItemStack stack) {
		CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		if (cd.isEmpty())
			return 75;
		CompoundTag tag = cd.copyTag();
		return tag.contains(TAG_BOOST_CHANCE) ? tag.getInt(TAG_BOOST_CHANCE) : 75;
	}

	/**
	 * General mode or an empty region list gives the plain translated name. Exclusive mode adds
	 * the regions in gold and boosted mode in aqua. An unknown mode that has regions falls through
	 * to the base item name.
	 */
	@Override
	public Component getName(ItemStack stack) {
		String mode = getMode(stack);
		List<String> regions = getRegions(stack);
		if (!regions.isEmpty() && !MODE_GENERAL.equals(mode)) {
			MutableComponent joined = formatRegionsComponent(regions);
			if (MODE_EXCLUSIVE.equals(mode)) {
				return Component.translatable("item.jalralor.mystery_badge_pouch").append(Component.literal(" (").withStyle(ChatFormatting.GOLD))
						.append(joined.withStyle(ChatFormatting.GOLD)).append(Component.literal(")").withStyle(ChatFormatting.GOLD));
			}
			if (MODE_BOOSTED.equals(mode)) {
				return Component.translatable("item.jalralor.mystery_badge_pouch").append(Component.literal(" (").withStyle(ChatFormatting.AQUA))
						.append(joined.withStyle(ChatFormatting.AQUA)).append(Component.literal(")").withStyle(ChatFormatting.AQUA));
			}
			return super.getName(stack);
		}
		return Component.translatable("item.jalralor.mystery_badge_pouch");
	}

	/**
	 * An unknown mode that has regions adds no mode line, only the use hint. The boosted line gets
	 * the chance as a percent number followed by the joined regions.
	 */
	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		String mode = getMode(stack);
		List<String> regions = getRegions(stack);
		if (regions.isEmpty() || MODE_GENERAL.equals(mode)) {
			tooltip.add(Component.translatable("tooltip.jalralor.pouch.general")
					.withStyle(ChatFormatting.GRAY));
		} else {
			MutableComponent joined = formatRegionsComponent(regions).withStyle(ChatFormatting.WHITE);
			if (MODE_EXCLUSIVE.equals(mode)) {
				tooltip.add(Component.translatable("tooltip.jalralor.pouch.exclusive", joined)
						.withStyle(ChatFormatting.GRAY));
			} else if (MODE_BOOSTED.equals(mode)) {
				int chance = getBoostChance(stack);
				tooltip.add(Component.translatable("tooltip.jalralor.pouch.boosted", chance, joined)
						.withStyle(ChatFormatting.GRAY));
			}
		}
		tooltip.add(Component.translatable("tooltip.jalralor.pouch.use_hint")
				.withStyle(ChatFormatting.DARK_GRAY));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// Only the server rolls and gives the badge. On the client the method just returns
		// sidedSuccess with the stack unchanged.
		if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
			Item chosenBadge = rollBadgeForPlayer(serverPlayer, stack, level.random);
			if (chosenBadge != null && chosenBadge != Items.AIR) {
				// The badge is recorded as unlocked before it is handed over, so it counts as
				// owned even if it ends up dropped on the ground.
				recordBadgeUnlocked(serverPlayer, chosenBadge);
				// Instant-build players keep the pouch; only the reward is added or dropped.
				if (player.getAbilities().instabuild) {
					ItemStack reward = new ItemStack(chosenBadge, 1);
					Component badgeBracketed = formatBracketedItemName(reward.copy(), ChatFormatting.GOLD);
					// When the inventory cannot take the reward, a fresh one-item stack is dropped
					// at the player instead.
					if (!serverPlayer.getInventory().add(reward)) {
						serverPlayer.drop(new ItemStack(chosenBadge, 1), false);
					}
					serverPlayer.inventoryMenu.broadcastChanges();
					level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 1.0F, 1.1F);
					level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.8F, 1.25F);
					MutableComponent msg = Component.translatable("message.jalralor.pouch.opened", badgeBracketed).withStyle(ChatFormatting.GRAY);
					serverPlayer.displayClientMessage(msg, true);
				} else {
					// The pouch is shrunk first, so the isEmpty check below can tell whether this
					// was the last one.
					stack.shrink(1);
					ItemStack reward = new ItemStack(chosenBadge, 1);
					Component badgeBracketed = formatBracketedItemName(reward.copy(), ChatFormatting.GOLD);
					// The last pouch in the hand is replaced directly by the badge
					if (stack.isEmpty()) {
						// Putting the reward in the emptied hand slot cannot fail, so no drop is
						// needed on this path.
						player.setItemInHand(hand, reward);
					} else {
						if (!serverPlayer.getInventory().add(reward)) {
							serverPlayer.drop(new ItemStack(chosenBadge, 1), false);
						}
					}
					serverPlayer.inventoryMenu.broadcastChanges();
					level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 1.0F, 1.1F);
					level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.8F, 1.25F);
					MutableComponent msg = Component.translatable("message.jalralor.pouch.opened", badgeBracketed).withStyle(ChatFormatting.GRAY);
					serverPlayer.displayClientMessage(msg, true);
				}
			}
		}
		// Returns whatever is now in the hand, which is the badge when the last pouch was opened.
		return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
	}

	/**
	 * Exclusive pouches draw from the union of their regions. Boosted pouches roll nextInt(100)
	 * below the chance: with 75, results 0..74 (75 of 100) use the target regions and the rest use
	 * every other region. General mode, an unknown mode, no regions or unknown regions leave the
	 * pool empty, so all badges are used.
	 */
	private static Item rollBadgeForPlayer(ServerPlayer player, ItemStack pouchStack, RandomSource random) {
		ensureRegionsInitialized();
		String mode = getMode(pouchStack);
		List<String> regions = getRegions(pouchStack);
		List<Item> candidatePool = new ArrayList<>();
		if (!regions.isEmpty() && MODE_EXCLUSIVE.equals(mode)) {
			for (String r : regions)
				candidatePool.addAll(getBadgesForRegion(r));
		} else if (!regions.isEmpty() && MODE_BOOSTED.equals(mode)) {
			int boostChance = getBoostChance(pouchStack);
			if (random.nextInt(100) < boostChance) {
				for (String r : regions)
					candidatePool.addAll(getBadgesForRegion(r));
			} else {
				// Boost roll failed: draw only from the regions the pouch does not target
				for (Map.Entry<String, List<Supplier<Item>>> entry : REGION_BADGES.entrySet()) {
					if (!regions.contains(entry.getKey())) {
						for (Supplier<Item> s : entry.getValue()) {
							if (s == null)
								continue;
							Item item = s.get();
							if (item != null && item != Items.AIR)
								candidatePool.add(item);
						}
					}
				}
			}
		}
		// Empty here also covers targets that resolve to no items, for example every region being
		// targeted and the boost roll failing.
		if (candidatePool.isEmpty())
			candidatePool = getAllBadges();
		// The call also writes any badges found in the inventory to persistent data before reading
		// the set back.
		Set<Item> ownedBadges = collectPlayerOwnedBadges(player);
		List<Item> unownedPool = new ArrayList<>();
		for (Item item : candidatePool) {
			if (item != null && item != Items.AIR && !ownedBadges.contains(item))
				unownedPool.add(item);
		}
		// 65% chance to prefer a badge the player does not own yet
		if (!unownedPool.isEmpty() && random.nextInt(100) < 65) {
			return unownedPool.get(random.nextInt(unownedPool.size()));
		}
		// Boulder is returned only if even getAllBadges gave no items.
		return candidatePool.isEmpty() ? JalralorModItems.THE_BOULDER_BADGE.get() : candidatePool.get(random.nextInt(candidatePool.size()));
	}

	/**
	 * Items that are not in the region table are ignored, and ids already in the list are not
	 * added again. getCompound and getList hand back new empty tags when the keys are absent, so
	 * both are put back to attach a newly made list.
	 */
	public static void recordBadgeUnlocked(Player player, Item badgeItem) {
		if (player == null || badgeItem == null || badgeItem == Items.AIR)
			return;
		if (getRegionOfBadge(badgeItem) == null) {
			return;
		}
		ResourceLocation key = BuiltInRegistries.ITEM.getKey(badgeItem);
		if (key == null)
			return;
		String idStr = key.toString();
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.getCompound("PlayerPersisted");
		ListTag list = persisted.getList(UNLOCKED_BADGES_KEY, Tag.TAG_STRING);
		for (int i = 0; i < list.size(); i++) {
			if (idStr.equals(list.getString(i)))
				return;
		}
		list.add(StringTag.valueOf(idStr));
		persisted.put(UNLOCKED_BADGES_KEY, list);
		root.put("PlayerPersisted", persisted);
	}

	/**
	 * Entries that do not parse, that name an unregistered item or that are no longer in the
	 * region table are skipped. The result is a fresh set each call.
	 */
	public static Set<Item> getUnlockedBadgesFromData(Player player) {
		Set<Item> unlocked = new HashSet<>();
		if (player == null)
			return unlocked;
		CompoundTag root = player.getPersistentData();
		CompoundTag persisted = root.getCompound("PlayerPersisted");
		if (!persisted.contains(UNLOCKED_BADGES_KEY, Tag.TAG_LIST))
			return unlocked;
		ListTag list = persisted.getList(UNLOCKED_BADGES_KEY, Tag.TAG_STRING);
		for (int i = 0; i < list.size(); i++) {
			ResourceLocation id = ResourceLocation.tryParse(list.getString(i));
			if (id == null)
				continue;
			Optional<Item> opt = BuiltInRegistries.ITEM.getOptional(id);
			if (opt.isPresent() && getRegionOfBadge(opt.get()) != null)
				unlocked.add(opt.get());
		}
		return unlocked;
	}

	/**
	 * Scans only the main inventory and offhand, not armor slots. Badges held directly are
	 * recorded, and so is every badge found inside a case stack.
	 */
	public static void syncInventoryBadgesToUnlockedData(Player player) {
		if (player == null)
			return;
		List<ItemStack> allStacks = new ArrayList<>(player.getInventory().items.size() + player.getInventory().offhand.size());
		allStacks.addAll(player.getInventory().items);
		allStacks.addAll(player.getInventory().offhand);
		for (ItemStack invStack : allStacks) {
			if (invStack.isEmpty())
				continue;
			if (getRegionOfBadge(invStack.getItem()) != null)
				recordBadgeUnlocked(player, invStack.getItem());
			for (Item caseBadge : extractBadgesFromCaseStack(invStack, player.level()))
				recordBadgeUnlocked(player, caseBadge);
		}
	}

	/**
	 * Sync must come first so that badges held right now but never recorded are included in the
	 * returned set.
	 */
	public static Set<Item> collectPlayerOwnedBadges(Player player) {
		syncInventoryBadgesToUnlockedData(player);
		return getUnlockedBadgesFromData(player);
	}

	/**
	 * Tries the stack's item-handler capability first and returns at once if its slots hold any
	 * badge. Otherwise it reads a "CaseInventory" list from custom data, where each entry is
	 * either a wrapper with an "Item" compound or the item tag itself.
	 */
	public static List<Item> extractBadgesFromCaseStack(ItemStack stack, Level level) {
		if (stack.isEmpty() || level == null)
			return Collections.emptyList();
		List<Item> found = new ArrayList<>();

		IItemHandler cap = stack.getCapability(Capabilities.ItemHandler.ITEM);
		if (cap != null) {
			for (int i = 0; i < cap.getSlots(); i++) {
				ItemStack s = cap.getStackInSlot(i);
				if (!s.isEmpty() && getRegionOfBadge(s.getItem()) != null)
					found.add(s.getItem());
			}
			if (!found.isEmpty())
				return found;
		}

		// Otherwise read the case contents stored in custom data
		CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		if (cd.isEmpty())
			return found;
		CompoundTag tag = cd.copyTag();
		if (tag.contains("CaseInventory", Tag.TAG_LIST)) {
			ListTag list = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
			for (int i = 0; i < list.size(); i++) {
				CompoundTag entry = list.getCompound(i);
				CompoundTag itemTag = entry.contains("Item", Tag.TAG_COMPOUND) ? entry.getCompound("Item") : entry;
				// The id is looked up in the registry first. If that gives no badge, the whole tag
				// is parsed as an item stack with the level's registry access, and a failed parse
				// counts as empty.
				if (itemTag.contains("id", Tag.TAG_STRING)) {
					ResourceLocation itemId = ResourceLocation.tryParse(itemTag.getString("id"));
					if (itemId != null) {
						Optional<Item> optItem = BuiltInRegistries.ITEM.getOptional(itemId);
						if (optItem.isPresent() && getRegionOfBadge(optItem.get()) != null) {
							found.add(optItem.get());
							continue;
						}
					}
					ItemStack parsed = ItemStack.parse(level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
					if (!parsed.isEmpty() && getRegionOfBadge(parsed.getItem()) != null)
						found.add(parsed.getItem());
				}
			}
		}
		return found;
	}
}
