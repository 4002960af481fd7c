package app.in.nic.bih.new_verification.entity;

/**
 * Holds the listener type that the checklist screens name as MultiSpinner.MultiSpinnerListener.
 */
public class MultiSpinner {

	public interface MultiSpinnerListener extends app.in.nic.bih.new_verification.entity.MultiSpinnerListener {
	}
}
