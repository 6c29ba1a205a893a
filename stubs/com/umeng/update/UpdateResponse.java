// Stand-in for the umeng update SDK: what an update check found (version, its notes, and where the package is).
package com.umeng.update;

public class UpdateResponse {
	public final boolean hasUpdate;
	public final String version;
	public final String updateLog;
	/** Download URL of the new package. */
	public final String path;

	public UpdateResponse(boolean hasUpdate, String version, String updateLog, String path) {
		this.hasUpdate = hasUpdate;
		this.version = version;
		this.updateLog = updateLog;
		this.path = path;
	}
}
