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

public class ModelBonnie_pack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "model_bonnie_pack"), "main");
	public final ModelPart bonnie_pack;
	public final ModelPart bone2;
	public final ModelPart bone;

	public ModelBonnie_pack(ModelPart root) {
		// Each name looked up here must match a part added in createBodyLayer, or the model cannot
		// be built.
		this.bonnie_pack = root.m_171324_("bonnie_pack");
		this.bone2 = root.m_171324_("bone2");
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Cubes with a larger deformation, such as 0.15 against 0.1, are drawn slightly inflated
		// so that faces which overlap do not flicker.
		PartDefinition bonnie_pack = partdefinition.m_171599_("bonnie_pack", CubeListBuilder.m_171558_().m_171514_(2, 0).m_171488_(3.3527F, 13.8345F, -3.75F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.1F))
				.m_171514_(16, 8).m_171488_(3.3527F, 11.8345F, -3.75F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.15F)).m_171514_(11, 8).m_171488_(3.8527F, 13.5845F, -4.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(0, 0)
				.m_171488_(5.3527F, 14.3345F, -4.25F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)).m_171514_(2, 0).m_171488_(5.3527F, 12.3345F, -4.15F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The strap is tilted by -0.3927 radians, which is -22.5 degrees about z, and is pivoted
		// at (-2.25, 1.5, -3.75) relative to the pack.
		PartDefinition cube_r1 = bonnie_pack.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(2, 8).m_171488_(1.0F, -2.0F, 1.0F, 2.0F, 15.0F, 5.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-2.25F, 1.5F, -3.75F, 0.0F, 0.0F, -0.3927F));

		// bone2 and bone hold zero-size cubes, so they draw nothing and act only as named anchor
		// parts.
		PartDefinition bone2 = partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(2.75F, 8.5F, -2.75F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(2.75F, 8.5F, -2.75F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The texture UV offsets used above assume a 64 by 64 texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bonnie_pack.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		bone.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
