/*
 * Builds a static waist bag model whose parts all hang from a single "wrapper" part.
 * createBodyLayer places the bag body, one tilted child cube and two empty parts under the
 * wrapper. The constructor finds those three direct children by name. setupAnim does nothing, so
 * the poses set at build time are the ones drawn.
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

public class BonnieWaistBagModel extends HierarchicalModel<Entity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "model_bonnie_pack"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/bonnie_waist_bag.png");
	private final ModelPart root;
	public final ModelPart bonnie_pack;
	public final ModelPart bone2;
	public final ModelPart bone;

	public BonnieWaistBagModel(ModelPart root) {
		this.root = root;
		// The wrapper itself is not stored; only its three children are kept as fields.
		ModelPart wrapper = root.getChild("wrapper");
		// Each name looked up here must match a part added to the wrapper in createBodyLayer, or the
		// model cannot be built.
		this.bonnie_pack = wrapper.getChild("bonnie_pack");
		this.bone2 = wrapper.getChild("bone2");
		this.bone = wrapper.getChild("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The cubes are built in the player's body frame; this wrapper undoes the turn and lift of this
		// model's entry in UnifiedBackpackLayer, so the worn and placed packs sit where those expect.
		PartDefinition wrapper = meshdefinition.getRoot().addOrReplaceChild("wrapper", CubeListBuilder.create(), PartPose.offsetAndRotation(-2.4F, 10.72F, 1.6F, 0.0F, (float) Math.PI, 0.349F));

		// The 5x3x5 box spans y 13.8345 to 16.8345, and the 5x2x5 box spans y 11.8345 to 13.8345,
		// so the two stack. Their growths of 0.1 and 0.15 per side make the upper box slightly
		// wider, so their side faces are not coplanar.
		PartDefinition bonnie_pack = wrapper.addOrReplaceChild("bonnie_pack", CubeListBuilder.create().texOffs(2, 0).addBox(3.3527F, 13.8345F, -3.75F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.1F))
				.texOffs(16, 8).addBox(3.3527F, 11.8345F, -3.75F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.15F)).texOffs(11, 8).addBox(3.8527F, 13.5845F, -4.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(0, 0)
				.addBox(5.3527F, 14.3345F, -4.25F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)).texOffs(2, 0).addBox(5.3527F, 12.3345F, -4.15F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// This pose is relative to bonnie_pack's pivot. The -0.3927 rad z-rotation (about -22.5
		// degrees) tilts this 2x15x5 box, and the 0.1 growth draws it as 2.2x15.2x5.2.
		PartDefinition cube_r1 = bonnie_pack.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(2, 8).addBox(1.0F, -2.0F, 1.0F, 2.0F, 15.0F, 5.0F, new CubeDeformation(0.1F)), PartPose.offsetAndRotation(-2.25F, 1.5F, -3.75F, 0.0F, 0.0F, -0.3927F));

		// bone2 and bone are identical 0x0x0 boxes with no visible geometry; they exist so that
		// the constructor lookups and the public fields resolve.
		PartDefinition bone2 = wrapper.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(4, 2).addBox(2.75F, 8.5F, -2.75F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition bone = wrapper.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(4, 2).addBox(2.75F, 8.5F, -2.75F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
		// The texture offsets are pixel positions in a 64x64 sheet.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public ModelPart root() {
		return this.root;
	}
}
