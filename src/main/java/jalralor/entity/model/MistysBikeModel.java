/*
 * Supplies GeckoLib with the animation, geometry and texture locations for the bike entity. The
 * first two are fixed files, while the texture depends on the entity.
 */
package jalralor.entity.model;

import net.minecraft.resources.ResourceLocation;

import jalralor.entity.MistysBikeEntity;

import software.bernie.geckolib.model.GeoModel;

public class MistysBikeModel extends GeoModel<MistysBikeEntity> {
	@Override
	public ResourceLocation getAnimationResource(MistysBikeEntity entity) {
		return new ResourceLocation("jalralor", "animations/mistys_bike_geckolib.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MistysBikeEntity entity) {
		return new ResourceLocation("jalralor", "geo/mistys_bike_geckolib.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MistysBikeEntity entity) {
		// The file name comes from each entity, so "bike_red" gives
		// jalralor:textures/entities/bike_red.png. A null result would be concatenated as
		// "null.png".
		return new ResourceLocation("jalralor", "textures/entities/" + entity.getTexture() + ".png");
	}
}
