/*
 * Solar variant of the badge case model: the collector case's geometry, registered under its own
 * layer key and drawn with its own texture.
 */
package jalralor.client.renderer.cases.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder: the collector case's geometry (createBodyLayer is inherited) under its own layer
 * and texture.
 */
public class BadgeCaseSolarModel extends BadgeCaseCollectorModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("jalralor", "badgecasesolarmodel"), "main");
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("jalralor", "textures/block/badge_case_solar.png");

    /**
     * Adds no parts, so changing the collector case's geometry changes this one too.
     */
    public BadgeCaseSolarModel(ModelPart root) {
        super(root);
    }
}
