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
 * Backpack model whose root part holds no cubes; all of its geometry lives in four tilted
 * children.
 */
public class Modelmisty_backpack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelmisty_backpack"), "main");
	public final ModelPart misty_backpack;
	public final ModelPart arm;

	/**
	 * The lookup names must match the root children built in createBodyLayer.
	 */
	public Modelmisty_backpack(ModelPart root) {
		this.misty_backpack = root.m_171324_("misty_backpack");
		this.arm = root.m_171324_("arm");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The empty builder gives a pure grouping part, and the children carry their own poses
		// relative to it.
		PartDefinition misty_backpack = partdefinition.m_171599_("misty_backpack", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// All the children share a -0.1745 radian tilt (about -10 degrees) around z, so the pack
		// leans as one piece.
		misty_backpack.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(12, 10).m_171488_(-2.0F, -1.5F, -0.5F, 3.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.301F, 5.2534F, 5.25F, 0.0F, 0.0F, -0.1745F));

		// A 0.3 inflation makes this flap slightly larger than its box so it sits over the cubes
		// beneath it.
		misty_backpack.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(10, 17).m_171488_(-2.0F, -1.5F, -2.5F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(-2.6483F, 3.7838F, 5.25F, 0.0F, 0.0F, -0.1745F));

		misty_backpack.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(-2.0F, -2.5F, -2.5F, 4.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.801F, 5.7534F, 5.0F, 0.0F, 0.0F, -0.1745F));

		// A 1 by 13 by 5 slab set at z -1.5 forms the long strap running down the back.
		misty_backpack.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 13.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2088F, 0.5566F, -1.5F, 0.0F, 0.0F, -0.1745F));

		// The arm cube has zero size, so it draws nothing and only marks an anchor point.
		partdefinition.m_171599_("arm", CubeListBuilder.m_171558_().m_171514_(2, 2).m_171488_(-1.0F, 6.75F, 5.25F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// This model uses a 32 by 32 texture, unlike the 64 by 64 sheets used by the other
		// backpacks.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		misty_backpack.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay,red, green, blue, alpha);
		arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
