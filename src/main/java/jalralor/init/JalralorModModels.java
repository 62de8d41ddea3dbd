/*
 * Registers the layer definition for every entity or worn model the mod draws, pairing each model
 * class's LAYER_LOCATION key with its createBodyLayer factory. The class runs only on the physical
 * client and on the mod event bus, so a dedicated server never loads these client model classes.
 * Renderers later look up baked model parts by the same LAYER_LOCATION keys. A model therefore
 * works only if its line appears here before the game bakes the model set, and a model that is
 * built but never registered fails when its renderer asks for the layer.
 */
package jalralor.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import jalralor.client.model.Aliansscraf;
import jalralor.client.model.Alolaninetaleshat;
import jalralor.client.model.AshKetchumModel;
import jalralor.client.model.Ashhat;
import jalralor.client.model.Bracelet;
import jalralor.client.model.Captainhat;
import jalralor.client.model.Eeveesantahat;
import jalralor.client.model.FriedeGlasses;
import jalralor.client.model.FriedeModel;
import jalralor.client.model.GaryOakModel;
import jalralor.client.model.GengarHat;
import jalralor.client.model.Hardhat;
import jalralor.client.model.Korrinahelmet;
import jalralor.client.model.Leonhat;
import jalralor.client.model.Likospendant;
import jalralor.client.model.Meganeckla;
import jalralor.client.model.Ninetaleshat;
import jalralor.client.model.Nursehat;
import jalralor.client.model.OrlaClothModel;
import jalralor.client.model.OverallsModel;
import jalralor.client.model.PhantumpHat;
import jalralor.client.model.Pikachunewyearhat;
import jalralor.client.model.Pokemonhat;
import jalralor.client.model.Policehat;
import jalralor.client.model.RacerHelmet;
import jalralor.client.model.RedClothModel;
import jalralor.client.model.Rocketteamhat;
import jalralor.client.model.Serenahat;
import jalralor.client.model.SirAaronModel;
import jalralor.client.model.SnorlaxSuit;
import jalralor.client.model.StevenStoneClothModel;
import jalralor.client.model.StevenStoneKeyStone;
import jalralor.client.model.ZubatHat;
import jalralor.client.model.backpack.AshKetchumBackpackKalosModel;
import jalralor.client.model.backpack.AshKetchumBackpackModel;
import jalralor.client.model.backpack.BonnieWaistBagModel;
import jalralor.client.model.backpack.BrockBackpackModel;
import jalralor.client.model.backpack.CharmanderBackpackModel;
import jalralor.client.model.backpack.GengarBackpackModel;
import jalralor.client.model.backpack.MistyBackpackModel;
import jalralor.client.model.backpack.RedBackpackModel;
import jalralor.client.model.backpack.SerenaBackpackModel;
import jalralor.client.model.backpack.TrainerBackpackModel;
import jalralor.client.renderer.RocketTeamBoxModel;
import jalralor.client.renderer.cases.model.BadgeCaseCharcoalModel;
import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;
import jalralor.client.renderer.cases.model.BadgeCaseCrimsonModel;
import jalralor.client.renderer.cases.model.BadgeCaseGoldenModel;
import jalralor.client.renderer.cases.model.BadgeCaseJadeModel;
import jalralor.client.renderer.cases.model.BadgeCaseMidnightModel;
import jalralor.client.renderer.cases.model.BadgeCaseOceanicModel;
import jalralor.client.renderer.cases.model.BadgeCaseRoyalModel;
import jalralor.client.renderer.cases.model.BadgeCaseSilverModel;
import jalralor.client.renderer.cases.model.BadgeCaseSolarModel;

/**
 * Bus MOD is needed because EntityRenderersEvent.RegisterLayerDefinitions is posted on the mod
 * event bus, not the game bus; on the wrong bus the method would never run and every layer lookup
 * below would fail at render time.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JalralorModModels {
	/**
	 * Static because EventBusSubscriber registers the class's static methods; the event is posted
	 * before entity models are baked, which is the only point where new layers can still be added.
	 */
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each call stores a supplier, not a built model: createBodyLayer is not run here but when
		// the game builds its layer roots, so mesh construction errors surface then rather than at
		// this line. The key and the factory must come from the same class, or a renderer would
		// receive another model's parts under its key.
		event.registerLayerDefinition(Aliansscraf.LAYER_LOCATION, Aliansscraf::createBodyLayer);
		event.registerLayerDefinition(Captainhat.LAYER_LOCATION, Captainhat::createBodyLayer);
		event.registerLayerDefinition(Alolaninetaleshat.LAYER_LOCATION, Alolaninetaleshat::createBodyLayer);
		event.registerLayerDefinition(Eeveesantahat.LAYER_LOCATION, Eeveesantahat::createBodyLayer);
		event.registerLayerDefinition(Hardhat.LAYER_LOCATION, Hardhat::createBodyLayer);
		event.registerLayerDefinition(Korrinahelmet.LAYER_LOCATION, Korrinahelmet::createBodyLayer);
		event.registerLayerDefinition(Ninetaleshat.LAYER_LOCATION, Ninetaleshat::createBodyLayer);
		event.registerLayerDefinition(Nursehat.LAYER_LOCATION, Nursehat::createBodyLayer);
		event.registerLayerDefinition(Pikachunewyearhat.LAYER_LOCATION, Pikachunewyearhat::createBodyLayer);
		event.registerLayerDefinition(Pokemonhat.LAYER_LOCATION, Pokemonhat::createBodyLayer);
		event.registerLayerDefinition(Serenahat.LAYER_LOCATION, Serenahat::createBodyLayer);
		event.registerLayerDefinition(Ashhat.LAYER_LOCATION, Ashhat::createBodyLayer);
		event.registerLayerDefinition(RacerHelmet.LAYER_LOCATION, RacerHelmet::createBodyLayer);
		event.registerLayerDefinition(Bracelet.LAYER_LOCATION, Bracelet::createBodyLayer);
		event.registerLayerDefinition(Likospendant.LAYER_LOCATION, Likospendant::createBodyLayer);
		event.registerLayerDefinition(Meganeckla.LAYER_LOCATION, Meganeckla::createBodyLayer);
		event.registerLayerDefinition(Leonhat.LAYER_LOCATION, Leonhat::createBodyLayer);
		event.registerLayerDefinition(Rocketteamhat.LAYER_LOCATION, Rocketteamhat::createBodyLayer);
		event.registerLayerDefinition(Policehat.LAYER_LOCATION, Policehat::createBodyLayer);
		event.registerLayerDefinition(GengarHat.LAYER_LOCATION, GengarHat::createBodyLayer);
		event.registerLayerDefinition(SnorlaxSuit.LAYER_LOCATION, SnorlaxSuit::createBodyLayer);
		event.registerLayerDefinition(PhantumpHat.LAYER_LOCATION, PhantumpHat::createBodyLayer);
		event.registerLayerDefinition(ZubatHat.LAYER_LOCATION, ZubatHat::createBodyLayer);
		event.registerLayerDefinition(StevenStoneKeyStone.LAYER_LOCATION, StevenStoneKeyStone::createBodyLayer);
		event.registerLayerDefinition(FriedeGlasses.LAYER_LOCATION, FriedeGlasses::createBodyLayer);
		event.registerLayerDefinition(SirAaronModel.LAYER_LOCATION, SirAaronModel::createBodyLayer);
		event.registerLayerDefinition(OrlaClothModel.LAYER_LOCATION, OrlaClothModel::createBodyLayer);
		event.registerLayerDefinition(GaryOakModel.LAYER_LOCATION, GaryOakModel::createBodyLayer);
		event.registerLayerDefinition(StevenStoneClothModel.LAYER_LOCATION, StevenStoneClothModel::createBodyLayer);
		event.registerLayerDefinition(FriedeModel.LAYER_LOCATION, FriedeModel::createBodyLayer);
		event.registerLayerDefinition(OverallsModel.LAYER_LOCATION, OverallsModel::createBodyLayer);
		event.registerLayerDefinition(AshKetchumModel.LAYER_LOCATION, AshKetchumModel::createBodyLayer);
		event.registerLayerDefinition(RedClothModel.LAYER_LOCATION, RedClothModel::createBodyLayer);
		// The badge case models live under the renderer package rather than the worn-model package
		// but register the same way; each variant has its own class and key, and lookups are by
		// key, so leaving one out breaks only that variant's renderer.
		event.registerLayerDefinition(BadgeCaseCharcoalModel.LAYER_LOCATION, BadgeCaseCharcoalModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseCollectorModel.LAYER_LOCATION, BadgeCaseCollectorModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseCrimsonModel.LAYER_LOCATION, BadgeCaseCrimsonModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseGoldenModel.LAYER_LOCATION, BadgeCaseGoldenModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseJadeModel.LAYER_LOCATION, BadgeCaseJadeModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseMidnightModel.LAYER_LOCATION, BadgeCaseMidnightModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseOceanicModel.LAYER_LOCATION, BadgeCaseOceanicModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseRoyalModel.LAYER_LOCATION, BadgeCaseRoyalModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseSilverModel.LAYER_LOCATION, BadgeCaseSilverModel::createBodyLayer);
		event.registerLayerDefinition(BadgeCaseSolarModel.LAYER_LOCATION, BadgeCaseSolarModel::createBodyLayer);
		// RocketTeamBoxModel is imported from the renderer package, not a model package, yet it
		// follows the same LAYER_LOCATION plus createBodyLayer contract as every other entry.
		event.registerLayerDefinition(RocketTeamBoxModel.LAYER_LOCATION, RocketTeamBoxModel::createBodyLayer);
		// Backpack and waist bag models from the backpack subpackage; registration order here has
		// no effect, since each entry is keyed independently and looked up by its key.
		event.registerLayerDefinition(AshKetchumBackpackModel.LAYER_LOCATION, AshKetchumBackpackModel::createBodyLayer);
		event.registerLayerDefinition(BrockBackpackModel.LAYER_LOCATION, BrockBackpackModel::createBodyLayer);
		event.registerLayerDefinition(AshKetchumBackpackKalosModel.LAYER_LOCATION, AshKetchumBackpackKalosModel::createBodyLayer);
		event.registerLayerDefinition(TrainerBackpackModel.LAYER_LOCATION, TrainerBackpackModel::createBodyLayer);
		event.registerLayerDefinition(CharmanderBackpackModel.LAYER_LOCATION, CharmanderBackpackModel::createBodyLayer);
		event.registerLayerDefinition(GengarBackpackModel.LAYER_LOCATION, GengarBackpackModel::createBodyLayer);
		event.registerLayerDefinition(MistyBackpackModel.LAYER_LOCATION, MistyBackpackModel::createBodyLayer);
		event.registerLayerDefinition(SerenaBackpackModel.LAYER_LOCATION, SerenaBackpackModel::createBodyLayer);
		event.registerLayerDefinition(BonnieWaistBagModel.LAYER_LOCATION, BonnieWaistBagModel::createBodyLayer);
		// A new model class is added by importing it and appending one line like this; forgetting
		// the line still compiles and only fails when a renderer first tries to bake that layer.
		event.registerLayerDefinition(RedBackpackModel.LAYER_LOCATION, RedBackpackModel::createBodyLayer);
	}
}
