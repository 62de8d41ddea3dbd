/*
 * Royal variant of the badge case model: the collector case's geometry with its own layer key and
 * texture, so it can be baked on its own.
 */
package jalralor.client.renderer.cases.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder: the collector case's geometry (createBodyLayer is inherited) under its own layer
 * and texture.
 */
public class BadgeCaseRoyalModel extends BadgeCaseCollectorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "badgecaseroyalmodel"), "main");
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/block/badge_case_royal.png");

    /**
     * Adds no parts of its own, so all geometry comes from the parent constructor.
     */
    public BadgeCaseRoyalModel(ModelPart root) {
        super(root);
    }
}
