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
 * Backpack model whose geometry is fixed at layer creation; every part stays static because the
 * animation hook does nothing.
 */
public class Modelash_backpack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jalralor", "modelash_backpack"), "main");
	public final ModelPart ashbackpack;
	public final ModelPart bone;
	public final ModelPart bone2;

	public Modelash_backpack(ModelPart root) {
		// Each name looked up here must match a child added to the root in createBodyLayer, or the
		// lookup fails when the model is baked.
		this.ashbackpack = root.m_171324_("ashbackpack");
		this.bone = root.m_171324_("bone");
		this.bone2 = root.m_171324_("bone2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Cubes with a mirror flag use a flipped texture, so the left and right straps can share
		// the same texture region.
		PartDefinition ashbackpack = partdefinition.m_171599_("ashbackpack", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_()
		.m_171488_(-4.3827F, 3.0775F, 2.5F, 9.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(23, 13).m_171480_().m_171488_(-3.8827F, 8.9775F, 5.5F, 8.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(23, 9).m_171480_().m_171488_(-3.3827F, 2.0775F, 2.5F, 7.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(21, 0).m_171480_().m_171488_(-3.3827F, 0.3275F, 1.75F, 7.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The four strap cubes come in mirrored pairs: x offsets and z rotations flip sign across
		// the centre, and the angle 0.3927 is about 22.5 degrees.
		ashbackpack.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171480_().m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.3094F, 9.689F, -1.501F, 0.0F, 0.0F, 0.3927F));

		// A 0.0012 inflation sets these faces slightly apart from the overlapping strap so the
		// surfaces do not flicker against each other.
		ashbackpack.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(14, 12).m_171480_().m_171488_(-1.0F, -6.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0012F)).m_171555_(false), PartPose.m_171423_(-2.78F, 4.9106F, -1.5F, 0.0F, 0.0F, -0.3927F));

		ashbackpack.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.3094F, 9.689F, -1.501F, 0.0F, 0.0F, -0.3927F));

		ashbackpack.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(14, 12).m_171488_(-1.0F, -6.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0012F)), PartPose.m_171423_(2.78F, 4.9106F, -1.5F, 0.0F, 0.0F, 0.3927F));

		// Zero-size cubes give no visible geometry; bone and bone2 only act as pivots placed at y
		// 24.
		partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(0.0F, -12.75F, 4.5F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(0.0F, -12.75F, 4.5F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A 64 by 64 texture; every texture offset above has to fit within it.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty on purpose, so the pose does not follow limb swing or head movement.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Each root child is drawn here on its own, so a part added in createBodyLayer stays
		// hidden until it is also drawn here.
		ashbackpack.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay,red, green, blue, alpha);
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
