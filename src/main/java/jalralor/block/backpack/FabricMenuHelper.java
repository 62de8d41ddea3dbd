/*
 * Lends a menu provider's title and menu creation to a Fabric extended factory, adding opening
 * data built from the block position.
 */
package jalralor.block.backpack;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import jalralor.world.inventory.ContainerOpenData;

/**
 * Opens a menu for a server player, sending the block position as extra screen opening data.
 */
public final class FabricMenuHelper {
	/**
	 * The private constructor stops instances of this static-only helper.
	 */
	private FabricMenuHelper() {
	}

	public static void open(class_1657 player, class_3908 provider, class_2338 pos) {
		// Any other player type falls through, so nothing is opened.
		if (player instanceof class_3222 serverPlayer) {
			serverPlayer.method_17355(new ExtendedScreenHandlerFactory<ContainerOpenData>() {
				@Override
				public ContainerOpenData getScreenOpeningData(class_3222 p) {
					// The byte is always -1 here, and the position is captured from the enclosing
					// call.
					return new ContainerOpenData(pos, (byte) -1);
				}

				@Override
				public class_2561 method_5476() {
					return provider.method_5476();
				}

				@Override
				public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
					// The provider builds the menu, getting the same sync id, inventory and
					// player.
					return provider.createMenu(syncId, inv, p);
				}
			});
		}
	}
}
