// Stand-in for the host's class net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.registryAccess());
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(p -> p.serverLevel() == this).toList();
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        tickBlockEntities();
    }
}
