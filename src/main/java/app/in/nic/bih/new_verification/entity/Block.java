package app.in.nic.bih.new_verification.entity;

/**
 * A block code and name read from the local Block table.
 */
public class Block {

	private String BlockCode = "";
	private String BlockName = "";

	public void setBlockCode(String blockCode) {
		BlockCode = blockCode;
	}

	public void setBlockName(String blockName) {
		BlockName = blockName;
	}
}
