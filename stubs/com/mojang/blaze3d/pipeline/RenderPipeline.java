// Stand-in for Minecraft (not the real class).
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}
