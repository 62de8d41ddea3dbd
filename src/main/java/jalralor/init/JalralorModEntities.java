/*
 * Registers the bike entity type with a deferred register under the jalralor namespace. It runs
 * the entity's static setup during common setup and hands its attribute set to the attribute
 * event. All three steps use the same RegistryObject, so they need the registry to have fired
 * first.
 */
package jalralor.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import jalralor.entity.MistysBikeEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JalralorModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jalralor");
	/**
	 * The builder is configured when the class loads, but it becomes an EntityType only inside the
	 * supplier in register. The settings are the CREATURE category, tracking range 64, update
	 * interval 3, velocity updates on, and the same constructor used as the client factory.
	 */
	public static final RegistryObject<EntityType<MistysBikeEntity>> MISTYS_BIKE = register("mistys_bike",
					EntityType.Builder.<MistysBikeEntity>m_20704_(MistysBikeEntity::new, MobCategory.CREATURE)
							.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MistysBikeEntity::new).m_20699_(0.2f, 1.2f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// One string serves as both the registry key and the build argument, so the two always
		// match.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The common setup event can run off the main thread. Queuing the work runs
		// MistysBikeEntity.init later, on the main thread.
		event.enqueueWork(() -> {
			MistysBikeEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() only works once registration has filled MISTYS_BIKE. The builder from
		// createAttributes is finished here and attached to the type.
		event.put(MISTYS_BIKE.get(), MistysBikeEntity.createAttributes().m_22265_());
	}
}
