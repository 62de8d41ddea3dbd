// Stand-in for the host's class net.minecraft.client.Minecraft: the client's state and its registration start-up.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import mezz.jei.standin.JeiRuntime;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.ClientExtensionsManager;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	/** The GUI-scaled window size screens are initialised with (1920x1080 at GUI scale 3). */
	public static final int GUI_WIDTH = 640, GUI_HEIGHT = 360;
	private static Minecraft instance;
	public LocalPlayer player;
	public Screen screen;
	public ClientLevel level;
	public final Font font = new Font();
	private final List<KeyMapping> keyMappings = new ArrayList<>();
	private final Map<ModelLayerLocation, LayerDefinition> layerDefinitions = new LinkedHashMap<>();
	private final EntityModelSet entityModels = new EntityModelSet(layerDefinitions);
	private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final SoundManager soundManager = new SoundManager();

	public static Minecraft getInstance() {
		return instance;
	}

	/** Makes the client with an empty level, posts the client registration events on the mod bus, then starts JEI. */
	public static void bootstrap(IEventBus modBus) {
		if (instance != null)
			return;
		Minecraft mc = instance = new Minecraft();
		// A level exists from start-up here, whereas in Minecraft the level stays null until a
		// world is joined.
		mc.level = new ClientLevel();
		modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
		Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
		layers.forEach((location, definition) -> mc.layerDefinitions.put(location, definition.get()));
		modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.blockEntityRenderers));
		BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(mc.blockEntityRenderDispatcher, mc.entityModels);
		// Renderers are built once here, whereas Minecraft's dispatcher rebuilds them on each
		// resource reload.
		mc.blockEntityRenderers.forEach((type, provider) -> mc.blockEntityRenderDispatcher.setRenderer(type, provider.create(context)));
		modBus.post(new EntityRenderersEvent.AddLayers(mc.entityRenderDispatcher.getSkinMap(), mc.entityModels));
		modBus.post(new RegisterClientExtensionsEvent());
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new FMLClientSetupEvent());
		// JEI is started once at client start-up here, whereas the JEI mod starts its runtime
		// later, once a world is joined.
		JeiRuntime.start();
	}

	/** One line per kind of client thing registered. */
	public static List<String> report() {
		Minecraft mc = instance;
		JeiRuntime jei = JeiRuntime.get();
		return List.of(
				"layer definitions: " + mc.layerDefinitions.size(),
				"block entity renderers: " + mc.blockEntityRenderers.size(),
				"item renderers: " + ClientExtensionsManager.ITEMS.size(),
				"player layers: wide " + layerCount(mc, PlayerSkin.Model.WIDE) + ", slim " + layerCount(mc, PlayerSkin.Model.SLIM),
				"menu screens: " + MenuScreens.screens().size(),
				"key mappings: " + mc.keyMappings.size(),
				"jei categories: " + jei.categories.size() + ", recipes: " + jei.recipes.values().stream().mapToInt(List::size).sum()
						+ ", catalysts: " + jei.catalysts.values().stream().mapToInt(List::size).sum());
	}

	private static int layerCount(Minecraft mc, PlayerSkin.Model model) {
		return ((LivingEntityRenderer<?, ?>) mc.entityRenderDispatcher.getSkinMap().get(model)).getLayers().size();
	}

	/** One client tick: ClientTickEvent.Pre, the open screen and the level's block entities, ClientTickEvent.Post. */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (screen != null)
			screen.tick();
		if (level != null)
			level.tickBlockEntities();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	/**
	 * Setting null leaves no screen open; Minecraft instead opens the title screen when there is
	 * no level, or the death screen for a dead player.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null && this.screen != screen)
			this.screen.removed();
		this.screen = screen;
		if (screen != null)
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}
}
