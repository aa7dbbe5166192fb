// Stand-in: Minecraft 1.20.1 RandomSource.
package net.minecraft;
public interface class_5819 { double method_43058(); }
