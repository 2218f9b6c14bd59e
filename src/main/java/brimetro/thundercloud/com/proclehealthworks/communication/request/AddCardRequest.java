/*
 * Mutable request body for adding a payment card. It combines an org id, the cardholder name, a
 * CardInfo, a billing address, a token and a flag for billing address being the same. It
 * implements Serializable so it can be passed whole, for example as an Intent extra. For that to
 * work, CardInfo and BillingAddressInfo must be serializable too. Setters fill it step by step, so
 * any field left unset keeps its default.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import brimetro.thundercloud.com.proclehealthworks.model.BillingAddressInfo;
import brimetro.thundercloud.com.proclehealthworks.model.CardInfo;

public class AddCardRequest implements Serializable {

	@Expose
	@SerializedName("org_id")
	private Integer orgId;

	/**
	 * Starts as an empty string, not null, so the key is written even if it is never set.
	 */
	@Expose
	@SerializedName("cardholderName")
	private String cardHolderName = "";

	@Expose
	@SerializedName("card")
	private CardInfo cardInfo;

	@Expose
	@SerializedName("billingAddress")
	private BillingAddressInfo billingAddress;

	/**
	 * Empty-string default, as for the cardholder name, so "token" is present in the JSON before
	 * it is set.
	 */
	@Expose
	@SerializedName("token")
	private String token = "";

	/**
	 * Boxed Boolean: it stays null until set, and Gson then leaves "isBillingAddrSame" out by
	 * default, so the server never sees false in that case.
	 */
	@Expose
	@SerializedName("isBillingAddrSame")
	private Boolean isBillingAddressSame;

	public BillingAddressInfo getBillingAddress() {
		return billingAddress;
	}

	public Boolean getBillingAddressSame() {
		return isBillingAddressSame;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public CardInfo getCardInfo() {
		return cardInfo;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public String getToken() {
		return token;
	}

	public void setBillingAddress(BillingAddressInfo billingAddress) {
		this.billingAddress = billingAddress;
	}

	public void setBillingAddressSame(Boolean billingAddressSame) {
		isBillingAddressSame = billingAddressSame;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
