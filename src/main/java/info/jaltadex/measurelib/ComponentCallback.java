/*
 * Receives the clamped target value once per BaseComponent.setValue call.
 */
package info.jaltadex.measurelib;

public interface ComponentCallback
{
    public void OnValueChanged(double value);
}
