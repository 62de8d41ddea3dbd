/*
 * Wires the mod's custom client rendering into NeoForge: model layer geometry, block entity
 * renderers for the backpack, badge case and box blocks, item renderers for the matching items,
 * and extra layers on the player renderers. Each handler is a static method that NeoForge calls
 * when it fires the matching mod-bus event, so the handlers keep no state between them. NeoForge
 * sets the order, not this class. Layer definitions are registered before models are baked, and
 * the AddLayers handler receives the baked model set built from them. Every handler reads entries
 * through .get() on the mod's deferred registries, so those registrations must exist first.
 */
package jalralor.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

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
import jalralor.client.model.backpack.AshKetchumBackpackModel;
import jalralor.client.renderer.RocketTeamBoxBlockEntityRenderer;
import jalralor.client.renderer.RocketTeamBoxItemRenderer;
import jalralor.client.renderer.backpack.AshBackpackItemRenderer;
import jalralor.client.renderer.backpack.AshKetchumBackpackKalosItemRenderer;
import jalralor.client.renderer.backpack.BonnieWaistBagItemRenderer;
import jalralor.client.renderer.backpack.BrockBackpackItemRenderer;
import jalralor.client.renderer.backpack.CharmanderBackpackItemRenderer;
import jalralor.client.renderer.backpack.GengarBackpackItemRenderer;
import jalralor.client.renderer.backpack.MistyBackpackItemRenderer;
import jalralor.client.renderer.backpack.RedBackpackItemRenderer;
import jalralor.client.renderer.backpack.SerenaBackpackItemRenderer;
import jalralor.client.renderer.backpack.TrainerBackpackItemRenderer;
import jalralor.client.renderer.backpack.TrainerBackpackPinkItemRenderer;
import jalralor.client.renderer.backpack.TrainerBackpackRedItemRenderer;
import jalralor.client.renderer.backpack.TrainerBackpackYellowItemRenderer;
import jalralor.client.renderer.backpack.block.AshBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.AshBackpackKalosBlockRenderer;
import jalralor.client.renderer.backpack.block.BonnieWaistBagBlockRenderer;
import jalralor.client.renderer.backpack.block.BrockBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.CharmanderBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.GengarBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.MistyBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.RedBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.SerenaBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.TrainerBackpackBlockRenderer;
import jalralor.client.renderer.backpack.block.TrainerBackpackPinkBlockRenderer;
import jalralor.client.renderer.backpack.block.TrainerBackpackRedBlockRenderer;
import jalralor.client.renderer.backpack.block.TrainerBackpackYellowBlockRenderer;
import jalralor.client.renderer.backpack.layer.UnifiedBackpackLayer;
import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;
import jalralor.client.renderer.cases.renderer.BadgeCaseCharcoalItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseCollectorAzureItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseCollectorEmeraldItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseCollectorItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseCrimsonItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseGoldenItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseJadeItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseMidnightItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseOceanicItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseRoyalItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseSilverItemRenderer;
import jalralor.client.renderer.cases.renderer.BadgeCaseSolarItemRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseCharcoalBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseCollectorAzureBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseCollectorBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseCollectorEmeraldBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseCrimsonBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseGoldenBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseJadeBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseMidnightBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseOceanicBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseRoyalBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseSilverBlockEntityRenderer;
import jalralor.client.renderer.cases.renderer.block.BadgeCaseSolarBlockEntityRenderer;
import jalralor.client.renderer.glasses.layer.FriedeGlassesLayer;
import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

@EventBusSubscriber(modid = "jalralor", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JalralorClientEvents {
	
    /**
     * Maps each model layer location to a supplier of its mesh. A location that was never
     * registered cannot be baked: vanilla's model set throws when asked for it. Any renderer or
     * layer that bakes one of these locations therefore depends on its entry here.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The method reference is passed, not called, so createBodyLayer runs later, when NeoForge
        // bakes the models, rather than during this event.
        event.registerLayerDefinition(BadgeCaseCollectorModel.LAYER_LOCATION, BadgeCaseCollectorModel::createBodyLayer);
        // A new model with its own LAYER_LOCATION needs a matching line in this event before
        // anything can bake it.
        event.registerLayerDefinition(AshKetchumBackpackModel.LAYER_LOCATION, AshKetchumBackpackModel::createBodyLayer);
    }

    /**
     * Binds each block entity type to a renderer provider. The constructor references must fit
     * BlockEntityRendererProvider, so each renderer needs a constructor that takes the provider
     * context. NeoForge invokes those constructors whenever renderers are built, including on a
     * resource reload. A type left out of this method gets no block entity renderer.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
    	
    		// Backpack
       BlockEntityType<AshBackpackBlockEntity> ashBackpackType = JalralorModBlockEntities.ASH_BACKPACK_BACKPACK.get();
       // The typed local fixes the generic type, so the compiler checks that
       // AshBackpackBlockRenderer's block entity type accepts AshBackpackBlockEntity. The .get()
       // call resolves the registry entry at event time.
       event.registerBlockEntityRenderer(ashBackpackType, AshBackpackBlockRenderer::new);
       
       BlockEntityType<BrockBackpackBlockEntity> brockBackpackType = JalralorModBlockEntities.BROCKS_BACKPACK.get();
       // Each backpack block pairs one type with one renderer. Adding a backpack means adding such
       // a pair here and an item entry in onRegisterClientExtensions.
       event.registerBlockEntityRenderer(brockBackpackType, BrockBackpackBlockRenderer::new);
       
       BlockEntityType<AshKalosBackpackBlockEntity> ashKalosBackpackType = JalralorModBlockEntities.ASH_BACKPACK_KALOS.get();
       // For every backpack in this file, the block and the item use separate renderer classes:
       // this Kalos block uses AshBackpackKalosBlockRenderer, while its item below uses
       // AshKetchumBackpackKalosItemRenderer.
       event.registerBlockEntityRenderer(ashKalosBackpackType, AshBackpackKalosBlockRenderer::new);
       
       BlockEntityType<TrainerBackpackBlockEntity> trainerBackpackType = JalralorModBlockEntities.TRAINER_BACKPACK.get();
       // The trainer backpack variants (plain, pink, red, yellow) each have their own type and
       // their own renderer class here; none shares a renderer with another.
       event.registerBlockEntityRenderer(trainerBackpackType, TrainerBackpackBlockRenderer::new);
       
       BlockEntityType<TrainerBackpackPinkBlockEntity> trainerBackpackPinkType = JalralorModBlockEntities.TRAINER_BACKPACK_PINK.get();
       event.registerBlockEntityRenderer(trainerBackpackPinkType, TrainerBackpackPinkBlockRenderer::new);
       
       BlockEntityType<TrainerBackpackRedBlockEntity> trainerBackpackRedType = JalralorModBlockEntities.TRAINER_BACKPACK_RED.get();
       event.registerBlockEntityRenderer(trainerBackpackRedType, TrainerBackpackRedBlockRenderer::new);
       
       BlockEntityType<TrainerBackpackYellowBlockEntity> trainerBackpackYellowType = JalralorModBlockEntities.TRAINER_BACKPACK_YELLOW.get();
       event.registerBlockEntityRenderer(trainerBackpackYellowType, TrainerBackpackYellowBlockRenderer::new);
       
       BlockEntityType<CharmanderBackpackBlockEntity> charmanderBackpackType = JalralorModBlockEntities.CHARMANDER_BACKPACK.get();
       // Character-themed backpacks follow the same pairing; nothing here is shared between
       // entries, so registrations can be added or removed one pair at a time.
       event.registerBlockEntityRenderer(charmanderBackpackType, CharmanderBackpackBlockRenderer::new);
       
       BlockEntityType<GengarBackpackBlockEntity> gengarBackpackType = JalralorModBlockEntities.GENGAR_BACKPACK.get();
       event.registerBlockEntityRenderer(gengarBackpackType, GengarBackpackBlockRenderer::new);
       
       BlockEntityType<SerenaBackpackBlockEntity> serenaBackpackType = JalralorModBlockEntities.SERENA_BACKPACK.get();
       event.registerBlockEntityRenderer(serenaBackpackType, SerenaBackpackBlockRenderer::new);
       
       BlockEntityType<BonnieWaistBagBlockEntity> bonnieWaistBagType = JalralorModBlockEntities.BONNIE_WAIST_BAG.get();
       event.registerBlockEntityRenderer(bonnieWaistBagType, BonnieWaistBagBlockRenderer::new);
       
       BlockEntityType<MistyBackpackBlockEntity> mistyBackpackType = JalralorModBlockEntities.MISTYS_BACKPACK.get();
       event.registerBlockEntityRenderer(mistyBackpackType, MistyBackpackBlockRenderer::new);
       
       BlockEntityType<RedBackpackBlockEntity> redBackpackType = JalralorModBlockEntities.RED_BACKPACK.get();
       // RED_BACKPACK is a different type from TRAINER_BACKPACK_RED above, each with its own
       // renderer.
       event.registerBlockEntityRenderer(redBackpackType, RedBackpackBlockRenderer::new);
       
       // Cases
    		
    		BlockEntityType<BadgeCaseCollectorBlockEntity> badgeCaseCollectorType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_COLLECTOR.get();
        // The raw (BlockEntityType) cast above accepts whatever generic type the registry field
        // declares. Because of erasure nothing is checked at runtime, so the compiler cannot catch
        // a mismatch. The renderer's block entity class must match the class this registry entry
        // actually creates.
        event.registerBlockEntityRenderer(badgeCaseCollectorType, BadgeCaseCollectorBlockEntityRenderer::new);

        BlockEntityType<BadgeCaseCharcoalBlockEntity> badgeCaseCharcoalType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_CHARCOAL.get();
        event.registerBlockEntityRenderer(badgeCaseCharcoalType, BadgeCaseCharcoalBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseCollectorAzureBlockEntity> badgeCaseCollectorAzureType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_COLLECTOR_AZURE.get();
        // The Azure and Emerald entries are collector variants, yet each has its own type and
        // renderer rather than sharing the collector's.
        event.registerBlockEntityRenderer(badgeCaseCollectorAzureType, BadgeCaseCollectorAzureBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseCollectorEmeraldBlockEntity> badgeCaseCollectorEmeraldType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_COLLECTOR_EMERALD.get();
        event.registerBlockEntityRenderer(badgeCaseCollectorEmeraldType, BadgeCaseCollectorEmeraldBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseCrimsonBlockEntity> badgeCaseCrimsonType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_CRIMSON.get();
        // Every badge case colour repeats the same cast-then-register pattern with its own
        // renderer class.
        event.registerBlockEntityRenderer(badgeCaseCrimsonType, BadgeCaseCrimsonBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseSilverBlockEntity> badgeCaseSilverType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_SILVER.get();
        event.registerBlockEntityRenderer(badgeCaseSilverType, BadgeCaseSilverBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseJadeBlockEntity> badgeCaseJadeType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_JADE.get();
        event.registerBlockEntityRenderer(badgeCaseJadeType, BadgeCaseJadeBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseSolarBlockEntity> badgeCaseSolarType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_SOLAR.get();
        event.registerBlockEntityRenderer(badgeCaseSolarType, BadgeCaseSolarBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseRoyalBlockEntity> badgeCaseRoyalType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_ROYAL.get();
        event.registerBlockEntityRenderer(badgeCaseRoyalType, BadgeCaseRoyalBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseOceanicBlockEntity> badgeCaseOceanicType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_OCEANIC.get();
        event.registerBlockEntityRenderer(badgeCaseOceanicType, BadgeCaseOceanicBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseMidnightBlockEntity> badgeCaseMidnightType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_MIDNIGHT.get();
        event.registerBlockEntityRenderer(badgeCaseMidnightType, BadgeCaseMidnightBlockEntityRenderer::new);
        
        BlockEntityType<BadgeCaseGoldenBlockEntity> badgeCaseGoldenType = (BlockEntityType) JalralorModBlockEntities.BADGE_CASE_GOLDEN.get();
        event.registerBlockEntityRenderer(badgeCaseGoldenType, BadgeCaseGoldenBlockEntityRenderer::new);

        BlockEntityType<RocketTeamBoxBlockEntity> rocketTeamBoxType = (BlockEntityType) JalralorModBlockEntities.ROCKET_TEAM_BOX.get();
        // The box uses the same raw cast, so the same rule applies: RocketTeamBoxBlockEntity must
        // be what ROCKET_TEAM_BOX creates.
        event.registerBlockEntityRenderer(rocketTeamBoxType, RocketTeamBoxBlockEntityRenderer::new);
    }

    /**
     * Gives each item an IClientItemExtensions whose getCustomRenderer supplies the renderer the
     * game uses for that item. Vanilla only calls that renderer for items whose model uses
     * built-in entity rendering (parent builtin/entity), so each item's model must declare that
     * for its entry here to take effect.
     */
    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
		
        // The anonymous extension calls getInstance() each time rather than building a renderer.
        // Whether all stacks of the item share one renderer is therefore decided by the renderer
        // class itself.
        event.registerItem(new IClientItemExtensions() {
		    // Must keep exactly the signature of IClientItemExtensions.getCustomRenderer to
		    // override its default. That default returns the game's standard block entity item
		    // renderer, which would draw the item otherwise.
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseCollectorItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_COLLECTOR.get());
		
        // The second argument of registerItem is a vararg of items. Each call here passes a single
        // item, so every item gets its own extension object.
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseCharcoalItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_CHARCOAL.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseCrimsonItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_CRIMSON.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseGoldenItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_GOLDEN.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseJadeItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_JADE.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseMidnightItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_MIDNIGHT.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        // The case item renderers mirror the block entity renderers registered for the
		        // same colour in registerRenderers, one class for the held item and one for the
		        // placed block.
		        return BadgeCaseOceanicItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_OCEANIC.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseRoyalItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_ROYAL.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseSilverItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_SILVER.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseSolarItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_SOLAR.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        // The collector variants come after the plain colours, but each item maps to its
		        // own extension, so the order of these calls has no effect on which renderer is
		        // used.
		        return BadgeCaseCollectorAzureItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_COLLECTOR_AZURE.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BadgeCaseCollectorEmeraldItemRenderer.getInstance();
		    }
		}, JalralorModItems.BADGE_CASE_COLLECTOR_EMERALD.get());
		
		
		// Backpacks
        event.registerItem(new IClientItemExtensions() {
		    // Backpack items follow the same pattern. Their item renderer classes are distinct
		    // from the block renderers in registerRenderers, so a backpack's held look and placed
		    // look are drawn by different classes.
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return AshBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.ASH_KETCHUM_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return BrockBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.BROCKS_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return SerenaBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.SERENA_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        // The waist bag is handled exactly like the backpacks: its own item field and its
		        // own item renderer.
		        return BonnieWaistBagItemRenderer.getInstance();
		    }
		}, JalralorModItems.BONNIE_WAIST_BAG.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        // ASH_BACKPACK_KALOS here is read from JalralorModItems, the item registry, not
		        // from the block entity registry field of the same name.
		        return AshKetchumBackpackKalosItemRenderer.getInstance();
		    }
		}, JalralorModItems.ASH_BACKPACK_KALOS.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return MistyBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.MISTYS_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        // The trainer colour variants are mapped one to one, each item field to the
		        // renderer of the same colour.
		        return TrainerBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.TRAINER_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return TrainerBackpackRedItemRenderer.getInstance();
		    }
		}, JalralorModItems.TRAINER_BACKPACK_RED.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return TrainerBackpackPinkItemRenderer.getInstance();
		    }
		}, JalralorModItems.TRAINER_BACKPACK_PINK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return TrainerBackpackYellowItemRenderer.getInstance();
		    }
		}, JalralorModItems.TRAINER_BACKPACK_YELLOW.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return CharmanderBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.CHARMANDER_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return GengarBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.GENGAR_BACKPACK.get());
		
        event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        return RedBackpackItemRenderer.getInstance();
		    }
		}, JalralorModItems.RED_BACKPACK.get());
       
       // Rocket Team Box
       event.registerItem(new IClientItemExtensions() {
		    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
		        // The box item draws through its own item renderer, matching the block entity
		        // renderer registered for ROCKET_TEAM_BOX in registerRenderers.
		        return RocketTeamBoxItemRenderer.getInstance();
		    }
		}, JalralorModItems.ROCKET_TEAM_BOX.get());
    }
    
    /**
     * Runs after the entity renderers exist, so it can attach layers to them.
     * event.getEntityModels() is the baked model set, built from layer definitions such as those
     * registered in registerLayerDefinitions.
     */
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
   
        // getSkin returns the renderer for one player skin model. The null check skips that model
        // when no renderer is present for it. Player skins are always drawn by a PlayerRenderer.
        PlayerRenderer wideRenderer = event.getSkin(PlayerSkin.Model.WIDE);
        // Layers draw in the order they were added, after the player body. The unified layer draws
        // every backpack, the glasses layer the worn Friede glasses; each must be added here and
        // below, or it shows for one skin model only.
        if (wideRenderer != null) {
            // Each layer receives the player renderer as its parent, which gives it access to that
            // renderer's model, along with the baked model set.
            wideRenderer.addLayer(new UnifiedBackpackLayer(wideRenderer, event.getEntityModels()));
            wideRenderer.addLayer(new FriedeGlassesLayer(wideRenderer, event.getEntityModels()));
        }

        // The slim renderer gets the same layers as the wide one, so a backpack or the glasses
        // are visible whichever skin model a player uses.
        PlayerRenderer slimRenderer = event.getSkin(PlayerSkin.Model.SLIM);
        if (slimRenderer != null) {
            // New layer instances are built for the slim renderer instead of reusing the wide
            // ones, because each layer is bound to the parent renderer passed to its constructor.
            slimRenderer.addLayer(new UnifiedBackpackLayer(slimRenderer, event.getEntityModels()));
            slimRenderer.addLayer(new FriedeGlassesLayer(slimRenderer, event.getEntityModels()));
        }
    }

    /**
     * Client setup fires once on the client during mod loading, and this handler only queues a
     * task.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after parallel mod setup, which is where
        // work touching non-thread-safe game state belongs. The queued lambda has an empty body,
        // so this call schedules nothing that changes state.
        event.enqueueWork(() -> {
        });
    }    

}
