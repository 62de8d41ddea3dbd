/*
 * Builds a static backpack model whose "wrapper" part turns its contents half a turn about the
 * vertical axis. Under the wrapper, "misty_backpack" has no cubes of its own and holds four
 * rotated child cubes, while "arm" holds an empty box. The constructor reads both wrapper children
 * by name, and setupAnim leaves the built poses untouched.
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

public class MistyBackpackModel extends HierarchicalModel<Entity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "modelmisty_backpack"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/mistys_backpack.png");
	private final ModelPart root;
	public final ModelPart misty_backpack;
	public final ModelPart arm;

	/**
	 * The lookup names must match the wrapper's children built in createBodyLayer.
	 */
	public MistyBackpackModel(ModelPart root) {
		this.root = root;
		ModelPart wrapper = root.getChild("wrapper");
		this.misty_backpack = wrapper.getChild("misty_backpack");
		this.arm = wrapper.getChild("arm");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The cubes are built in the player's body frame; this wrapper undoes the turn and lift of this
		// model's entry in UnifiedBackpackLayer, so the worn and placed packs sit where those expect.
		PartDefinition wrapper = meshdefinition.getRoot().addOrReplaceChild("wrapper", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 12.16F, 4.8F, 0.0F, (float) Math.PI, 0.0F));

		// The cube list is empty: this part only supplies a shared pivot, at the wrapper's origin,
		// for the four children below.
		PartDefinition misty_backpack = wrapper.addOrReplaceChild("misty_backpack", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// All four children use the same -0.1745 rad z-rotation (about -10 degrees), each about
		// its own pivot, so the pieces lean together.
		misty_backpack.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(12, 10).addBox(-2.0F, -1.5F, -0.5F, 3.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.301F, 5.2534F, 5.25F, 0.0F, 0.0F, -0.1745F));

		// The 0.3 growth draws this 3x1x2 box as 3.6x1.6x2.6.
		misty_backpack.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(10, 17).addBox(-2.0F, -1.5F, -2.5F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.3F)), PartPose.offsetAndRotation(-2.6483F, 3.7838F, 5.25F, 0.0F, 0.0F, -0.1745F));

		misty_backpack.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(12, 0).addBox(-2.0F, -2.5F, -2.5F, 4.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.801F, 5.7534F, 5.0F, 0.0F, 0.0F, -0.1745F));

		// On a 32x32 sheet, this 1x13x5 box's texture area from offset (0, 0) is 2*(5+1) = 12
		// pixels wide and 5+13 = 18 tall, which stays within bounds.
		misty_backpack.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -1.0F, -1.0F, 1.0F, 13.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.2088F, 0.5566F, -1.5F, 0.0F, 0.0F, -0.1745F));

		// This 0x0x0 box draws nothing; the part exists for the constructor lookup and the public
		// arm field.
		wrapper.addOrReplaceChild("arm", CubeListBuilder.create().texOffs(2, 2).addBox(-1.0F, 6.75F, 5.25F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// This model's texture offsets are laid out on a 32x32 sheet, not the 64x64 used by the
		// Ash, Bonnie and Brock models.
		return LayerDefinition.create(meshdefinition, 32, 32);
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public ModelPart root() {
		return this.root;
	}
}
