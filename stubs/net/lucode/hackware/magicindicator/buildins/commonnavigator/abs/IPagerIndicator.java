// Stand-in for MagicIndicator's IPagerIndicator (the line under the selected title; never drawn here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
