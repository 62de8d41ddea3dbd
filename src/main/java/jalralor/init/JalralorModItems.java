/*
 * Declares, as static fields, every item in the jalralor namespace plus one integer data
 * component, all through NeoForge deferred registers. Each field is a handle that other code
 * resolves with get() once registration has run. Most entries pass a constructor reference or
 * lambda for an item class. The backpack, briefcase and badge case entries hand their item class a
 * block from JalralorModBlocks, and two entries go through the private block() helper, which
 * builds a plain BlockItem. Field initialisers run top to bottom, so each register must be
 * declared above the entries that use it, and loading this class runs every register call. The
 * class also subscribes to the mod event bus for capability registration.
 */
package jalralor.init;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import jalralor.item.Badges.StarfallStreetDarkBadgeItem;
import jalralor.item.Badges.StarfallStreetFairyBadgeItem;
import jalralor.item.Badges.StarfallStreetFightningBadgeItem;
import jalralor.item.Badges.StarfallStreetFireBadgeItem;
import jalralor.item.Badges.StarfallStreetPoisonBadgeItem;
import jalralor.item.Badges.TheBalanceBadgeItem;
import jalralor.item.Badges.TheBasicBadgeItem;
import jalralor.item.Badges.TheBeaconBadgeItem;
import jalralor.item.Badges.TheBoltBadgeItem;
import jalralor.item.Badges.TheBoulderBadgeItem;
import jalralor.item.Badges.TheBugBadgeItem;
import jalralor.item.Badges.TheBugBadgePaldeaItem;
import jalralor.item.Badges.TheCascadeBadgeItem;
import jalralor.item.Badges.TheCliffBadgeItem;
import jalralor.item.Badges.TheCoalBadgeItem;
import jalralor.item.Badges.TheCobbleBadgeItem;
import jalralor.item.Badges.TheCoralEyeBadgeItem;
import jalralor.item.Badges.TheDarkBadgeItem;
import jalralor.item.Badges.TheDragonBadgeItem;
import jalralor.item.Badges.TheDragonBadgePathofLegendsItem;
import jalralor.item.Badges.TheDynamoBadgeItem;
import jalralor.item.Badges.TheEarthBadgeItem;
import jalralor.item.Badges.TheElectricBadgePaldeaItem;
import jalralor.item.Badges.TheFairyBadgeGalarItem;
import jalralor.item.Badges.TheFairyBadgeItem;
import jalralor.item.Badges.TheFeatherBadgeItem;
import jalralor.item.Badges.TheFenBadgeItem;
import jalralor.item.Badges.TheFightingBadgeItem;
import jalralor.item.Badges.TheFireBadgeItem;
import jalralor.item.Badges.TheFlyingBadgeItem;
import jalralor.item.Badges.TheFogBadgeItem;
import jalralor.item.Badges.TheForestBadgeItem;
import jalralor.item.Badges.TheFreedomBadgeItem;
import jalralor.item.Badges.TheFreezeBadgeItem;
import jalralor.item.Badges.TheGhostBadgeItem;
import jalralor.item.Badges.TheGhostBadgePaldeaItem;
import jalralor.item.Badges.TheGlacierBadgeItem;
import jalralor.item.Badges.TheGrassBadgeItem;
import jalralor.item.Badges.TheGrassBadgePaldeaItem;
import jalralor.item.Badges.TheGroundBadgeItem;
import jalralor.item.Badges.TheHarmonyBadgeItem;
import jalralor.item.Badges.TheHeatBadgeItem;
import jalralor.item.Badges.TheHiveBadgeItem;
import jalralor.item.Badges.TheIceBadgeItem;
import jalralor.item.Badges.TheIceBadgePaldeaItem;
import jalralor.item.Badges.TheIcebergBadgeItem;
import jalralor.item.Badges.TheIcicleBadgeItem;
import jalralor.item.Badges.TheInsectBadgeItem;
import jalralor.item.Badges.TheJadeStarBadgeItem;
import jalralor.item.Badges.TheJetBadgeItem;
import jalralor.item.Badges.TheKnuckleBadgeItem;
import jalralor.item.Badges.TheLegendBadgeItem;
import jalralor.item.Badges.TheMarshBadgeItem;
import jalralor.item.Badges.TheMindBadgeItem;
import jalralor.item.Badges.TheMineBadgeItem;
import jalralor.item.Badges.TheMineralBadgeItem;
import jalralor.item.Badges.TheNormalBadgePaldeaItem;
import jalralor.item.Badges.ThePatienceBadgeItem;
import jalralor.item.Badges.ThePlainBadgeItem;
import jalralor.item.Badges.ThePlantBadgeItem;
import jalralor.item.Badges.ThePrideBadgeItem;
import jalralor.item.Badges.ThePsychicBadgeItem;
import jalralor.item.Badges.ThePsychicBadgePaldeaItem;
import jalralor.item.Badges.TheQuakeBadgeItem;
import jalralor.item.Badges.TheRainBadgeItem;
import jalralor.item.Badges.TheRainbowBadgeItem;
import jalralor.item.Badges.TheRelicBadgeItem;
import jalralor.item.Badges.TheRisingBadgeItem;
import jalralor.item.Badges.TheRockBadgeItem;
import jalralor.item.Badges.TheRockBadgePathofLegendsItem;
import jalralor.item.Badges.TheRumbleBadgeItem;
import jalralor.item.Badges.TheSeaRubyBadgeItem;
import jalralor.item.Badges.TheSoulBadgeItem;
import jalralor.item.Badges.TheSpikeShellBadgeItem;
import jalralor.item.Badges.TheSteelBadgeItem;
import jalralor.item.Badges.TheStoneBadgeItem;
import jalralor.item.Badges.TheStormBadgeItem;
import jalralor.item.Badges.TheThunderBadgeItem;
import jalralor.item.Badges.TheTranquilityBadgeItem;
import jalralor.item.Badges.TheTrioBadgeItem;
import jalralor.item.Badges.TheVolcanoBadgeItem;
import jalralor.item.Badges.TheVoltageBadgeItem;
import jalralor.item.Badges.TheWaterBadgeItem;
import jalralor.item.Badges.TheWaterBadgePaldeaItem;
import jalralor.item.Badges.TheZephyrBadgeItem;
import jalralor.item.Items.BlackFabricItem;
import jalralor.item.Items.BlueFabricItem;
import jalralor.item.Items.BrownFabricItem;
import jalralor.item.Items.CyanFabricItem;
import jalralor.item.Items.DarkBlueFabricItem;
import jalralor.item.Items.GrayFabricItem;
import jalralor.item.Items.GreenFabricItem;
import jalralor.item.Items.HatTemplateItem;
import jalralor.item.Items.LimeGreenFabricItem;
import jalralor.item.Items.OrangeFabricItem;
import jalralor.item.Items.PinkFabricItem;
import jalralor.item.Items.PurpleFabricItem;
import jalralor.item.Items.RedFabricItem;
import jalralor.item.Items.TechnoChipItem;
import jalralor.item.Items.TrilbyHatTemplateItem;
import jalralor.item.Items.UpradedTechnoChipItem;
import jalralor.item.Items.WhiteFabricItem;
import jalralor.item.Items.YellowFabricItem;
import jalralor.item.MysteryBadgePouchItem;
import jalralor.item.RocketTeamBoxItem;
import jalralor.item.backpack.AshKetchumsBackpackItem;
import jalralor.item.backpack.AshKetchumsKalosBackpackItem;
import jalralor.item.backpack.BonnieWaistBagItem;
import jalralor.item.backpack.BrocksBackpackItem;
import jalralor.item.backpack.CharmanderBackpackItem;
import jalralor.item.backpack.GengarBackpackItem;
import jalralor.item.backpack.MistysBackpackItem;
import jalralor.item.backpack.RedBackpackItem;
import jalralor.item.backpack.SerenaBackpackItem;
import jalralor.item.backpack.TrainerBackpackItem;
import jalralor.item.backpack.TrainerBackpackPinkItem;
import jalralor.item.backpack.TrainerBackpackRedItem;
import jalralor.item.backpack.TrainerBackpackYellowItem;
import jalralor.item.cases.BadgeCaseCharcoalItem;
import jalralor.item.cases.BadgeCaseCollectorAzureItem;
import jalralor.item.cases.BadgeCaseCollectorEmeraldItem;
import jalralor.item.cases.BadgeCaseCollectorItem;
import jalralor.item.cases.BadgeCaseCrimsonItem;
import jalralor.item.cases.BadgeCaseGoldenItem;
import jalralor.item.cases.BadgeCaseJadeItem;
import jalralor.item.cases.BadgeCaseMidnightItem;
import jalralor.item.cases.BadgeCaseOceanicItem;
import jalralor.item.cases.BadgeCaseRoyalItem;
import jalralor.item.cases.BadgeCaseSilverItem;
import jalralor.item.cases.BadgeCaseSolarItem;
import jalralor.item.cloth.AliansScrafItem;
import jalralor.item.cloth.BraceletItem;
import jalralor.item.cloth.KeystoneNecklaceItem;
import jalralor.item.cloth.LikosPendantItem;
import jalralor.item.cloth.StevenStoneKeyStoneItem;
import jalralor.item.cloth.ash.AshKetchumAlolaLeagueHatItem;
import jalralor.item.cloth.ash.AshKetchumGalarLeagueHatItem;
import jalralor.item.cloth.ash.AshKetchumHoennLeagueItem;
import jalralor.item.cloth.ash.AshKetchumIChooseYouLeagueItem;
import jalralor.item.cloth.ash.AshKetchumIndigoLeagueItem;
import jalralor.item.cloth.ash.AshKetchumKalosLeagueItem;
import jalralor.item.cloth.ash.AshKetchumSinnohLeagueItem;
import jalralor.item.cloth.ash.AshKetchumUnovaLeagueHatItem;
import jalralor.item.cloth.belt_tie_vest.FriedeBeltItem;
import jalralor.item.cloth.belt_tie_vest.OrlaBeltItem;
import jalralor.item.cloth.belt_tie_vest.StevenStoneTieItem;
import jalralor.item.cloth.belt_tie_vest.StevenStoneVestItem;
import jalralor.item.cloth.glasses.FriedeGlassesItem;
import jalralor.item.cloth.gloves.AshKetchumHoennGlovesItem;
import jalralor.item.cloth.gloves.AshKetchumKalosGlovesItem;
import jalralor.item.cloth.gloves.AshKetchumKantoGlovesItem;
import jalralor.item.cloth.gloves.AshKetchumSinnohGlovesItem;
import jalralor.item.cloth.gloves.AshKetchumUnovaGlovesItem;
import jalralor.item.cloth.gloves.OrlaGlovesItem;
import jalralor.item.cloth.hair.AshKetchumHairItem;
import jalralor.item.cloth.hair.FriedeHairItem;
import jalralor.item.cloth.hair.GaryOakHairItem;
import jalralor.item.cloth.hair.OrlaHairItem;
import jalralor.item.cloth.hair.RedHairItem;
import jalralor.item.cloth.hair.StevenStoneHairItem;
import jalralor.item.cloth.hat.AlolaNinetalesHatItem;
import jalralor.item.cloth.hat.AlolaNinetalesShinyHatItem;
import jalralor.item.cloth.hat.BulbasaurHatItem;
import jalralor.item.cloth.hat.CaptainHatItem;
import jalralor.item.cloth.hat.CharmanderHatItem;
import jalralor.item.cloth.hat.EeveeHatItem;
import jalralor.item.cloth.hat.GengarHatItem;
import jalralor.item.cloth.hat.HardHatItem;
import jalralor.item.cloth.hat.KorrinaHelmetItem;
import jalralor.item.cloth.hat.KorrinaSkateHelmetItem;
import jalralor.item.cloth.hat.LeonHatItem;
import jalralor.item.cloth.hat.NinetalesHatItem;
import jalralor.item.cloth.hat.NinetalesHatShinyItem;
import jalralor.item.cloth.hat.NurseHatItem;
import jalralor.item.cloth.hat.PhantumpHatItem;
import jalralor.item.cloth.hat.PikachuHatItem;
import jalralor.item.cloth.hat.PoliceHatItem;
import jalralor.item.cloth.hat.RocketTeamHatItem;
import jalralor.item.cloth.hat.SerenaGalarHatItem;
import jalralor.item.cloth.hat.SerenaHatItem;
import jalralor.item.cloth.hat.SirAaronHat;
import jalralor.item.cloth.hat.SnorlaxHatItem;
import jalralor.item.cloth.hat.SquirtleHatItem;
import jalralor.item.cloth.hat.ZubatHatItem;
import jalralor.item.cloth.hat.newyear.EeveeNewYearHatItem;
import jalralor.item.cloth.hat.newyear.EeveeNewYearShinyHatItem;
import jalralor.item.cloth.hat.newyear.PikachuNewYearItem;
import jalralor.item.cloth.hat.newyear.PikachuNewYearShinyItem;
import jalralor.item.cloth.hat.racer.BulbasaurRacerHelmetItem;
import jalralor.item.cloth.hat.racer.CharmanderRacerHelmetItem;
import jalralor.item.cloth.hat.racer.EeveeRacerHelmetItem;
import jalralor.item.cloth.hat.racer.GastlyRacerHelmetItem;
import jalralor.item.cloth.hat.racer.JigglypuffRacerHelmetItem;
import jalralor.item.cloth.hat.racer.MeowthRacerHelmetItem;
import jalralor.item.cloth.hat.racer.PikachuRacerHelmetItem;
import jalralor.item.cloth.hat.racer.SquirtleRacerHelmetItem;
import jalralor.item.cloth.jacket.AshKetchumGalarJacketItem;
import jalralor.item.cloth.jacket.AshKetchumHoennJacketItem;
import jalralor.item.cloth.jacket.AshKetchumKalosJacketItem;
import jalralor.item.cloth.jacket.AshKetchumKantoJacketItem;
import jalralor.item.cloth.jacket.AshKetchumSinnohJacketItem;
import jalralor.item.cloth.jacket.AshKetchumUnovaJacketItem;
import jalralor.item.cloth.jacket.FriedeJacketItem;
import jalralor.item.cloth.jacket.GaryOakJacketItem;
import jalralor.item.cloth.jacket.RedJacketItem;
import jalralor.item.cloth.jacket.StevenStoneJacketItem;
import jalralor.item.cloth.suit.AshKetchumAlolaClothItem;
import jalralor.item.cloth.suit.AshKetchumGalarClothItem;
import jalralor.item.cloth.suit.AshKetchumHoennClothItem;
import jalralor.item.cloth.suit.AshKetchumKalosClothItem;
import jalralor.item.cloth.suit.AshKetchumKantoClothItem;
import jalralor.item.cloth.suit.AshKetchumSinnohClothItem;
import jalralor.item.cloth.suit.AshKetchumUnovaClothItem;
import jalralor.item.cloth.suit.FriedeClothItem;
import jalralor.item.cloth.suit.GaryOakClothGalarItem;
import jalralor.item.cloth.suit.GaryOakClothKantoItem;
import jalralor.item.cloth.suit.GaryOakClothNintendoItem;
import jalralor.item.cloth.suit.OrlaClothItem;
import jalralor.item.cloth.suit.OverallsClothItem;
import jalralor.item.cloth.suit.RedClothItem;
import jalralor.item.cloth.suit.SirAaronClothItem;
import jalralor.item.cloth.suit.SnorlaxClothItem;
import jalralor.item.cloth.suit.StevenStoneClothItem;

// Import de todos os items do mod

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class JalralorModItems {
    /**
     * The class-level annotation with bus MOD subscribes this static method to the mod event bus,
     * so it is called with RegisterCapabilitiesEvent during loading. Item registration is complete
     * by then, so any DeferredItem in this class can be read with get() inside this handler.
     */
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
    }

    /**
     * Every register call and every block() call below runs during static initialisation, in
     * declaration order, and reads this field. It therefore has to stay above all of them; if it
     * were moved lower it would still be null when the first entry is built, and loading the class
     * would fail. The string passed to each register call becomes the path of a jalralor:<name>
     * id. That id, not the Java field name, is what saved item stacks and data and resource files
     * refer to, so changing an id leaves stacks already saved under the old one unresolvable.
     * Entries here are only suppliers: nothing is constructed until this register is attached to
     * the mod event bus and the item registry fires. Registering the same name twice throws as
     * soon as this class loads.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("jalralor");

    //Items de Backpacks
    public static final DeferredItem<Item> ASH_KETCHUM_BACKPACK = REGISTRY.register("ash_ketchums_backpack",
            () -> new AshKetchumsBackpackItem(JalralorModBlocks.ASH_BACKPACK_BACKPACK.get()));
    /**
     * The block is fetched inside the supplier, not when this field is initialised. Blocks are
     * registered before items, so get() only has a value once block registration has run, and
     * calling it at class load time would fail. Each backpack item wraps one block field of
     * JalralorModBlocks, so both sides must be registered in the same run.
     */
    public static final DeferredItem<Item> ASH_BACKPACK_KALOS = REGISTRY.register("ash_backpack_kalos",
            () -> new AshKetchumsKalosBackpackItem(JalralorModBlocks.ASH_BACKPACK_KALOS.get()));
    /**
     * get() on these handles is typed Item, not the backpack class, because each field is declared
     * DeferredItem<Item>. Code that needs BrocksBackpackItem's own methods has to cast, and the
     * cast holds because this supplier returns that class.
     */
    public static final DeferredItem<Item> BROCKS_BACKPACK = REGISTRY.register("brocks_backpack",
            () -> new BrocksBackpackItem(JalralorModBlocks.BROCKS_BACKPACK.get()));
    /**
     * Each id must be a valid resource location path, made of lowercase letters, digits and the
     * characters _ - . / only. register() builds the id at class load, so a name such as
     * Mistys_Backpack would throw there and this whole class would fail to initialise.
     */
    public static final DeferredItem<Item> MISTYS_BACKPACK = REGISTRY.register("mistys_backpack",
            () -> new MistysBackpackItem(JalralorModBlocks.MISTYS_BACKPACK.get()));
    /**
     * SERENA_BACKPACK.get() throws if it is called before the item registry has fired; it does not
     * return null. Item lookups therefore belong in code that runs after registration, such as
     * event handlers, and not in other static initialisers.
     */
    public static final DeferredItem<Item> SERENA_BACKPACK = REGISTRY.register("serena_backpack",
            () -> new SerenaBackpackItem(JalralorModBlocks.SERENA_BACKPACK.get()));
    /**
     * The item id here and the block id in JalralorModBlocks are separate strings, and nothing
     * links them. Renaming one leaves the other unchanged, and existing data on the unchanged side
     * still resolves.
     */
    public static final DeferredItem<Item> BONNIE_WAIST_BAG = REGISTRY.register("bonnie_waist_bag",
            () -> new BonnieWaistBagItem(JalralorModBlocks.BONNIE_WAIST_BAG.get()));
    /**
     * The trainer backpack colours are four independent registrations, each with its own id, item
     * class and block field. Adding another colour takes all three: a block field in
     * JalralorModBlocks, an item class whose constructor takes that Block, and an id not used
     * anywhere else in REGISTRY.
     */
    public static final DeferredItem<Item> TRAINER_BACKPACK_PINK = REGISTRY.register("trainer_backpack_pink",
            () -> new TrainerBackpackPinkItem(JalralorModBlocks.TRAINER_BACKPACK_PINK.get()));
    public static final DeferredItem<Item> TRAINER_BACKPACK_RED = REGISTRY.register("trainer_backpack_red",
            () -> new TrainerBackpackRedItem(JalralorModBlocks.TRAINER_BACKPACK_RED.get()));
    public static final DeferredItem<Item> TRAINER_BACKPACK_YELLOW = REGISTRY.register("trainer_backpack_yellow",
            () -> new TrainerBackpackYellowItem(JalralorModBlocks.TRAINER_BACKPACK_YELLOW.get()));
    /**
     * DeferredItem implements ItemLike, so TRAINER_BACKPACK can be passed straight to code that
     * takes an ItemLike, for example new ItemStack(TRAINER_BACKPACK). That call reaches the item
     * through get(), so it carries the same rule that registration must already have run.
     */
    public static final DeferredItem<Item> TRAINER_BACKPACK = REGISTRY.register("trainer_backpack",
            () -> new TrainerBackpackItem(JalralorModBlocks.TRAINER_BACKPACK.get()));
    public static final DeferredItem<Item> RED_BACKPACK = REGISTRY.register("red_backpack",
            () -> new RedBackpackItem(JalralorModBlocks.RED_BACKPACK.get()));
    public static final DeferredItem<Item> CHARMANDER_BACKPACK = REGISTRY.register("charmander_backpack",
            () -> new CharmanderBackpackItem(JalralorModBlocks.CHARMANDER_BACKPACK.get()));
    /**
     * Up to this point JalralorModBlocks is referenced only inside lambda bodies, including the
     * briefcase and badge case entries below, so none of these lines initialise that class. It is
     * first read at class-load time by the block(...) calls further down, which pass its fields
     * directly.
     */
    public static final DeferredItem<Item> GENGAR_BACKPACK = REGISTRY.register("gengar_backpack",
            () -> new GengarBackpackItem(JalralorModBlocks.GENGAR_BACKPACK.get()));

    //Items de Maletines
    public static final DeferredItem<Item> ROCKET_TEAM_BOX = REGISTRY.register("rocket_team_briefcase",
            () -> new RocketTeamBoxItem(JalralorModBlocks.ROCKET_TEAM_BOX.get()));

    //Items de Caja de Medallas
    public static final DeferredItem<Item> BADGE_CASE_COLLECTOR = REGISTRY.register("badge_case_collector",
            () -> new BadgeCaseCollectorItem(JalralorModBlocks.BADGE_CASE_COLLECTOR.get()));
    /**
     * Same deferred block lookup as the backpacks. Each case item is paired with the
     * JalralorModBlocks field of the matching name, and that block must already be registered
     * when this supplier runs.
     */
    public static final DeferredItem<Item> BADGE_CASE_COLLECTOR_AZURE = REGISTRY.register("badge_case_collector_azure",
            () -> new BadgeCaseCollectorAzureItem(JalralorModBlocks.BADGE_CASE_COLLECTOR_AZURE.get()));
    /**
     * The collector cases come as a base entry and coloured variants. Each variant is its own id
     * and its own item class, and the registry gives the shared badge_case_collector prefix no
     * meaning.
     */
    public static final DeferredItem<Item> BADGE_CASE_COLLECTOR_EMERALD = REGISTRY.register("badge_case_collector_emerald",
            () -> new BadgeCaseCollectorEmeraldItem(JalralorModBlocks.BADGE_CASE_COLLECTOR_EMERALD.get()));
    public static final DeferredItem<Item> BADGE_CASE_CHARCOAL = REGISTRY.register("badge_case_charcoal",
            () -> new BadgeCaseCharcoalItem(JalralorModBlocks.BADGE_CASE_CHARCOAL.get()));
    public static final DeferredItem<Item> BADGE_CASE_SILVER = REGISTRY.register("badge_case_silver",
            () -> new BadgeCaseSilverItem(JalralorModBlocks.BADGE_CASE_SILVER.get()));
    public static final DeferredItem<Item> BADGE_CASE_MIDNIGHT = REGISTRY.register("badge_case_midnight",
            () -> new BadgeCaseMidnightItem(JalralorModBlocks.BADGE_CASE_MIDNIGHT.get()));
    public static final DeferredItem<Item> BADGE_CASE_ROYAL = REGISTRY.register("badge_case_royal",
            () -> new BadgeCaseRoyalItem(JalralorModBlocks.BADGE_CASE_ROYAL.get()));
    public static final DeferredItem<Item> BADGE_CASE_CRIMSON = REGISTRY.register("badge_case_crimson",
            () -> new BadgeCaseCrimsonItem(JalralorModBlocks.BADGE_CASE_CRIMSON.get()));
    public static final DeferredItem<Item> BADGE_CASE_GOLDEN = REGISTRY.register("badge_case_golden",
            () -> new BadgeCaseGoldenItem(JalralorModBlocks.BADGE_CASE_GOLDEN.get()));
    public static final DeferredItem<Item> BADGE_CASE_OCEANIC = REGISTRY.register("badge_case_oceanic",
            () -> new BadgeCaseOceanicItem(JalralorModBlocks.BADGE_CASE_OCEANIC.get()));
    public static final DeferredItem<Item> BADGE_CASE_JADE = REGISTRY.register("badge_case_jade",
            () -> new BadgeCaseJadeItem(JalralorModBlocks.BADGE_CASE_JADE.get()));
    public static final DeferredItem<Item> BADGE_CASE_SOLAR = REGISTRY.register("badge_case_solar",
            () -> new BadgeCaseSolarItem(JalralorModBlocks.BADGE_CASE_SOLAR.get()));

    //Items de Gorras y Sombreros
    public static final DeferredItem<Item> ASH_KETCHUM_INDIGO_LEAGUE_HAT = REGISTRY.register("ash_ketchum_indigo_league_hat",
            AshKetchumIndigoLeagueItem.Helmet::new);
    /**
     * Clothing entries reference a nested type such as AshKetchumSinnohLeagueItem.Helmet. An
     * instance of that nested type is what is registered, and it is what get() returns at runtime.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_SINNOH_LEAGUE_HAT = REGISTRY.register("ash_ketchum_sinnoh_league_hat",
            AshKetchumSinnohLeagueItem.Helmet::new);
    public static final DeferredItem<Item> ASH_KETCHUM_HOENN_LEAGUE_HAT = REGISTRY.register("ash_ketchum_hoenn_league_hat",
            AshKetchumHoennLeagueItem.Helmet::new);
    /**
     * Among these ids that end in _league_hat, the item class is sometimes named ...LeagueItem and
     * sometimes ...LeagueHatItem. Only the string argument sets the id, so a class can be renamed
     * while its id stays the same.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_UNOVA_LEAGUE_HAT = REGISTRY.register("ash_ketchum_unova_league_hat",
            AshKetchumUnovaLeagueHatItem.Helmet::new);
    public static final DeferredItem<Item> ASH_KETCHUM_KALOS_LEAGUE_HAT = REGISTRY.register("ash_ketchum_kalos_league_hat",
            AshKetchumKalosLeagueItem.Helmet::new);
    public static final DeferredItem<Item> ASH_KETCHUM_ALOLA_LEAGUE_HAT = REGISTRY.register("ash_ketchum_alola_league_hat",
            AshKetchumAlolaLeagueHatItem.Helmet::new);
    public static final DeferredItem<Item> ASH_KETCHUM_GALAR_LEAGUE_HAT = REGISTRY.register("ash_ketchum_galar_league_hat",
            AshKetchumGalarLeagueHatItem.Helmet::new);
    public static final DeferredItem<Item> ASH_KETCHUM_I_CHOOSE_YOU_HAT = REGISTRY.register("ash_ketchum_i_choose_you_league_hat",
            AshKetchumIChooseYouLeagueItem.Helmet::new);
    /**
     * SirAaronHat has no Item suffix, unlike the other classes, but it is wired the same way: its
     * Helmet type supplies the item for the id sir_aaron_hat.
     */
    public static final DeferredItem<Item> SIR_AARON_HAT = REGISTRY.register("sir_aaron_hat",
            SirAaronHat.Helmet::new);
    public static final DeferredItem<Item> ZUBAT_HAT = REGISTRY.register("zubat_hat",
            ZubatHatItem.Helmet::new);
    public static final DeferredItem<Item> GENGAR_HAT = REGISTRY.register("gengar_hat",
            GengarHatItem.Helmet::new);
    public static final DeferredItem<Item> PHANTUMP_HAT = REGISTRY.register("phantump_hat",
            PhantumpHatItem.Helmet::new);
    /**
     * BRACELET sits in the hat group yet is built from BraceletItem.Chestplate. The nested type
     * named in each reference (Helmet, Chestplate, Leggings, Boots or Suit) does not follow the
     * comment heading above it, so read the reference itself to see which variant an entry
     * constructs.
     */
    public static final DeferredItem<Item> BRACELET = REGISTRY.register("bracelet",
            BraceletItem.Chestplate::new);
    public static final DeferredItem<Item> LIKOS_PENDANT = REGISTRY.register("likos_pendant",
            LikosPendantItem.Chestplate::new);
    public static final DeferredItem<Item> KEYSTONE_NECKLACE = REGISTRY.register("keystone_necklace",
            KeystoneNecklaceItem.Chestplate::new);
    public static final DeferredItem<Item> EEVEE_HAT = REGISTRY.register("eevee_hat",
            EeveeHatItem.Helmet::new);
    public static final DeferredItem<Item> PIKACHU_HAT = REGISTRY.register("pikachu_hat",
            PikachuHatItem.Helmet::new);
    public static final DeferredItem<Item> SQUIRTLE_HAT = REGISTRY.register("squirtle_hat",
            SquirtleHatItem.Helmet::new);
    public static final DeferredItem<Item> CHARMANDER_HAT = REGISTRY.register("charmander_hat",
            CharmanderHatItem.Helmet::new);
    public static final DeferredItem<Item> BULBASAUR_HAT = REGISTRY.register("bulbasaur_hat",
            BulbasaurHatItem.Helmet::new);
    public static final DeferredItem<Item> SNORLAX_HAT = REGISTRY.register("snorlax_hat",
            SnorlaxHatItem.Helmet::new);
    /**
     * The racer helmets live in the racer subpackage. The Java package has no effect on the id, so
     * they land in the jalralor namespace like every other entry in REGISTRY, for example
     * jalralor:pikachu_racer_helmet.
     */
    public static final DeferredItem<Item> PIKACHU_RACER_HELMET = REGISTRY.register("pikachu_racer_helmet",
            PikachuRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> CHARMANDER_RACER_HELMET = REGISTRY.register("charmander_racer_helmet",
            CharmanderRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> GASTLY_RACER_HELMET = REGISTRY.register("gastly_racer_helmet",
            GastlyRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> JIGGLYPUFF_RACER_HELMET = REGISTRY.register("jigglypuff_racer_helmet",
            JigglypuffRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> BULBASAUR_RACER_HELMET = REGISTRY.register("bulbasaur_racer_helmet",
            BulbasaurRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> EEVEE_RACER_HELMET = REGISTRY.register("eevee_racer_helmet",
            EeveeRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> SQUIRTLE_RACER_HELMET = REGISTRY.register("squirtle_racer_helmet",
            SquirtleRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> MEOWTH_RACER_HELMET = REGISTRY.register("meowth_racer_helmet",
            MeowthRacerHelmetItem.Helmet::new);
    public static final DeferredItem<Item> CAPTAIN_HAT = REGISTRY.register("captain_hat",
            CaptainHatItem.Helmet::new);
    public static final DeferredItem<Item> POLICE_HAT = REGISTRY.register("police_hat",
            PoliceHatItem.Helmet::new);
    public static final DeferredItem<Item> LEON_HAT = REGISTRY.register("leon_hat",
            LeonHatItem.Helmet::new);
    public static final DeferredItem<Item> KORRINA_SKATE_HELMET = REGISTRY.register("korrina_skate_helmet",
            KorrinaSkateHelmetItem.Helmet::new);
    public static final DeferredItem<Item> KORRINA_HELMET = REGISTRY.register("korrina_helmet",
            KorrinaHelmetItem.Helmet::new);
    /**
     * The id alians_scraf is used exactly as written. Models, textures and language keys for this
     * item have to be found under that same spelling.
     */
    public static final DeferredItem<Item> ALIANS_SCRAF = REGISTRY.register("alians_scraf",
            AliansScrafItem.Helmet::new);
    /**
     * FriedeGlassesItem comes from the glasses package and constructs a Helmet type. Its id,
     * friede_glasses, is independent of both the package and the nested type's name.
     */
    public static final DeferredItem<Item> FRIEDE_GLASSES = REGISTRY.register("friede_glasses",
            FriedeGlassesItem.Helmet::new);
    public static final DeferredItem<Item> EEVEE_NEW_YEAR_HELMET = REGISTRY.register("eevee_new_year_helmet",
            EeveeNewYearHatItem.Helmet::new);
    /**
     * The field NINETALES_HELMET registers the id ninetales_hat. The ALOLA_NINETALES_, SERENA_,
     * SERENA_GALAR_, NURSE_, NINETALES_SHINY_ and ALOLA_NINETALES_SHINY_ entries likewise end in
     * _HELMET in the field and _hat in the id.
     */
    public static final DeferredItem<Item> NINETALES_HELMET = REGISTRY.register("ninetales_hat",
            NinetalesHatItem.Helmet::new);
    /**
     * HARD_HELMET keeps helmet in its id, hard_helmet, even though its class is HardHatItem.
     * Field, id and class naming vary from entry to entry, so the string argument is the only
     * reliable source for an id.
     */
    public static final DeferredItem<Item> HARD_HELMET = REGISTRY.register("hard_helmet",
            HardHatItem.Helmet::new);
    public static final DeferredItem<Item> ALOLA_NINETALES_HELMET = REGISTRY.register("alola_ninetales_hat",
            AlolaNinetalesHatItem.Helmet::new);
    public static final DeferredItem<Item> SERENA_HELMET = REGISTRY.register("serena_hat",
            SerenaHatItem.Helmet::new);
    public static final DeferredItem<Item> SERENA_GALAR_HELMET = REGISTRY.register("serena_galar_hat",
            SerenaGalarHatItem.Helmet::new);
    public static final DeferredItem<Item> NURSE_HELMET = REGISTRY.register("nurse_hat",
            NurseHatItem.Helmet::new);
    /**
     * The new-year entries keep _helmet in their ids, eevee_new_year_helmet and
     * pikachu_new_year_helmet, while their classes are named EeveeNewYearHatItem and
     * PikachuNewYearItem.
     */
    public static final DeferredItem<Item> PIKACHU_NEW_YEAR_HELMET = REGISTRY.register("pikachu_new_year_helmet",
            PikachuNewYearItem.Helmet::new);
    /**
     * Each shiny variant is a separate registration with its own id and class, not a property of
     * the normal item. NINETALES_HELMET and NINETALES_SHINY_HELMET are two distinct items, so
     * their stacks never merge.
     */
    public static final DeferredItem<Item> NINETALES_SHINY_HELMET = REGISTRY.register("ninetales_shiny_hat",
            NinetalesHatShinyItem.Helmet::new);
    public static final DeferredItem<Item> ALOLA_NINETALES_SHINY_HELMET = REGISTRY.register("alola_ninetales_shiny_hat",
            AlolaNinetalesShinyHatItem.Helmet::new);
    public static final DeferredItem<Item> EEVEE_NEW_YEAR_SHINY_HELMET = REGISTRY.register("eevee_new_year_shiny_helmet",
            EeveeNewYearShinyHatItem.Helmet::new);
    public static final DeferredItem<Item> PIKACHU_NEW_YEAR_SHINY_HELMET = REGISTRY.register("pikachu_new_year_shiny_helmet",
            PikachuNewYearShinyItem.Helmet::new);
    public static final DeferredItem<Item> ROCKET_TEAM_HAT = REGISTRY.register("rocket_team_hat",
            RocketTeamHatItem.Helmet::new);

    //Items de Traje SirAaron
    public static final DeferredItem<Item> SIR_AARON_CHESTPLATE = REGISTRY.register("sir_aaron_chestplate",
            SirAaronClothItem.Chestplate::new);
    /**
     * A suit is split into one registration per piece. SirAaronClothItem supplies Chestplate,
     * Leggings and Boots nested types, and each becomes its own id: sir_aaron_chestplate,
     * sir_aaron_leggings and sir_aaron_boots. In inventories these are three unrelated items.
     */
    public static final DeferredItem<Item> SIR_AARON_LEGGINGS = REGISTRY.register("sir_aaron_leggings",
            SirAaronClothItem.Leggings::new);
    public static final DeferredItem<Item> SIR_AARON_BOOTS = REGISTRY.register("sir_aaron_boots",
            SirAaronClothItem.Boots::new);

    //Items de Traje Orla
    public static final DeferredItem<Item> ORLA_CLOTH_HAIR = REGISTRY.register("orla_hair",
            OrlaHairItem.Helmet::new);
    public static final DeferredItem<Item> ORLA_CLOTH_CHESTPLATE = REGISTRY.register("orla_chestplate",
            OrlaClothItem.Chestplate::new);
    public static final DeferredItem<Item> ORLA_CLOTH_LEGGINGS = REGISTRY.register("orla_leggings",
            OrlaClothItem.Leggings::new);
    public static final DeferredItem<Item> ORLA_CLOTH_BOOTS = REGISTRY.register("orla_boots",
            OrlaClothItem.Boots::new);
    /**
     * The Orla set mixes classes: the hair comes from OrlaHairItem, the body pieces from
     * OrlaClothItem, and the belt and the gloves each from their own class. ORLA_CLOTH_CHESTPLATE,
     * ORLA_BELT and ORLA_GLOVES all construct a type named Chestplate, yet they are three
     * different items.
     */
    public static final DeferredItem<Item> ORLA_BELT = REGISTRY.register("orla_belt",
            OrlaBeltItem.Chestplate::new);
    public static final DeferredItem<Item> ORLA_GLOVES = REGISTRY.register("orla_gloves",
            OrlaGlovesItem.Chestplate::new);

    //Items de trajes de Ash
    public static final DeferredItem<Item> ASH_KETCHUM_INDIGO_GLOVES = REGISTRY.register("ash_ketchum_indigo_gloves",
            AshKetchumKantoGlovesItem.Chestplate::new);
    /**
     * The glove entries each use a separate class, all of them with a Chestplate nested type. The
     * entry above has the id ash_ketchum_indigo_gloves but is built from
     * AshKetchumKantoGlovesItem; only the id string is visible to data files.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_SINNOH_GLOVES = REGISTRY.register("ash_ketchum_sinnoh_gloves",
            AshKetchumSinnohGlovesItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_HOENN_GLOVES = REGISTRY.register("ash_ketchum_hoenn_gloves",
            AshKetchumHoennGlovesItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_UNOVA_GLOVES = REGISTRY.register("ash_ketchum_unova_gloves",
            AshKetchumUnovaGlovesItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_KALOS_GLOVES = REGISTRY.register("ash_ketchum_kalos_gloves",
            AshKetchumKalosGlovesItem.Chestplate::new);
    /**
     * ash_ketchum_hair is declared once in this group. The region-specific jackets and body pieces
     * follow it, each under an id containing its region name.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_HAIR = REGISTRY.register("ash_ketchum_hair",
            AshKetchumHairItem.Helmet::new);
    /**
     * The fields named ASH_KETCHUM_CLOTH_* register ash_ketchum_kanto_* ids with the Kanto
     * classes. For example, ASH_KETCHUM_CLOTH_LEGGINGS resolves to
     * jalralor:ash_ketchum_kanto_leggings.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_CLOTH_JACKET = REGISTRY.register("ash_ketchum_kanto_jacket",
            AshKetchumKantoJacketItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_CLOTH_CHESTPLATE = REGISTRY.register("ash_ketchum_kanto_chestplate",
            AshKetchumKantoClothItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_CLOTH_LEGGINGS = REGISTRY.register("ash_ketchum_kanto_leggings",
            AshKetchumKantoClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_CLOTH_BOOTS = REGISTRY.register("ash_ketchum_kanto_boots",
            AshKetchumKantoClothItem.Boots::new);
    /**
     * Most Ash regions follow a jacket, chestplate, leggings, boots pattern. The jacket comes from
     * a ...JacketItem class and the other pieces from the matching ...ClothItem nested types. The
     * jacket and the chestplate are distinct items even though both construct a type named
     * Chestplate.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_SINNOH_JACKET = REGISTRY.register("ash_ketchum_sinnoh_jacket",
            AshKetchumSinnohJacketItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_SINNOH_CHESTPLATE = REGISTRY.register("ash_ketchum_sinnoh_chestplate",
            AshKetchumSinnohClothItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_SINNOH_LEGGINGS = REGISTRY.register("ash_ketchum_sinnoh_leggings",
            AshKetchumSinnohClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_SINNOH_BOOTS = REGISTRY.register("ash_ketchum_sinnoh_boots",
            AshKetchumSinnohClothItem.Boots::new);
    public static final DeferredItem<Item> ASH_KETCHUM_HOENN_JACKET = REGISTRY.register("ash_ketchum_hoenn_jacket",
            AshKetchumHoennJacketItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_HOENN_LEGGINGS = REGISTRY.register("ash_ketchum_hoenn_leggings",
            AshKetchumHoennClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_HOENN_BOOTS = REGISTRY.register("ash_ketchum_hoenn_boots",
            AshKetchumHoennClothItem.Boots::new);
    public static final DeferredItem<Item> ASH_KETCHUM_UNOVA_JACKET = REGISTRY.register("ash_ketchum_unova_jacket",
            AshKetchumUnovaJacketItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_UNOVA_CHESTPLATE = REGISTRY.register("ash_ketchum_unova_chestplate",
            AshKetchumUnovaClothItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_UNOVA_LEGGINGS = REGISTRY.register("ash_ketchum_unova_leggings",
            AshKetchumUnovaClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_UNOVA_BOOTS = REGISTRY.register("ash_ketchum_unova_boots",
            AshKetchumUnovaClothItem.Boots::new);
    public static final DeferredItem<Item> ASH_KETCHUM_KALOS_JACKET = REGISTRY.register("ash_ketchum_kalos_jacket",
            AshKetchumKalosJacketItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_KALOS_CHESTPLATE = REGISTRY.register("ash_ketchum_kalos_chestplate",
            AshKetchumKalosClothItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_KALOS_LEGGINGS = REGISTRY.register("ash_ketchum_kalos_leggings",
            AshKetchumKalosClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_KALOS_BOOTS = REGISTRY.register("ash_ketchum_kalos_boots",
            AshKetchumKalosClothItem.Boots::new);
    public static final DeferredItem<Item> ASH_KETCHUM_ALOLA_CHESTPLATE = REGISTRY.register("ash_ketchum_alola_chestplate",
            AshKetchumAlolaClothItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_ALOLA_LEGGINGS = REGISTRY.register("ash_ketchum_alola_leggings",
            AshKetchumAlolaClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_ALOLA_BOOTS = REGISTRY.register("ash_ketchum_alola_boots",
            AshKetchumAlolaClothItem.Boots::new);
    /**
     * The Galar jacket comes from AshKetchumGalarJacketItem, and its chestplate, leggings and
     * boots come from AshKetchumGalarClothItem, under ids ash_ketchum_galar_jacket through
     * ash_ketchum_galar_boots.
     */
    public static final DeferredItem<Item> ASH_KETCHUM_GALAR_JACKET = REGISTRY.register("ash_ketchum_galar_jacket",
            AshKetchumGalarJacketItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_GALAR_CHESTPLATE = REGISTRY.register("ash_ketchum_galar_chestplate",
            AshKetchumGalarClothItem.Chestplate::new);
    public static final DeferredItem<Item> ASH_KETCHUM_GALAR_LEGGINGS = REGISTRY.register("ash_ketchum_galar_leggings",
            AshKetchumGalarClothItem.Leggings::new);
    public static final DeferredItem<Item> ASH_KETCHUM_GALAR_BOOTS = REGISTRY.register("ash_ketchum_galar_boots",
            AshKetchumGalarClothItem.Boots::new);

    //Items de trajes de Red
    public static final DeferredItem<Item> RED_HAIR = REGISTRY.register("red_hair",
            RedHairItem.Helmet::new);
    /**
     * RED_HAIR, RED_CLOTH_*, RED_BACKPACK and RED_FABRIC share the red_ prefix. The registry
     * compares whole ids, so red_chestplate, red_backpack and red_fabric never collide.
     */
    public static final DeferredItem<Item> RED_CLOTH_CHESTPLATE = REGISTRY.register("red_chestplate",
            RedClothItem.Chestplate::new);
    /**
     * Here the jacket is declared between the chestplate and the leggings. Declaration order does
     * not change any id; each id comes only from its string argument.
     */
    public static final DeferredItem<Item> RED_CLOTH_JACKET = REGISTRY.register("red_jacket",
            RedJacketItem.Chestplate::new);
    public static final DeferredItem<Item> RED_CLOTH_LEGGINGS = REGISTRY.register("red_leggings",
            RedClothItem.Leggings::new);
    public static final DeferredItem<Item> RED_CLOTH_BOOTS = REGISTRY.register("red_boots",
            RedClothItem.Boots::new);

    //Items de trajes de Friede
    public static final DeferredItem<Item> FRIEDE_HAIR = REGISTRY.register("friede_hair",
            FriedeHairItem.Helmet::new);
    public static final DeferredItem<Item> FRIEDE_CLOTH_CHESTPLATE = REGISTRY.register("friede_chestplate",
            FriedeClothItem.Chestplate::new);
    /**
     * FriedeBeltItem and FriedeJacketItem come from different packages, belt_tie_vest and jacket,
     * but both register into the same REGISTRY. The package layout is not reflected in the ids
     * friede_belt and friede_jacket.
     */
    public static final DeferredItem<Item> FRIEDE_CLOTH_BELT = REGISTRY.register("friede_belt",
            FriedeBeltItem.Chestplate::new);
    public static final DeferredItem<Item> FRIEDE_CLOTH_JACKET = REGISTRY.register("friede_jacket",
            FriedeJacketItem.Chestplate::new);
    public static final DeferredItem<Item> FRIEDE_CLOTH_LEGGINGS = REGISTRY.register("friede_leggings",
            FriedeClothItem.Leggings::new);
    public static final DeferredItem<Item> FRIEDE_CLOTH_BOOTS = REGISTRY.register("friede_boots",
            FriedeClothItem.Boots::new);

    //Items de ropa de Gary Oak
    public static final DeferredItem<Item> GARY_OAK_CLOTH_HAIR = REGISTRY.register("gary_oak_hair",
            GaryOakHairItem.Helmet::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_CHESTPLATE = REGISTRY.register("gary_oak_chestplate",
            GaryOakClothKantoItem.Chestplate::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_LEGGINGS = REGISTRY.register("gary_oak_leggings",
            GaryOakClothKantoItem.Leggings::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_BOOTS = REGISTRY.register("gary_oak_boots",
            GaryOakClothKantoItem.Boots::new);
    /**
     * GARY_OAK_CLOTH_JACKET registers gary_oak_galar_jacket. The Galar body pieces below use
     * gary_oak_cloth_galar_*, while the Kanto pieces above use plain gary_oak_*. Anything that
     * builds these ids from a pattern has to match those spellings exactly.
     */
    public static final DeferredItem<Item> GARY_OAK_CLOTH_JACKET = REGISTRY.register("gary_oak_galar_jacket",
            GaryOakJacketItem.Chestplate::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_GALAR_CHESTPLATE = REGISTRY.register("gary_oak_cloth_galar_chestplate",
            GaryOakClothGalarItem.Chestplate::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_GALAR_LEGGINGS = REGISTRY.register("gary_oak_cloth_galar_leggings",
            GaryOakClothGalarItem.Leggings::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_GALAR_BOOTS = REGISTRY.register("gary_oak_cloth_galar_boots",
            GaryOakClothGalarItem.Boots::new);
    /**
     * The third Gary Oak set repeats the chestplate, leggings and boots split, with ids of the
     * form gary_oak_cloth_<set>_<piece>, matching the Galar set rather than the Kanto one.
     */
    public static final DeferredItem<Item> GARY_OAK_CLOTH_NINTENDO_CHESTPLATE = REGISTRY.register("gary_oak_cloth_nintendo_chestplate",
            GaryOakClothNintendoItem.Chestplate::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_NINTENDO_LEGGINGS = REGISTRY.register("gary_oak_cloth_nintendo_leggings",
            GaryOakClothNintendoItem.Leggings::new);
    public static final DeferredItem<Item> GARY_OAK_CLOTH_NINTENDO_BOOTS = REGISTRY.register("gary_oak_cloth_nintendo_boots",
            GaryOakClothNintendoItem.Boots::new);

    //Items de ropa de Steven Stone
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_HAIR = REGISTRY.register("steven_stone_hair",
            StevenStoneHairItem.Helmet::new);
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_JACKET = REGISTRY.register("steven_stone_jacket",
            StevenStoneJacketItem.Chestplate::new);
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_CHESTPLATE = REGISTRY.register("steven_stone_chestplate",
            StevenStoneClothItem.Chestplate::new);
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_LEGGINGS = REGISTRY.register("steven_stone_leggings",
            StevenStoneClothItem.Leggings::new);
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_BOOTS = REGISTRY.register("steven_stone_boots",
            StevenStoneClothItem.Boots::new);
    /**
     * The vest, tie and key stone each come from their own class. Like the jacket and
     * STEVEN_STONE_CLOTH_CHESTPLATE, all of them construct a type named Chestplate, so five
     * entries of this set use that name while staying five separate items.
     */
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_VEST = REGISTRY.register("steven_stone_vest",
            StevenStoneVestItem.Chestplate::new);
    public static final DeferredItem<Item> STEVEN_STONE_CLOTH_TIE = REGISTRY.register("steven_stone_tie",
            StevenStoneTieItem.Chestplate::new);
    public static final DeferredItem<Item> STEVEN_STONE_KEY_STONE = REGISTRY.register("steven_stone_key_stone",
            StevenStoneKeyStoneItem.Chestplate::new);

    //Otros trajes
    public static final DeferredItem<Item> SNORLAX_CLOTH = REGISTRY.register("snorlax_cloth",
            SnorlaxClothItem.Suit::new);
    /**
     * SNORLAX_CLOTH, just above, is the one entry in this class built from a nested type named
     * Suit. OVERALLS is built from OverallsClothItem.Chestplate under the id overalls.
     */
    public static final DeferredItem<Item> OVERALLS = REGISTRY.register("overalls",
            OverallsClothItem.Chestplate::new);

    //Items de bloques decorativos
    public static final DeferredItem<Item> LEAGUE_CUP = block(JalralorModBlocks.LEAGUE_CUP);
    /**
     * Unlike the backpack lines, these two read JalralorModBlocks.LEAGUE_CUP and SEWING_MACHINE
     * directly in the field initialiser. This initialises JalralorModBlocks here if it has not
     * been already, and its holders must be non-null by then. block() reads only each holder's id
     * at this stage, not its block.
     */
    public static final DeferredItem<Item> SEWING_MACHINE = block(JalralorModBlocks.SEWING_MACHINE);

    //Items de tela
    public static final DeferredItem<Item> GREEN_FABRIC = REGISTRY.register("green_fabric",
            () -> new GreenFabricItem());
    /**
     * The fabric entries use lambdas, while later sections use constructor references. Both are
     * Supplier instances, and neither runs its constructor until the item registry fires.
     */
    public static final DeferredItem<Item> LIME_GREEN_FABRIC = REGISTRY.register("lime_green_fabric",
            () -> new LimeGreenFabricItem());
    public static final DeferredItem<Item> BLUE_FABRIC = REGISTRY.register("blue_fabric",
            () -> new BlueFabricItem());
    public static final DeferredItem<Item> RED_FABRIC = REGISTRY.register("red_fabric",
            () -> new RedFabricItem());
    public static final DeferredItem<Item> YELLOW_FABRIC = REGISTRY.register("yellow_fabric",
            () -> new YellowFabricItem());
    public static final DeferredItem<Item> PURPLE_FABRIC = REGISTRY.register("purple_fabric",
            () -> new PurpleFabricItem());
    public static final DeferredItem<Item> CYAN_FABRIC = REGISTRY.register("cyan_fabric",
            () -> new CyanFabricItem());
    public static final DeferredItem<Item> DARK_BLUE_FABRIC = REGISTRY.register("dark_blue_fabric",
            () -> new DarkBlueFabricItem());
    public static final DeferredItem<Item> ORANGE_FABRIC = REGISTRY.register("orange_fabric",
            () -> new OrangeFabricItem());
    public static final DeferredItem<Item> PINK_FABRIC = REGISTRY.register("pink_fabric",
            () -> new PinkFabricItem());
    /**
     * HAT_TEMPLATE and TRILBY_HAT_TEMPLATE are declared among the fabrics but are separate items
     * with their own classes. Where an entry is grouped in this file has no effect on the
     * registry.
     */
    public static final DeferredItem<Item> HAT_TEMPLATE = REGISTRY.register("hat_template",
            () -> new HatTemplateItem());

    /**
     * The white, black, brown and gray fabrics follow the same pattern as the colours above: one
     * class per colour and an id of the form <colour>_fabric.
     */
    public static final DeferredItem<Item> WHITE_FABRIC = REGISTRY.register("white_fabric",
            () -> new WhiteFabricItem());
    public static final DeferredItem<Item> BLACK_FABRIC = REGISTRY.register("black_fabric",
            () -> new BlackFabricItem());
    public static final DeferredItem<Item> BROWN_FABRIC = REGISTRY.register("brown_fabric",
            () -> new BrownFabricItem());
    public static final DeferredItem<Item> GRAY_FABRIC = REGISTRY.register("gray_fabric",
            () -> new GrayFabricItem());

    public static final DeferredItem<Item> TRILBY_HAT_TEMPLATE = REGISTRY.register("trilby_hat_template",
            () -> new TrilbyHatTemplateItem());

    //Chips para las maquinas de costura
    public static final DeferredItem<Item> UPRADED_TECHNO_CHIP = REGISTRY.register("upraded_techno_chip",
            () -> new UpradedTechnoChipItem());
    /**
     * The chip ids are upraded_techno_chip and techno_chip, spelled exactly as written. Any lookup
     * by id, such as in data files, has to use that spelling.
     */
    public static final DeferredItem<Item> TECHNO_CHIP = REGISTRY.register("techno_chip",
            () -> new TechnoChipItem());

    // Medallas de las regiones
    public static final DeferredItem<Item> THE_BOULDER_BADGE =REGISTRY.register("the_boulder_badge",
            TheBoulderBadgeItem::new);
    /**
     * Badge entries reference top-level classes directly, for example TheCascadeBadgeItem::new,
     * unlike the clothing entries, which name a nested type. Each badge class here backs a single
     * id.
     */
    public static final DeferredItem<Item> THE_CASCADE_BADGE =REGISTRY.register("the_cascade_badge",
            TheCascadeBadgeItem::new);
    public static final DeferredItem<Item> THE_THUNDER_BADGE =REGISTRY.register("the_thunder_badge",
            TheThunderBadgeItem::new);
    public static final DeferredItem<Item> THE_MARSH_BADGE =REGISTRY.register("the_marsh_badge",
            TheMarshBadgeItem::new);
    public static final DeferredItem<Item> THE_RAINBOW_BADGE =REGISTRY.register("the_rainbow_badge",
            TheRainbowBadgeItem::new);
    public static final DeferredItem<Item> THE_SOUL_BADGE =REGISTRY.register("the_soul_badge",
            TheSoulBadgeItem::new);
    public static final DeferredItem<Item> THE_VOLCANO_BADGE =REGISTRY.register("the_volcano_badge",
            TheVolcanoBadgeItem::new);
    public static final DeferredItem<Item> THE_EARTH_BADGE =REGISTRY.register("the_earth_badge",
            TheEarthBadgeItem::new);
    public static final DeferredItem<Item> THE_STORM_BADGE =REGISTRY.register("the_storm_badge",
            TheStormBadgeItem::new);
    public static final DeferredItem<Item> THE_ZEPHYR_BADGE =REGISTRY.register("the_zephyr_badge",
            TheZephyrBadgeItem::new);
    public static final DeferredItem<Item> THE_PLAIN_BADGE =REGISTRY.register("the_plain_badge",
            ThePlainBadgeItem::new);
    public static final DeferredItem<Item> THE_RISING_BADGE =REGISTRY.register("the_rising_badge",
            TheRisingBadgeItem::new);
    public static final DeferredItem<Item> THE_HIVE_BADGE =REGISTRY.register("the_hive_badge",
            TheHiveBadgeItem::new);
    public static final DeferredItem<Item> THE_GLACIER_BADGE =REGISTRY.register("the_glacier_badge",
            TheGlacierBadgeItem::new);
    public static final DeferredItem<Item> THE_MINERAL_BADGE =REGISTRY.register("the_mineral_badge",
            TheMineralBadgeItem::new);
    public static final DeferredItem<Item> THE_FOG_BADGE =REGISTRY.register("the_fog_badge",
            TheFogBadgeItem::new);
    public static final DeferredItem<Item> THE_STONE_BADGE =REGISTRY.register("the_stone_badge",
            TheStoneBadgeItem::new);
    public static final DeferredItem<Item> THE_RAIN_BADGE =REGISTRY.register("the_rain_badge",
            TheRainBadgeItem::new);
    public static final DeferredItem<Item> THE_MIND_BADGE =REGISTRY.register("the_mind_badge",
            TheMindBadgeItem::new);
    public static final DeferredItem<Item> THE_HEAT_BADGE =REGISTRY.register("the_heat_badge",
            TheHeatBadgeItem::new);
    public static final DeferredItem<Item> THE_KNUCKLE_BADGE =REGISTRY.register("the_knuckle_badge",
            TheKnuckleBadgeItem::new);
    public static final DeferredItem<Item> THE_FEATHER_BADGE =REGISTRY.register("the_feather_badge",
            TheFeatherBadgeItem::new);
    public static final DeferredItem<Item> THE_DYNAMO_BADGE =REGISTRY.register("the_dynamo_badge",
            TheDynamoBadgeItem::new);
    /**
     * Every badge id in this group has the form the_<name>_badge. Here the string
     * the_balance_badge gives the item jalralor:the_balance_badge.
     */
    public static final DeferredItem<Item> THE_BALANCE_BADGE =REGISTRY.register("the_balance_badge",
            TheBalanceBadgeItem::new);
    public static final DeferredItem<Item> THE_COAL_BADGE =REGISTRY.register("the_coal_badge",
            TheCoalBadgeItem::new);
    public static final DeferredItem<Item> THE_BEACON_BADGE =REGISTRY.register("the_beacon_badge",
            TheBeaconBadgeItem::new);
    public static final DeferredItem<Item> THE_COBBLE_BADGE =REGISTRY.register("the_cobble_badge",
            TheCobbleBadgeItem::new);
    public static final DeferredItem<Item> THE_FOREST_BADGE =REGISTRY.register("the_forest_badge",
            TheForestBadgeItem::new);
    public static final DeferredItem<Item> THE_ICICLE_BADGE =REGISTRY.register("the_icicle_badge",
            TheIcicleBadgeItem::new);
    public static final DeferredItem<Item> THE_MINE_BADGE =REGISTRY.register("the_mine_badge",
            TheMineBadgeItem::new);
    public static final DeferredItem<Item> THE_RELIC_BADGE =REGISTRY.register("the_relic_badge",
            TheRelicBadgeItem::new);
    public static final DeferredItem<Item> THE_FEN_BADGE =REGISTRY.register("the_fen_badge",
            TheFenBadgeItem::new);
    public static final DeferredItem<Item> THE_INSECT_BADGE =REGISTRY.register("the_insect_badge",
            TheInsectBadgeItem::new);
    public static final DeferredItem<Item> THE_BOLT_BADGE =REGISTRY.register("the_bolt_badge",
            TheBoltBadgeItem::new);
    public static final DeferredItem<Item> THE_BASIC_BADGE =REGISTRY.register("the_basic_badge",
            TheBasicBadgeItem::new);
    public static final DeferredItem<Item> THE_FREEZE_BADGE =REGISTRY.register("the_freeze_badge",
            TheFreezeBadgeItem::new);
    public static final DeferredItem<Item> THE_LEGEND_BADGE =REGISTRY.register("the_legend_badge",
            TheLegendBadgeItem::new);
    public static final DeferredItem<Item> THE_QUAKE_BADGE =REGISTRY.register("the_quake_badge",
            TheQuakeBadgeItem::new);
    public static final DeferredItem<Item> THE_TRIO_BADGE =REGISTRY.register("the_trio_badge",
            TheTrioBadgeItem::new);
    public static final DeferredItem<Item> THE_JET_BADGE =REGISTRY.register("the_jet_badge",
            TheJetBadgeItem::new);
    public static final DeferredItem<Item> THE_VOLTAGE_BADGE =REGISTRY.register("the_voltage_badge",
            TheVoltageBadgeItem::new);
    public static final DeferredItem<Item> THE_RUMBLE_BADGE =REGISTRY.register("the_rumble_badge",
            TheRumbleBadgeItem::new);
    public static final DeferredItem<Item> THE_PSYCHIC_BADGE =REGISTRY.register("the_psychic_badge",
            ThePsychicBadgeItem::new);
    public static final DeferredItem<Item> THE_BUG_BADGE =REGISTRY.register("the_bug_badge",
            TheBugBadgeItem::new);
    public static final DeferredItem<Item> THE_PLANT_BADGE =REGISTRY.register("the_plant_badge",
            ThePlantBadgeItem::new);
    /**
     * the_iceberg_badge, the_icicle_badge, the_glacier_badge and the_ice_badge are four unrelated
     * ids with four classes. Similar names carry no link in the registry.
     */
    public static final DeferredItem<Item> THE_ICEBERG_BADGE =REGISTRY.register("the_iceberg_badge",
            TheIcebergBadgeItem::new);
    public static final DeferredItem<Item> THE_FAIRY_BADGE =REGISTRY.register("the_fairy_badge",
            TheFairyBadgeItem::new);
    public static final DeferredItem<Item> THE_CLIFF_BADGE =REGISTRY.register("the_cliff_badge",
            TheCliffBadgeItem::new);
    public static final DeferredItem<Item> THE_GRASS_BADGE =REGISTRY.register("the_grass_badge",
            TheGrassBadgeItem::new);
    public static final DeferredItem<Item> THE_FIGHTING_BADGE =REGISTRY.register("the_fighting_badge",
            TheFightingBadgeItem::new);
    public static final DeferredItem<Item> THE_DRAGON_BADGE =REGISTRY.register("the_dragon_badge",
            TheDragonBadgeItem::new);
    public static final DeferredItem<Item> THE_FIRE_BADGE =REGISTRY.register("the_fire_badge",
            TheFireBadgeItem::new);
    /**
     * A regional variant is told apart by a suffix on the id, here the_fairy_badge_galar, and by
     * its own class. THE_FAIRY_BADGE and this entry are different items, so their stacks never
     * merge.
     */
    public static final DeferredItem<Item> THE_FAIRY_BADGE_GALAR =REGISTRY.register("the_fairy_badge_galar",
            TheFairyBadgeGalarItem::new);
    public static final DeferredItem<Item> THE_GHOST_BADGE =REGISTRY.register("the_ghost_badge",
            TheGhostBadgeItem::new);
    public static final DeferredItem<Item> THE_DARK_BADGE =REGISTRY.register("the_dark_badge",
            TheDarkBadgeItem::new);
    public static final DeferredItem<Item> THE_ROCK_BADGE =REGISTRY.register("the_rock_badge",
            TheRockBadgeItem::new);
    public static final DeferredItem<Item> THE_WATER_BADGE =REGISTRY.register("the_water_badge",
            TheWaterBadgeItem::new);
    public static final DeferredItem<Item> THE_ICE_BADGE =REGISTRY.register("the_ice_badge",
            TheIceBadgeItem::new);

    //Items para badges de la región Paldea
    public static final DeferredItem<Item> THE_NORMAL_BADGE_PALDEA =REGISTRY.register("the_normal_badge_paldea",
            TheNormalBadgePaldeaItem::new);
    /**
     * Each Paldea badge adds _paldea to its id, so the_ice_badge_paldea and the_ice_badge above
     * are distinct items backed by TheIceBadgePaldeaItem and TheIceBadgeItem.
     */
    public static final DeferredItem<Item> THE_ICE_BADGE_PALDEA =REGISTRY.register("the_ice_badge_paldea",
            TheIceBadgePaldeaItem::new);
    public static final DeferredItem<Item> THE_BUG_BADGE_PALDEA =REGISTRY.register("the_bug_badge_paldea",
            TheBugBadgePaldeaItem::new);
    public static final DeferredItem<Item> THE_ELECTRIC_BADGE_PALDEA =REGISTRY.register("the_electric_badge_paldea",
            TheElectricBadgePaldeaItem::new);
    public static final DeferredItem<Item> THE_GHOST_BADGE_PALDEA =REGISTRY.register("the_ghost_badge_paldea",
            TheGhostBadgePaldeaItem::new);
    public static final DeferredItem<Item> THE_GRASS_BADGE_PALDEA =REGISTRY.register("the_grass_badge_paldea",
            TheGrassBadgePaldeaItem::new);
    public static final DeferredItem<Item> THE_PSYCHIC_BADGE_PALDEA =REGISTRY.register("the_psychic_badge_paldea",
            ThePsychicBadgePaldeaItem::new);
    public static final DeferredItem<Item> THE_WATER_BADGE_PALDEA =REGISTRY.register("the_water_badge_paldea",
            TheWaterBadgePaldeaItem::new);

    /**
     * The five badges from here to THE_PATIENCE_BADGE sit under the Paldea heading but carry no
     * _paldea suffix. Their ids follow the the_<name>_badge form of the earlier badges.
     */
    public static final DeferredItem<Item> THE_TRANQUILITY_BADGE =REGISTRY.register("the_tranquility_badge",
            TheTranquilityBadgeItem::new);
    public static final DeferredItem<Item> THE_FREEDOM_BADGE =REGISTRY.register("the_freedom_badge",
            TheFreedomBadgeItem::new);
    public static final DeferredItem<Item> THE_PRIDE_BADGE =REGISTRY.register("the_pride_badge",
            ThePrideBadgeItem::new);
    public static final DeferredItem<Item> THE_HARMONY_BADGE =REGISTRY.register("the_harmony_badge",
            TheHarmonyBadgeItem::new);
    public static final DeferredItem<Item> THE_PATIENCE_BADGE =REGISTRY.register("the_patience_badge",
            ThePatienceBadgeItem::new);

    //Items para badges de Starfall Street
    public static final DeferredItem<Item> STARFALL_STREET_DARK_BADGE =REGISTRY.register("starfall_street_dark_badge",
            StarfallStreetDarkBadgeItem::new);
    public static final DeferredItem<Item> STARFALL_STREET_FAIRY_BADGE =REGISTRY.register("starfall_street_fairy_badge",
            StarfallStreetFairyBadgeItem::new);
    /**
     * The field and the id use fightning as written, and so does the class
     * StarfallStreetFightningBadgeItem. Data files for this badge must match
     * starfall_street_fightning_badge.
     */
    public static final DeferredItem<Item> STARFALL_STREET_FIGHTNING_BADGE =REGISTRY.register("starfall_street_fightning_badge",
            StarfallStreetFightningBadgeItem::new);
    public static final DeferredItem<Item> STARFALL_STREET_POISON_BADGE =REGISTRY.register("starfall_street_poison_badge",
            StarfallStreetPoisonBadgeItem::new);
    public static final DeferredItem<Item> STARFALL_STREET_FIRE_BADGE =REGISTRY.register("starfall_street_fire_badge",
            StarfallStreetFireBadgeItem::new);

    /**
     * THE_STEEL_BADGE and THE_FLYING_BADGE follow the Starfall Street heading, but their ids,
     * the_steel_badge and the_flying_badge, carry no starfall_street_ prefix.
     */
    public static final DeferredItem<Item> THE_STEEL_BADGE =REGISTRY.register("the_steel_badge",
            TheSteelBadgeItem::new);

    public static final DeferredItem<Item> THE_FLYING_BADGE =REGISTRY.register("the_flying_badge",
            TheFlyingBadgeItem::new);

    //Items para badges de Path of Legends
    public static final DeferredItem<Item> THE_ROCK_BADGE_PATHOF_LEGENDS =REGISTRY.register("the_rock_badge_pathof_legends",
            TheRockBadgePathofLegendsItem::new);
    /**
     * The Path of Legends ids write pathof as one word, as in the_dragon_badge_pathof_legends.
     * This spelling is what resources and commands have to use.
     */
    public static final DeferredItem<Item> THE_DRAGON_BADGE_PATHOF_LEGENDS =REGISTRY.register("the_dragon_badge_pathof_legends",
            TheDragonBadgePathofLegendsItem::new);

    public static final DeferredItem<Item> THE_GROUND_BADGE = REGISTRY.register("the_ground_badge",
            TheGroundBadgeItem::new);
    /**
     * The remaining badges up to the_coral_eye_badge use multi-word names joined by underscores,
     * for example the_spike_shell_badge, which keeps each id within the allowed lowercase path
     * characters.
     */
    public static final DeferredItem<Item> THE_SPIKE_SHELL_BADGE = REGISTRY.register("the_spike_shell_badge",
            TheSpikeShellBadgeItem::new);
    public static final DeferredItem<Item> THE_SEA_RUBY_BADGE = REGISTRY.register("the_sea_ruby_badge",
            TheSeaRubyBadgeItem::new);
    public static final DeferredItem<Item> THE_JADE_STAR_BADGE = REGISTRY.register("the_jade_star_badge",
            TheJadeStarBadgeItem::new);
    public static final DeferredItem<Item> THE_CORAL_EYE_BADGE = REGISTRY.register("the_coral_eye_badge",
            TheCoralEyeBadgeItem::new);

    //Item para Bolsas con varias medallas
    public static final DeferredItem<Item> MYSTERY_BADGE_POUCH = REGISTRY.register("mystery_badge_pouch",
            MysteryBadgePouchItem::new);

    /**
     * This is a separate register for data component types in the same jalralor namespace, and it
     * has to be attached to the bus on its own, independently of REGISTRY. CUSTOM_MODEL_DATA must
     * stay below this field for the same static-order reason. That component gets the id
     * jalralor:custom_model_data, which is a different component from the vanilla
     * minecraft:custom_model_data, so vanilla code reading that one never sees this value.
     * persistent(Codec.INT) writes the value into saved stacks, and
     * networkSynchronized(ByteBufCodecs.INT) sends it to clients as a fixed four-byte int, so 3
     * and -1 both cost four bytes. Any int, negatives included, passes both codecs. Dropping
     * persistent loses the value on save; dropping networkSynchronized keeps it from reaching
     * clients.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "jalralor");

    // Definir el DataComponentType usando DeferredHolder
    public static final Supplier<DataComponentType<Integer>> CUSTOM_MODEL_DATA =
            DATA_COMPONENTS.register("custom_model_data", () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());

    /**
     * Gives the block item the same id path as its block. For example, a block whose id path is
     * sewing_machine gets the item jalralor:sewing_machine. The namespace always comes from
     * REGISTRY, not from the block's id, so a block from another namespace would still get a
     * jalralor item. getId() can be read here before the block is registered because the holder
     * carries its id from creation, while block.get() stays inside the supplier for the same
     * ordering reason as the backpacks. These items use default Item.Properties, unlike the item
     * classes above, which build their own.
     */
    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
        // block.getId().getPath() is evaluated at once, at class load, while block.get() and the
        // BlockItem constructor wait inside the lambda. The lambda captures this call's own block
        // parameter, so LEAGUE_CUP and SEWING_MACHINE each resolve their own block when the
        // registry fires. Because the path is reused unchanged, a block path equal to an id
        // declared above, such as techno_chip, would collide with that entry.
        return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
