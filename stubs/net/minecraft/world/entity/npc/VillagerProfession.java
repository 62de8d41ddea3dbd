// Stand-in for the host's record net.minecraft.world.entity.npc.VillagerProfession.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    /**
     * Plain objects here, not registry entries as in the game.
     */
    public static final VillagerProfession CARTOGRAPHER = new VillagerProfession("cartographer");
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
    public static final VillagerProfession SHEPHERD = new VillagerProfession("shepherd");

    @Override
    public String toString() {
        return name;
    }
}
