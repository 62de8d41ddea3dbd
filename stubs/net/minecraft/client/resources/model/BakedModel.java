// Stand-in for the host's interface net.minecraft.client.resources.model.BakedModel.
package net.minecraft.client.resources.model;

public interface BakedModel {
	boolean isCustomRenderer();
}
