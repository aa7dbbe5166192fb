// Stand-in: Minecraft 1.20.1 TooltipFlag.
package net.minecraft;
public interface class_1836 {}
