/*
 * Registers the mod's single creative tab through a deferred register, with the collector badge
 * case as its icon.
 */
package jalralor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JalralorModTabs {
	/**
	 * It must be attached to the mod event bus, or the tab is never registered.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "jalralor");
	/**
	 * The mod's one tab. It lists every item of JalralorModItems in registration order.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> JALRALOR = REGISTRY.register("jalralor",
			() -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup.jalralor"))
					.icon(() -> new ItemStack(JalralorModItems.BADGE_CASE_COLLECTOR.get()))
					.displayItems((parameters, output) -> JalralorModItems.REGISTRY.getEntries().forEach(item -> output.accept(item.get())))
					.build());
}
