// Stand-in: Minecraft 1.20.1 LivingEntity, extending the mixin as Mixin's merge does.
package net.minecraft;
import io.github.norromex.heldshielddr.mixin.LivingEntityMixin;
import java.util.UUID;
public abstract class class_1309 extends LivingEntityMixin {
    public class_1937 level = new class_1937(); public class_5819 random = Math::random; public UUID uuid = UUID.randomUUID();
    public class_1299<?> type; public class_1799 mainHand = new class_1799(null), offHand = new class_1799(null);
    public class_1268 brokenHand;
    public class_1937 method_37908() { return level; }
    public class_5819 method_6051() { return random; }
    public UUID method_5667() { return uuid; }
    public class_1299<?> method_5864() { return type; }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    /**
     * Position getters always return 0 here, unlike Minecraft, which returns the entity's
     * coordinates.
     */
    public double method_23317() { return 0; }
    public double method_23318() { return 0; }
    public double method_23321() { return 0; }
    public void method_20236(class_1268 hand) { brokenHand = hand; }
}
