/*
 * Holds a group id and a current id, built from two ints or read as two ints in that order from a
 * stream.
 */
package app.layout;

public final class ContextId {
	public int groupId;
	public int currentCspId;

	@Override
	public final String toString() {
		return app.text.SimilarityMatcher.format("Fidcl, dgid:{0}, cspidCur:{1}", this.groupId, this.currentCspId);
	}

	public ContextId(int dgid, int cspid) {
		this.groupId = dgid;
		this.currentCspId = cspid;
	}

	public ContextId(util.StreamReader srm) {
		this.groupId = srm.readInt();
		this.currentCspId = srm.readInt();
	}
}
