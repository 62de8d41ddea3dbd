package jalralor.client.model.backpack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder: the trainer backpack's box (createBodyLayer is inherited) under its own layer and
 * texture; the art is not recreated.
 */
public class RedBackpackModel extends TrainerBackpackModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "redbackpackmodel"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/red_backpack.png");

	public RedBackpackModel(ModelPart root) {
		super(root);
	}
}
