// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here).
package cn.uc.gamesdk.open;

public class OrderInfo {
	private final float orderAmount;
	private final int payWay;
	private final String payWayName;

	public OrderInfo(float orderAmount, int payWay, String payWayName) {
		this.orderAmount = orderAmount;
		this.payWay = payWay;
		this.payWayName = payWayName;
	}

	public float getOrderAmount() { return orderAmount; }
	public int getPayWay() { return payWay; }
	public String getPayWayName() { return payWayName; }
}
