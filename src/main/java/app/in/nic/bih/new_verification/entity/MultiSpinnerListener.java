/*
 * Callback that takes one boolean per item, true where that item is selected.
 */
package app.in.nic.bih.new_verification.entity;

public interface MultiSpinnerListener {
	public void onItemsSelected(boolean[] selected);
}
