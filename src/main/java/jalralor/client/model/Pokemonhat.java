/*
 * Defines a static 3D hat model for the game's entity renderer. createBodyLayer builds a mesh: a
 * 10x4x10 crown, a stepped top, a front visor, small decorations and two overlapping pairs of ear
 * groups, all under one "hat" part on a 64x64 texture. The constructor takes the root baked from
 * that mesh and looks its parts up by the same names. renderToBuffer draws the hat part, and every
 * other part with it, because all of them are children of hat. setupAnim does nothing, so every
 * part keeps the pose set in createBodyLayer unless other code changes the public part fields.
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

public class Pokemonhat<T extends Entity> extends EntityModel<T> {
	/**
	 * The key this model's layer is identified by: namespace jalralor, path pokehat, layer "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "pokehat"), "main");
	public final ModelPart hat;
	/**
	 * The four ear parts are kept as fields so their poses can be read or changed; nothing in this
	 * class changes them.
	 */
	public final ModelPart ears_left;
	public final ModelPart ears_right;
	public final ModelPart ears_right2;
	public final ModelPart ears_left2;

	/**
	 * The root must come from createBodyLayer's mesh, because each child is looked up by the exact
	 * name used there and the lookups fail if a name is missing.
	 */
	public Pokemonhat(ModelPart root) {
		this.hat = root.getChild("hat");
		this.ears_left = hat.getChild("ears_left");
		this.ears_right = hat.getChild("ears_right");
		this.ears_right2 = hat.getChild("ears_right2");
		this.ears_left2 = hat.getChild("ears_left2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The crown spans x and z from -5 to 5 and y from -9 to -5. The four 1x1 pieces have zero
		// depth at z -4.975, 0.025 in front of the front face at z -5. The visor runs from z -9.75
		// to -4.75 and is shrunk by 0.2503 on every face. The top box spans y -10.75 to -8.75.
		PartDefinition hat = partdefinition.addOrReplaceChild("hat", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -9.0F, -5.0F, 10.0F, 4.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(34, 5).addBox(4.0F, -6.375F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(34, 4).addBox(3.0F, -6.675F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(34, 4).mirror().addBox(-4.0F, -6.675F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(34, 5).mirror().addBox(-5.0F, -6.375F, -4.975F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(0, 25).addBox(-3.02F, -6.3172F, -9.75F, 6.0F, 1.0F, 5.0F, new CubeDeformation(-0.2503F))
		.texOffs(0, 14).addBox(-4.5F, -10.75F, -4.5F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.001F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The 1x1x1 cube centred at y -10.5 spans y -11 to -10, so it rises 0.25 above the top
		// box. A -0.7854 rad (-45°) turn about Y sets it corner-forward.
		hat.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 31).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -10.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// cube_r2 and cube_r3 are 3x3 flat panels at x 3.25 and -3.25. They are tilted 0.3927 rad
		// (22.5°) on all three axes, with the Y and Z signs flipped between the two so they mirror
		// each other.
		hat.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(32, 0).mirror().addBox(-1.5F, -2.5F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.001F)).mirror(false), PartPose.offsetAndRotation(3.25F, -10.5F, 0.0F, -0.3927F, -0.3927F, 0.3927F));

		hat.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(32, 0).addBox(-1.5F, -2.5F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.offsetAndRotation(-3.25F, -10.5F, 0.0F, -0.3927F, 0.3927F, -0.3927F));

		// The visor side pieces sit at x ±3.8573 and z -7.25 and are rolled ±0.2618 rad (15°)
		// about Z. The mirrored texture on this one keeps its UVs symmetric with cube_r5.
		hat.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(22, 25).mirror().addBox(-1.5F, -0.435F, -2.5F, 3.0F, 1.0F, 5.0F, new CubeDeformation(-0.2503F)).mirror(false), PartPose.offsetAndRotation(-3.8573F, -5.565F, -7.25F, 0.0F, 0.0F, -0.2618F));

		hat.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(22, 25).addBox(-1.5F, -0.435F, -2.5F, 3.0F, 1.0F, 5.0F, new CubeDeformation(-0.2503F)), PartPose.offsetAndRotation(3.8573F, -5.565F, -7.25F, 0.0F, 0.0F, 0.2618F));

		// This empty cube list makes the ear part only a pivot, at (5.5917, -15.1891, 0.75),
		// tilted -0.1047 rad about X and 0.0873 rad about Y. Its child cubes move with that pivot.
		PartDefinition ears_left = hat.addOrReplaceChild("ears_left", CubeListBuilder.create(), PartPose.offsetAndRotation(5.5917F, -15.1891F, 0.75F, -0.1047F, 0.0873F, 0.0F));

		ears_left.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(52, 5).mirror().addBox(-1.0F, 3.0F, -1.05F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false), PartPose.offsetAndRotation(1.5053F, -7.2922F, 0.5F, 0.0F, 0.0F, 0.2618F));

		ears_left.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(52, 3).mirror().addBox(0.0F, 4.0F, -1.05F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false), PartPose.offsetAndRotation(2.0849F, -7.1369F, 0.5F, 0.0F, 0.0F, 0.2618F));

		// This 3x10x1 box at texture offset (44, 0) uses a UV area 2*(3+1)=8 wide and 1+10=11
		// tall, so u 44 to 52 and v 0 to 11, which is within the 64x64 texture.
		ears_left.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(44, 0).mirror().addBox(-1.0F, -5.0F, -1.05F, 3.0F, 10.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false), PartPose.offsetAndRotation(-1.3657F, 1.8772F, 0.5F, 0.0F, 0.0F, 0.2618F));

		PartDefinition ears_right = hat.addOrReplaceChild("ears_right", CubeListBuilder.create(), PartPose.offsetAndRotation(-5.5917F, -15.1891F, 0.75F, -0.1047F, -0.0873F, 0.0F));

		ears_right.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(52, 5).addBox(-1.0F, 3.0F, -1.05F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offsetAndRotation(-1.5053F, -7.2922F, 0.5F, 0.0F, 0.0F, -0.2618F));

		ears_right.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(52, 3).addBox(-1.0F, 4.0F, -1.05F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offsetAndRotation(-2.0849F, -7.1369F, 0.5F, 0.0F, 0.0F, -0.2618F));

		ears_right.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(44, 0).addBox(-2.0F, -5.0F, -1.05F, 3.0F, 10.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offsetAndRotation(1.3657F, 1.8772F, 0.5F, 0.0F, 0.0F, -0.2618F));

		// ears_right2 has the same pose as ears_right, so both groups render in the same place
		// every frame. Here the texture offsets differ, and cube_r14 is 4 wide where cube_r11 is
		// 3.
		PartDefinition ears_right2 = hat.addOrReplaceChild("ears_right2", CubeListBuilder.create(), PartPose.offsetAndRotation(-5.5917F, -15.1891F, 0.75F, -0.1047F, -0.0873F, 0.0F));

		ears_right2.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(50, 21).addBox(-1.0F, -2.05F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)).texOffs(50, 18).addBox(-1.5F, -0.45F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offsetAndRotation(-0.1294F, -4.0892F, -0.05F, 0.0F, 0.0F, -0.2618F));

		ears_right2.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(50, 16).addBox(-1.0F, 4.0F, -1.05F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offsetAndRotation(-2.0849F, -7.1369F, 0.5F, 0.0F, 0.0F, -0.2618F));

		ears_right2.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(40, 13).addBox(-2.0F, -5.0F, -1.05F, 4.0F, 10.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offsetAndRotation(1.3657F, 1.8772F, 0.5F, 0.0F, 0.0F, -0.2618F));

		// ears_left2 shares its pivot with ears_left, just as ears_right2 does with ears_right.
		PartDefinition ears_left2 = hat.addOrReplaceChild("ears_left2", CubeListBuilder.create(), PartPose.offsetAndRotation(5.5917F, -15.1891F, 0.75F, -0.1047F, 0.0873F, 0.0F));

		ears_left2.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(50, 21).mirror().addBox(-1.0F, -2.05F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false).texOffs(50, 18).mirror().addBox(-1.5F, -0.45F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false), PartPose.offsetAndRotation(0.1294F, -4.0892F, -0.05F, 0F, 0F, 0.2618F));

		ears_left2.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(50, 16).mirror().addBox(0.0F, 4.0F, -1.05F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false), PartPose.offsetAndRotation(2.0849F, -7.1369F, 0.5F, 0.0F, 0.0F, 0.2618F));

		ears_left2.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(40, 13).mirror().addBox(-2.0F, -5.0F, -1.05F, 4.0F, 10.0F, 1.0F, new CubeDeformation(-0.2F)).mirror(false), PartPose.offsetAndRotation(-1.3657F, 1.8772F, 0.5F, 0.0F, 0.0F, 0.2618F));
		// All texture offsets above must fit within the 64x64 size given here.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}
	
	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		
	}

	/**
	 * Rendering hat also draws every child part, so the ears and all cube_r parts appear without
	 * separate calls.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int rgb) {
		hat.render(poseStack, vertexConsumer, packedLight, packedOverlay, rgb);
	}
}
