/*
 * Defines two client key bindings and turns their presses into packets sent to the server.
 * ModEvents is found through its annotation and registers the bindings on the mod bus, client side
 * only. The tick handler carries no annotation, so registerClientEvents must be called on the
 * client, or the keys show in the controls menu but do nothing.
 */
package jalralor.init;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import jalralor.network.MaskToggleMessage;
import jalralor.network.OpenBackpackMessage;
import jalralor.world.inventory.ContainerOpenData;

public class JalralorModKeyMappings {
	/**
	 * The integer is the default key code and the last string is the controls-menu category.
	 * Players can rebind the key, so code must check the mapping, never the raw code.
	 */
	public static final KeyMapping MASK_TOGGLE = new KeyMapping("key.jalralor.mask_toggle", 344, "key.categories.jalralor");
	public static final KeyMapping OPEN_BACKPACK = new KeyMapping("key.jalralor.open_backpack", 66, "key.categories.jalralor");

	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ModEvents {
		@SubscribeEvent
		public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
			event.register(MASK_TOGGLE);
			event.register(OPEN_BACKPACK);
		}
	}

	public static class ClientEvents {
		public static void onClientTick(ClientTickEvent.Post event) {
			Minecraft mc = Minecraft.getInstance();
			if (mc.player != null && mc.screen == null) {
				// Each consumeClick call takes one queued press, so the loop sends one packet per
				// press. For example, two presses in one tick send two toggles. The outer check
				// skips sending while no player exists or a screen is open.
				while (MASK_TOGGLE.consumeClick())
					PacketDistributor.sendToServer(new MaskToggleMessage(mc.player.getUUID()));
				while (OPEN_BACKPACK.consumeClick())
					PacketDistributor.sendToServer(new OpenBackpackMessage(ContainerOpenData.ARMOR));
			}
		}
	}

	public static void registerClientEvents() {
		NeoForge.EVENT_BUS.addListener(ClientEvents::onClientTick);
	}
}
