/*
 * Backpack model kept as one part tree: a wrapper that turns and lifts everything, the pack body
 * with four slanted cubes, and two parts named bone and bone2. createBodyLayer describes the tree
 * on a 64 by 64 texture. The constructor keeps the baked root and takes the named parts from the
 * wrapper. root() hands that root to HierarchicalModel, which renders the whole tree from it.
 * setupAnim is empty, so the pose never changes with the entity, and TEXTURE gives the matching
 * texture path.
 */
package jalralor.client.model.backpack;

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
import net.minecraft.world.entity.Entity;

public class AshKetchumBackpackKalosModel extends HierarchicalModel<Entity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelash_backpack"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/ash_backpack_kalos.png");
	private final ModelPart root;
	public final ModelPart ashbackpack;
	public final ModelPart bone;
	public final ModelPart bone2;

	public AshKetchumBackpackKalosModel(ModelPart root) {
		this.root = root;
		ModelPart wrapper = root.getChild("wrapper");
		// Each name looked up here must match a child added to the wrapper in createBodyLayer, or the
		// lookup fails when the model is baked.
		this.ashbackpack = wrapper.getChild("ashbackpack");
		this.bone = wrapper.getChild("bone");
		this.bone2 = wrapper.getChild("bone2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The cubes are built in the player's body frame; this wrapper undoes the turn and lift of this
		// model's entry in UnifiedBackpackLayer, so the worn and placed packs sit where those expect.
		PartDefinition wrapper = meshdefinition.getRoot().addOrReplaceChild("wrapper", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 11.2F, 4.8F, 0.0F, (float) Math.PI, 0.0F));

		// Worked example: the main 9 by 9 by 3 box has its center at (0.1173, 7.5775, 4). The
		// wrapper's half turn about Y maps that to (-0.1173, 7.5775, -4), and its offset then
		// moves it to (-0.1173, 18.7775, 0.8) in the root frame. The other three boxes, 8 by 3 by
		// 1, 7 by 1 by 3 and 7 by 2 by 1, also use mirrored texture.
		PartDefinition ashbackpack = wrapper.addOrReplaceChild("ashbackpack", CubeListBuilder.create().texOffs(0, 0).mirror()
		.addBox(-4.3827F, 3.0775F, 2.5F, 9.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(23, 13).mirror().addBox(-3.8827F, 8.9775F, 5.5F, 8.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(23, 9).mirror().addBox(-3.3827F, 2.0775F, 2.5F, 7.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(21, 0).mirror().addBox(-3.3827F, 0.3275F, 1.75F, 7.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r3 are a pair at x -4.3094 and 4.3094 with opposite rolls of 0.3927 rad
		// (22.5 degrees) about Z and shared texOffs 0,12, the negative-x one mirrored; cube_r2 and
		// cube_r4 pair the same way at x -2.78 and 2.78 with texOffs 14,12.
		ashbackpack.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 12).mirror().addBox(-1.0F, -5.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-4.3094F, 9.689F, -1.501F, 0.0F, 0.0F, 0.3927F));

		// The 0.0012 deformation grows this box by that amount on every side, unlike its 0.0
		// partner cube_r1.
		ashbackpack.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(14, 12).mirror().addBox(-1.0F, -6.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0012F)).mirror(false), PartPose.offsetAndRotation(-2.78F, 4.9106F, -1.5F, 0.0F, 0.0F, -0.3927F));

		ashbackpack.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 12).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.3094F, 9.689F, -1.501F, 0.0F, 0.0F, -0.3927F));

		ashbackpack.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(14, 12).addBox(-1.0F, -6.0F, -1.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0012F)), PartPose.offsetAndRotation(2.78F, 4.9106F, -1.5F, 0.0F, 0.0F, 0.3927F));

		// bone and bone2 hold 0 by 0 by 0 boxes, so they draw nothing; they hang off the wrapper
		// with their pivots moved to y 24.
		wrapper.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(4, 2).addBox(0.0F, -12.75F, 4.5F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

		wrapper.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(4, 2).addBox(0.0F, -12.75F, 4.5F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public ModelPart root() {
		// HierarchicalModel renders from this root, so the wrapper's turn and lift apply to every
		// part below it.
		return this.root;
	}
}
