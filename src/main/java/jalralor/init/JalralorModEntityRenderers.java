/*
 * Only on the client, binds the bike entity type to its renderer during renderer registration on
 * the mod bus.
 */
package jalralor.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import jalralor.client.renderer.MistysBikeRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JalralorModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The constructor reference is the factory, so each renderer is created by the event
		// rather than here.
		event.registerEntityRenderer(JalralorModEntities.MISTYS_BIKE.get(), MistysBikeRenderer::new);
	}
}
