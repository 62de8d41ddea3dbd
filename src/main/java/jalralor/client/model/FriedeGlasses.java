/*
 * Draws a glasses part on a living entity and runs a time-based, per-UUID sequence that tilts the
 * part between an open pose and its default closed pose. toggleGlasses starts a cycle only from
 * IDLE by setting a transitional state and ARM_REACHING. Each render, setupAnim resets the pose
 * and moves the cycle forward on wall-clock time through ARM_REACHING, ARM_HOLDING, GLASSES_ANIM
 * and ARM_RETURNING back to IDLE, then poses the part. The state maps are static and keyed by
 * UUID, so every model instance shares them, and one global speed multiplier divides every phase
 * duration.
 */
package jalralor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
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
import net.minecraft.world.entity.LivingEntity;

public class FriedeGlasses extends HierarchicalModel<LivingEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(
            "jalralor", "friedeglasses"), "main");
    private final ModelPart root;
    /**
     * The only animated part: applyAnimation and applyPartialAnimation write its xRot, y and z
     * directly, and setupAnim resets them each frame.
     */
    public final ModelPart friede_glass;
    
    // 닫힌 상태 (기본 위치)
    public static final AnimationDefinition CLOSE = AnimationDefinition.Builder.withLength(0.0F).build();
    
    // 열린 상태
    public static final AnimationDefinition OPEN = AnimationDefinition.Builder.withLength(0.0F)
        .addAnimation("friede_glass", new AnimationChannel(AnimationChannel.Targets.ROTATION,
            new Keyframe(0.0F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
        ))
        .addAnimation("friede_glass", new AnimationChannel(AnimationChannel.Targets.POSITION,
            new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, -2.0F, -1.0F), AnimationChannel.Interpolations.LINEAR)
        ))
        .build();
    
    // 열리는 애니메이션
    public static final AnimationDefinition OPENING = AnimationDefinition.Builder.withLength(0.6667F)
        .addAnimation("friede_glass", new AnimationChannel(AnimationChannel.Targets.ROTATION,
            new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
            new Keyframe(0.0833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
            new Keyframe(0.4167F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
        ))
        .addAnimation("friede_glass", new AnimationChannel(AnimationChannel.Targets.POSITION,
            new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
            new Keyframe(0.0833F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
            new Keyframe(0.4167F, KeyframeAnimations.posVec(0.0F, -2.0F, -1.0F), AnimationChannel.Interpolations.LINEAR)
        ))
        .build();
    
    // 닫히는 애니메이션
    public static final AnimationDefinition CLOSING = AnimationDefinition.Builder.withLength(0.6667F)
        .addAnimation("friede_glass", new AnimationChannel(AnimationChannel.Targets.ROTATION,
            new Keyframe(0.0F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
            new Keyframe(0.4167F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
        ))
        .addAnimation("friede_glass", new AnimationChannel(AnimationChannel.Targets.POSITION,
            new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, -2.0F, -1.0F), AnimationChannel.Interpolations.LINEAR),
            new Keyframe(0.4167F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
        ))
        .build();
    
    // 안경 상태
    public enum GlassesState {
        /**
         * A UUID with no entry counts as OPEN. CLOSING and OPENING last for the whole
         * arm-and-glasses cycle and become CLOSE or OPEN only when ARM_RETURNING ends.
         */
        OPEN,        // 열린 상태
        CLOSING,     // 닫히는 중
        CLOSE,       // 닫힌 상태
        OPENING      // 열리는 중
    }
    
    // 애니메이션 단계
    public enum AnimationPhase {
        /**
         * IDLE is the only phase in which toggleGlasses starts a new cycle.
         */
        IDLE,              // 대기 상태
        ARM_REACHING,      // 팔 뻗어서 아이템 들기
        ARM_HOLDING,       // 안경 잡고 있음
        GLASSES_ANIM,      // 안경 닫힘/열림 애니메이션
        ARM_RETURNING      // 팔 원위치로 복귀
    }
    
    // 플레이어별 안경 상태
    private static final Map<UUID, GlassesState> playerStates = new ConcurrentHashMap<>();
    
    // 플레이어별 애니메이션 단계
    private static final Map<UUID, AnimationPhase> playerPhases = new ConcurrentHashMap<>();
    
    // 플레이어별 단계 시작 시간
    private static final Map<UUID, Long> phaseStartTimes = new ConcurrentHashMap<>();
    
    // 각 단계별 지속 시간 (밀리초)
    private static final long ARM_REACH_DURATION = 300;      // 팔 뻗기
    private static final long ARM_HOLD_DURATION = 100;       // 팔 잡고 있기
    /**
     * At speed 1.0 a full cycle takes 300 + 100 + 1500 + 400 = 2300 ms. At speed 2.0 each duration
     * is halved, for a total of 1150 ms.
     */
    private static final long GLASSES_ANIM_DURATION = 1500;  // 안경 애니메이션
    private static final long ARM_RETURN_DURATION = 400;     // 팔 복귀
    
    // 애니메이션 속도 조절 (1.0 = 기본 속도, 2.0 = 2배 빠름, 0.5 = 2배 느림)
    private static float animationSpeedMultiplier = 1.0F;
    
    /**
     * The child names must match the ones built in createBodyLayer: "root" at the top and
     * "friede_glass" under it.
     */
    public FriedeGlasses(ModelPart modelPart) {
        this.root = modelPart.getChild("root");
        this.friede_glass = root.getChild("friede_glass");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Four boxes form the frame: a 9x3x3 bar, two 3x2x1 lenses (the second mirrored at x 0.7),
        // and a 9x2x7 piece. The zero offset puts the pivot that xRot turns around at the root
        // origin.
        root.addOrReplaceChild("friede_glass", CubeListBuilder.create().texOffs(0, 9).addBox(-4.5F, -5.1083F, -4.0F, 9.0F, 3.0F, 3.0F, new CubeDeformation(0.1F))
        .texOffs(0, 15).addBox(-3.7F, -4.6201F, -4.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.17F))
        .texOffs(0, 15).mirror().addBox(0.7F, -4.6201F, -4.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.17F)).mirror(false)
        .texOffs(0, 0).addBox(-4.5F, -4.5621F, -2.6998F, 9.0F, 2.0F, 7.0F, new CubeDeformation(0.09F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The texture offsets used above (0,0), (0,9) and (0,15) all sit inside this 32x32
        // texture.
        return LayerDefinition.create(meshdefinition, 32, 32);
    }
    
    /**
     * 애니메이션 속도 설정
     * @param speed 속도 배율 (1.0 = 기본, 2.0 = 2배 빠름, 0.5 = 2배 느림)
     */
    public static void setAnimationSpeed(float speed) {
        // The clamp keeps divisors at 0.1 or more, so durations grow by at most 10x, for example
        // 1500 becomes 15000 ms. A change made mid-phase rescales that phase against its existing
        // start time, so progress can jump.
        animationSpeedMultiplier = Math.max(0.1F, speed); // 최소 0.1배속 (너무 느리지 않게)
    }
    
    /**
     * 현재 애니메이션 속도 반환
     */
    public static float getAnimationSpeed() {
        return animationSpeedMultiplier;
    }
    
    /**
     * 플레이어의 안경 상태를 토글 (애니메이션 시작)
     */
    public static void toggleGlasses(UUID playerUUID) {
        // A player never toggled starts as OPEN, so the first toggle begins a closing cycle.
        GlassesState current = playerStates.getOrDefault(playerUUID, GlassesState.OPEN);
        AnimationPhase currentPhase = playerPhases.getOrDefault(playerUUID, AnimationPhase.IDLE);
        long now = System.currentTimeMillis();
        
        // 이미 애니메이션 중이면 무시
        if (currentPhase != AnimationPhase.IDLE) {
            // A toggle that arrives during a running cycle is dropped, not queued.
            return;
        }
        
        switch (current) {
            case OPEN:
                // 안경이 열려있으면 닫기 시작
                playerStates.put(playerUUID, GlassesState.CLOSING);
                playerPhases.put(playerUUID, AnimationPhase.ARM_REACHING);
                // advancePhase and the progress getters measure elapsed time from this timestamp.
                phaseStartTimes.put(playerUUID, now);
                break;
            case CLOSE:
                // 안경이 닫혀있으면 열기
                playerStates.put(playerUUID, GlassesState.OPENING);
                playerPhases.put(playerUUID, AnimationPhase.ARM_REACHING);
                phaseStartTimes.put(playerUUID, now);
                break;
            default:
                break;
        }
    }
    
    /**
     * 플레이어의 안경 상태 반환
     */
    public static GlassesState getState(UUID playerUUID) {
        return playerStates.getOrDefault(playerUUID, GlassesState.OPEN);
    }
    
    /**
     * 플레이어의 애니메이션 단계 반환
     */
    public static AnimationPhase getPhase(UUID playerUUID) {
        return playerPhases.getOrDefault(playerUUID, AnimationPhase.IDLE);
    }
    
    /**
     * 팔 애니메이션 진행도 반환 (0.0 ~ 1.0, -1이면 애니메이션 없음)
     */
    public static float getArmProgress(UUID playerUUID) {
        AnimationPhase phase = playerPhases.getOrDefault(playerUUID, AnimationPhase.IDLE);
        // Every non-IDLE phase is stored together with a start time. If the entry were missing,
        // now - 0 is so large that progress clamps to 1.
        long start = phaseStartTimes.getOrDefault(playerUUID, 0L);
        long now = System.currentTimeMillis();
        
        switch (phase) {
            case ARM_REACHING:
                // The cast truncates the scaled duration: speed 0.7 gives 300 / 0.7 = 428.57,
                // which becomes 428 ms.
                long reachDuration = (long)(ARM_REACH_DURATION / animationSpeedMultiplier);
                return Math.min((float)(now - start) / reachDuration, 1.0F);
            case ARM_HOLDING:
                return 1.0F; // 완전히 뻗은 상태
            case ARM_RETURNING:
                long returnDuration = (long)(ARM_RETURN_DURATION / animationSpeedMultiplier);
                float returnProgress = Math.min((float)(now - start) / returnDuration, 1.0F);
                // This is inverted so that 1 still means fully extended. For example, 100 ms into
                // a 400 ms return gives 1 - 0.25 = 0.75.
                return 1.0F - returnProgress; // 1에서 0으로
            case GLASSES_ANIM:
                return 1.0F; // 뻗은 상태 유지
            default:
                // -1 marks IDLE, when no arm motion is running.
                return -1.0F;
        }
    }
    
    /**
     * 안경 애니메이션 진행도 반환 (0.0 ~ 1.0, -1이면 애니메이션 없음)
     */
    public static float getGlassesProgress(UUID playerUUID) {
        AnimationPhase phase = playerPhases.getOrDefault(playerUUID, AnimationPhase.IDLE);
        // Only GLASSES_ANIM has a glasses progress. During the arm phases the pose is static and
        // is chosen in setupAnim.
        if (phase != AnimationPhase.GLASSES_ANIM) {
            return -1.0F;
        }
        
        long start = phaseStartTimes.getOrDefault(playerUUID, 0L);
        long now = System.currentTimeMillis();
        long duration = (long)(GLASSES_ANIM_DURATION / animationSpeedMultiplier);
        // For example, 750 ms into a 1500 ms phase at speed 1.0 gives 0.5. Any overshoot caps at
        // 1.0 until advancePhase leaves the phase.
        return Math.min((float)(now - start) / duration, 1.0F);
    }
    
    /**
     * 애니메이션 단계 진행 체크 (시간 기반)
     */
    private static void advancePhase(UUID playerUUID, long now) {
        // Moves at most one phase per call. After a long gap between frames, one phase is finished
        // per render instead of several being skipped at once.
        AnimationPhase phase = playerPhases.getOrDefault(playerUUID, AnimationPhase.IDLE);
        if (phase == AnimationPhase.IDLE) return;
        
        long start = phaseStartTimes.getOrDefault(playerUUID, 0L);
        long elapsed = now - start;
        
        switch (phase) {
            case ARM_REACHING:
                long reachDuration = (long)(ARM_REACH_DURATION / animationSpeedMultiplier);
                if (elapsed >= reachDuration) {
                    // 팔이 다 뻗었으면 잠시 대기
                    playerPhases.put(playerUUID, AnimationPhase.ARM_HOLDING);
                    // The next phase starts at now, not at start + duration, so time spent past
                    // the deadline is not carried over and a late frame lengthens the cycle.
                    phaseStartTimes.put(playerUUID, now);
                }
                break;
            case ARM_HOLDING:
                long holdDuration = (long)(ARM_HOLD_DURATION / animationSpeedMultiplier);
                if (elapsed >= holdDuration) {
                    // 안경 애니메이션 시작
                    playerPhases.put(playerUUID, AnimationPhase.GLASSES_ANIM);
                    phaseStartTimes.put(playerUUID, now);
                }
                break;
            case GLASSES_ANIM:
                long glassesDuration = (long)(GLASSES_ANIM_DURATION / animationSpeedMultiplier);
                if (elapsed >= glassesDuration) {
                    // 안경 애니메이션 완료, 팔 복귀 시작
                    playerPhases.put(playerUUID, AnimationPhase.ARM_RETURNING);
                    phaseStartTimes.put(playerUUID, now);
                }
                break;
            case ARM_RETURNING:
                long returnDuration = (long)(ARM_RETURN_DURATION / animationSpeedMultiplier);
                if (elapsed >= returnDuration) {
                    // 모든 애니메이션 완료
                    GlassesState s = playerStates.getOrDefault(playerUUID, GlassesState.OPEN);
                    if (s == GlassesState.CLOSING) {
                        playerStates.put(playerUUID, GlassesState.CLOSE);
                    } else if (s == GlassesState.OPENING) {
                        playerStates.put(playerUUID, GlassesState.OPEN);
                    }
                    playerPhases.put(playerUUID, AnimationPhase.IDLE);
                    // The start time is removed with the return to IDLE, because IDLE never reads
                    // one.
                    phaseStartTimes.remove(playerUUID);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Clears the previous frame's pose, so any branch below that writes nothing leaves the
        // part at its initial pose.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        
        UUID uuid = entity.getUUID();
        long now = System.currentTimeMillis();
        
        // 애니메이션 단계 시간 기반 진행
        advancePhase(uuid, now);
        
        GlassesState state = playerStates.getOrDefault(uuid, GlassesState.OPEN);
        AnimationPhase phase = playerPhases.getOrDefault(uuid, AnimationPhase.IDLE);
        // This is read after advancePhase, so it reflects any phase change made during this frame.
        float glassesProgress = getGlassesProgress(uuid);
        
        // 안경 애니메이션 중이면 애니메이션 적용
        if (phase == AnimationPhase.GLASSES_ANIM && glassesProgress >= 0) {
            if (state == GlassesState.CLOSING) {
                applyPartialAnimation(CLOSING, glassesProgress);
            } else if (state == GlassesState.OPENING) {
                applyPartialAnimation(OPENING, glassesProgress);
            }
        } else {
            // 그 외에는 정적 상태 적용
            boolean shouldBeOpen = switch (state) {
                case OPEN -> true;
                case CLOSE -> false;
                // While closing, the glasses stay open as the arm reaches and holds. After
                // GLASSES_ANIM they show closed through ARM_RETURNING.
                case CLOSING -> phase == AnimationPhase.ARM_REACHING || phase == AnimationPhase.ARM_HOLDING;
                // While opening, the glasses already show open once ARM_RETURNING starts, matching
                // where the glasses animation ended.
                case OPENING -> phase == AnimationPhase.ARM_RETURNING || phase == AnimationPhase.IDLE;
            };
            
            if (shouldBeOpen) {
                this.applyAnimation(OPEN);
            } else {
                this.applyAnimation(CLOSE);
            }
        }
    }
    
    /**
     * 애니메이션을 모델에 적용
     */
    private void applyAnimation(AnimationDefinition animation) {
        // The definition is compared by identity and its keyframes are not sampled. Any definition
        // other than OPEN produces the default pose.
        if (animation == OPEN) {
            // -12.5 degrees, y -2 and z -1 are the same values as the OPEN keyframes, converted to
            // radians for xRot.
            friede_glass.xRot = (float)Math.toRadians(-12.5);
            friede_glass.y = -2.0F;
            friede_glass.z = -1.0F;
        } else {
            // CLOSE 애니메이션 - 기본 위치
            friede_glass.xRot = 0.0F;
            friede_glass.y = 0.0F;
            friede_glass.z = 0.0F;
        }
    }
    
    /**
     * 진행 중인 애니메이션의 특정 시간을 적용
     */
    private void applyPartialAnimation(AnimationDefinition animation, float progress) {
        // 애니메이션의 진행도를 0.0 ~ 1.0 범위로 제한
        progress = Math.max(0.0F, Math.min(1.0F, progress));
        
        // 선형 보간으로 중간 프레임 계산
        if (animation == CLOSING) {
            // 닫힘 애니메이션: OPEN에서 CLOSE로
            float rotX = -12.5F * (1.0F - progress); // -12.5에서 0으로
            // The interpolation is linear over the whole GLASSES_ANIM duration, not over the
            // keyframe times in CLOSING. At progress 0.4: rotX = -12.5 * 0.6 = -7.5 degrees, y =
            // -1.2, z = -0.6.
            float posY = -2.0F * (1.0F - progress);  // -2에서 0으로
            float posZ = -1.0F * (1.0F - progress);  // -1에서 0으로
            
            friede_glass.xRot = (float)Math.toRadians(rotX);
            friede_glass.y = posY;
            friede_glass.z = posZ;
        } else if (animation == OPENING) {
            // 열림 애니메이션: CLOSE에서 OPEN으로
            float rotX = -12.5F * progress; // 0에서 -12.5로
            // At progress 0.25: rotX = -3.125 degrees, y = -0.5, z = -0.25. Progress 1 ends on the
            // OPEN pose.
            float posY = -2.0F * progress;  // 0에서 -2로
            float posZ = -1.0F * progress;  // 0에서 -1으로
            
            friede_glass.xRot = (float)Math.toRadians(rotX);
            friede_glass.y = posY;
            friede_glass.z = posZ;
        }
    }
    
    /**
     * 플레이어의 안경 닫힘 애니메이션 중인지 확인
     */
    public static boolean isClosing(UUID playerUUID) {
        // True for the whole closing cycle, arm phases included, and reads this class's map, not
        // FriedeAnimationState.
        return playerStates.getOrDefault(playerUUID, GlassesState.OPEN) == GlassesState.CLOSING;
    }
    
    public ModelPart root() {
        return this.root;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Draws the root tree with the pose that setupAnim applied. The packed light, overlay and
        // color values are passed through unchanged.
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
