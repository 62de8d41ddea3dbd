/*
 * Links each menu type of the mod to the client screen that shows it, so when the server opens one
 * of these menus the client builds the matching screen from the menu, the player inventory and the
 * title.
 */
package jalralor.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import jalralor.client.gui.BonnieBackpackScreen;
import jalralor.client.gui.BrockBackpackGuiScreen;
import jalralor.client.gui.CharmanderBackpackGuiScreen;
import jalralor.client.gui.GengarBackpackGuiScreen;
import jalralor.client.gui.MistyBackpackGuiScreen;
import jalralor.client.gui.RocketTeamBoxGuiScreen;
import jalralor.client.gui.SerenaBackpackGUIScreen;
import jalralor.client.gui.SewingMachineGUIScreen;
import jalralor.client.gui.TrainerBackpackScreen;
import jalralor.client.gui.cases.CaseScreen;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JalralorModScreens {
	/**
	 * The .get() calls resolve deferred menu holders, so they only work once the menu registry is
	 * filled, which is why they run inside this event rather than at class load.
	 */
	@SubscribeEvent
    public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(JalralorModMenus.CASE_COLLECTOR.get(), CaseScreen::new);
		event.register(JalralorModMenus.TRAINER_BACKPACK.get(), TrainerBackpackScreen::new);
		event.register(JalralorModMenus.ROCKET_TEAM_BOX_GUI.get(), RocketTeamBoxGuiScreen::new);
		event.register(JalralorModMenus.BONNIE_BACKPACK.get(), BonnieBackpackScreen::new);
		event.register(JalralorModMenus.CHARMANDER_BACKPACK_GUI.get(), CharmanderBackpackGuiScreen::new);
		event.register(JalralorModMenus.GENGAR_BACKPACK_GUI.get(), GengarBackpackGuiScreen::new);
		event.register(JalralorModMenus.MISTY_BACKPACK_GUI.get(), MistyBackpackGuiScreen::new);
		event.register(JalralorModMenus.BROCK_BACKPACK_GUI.get(), BrockBackpackGuiScreen::new);
		// The workshop menu type is shown by SewingMachineGUIScreen; the names differ, and this
		// line is what links the two.
		event.register(JalralorModMenus.POKE_FASHION_WORKSHOP_GUI.get(), SewingMachineGUIScreen::new);
		event.register(JalralorModMenus.SERENA_BACKPACK_GUI.get(), SerenaBackpackGUIScreen::new);
	}
}
