// Stand-in for the host's loader (FML): loads the mod into the stand-in host, prints what it registered.
package host;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class Launcher {
    private static final String MOD_ID = "jalralor";
    private static Dist dist;
    private static IEventBus modBus;
    private static ModContainer container;

    public static void main(String[] args) {
        Dist side = args.length > 0 && args[0].equalsIgnoreCase("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        load(side);
        System.out.println("blocks: " + count(BuiltInRegistries.BLOCK));
        System.out.println("block entity types: " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("items: " + count(BuiltInRegistries.ITEM));
        System.out.println("menu types: " + count(BuiltInRegistries.MENU));
        System.out.println("sounds: " + count(BuiltInRegistries.SOUND_EVENT));
        System.out.println("creative tabs: " + count(BuiltInRegistries.CREATIVE_MODE_TAB));
        System.out.println("data components: " + count(BuiltInRegistries.DATA_COMPONENT_TYPE));
        System.out.println("payload types: " + PayloadRegistrar.REGISTERED.keySet().stream().filter(id -> id.getNamespace().equals(MOD_ID)).count());
        System.out.println("configs: " + container.getConfigs().stream().map(c -> c.getType().name().toLowerCase(Locale.ROOT))
                .collect(Collectors.groupingBy(t -> t, Collectors.counting())).entrySet().stream()
                .map(e -> e.getValue() + " " + e.getKey()).collect(Collectors.joining(", ")));
        if (side == Dist.CLIENT) Minecraft.report().forEach(System.out::println);
        System.exit(0);
    }

    private static long count(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(MOD_ID)).count();
    }

    /** Loads the mod once per JVM, as FML would; later calls return at once. */
    public static synchronized void load(Dist side) {
        if (modBus != null) return;
        dist = side;
        FMLEnvironment.dist = side;
        modBus = BusBuilder.builder().build();
        ModList.get().add(MOD_ID);
        container = new ModContainer(MOD_ID, modBus);
        ModLoadingContext.get().setActiveContainer(container);
        // FML finds @Mod and @EventBusSubscriber classes from annotation data it scans in each mod
        // file; here every class file under the mod's package folder on the classpath is loaded
        // and checked by reflection.
        List<Class<?>> classes = modClasses();
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side))
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) construct(c);
        // Registries in dependency order, then any other registry.
        Set<Registry<?>> order = new LinkedHashSet<>(List.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.BLOCK,
                BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB));
        BuiltInRegistries.REGISTRY.forEach(order::add);
        for (Registry<?> registry : order) modBus.post(new RegisterEvent(registry.key(), registry));
        for (ModConfig config : container.getConfigs()) {
            if (config.getSpec() instanceof ModConfigSpec spec) spec.load();
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (side == Dist.CLIENT) Minecraft.bootstrap(modBus);
    }

    public static IEventBus modBus() {
        return modBus;
    }

    /** Makes a server, registers the commands on its dispatcher and posts the start events. */
    public static MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    /** Adds a player to the server; on the client it also becomes the local player. */
    public static ServerPlayer addPlayer(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        // On the client the local player is built directly from the server player's UUID, where
        // the game would get it over the connection.
        if (dist == Dist.CLIENT) Minecraft.getInstance().player = new LocalPlayer(Minecraft.getInstance().level, player.getUUID());
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The server is always told it has time left, whereas the game's server loop passes
            // its own check against the tick deadline.
            server.tickServer(() -> true);
            if (dist == Dist.CLIENT) Minecraft.getInstance().tick();
        }
    }

    private static void construct(Class<?> modClass) {
        try {
            for (Constructor<?> ctor : modClass.getConstructors()) {
                List<Object> args = new ArrayList<>();
                for (Class<?> type : ctor.getParameterTypes())
                    args.add(type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? dist : null);
                if (!args.contains(null)) {
                    ctor.newInstance(args.toArray());
                    return;
                }
            }
            throw new IllegalStateException("No usable constructor on " + modClass);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modClass.getName(), e);
        }
    }

    /** Every class under the mod's package, found in each classpath root that holds it. */
    public static List<Class<?>> modClasses() {
        ClassLoader loader = Launcher.class.getClassLoader();
        Set<String> names = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(loader.getResources(MOD_ID))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.getFileSystem(uri);
                    } catch (FileSystemNotFoundException e) {
                        FileSystems.newFileSystem(uri, Map.of());
                    }
                }
                Path dir = Path.of(uri);
                try (Stream<Path> files = Files.walk(dir)) {
                    files.map(p -> dir.getParent().relativize(p).toString()).filter(p -> p.endsWith(".class"))
                            .forEach(p -> names.add(p.substring(0, p.length() - 6).replace('/', '.')));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot scan the mod's classes", e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                System.err.println("[launcher] skipping " + name + ": " + e);
            }
        }
        return classes;
    }
}
