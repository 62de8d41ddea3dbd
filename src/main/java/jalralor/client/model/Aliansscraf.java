/*
 * Entity model with three top-level parts built by createBodyLayer on a 64 by 64 texture: a 10 by
 * 3 by 7 body carrying four angled cubes, and two parts named bone and bone2. The constructor
 * takes those parts by name from the baked root, and renderToBuffer draws all three in turn with
 * the same light, overlay and color. setupAnim is empty, so the model keeps its built pose for
 * every entity.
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

public class Aliansscraf<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelalianscraf"), "main");
	public final ModelPart alianscraf;
	public final ModelPart bone;
	public final ModelPart bone2;

	/**
	 * ModelPart.getChild throws when a name is absent, so these three names are tied to the ones
	 * added in createBodyLayer.
	 */
	public Aliansscraf(ModelPart root) {
		this.alianscraf = root.getChild("alianscraf");
		this.bone = root.getChild("bone");
		this.bone2 = root.getChild("bone2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		PartDefinition alianscraf = partdefinition.addOrReplaceChild("alianscraf", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -1.0F, -3.25F, 10.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The four child cubes form two left-right pairs: cube_r1 with cube_r4 share texOffs
		// 12,10, and cube_r2 with cube_r3 share 0,10. In each pair the negative-x cube uses
		// mirror() to flip its texture and takes the opposite yaw. Each cube is pitched 0.1745 rad
		// (about 10 degrees) and yawed 0.5236 rad (about 30 degrees).
		PartDefinition cube_r1 = alianscraf.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(12, 10).mirror().addBox(-1.5F, -1.5F, 0.99F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-3.0154F, -0.0682F, 5.9229F, 0.1745F, -0.5236F, 0.0F));

		// The -0.01 deformation shrinks this 3 by 3 by 6 box by 0.01 on every side.
		PartDefinition cube_r2 = alianscraf.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 10).mirror().addBox(-1.5F, -1.5F, -5.99F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.01F)).mirror(false), PartPose.offsetAndRotation(-3.5107F, -0.25F, 6.7607F, 0.1745F, -0.5236F, 0.0F));

		PartDefinition cube_r3 = alianscraf.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 10).addBox(-1.5F, -1.5F, -5.99F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.01F)), PartPose.offsetAndRotation(3.5107F, -0.25F, 6.7607F, 0.1745F, 0.5236F, 0.0F));

		PartDefinition cube_r4 = alianscraf.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(12, 10).addBox(-1.5F, -1.5F, 0.99F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0154F, -0.0682F, 5.9229F, 0.1745F, 0.5236F, 0.0F));

		// The boxes of bone and bone2 are 0 by 0 by 0, so they add no visible faces; their offset
		// only moves each pivot to y 24.
		PartDefinition bone = partdefinition.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(2, 2).addBox(-1.0F, -23.5F, -1.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition bone2 = partdefinition.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(2, 2).addBox(-1.0F, -23.5F, -1.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		alianscraf.render(poseStack, buffer, packedLight, packedOverlay, color);
		bone.render(poseStack, buffer, packedLight, packedOverlay, color);
		bone2.render(poseStack, buffer, packedLight, packedOverlay, color);
	}
}
