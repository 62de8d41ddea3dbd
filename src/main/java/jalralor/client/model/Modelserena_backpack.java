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

/**
 * Three root parts: "serenabackpack", "bone2" and "bone"; each name must match its createBodyLayer
 * entry or the constructor lookup fails.
 */
public class Modelserena_backpack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelserena_backpack"), "main");
	public final ModelPart serenabackpack;
	public final ModelPart bone2;
	public final ModelPart bone;
	public Modelserena_backpack(ModelPart root) {
		this.serenabackpack = root.m_171324_("serenabackpack");
		this.bone2 = root.m_171324_("bone2");
		this.bone = root.m_171324_("bone");
	}
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition serenabackpack = partdefinition.m_171599_("serenabackpack", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-2.4581F, 6.2995F, 2.25F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(18, 8).m_171488_(-1.9581F, 5.7995F, 2.45F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.201F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		serenabackpack.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0419F, 7.7995F, 5.45F, 0.0F, 0.0F, -0.7854F));

		// cube_r2 and cube_r5 are mirror pairs at x=-3.8108 and x=3.8108 with opposite 0.3927 rad
		// tilts; cube_r2 mirrors its texture so both sides read the same.
		serenabackpack.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.8108F, 1.4651F, -1.5F, 0.0F, 0.0F, -0.3927F));

		// The -0.002 deflation shrinks cube_r3 and cube_r4 slightly so they don't z-fight with the
		// larger cubes they meet.
		serenabackpack.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(9, 9).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(-0.002F)).m_171555_(false), PartPose.m_171423_(-1.8973F, 9.0146F, -1.5F, 0.0F, 0.0F, 0.3927F));

		serenabackpack.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(9, 9).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(-0.002F)), PartPose.m_171423_(1.8973F, 9.0146F, -1.5F, 0.0F, 0.0F, -0.3927F));

		serenabackpack.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.8108F, 1.4651F, -1.5F, 0.0F, 0.0F, 0.3927F));

		// A flat 2x1x0 plane, added directly under the root, not under serenabackpack.
		partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(2, 18).m_171488_(-1.0F, 9.0F, 4.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Width 2 with zero height and depth, so this cube has no visible area.
		partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(2, 16).m_171488_(-1.0F, 6.0F, 4.0F, 2.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// A 32x32 texture; all offsets above must fit in it.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Each root part must be drawn here; one left out is never drawn.
		serenabackpack.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}



}
