/*
 * Holds fifteen public Metrics slots, slotA through slotO, which callers read and replace
 * directly. The constructor gives every slot its own new Metrics(17, null), so no slot starts null
 * and no two slots share an instance.
 */
package app.layout;

public final class CellSlots {
	public Metrics slotA;
	public Metrics slotB;
	public Metrics slotC;
	public Metrics slotD;
	public Metrics slotE;
	public Metrics slotF;
	public Metrics slotG;
	public Metrics slotH;
	public Metrics slotI;
	public Metrics slotJ;
	public Metrics slotK;
	public Metrics slotL;
	public Metrics slotM;
	public Metrics slotN;
	public Metrics slotO;

    public CellSlots() {
        slotA = new Metrics(17, null);
        slotB = new Metrics(17, null);
        slotC = new Metrics(17, null);
        slotD = new Metrics(17, null);
        slotE = new Metrics(17, null);
        slotF = new Metrics(17, null);
        slotG = new Metrics(17, null);
        slotH = new Metrics(17, null);
        slotI = new Metrics(17, null);
        slotJ = new Metrics(17, null);
        slotK = new Metrics(17, null);
        slotL = new Metrics(17, null);
        slotM = new Metrics(17, null);
        slotN = new Metrics(17, null);
        slotO = new Metrics(17, null);
    }
}
