/*
 * Builds and poses a model of a necklace with a hanging gem. createBodyLayer describes the part
 * tree for the layer registered under LAYER_LOCATION, and the constructor takes the baked root and
 * looks up "necklace" and its child "gem", so those names must match the builder. Each frame,
 * setupAnim resets every part under necklace, starts the idle state once, and applies the fixed
 * idle animation, which moves and shrinks the gem. renderToBuffer then draws the whole necklace
 * subtree with the pose that setupAnim left.
 */
package jalralor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.LivingEntity;

public class Likospendant extends HierarchicalModel<LivingEntity> {
	/**
	 * Key for this model's layer; the root passed to the constructor must be baked from the
	 * createBodyLayer output registered under this key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelpaldea_necklace"), "main");
	public final ModelPart necklace;
	public final ModelPart gem;
	/**
	 * Holds idle's start time. It belongs to the model instance, so every entity drawn with this
	 * instance shares one state.
	 */
	private final AnimationState idleAnimationState = new AnimationState();
	/**
	 * Two channels target "gem": a position offset of posVec(0, 11.7, -1.85) and scaleVec(0.25,
	 * 0.25, 0.25). Each channel has a single keyframe at time 0, so interpolation has nothing to
	 * blend. The gem gets the same pose at any elapsed time, even though the length is 0.
	 */
	public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(0.0F).addAnimation("gem", new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 11.7F, -1.85F), AnimationChannel.Interpolations.LINEAR)})).addAnimation("gem", new AnimationChannel(AnimationChannel.Targets.SCALE, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.scaleVec((double)0.25F, (double)0.25F, (double)0.25F), AnimationChannel.Interpolations.LINEAR)})).build();

	/**
	 * The root must contain "necklace" with a "gem" child, as createBodyLayer builds them. A tree
	 * missing either name fails here, at construction time.
	 */
	public Likospendant(ModelPart root) {
		this.necklace = root.getChild("necklace");
		this.gem = this.necklace.getChild("gem");
	}
	/**
	 * PartPose rotations are in radians. The values used here are 0.3927 (22.5°), 0.7854 (45°),
	 * 1.5708 (90°) and 2.3562 (135°).
	 */
	public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // CubeDeformation grows each face outward by its value. For example, the 1x1x4 box with
        // 0.2 renders as 1.4x1.4x4.4 while keeping its texture mapping.
        PartDefinition necklace = partdefinition.addOrReplaceChild("necklace", CubeListBuilder.create().texOffs(10, 24).addBox(-0.4496F, 1.6952F, -2.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(16, 13).addBox(-0.4619F, 1.2913F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.2F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // cube_r1 and cube_r2 mirror each other: x offsets ±1.5381, z rotations ∓22.5°, and
        // mirror() flips this one's texture. mirror(false) resets the flag so later boxes are not
        // mirrored.
        PartDefinition cube_r1 = necklace.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(16, 8).mirror().addBox(-1.5F, -0.5F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.2F)).mirror(false), PartPose.offsetAndRotation(1.5381F, 1.1913F, 0.0F, 0.0F, 0.0F, -0.3927F));

        PartDefinition cube_r2 = necklace.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(16, 8).addBox(-1.5F, -0.5F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.2F)), PartPose.offsetAndRotation(-1.5381F, 1.1913F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // The gem's boxes sit far above its pivot (y near -13.4 against an offset of 17.9053). The
        // idle animation's position offset and 0.25 scale are applied about this pivot.
        PartDefinition gem = necklace.addOrReplaceChild("gem", CubeListBuilder.create().texOffs(0, 8).addBox(-3.0312F, -13.4053F, -4.3857F, 6.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(30, 9).addBox(-0.4392F, -6.3426F, -3.3357F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(0, 16).addBox(-3.0312F, -13.4053F, -3.8357F, 6.0F, 6.0F, 2.0F, new CubeDeformation(0.3F))
                .texOffs(0, 0).addBox(-3.5312F, -13.4053F, -3.5857F, 7.0F, 6.0F, 2.0F, new CubeDeformation(0.3F)), PartPose.offset(0.0312F, 17.9053F, 0.3857F));

        // cube_r3 and cube_r4 share a y and z offset and use opposite z rotations, as do cube_r5
        // and cube_r7, so each pair forms a symmetric left and right edge.
        PartDefinition cube_r3 = gem.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(26, 21).mirror().addBox(-1.5F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)).mirror(false), PartPose.offsetAndRotation(-1.6707F, -7.6175F, -2.5857F, 0.0F, 0.0F, 0.3927F));

        PartDefinition cube_r4 = gem.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(26, 21).addBox(-0.5F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)), PartPose.offsetAndRotation(1.6084F, -7.6175F, -2.5857F, 0.0F, 0.0F, -0.3927F));

        PartDefinition cube_r5 = gem.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(0, 24).mirror().addBox(-1.5F, -1.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.3F)).mirror(false), PartPose.offsetAndRotation(-1.6707F, -13.1931F, -2.5857F, 0.0F, 0.0F, -0.3927F));

        PartDefinition cube_r6 = gem.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(28, 3).addBox(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.3F)), PartPose.offsetAndRotation(-0.0312F, -14.4053F, -2.5857F, 0.0F, 0.0F, 0.7854F));

        PartDefinition cube_r7 = gem.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(0, 24).addBox(-1.5F, -1.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.3F)), PartPose.offsetAndRotation(1.6084F, -13.1931F, -2.5857F, 0.0F, 0.0F, 0.3927F));

        // The 3x2x2 pieces come in mirrored pairs: box x origins -0.7809 and -2.2191 place them on
        // opposite sides of their pivot, and the rotations of ±22.5° tilt them toward each other.
        // The -0.013 set repeats the 0.29 set at z -3.3857.
        PartDefinition cube_r8 = gem.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(16, 22).addBox(-0.7809F, -2.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)), PartPose.offsetAndRotation(-0.1231F, -12.0989F, -2.8357F, 0.0F, 0.0F, 0.3927F));

        PartDefinition cube_r9 = gem.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(20, 26).addBox(-0.7809F, 0.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)), PartPose.offsetAndRotation(-0.1231F, -8.7116F, -2.8357F, 0.0F, 0.0F, -0.3927F));

        PartDefinition cube_r10 = gem.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(26, 17).addBox(-2.2191F, 0.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)), PartPose.offsetAndRotation(0.0608F, -8.7116F, -2.8357F, 0.0F, 0.0F, 0.3927F));

        // A negative deformation shrinks the box: -0.14 on each face turns the 1x1x1 cube into
        // 0.72 per side. Both boxes differ only in z depth.
        PartDefinition cube_r11 = gem.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(6, 28).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.14F))
                .texOffs(6, 28).addBox(-0.5F, -0.5F, -0.78F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.14F)), PartPose.offsetAndRotation(0.0517F, -4.3426F, -2.6957F, 0.0F, 0.0F, 0.7854F));

        // cube_r12 and cube_r13 are mirror images: their x origins -0.8503 and -0.1497 sum to -1,
        // and their rotations are -135° and +135°.
        PartDefinition cube_r12 = gem.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(16, 30).mirror().addBox(-0.8503F, -0.1432F, -0.57F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.215F)).mirror(false)
                .texOffs(16, 30).mirror().addBox(-0.8503F, -0.1432F, -0.795F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.215F)).mirror(false), PartPose.offsetAndRotation(0.4562F, -5.0866F, -2.6557F, 0.0F, 0.0F, -2.3562F));

        PartDefinition cube_r13 = gem.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(16, 30).addBox(-0.1497F, -0.1432F, -0.57F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.215F))
                .texOffs(16, 30).addBox(-0.1497F, -0.1432F, -0.795F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.215F)), PartPose.offsetAndRotation(-0.3438F, -5.0805F, -2.6557F, 0.0F, 0.0F, 2.3562F));

        PartDefinition cube_r14 = gem.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(12, 30).addBox(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.0563F, -5.0881F, -2.8357F, 0.0F, 0.0F, 1.5708F));

        PartDefinition cube_r15 = gem.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(28, 0).addBox(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.285F)), PartPose.offsetAndRotation(0.0608F, -6.5926F, -2.8357F, 0.0F, 0.0F, -0.7854F));

        PartDefinition cube_r16 = gem.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(0, 28).addBox(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.298F))
                .texOffs(30, 6).addBox(-0.5F, -0.5F, -1.55F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.011F)), PartPose.offsetAndRotation(-0.0312F, -14.0803F, -2.8357F, 0.0F, 0.0F, 0.7854F));

        PartDefinition cube_r17 = gem.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(16, 18).addBox(-2.2191F, -2.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.29F)), PartPose.offsetAndRotation(0.0608F, -12.0989F, -2.8357F, 0.0F, 0.0F, -0.3927F));

        PartDefinition cube_r18 = gem.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(6, 30).addBox(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.011F)), PartPose.offsetAndRotation(-0.0312F, -6.7303F, -3.3857F, 0.0F, 0.0F, -0.7854F));

        PartDefinition cube_r19 = gem.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(26, 13).addBox(-2.2191F, 0.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.013F)), PartPose.offsetAndRotation(-0.0312F, -8.8492F, -3.3857F, 0.0F, 0.0F, 0.3927F));

        PartDefinition cube_r20 = gem.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(10, 26).addBox(-0.7809F, 0.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.013F)), PartPose.offsetAndRotation(-0.0312F, -8.8492F, -3.3857F, 0.0F, 0.0F, -0.3927F));

        PartDefinition cube_r21 = gem.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(18, 0).addBox(-0.7809F, -2.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.013F)), PartPose.offsetAndRotation(-0.0312F, -11.9613F, -3.3857F, 0.0F, 0.0F, 0.3927F));

        PartDefinition cube_r22 = gem.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(18, 4).addBox(-2.2191F, -2.4821F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(-0.013F)), PartPose.offsetAndRotation(-0.0312F, -11.9613F, -3.3857F, 0.0F, 0.0F, -0.3927F));

        // 64 is the texture width and height that every texOffs above is measured against.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

	/**
	 * Returns necklace rather than the mesh root. animate finds channel targets by name among
	 * root()'s descendants, so "gem" is found because it is a child of necklace.
	 */
	public ModelPart root() {
		return this.necklace;
	}

	/**
	 * Draws only the necklace subtree, which holds every part built above. The caller's poseStack
	 * must already place the model.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int rgb) {
		this.necklace.render(poseStack, vertexConsumer, packedLight, packedOverlay, rgb);
	}

	/**
	 * The limb and head arguments are unused; the pose depends only on the fixed idle animation.
	 */
	@Override
	public void setupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// animate adds its position and scale offsets to each part's current pose. Without this
		// reset, the gem would drift by (0, 11.7, -1.85) more and keep shrinking on every frame.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// startIfStopped sets the start time only on the first call, so later frames keep that
		// start.
		this.idleAnimationState.startIfStopped(0);
		// Uses ageInTicks as the clock at normal speed. Because idle is constant, the elapsed time
		// does not change the result.
		this.animate(this.idleAnimationState, idle, ageInTicks);
	}
}
