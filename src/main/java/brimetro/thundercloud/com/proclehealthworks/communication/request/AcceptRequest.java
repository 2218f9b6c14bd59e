/*
 * Request body, with no setters, that describes one agreement by type and by the org and base
 * terms version ids. Each field carries @Expose. That annotation only matters when the Gson
 * instance excludes fields without it, and then all four fields are still written.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptRequest {

	@SerializedName("type_id")
	@Expose
	private int typeId;
	/**
	 * The field and getter keep the name tyepText; only the JSON key "type_text" is seen by the
	 * server.
	 */
	@SerializedName("type_text")
	@Expose
	private String tyepText;
	@SerializedName("org_terms_version_hospital_id")
	@Expose
	private int orgTermsVersionHospitalId;
	@SerializedName("base_terms_version_hospital_id")
	@Expose
	private int baseTermsVersionHospitalId;

	public AcceptRequest(int typeId, String tyepText, int orgTermsVersionHospitalId, int baseTermsVersionHospitalId) {
		this.typeId = typeId;
		this.tyepText = tyepText;
		this.orgTermsVersionHospitalId = orgTermsVersionHospitalId;
		this.baseTermsVersionHospitalId = baseTermsVersionHospitalId;
	}

	public int getBaseTermsVersionHospitalId() {
		return baseTermsVersionHospitalId;
	}

	public int getOrgTermsVersionHospitalId() {
		return orgTermsVersionHospitalId;
	}

	public String getTyepText() {
		return tyepText;
	}

	public int getTypeId() {
		return typeId;
	}
}
