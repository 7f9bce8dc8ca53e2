// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here).
package cn.uc.gamesdk.open;

public class PaymentInfo {
	private boolean allowContinuousPay;
	private String customInfo;

	public void setAllowContinuousPay(boolean allow) { allowContinuousPay = allow; }
	public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }

	@Override
	public String toString() {
		return customInfo + ", continuous " + allowContinuousPay;
	}
}
