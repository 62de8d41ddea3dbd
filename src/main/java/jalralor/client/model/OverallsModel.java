/*
 * Defines a model layer, under a fixed location, that holds a single inflated cube.
 */
package jalralor.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder layer with one cube; the art is not recreated and nothing in the build draws it.
 */
public class OverallsModel {
	/**
	 * The lookup key pairs the id jalralor:overallsmodel with the layer name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "overallsmodel"), "main");

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The box spans -4 to 4 on x and z and -8 to 0 on y; the 0.5 inflation draws it 9 units
		// wide.
		meshdefinition.getRoot().addOrReplaceChild("main", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.offset(0.0F, 0.0F, 0.0F));
		// From offset 0,0 the cube's UV net takes 32 by 16 of this 64 by 64 texture.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}
}
