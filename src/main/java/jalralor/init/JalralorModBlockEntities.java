/*
 * Registers the mod's block entity types under the jalralor namespace and exposes the sewing
 * machine's item handler as a block capability. Each type is built lazily: its registered supplier
 * looks up the block only when the registry fires, pairing one block with one block entity
 * constructor. There are two registration styles. The backpacks use typed Suppliers built inline.
 * The sewing machine, badge cases and rocket team box use untyped DeferredHolders made through the
 * register helper. registerCapabilities runs on the mod event bus after the types exist and reads
 * SEWING_MACHINE from them.
 */
package jalralor.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import jalralor.block.backpack.AshBackpackBlockEntity;
import jalralor.block.backpack.AshKalosBackpackBlockEntity;
import jalralor.block.backpack.BonnieWaistBagBlockEntity;
import jalralor.block.backpack.BrockBackpackBlockEntity;
import jalralor.block.backpack.CharmanderBackpackBlockEntity;
import jalralor.block.backpack.GengarBackpackBlockEntity;
import jalralor.block.backpack.MistyBackpackBlockEntity;
import jalralor.block.backpack.RedBackpackBlockEntity;
import jalralor.block.backpack.SerenaBackpackBlockEntity;
import jalralor.block.backpack.TrainerBackpackBlockEntity;
import jalralor.block.backpack.TrainerBackpackPinkBlockEntity;
import jalralor.block.backpack.TrainerBackpackRedBlockEntity;
import jalralor.block.backpack.TrainerBackpackYellowBlockEntity;
import jalralor.block.cases.entity.BadgeCaseCharcoalBlockEntity;
import jalralor.block.cases.entity.BadgeCaseCollectorAzureBlockEntity;
import jalralor.block.cases.entity.BadgeCaseCollectorBlockEntity;
import jalralor.block.cases.entity.BadgeCaseCollectorEmeraldBlockEntity;
import jalralor.block.cases.entity.BadgeCaseCrimsonBlockEntity;
import jalralor.block.cases.entity.BadgeCaseGoldenBlockEntity;
import jalralor.block.cases.entity.BadgeCaseJadeBlockEntity;
import jalralor.block.cases.entity.BadgeCaseMidnightBlockEntity;
import jalralor.block.cases.entity.BadgeCaseOceanicBlockEntity;
import jalralor.block.cases.entity.BadgeCaseRoyalBlockEntity;
import jalralor.block.cases.entity.BadgeCaseSilverBlockEntity;
import jalralor.block.cases.entity.BadgeCaseSolarBlockEntity;
import jalralor.block.entity.RocketTeamBoxBlockEntity;
import jalralor.block.entity.SewingMachineBlockEntity;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class JalralorModBlockEntities {
	/**
	 * Holds every block entity type declared below, and nothing is created until this register is
	 * attached to the mod event bus and the registry event fires. The namespace string forms the
	 * first half of each id, so changing it renames every stored block entity.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "jalralor");
	/**
	 * Goes through the helper, so the holder is typed BlockEntityType<?>; the cast in
	 * registerCapabilities depends on this factory being SewingMachineBlockEntity::new.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> SEWING_MACHINE = register("sewing_machine", JalralorModBlocks.SEWING_MACHINE, SewingMachineBlockEntity::new);

	// ── Character Backpacks ──
	public static final Supplier<BlockEntityType<AshBackpackBlockEntity>> ASH_BACKPACK_BACKPACK = JalralorModBlockEntities.REGISTRY.register("ash_backpack_block", () -> BlockEntityType.Builder.of(AshBackpackBlockEntity::new, JalralorModBlocks.ASH_BACKPACK_BACKPACK.get()).build(null));
	/**
	 * Backpacks are registered inline rather than through register, so each Supplier keeps the
	 * concrete block entity type and callers need no cast. The string, not the field name, is the
	 * stored id; for example, the entry above uses ash_backpack_block while its field is
	 * ASH_BACKPACK_BACKPACK, and changing such a string changes the id that worlds store. The
	 * block's .get() sits inside the lambda, so it runs only at registration time, after blocks
	 * exist.
	 */
	public static final Supplier<BlockEntityType<AshKalosBackpackBlockEntity>> ASH_BACKPACK_KALOS = JalralorModBlockEntities.REGISTRY.register("ash_backpack_kalos", () -> BlockEntityType.Builder.of(AshKalosBackpackBlockEntity::new, JalralorModBlocks.ASH_BACKPACK_KALOS.get()).build(null));
	public static final Supplier<BlockEntityType<BrockBackpackBlockEntity>> BROCKS_BACKPACK = JalralorModBlockEntities.REGISTRY.register("brocks_backpack", () -> BlockEntityType.Builder.of(BrockBackpackBlockEntity::new, JalralorModBlocks.BROCKS_BACKPACK.get()).build(null));
	public static final Supplier<BlockEntityType<MistyBackpackBlockEntity>> MISTYS_BACKPACK = JalralorModBlockEntities.REGISTRY.register("mistys_backpack", () -> BlockEntityType.Builder.of(MistyBackpackBlockEntity::new, JalralorModBlocks.MISTYS_BACKPACK.get()).build(null));
	public static final Supplier<BlockEntityType<SerenaBackpackBlockEntity>> SERENA_BACKPACK = JalralorModBlockEntities.REGISTRY.register("serena_backpack", () -> BlockEntityType.Builder.of(SerenaBackpackBlockEntity::new, JalralorModBlocks.SERENA_BACKPACK.get()).build(null));
	public static final Supplier<BlockEntityType<BonnieWaistBagBlockEntity>> BONNIE_WAIST_BAG = JalralorModBlockEntities.REGISTRY.register("bonnie_waist_bag", () -> BlockEntityType.Builder.of(BonnieWaistBagBlockEntity::new, JalralorModBlocks.BONNIE_WAIST_BAG.get()).build(null));
	public static final Supplier<BlockEntityType<RedBackpackBlockEntity>> RED_BACKPACK = JalralorModBlockEntities.REGISTRY.register("red_backpack", () -> BlockEntityType.Builder.of(RedBackpackBlockEntity::new, JalralorModBlocks.RED_BACKPACK.get()).build(null));

	// ── Trainer Backpacks ──
	public static final Supplier<BlockEntityType<TrainerBackpackBlockEntity>> TRAINER_BACKPACK = JalralorModBlockEntities.REGISTRY.register("trainer_backpack", () -> BlockEntityType.Builder.of(TrainerBackpackBlockEntity::new, JalralorModBlocks.TRAINER_BACKPACK.get()).build(null));
	/**
	 * Each colour variant is its own block entity type bound to its own block, so placing one
	 * colour creates only its matching block entity class.
	 */
	public static final Supplier<BlockEntityType<TrainerBackpackRedBlockEntity>> TRAINER_BACKPACK_RED = JalralorModBlockEntities.REGISTRY.register("trainer_backpack_red", () -> BlockEntityType.Builder.of(TrainerBackpackRedBlockEntity::new, JalralorModBlocks.TRAINER_BACKPACK_RED.get()).build(null));
	public static final Supplier<BlockEntityType<TrainerBackpackYellowBlockEntity>> TRAINER_BACKPACK_YELLOW = JalralorModBlockEntities.REGISTRY.register("trainer_backpack_yellow", () -> BlockEntityType.Builder.of(TrainerBackpackYellowBlockEntity::new, JalralorModBlocks.TRAINER_BACKPACK_YELLOW.get()).build(null));
	public static final Supplier<BlockEntityType<TrainerBackpackPinkBlockEntity>> TRAINER_BACKPACK_PINK = JalralorModBlockEntities.REGISTRY.register("trainer_backpack_pink", () -> BlockEntityType.Builder.of(TrainerBackpackPinkBlockEntity::new, JalralorModBlocks.TRAINER_BACKPACK_PINK.get()).build(null));

	// ── Pokémon Backpacks ──
	public static final Supplier<BlockEntityType<CharmanderBackpackBlockEntity>> CHARMANDER_BACKPACK = JalralorModBlockEntities.REGISTRY.register("charmander_backpack", () -> BlockEntityType.Builder.of(CharmanderBackpackBlockEntity::new, JalralorModBlocks.CHARMANDER_BACKPACK.get()).build(null));
	/**
	 * Uses the same inline pattern as the character backpacks, with one type per block.
	 */
	public static final Supplier<BlockEntityType<GengarBackpackBlockEntity>> GENGAR_BACKPACK = JalralorModBlockEntities.REGISTRY.register("gengar_backpack", () -> BlockEntityType.Builder.of(GengarBackpackBlockEntity::new, JalralorModBlocks.GENGAR_BACKPACK.get()).build(null));

	// ── Badge Cases ──
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_COLLECTOR = register("badge_case_collector", JalralorModBlocks.BADGE_CASE_COLLECTOR, BadgeCaseCollectorBlockEntity::new);
	/**
	 * Badge cases go through the helper, so each holder is a wildcard BlockEntityType<?>. Code
	 * that needs the concrete class must cast, and the cast holds only because each line pairs a
	 * block with the constructor of the same name.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_COLLECTOR_AZURE = register("badge_case_collector_azure", JalralorModBlocks.BADGE_CASE_COLLECTOR_AZURE, BadgeCaseCollectorAzureBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_COLLECTOR_EMERALD = register("badge_case_collector_emerald", JalralorModBlocks.BADGE_CASE_COLLECTOR_EMERALD, BadgeCaseCollectorEmeraldBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_CHARCOAL = register("badge_case_charcoal", JalralorModBlocks.BADGE_CASE_CHARCOAL, BadgeCaseCharcoalBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_SILVER = register("badge_case_silver", JalralorModBlocks.BADGE_CASE_SILVER, BadgeCaseSilverBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_MIDNIGHT = register("badge_case_midnight", JalralorModBlocks.BADGE_CASE_MIDNIGHT, BadgeCaseMidnightBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_ROYAL = register("badge_case_royal", JalralorModBlocks.BADGE_CASE_ROYAL, BadgeCaseRoyalBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_CRIMSON = register("badge_case_crimson", JalralorModBlocks.BADGE_CASE_CRIMSON, BadgeCaseCrimsonBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_GOLDEN = register("badge_case_golden", JalralorModBlocks.BADGE_CASE_GOLDEN, BadgeCaseGoldenBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_OCEANIC = register("badge_case_oceanic", JalralorModBlocks.BADGE_CASE_OCEANIC, BadgeCaseOceanicBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_JADE = register("badge_case_jade", JalralorModBlocks.BADGE_CASE_JADE, BadgeCaseJadeBlockEntity::new);
	/**
	 * The rocket team box below is registered under the id rocket_team_briefcase, though its field
	 * and block are named ROCKET_TEAM_BOX; worlds store the id, so that string is what has to stay
	 * stable.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> BADGE_CASE_SOLAR = register("badge_case_solar", JalralorModBlocks.BADGE_CASE_SOLAR, BadgeCaseSolarBlockEntity::new);

	// ── Rocket Team Box ──
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> ROCKET_TEAM_BOX = register("rocket_team_briefcase", JalralorModBlocks.ROCKET_TEAM_BOX, RocketTeamBoxBlockEntity::new);

	/**
	 * Shared factory for untyped entries. It takes the block holder rather than the block, so the
	 * block is resolved inside the supplier at registration instead of when this class loads,
	 * before block holders are bound.
	 */
	private static DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> register(String registryname, DeferredHolder<Block, Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
		// build(null) passes no data-fixer type, the usual choice for mod block entities, so their
		// saved data does not go through vanilla data fixing.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.of(supplier, block.get()).build(null));
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// Only the sewing machine gets an item handler capability from this class; the other types
		// registered here get none. The lambda ignores side, so every face and a null side return
		// the same handler. The cast holds because the SEWING_MACHINE type only constructs
		// SewingMachineBlockEntity.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, SEWING_MACHINE.get(), (blockEntity, side) -> ((SewingMachineBlockEntity) blockEntity).getItemHandler());
	}
}
