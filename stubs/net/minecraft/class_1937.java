// Stand-in: Minecraft 1.20.1 Level.
package net.minecraft;
import java.util.ArrayList;
import java.util.List;
public class class_1937 {
    public boolean client; public long time; public final List<class_3414> sounds = new ArrayList<>();
    public boolean method_8608() { return client; }
    public long method_8510() { return time; }
    /**
     * This only records the sound and ignores position, volume and pitch, unlike Minecraft, which
     * plays it.
     */
    public void method_43128(class_1657 p, double x, double y, double z, class_3414 sound, class_3419 c, float v, float f) { sounds.add(sound); }
}
