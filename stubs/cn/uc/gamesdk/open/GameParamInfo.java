// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here).
package cn.uc.gamesdk.open;

public class GameParamInfo {
	private int gameId, cpId, serverId;
	private boolean enablePayHistory, enableUserChange;
	private UCOrientation orientation;

	public void setGameId(int gameId) { this.gameId = gameId; }
	public void setCpId(int cpId) { this.cpId = cpId; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public void setEnablePayHistory(boolean enable) { enablePayHistory = enable; }
	public void setEnableUserChange(boolean enable) { enableUserChange = enable; }
	public void setOrientation(UCOrientation orientation) { this.orientation = orientation; }

	@Override
	public String toString() {
		return "game " + gameId + ", cp " + cpId + ", server " + serverId + ", " + orientation
				+ ", pay history " + enablePayHistory + ", user change " + enableUserChange;
	}
}
