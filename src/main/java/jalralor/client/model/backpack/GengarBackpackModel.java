package jalralor.client.model.backpack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder: the Charmander backpack's box (createBodyLayer and setBackAnimation are inherited)
 * under its own layer and texture; the art is not recreated.
 */
public class GengarBackpackModel extends CharmanderBackpackModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "gengarbackpackmodel"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/gengar_backpack.png");

	public GengarBackpackModel(ModelPart root) {
		super(root);
	}
}
