package distributor.dm.com.dm_distributor.model;

/**
 * The company's server address, host[:port] without scheme.
 */
public class AppData {
	private String CompanyUrl;

	public String getCompanyUrl() {
		return CompanyUrl;
	}

	public void setCompanyUrl(String companyUrl) {
		CompanyUrl = companyUrl;
	}
}
