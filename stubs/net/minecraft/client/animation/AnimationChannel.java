// Stand-in for the host's record net.minecraft.client.animation.AnimationChannel.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {
	public interface Target {
		void apply(ModelPart part, Vector3f value);
	}

	public interface Interpolation {
		Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int next, float scale);
	}

	public static class Targets {
		public static final Target POSITION = ModelPart::offsetPos;
		public static final Target ROTATION = ModelPart::offsetRotation;
		public static final Target SCALE = ModelPart::offsetScale;
	}

	/**
	 * Only LINEAR is defined here; the game also provides a CATMULLROM interpolation.
	 */
	public static class Interpolations {
		public static final Interpolation LINEAR = (dest, alpha, keyframes, current, next, scale) -> {
			Vector3f a = keyframes[current].target();
			Vector3f b = keyframes[next].target();
			return a.lerp(b, alpha, dest).mul(scale);
		};
	}
}
