/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what an indicator shows. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
