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

public class Modelalianscraf<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelalianscraf"), "main");
	public final ModelPart alianscraf;
	public final ModelPart bone;
	public final ModelPart bone2;

	public Modelalianscraf(ModelPart root) {
		this.alianscraf = root.m_171324_("alianscraf");
		this.bone = root.m_171324_("bone");
		this.bone2 = root.m_171324_("bone2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition alianscraf = partdefinition.m_171599_("alianscraf", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -1.0F, -3.25F, 10.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The rotation values 0.1745 and 0.5236 radians are 10 and 30 degrees. cube_r1 and cube_r2
		// mirror cube_r4 and cube_r3 across x, with the x position and y rotation negated and the
		// texture mirrored.
		PartDefinition cube_r1 = alianscraf.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(12, 10).m_171480_().m_171488_(-1.5F, -1.5F, 0.99F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.0154F, -0.0682F, 5.9229F, 0.1745F, -0.5236F, 0.0F));

		// The -0.01 deformation and the 5.99 and 0.99 offsets keep the long and short knot cubes
		// from sharing a face where they meet.
		PartDefinition cube_r2 = alianscraf.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171480_().m_171488_(-1.5F, -1.5F, -5.99F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.01F)).m_171555_(false), PartPose.m_171423_(-3.5107F, -0.25F, 6.7607F, 0.1745F, -0.5236F, 0.0F));

		PartDefinition cube_r3 = alianscraf.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-1.5F, -1.5F, -5.99F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(3.5107F, -0.25F, 6.7607F, 0.1745F, 0.5236F, 0.0F));

		PartDefinition cube_r4 = alianscraf.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(12, 10).m_171488_(-1.5F, -1.5F, 0.99F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0154F, -0.0682F, 5.9229F, 0.1745F, 0.5236F, 0.0F));

		// The part sits at a pivot of y 24 and its cube is offset by -23.5, so its corner ends up
		// about 0.5 above the root origin. The cube has zero size and draws nothing.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(2, 2).m_171488_(-1.0F, -23.5F, -1.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition bone2 = partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(2, 2).m_171488_(-1.0F, -23.5F, -1.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		// The texture UV offsets used above assume a 64 by 64 texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		alianscraf.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		bone.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
