/*
 * Holds a user's DSR allow-days count, which has a setter only, and an active flag with both
 * setter and getter.
 */
package distributor.dm.com.dm_distributor.model;

public class User {
	private int DSRAllowDays;
	private String Active;

	public void setDSRAllowDays(int DSRAllowDays) {
		this.DSRAllowDays = DSRAllowDays;
	}

	public String getActive() {
		return Active;
	}

	public void setActive(String active) {
		Active = active;
	}
}
