// Stand-in for the host's class net.neoforged.neoforge.event.village.WandererTradesEvent.
package net.neoforged.neoforge.event.village;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.neoforged.bus.api.Event;

public class WandererTradesEvent extends Event {
    private final List<ItemListing> generic;
    private final List<ItemListing> rare;

    public WandererTradesEvent(List<ItemListing> generic, List<ItemListing> rare) {
        this.generic = generic;
        this.rare = rare;
    }

    public List<ItemListing> getGenericTrades() {
        return generic;
    }

    public List<ItemListing> getRareTrades() {
        return rare;
    }
}
