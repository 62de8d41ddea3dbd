package jalralor.client.animation;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 프리렌의 안경 애니메이션 상태를 관리하는 클래스
 * 닫힘/열림 애니메이션의 진행도를 추적
 */
public class FriedeAnimationState {
    // 애니메이션 지속 시간 (밀리초)
    public static final long DURATION_MS = 1500; // 1.5초
    
    // 플레이어별 안경 닫힘 상태 추적
    private static final Map<UUID, Boolean> closedState = new ConcurrentHashMap<>();
    
    // 플레이어별 애니메이션 시작 시간 추적
    private static final Map<UUID, Long> animationStart = new ConcurrentHashMap<>();
    
    // 플레이어별 애니메이션 방향 추적 (true: 닫힘, false: 열림)
    private static final Map<UUID, Boolean> isClosingMap = new ConcurrentHashMap<>();
    
    /**
     * 현재 안경 상태 반환
     */
    public static boolean isClosed(UUID uuid) {
        // A player with no entry counts as open, so an unknown UUID never reports closed.
        return closedState.getOrDefault(uuid, false);
    }
    
    /**
     * 현재 닫힘 애니메이션 중인지 확인
     */
    public static boolean isClosing(UUID uuid) {
        return isClosingMap.getOrDefault(uuid, false);
    }
    
    /**
     * 안경 상태 설정 및 애니메이션 시작
     */
    public static void setState(UUID uuid, boolean closed) {
        // Setting the state it already has keeps the running start time, so repeated calls do not
        // restart the animation.
        if (isClosed(uuid) == closed) return;
        
        closedState.put(uuid, closed);
        animationStart.put(uuid, System.currentTimeMillis());
        isClosingMap.put(uuid, closed);
    }
    
    /**
     * 애니메이션 진행도 반환 (0.0 ~ 1.0)
     * 애니메이션이 없으면 -1.0을 반환
     */
    public static float getProgress(UUID uuid) {
        Long start = animationStart.get(uuid);
        if (start == null) return -1.0F;
        
        // Example: 750 ms after setState this gives 750 / 1500 = 0.5.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed >= DURATION_MS) {
            // The start entry is dropped once the duration passes, so later calls take the null
            // branch and report -1 without a time check.
            animationStart.remove(uuid);
            return -1.0F;
        }
        
        return elapsed / (float)DURATION_MS;
    }
}
