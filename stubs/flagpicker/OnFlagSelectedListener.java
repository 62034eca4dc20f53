// Stand-in for the country picker's selection listener (the picker library is not served here).
// The summary screen implements it without overriding anything, so it declares no abstract method.
package flagpicker;

public interface OnFlagSelectedListener {
}
