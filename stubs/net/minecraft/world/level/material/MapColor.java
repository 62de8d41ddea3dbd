// Stand-in for the host's class net.minecraft.world.level.material.MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor WOOL = new MapColor(3, 0xC7C7C7);
    public static final MapColor CLAY = new MapColor(9, 0xA4A8B8);

    /**
     * Both arguments are ignored here, while the game stores them.
     */
    private MapColor(int id, int col) {
    }
}
