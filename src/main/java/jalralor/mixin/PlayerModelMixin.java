/*
 * Overrides the right arm pose of player models while a glasses animation runs, after vanilla
 * setupAnim has finished. Per-player state is read from FriedeGlasses by UUID: arm progress gates
 * and weights the blend, while phase, closing and glasses progress choose an extra pitch offset.
 * The arm is blended from the vanilla pose toward a target that follows the head, and the sleeve
 * then copies the arm.
 */
package jalralor.mixin;

import java.util.UUID;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import jalralor.client.model.FriedeGlasses;

@Mixin(PlayerModel.class)
public class PlayerModelMixin<T extends LivingEntity> {

    /**
     * Injecting at TAIL means vanilla has already posed rightArm, so the blend below starts from
     * that pose rather than overwriting it outright.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void jalralor$onSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (!(entity instanceof Player player)) {
            return;
        }

        UUID id = player.getUUID();
        float armProgress = FriedeGlasses.getArmProgress(id);
        // A negative arm progress means no animation for this player, so the vanilla pose is left
        // as is.
        if (armProgress < 0.0F) {
            return;
        }

        // The double cast is needed because the mixin class is not a PlayerModel at compile time;
        // at runtime this is the model instance.
        PlayerModel<T> self = (PlayerModel<T>) (Object) this;

        // Kafa açılarını al (radian)
        float headX = self.head.xRot;
        float headY = self.head.yRot;

        // Sinüs ile yumuşatılmış kavis
        float t = (float) Math.sin((armProgress) * Math.PI / 2.0F);

        // --- Animasyon parametreleri ---
        FriedeGlasses.AnimationPhase phase = FriedeGlasses.getPhase(id);
        boolean closing = FriedeGlasses.isClosing(id);
        float glassesProgress = FriedeGlasses.getGlassesProgress(id);

        float xRotOffset = 0.0F;
        final float maxXRotOffset = 0.40F;
        // Closing pushes the arm pitch by a positive offset and opening by a negative one, in both
        // the glasses and returning phases.
        final float sign = closing ? 1.0F : -1.0F;

        switch (phase) {
            case ARM_REACHING, ARM_HOLDING -> xRotOffset = 0.0F;

            case GLASSES_ANIM -> {
                // A negative glasses progress falls back to the full offset; for example opening
                // with gp 0.5 gives -1 * 0.5 * 0.40 = -0.20.
                float gp = glassesProgress >= 0.0F ? glassesProgress : 1.0F;
                xRotOffset = sign * gp * maxXRotOffset;
            }

            case ARM_RETURNING -> {
                // While returning the offset follows t instead of glasses progress; closing with t
                // 0.707 gives 0.283, shrinking to zero as t falls to 0.
                xRotOffset = sign * t * maxXRotOffset;
            }

            default -> xRotOffset = 0.0F;
        }

        // --- Kol hedefleri (radian) ---
        float baseTargetX = closing ? -2.38F : -2.15F;
        final float targetY = closing ? -0.08F : -0.18F;
        final float targetZ = closing ? 0.18F : 0.22F;

        // Kamera takibi: kafa transformunu kola yansıt
        float tx = baseTargetX + headX * 1.0F;
        float ty = targetY + headY * 0.55F;
        float tz = targetZ;

        // Animasyon ofsetini ekle
        tx += xRotOffset;

        // --- Lerp ---
        float curX = self.rightArm.xRot;
        float curY = self.rightArm.yRot;
        float curZ = self.rightArm.zRot;

        // With t from sin(armProgress*pi/2), armProgress=0.5 gives t≈0.707; t=0 keeps the vanilla
        // pose and t=1 reaches the target.
        self.rightArm.xRot = curX * (1.0F - t) + tx * t;
        self.rightArm.yRot = curY * (1.0F - t) + ty * t;
        self.rightArm.zRot = curZ * (1.0F - t) + tz * t;

        // The sleeve copies both rotation and position so the outer layer stays on the arm instead
        // of keeping the vanilla pose.
        self.rightSleeve.xRot = self.rightArm.xRot;
        self.rightSleeve.yRot = self.rightArm.yRot;
        self.rightSleeve.zRot = self.rightArm.zRot;
        self.rightSleeve.x = self.rightArm.x;
        self.rightSleeve.y = self.rightArm.y;
        self.rightSleeve.z = self.rightArm.z;
    }
}
