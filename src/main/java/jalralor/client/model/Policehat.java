/*
 * Defines a static hat model for the entity renderer. createBodyLayer builds the same crown, front
 * pieces and visor as the pokehat model, with a lower 1-high top box and only the two visor side
 * pieces as children. The constructor looks up "hat" in the baked root, and renderToBuffer draws
 * it along with its children. setupAnim leaves the pose unchanged.
 */
package jalralor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Policehat<T extends Entity> extends EntityModel<T> {
	/**
	 * The key for this layer is path police_hat, layer "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "police_hat"), "main");
	public final ModelPart hat;

	/**
	 * The root must contain a child named "hat", as built in createBodyLayer, or the lookup fails.
	 */
	public Policehat(ModelPart root) {
		this.hat = root.getChild("hat");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The top box here spans y -9.75 to -8.75 and is inflated by 0.001. The crown below it
		// starts at y -9.
		PartDefinition hat = partdefinition.addOrReplaceChild("hat", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -9.0F, -5.0F, 10.0F, 4.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(34, 5).addBox(4.0F, -6.375F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(34, 4).addBox(3.0F, -6.675F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(34, 4).mirror().addBox(-4.0F, -6.675F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(34, 5).mirror().addBox(-5.0F, -6.375F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 25).addBox(-3.02F, -6.3172F, -9.75F, 6.0F, 1.0F, 5.0F, new CubeDeformation(-0.2503F))
		.texOffs(0, 14).addBox(-4.5F, -9.75F, -4.5F, 9.0F, 1.0F, 9.0F, new CubeDeformation(0.001F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The visor side panels sit at x ±3.8573 and are rolled ±0.2618 rad (15°) about Z. The
		// mirror flag gives this left one flipped UVs.
		hat.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(22, 25).mirror().addBox(-1.5F, -0.435F, -2.5F, 3.0F, 1.0F, 5.0F, new CubeDeformation(-0.2503F)).mirror(false), PartPose.offsetAndRotation(-3.8573F, -5.565F, -7.25F, 0.0F, 0.0F, -0.2618F));

		hat.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(22, 25).addBox(-1.5F, -0.435F, -2.5F, 3.0F, 1.0F, 5.0F, new CubeDeformation(-0.2503F)), PartPose.offsetAndRotation(3.8573F, -5.565F, -7.25F, 0.0F, 0.0F, 0.2618F));
		// A 64x64 texture covers every offset used, the largest being the crown at (0, 0) with UVs
		// 40 wide and 14 tall.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * The single render call draws the two cube_r children together with hat.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int rgb) {
		hat.render(poseStack, vertexConsumer, packedLight, packedOverlay, rgb);
	}
}
