/*
 * Declares the mod's blocks in one deferred register, pairing each registry id with a supplier
 * that builds the block. The suppliers do not run when this class loads. NeoForge calls them
 * during block registration once REGISTRY has been attached to the mod event bus, and each
 * DeferredBlock field then resolves to the built instance. Other code should reach blocks through
 * these fields rather than construct new ones, since a second instance is not the registered
 * block. Except for the first two entries, every block gets strength 0.5 and no occlusion, and
 * they differ only in block class and map colour.
 */
package jalralor.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import jalralor.block.LeagueCupBlock;
import jalralor.block.RocketTeamBoxBlock;
import jalralor.block.SewingMachineBlock;
import jalralor.block.backpack.AshBackpackBlock;
import jalralor.block.backpack.AshKalosBackpackBlock;
import jalralor.block.backpack.BonnieWaistBagBlock;
import jalralor.block.backpack.BrockBackpackBlock;
import jalralor.block.backpack.CharmanderBackpackBlock;
import jalralor.block.backpack.GengarBackpackBlock;
import jalralor.block.backpack.MistyBackpackBlock;
import jalralor.block.backpack.RedBackpackBlock;
import jalralor.block.backpack.SerenaBackpackBlock;
import jalralor.block.backpack.TrainerBackpackBlock;
import jalralor.block.backpack.TrainerBackpackPinkBlock;
import jalralor.block.backpack.TrainerBackpackRedBlock;
import jalralor.block.backpack.TrainerBackpackYellowBlock;
import jalralor.block.cases.BadgeCaseCharcoalBlock;
import jalralor.block.cases.BadgeCaseCollectorAzureBlock;
import jalralor.block.cases.BadgeCaseCollectorBlock;
import jalralor.block.cases.BadgeCaseCollectorEmeraldBlock;
import jalralor.block.cases.BadgeCaseCrimsonBlock;
import jalralor.block.cases.BadgeCaseGoldenBlock;
import jalralor.block.cases.BadgeCaseJadeBlock;
import jalralor.block.cases.BadgeCaseMidnightBlock;
import jalralor.block.cases.BadgeCaseOceanicBlock;
import jalralor.block.cases.BadgeCaseRoyalBlock;
import jalralor.block.cases.BadgeCaseSilverBlock;
import jalralor.block.cases.BadgeCaseSolarBlock;

/**
 * Field names are only Java handles. The string ids are what worlds save and what assets are
 * looked up by, so renaming a field is harmless, but changing an id orphans blocks already placed.
 */
public class JalralorModBlocks {
	/**
	 * Every id below is namespaced "jalralor", so "league_cup" becomes "jalralor:league_cup".
	 * The namespace must match the mod id, or models, loot tables and lang entries are looked up
	 * in the wrong place.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("jalralor");
	/**
	 * These two pass no Properties here, so their hardness, map colour and occlusion come from
	 * their own classes, and editing the shared settings below does not reach them.
	 */
	public static final DeferredBlock<Block> LEAGUE_CUP = REGISTRY.register("league_cup", LeagueCupBlock::new);
	public static final DeferredBlock<Block> SEWING_MACHINE = REGISTRY.register("sewing_machine", SewingMachineBlock::new);

	/**
	 * strength(0.5F) sets both destroy time and explosion resistance to 0.5, so with no
	 * correct-tool requirement set the block breaks in about 0.75 seconds by hand (0.5 × 1.5).
	 * noOcclusion stops the game from treating the block as a full opaque cube, so faces of
	 * neighbouring blocks are still drawn around a model smaller than a cube instead of leaving
	 * see-through gaps.
	 */
	public static final DeferredBlock<Block> BADGE_CASE_COLLECTOR = REGISTRY.register("badge_case_collector",
			() -> new BadgeCaseCollectorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	/**
	 * The case entries below repeat the same Properties chain and differ only in block class. Each
	 * id must stay unique within the register, because registering a name twice fails.
	 */
	public static final DeferredBlock<Block> BADGE_CASE_CHARCOAL = REGISTRY.register("badge_case_charcoal",
			() -> new BadgeCaseCharcoalBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));
	public static final DeferredBlock<Block> BADGE_CASE_COLLECTOR_AZURE = REGISTRY.register("badge_case_collector_azure",
			() -> new BadgeCaseCollectorAzureBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_COLLECTOR_EMERALD = REGISTRY.register("badge_case_collector_emerald",
			() -> new BadgeCaseCollectorEmeraldBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_SILVER = REGISTRY.register("badge_case_silver",
			() -> new BadgeCaseSilverBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_MIDNIGHT = REGISTRY.register("badge_case_midnight",
			() -> new BadgeCaseMidnightBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_ROYAL = REGISTRY.register("badge_case_royal",
			() -> new BadgeCaseRoyalBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_CRIMSON = REGISTRY.register("badge_case_crimson",
			() -> new BadgeCaseCrimsonBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_GOLDEN = REGISTRY.register("badge_case_golden",
			() -> new BadgeCaseGoldenBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_OCEANIC = REGISTRY.register("badge_case_oceanic",
			() -> new BadgeCaseOceanicBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_JADE = REGISTRY.register("badge_case_jade",
			() -> new BadgeCaseJadeBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BADGE_CASE_SOLAR = REGISTRY.register("badge_case_solar",
			() -> new BadgeCaseSolarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	/**
	 * The field says box but the id is rocket_team_briefcase. Models, loot tables, lang keys and
	 * saved worlds follow the id, so that string is the one to keep in sync.
	 */
	public static final DeferredBlock<Block> ROCKET_TEAM_BOX = REGISTRY.register("rocket_team_briefcase",
			() -> new RocketTeamBoxBlock(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.5F).noOcclusion()));

	/**
	 * From here on the bags use MapColor.WOOL instead of CLAY, which only changes how they show on
	 * maps. Breaking time and occlusion match the cases above.
	 */
	public static final DeferredBlock<Block> ASH_BACKPACK_BACKPACK = REGISTRY.register("ash_backpack",
			() -> new AshBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> ASH_BACKPACK_KALOS = REGISTRY.register("ash_backpack_kalos",
			() -> new AshKalosBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> RED_BACKPACK = REGISTRY.register("red_backpack",
			() -> new RedBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BROCKS_BACKPACK = REGISTRY.register("brocks_backpack",
			() -> new BrockBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> MISTYS_BACKPACK = REGISTRY.register("mistys_backpack",
			() -> new MistyBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> SERENA_BACKPACK = REGISTRY.register("serena_backpack",
			() -> new SerenaBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> BONNIE_WAIST_BAG = REGISTRY.register("bonnie_waist_bag",
			() -> new BonnieWaistBagBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> TRAINER_BACKPACK = REGISTRY.register("trainer_backpack",
			() -> new TrainerBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> TRAINER_BACKPACK_RED = REGISTRY.register("trainer_backpack_red",
			() -> new TrainerBackpackRedBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> TRAINER_BACKPACK_YELLOW = REGISTRY.register("trainer_backpack_yellow",
			() -> new TrainerBackpackYellowBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> TRAINER_BACKPACK_PINK = REGISTRY.register("trainer_backpack_pink",
			() -> new TrainerBackpackPinkBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	public static final DeferredBlock<Block> CHARMANDER_BACKPACK = REGISTRY.register("charmander_backpack",
			() -> new CharmanderBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));

	/**
	 * A block added after this one also needs its blockstate, model, loot table and lang entry
	 * under the same jalralor id, since the register creates none of those.
	 */
	public static final DeferredBlock<Block> GENGAR_BACKPACK = REGISTRY.register("gengar_backpack",
			() -> new GengarBackpackBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).strength(0.5F).noOcclusion()));
}
