/*
 * Registers the mod's menu types in a deferred register so that containers opened on the server
 * can be rebuilt on the client. Each type is built with IMenuTypeExtension.create, whose factory
 * receives the window id, the player inventory and a buffer of extra data. Every menu constructor
 * named here therefore takes that buffer, and the code opening a menu on the server must write
 * exactly what that constructor reads. The holders resolve only after REGISTRY is attached to the
 * mod event bus.
 */
package jalralor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import jalralor.world.inventory.BonnieBackpackMenu;
import jalralor.world.inventory.BrockBackpackGuiMenu;
import jalralor.world.inventory.CharmanderBackpackGuiMenu;
import jalralor.world.inventory.GengarBackpackGuiMenu;
import jalralor.world.inventory.MistyBackpackGuiMenu;
import jalralor.world.inventory.RocketTeamBoxGuiMenu;
import jalralor.world.inventory.SerenaBackpackGUIMenu;
import jalralor.world.inventory.SewingMachineGUIMenu;
import jalralor.world.inventory.TrainerBackpackMenu;
import jalralor.world.inventory.cases.CaseGuiMenu;

public class JalralorModMenus {
	/**
	 * Menu ids are namespaced "jalralor", and the registries must match on client and server,
	 * because open-menu packets refer to the menu type by its registry entry.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "jalralor");
	/**
	 * CaseGuiMenu::new runs on the client with the buffer the server filled when opening the menu,
	 * so a change to what one side writes or reads must be made on both.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<CaseGuiMenu>> CASE_COLLECTOR = REGISTRY.register("case_collector", () -> IMenuTypeExtension.create(CaseGuiMenu::new));
	/**
	 * Using the id trainer_backpack for both a block and a menu causes no clash, as blocks and
	 * menus live in separate registries.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<TrainerBackpackMenu>> TRAINER_BACKPACK = REGISTRY.register("trainer_backpack", () -> IMenuTypeExtension.create(TrainerBackpackMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<RocketTeamBoxGuiMenu>> ROCKET_TEAM_BOX_GUI = REGISTRY.register("rocket_team_box_gui", () -> IMenuTypeExtension.create(RocketTeamBoxGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SerenaBackpackGUIMenu>> SERENA_BACKPACK_GUI = REGISTRY.register("serena_backpack_gui", () -> IMenuTypeExtension.create(SerenaBackpackGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BonnieBackpackMenu>> BONNIE_BACKPACK = REGISTRY.register("bonnie_backpack", () -> IMenuTypeExtension.create(BonnieBackpackMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<CharmanderBackpackGuiMenu>> CHARMANDER_BACKPACK_GUI = REGISTRY.register("charmander_backpack_gui", () -> IMenuTypeExtension.create(CharmanderBackpackGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<GengarBackpackGuiMenu>> GENGAR_BACKPACK_GUI = REGISTRY.register("gengar_backpack_gui", () -> IMenuTypeExtension.create(GengarBackpackGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<MistyBackpackGuiMenu>> MISTY_BACKPACK_GUI = REGISTRY.register("misty_backpack_gui", () -> IMenuTypeExtension.create(MistyBackpackGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BrockBackpackGuiMenu>> BROCK_BACKPACK_GUI = REGISTRY.register("brock_backpack_gui", () -> IMenuTypeExtension.create(BrockBackpackGuiMenu::new));
	/**
	 * The field and id name a workshop while the menu class is SewingMachineGUIMenu. Screens are
	 * bound to the registered type, so keep the id stable when renaming either class.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<SewingMachineGUIMenu>> POKE_FASHION_WORKSHOP_GUI = REGISTRY.register("poke_fashion_workshop_gui", () -> IMenuTypeExtension.create(SewingMachineGUIMenu::new));
}
