// Stand-in: Minecraft 1.20.1 ItemStack.
package net.minecraft;
import java.util.function.Consumer;
public final class class_1799 {
    private final class_1792 item; private int damage; private boolean broken;
    public class_1799(class_1792 item) { this.item = item; }
    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || broken; }
    public int method_7919() { return damage; }
    /**
     * This adds damage with no Unbreaking, creative-mode or client checks, unlike Minecraft's
     * ItemStack damage.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBroken) {
        damage += amount;
        if (damage >= item.maxDamage) { broken = true; onBroken.accept(entity); }
    }
}
